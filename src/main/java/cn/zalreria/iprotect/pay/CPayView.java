/*
 * Shows a translucent payment dialog with a native OpenGL PIN keyboard, a row of filled circles
 * and confirm, close and forgot-password controls. configure must run first, because it builds the
 * native keyboard object and show does nothing until it has. Touches on the GL surface go to the
 * native code. After each key-up, the circles, the confirm button and an optional external mask
 * field are redrawn from the native length. Confirm, close, back, forgot-password and some key-ups
 * all end in notifyResult, which reports an event code and the current length either directly to
 * the callback or by local broadcast to this dialog's own receiver, then dismisses.
 */
package cn.zalreria.iprotect.pay;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.zalreria.iprotect.plugin.CEditTextAttrSet;
import cn.zalreria.iprotect.plugin.CKbdJniLib;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CPayView extends Dialog {
	
	/**
	 * Prefix of the local broadcast action; the native handle is appended after an underscore, so
	 * handle 7 gives CKBD.ACTION_EDIT.HANDLE_7.
	 */
	private String actionPrefix = "CKBD.ACTION_EDIT.HANDLE";
	private char maskChar = '*';
	/**
	 * Mirrors the native minimum length so refreshState can enable the confirm button without
	 * asking native code; configure overwrites it.
	 */
	private int minLength = 6;
	/**
	 * Set only by configure, and show refuses to open the dialog while it is false.
	 */
	private boolean configured = false;
	/** 是否在每次弹出时将输入长度置0, 默认为是 */
	public boolean clearOnShow = true;
	/**
	 * Receiver registered by the latest show, or null once notifyResult's delayed cleanup has
	 * removed it.
	 */
	private CEditTextReceiver receiver = null;
	/**
	 * Stays null when the native keyboard reports vibration disabled, which turns off the key-down
	 * buzz.
	 */
	private Vibrator vibrator = null;
	private String kbdName = "CPayKeyBoardForPay";
	private RelativeLayout forgetPassLayout;
	private String title = null;
	private String message = null;
	/**
	 * When non-null, notifyResult sends events as a local broadcast instead of calling onKeyEvent
	 * directly.
	 */
	private String broadcastAction = null;
	private CPayEventCallBack callback = null;

	private CKbdJniLib kbdJni;
	private Context context;
	private GLSurfaceView glSurfaceView;
	private ImageView closeView;
	private TextView titleText, messageText;
	private Button confirmButton;
	private CPayCircleEdit circleEdit;
	/**
	 * Pixel size of the GL keyboard, set by computeSurfaceSize before initKeyboard uses it for the
	 * layout params.
	 */
	private int surfaceWidth, surfaceHeight;
	/**
	 * Optional external field; this class writes only mask characters into it, through updateMask.
	 */
	private CPayEditTextView editTextView = null;

	public CPayView(Context context, String kbdName) {
		// init only stores the context and the name; the views and the GL surface are built later,
		// in onCreate.
		super(context, android.R.style.Theme_Translucent);
		init(context, kbdName);
	}

	/**
	 * Pulls the entered length from native code and redraws from it; with minLength 6, a length of
	 * 5 leaves confirm disabled and a length of 6 enables it.
	 */
	private void refreshState() {
		short len = kbdJni.getLength();
		circleEdit.setFilledCount(len);
		if (len < minLength)
			confirmButton.setEnabled(false);
		else
			confirmButton.setEnabled(true);
		updateMask(len);
	}
	
	/**
	 * Reports one event and closes the dialog. With no callback the event is dropped even in
	 * broadcast mode, since the broadcast's receiver also ends at the callback.
	 */
	private void notifyResult(int event, int len) {
		if(callback != null) {
			if(broadcastAction != null) {
				Intent intent = new Intent();
				// This action matches the filter registered in show, so the receiver built there
				// picks the intent up and calls onJsCall.
				intent.setAction(actionPrefix + "_" + kbdJni.handle);
				intent.putExtra("CKbdHandle", kbdJni.handle);
				intent.putExtra("event", event);
				intent.putExtra("length", len);
				LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
			} else {
				callback.onKeyEvent(event, len);
			}
		}
		// Captures this show's receiver so the delayed cleanup removes only that one; the field is
		// cleared only if no later show has replaced it.
		final CEditTextReceiver sentReceiver = receiver;
		// Unregistration waits 1000 ms, because LocalBroadcastManager delivers asynchronously and
		// unregistering at once would drop the broadcast just sent.
		new Handler().postDelayed(new Runnable(){
			public void run() {
				LocalBroadcastManager.getInstance(context).unregisterReceiver(sentReceiver);
				if(receiver == sentReceiver)
					receiver = null;
			} 
		}, 1000);
		// Dismissing here means every reported event closes the dialog, including the key-up event
		// 2.
		dismiss();
	}
	
	private void init(Context context, String kbdName) {
		this.context = context;
		if(kbdName != null)
			this.kbdName = kbdName;	
	}
	
	/**
	 * Builds the native keyboard with fixed defaults only if configure has not already created
	 * one, then adds the GL surface, sized by computeSurfaceSize, to the layout_keyboard
	 * container.
	 */
	private void initKeyboard() {
		if(kbdJni == null) {
			// Defaults are type 2, a six-character minimum and maximum, pop mode, and the default
			// accepted pattern and mask character; minLength keeps its matching default of 6.
			kbdJni = new CKbdJniLib(kbdName);

			/*先全使用默认值,使用默认的CEditTextAttrSet*/
			CEditTextAttrSet attrSet = new CEditTextAttrSet();
			
			/*设置PayView默认样式为2*/
			kbdJni.setSoftkbdType((short)2);
			
			/*设置默认的可接受字符集*/
			kbdJni.setAccepts(attrSet.acceptsPattern);
			
			/*最小长度与最大长度均为6*/
			kbdJni.setMinLength((short)6);
			
			kbdJni.setMaxLength((short)6);
			
			kbdJni.setPopMode(true);
			
			maskChar = attrSet.maskChar;
		}
		
		glSurfaceView = new GLSurfaceView(context);	
		glSurfaceView.setBackground(null);	//去除默认的黑背景
		glSurfaceView.setRenderer(renderer);
		RelativeLayout layout = (RelativeLayout)findViewById(context.getResources().getIdentifier("layout_keyboard", "id", context.getPackageName()));
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(surfaceWidth, surfaceHeight);
		layout.addView(glSurfaceView, rlParams);		
		if(kbdJni.isVibratorEnabled() == true)
			vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
		else
			vibrator = null;
		glSurfaceView.setOnTouchListener(keyTouchListener);
	}
	
	/**
	 * Sends down, move and up to native hit-testing and consumes every event, so touches never
	 * pass through the surface. Only key-up changes visible state: an index of -1 is ignored, and
	 * any index other than 1 or 2 just refreshes.
	 */
	private View.OnTouchListener keyTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			if(event.getAction() == MotionEvent.ACTION_DOWN ||
					event.getAction() == MotionEvent.ACTION_UP ||
					event.getAction() == MotionEvent.ACTION_MOVE) {
				int ndx = kbdJni.handleTouch(event.getAction(), event.getX(), event.getY());
				// The 40 ms buzz fires on each key-down, and only when initKeyboard found
				// vibration enabled.
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					/*使手机震动*/
					if(vibrator != null)
						vibrator.vibrate(40);
					
				}
				if(event.getAction() != MotionEvent.ACTION_UP) {
					return true;
				} else {
					if(ndx == -1)
						return true;
										
					// Indices 1 and 2 refresh first and then report event 2 with the fresh length,
					// which also dismisses the dialog.
					if(ndx == 1 || ndx == 2) {
						refreshState();
						int len = kbdJni.getLength();
						notifyResult(2, len);
					} else {
						refreshState();
					}
				}
			}
			
			return true;
		}};
		
		/**
		 * Looks up each view by resource name in the host package and wires confirm, close and
		 * forgot-password to events 1, 0 and 4. It applies any configured title and message, and
		 * ends with refreshState so the confirm button starts in the right enabled state.
		 */
		private void initViews() {
			int numBGResId = context.getResources().getIdentifier("vpay_num_bg", "drawable", context.getPackageName());
			/*初始化密码圆圈控件*/
			int passwordResId = context.getResources().getIdentifier("layout_text_et", "id", context.getPackageName());
			circleEdit = (CPayCircleEdit)findViewById(passwordResId);
			//密码圆圈颜色
			int circleIntegerColor = Color.rgb(163, 164, 163);
			//密码圆圈半径与密码输入框高度的比
			float circleRadiusFactor = 0.6f;
			// The slot count is fixed at 6 here, whatever length configure set, and the slots are
			// drawn over the vpay_num_bg drawable.
			circleEdit.init(null, null, numBGResId, 6, Color.BLACK, 7, circleRadiusFactor, circleIntegerColor);
			//初始化其他控件
			titleText = (TextView)findViewById(context.getResources().getIdentifier("layout_title_tv", "id", context.getPackageName()));
			messageText = (TextView)findViewById(context.getResources().getIdentifier("layout_msg_tv", "id", context.getPackageName()));
			closeView = (ImageView)findViewById(context.getResources().getIdentifier("layout_title_close", "id", context.getPackageName()));
			confirmButton = (Button)findViewById(context.getResources().getIdentifier("layout_confirm_btn", "id", context.getPackageName()));
			forgetPassLayout = (RelativeLayout)findViewById(context.getResources().getIdentifier("layout_forget_pass", "id", context.getPackageName()));
			confirmButton.setOnClickListener(new View.OnClickListener() {						
				@Override
				public void onClick(View v) {
					int len = kbdJni.getLength();
					notifyResult(1, len);
				}
			});
			closeView.setOnClickListener(new View.OnClickListener() {						
				@Override
				public void onClick(View v) {
					int len = kbdJni.getLength();
					notifyResult(0, len);
				}
			});
			
			forgetPassLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int len = kbdJni.getLength();
					notifyResult(4,len);
				}
			});

			
			// A null or empty title or message leaves the layout's own text in place.
			if (this.title != null && this.title.length() != 0)
				titleText.setText(this.title);
			if (this.message != null && this.message.length() != 0)
				messageText.setText(this.message);
			
			refreshState();
		}
		
		/**
		 * Width is the full screen width and height is 0.64 of it, truncated; a 1080-pixel-wide
		 * screen gives 1080 × 0.64 = 691.2, so 691.
		 */
		private void computeSurfaceSize() {
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			manager.getDefaultDisplay().getMetrics(dm);
			surfaceWidth = dm.widthPixels;
			float surRatio = 0.64f;
			surfaceHeight = Float.valueOf(surfaceWidth * surRatio).intValue();
		}
	
	/**
	 * Order matters: the size must exist before initKeyboard builds layout params, and the
	 * refreshState at the end of initViews needs kbdJni.
	 */
	private void setUpViews() {
		computeSurfaceSize();
		initKeyboard();
		initViews();
	}
	
	
	/**
	 * 设置配置参数
	 * 
	 * @param attrSet 键盘参数配置类
	 * @param title 自定义键盘标题
	 * @param message 自定义键盘提示信息
	 * @param callback 事件响应回调接口
	 */	
	public void configure(CEditTextAttrSet attrSet, String title, String message, CPayEventCallBack callback) {
		this.callback = callback;
		// Always replaces any earlier native keyboard with a new one named attrSet.kbdName, and
		// the type is forced to 2 whatever attrSet holds.
		this.kbdJni = new CKbdJniLib(attrSet.kbdName);

		kbdJni.setSoftkbdType((short)2);
		kbdJni.setSoftkbdStyle(attrSet.softkbdStyle);
		kbdJni.setAccepts(attrSet.acceptsPattern);
		kbdJni.setMaxLength(attrSet.maxLength);
		kbdJni.setMinLength(attrSet.minLength);
		kbdJni.setPopMode(attrSet.popMode);
		kbdJni.setContentType(attrSet.contentType);
		
		this.minLength = attrSet.minLength;
		clearOnShow = attrSet.clearOnShow;
		kbdJni.setAccepts(attrSet.acceptsPattern);
		kbdJni.setAlgorithmType(attrSet.algorithmCode);
		kbdJni.setHashRandomOn(attrSet.hashRandom);
		// finishMode 2 maps to auto-close off with soft keyboard mode 0; any other value is passed
		// straight through as the mode.
		short finishMode = attrSet.finishMode;
		if(finishMode == 2) {
			kbdJni.setAutoClose(false);
			kbdJni.setSoftkbdMode((short)0);
		} else {
			kbdJni.setSoftkbdMode(finishMode);
		}
		
		this.title = title;
		this.message = message;
		this.kbdName = attrSet.kbdName;
		this.maskChar = attrSet.maskChar;
		this.configured = true;
	}
	
	/**
	 * 设置加密密钥对应的密钥密文
	 * @param keystr 加密密钥对应的密钥密文
	 */
	public void setEncryptKey(String keystr) {
		// Like the other native passthroughs below, this needs kbdJni, which exists only after
		// configure or onCreate.
		kbdJni.setEncryptKey(keystr);
	}
	
	/**
	 * 在软键盘上设置自定义键码
	 * 
	 * @param miswrite 显示在软键盘键帽上的字符
	 * @param trueStr 按下此键后对应的字串
	 */
	public void setKeyPair(String miswrite, String trueStr) {
		kbdJni.setKeyPair(miswrite, trueStr);
	}
	
	/**
	 * 设置摘要附加随机数
	 * @param random 摘要附加随机数
	 */
	public void setHashSeed(String random) {
		kbdJni.setHashSeed(random);
	}
	
	/**
	 * 设置摘要算法
	 * @param algorithm 摘要算法
	 */
	public void setAlgorithm(String algorithm) {
		kbdJni.setAlgorithmCode(algorithm);
	}

	/**
	 * 设置外部自定义密码框
	 * 
	 * @param editTextView 放置密码框
	 */	
	public void setEditTextView(CPayEditTextView editTextView) {
		this.editTextView = editTextView;
	}
	
	/**
	 * 设置事件响应回调
	 * 
	 * @param callback 接口类对象
	 */	
	public void setCallback(CPayEventCallBack callback) {
		this.callback = callback;
	}
	
	/**
	 * 设置广播Action, 设置后事件以本地广播转发
	 * 
	 * @param action 广播Action
	 */
	public void setBroadcastAction(String action) {
		this.broadcastAction = action;
	}
	
	
	/**
	 * Writes len copies of the mask character into the external field and moves the cursor to the
	 * end, so len 3 with '*' gives "***". Does nothing when no field was set.
	 */
	public void updateMask(int len) {
		if(editTextView == null)
			return;
		
		String maskStr = "";
		
		for(int i=0; i<len; i++) {
			maskStr += maskChar;
		}
		editTextView.setText(maskStr);
		editTextView.setSelection(editTextView.length());
	}
	
	
	public char getMaskChar() {
		return maskChar;
	}
	
	public short getCurrentStyle() {
		return kbdJni.getCurrentStyle();
	}
	
	public void clearInput() {
		kbdJni.clear();
	}
	
	/**
	 * 获取复杂度
	 */	
	public char getComplexDegree() {
		return kbdJni.getComplexDegree();
	}
	
	/**
	 * 获取输入长度
	 * 
	 * @return 获取已输入字符串的长度
	 */	
	public short getLength() {
		return kbdJni.getLength();
	} 
	
	/**
	 * 获取当前输入框中的文字
	 * 
	 * @return 返回当前输入框中的真实文本
	 */	
	public String getMeasureValue() {
		return kbdJni.getMeasureValue();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId;
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// The layout is resolved by name at runtime, so the host package must contain a layout
		// named vpay_view.
		layoutId = context.getResources().getIdentifier("vpay_view", "layout", context.getPackageName());
		setContentView(layoutId);
		// Runs after setContentView because the view lookups need the inflated layout.
		setUpViews();
	}
	
	@Override
	public void onBackPressed() {
		// Back reports event 0 like the close icon; notifyResult has already dismissed the dialog
		// before the default back handling runs.
		int len = kbdJni.getLength();
		notifyResult(0, len);
		super.onBackPressed();
	}
	
	/**
	 * Each GL callback runs on the GLSurfaceView render thread and is handed straight to the
	 * native keyboard.
	 */
	private GLSurfaceView.Renderer renderer = new GLSurfaceView.Renderer() {

		@Override
		public void onDrawFrame(GL10 gl) {
			kbdJni.drawFrame();
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			kbdJni.surfaceChanged(width, height, 1);
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			kbdJni.surfaceCreated();
		}
		
	};

	/**
	 * Null input returns null without reaching native code, and hashValue below does the same.
	 */
	public String encryptValue(String inValue) {
		if(inValue == null)
			return null;
		else 
			return kbdJni.encryptValue(inValue);
	}
	
	public String hashValue(String inValue) {
		if(inValue == null)
			return null;
		else 
			return kbdJni.hashValue(inValue);
	}
	
	public long getVersion() {
		return kbdJni.getVersion();
	}
	
	@Override
	public void show() {
		// Silently ignored until configure has run.
		if(configured == false)
			return;
		if(clearOnShow == true)
			kbdJni.clear();
		// The first super.show triggers onCreate, so the views exist before the refreshState below
		// redraws the cleared input.
		super.show();
		
		if(clearOnShow == true)
			refreshState();
		
		// One receiver is registered per show(). It is removed 1 s after notifyResult, or on the
		// next show().
		String action = actionPrefix + "_" + kbdJni.handle;
		if(receiver != null)
			LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		receiver = new CEditTextReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);		
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
	}
	
	/**
	 * 获取加密的待校验密码
	 */	
	public String getEncryptedPinCode() {
		return kbdJni.getEncryptedValue();
	} 
	
	public void release() {
		kbdJni.release();
	}
	
	/*接收键盘事件的本地广播*/
	private class CEditTextReceiver extends BroadcastReceiver {
		/**
		 * Last handle read from an intent, or -1 when the intent lacks CKbdHandle.
		 */
		int handle;
		 /**
		  * Fixed when show builds this receiver, from the handle current at that time.
		  */
		 String action = actionPrefix + "_" + kbdJni.handle;
		 @Override
		 public void onReceive(Context context, Intent intent) {
			 if (intent.getAction().equals(action)) {
				 handle = intent.getIntExtra("CKbdHandle", -1);
				 // Intents whose handle differs from this keyboard's are ignored even when the
				 // action string matches.
				 if (handle != kbdJni.getHandle())
					 return;
				 int event = intent.getIntExtra("event", 0);
				 int len = intent.getIntExtra("length", 0);
				 if(callback != null) {
					 // Passes the broadcast action and keyboard name along with the event and
					 // length.
					 callback.onJsCall(broadcastAction, kbdName, event, len);
				 }
			 }
		 }
	 }
	
}
