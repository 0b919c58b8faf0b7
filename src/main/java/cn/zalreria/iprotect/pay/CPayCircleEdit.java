/*
 * Shows PIN entry progress as a horizontal row of equally sized circles on a background drawable,
 * with thin colored dividers between them. init records the length and builds the row, so it must
 * run before setFilledCount, which reads the circle array that init creates. Circles start
 * invisible and setFilledCount reveals the first count of them. INVISIBLE rather than GONE keeps
 * each slot's space, so the row never shifts as input is entered.
 */
package cn.zalreria.iprotect.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zalreria.iprotect.plugin.CEditTextAttrSet;
import cn.zalreria.iprotect.service.CKeyBoardFinishCallBack;
import cn.zalreria.iprotect.view.CircleView;

public class CPayCircleEdit extends RelativeLayout {
    private Context context;
    private LinearLayout container;
    private CircleView[] circles;

    private int pinLength = 6;

    public CPayCircleEdit(Context context) {
        this(context, null);
    }

    /**
     * Rounds to the nearest pixel: a 0.6 dp divider gives 1.2 plus 0.5, cast to 1 px, at density
     * 2.0, and 1.8 plus 0.5, cast to 2 px, at density 3.0.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void applyCenterRule(CEditTextAttrSet attrSet, CKeyBoardFinishCallBack callBack, int bgRes) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    }

    private void buildCircles(int bgRes, int circleBgColor, int radius, float divider, int dividerBgColor) {
        container = new LinearLayout(context);
        container.setBackgroundResource(bgRes);
        RelativeLayout.LayoutParams fillParentLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setLayoutParams(fillParentLp);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);

        // Sized from pinLength, which init and configure both set before this runs.
        circles = new CircleView[pinLength];

        // Zero width with weight 1 gives every circle an equal share of the width left over after
        // the fixed-width dividers.
        LinearLayout.LayoutParams circleLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        circleLp.weight = 1;
        circleLp.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams dividerLp = new LinearLayout.LayoutParams(dpToPx(context, divider), LinearLayout.LayoutParams.MATCH_PARENT);
        int circleRadius = dpToPx(context, radius);

        for (int i = 0; i < circles.length; i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(fillParentLp);
            CircleView circle = new CircleView(context);
            circle.setCircleRadius(circleRadius);
            circle.setCirCleColor(circleBgColor);
            circle.setVisibility(View.INVISIBLE);
            circles[i] = circle;
            container.addView(circle, circleLp);
            // Dividers go only between circles, so six circles get five.
            if (i < circles.length - 1) {
                View divider0 = new View(context);
                divider0.setBackgroundColor(dividerBgColor);
                container.addView(divider0, dividerLp);
            }
        }
    }

    private void configure(int bgRes, int pinLength, int circleBgColor, int circleRadius, float dividerWidth, int dividerBgColor) {
        this.pinLength = pinLength;
        buildCircles(bgRes, circleBgColor, circleRadius, dividerWidth, dividerBgColor);
    }

    /**
     * Indices below count become visible and the rest invisible: count 3 with length 6 shows
     * circles 0 to 2. A count above the length shows all, and zero or a negative count hides all.
     */
    public void setFilledCount(int count) {
        if (count == 0) {
            for (int i = 0; i < pinLength; i++) {
                circles[i].setVisibility(View.INVISIBLE);
            }
            return;
        }

        for (int i = 0; i < pinLength; i++) {
            if (i < count) {
                circles[i].setVisibility(View.VISIBLE);
            } else {
                circles[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    public boolean init(CEditTextAttrSet attrSet, CKeyBoardFinishCallBack callBack, int bgRes, int pinLength, int circleBgColor, int radius, float divider, int dividerBgColor) {
        this.pinLength = pinLength;
        this.applyCenterRule(attrSet, callBack, bgRes);
        this.configure(bgRes, pinLength, circleBgColor, radius, divider, dividerBgColor);
        return true;
    }

    public CPayCircleEdit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so context is stored on every path before buildCircles
     * uses it.
     */
    public CPayCircleEdit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
}
