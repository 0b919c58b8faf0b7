/*
 * Makes the toast's view visible; bottomToast and its view must be non-null.
 */
package cn.zalreria.iprotect.view;

import android.view.View;

class ShowRunnable implements Runnable {
    BottomExToast bottomToast;

    @Override
    public void run() {
        bottomToast.view.setVisibility(View.VISIBLE);
    }
}
