/*
 * Wraps an EditText so that a tap or focus on it opens a custom keyboard (CKeyBoardSet) instead of
 * the system input method, and hands PIN storage, encryption and settings to a CKbdJniLib
 * instance. On focus it hides the system IME and calls showKeyboard. It also queues layout, shift
 * and show messages on the handler. The layout step measures how far the view sits below half the
 * visible frame, and the shift step moves the host dialog window or the content view up by that
 * amount. Hiding cancels pending shift and show messages, stops the cursor-blink thread, restores
 * the position and dismisses the keyboard.
 */
package cn.zalreria.iprotect.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.zalreria.iprotect.plugin.CEditTextAttrSet;
import cn.zalreria.iprotect.plugin.CKbdJniLib;
import cn.zalreria.iprotect.service.CFocusLoseCallBack;
import cn.zalreria.iprotect.service.CKeyBoardFinishCallBack;
import cn.zalreria.iprotect.service.CKeyBoardStateCallBack;

/**
 * 自定义密码按键产品入口控件。
*/


public class CEditTextView extends EditText {

	/**
	 * 键盘主界面。
	 */
	private CKeyBoardSet keyBoard;

	/**
	 * 父窗口对象。
	 */
	private Dialog hostDialog;

	/**
	 * 控件存在的界面窗口对象
	 */
	private Activity activity;

	/**
	 * Context passed to the constructor; findActivity unwraps it to reach the Activity whose
	 * window and decor view are read.
	 */
	private Context context;

	/**
	 * View that is moved when no host dialog is set; computeKeyboardOffset sets it to the first
	 * child of android.R.id.content for an Activity context, else to the root view.
	 */
	private View contentView;

	/**
	 * Unshifted global bounds of the root view, which restoreViewPosition lays contentView back
	 * into; refreshed at the end of each showKeyboard.
	 */
	private Rect viewRect;

	/**
	 * SoftInputMode原始值。
	 */
	private int savedSoftInputMode;

	private CEditTextAttrSet attrSet;

	private CKbdJniLib jniLib;

	private CKeyBoardFinishCallBack finishCallBack = null;
	private CFocusLoseCallBack focusLoseCallBack = null;
	private CKeyBoardStateCallBack stateCallBack = null;

	private final String uninitMessage = "uninitialized";

	/**
	 * Handler delays in milliseconds, set in initView: 180 before shifting, 120 before showing,
	 * 360 before toggling the system IME after a tap on another EditText.
	 */
	private int showDelay,shiftDelay,dismissDelay;


	/**
	 * Cursor-blink thread started by showKeyboard; interrupting it on hide or detach makes it post
	 * a last MSG_CURSOR_ON.
	 */
	private Thread refreshThread;

	/**
	 * 隐藏ClipBoard内容。
	 */
	private ClipData savedClip = null;

	public CEditTextView(Context context) {
		super(context);
		initView(context);
	}

	public CEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * 自动弹出状态(焦点获得后自动弹出键盘)的页面移动偏移量。
	 */
	private int windowTop = 0;
	/**
	 * Visible frame edges filled once by computeKeyboardOffset; while windowTop is 0 the
	 * measurement is treated as not yet done.
	 */
	private int windowBottom = 0;
	private int windowRight = 0;
	private int viewBottomGap = 0;
	private int halfScreenHeight = 0;
	
	/**
	 * Pixels to move the view up; stays 0 when the view's gap to the frame bottom is at least half
	 * the frame, and then shift and restore do nothing.
	 */
	private int shiftOffset = 0;

	/**
	 * True between a shift and its matching restore, so a queued MSG_SHIFT and a direct
	 * showKeyboard call move the view only once.
	 */
	private boolean shifted = false;

	/**
	 * 延迟消息定时常量：移动窗口、弹出键盘、计算位移偏移量、控制闪烁光标。
	 */
	private final int MSG_SHIFT = 1000,MSG_SHOW = 1001,MSG_LAYOUT = 1002,MSG_TOGGLE = 1003;
	private final int MSG_CURSOR_ON = 2000,MSG_CURSOR_OFF = 2001;

	/**
	 * encryptText throws the uninitialized message unless this is true.
	 */
	private boolean initialized = false;

	/**
	 * Installs touchListener on every descendant of the given group, depth-first, but not on the
	 * group itself.
	 */
	private void setTouchListenerRecursive(ViewGroup group) {

		if(group==null) return;
		
		int childCount = group.getChildCount();
		for(int i=0;i<childCount;i++) {
			View v = group.getChildAt(i);
			v.setOnTouchListener(touchListener);
			if (v instanceof ViewGroup) {
                setTouchListenerRecursive((ViewGroup) v);
            }
		}
	}

