// Stand-in for TagTextView (com.view.text.view), which is not served here: a text view that draws
// tag views (e.g. a supplier label) inside its text, each as an image at a character index.
package com.view.text.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts the tag before the text. */
    public void addTag(View tag) {
        addTag(tag, 0);
    }

    /** Puts the tag at this character index of the current text. */
    public void addTag(View tag, int index) {
        addTag(tag, index, DynamicDrawableSpan.ALIGN_BOTTOM, 0, 0);
    }

    /**
     * Puts the tag at this character index, aligned as an ImageSpan (ALIGN_BOTTOM, ALIGN_BASELINE,
     * ALIGN_CENTER), with space left and right of it.
     */
    public void addTag(View tag, int index, int verticalAlignment, int leftMargin, int rightMargin) {
        CharSequence text = getText();
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        int at = Math.max(0, Math.min(index, builder.length()));
        Drawable drawable = new InsetDrawable(new BitmapDrawable(getResources(), render(tag)),
                leftMargin, 0, rightMargin, 0);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        builder.insert(at, " ");
        builder.setSpan(new ImageSpan(drawable, verticalAlignment), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder);
    }

    private static Bitmap render(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
