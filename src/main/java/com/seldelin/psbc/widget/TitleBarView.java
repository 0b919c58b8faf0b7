/*
 * A title bar made by inflating base_title_bar into this RelativeLayout: a back image and text on
 * the left, a centred title, and text or an image on the right. The constructor reads the
 * TitleBarView XML attributes once to set images, texts, colours and which parts show. The setters
 * then change single parts at runtime. fitStatusBar grows the bar by the system status bar height
 * for pages drawn under a transparent status bar.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldelin.psbc.R;

/**
 * Description:页面标题栏 (left back button, centred title, right text or image)
 */
public class TitleBarView extends RelativeLayout {

    private ImageView leftBtn;
    private TextView leftText;
    private TextView titleText;
    private TextView rightText;
    private ImageView rightBtn;
    /**
     * Defaults to white when there is no bg_color attribute or the view is built in code. Only the
     * constructor writes it, so setBackgroundColorAlpha never changes what getBgColor returns.
     */
    private int bgColor = Color.WHITE;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children directly to the bar, so
        // the findViewById calls below find them here.
        View view = View.inflate(context, R.layout.base_title_bar, this);
        leftBtn = view.findViewById(R.id.iv_title_left);
        leftText = view.findViewById(R.id.tv_title_left);
        titleText = view.findViewById(R.id.tv_title);
        rightText = view.findViewById(R.id.tv_title_right);
        rightBtn = view.findViewById(R.id.iv_title_right);
        // Built in code there are no attributes, so the layout's own texts and visibilities stay
        // and only the background colour is set.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView, defStyleAttr, 0);
            bgColor = a.getColor(R.styleable.TitleBarView_bg_color, bgColor);
            int leftSrc = a.getResourceId(R.styleable.TitleBarView_left_img_src, 0);
            if (leftSrc != 0) leftBtn.setImageResource(leftSrc);
            // The defaults differ per part: the left image shows unless it is turned off, while
            // the left text, right image and right text stay hidden unless their visible flag is
            // true.
            leftBtn.setVisibility(a.getBoolean(R.styleable.TitleBarView_left_img_visible, true) ? VISIBLE : GONE);
            leftText.setText(a.getString(R.styleable.TitleBarView_left_text));
            leftText.setVisibility(a.getBoolean(R.styleable.TitleBarView_left_text_visible, false) ? VISIBLE : GONE);
            int rightSrc = a.getResourceId(R.styleable.TitleBarView_right_img_src, 0);
            if (rightSrc != 0) rightBtn.setImageResource(rightSrc);
            rightBtn.setVisibility(a.getBoolean(R.styleable.TitleBarView_right_img_visible, false) ? VISIBLE : GONE);
            rightText.setText(a.getString(R.styleable.TitleBarView_right_text));
            // The colour is applied only when given, so otherwise the text colour from the layout
            // is kept. The BLACK fallback is never reached, because hasValue is already true.
            if (a.hasValue(R.styleable.TitleBarView_right_text_color)) {
                rightText.setTextColor(a.getColor(R.styleable.TitleBarView_right_text_color, Color.BLACK));
            }
            rightText.setVisibility(a.getBoolean(R.styleable.TitleBarView_right_text_visible, false) ? VISIBLE : GONE);
            titleText.setText(a.getString(R.styleable.TitleBarView_title_text));
            if (a.hasValue(R.styleable.TitleBarView_title_text_color)) {
                titleText.setTextColor(a.getColor(R.styleable.TitleBarView_title_text_color, Color.BLACK));
            }
            // The TypedArray goes back to the system pool here, so it must not be read after this
            // line.
            a.recycle();
        }
        setBackgroundColor(bgColor);
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public String getTitleText() {
        return titleText.getText().toString();
    }

    /** colorRes: a color resource id */
    public void setTitleColor(int colorRes) {
        titleText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setLeftBtnSrc(int resId) {
        leftBtn.setImageResource(resId);
    }

    public void setOnLeftBtnClickListener(OnClickListener listener) {
        // One listener serves both left views, so tapping the back image or the left text does the
        // same thing.
        leftBtn.setOnClickListener(listener);
        leftText.setOnClickListener(listener);
    }

    public void setOnRightTextClickListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public void setOnRightBtnClickListener(OnClickListener listener) {
        rightBtn.setOnClickListener(listener);
    }

    /** Sets the right text and shows it; an empty string hides it. */
    public void setTitleRightStr(String text) {
        rightText.setText(text);
        // Null or empty text makes the view GONE, so it takes no space. Any other text shows it,
        // whatever the XML visibility was.
        rightText.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public void setTitleRightText(int resId) {
        setTitleRightStr(getContext().getString(resId));
    }

    public String getTitleRightText() {
        return rightText.getText().toString();
    }

    /** colorRes: a color resource id */
    public void setTitleRightColor(int colorRes) {
        rightText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setRightTextVisibility(int visibility) {
        rightText.setVisibility(visibility);
    }

    public ImageView getTitleRightBtn() {
        return rightBtn;
    }

    /** Background in the given colour with alpha 0..1 (used while a page scrolls). */
    public void setBackgroundColorAlpha(int color, float alpha) {
        // Alpha is clamped to 0..1, then scaled to 0..255 and truncated: 0.5 gives 127, 1.2 gives
        // 255 and -0.3 gives 0. The colour's own alpha is dropped.
        int a = (int) (Math.max(0f, Math.min(1f, alpha)) * 255);
        setBackgroundColor(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** For pages drawn under a transparent status bar: the bar moves down by the status bar height. */
    public void fitStatusBar() {
        // Looks up the platform status_bar_height dimension by name. An id of 0 means it was not
        // found, and then no offset is added.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
        // A fixed height has to grow along with the top padding, or the content would be pushed
        // down and clipped. Wrap and match heights are negative constants, so they just measure
        // again with the new padding. With no layout params, only the padding changes. Each call
        // adds the offset again.
        if (getLayoutParams() != null && getLayoutParams().height > 0) {
            getLayoutParams().height += statusBarHeight;
            setLayoutParams(getLayoutParams());
        }
    }
}
