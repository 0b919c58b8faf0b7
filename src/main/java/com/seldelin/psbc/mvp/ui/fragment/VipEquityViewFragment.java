/*
 * Shows one equity page that arrives as a serializable bean in the arguments, loading the bean's
 * content into ivBg as an image with Glide. The fragment has no presenter and does nothing in
 * initData. The text views are bound by the matching ViewBinding class.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.EquityPageBean;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;

public class VipEquityViewFragment extends BaseFragment {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    EquityPageBean bean;

    /**
     * Puts the bean under the key equityPageBean, which initView reads back; EquityPageBean must
     * be Serializable for putSerializable to accept it.
     */
    public static VipEquityViewFragment newInstance(EquityPageBean equityPageBean) {
        VipEquityViewFragment production = new VipEquityViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("equityPageBean", equityPageBean);
        production.setArguments(bundle);
        return production;
    }

    /**
     * No presenter is used, so this returns null.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vip_equity_desc;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        bean = (EquityPageBean) getArguments().getSerializable("equityPageBean");
        // The bean must be present in the arguments. Glide.with(this) ties the image load to this
        // fragment's lifecycle, and the bean's content is used as the image source.
        Glide.with(this).load(bean.getContent()).into(ivBg);
    }
}
