/*
 * Builds a camera-or-album chooser on ListPopWindow, with a close row at the bottom, and shows it
 * at the bottom centre of the screen as soon as it is constructed. PopItemListener maps row 0 to
 * the camera listener and row 1 to the album listener. Those listeners are read at click time, so
 * setting them through the chainable setters after the popup is showing still takes effect.
 */
package com.seldelin.psbc.widget.listpop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.seldelin.psbc.R;
import com.seldelin.psbc.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPhotoPopWindiw {
    private final ListPopWindow popWindow;
    private View.OnClickListener cameraListener;
    private View.OnClickListener albumListener;

    public SelectPhotoPopWindiw(Context context, View contentView) {
        List<String> items = new ArrayList<>();
        items.add(UiUtils.getStringById(R.string.camera));
        items.add(UiUtils.getStringById(R.string.select_from_album));
        popWindow = new ListPopWindow(context, new PopItemListener(), contentView, items,
                UiUtils.getStringById(R.string.close));
        // The popup appears during construction, so callers need no separate show call.
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void dismiss() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }

    class PopItemListener implements ListPopWindow.OnPopItemClickListener {
        @Override
        public void onPopItemClick(View view, int position) {
            // Positions follow the order in which items were added above; a row without a listener
            // does nothing.
            switch (position) {
                case 0:
                    if (cameraListener != null) {
                        cameraListener.onClick(view);
                    }
                    break;
                case 1:
                    if (albumListener != null) {
                        albumListener.onClick(view);
                    }
                    break;
            }
        }
    }

    public SelectPhotoPopWindiw setAlbumListener(View.OnClickListener listener) {
        this.albumListener = listener;
        return this;
    }

    public SelectPhotoPopWindiw setCameraListener(View.OnClickListener listener) {
        this.cameraListener = listener;
        return this;
    }

    /**
     * Unlike the click listeners, the cancel listener is forwarded straight to the popup, which
     * calls it after dismissing.
     */
    public SelectPhotoPopWindiw setOnCancelListener(ListPopWindow.OnCancelListener cancelListener) {
        if (popWindow != null) {
            popWindow.setOnCancelListener(cancelListener);
        }
        return this;
    }
}
