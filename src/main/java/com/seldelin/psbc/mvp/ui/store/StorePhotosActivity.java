/*
 * Shows a photo album screen. It reads the image paths passed in the "imgList" string-array extra,
 * sets the title bar text, and adds a RecyclerViewPicFragment built from that list into the
 * frame_layout container.
 */
package com.seldelin.psbc.mvp.ui.store;

import android.os.Bundle;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.ui.base.BaseActivity;
import com.seldelin.psbc.widget.RecyclerViewPicFragment;
import com.seldelin.psbc.widget.TitleBarView;

import java.util.ArrayList;

public class StorePhotosActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBarView titleBarView;

    private ArrayList<String> imageList;

    @Override
    public Presenter createPresenter() {
        // No presenter is used; this screen only hosts the fragment.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contain_home;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // imageList is null when the extra is absent, and it is handed to newInstance as it is.
        imageList = getIntent().getStringArrayListExtra("imgList");
        titleBarView.setTitleText("相册");
        RecyclerViewPicFragment fragment = RecyclerViewPicFragment.newInstance(this,imageList);
        // The fragment is placed into frame_layout of activity_contain_home, so that layout must
        // contain that container id.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout,fragment).commit();
    }
}
