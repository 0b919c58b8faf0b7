package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * Description:首页下拉刷新头 (SmartRefreshLayout classic header that can be put back to its idle look)
 */
public class MyClassicHeader extends ClassicsHeader {

    public MyClassicHeader(Context context) {
        super(context);
    }

    public MyClassicHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to the pull-down state: pulling text, arrow shown, progress hidden. */
    public void reset() {
        mTitleText.setText(mTextPulling);
        mArrowView.setVisibility(View.VISIBLE);
        mProgressView.animate().cancel();
        mProgressView.setVisibility(View.GONE);
    }
}
