/*
 * Debounces typing: every text change cancels the pending searchTask and reposts it one second
 * later. The task therefore runs only after a full second with no further change.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SearchEditText extends AppCompatEditText {

    private String lastText = "";
    private Runnable searchTask = new Runnable() {
        @Override
        public void run() {

        }
    };

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public void setOnTextChangedListener(TextChangedListener l){

    }

    public interface TextChangedListener {

    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Removing before posting keeps at most one pending run. For example, edits at 0 ms and
        // 600 ms yield a single run at 1600 ms.
        removeCallbacks(searchTask);
        postDelayed(searchTask, 1 * 1000);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending run so none fires after the view has left the window.
        removeCallbacks(searchTask);
    }

}