	/**
	 * Acts only on ACTION_UP and returns false so the tapped view still handles the tap, except
	 * when this field is tapped while the keyboard is hidden. A tap on another view while the
	 * keyboard shows hides it; if that view is a plain EditText, the system IME is toggled after
	 * dismissDelay.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()!=MotionEvent.ACTION_UP) return false;	
			
			if(keyBoard.isShowing()) {

				if(v == CEditTextView.this) {
					return false;
				}

				hideKeyboard();
				
				if(!(v instanceof CEditTextView) && v instanceof EditText) {
					if(event.getAction()==MotionEvent.ACTION_UP) {
						handler.sendEmptyMessageDelayed(MSG_TOGGLE, dismissDelay);
					} 				
				} 

			} else {
				// Tap on this field with the keyboard hidden: take focus, queue shift and show,
				// and consume the event.
				if(v == CEditTextView.this) {
			    	v.requestFocus();
					handler.sendEmptyMessageDelayed(MSG_SHIFT, shiftDelay);
			    	handler.sendEmptyMessageDelayed(MSG_SHOW, showDelay);
			    	return true;
			    }
	
			}

			return false;
		}
	};
	
	/**
	 * Follows getBaseContext through ContextWrapper layers until an Activity is found; returns
	 * null once a context is neither an Activity nor a wrapper.
	 */
	private Activity findActivity(Context context) {
		Activity activity = null;
		boolean done = false;
		while(!done) {
			done = context instanceof Activity;
			if(done) {
				activity = (Activity)context;
			} else 
			if (context instanceof ContextWrapper) {
				context = ((ContextWrapper)context).getBaseContext();
			} else {
				activity = null;
				done = true;
			}
		}
		return activity;
	}
	
	private void computeKeyboardOffset() {

		// A non-zero windowTop means a measurement already exists, so it is taken only once per
		// view.
		if(windowTop!=0) return;


		if (context instanceof Activity) {
			contentView = ((ViewGroup)((Activity)context).findViewById(android.R.id.content)).getChildAt(0);
		} else {
			contentView = this.getRootView();
		}

		viewRect = new Rect();
		this.getRootView().getGlobalVisibleRect(viewRect);

		// The frame is read from the Activity's decor view, even when the field sits in a dialog.
		Activity activity = findActivity(this.context);
		Rect rect = new Rect();
		View decorView = activity.getWindow().getDecorView();
	    decorView.getWindowVisibleDisplayFrame(rect);
		windowTop = rect.top;
		windowBottom = rect.bottom;
		windowRight = rect.right;
		halfScreenHeight = windowBottom/2;

		Rect rectView = new Rect();
		this.getGlobalVisibleRect(rectView);
		
		int[] location = new int[2];        
		this.getLocationOnScreen(location);
		// For an Activity context the gap runs from the view's top; otherwise the view's visible
		// height is also subtracted, so the gap runs from its bottom.
		if (context instanceof Activity) {
			viewBottomGap = windowBottom - location[1];
		} else {
			viewBottomGap = windowBottom - location[1] - (rectView.bottom - rectView.top);
		}
		// Example: frame bottom 1920 gives half 960; a view top at 1500 gives a gap of 420, so
		// shiftOffset = 960 - 420 = 540.
		if(viewBottomGap < halfScreenHeight) {
			shiftOffset = halfScreenHeight - viewBottomGap;
		}
		
		// If the keyboard already shows but no shift has been applied, queue the shift now that
		// the offset is known.
		if(keyBoard.isShowing() && !shifted) {
			handler.sendEmptyMessageDelayed(MSG_SHIFT, shiftDelay);
		}

	}

	private void initView(Context context) {
		this.context = context;
		activity = findActivity(this.context);
		keyBoard = new CKeyBoardSet(context);
		shiftDelay = 180;
		showDelay = 120;
		dismissDelay = 360;
		// The interceptor refuses every action mode and long click is off, so no selection or
		// clipboard menu opens.
		setCustomSelectionActionModeCallback(new ActionModeCallBackInterceptor());
		setLongClickable(false);
	}

