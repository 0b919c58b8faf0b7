/*
 * Shows a bottom dialog for picking a province, a city and an area from three linked lists built
 * from the region.json asset. onCreateDialog sets up the dialog, binds the views, builds the three
 * adapters and starts loadData. loadData parses the asset on an IO thread into an AreaModel tree
 * and gives the top level to the province list on the main thread. Picking an item fills the next
 * list with that item's children and clears every deeper level. Confirm shows the chosen names in
 * a toast and closes the dialog; lifecycle overrides also report to an analytics helper.
 */
package com.seldelin.psbc.mvp.ui.universal.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldelin.psbc.App;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.bean.shop.AreaModel;
import com.seldelin.psbc.mvp.ui.universal.adapter.AreaItemAdapter;
import com.seldelin.psbc.util.ListUtils;
import com.seldelin.psbc.util.MiscUtils;
import com.seldelin.psbc.util.ToastUtils;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectFragment extends DialogFragment {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_ok)
    TextView tvOK;
    @BindView(R.id.recycler1)
    CustomRecyclerView recyclerView1;
    @BindView(R.id.recycler2)
    CustomRecyclerView recyclerView2;
    @BindView(R.id.recycler3)
    CustomRecyclerView recyclerView3;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_area)
    TextView tvArea;
    /**
     * Set by ButterKnife.bind in onCreateDialog and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Set in onAttach, so it is non-null from onAttach onward.
     */
    private Context context;
    private AreaItemAdapter provinceAdapter;
    private AreaItemAdapter cityAdapter;
    private AreaItemAdapter areaAdapter;

    private int selectedPosition = -1;

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        //确认
        StringBuilder builder = new StringBuilder();
        // A level is added only when its list has data and an item is chosen (position not -1).
        // Province and city each end with "|", so choosing a province and a city but no area gives
        // "Name1|Name2|".
        if (ListUtils.isNotEmpty(provinceAdapter.getData()) && provinceAdapter.selectedPosition != -1) {
            builder.append(provinceAdapter.getData().get(provinceAdapter.selectedPosition).getName() + "|");
        }
        if (ListUtils.isNotEmpty(cityAdapter.getData()) && cityAdapter.selectedPosition != -1) {
            builder.append(cityAdapter.getData().get(cityAdapter.selectedPosition).getName() + "|");
        }
        if (ListUtils.isNotEmpty(areaAdapter.getData()) && areaAdapter.selectedPosition != -1) {
            builder.append(areaAdapter.getData().get(areaAdapter.selectedPosition).getName());
        }
        ToastUtils.show(builder.toString());
        // Dismisses before reporting the click, so the analytics call runs after the dialog starts
        // closing.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static AreaSelectFragment newInstance() {
        return new AreaSelectFragment();
    }

    private void loadData() {
        // subscribeOn moves the file read and parse onto an IO thread, and observeOn sends the
        // results to the main thread, where the adapter can be changed. An exception thrown inside
        // readRegionJson goes to onError, which does nothing, so the province list stays empty.
        Observable.<List<AreaModel>>create(emitter -> readRegionJson(emitter)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<AreaModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AreaModel> list) {
                        // Receives only the top-level entries; cities and areas are taken later
                        // from each entry's children.
                        provinceAdapter.setData(list);
                        provinceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initRecyclerViews() {
        // Turns off pull-to-refresh on all three lists, because their data comes only from the
        // selections.
        recyclerView1.setRefreshEable(false);
        recyclerView2.setRefreshEable(false);
        recyclerView3.setRefreshEable(false);
        provinceAdapter = new AreaItemAdapter(getActivity());
        recyclerView1.setAdapter(provinceAdapter);
        cityAdapter = new AreaItemAdapter(getActivity());
        recyclerView2.setAdapter(cityAdapter);
        areaAdapter = new AreaItemAdapter(getActivity());
        recyclerView3.setAdapter(areaAdapter);
        // These listeners form the chain: a province fills cities, and a city fills areas. Each
        // adapter keeps its own selectedPosition, which onConfirmClick reads.
        provinceAdapter.setOnItemClickListener(position -> onProvinceSelected(position));
        cityAdapter.setOnItemClickListener(position -> onCitySelected(position));
        areaAdapter.setOnItemClickListener(position -> onAreaSelected(position));
        tvCancel.setOnClickListener(view -> onCancelClick(view));
        tvOK.setOnClickListener(view -> onConfirmClick(view));

    }

    // Captures the generic list type for Gson
    class AreaListTypeToken extends TypeToken<List<AreaModel>> {
    }

    private void readRegionJson(ObservableEmitter<List<AreaModel>> emitter) throws Exception {
        // Reads the whole asset as text. The TypeToken subclass keeps the generic List<AreaModel>
        // type so that Gson builds AreaModel objects, not plain maps.
        String jsonStr = MiscUtils.readAssetText(App.getAppContext(), "region.json");
        Gson gson = new Gson();
        List<AreaModel> list = gson.fromJson(jsonStr, new AreaListTypeToken().getType());
        // Emits the parsed list once and then completes.
        emitter.onNext(list);
        emitter.onComplete();
    }

    private void onProvinceSelected(int position) {
        // Resets the city and area selections to -1 and replaces their data. Otherwise an old
        // position could point into the previous province's children. For example, city 5 of an
        // earlier province is out of range when the new province has 3 cities.
        provinceAdapter.selectedPosition = position;
        provinceAdapter.notifyDataSetChanged();
        AreaModel model = provinceAdapter.getData().get(position);
        tvProvince.setText(model.getName());
        tvCity.setText("请选择");
        // Puts the "please choose" placeholder back on both lower labels, because their earlier
        // choices no longer apply.
        tvArea.setText("请选择");
        cityAdapter.selectedPosition = -1;
        cityAdapter.setData(model.getChild());
        cityAdapter.notifyDataSetChanged();
        areaAdapter.selectedPosition = -1;
        // Gives the area list an empty list rather than old data; no city is chosen yet, so it has
        // nothing to show.
        areaAdapter.setData(new ArrayList<>());
        areaAdapter.notifyDataSetChanged();
    }

    private void onCitySelected(int position) {
        // Clears only the area level. The province choice stays as it is.
        cityAdapter.selectedPosition = position;
        cityAdapter.notifyDataSetChanged();
        AreaModel model = cityAdapter.getData().get(position);
        tvCity.setText(model.getName());
        tvArea.setText("请选择");
        areaAdapter.selectedPosition = -1;
        areaAdapter.setData(model.getChild());
        areaAdapter.notifyDataSetChanged();
    }

    private void onAreaSelected(int position) {
        // The area is the last level, so only its selection and label change.
        areaAdapter.selectedPosition = position;
        areaAdapter.notifyDataSetChanged();
        AreaModel model = areaAdapter.getData().get(position);
        tvArea.setText(model.getName());
    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // Closes without a toast and without reading any selection.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = (Activity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind so that the views exist to be found.
        // initRecyclerViews must follow bind, because it uses the bound fields. loadData comes
        // last, because onNext writes to provinceAdapter.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_area_select);
        dialog.setCanceledOnTouchOutside(true);
        unbinder = ButterKnife.bind(this, dialog);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Pins the window to the bottom of the screen at full width, which makes it a bottom
            // sheet.
            layoutParams.gravity = Gravity.BOTTOM; // 显示位置
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            dialogWindow.setAttributes(layoutParams);
        }
        initRecyclerViews();
        loadData();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views through the ButterKnife unbinder, which throws if unbind has
        // already been called.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Calls super before the analytics hook, in the same way as the other tracked lifecycle
        // methods below.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
