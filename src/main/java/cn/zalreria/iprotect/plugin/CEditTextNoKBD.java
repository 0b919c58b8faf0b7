/*
 * A text field that cannot be edited: it ignores every touch and hides the system input method
 * while focused, and asks for it to be shown again once focus leaves. Only the single-context
 * constructor is provided, so inflating it from XML, which needs the attribute constructor, is not
 * supported.
 */
package cn.zalreria.iprotect.plugin;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class CEditTextNoKBD extends EditText {
	
	private Context context;

	public CEditTextNoKBD(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		
		if(focused) {
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
		}
		else {
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.showSoftInput(this, 0); 
		}
	}
	
	@Override
	public void setHighlightColor(int colorValue) {
		super.setHighlightColor(colorValue);
	}

	
	@Override
	public boolean getDefaultEditable() {
		return false;
	}
	
	/**
	 * Returning true without calling super keeps taps from EditText's own handling, such as cursor
	 * placement.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//直接消费触摸事件, 不交给super.onTouchEvent
		return true;
	}
}
