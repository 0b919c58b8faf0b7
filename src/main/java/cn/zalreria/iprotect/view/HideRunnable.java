/*
 * Calls hide on its BottomExToast, which must be set first.
 */
package cn.zalreria.iprotect.view;

class HideRunnable implements Runnable {
    BottomExToast bottomToast;

    @Override
    public void run() {
        bottomToast.hide();
    }
}
