/*
 * A password field that hides the system input method and takes input from a native keyboard
 * activity instead. Gaining focus or tapping starts CKbdActivity with this field's settings, and
 * the field then shows only mask characters, one per character of the native input length. While
 * the keyboard is up, a local-broadcast receiver refreshes the mask on update and close messages,
 * and a background thread blinks the cursor every half second through a main-thread handler.
 * Losing focus or detaching stops both and restores the activity's saved soft-input mode. Most
 * setters and getters do nothing, or return a default, until initialized is true.
 */
package cn.zalreria.iprotect.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class CEditText extends EditText {
	
	private String actionPrefix = "CKBD.ACTION_EDIT.HANDLE";
	/**
	 * Prefix of the broadcast action for messages to this field; the handle is appended after an
	 * underscore, as getReceiverAction returns.
	 */
	private String receiverPrefix = "CET.ACTION_EDIT.HANDLE";
	private CEditTextReceiver receiver = null;
	private CKbdJniLib kbdJni = null;
	private String cEditTextName = null;
	private Context context;
	private String maskStr = "*";
	private int textColor = Color.BLACK;
	private boolean kbdVibrator = false;
	private boolean initialized = false;
	/**
	 * Activity soft-input mode saved when focus arrives and put back when it leaves.
	 */
	private int softInputMode;
	private short softkbdView = 0;
	private short softkbdType = 0;
	
	/** 是否在每次进入时将输入长度置0, 默认为是 */
	private boolean clearOnFocus = true;
	
	private boolean clearWhenOnPause = true;
	
	private short finishMode = 0;
	
	/** 是否弹出模态键盘, 默认为是 */
	private boolean popMode = true;
	
	/**
	 * The zoom flag and scales are used here only as bundle values for the keyboard activity.
	 */
	private boolean isZoomOut = false;
	
	private float zoomOutScaleX = 2.0f/3.0f;
	private float zoomOutScaleY = 2.0f/3.0f;
	
	/**
	 * Message codes for uiHandler: 2000 shows the cursor and 2001 hides it.
	 */
	private final int handlerWhatShow = 2000;
	private final int handlerWhatHide = 2001;
	private Thread animThread;
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the view, so the
	 * blink thread's cursor changes run there rather than on the worker thread.
	 */
	private Handler uiHandler = new Handler(){
	    @Override
	    public void handleMessage(Message msg) {
	        switch (msg.what) {
	            case handlerWhatShow:
	            	setCursorVisible(true);
	                break;
	            case handlerWhatHide:
	            	setCursorVisible(false);
	                break;

	        }
	    }
	};
	
	public CEditText(Context context) {
		super(context);
		this.context = context;
	}

	public CEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	public CEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	/**
	 * Packs display and behaviour settings into the extras of the CKbdActivity intent; both launch
	 * paths, in onFocusChanged and onTouchEvent, use it.
	 */
	private Bundle buildArguments() {
		Bundle args = new Bundle();
		args.putString("cEditTextName", cEditTextName);
		args.putBoolean("kbdVibrator", kbdVibrator);
		args.putString("maskStr", maskStr);
		args.putInt("textColor", textColor);
		args.putShort("softkbdView", softkbdView);
		args.putShort("softkbdType", softkbdType);
		args.putShort("finishMode", finishMode);
		args.putBoolean("popMode", popMode);
		args.putBoolean("isZoomOut", isZoomOut);
		args.putFloat("zoomOutScaleX", zoomOutScaleX);
		args.putFloat("zoomOutScaleY", zoomOutScaleY);
		args.putBoolean("clearWhenOnPause", clearWhenOnPause);
		
		return args;
	}
	
	/**
	 * Empty override, so this field adds no context-menu items of its own.
	 */
	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
	}
	

	
	/**
	 * Unwraps ContextWrapper layers until an Activity appears or the chain ends at a context that
	 * is not a wrapper.
	 */
	private Activity findActivity(Context ctx) {
		while (!(ctx instanceof Activity) && ctx instanceof ContextWrapper){
	        ctx = ((ContextWrapper) ctx).getBaseContext();
	    }
	    
	    if (ctx instanceof Activity) {
	        return (Activity) ctx;
	    }
	    
	    return (Activity) ctx;
	}
		
	/**
	 * No-op when nothing is registered; otherwise it removes the receiver and interrupts the blink
	 * thread, whose catch block leaves the cursor shown.
	 */
	private void unregisterReceiver() {
		if (receiver == null)
			return;
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		receiver = null;
		if (animThread != null && animThread.isAlive()) {
			animThread.interrupt();
		}
	}
	
	/**
	 * Reads the length from native code each time and repeats the mask once per character, so a
	 * length of 4 with "*" gives "****"; the cursor then moves to the end.
	 */
	private void fillMask() {
		String maskStr = "";
		for (int i = 0; i < kbdJni.getLength(); i++) {
			maskStr += this.maskStr;
		}
		setText(maskStr);
		this.setSelection(this.length());
	}
	
	/**
	 * Keeps at most one receiver, so a second call while one is registered does nothing; a new
	 * blink thread starts only if none is still running.
	 */
	private void registerReceiver() {
		if (receiver != null) { 
			return;
		} 
		
		String action = receiverPrefix + "_" + kbdJni.handle;
		receiver = new CEditTextReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
		
		if(animThread == null || animThread.isAlive() == false) {
			animThread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						// Hides the cursor after 500 ms and shows it after another 500 ms,
						// repeating until interrupted.
						while (true) {
							Thread.sleep(500);
				            uiHandler.sendEmptyMessage(handlerWhatHide);
							Thread.sleep(500);
				            uiHandler.sendEmptyMessage(handlerWhatShow);
						}
					} 
					catch (InterruptedException e) {
						// Interruption ends the loop with the cursor shown, so it is not left
						// hidden.
						uiHandler.sendEmptyMessage(handlerWhatShow);
					}
				}
			});
			animThread.start();
		}
	}
	
	@Override
	public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {	
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		
		if(focused) {
			/*拉起软键盘*/
			
			/* 隐藏系统软键盘并获取当前输入模式以在退出时恢复*/
			Activity activity = findActivity(context);
			if (activity == null)
				return;
			// Saved before anything changes, so the focus-loss branch can restore it.
			softInputMode = activity.getWindow().getAttributes().softInputMode;
			InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the system input method so that only the keyboard activity takes input.
			imm.hideSoftInputFromWindow(getWindowToken(), 0);
			setCursorVisible(true);
			requestFocus();
			
			/*启动键盘*/
			Intent intent = new Intent(context, CKbdActivity.class);				
			intent.putExtras(buildArguments());
			context.startActivity(intent);
			
			// The null checks matter here because focus can arrive before kbdJni exists;
			// onTouchEvent relies on the initialized guard instead.
			if(clearOnFocus == true && kbdJni != null)
				kbdJni.clear();
			
			if(kbdJni != null) {
				fillMask();
				/*对模态键盘注册通告*/
				registerReceiver();
			}

			
			setSelection(length());
		} else {
			// Stops the blink thread and the receiver that focus or a tap started.
			unregisterReceiver();
			InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			setCursorVisible(false);
			//恢复系统获取焦点的初始状态
			findActivity(context).getWindow().setSoftInputMode(softInputMode);
		}
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		/*成功配置前变为不可用*/
		if(this.initialized == false)
			return true;
		
		// A tap that gives the field focus has the keyboard started by onFocusChanged, so only a
		// tap on the focused field (or one that takes no focus) starts it here.
		if(event.getAction() == MotionEvent.ACTION_UP && (isFocused() || !requestFocus())) {
			/*启动键盘*/
			Intent intent = new Intent(context, CKbdActivity.class);				
			intent.putExtras(buildArguments());
			context.startActivity(intent);
			
			if(clearOnFocus == true)
				kbdJni.clear();
			fillMask();
			/*对模态键盘注册通告*/
			registerReceiver();
		}
        // The default handling still runs, so focus and selection behave as usual; the caret is
        // then forced back to the end.
        super.onTouchEvent(event);
        setSelection(length());
        return true; 
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		 if (visibility == View.INVISIBLE && hasFocus()) {
			findActivity(context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		 }
		super.onVisibilityChanged(changedView, visibility);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Leaving the window stops the receiver and the blink thread even if focus was never lost.
		unregisterReceiver();
		super.onDetachedFromWindow();
	}
	
	/*接收本地广播发来的键盘信息*/
	private class CEditTextReceiver extends BroadcastReceiver {
		/**
		 * Filled from each intent, or -1 when CKbdHandle is missing.
		 */
		int handle;
		String info;
		/**
		 * Fixed when registerReceiver builds this receiver.
		 */
		String action = receiverPrefix + "_" + kbdJni.handle;
		String updateInfo = "UpdateInfo";
		String closeInfo = "CloseInfo";
		String openInfo = "OpenInfo";
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(action)) {
				 handle = intent.getIntExtra("CKbdHandle", -1);
				 if (handle != kbdJni.getHandle())
					 return;
				 info = intent.getStringExtra("CKbdInfo");
				 // Messages without CKbdInfo are ignored.
				 if(info == null)
					 return;
				 // Matching is case-insensitive. Close only unregisters when finishMode is 0, so
				 // other modes keep receiving updates until the field loses focus or leaves its
				 // window, and OpenInfo is ignored.
				 if(info.toLowerCase().compareTo(updateInfo.toLowerCase()) == 0) {
					 fillMask();
				 }
				 if(info.toLowerCase().compareTo(closeInfo.toLowerCase()) == 0) {
					 fillMask();
					 if(finishMode == 0) {
						 unregisterReceiver();
					 }
				 }
				 if(info.toLowerCase().compareTo(openInfo.toLowerCase()) == 0) {
					
				}
			}			
		}
		
	}
	
	/*封装JniLib的set函数*/
	/**
	 * 设置可接受字符集
	 * 
	 * @param accepts 接受字符集
	 */
	public void setAccepts(String accepts) {
		// Setters are silently ignored before initialization (setFinishMode still keeps its value).
		if(initialized == false)
			return;
		kbdJni.setAccepts(accepts);
	}
	
	/**
	 * 设置摘要算法
	 * 
	 * @param algorithm 算法
	 */
	public void setAlgorithmCode(String algorithm) {
		if(initialized == false)
			return;
		kbdJni.setAlgorithmCode(algorithm);
	}
	
	/**
	 * 设置计算因子
	 */
	public void setCalcFactor(String calcFactor) {
		if(initialized == false)
			return;
		kbdJni.setCalcFactor(calcFactor);
	}
	
	/**
	 * 设置挑战码
	 * 
	 * @param challenge 作为挑战码的数据
	 */
	public void setChallengeCode(byte[] challenge) {
		if(initialized == false)
			return;
		kbdJni.setChallengeCode(challenge);
	}
	
	/**
	 * 设置确认键样式
	 * 
	 * @param style 确认键样式
	 */
	public void setConfirmStyle(short style) {
		if(initialized == false)
			return;
		kbdJni.setConfirmStyle(style);
	}
	
	/**
	 * 设置EditText输入内容类型
	 * 
	 * @param contentTypeConst 输入内容类型
	 */
	public void setContentType(int contentTypeConst) {
		if(initialized == false)
			return;
		kbdJni.setContentType(contentTypeConst);
	}
	
	/**
	 * 设置词典
	 * 
	 * @param dictionary 口令过滤词库
	 */
	public void setDictionaryFilter(String dictionary) {
		if(initialized == false)
			return;
		kbdJni.setDictionaryFilter(dictionary);
	}

	public void setFinishMode(short finishMode) {
		// Stored even before initialization, because buildArguments and the receiver's close
		// handling read this field.
		this.finishMode = finishMode;
		if(initialized == false)
			return;
		kbdJni.setFinishMode(finishMode);
	}

	/**
	 * 设置键盘模态类型
	 * 
	 * @param mode 模态类型
	 */
	public void setMode(short mode) {
		if(initialized == false)
			return;
		
		kbdJni.setMode(mode);
	}
	
	/**
	 * 设置摘要附加随机数
	 * 
	 * @param randomStr 随机数
	 */
	public void setHashRandom(String randomStr) {
		if(initialized == false)
			return;
		kbdJni.setHashRandom(randomStr);
	}
	
	/**
	 * 设置最大可输入字符数量
	 * 
	 * @param maxLen 最大可输入字符数量
	 */
	public void setMaxLength(short maxLen) {
		if(initialized == false)
			return;			
		kbdJni.setMaxLength(maxLen);
	}
	
	/**
	 * 设置最小可输入字符数量
	 * 
	 * @param minLen 最小可输入字符数量
	 */
	public void setMinLength(short minLen) {
		if(initialized == false)
			return;			
		kbdJni.setMinLength(minLen);
	}
	
	/**
	 * 设置软键盘模式
	 * 
	 * @param mode 软键盘模式
	 */
	public void setSoftkbdMode(short mode) {
		if(initialized == false)
			return;
		
		kbdJni.setSoftkbdMode(mode);
	}
	
	public void setSoftkbdStype(short value) {
		if(initialized == false)
			return;
		
		kbdJni.setSoftkbdStyle(value);
	}
	
	public void setSoftkbdType(short value) {
		if(initialized == false)
			return;
		
		kbdJni.setSoftkbdType(value);
	}
	
	/**
	 * Back, home, menu and search return false and go on to normal handling; every other key is
	 * consumed here without reaching EditText's own key handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		return (keyCode != KeyEvent.KEYCODE_BACK  //返回键
				&& keyCode != KeyEvent.KEYCODE_HOME  //Home键
				&& keyCode != KeyEvent.KEYCODE_MENU  //menu键
				&& keyCode != KeyEvent.KEYCODE_SEARCH); //search键
	}
	
	/**
	 * 获取复杂度
	 */	
	public char getComplexDegree() {
		// Before initialization the getters return 0 or null instead of reaching native code.
		if(initialized == false)
			return 0;

		return kbdJni.getComplexDegree();
	}
	
	/**
	 * 获取加密的待校验密码
	 */	
	public byte[] getEncryptedPinCode() {
		if(initialized == false)
			return null;

		return kbdJni.getEncryptedPinCode();
	} 
	
	/**
	 * 获取输入长度
	 * 
	 * @return 获取已输入字符串的长度
	 */	
	public short getLength() {
		if(initialized == false)
			return 0;

		return kbdJni.getLength();
	} 
	
	/**
	 * 获取当前输入框中的文字
	 * 
	 * @return 返回当前输入框中的真实文本
	 */	
	public String getMeasureValue() {
		if(initialized == false)
			return null;

		return kbdJni.getMeasureValue();
	}
	
	/**
	 * The action a sender must use to reach this field's receiver, for example
	 * CET.ACTION_EDIT.HANDLE_7 for handle 7.
	 */
	public String getReceiverAction() {
		if(initialized == false)
			return null;

		return receiverPrefix + "_" + kbdJni.handle;
	}
	
	/**
	 * 获取API版本号
	 * 
	 * @return 返回当前API版本号
	 */	
	public long getVersion() {
		if(initialized == false)
			return 0;

		return kbdJni.getVersion();
	}
	
	@Override
	public void setHighlightColor(int colorValue) {
		super.setHighlightColor(colorValue);
	}
}
