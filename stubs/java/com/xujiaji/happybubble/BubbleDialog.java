// Stand-in for BubbleDialog (com.xujiaji.happybubble), which is not served here: a dialog without
// a title that shows its content view next to the clicked view (below it for Position.BOTTOM).
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    public enum Position { LEFT, TOP, RIGHT, BOTTOM }

    private View clickedView;
    private Position position = Position.BOTTOM;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog setClickedView(View view) {
        this.clickedView = view;
        return this;
    }

    public BubbleDialog addContentView(View view) {
        setContentView(view);
        return this;
    }

    public BubbleDialog setPosition(Position position) {
        this.position = position;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null && clickedView != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            int[] location = new int[2];
            clickedView.getLocationOnScreen(location);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.TOP | Gravity.START;
            lp.x = location[0];
            lp.y = location[1];
            // Only BOTTOM and RIGHT move the dialog; LEFT and TOP leave it at the clicked view's
            // top-left, while HappyBubble puts the bubble on that side.
            if (position == Position.BOTTOM) lp.y += clickedView.getHeight();
            else if (position == Position.RIGHT) lp.x += clickedView.getWidth();
            window.setAttributes(lp);
        }
        super.show();
    }
}
