/*
 * Collects a located city, a city list and a listener through chained setters, then show hands
 * them to a PickerDialog added to the fragment manager under one tag. The dialog builds its views
 * in code: a title, a located-city row and a ListView of city names filling the rest of the
 * window. showForResult finds the open dialog by that tag to refresh the located row after a
 * location attempt. Picks, cancel and dismiss go back through CityPickerListener.
 */
package citypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import citymodel.CityItem;
import citymodel.CityLocation;
import listener.CityPickerListener;

/**
 * City picker: a full-height sheet with the located city on top and the selectable cities below.
 * Built with from(...)/create(...) and the setters, opened with show().
 */
public class CityPickerBuilder {

    /** Locating finished successfully (state passed to showForResult). */
    public static final int LOCATE_SUCCESS = 132;
    /**
     * Used both to add the dialog in show and to find it in showForResult, so the two must stay
     * the same.
     */
    private static final String TAG = "CityPicker";

    private final FragmentManager fragmentManager;
    private CityLocation locatedCity;
    private List<CityItem> cityList;
    private CityPickerListener listener;

    /**
     * Private, so instances come only from the static factory methods below.
     */
    private CityPickerBuilder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public static CityPickerBuilder from(FragmentActivity activity) {
        return new CityPickerBuilder(activity.getSupportFragmentManager());
    }

    public static CityPickerBuilder create(FragmentActivity activity) {
        return from(activity);
    }

    public static CityPickerBuilder fromContext(FragmentActivity activity) {
        return from(activity);
    }

    /**
     * Uses the fragment's child manager, so showForResult finds the dialog only through a builder
     * made from the same fragment.
     */
    public static CityPickerBuilder fromFragment(Fragment fragment) {
        return new CityPickerBuilder(fragment.getChildFragmentManager());
    }

    public CityPickerBuilder enableAnimation(boolean enable) {
        return this;
    }

    public CityPickerBuilder setLocateEnabled(boolean enable) {
        return this;
    }

    /**
     * The stored city is copied into the dialog only when show runs; setCurrentCity and
     * setCurrentLocation delegate here.
     */
    public CityPickerBuilder setLocatedCity(CityLocation city) {
        this.locatedCity = city;
        return this;
    }

    public CityPickerBuilder setCurrentCity(CityLocation city) {
        return setLocatedCity(city);
    }

    public CityPickerBuilder setCurrentLocation(CityLocation city) {
        return setLocatedCity(city);
    }

    /** Hot cities are not shown separately; every city is in the list. */
    public CityPickerBuilder setHotCities(List<CityItem> hotCities) {
        return this;
    }

    public CityPickerBuilder setHotCityList(List<CityItem> hotCities) {
        return this;
    }

    public CityPickerBuilder setCityList(List<CityItem> cityList) {
        this.cityList = cityList;
        return this;
    }

    public CityPickerBuilder setListener(CityPickerListener listener) {
        this.listener = listener;
        return this;
    }

    public CityPickerBuilder setOnPickListener(CityPickerListener listener) {
        return setListener(listener);
    }

    public void show() {
        PickerDialog dialog = new PickerDialog();
        dialog.locatedCity = locatedCity;
        // A null list becomes an empty one, so the dialog's loop over cities and the name adapter
        // get a list to work with.
        dialog.cities = cityList == null ? new ArrayList<>() : cityList;
        dialog.listener = listener;
        // DialogFragment.show commits a transaction, so onCreateDialog runs later, and the
        // listener calls below happen before the views exist.
        dialog.show(fragmentManager, TAG);
        if (listener != null) {
            listener.onPickerOpened();
            // A CityLocation with a name but code "" still triggers onNoCityCode, since only the
            // code is checked here.
            if (locatedCity == null || locatedCity.getCode() == null || locatedCity.getCode().isEmpty()) {
                listener.onNoCityCode();
            }
        }
    }

    /**
     * Gives the open picker the result of locating: with LOCATE_SUCCESS it shows the new city,
     * with any other state it offers to locate again.
     */
    public void showForResult(CityLocation location, int state) {
        // Null when no dialog with this tag is open, and then the instanceof check fails and
        // nothing changes; any state other than LOCATE_SUCCESS (132) clears the city, so the row
        // shows the retry text.
        DialogFragment open = (DialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (open instanceof PickerDialog) {
            ((PickerDialog) open).setLocatedCity(state == LOCATE_SUCCESS ? location : null);
        }
    }

    public void showWithLocation(CityLocation location, int state) {
        showForResult(location, state);
    }

    /**
     * Its fields are package-private and filled in directly by show before the dialog is added.
     */
    public static class PickerDialog extends DialogFragment {
        CityLocation locatedCity;
        List<CityItem> cities = new ArrayList<>();
        CityPickerListener listener;
        private TextView locatedView;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(requireActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = getResources().getDisplayMetrics().density;
            // Sixteen density-independent pixels in pixels: at density 2.0 pad is 32, and the
            // located row gets 16 above and below.
            int pad = (int) (16 * density);
            LinearLayout root = new LinearLayout(requireActivity());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            TextView title = new TextView(requireActivity());
            title.setText("选择城市");
            title.setTextSize(17);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, pad);
            root.addView(title);
            locatedView = new TextView(requireActivity());
            locatedView.setPadding(pad, pad / 2, pad, pad / 2);
            locatedView.setOnClickListener(v -> onLocatedClick());
            root.addView(locatedView);
            // Runs after locatedView exists, because showLocatedCity returns early while it is
            // null; a setLocatedCity call before this only stores the city.
            showLocatedCity();
            List<String> names = new ArrayList<>();
            for (CityItem city : cities) names.add(city.getName());
            ListView listView = new ListView(requireActivity());
            listView.setAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, names));
            // The position indexes cities directly, which holds because names was built from the
            // same list in the same order.
            listView.setOnItemClickListener((parent, view, position, id) -> pick(position, cities.get(position)));
            // Height 0 with weight 1 gives the list all height left below the title and the
            // located row.
            root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                // Width and height MATCH_PARENT, with the transparent window background, let the
                // white root fill the window as a full sheet.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
            return dialog;
        }

        void setLocatedCity(CityLocation city) {
            locatedCity = city;
            showLocatedCity();
        }

        private void showLocatedCity() {
            if (locatedView == null) return;
            // A city with a null or empty name counts as unknown and shows the retry prompt.
            boolean known = locatedCity != null && locatedCity.getName() != null && !locatedCity.getName().isEmpty();
            locatedView.setText(known ? "当前定位：" + locatedCity.getName() : "定位失败，点击重新定位");
        }

        private void onLocatedClick() {
            // Picks the located city with position -1 only when its code is non-empty; a city
            // shown by name but with code "" asks the listener to locate instead.
            if (locatedCity != null && locatedCity.getCode() != null && !locatedCity.getCode().isEmpty()) {
                pick(-1, locatedCity);
            } else if (listener != null) {
                listener.onLocateRequested();
            }
        }

        private void pick(int position, CityItem city) {
            if (listener != null) listener.onCitySelected(position, city);
            // Allows dismissal after state is saved; the dismiss then reaches onDismiss, so
            // onPickerDismissed follows onCitySelected.
            dismissAllowingStateLoss();
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            // Cancelling (back key or touch outside) also dismisses the dialog, so the listener
            // gets onCancel and then onPickerDismissed.
            super.onCancel(dialog);
            if (listener != null) listener.onCancel();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            if (listener != null) listener.onPickerDismissed();
        }
    }
}
