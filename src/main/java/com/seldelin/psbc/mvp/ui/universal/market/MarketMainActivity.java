/*
 * Shows the market's goods list and reacts to add-to-cart events. initViews injects the
 * MarketMainPresenter. initData then wires the recycler view's refresh and load-more callbacks,
 * attaches the adapter, starts the refresh indicator, asks the presenter for the cart count and
 * subscribes to AddCart events on RxBus. The presenter returns goods through showGoodsList, the
 * GoodsListView callback, which ends the refresh and redraws the adapter.
 */
package com.seldelin.psbc.mvp.ui.universal.market;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.event.AddCart;
import com.seldelin.psbc.mvp.bean.market.GoodsInfo;
import com.seldelin.psbc.mvp.presenter.MarketMainPresenter;
import com.seldelin.psbc.mvp.ui.adapter.MarketMainAdapter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.util.RxBus;
import com.seldelin.psbc.widget.CustomRecyclerView;
import com.seldelin.psbc.widget.TitleBarView;

import contract.GoodsListView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class MarketMainActivity extends BaseActivity implements GoodsListView {

    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.recycle_view)
    CustomRecyclerView customRecyclerView;
    @Inject
    MarketMainPresenter marketMainPresenter;
    /**
     * Created in initData; showGoodsList dereferences it, so results must not arrive before
     * initData has run.
     */
    MarketMainAdapter marketMainAdapter;

    TextView animatedTitle;
    private Animation scaleAnimation;

    /**
     * 播放一个加入购物车的动画
     */
    private void playCartAnimation(AddCart pair) throws Exception {
        // The pair argument is not read. Each event reloads the animation and restarts it on
        // animatedTitle when that view is set.
        if (animatedTitle == null) {
            return;
        }
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_expand_animation);
        animatedTitle.startAnimation(scaleAnimation);
    }

    @Override
    public void showGoodsList(List<GoodsInfo> data) {
        // Ends the refresh indicator that startRefresh turned on in initData, whatever list
        // arrives.
        customRecyclerView.stopRefresh();
        marketMainAdapter.setData(data);
        marketMainAdapter.notifyDataSetChanged();
    }

    @Override
    public Presenter createPresenter() {
        // Returns the injected field, which stays null until initViews has called inject.
        return marketMainPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler_view;
    }

    @Override
    public void initViews() {
        activityComponent.inject(this);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitleText("商城");
        customRecyclerView.setListener(new CustomRecyclerView.LoadListener() {
            @Override
            public void onRefresh(RecyclerView recyclerView) {
                // Pull-to-refresh only stops the indicator; goods are requested solely on
                // load-more through getMarketData.
                customRecyclerView.stopRefresh();
            }

            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                marketMainPresenter.getMarketData();
            }
        });
        marketMainAdapter = new MarketMainAdapter(this);
        customRecyclerView.setAdapter(marketMainAdapter);
        customRecyclerView.startRefresh();
        //获取购物车数量
        marketMainPresenter.getCartCount();
        //监听购物车添加产品动作
        io.reactivex.disposables.Disposable disposable=RxBus.getInstance().observeType(AddCart.class)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(addCart -> {
            playCartAnimation(addCart);
        });
        // Kept in the activity's compositeDisposable so the RxBus subscription can be disposed
        // along with the others it holds.
        compositeDisposable.add(disposable);
    }

}
