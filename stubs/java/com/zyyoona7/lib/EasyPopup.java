// Stand-in for EasyPopup (com.zyyoona7.lib), which is not served here: a PopupWindow built from a
// layout, shown next to an anchor view by gravity (vertical: 0 center, 1 above, 2 below, 3 align
// top, 4 align bottom; horizontal: 0 center, 1 left, 2 right, 3 align left, 4 align right) plus an
// offset, dimming the activity behind it while it shows.
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private final Context context;
    private final PopupWindow popupWindow = new PopupWindow();
    private View contentView;
    private float dimValue = 0.7f;
    private boolean dimEnable;
    private boolean focusAndOutside;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dimEnable = enable;
        return this;
    }

    public EasyPopup createPopup() {
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(focusAndOutside);
        popupWindow.setOutsideTouchable(focusAndOutside);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this::clearDim);
        return this;
    }

    public View getView(int viewId) {
        return contentView.findViewById(viewId);
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        int[] xs = {(anchor.getWidth() - w) / 2, -w, anchor.getWidth(), 0, anchor.getWidth() - w};
        int[] ys = {-(anchor.getHeight() + h) / 2, -(anchor.getHeight() + h), 0, -anchor.getHeight(), -h};
        applyDim();
        popupWindow.showAsDropDown(anchor, xs[horizGravity] + x, ys[vertGravity] + y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private ViewGroup dimRoot() {
        return dimEnable && context instanceof Activity
                ? (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView() : null;
    }

    private void applyDim() {
        ViewGroup root = dimRoot();
        if (root == null) return;
        ColorDrawable dim = new ColorDrawable(Color.BLACK);
        dim.setBounds(0, 0, root.getWidth(), root.getHeight());
        dim.setAlpha((int) (255 * dimValue));
        root.getOverlay().add(dim);
    }

    private void clearDim() {
        ViewGroup root = dimRoot();
        if (root != null) root.getOverlay().clear();
    }
}
