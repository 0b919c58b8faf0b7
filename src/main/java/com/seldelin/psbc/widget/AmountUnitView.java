/*
 * Shows an amount and its unit in two TextViews, with an optional arrow image, inflated from
 * layout_amount_text. Style attributes are read once at construction and set the font, bold style,
 * sizes, colour and arrow visibility. After that, setAmountAndUnit or either of its two aliases
 * fills the text. Blank amounts get a placeholder and a blank unit is hidden. Decimals are shrunk
 * only if setFontChange enabled this beforehand.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.seldelin.psbc.R;
import com.seldelin.psbc.util.StringUtils;

/**
 * Description:金额展示view
 */
public class AmountUnitView extends LinearLayout {

    private TextView amountView;
    private TextView unitView;
    private ImageView arrowView;
    /**
     * Passed to TextView.setTextSize(float), which treats the value as sp; read from attribute 0
     * with a default of 14.
     */
    float amountSize;
    /**
     * Read from attribute 5 with a default of 12 and applied the same way as amountSize.
     */
    float unitSize;
    int textColor = 0;
    boolean boldText;
    /**
     * Read only in setAmountAndUnit, so setFontChange must come before the text is set for it to
     * take effect.
     */
    boolean fontChangeEnabled;
    boolean showArrow;
    String fontTag = "";
    private DisplayMetrics displayMetrics;

    public AmountUnitView(@NonNull Context context) {
        super(context);
        displayMetrics = context.getResources().getDisplayMetrics();
        initViews(context, null);
    }

    /**
     * Shrinks everything from the first "." to the end to 80% size, e.g. in "1234.56" the ".56" is
     * drawn smaller; an amount with no dot is returned unstyled.
     */
    public static SpannableString decimalSpan(String amount) {

        SpannableString ss1 = new SpannableString(amount);
        if (amount.contains(".")) {
            ss1.setSpan(new RelativeSizeSpan(0.8f),
                    amount.indexOf("."), amount.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss1;
    }

    private void initViews(Context ctx, @Nullable AttributeSet attrs) {
        View view = View.inflate(ctx, R.layout.layout_amount_text, this);
        amountView = view.findViewById(R.id.tv_amount1);
        unitView = view.findViewById(R.id.tv_unit1);
        arrowView = view.findViewById(R.id.iv_arrow1);
        if (null != attrs) {
            // Attributes are read by index into the AmountUnitView styleable array, so each number
            // must match that array's order.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AmountUnitView);
            boldText = a.getBoolean(3, false);
            amountSize = a.getInt(0, 14);
            unitSize = a.getInt(5, 12);
            textColor = a.getColor(2, textColor);
            showArrow = a.getBoolean(4, false);
            fontTag = a.getString(1);
            a.recycle();
        }

        // A non-blank fontTag switches the amount to the thirdfont face; boldText only chooses
        // whether BOLD or NORMAL is applied to that face or to the default one.
        if (boldText) {
            if (StringUtils.isNotBlank(fontTag)) {
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.thirdfont);
                amountView.setTypeface(typeface, Typeface.BOLD);
            } else {
                amountView.setTypeface(null, Typeface.BOLD);
            }
        } else {
            if (StringUtils.isNotBlank(fontTag)) {
                Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.thirdfont);
                amountView.setTypeface(typeface, Typeface.NORMAL);
            } else {
                amountView.setTypeface(null, Typeface.NORMAL);
            }
        }

        amountView.setTextSize(amountSize);
        unitView.setTextSize(unitSize);
        // The same colour goes to both views, and the arrow's visibility is set once here from
        // showArrow.
        amountView.setTextColor(textColor);
        unitView.setTextColor(textColor);
        if (showArrow) {
            arrowView.setVisibility(VISIBLE);
        } else {
            arrowView.setVisibility(GONE);
        }
    }

    public void setAmountAndUnit(String amount, String unit) {
        if (StringUtils.isNotBlank(amount)) {
            if (fontChangeEnabled) {
                amountView.setText(decimalSpan(amount));
            } else {
                amountView.setText(amount);
            }
        } else {
            // A blank amount shows "**" in place of a value.
            amountView.setText("**");
        }

        // The unit is trimmed only for the blank check and the untrimmed text is shown; a blank
        // unit is cleared and set GONE so it takes no space.
        if (StringUtils.isNotBlank(unit.trim())) {
            unitView.setText(unit);
            unitView.setVisibility(VISIBLE);
        } else {
            unitView.setText("");
            unitView.setVisibility(GONE);
        }
    }


    // Other names under which callers set the amount and unit.
    public void setAmount(String amount, String unit) { setAmountAndUnit(amount, unit); }
    public void setAmountText(String amount, String unit) { setAmountAndUnit(amount, unit); }

    /**
     * Changes only the image; the arrow's visibility still comes from the showArrow attribute.
     */
    public void setArrowDrawable(int res) {
        arrowView.setImageResource(res);
    }

    public void setFontChange(boolean fontChange) {
        fontChangeEnabled = fontChange;
    }

    /**
     * Overrides the colour from the attributes on both text views.
     */
    public void setTextColor(int color) {
        amountView.setTextColor(color);
        unitView.setTextColor(color);
    }

    public AmountUnitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        displayMetrics = context.getResources().getDisplayMetrics();
        initViews(context, attrs);
    }

    public AmountUnitView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        displayMetrics = context.getResources().getDisplayMetrics();
        initViews(context, attrs);
    }
}
