/*
 * Drags a toast's view by following touches and hides the toast by reflection. Touch coordinates
 * feed updatePosition, which moves the window through WindowManager. The toast, windowManager,
 * layoutParams, hide and tnObject fields must be set before touches or hide calls arrive.
 */
package cn.zalreria.iprotect.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BottomExToast implements View.OnTouchListener {
    private Toast toast;
    View view;
    private Method hide;
    private Object tnObject;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * The press point inside the view, kept so the view does not jump to the finger's position.
     */
    private float downX, downY;
    private float rawX, rawY;
    /**
     * Guards hide, so a second call does nothing until showing is set again.
     */
    private boolean showing;

    private void updatePosition() {
        // Example: pressed at (20,10) in the view, pointer at (300,500) on screen gives x=280,
        // y=490.
        layoutParams.x = (int) (rawX - downX);
        layoutParams.y = (int) (rawY - downY);
        windowManager.updateViewLayout(toast.getView(), layoutParams);
    }

    public void hide() {
        if (!showing) {
            return;
        }
        try {
            hide.invoke(tnObject);
        } catch (InvocationTargetException ignored) {
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        showing = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // Read before the switch, so MOVE and UP both use the current pointer position.
        rawX = motionEvent.getRawX();
        rawY = motionEvent.getRawY();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                updatePosition();
                break;
        }
        // Consumes the DOWN event, so this listener keeps receiving the MOVE and UP events of that
        // gesture.
        return true;
    }
}