	/**
	 * With a dialog host the dialog window's y is lowered by the offset; otherwise contentView is
	 * laid out at viewRect raised by the offset.
	 */
	private synchronized void shiftViewUp() {
		
		if(shiftOffset == 0) return;

		if(shifted) return;

		shifted = true;

		if(hostDialog != null) {
			Window dialogWindow = hostDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			lp.y -= shiftOffset;

			hostDialog.getWindow().setAttributes(lp);

		} else {

			contentView.layout(viewRect.left,viewRect.top - shiftOffset,
					viewRect.right,viewRect.bottom - shiftOffset);

		}

	}

	/**
	 * Runs delayed steps on the looper of the thread that builds the view; the blink thread posts
	 * cursor messages here so setCursorVisible runs on that thread.
	 */
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			
			switch(msg.what) {
				case MSG_SHIFT:
					shiftViewUp();
					break;
				case MSG_SHOW:
					
					showKeyboard();

					break;
				case MSG_CURSOR_ON:
					
					setCursorVisible(true);
					
					break;
				case MSG_CURSOR_OFF:
	
					setCursorVisible(false);	
					
					break;
				case MSG_LAYOUT:
				
					computeKeyboardOffset();
				
					break;
				case MSG_TOGGLE:
					InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					break;
				default:
					break;
			}
	
		}
	};

	private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// When the screen turns off, a focused field closes its keyboard.
			if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {

				if(!hasFocus()) return;

				hideKeyboard();
			}
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registered on attach and unregistered on detach, so the pair must stay balanced.
		context.registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	protected void onDetachedFromWindow() {
		context.unregisterReceiver(screenOffReceiver);
		if(refreshThread != null && refreshThread.isAlive()) {
			refreshThread.interrupt();
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onVisibilityChanged(View view, int visibility) {

		// This path uses the Activity behind context when a focused field turns INVISIBLE.
		if(visibility==View.INVISIBLE) {
			if(hasFocus()) {
				findActivity(context).getWindow().setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
				hideKeyboard();
			}
		}

		super.onVisibilityChanged(view, visibility);
	} 
	
	/**
	 * Disable TextContentMenu.
	 */

	@Override
	public boolean isSuggestionsEnabled () {
		return false;
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		// Returning false for every id ignores cut, copy, paste and select-all requests.
		return false;
	}

	private class ActionModeCallBackInterceptor implements ActionMode.Callback {

		public ActionModeCallBackInterceptor(){}

		public boolean onActionItemClicked(ActionMode mode, MenuItem item){
			return false;
		}

		public boolean onCreateActionMode(ActionMode mode, Menu menu){
			return false;
		}

		public void onDestroyActionMode(ActionMode mode){

		}

		public boolean onPrepareActionMode(ActionMode mode, Menu menu){
			return false;
		}
	};

	private final String TAG = "CEditTextView";

	@Override
	public void onFocusChanged (boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		
		if (focused) {

			// Without a native library and an attribute set the field gives up focus at once.
			if(jniLib == null || attrSet == null) {
				clearFocus();
				return;
			}

			// 重置输入类型，刷新输入法状态
			int savedInputType = this.getInputType();
			this.setInputType(InputType.TYPE_NULL);
			this.setInputType(savedInputType);

			setCursorVisible(true);
			
			Activity activity = findActivity(context);
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			// Saved so focus loss can put the window's soft input mode back.
			savedSoftInputMode = lp.softInputMode;
			
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides any system IME so that only the custom keyboard shows.
			imm.hideSoftInputFromWindow(getWindowToken(), 0);

			if(jniLib!=null&&attrSet!=null) {
				if(attrSet.clearOnShow) {
					jniLib.clearInput();
					fillMaskText(0);
				}
				// Besides the direct showKeyboard call below, a delayed shift and show are queued.
				// The shifted flag stops a double move, and the delayed show does not clear
				// input while the keyboard already shows.
				handler.sendEmptyMessage(MSG_LAYOUT);
				handler.sendEmptyMessageDelayed(MSG_SHIFT, shiftDelay);
				handler.sendEmptyMessageDelayed(MSG_SHOW, showDelay);
			}
			showKeyboard();			
			
		} else {

			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			setCursorVisible(false);

			// Puts back the mode saved when focus was gained.
			activity.getWindow().setSoftInputMode(savedSoftInputMode);
			
			// A stored clip is written back to the clipboard once and then dropped.
			if (savedClip != null) {			
				((ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(savedClip);
				savedClip = null;
			}
			if(focusLoseCallBack != null) focusLoseCallBack.onFocusLose();
			
		}

	}

	/**
	 * Undoes shiftViewUp: adds the offset back to the dialog y, or lays contentView at viewRect.
	 * Does nothing unless a shift is in effect.
	 */
	public synchronized void restoreViewPosition() {

		if(shiftOffset == 0) return;

		if(!shifted) return;

		shifted = false;

		if(hostDialog != null) {
			Window dialogWindow = hostDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();

			lp.y += shiftOffset;

			hostDialog.getWindow().setAttributes(lp);

		} else {
			contentView.layout(viewRect.left,viewRect.top,
					viewRect.right,viewRect.bottom);
		}

	}

	/**
	 * 弹出键盘，并启动光标闪烁线程。
	 */
	public synchronized void showKeyboard() {

		// With clearOnShow, a call made while the keyboard is hidden wipes the entered input and the mask text.
		if(attrSet.clearOnShow && !keyBoard.isShowing()) {
			jniLib.clearInput();
			fillMaskText(0);
		}

		// Does nothing while shiftOffset is still 0; computeKeyboardOffset queues the shift later
		// in that case.
		shiftViewUp();

		keyBoard.show();

		// Hooks every view in the window so that a tap outside this field closes the keyboard.
		if(attrSet.hideOnOutsideTouch) {
			if (context instanceof Activity) {
				setTouchListenerRecursive((ViewGroup)activity.getWindow().getDecorView());
			} else {
				setTouchListenerRecursive((ViewGroup)getRootView());
			}
		}

		// Only one blink thread runs; a live one is reused.
		if(refreshThread == null || !refreshThread.isAlive()) {
			// 光标闪烁：每500毫秒切换一次显示状态
			refreshThread = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						while(true) {
							Thread.sleep(500L);
							handler.sendEmptyMessage(MSG_CURSOR_OFF);
							Thread.sleep(500L);
							handler.sendEmptyMessage(MSG_CURSOR_ON);
						}
					} catch (InterruptedException e) {
						handler.sendEmptyMessage(MSG_CURSOR_ON);
					}
				}
			});
			refreshThread.start();
		}

		viewRect = new Rect();
		getRootView().getGlobalVisibleRect(viewRect);

	}

	public void clearText() {

		if(jniLib==null)
			return;

		jniLib.clearInput();
		setText("");
		setSelection(0);

	}

	public String getCEditTextName() {
		if(jniLib!=null)
			return jniLib.kbdName;
		else
			return null;
	}

	/**
	 * Returns 'W' when no library is set.
	 */
	public char getComplexDegree() {
		if(jniLib==null)
			return 'W';

		return jniLib.getComplexDegree();
	}

	public byte[] getEncryptedPinCode() {

		if(jniLib==null)
			return null;;

		return jniLib.getEncryptedPinCode();

	}

	public short getLength() {

		if(jniLib==null)
			return 0;

		return jniLib.getLength();

	}

	public String getMeasureValue() {

		if(jniLib==null) {
			return null;
		}

		return jniLib.getMeasureValue();

	}

	public long getVersion() {
		
		if(jniLib==null) {
			return 0;
		}


		return jniLib.getVersion();
		
	}
	
	/**
	 * Throws when not initialized, and returns null when there is no library. A null result from
	 * the library becomes an Exception carrying getErrorMessage.
	 */
	public String encryptText(final String patternPin) throws Exception {

		if(!initialized)
			throw new Exception(uninitMessage);

		if(jniLib==null) {
			return null;
		} else {


			String pinResult = jniLib.encryptText(patternPin);
			if(pinResult == null)
				throw new Exception(
						"" + getErrorMessage());
			else
				return pinResult;
		}


	}

	public void hideKeyboard() {
		
		// Removing queued shift and show first stops a late message from moving the view or
		// reopening the keyboard after it is hidden.
		handler.removeMessages(MSG_SHIFT);
		handler.removeMessages(MSG_SHOW);
		
		if(refreshThread !=null) {
			if(refreshThread.isAlive()) {
				refreshThread.interrupt();
			}
		}
		restoreViewPosition();

		keyBoard.dismiss();

		// In a dialog, also drops focus, which runs the focus-loss path in onFocusChanged.
		if(hostDialog!=null)
			clearFocus();

	}

	public String getErrorMessage() {

		if(jniLib==null)
			return null;

		return jniLib.getErrorMessage();

	}

	/**
	 * 关闭键盘。
	 * <p>
	 *	 hideKeyboard()功能使用样例：
	 *	<CODE>
	 * 	private View.OnClickListener closeKeyBoardListener = new View.OnClickListener() {
	 *		&nbsp;public void onClick(View arg0) {
	 *		&nbsp;&nbsp;EditText txtUserPin = (EditText)findViewById(R.id.txtPin);
	 * 		&nbsp;&nbsp;if (txtUserPin instanceof CEditTextView) {
	 *		&nbsp;&nbsp;&nbsp;((CEditTextView)txtUserPin).hideKeyboard();
	 * 		&nbsp;&nbsp;}
	 * 		&nbsp;}
	 * 	};
	 *	</CODE>
	 */
	public void closeKeyboard(){
		hideKeyboard();
	}


	/**
	 * Shows length copies of maskChar (3 with '*' gives "***") and puts the caret at the end; 0
	 * empties the field.
	 */
	public void fillMaskText(int length) {
		
		String maskString = "";
		for(int i=0;i<length;i++) {
			maskString = maskString + attrSet.maskChar;
		}
		this.setText(maskString);
		this.setSelection(this.length());

	}

	/**
	 * Setters that write attrSet keep the value even when there is no library; the others do
	 * nothing in that case.
	 */
	public void setAccepts(String acceptsPattern) {

		attrSet.acceptsPattern = acceptsPattern;

		if(jniLib==null) {
			return;
		}
		jniLib.setAccepts(acceptsPattern);

	}

	public void setAlgorithmCode(String algorithmCode) {

		if(jniLib==null) {
			return;
		}

		jniLib.setAlgorithmCode(algorithmCode);

	}

	public void setCalcFactor(String factorCode) {

		if(jniLib==null) {
			return;
		}

		jniLib.setCalcFactor(factorCode);

	}

	public void setChallengeCode(byte[] challengeCode) {

		if(jniLib==null) {
			return;
		}

		jniLib.setChallengeCode(challengeCode);

	}

	public void setConfirmStyle(short style) {

		if(jniLib==null) {
			return;
		}

		jniLib.setConfirmStyle(style);
		
	}

	public void setContentType(short type) {
		attrSet.contentType = type;

		if(jniLib==null) {
			return;
		}
		jniLib.setContentType(type);

	}

	public void setDarkMode(boolean mode) {

		if(jniLib==null) {
			return;
		}

		this.jniLib.setDarkMode(mode);

	}

	/**
	 * Both the view, which shifts by moving the dialog window, and the keyboard get the dialog.
	 */
	public void setDialogObject(Dialog dialog) {

		hostDialog = dialog;

		this.keyBoard.setParentDialog(dialog);

	}

	public void setDictionaryFilter(String filterPatterns) {
		if(jniLib==null) {
			return;
		}

		jniLib.setDictionaryFilter(filterPatterns);
		
	}

	public void setFinishMode(short mode) {
		attrSet.finishMode = mode;
		if(jniLib==null) {
			return;
		}

		jniLib.setFinishMode(mode);

	}

	public void setFocusLoseCallBack(CFocusLoseCallBack callBack) {
		focusLoseCallBack = callBack;
	}

	public void setHashRandom(String random) {
		if(jniLib==null) {
			return;
		}

		jniLib.setHashRandom(random);

	}

	public void setKbdRandom(boolean isRandom) {
		attrSet.popMode = isRandom;

		if(jniLib==null) {
			return;
		}

		jniLib.setKbdRandom(isRandom);

	}

	public void setKeyBoardStateCallBack(CKeyBoardStateCallBack callBack) {
		stateCallBack = callBack;
	}

	public void setMaxLength(short maxLen) {



		attrSet.maxLength = maxLen;

		if(jniLib==null) {

			return;

		}

		jniLib.setMaxLength(maxLen);

	}

	public void setMinLength(short minLen) {

		attrSet.minLength = minLen;

		if(jniLib==null) {

			return;

		}

		jniLib.setMinLength(minLen);

	}

	public void setMode(short mode) {

		if(jniLib==null) {

			return;

		}

		jniLib.setMode(mode);

	}

	public void setSoftkbdMode(short mode) {
		attrSet.softkbdMode = mode;

		if(jniLib==null) {
			return;
		}

		jniLib.setSoftkbdMode(mode);

	}


	public void setSoftkbdStype(short style) {
		attrSet.softkbdStyle = style;

		if(jniLib==null) {
			return;
		}

		jniLib.setSoftkbdStyle(style);

	}

	public void setSoftkbdType(short typeSet) {
		attrSet.softkbdTypeSet = typeSet;

		if(jniLib==null) {
			return;
		}

		jniLib.setSoftkbdType(typeSet);
	

	}

	/**
	 * Returns -1 when no library is set.
	 */
	public short getStatusCode() {

		if(jniLib==null)
			return -1;
		else
			return jniLib.getStatusCode();

	}

}
