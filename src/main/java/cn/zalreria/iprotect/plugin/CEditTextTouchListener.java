/*
 * Runs CEditText's touch handling with the input type set to TYPE_NULL and restores it afterwards;
 * editText must be assigned before any touches arrive.
 */
package cn.zalreria.iprotect.plugin;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

class CEditTextTouchListener implements View.OnTouchListener {

	CEditText editText;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		int savedInputType;
		
		savedInputType = editText.getInputType();
		editText.setInputType(InputType.TYPE_NULL);
		
		editText.onTouchEvent(event);
		
		editText.setInputType(savedInputType);
		
		return true;
	}

}
