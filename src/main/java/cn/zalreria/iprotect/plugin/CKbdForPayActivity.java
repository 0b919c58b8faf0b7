/*
 * Shows a payment confirmation screen whose password keyboard is drawn and driven by the native
 * wrapper through four GLSurfaceViews. onCreate builds the keyboard surface first, then fills the
 * payee panels and keyboard options from the intent's JSON extras, then wires the buttons and the
 * mask, overlay and input surfaces. The order matters because the later steps use jniLib and
 * keyboardHeight, which initKeyboard sets. Each touch goes to the native side, and its result
 * decides whether to close with result 0, show a check error or broadcast a state update. Local
 * broadcasts keyed by the native handle carry close commands in and state changes out, and every
 * close path checks the closable flag so it runs once.
 */
package cn.zalreria.iprotect.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Iterator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

public class CKbdForPayActivity extends Activity {
	private CKbdReceiver receiver;
	private Context appContext;
	/**
	 * Starts true and is cleared by the first close; the receiver, both buttons, the back key and
	 * the touch path all check it, so a second close request does nothing.
	 */
	private boolean closable = true;
	private boolean vibratorEnabled;
	/**
	 * Filled from the native library in initKeyboard; index 0 is toasted while a debugger is
	 * attached and index 1 when a touch returns 524289.
	 */
	private String[] messages;
	private int keyboardWidth;
	private int keyboardHeight;
	private int screenWidth;
	private int screenHeight;
	private Vibrator vibrator;
	private CKbdJniLib jniLib;
	/**
	 * Prefix of the incoming close-command action; the native handle is appended, matching the
	 * action that CKeyBoard.close sends.
	 */
	private String keyboardActionPrefix = "CKBD.ACTION_EDIT.HANDLE";
	/**
	 * Prefix of the outgoing state action, also suffixed with the handle so that only the
	 * CKeyBoard bound to the same handle receives it.
	 */
	private String editActionPrefix = "CET.ACTION_EDIT.HANDLE";

	private GLSurfaceView keyboardGlView;
	private GLSurfaceView maskGlView;
	private GLSurfaceView overlayGlView;
	private GLSurfaceView inputGlView;

	/**
	 * Codes for sendStateBroadcast: 1 sends CloseInfo, 2 sends OpenInfo and any other value sends
	 * UpdateInfo.
	 */
	private final short closeCode = 1;
	private final short openCode = 2;
	
	/**
	 * Acts on close commands for this keyboard; it is registered in onStart for the
	 * handle-suffixed action and removed in onDestroy.
	 */
	public class CKbdReceiver extends BroadcastReceiver {
		String closeCommand = "close";
		int handle;
		String command;

		public void onReceive(Context context, Intent intent) {
			// check action
			String actionName = keyboardActionPrefix + "_" + jniLib.handle;
			if (!intent.getAction().equals(actionName)) {
				return;
			}
			// check handle
			handle = intent.getIntExtra("CKbdHandle", -1);
			// Second filter on the handle extra; an intent without the extra reads as -1.
			if (handle != jniLib.getHandle()) {
				return;
			}
			// get command
			command = intent.getStringExtra("CKbdCommand");
            // Only the exact command "close" is acted on; compareTo is called on the extra
            // directly, so the intent must carry a CKbdCommand string.
            if (command.compareTo(closeCommand) == 0){
                // close current kbd
                if (closable) {
                    sendCloseBroadcast(0, 0f, 0f);
                    sendStateBroadcast(closeCode);
                    closable = false;
                    jniLib.closeKeyboard();
                    // Result 3 is also what the close button and the back key give, so the caller
                    // sees the same result for all three.
                    CKbdForPayActivity.this.setResult(3);
                    finish();
                }
            }
        }
	};
	
	private void showDebugMessage()
    {
        if (Debug.isDebuggerConnected()) {
            Toast.makeText(appContext, messages[0],
                    Toast.LENGTH_SHORT).show();
        }
    }
	
	/**
	 * Reads the payInfo JSON to pick which payee panels to show and fill, then passes each
	 * keyParam entry to the native keyboard, then reads the vibration flag. Each JSON block has
	 * its own try, so a missing key or bad JSON ends only that block and leaves its remaining
	 * steps undone.
	 */
	private void loadIntentData() {
		// get json parameter
		try {
			String json = getIntent().getStringExtra("payInfo");
			JSONObject jsonObj = new JSONObject(json);
			View payeeTransView = findViewById(getResources().getIdentifier("layout_payee_trans", "id", getPackageName()));
			View payeePayView = findViewById(getResources().getIdentifier("layout_payee_pay", "id", getPackageName()));
			View payeeLoadView = findViewById(getResources().getIdentifier("layout_payee_load", "id", getPackageName()));
			View payeeCostView = findViewById(getResources().getIdentifier("layout_payee_cost", "id", getPackageName()));
			View payeeInfoView = findViewById(getResources().getIdentifier("layout_payee_info", "id", getPackageName()));
			
			String transPrice = jsonObj.getString("TransPrice");
			TextView textView = (TextView)findViewById(getResources().getIdentifier("trans_price", "id", getPackageName()));
			textView.setText(transPrice);
			
			String accNoStr = jsonObj.getString("PayeeAcNo");
			// Keeps the last four characters, e.g. an account number 6222001234 gives 1234; a
			// value shorter than four characters throws and ends the panel setup.
			String accNoTailStr = accNoStr.substring(accNoStr.length() - 4);
			String payeeType = jsonObj.getString("PayeeType");

			// 充值，只显示交易金额和账号（账号末四位）
			if(payeeType.equals("2")){
				payeePayView.setVisibility(View.GONE);
				payeeTransView.setVisibility(View.GONE);
				payeeCostView.setVisibility(View.GONE);
				payeeInfoView.setVisibility(View.GONE);
				payeeLoadView.setVisibility(View.VISIBLE);
				
				textView = (TextView)findViewById(getResources().getIdentifier("payee_load_acno_tail", "id", getPackageName()));
				textView.setText(accNoTailStr);
			}
			else{	// 普通转账
				payeeLoadView.setVisibility(View.GONE);
				
				textView = (TextView)findViewById(getResources().getIdentifier("payee_acno_tail", "id", getPackageName()));
				textView.setText(accNoTailStr);

				String bankName = jsonObj.getString("BankName");
				textView = (TextView)findViewById(getResources().getIdentifier("payee_bank_name", "id", getPackageName()));
				textView.setText(bankName);

				String payeeName = jsonObj.getString("PayeeName");

				// 转账（显示户名，手续费）
				if(payeeType.equals("0")){
					payeeTransView.setVisibility(View.VISIBLE);
					payeePayView.setVisibility(View.GONE);

					// The cost panel is left as the layout has it here; only the pay branch and
					// the type "2" branch hide it.
					String payeeCost = jsonObj.getString("PayeeCost");

					textView = (TextView)findViewById(getResources().getIdentifier("payee_name_trans", "id", getPackageName()));
					textView.setText(payeeName);

					textView = (TextView)findViewById(getResources().getIdentifier("payee_cost", "id", getPackageName()));
					textView.setText(payeeCost);
				}
				else{	// 缴费
					payeePayView.setVisibility(View.VISIBLE);
					payeeTransView.setVisibility(View.GONE);
					payeeCostView.setVisibility(View.GONE);
					
					textView = (TextView)findViewById(getResources().getIdentifier("payee_name_pay", "id", getPackageName()));
					textView.setText(payeeName);
				}
			}

        } catch (Exception e) {
        	
		}
		
		// get keyParam
		try {
			String json = getIntent().getStringExtra("keyParam");
			JSONObject jsonObj = new JSONObject(json);
			
			Iterator<String> keys = jsonObj.keys();
			while(keys.hasNext()){
				String key = keys.next();
				applyKeyboardOption(key, jsonObj.getString(key));
			}

		} catch (Exception e) {
			
		}
		
		// Runs after keyParam, so the kbdVibrator extra overrides any KEYBOARD_VIBRATOR value set
		// there; a missing extra reads as false.
		Bundle extras = getIntent().getExtras();
		vibratorEnabled = extras.getBoolean("kbdVibrator");
	}
	
	/**
	 * Sizes the keyboard to the full screen width and to zoomScale tenths of the screen height,
	 * e.g. zoomScale 4 on a 2000-pixel-high screen gives 800 pixels. It then creates the native
	 * wrapper and the touchable keyboard surface.
	 */
	private void initKeyboard() {
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm); 
        screenWidth = dm.widthPixels;  
        screenHeight = dm.heightPixels;
        keyboardWidth = screenWidth;
        keyboardHeight = Float.valueOf(CEditTextAttrSet.zoomScale * screenHeight / 10).intValue();
        
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(getResources().getIdentifier("layout_ckbd_for_pay", "id", getPackageName()));
        relativeLayout.setBackgroundColor(Color.TRANSPARENT);
        // The wrapper must exist before loadIntentData and initViews run, since both call into it.
        // It must also exist before onStart builds the receiver's action from its handle.
        jniLib = new CKbdJniLib("KeyboardID4");
    	jniLib.setKeyDisplay((short) 1);
        messages = jniLib.getMessages();
        
        // gl keyboard, fill the area to touch
    	keyboardGlView = new GLSurfaceView(this);
    	keyboardGlView.setBackgroundDrawable(null);
    	keyboardGlView.setRenderer(keyboardRenderer);
        keyboardGlView.setOnTouchListener(touchListener);
        relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        relativeLayout.addView(keyboardGlView, keyboardWidth, keyboardHeight);
        
        // create local broadcast receiver
        receiver = new CKbdReceiver();
	}

	// Closes the keyboard once, telling listeners first, and finishes with the given result.
	private void closeWithResult(int resultCode) {
		if (closable) {
			sendCloseBroadcast(0, 0f, 0f);
			sendStateBroadcast(closeCode);
			closable = false;
			jniLib.closeKeyboard();
			setResult(resultCode);
			finish();
		}
	}

	private void initViews() {
		// The close button finishes with result 3 and the bank-switch button finishes with result
		// 110, both through closeWithResult.
		View btn = findViewById(getResources().getIdentifier("pay_info_close", "id", getPackageName()));
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeWithResult(3);
			}
		});
		
		btn = findViewById(getResources().getIdentifier("pay_bank_switch", "id", getPackageName()));
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeWithResult(110);
			}
		});

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(getResources().getIdentifier("layout_ckbd", "id", getPackageName()));
		relativeLayout.setBackgroundColor(Color.TRANSPARENT);
		
		overlayGlView = new GLSurfaceView(this);
		// set to the highest z order and make it transparent
		overlayGlView.setZOrderOnTop(true);
		// An alpha channel plus the TRANSLUCENT format lets this top-most surface show what lies
		// beneath its transparent parts.
		overlayGlView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		overlayGlView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		// overlayGlView draws through maskRenderer, while maskGlView below draws through
		// overlayRenderer.
		overlayGlView.setRenderer(maskRenderer);
		
		// gl mask, fill the area to touch
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, keyboardHeight / 4);
		maskGlView = new GLSurfaceView(this);
		maskGlView.setZOrderOnTop(true);
		maskGlView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		maskGlView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		maskGlView.setRenderer(overlayRenderer);
		
		// Xiaomi overlay device
		int osVer = android.os.Build.VERSION.SDK_INT;
		String deviceName = android.os.Build.MANUFACTURER;
		if ("Xiaomi".equalsIgnoreCase(deviceName)) {
			if (osVer > 22) {
				relativeLayout.addView(overlayGlView, params);
				overlayGlView.bringToFront();
				relativeLayout.addView(maskGlView, params);
				maskGlView.bringToFront();
			} else {
				relativeLayout.addView(maskGlView, params);
				maskGlView.bringToFront();
				relativeLayout.addView(overlayGlView, params);
				overlayGlView.bringToFront();
			}
		}
			// samsung overlay device
		else if ("samsung".equalsIgnoreCase(deviceName)) {
			relativeLayout.addView(overlayGlView, params);
			overlayGlView.bringToFront();
			relativeLayout.addView(maskGlView, params);
			maskGlView.bringToFront();
		}
		else {
			if(osVer < 19){
				relativeLayout.addView(overlayGlView, params);
				overlayGlView.bringToFront();
				relativeLayout.addView(maskGlView, params);
				maskGlView.bringToFront();
			}
			else{
				relativeLayout.addView(maskGlView, params);
				maskGlView.bringToFront();
				relativeLayout.addView(overlayGlView, params);
				overlayGlView.bringToFront();
			}
		}
		
		// gl input view
		RelativeLayout inputLayout = (RelativeLayout) findViewById(getResources().getIdentifier("layout_pay_info_input", "id", getPackageName()));
		inputGlView = new GLSurfaceView(this);
		inputGlView.setRenderer(inputRenderer);
		// The input surface is a sixth of the keyboard height, e.g. 800 gives 133 pixels, against
		// a quarter (200) for the mask and overlay.
		params.height = keyboardHeight / 6;
		inputLayout.addView(inputGlView, params);
	}
	
	/**
	 * Announces the close under a fixed action with the keyboard's name. The flag is sent as a
	 * decimal string: 0 for user closes and 2 after the input passes the check. Every caller here
	 * sends both event coordinates as zero.
	 */
	private void sendCloseBroadcast(int flag, float x, float y) {
		Intent intent = new Intent();
		intent.setAction("cn.zalreria.iprotect.plugin.ckbd");
		intent.putExtra("CKbdName", jniLib.name);
		intent.putExtra("CKbdInfo", "CloseInfo");
		intent.putExtra("CKbdFlag", String.format("%d", flag));
		intent.putExtra("CKbdEventX", x);
		intent.putExtra("CKbdEventY", y);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	/**
	 * Tells the CKeyBoard bound to the same handle about a state change; the receiver there passes
	 * CloseInfo, OpenInfo or UpdateInfo on to its listener.
	 */
	private void sendStateBroadcast(int code) {
		Intent intent = new Intent();
		String action = editActionPrefix + "_" + jniLib.handle;
		intent.setAction(action);
		intent.putExtra("CKbdHandle", jniLib.handle);
		if (code == closeCode) {
			intent.putExtra("CKbdInfo", "CloseInfo");
		} else if (code == openCode) {
			intent.putExtra("CKbdInfo", "OpenInfo");
		} else {
			intent.putExtra("CKbdInfo", "UpdateInfo");
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	/**
	 * Forwards down, up and move events to the native keyboard and acts on its result. -1 means
	 * nothing more to do, 1 starts an input check, and other values fall through to a state
	 * broadcast.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP
					|| event.getAction() == MotionEvent.ACTION_MOVE) {
				// The native side receives the event before the near-zero coordinate test, so
				// those touches still reach it; only the Java follow-up is skipped.
				int ret = jniLib.handleTouch(event.getAction(), event.getX(), event.getY());
				if (event.getY() < 0.1 || event.getX() < 0.1) {
					// ignore, invalid touch
					return true;
				}

                if (vibratorEnabled && ret != -1) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        // Vibrates for 80 ms, only on press, only when vibration is enabled and
                        // only when the native side did not return -1.
                        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(80);
                    }
                }

				if (ret == -1) {
					return true;
				} else if (ret == 1) {
					// Code 0 or -4 counts as accepted input. Any other code toasts a message
					// picked by code, with a general message for unlisted codes, and the keyboard
					// stays open.
					short code = jniLib.checkInput();
					if(code == 0 || code == -4){
                        // Result 0 with close flag 2 marks a completed entry, unlike the user
                        // closes, which send flag 0 with result 3 or 110.
                        if(closable) {
                        	sendCloseBroadcast(2, 0f, 0f);
                        	sendStateBroadcast(closeCode);
                        	jniLib.closeKeyboard();
                        	setResult(0);
                        	finish();
                        	closable = false;
                        	return true;
                        }
					}
					else{
						String errStr = "";
						if(code == -1){
							errStr = "密码为空，请输入支付密码！";
						}
						else if(code == -2){
							errStr = "密码长度小于最小长度，请输入支付密码！";
						}
						else if(code == -3){
							errStr = "密码内容含有不允许的字符，请重新输入！";
						}
						else if(code == -5){
							errStr = "密码内容在字典过滤中，请重新输入！";
						}
						else if(code == -6){
							errStr = "密码类型不匹配，请重新输入！";
						}
						else{
							errStr = "密码校验异常，请重新输入！";
						}
						Toast.makeText(CKbdForPayActivity.this, errStr,
								Toast.LENGTH_SHORT).show();
						
						// Unlike the other paths, returning false here reports the event as not
						// consumed.
						return false;
					}
				}
				
				if (ret == 524289) {
					Toast.makeText(appContext, messages[1],
							Toast.LENGTH_SHORT).show();
				}

				// ret is passed as the state code, so a ret of 1 (accepted input on a keyboard
				// that is no longer closable) goes out as CloseInfo, 2 as OpenInfo and other
				// values as UpdateInfo.
				showDebugMessage();
				sendStateBroadcast(ret);
			}

			return true;
		}
	};
	
	/**
	 * Each renderer forwards its surface's GL callbacks to the matching native create, resize and
	 * draw calls; these run on that surface's GL thread, not the UI thread.
	 */
	private GLSurfaceView.Renderer keyboardRenderer = new GLSurfaceView.Renderer() {

		@Override
		public void onDrawFrame(GL10 gl) {
			jniLib.drawKeyboard();
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			jniLib.keyboardSurfaceChanged(width, height, 1);
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			jniLib.keyboardSurfaceCreated();
		}
	};

	private GLSurfaceView.Renderer maskRenderer = new GLSurfaceView.Renderer() {

		@Override
		public void onDrawFrame(GL10 gl) {
			jniLib.drawMask(false);
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			jniLib.maskSurfaceChanged(width, height);
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			jniLib.maskSurfaceCreated();
		}
	};

	private GLSurfaceView.Renderer overlayRenderer = new GLSurfaceView.Renderer() {

		@Override
		public void onDrawFrame(GL10 gl) {
			jniLib.drawOverlay();
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			jniLib.overlaySurfaceChanged(width, height);
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			jniLib.overlaySurfaceCreated();
		}
	};
	
	private GLSurfaceView.Renderer inputRenderer = new GLSurfaceView.Renderer() {

		@Override
		public void onDrawFrame(GL10 gl) {
			jniLib.drawInput();
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			jniLib.inputSurfaceChanged(width, height);
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			jniLib.inputSurfaceCreated();
		}
		
	};
	
	/**
	 * Maps one keyParam entry, matched without regard to case, to a native setter. Numeric values
	 * go through Integer.parseInt and then a cast to short, so an out-of-range value wraps, e.g.
	 * 70000 becomes 4464. A non-number throws and ends the whole keyParam loop. The input-view and
	 * mask-char keys are ignored, and so is any unlisted key.
	 */
	private void applyKeyboardOption(String keyStr,Object valObj){
		if (keyStr.equalsIgnoreCase("KEYBOARD_TYPE")) {
    		short type = (short) Integer.parseInt(valObj.toString());
    		jniLib.setType(type);
    	}
    	else if (keyStr.equalsIgnoreCase("KEYBOARD_STYLE")) {
    		short style = (short) Integer.parseInt(valObj.toString());
    		jniLib.setStyle(style);
    	}
    	else if (keyStr.equalsIgnoreCase("KEYBOARD_INPUT_VIEW")) {
    		// ignored
    	}
    	else if (keyStr.equalsIgnoreCase("KEYBOARD_MASK_CHAR")) {
    		// ignored
    	}
    	else if (keyStr.equalsIgnoreCase("KEYBOARD_MODE")) {
    		short mode = (short) Integer.parseInt(valObj.toString());
			jniLib.setMode(mode);
		}
    	else if (keyStr.equalsIgnoreCase("KEYBOARD_ACCEPTS")) {
    		String accepts = valObj.toString();
			jniLib.setAccepts(accepts);
		}
    	else if (keyStr.equalsIgnoreCase("KEYBOARD_MINLENGTH")) {
    		short minLength = (short) Integer.parseInt(valObj.toString());
			jniLib.setMinLength(minLength);
		}
    	else if (keyStr.equalsIgnoreCase("KEYBOARD_MAXLENGTH")) {
    		short maxLength = (short) Integer.parseInt(valObj.toString());
			jniLib.setMaxLength(maxLength);
		}
    	else if (keyStr.equalsIgnoreCase("KEYBOARD_KEY_RANDOM")) {
    		boolean random = Boolean.parseBoolean(valObj.toString());
			jniLib.setRandom(random);
		}
    	else if (keyStr.equalsIgnoreCase("KEYBOARD_KEY_RANDOM_TYPE")) {
    		// Short.parseShort throws on out-of-range values instead of wrapping them like the
    		// other numeric keys.
    		short randomType = Short.parseShort(valObj.toString());
			jniLib.setRandomType(randomType);
		}
    	else if (keyStr.equalsIgnoreCase("KEYBOARD_VIBRATOR")) {
    		// Overridden afterwards by the kbdVibrator extra in loadIntentData.
    		vibratorEnabled = Boolean.parseBoolean(valObj.toString());
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// hide title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the
        // password is entered.
        if (Build.VERSION.SDK_INT > 10) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}

        // get APP context
        appContext = getApplicationContext();
        
        // The layout and every view id below are looked up by name at run time, so they must exist
        // in the app's resources.
        setContentView(getResources().getIdentifier("act_ckbd_for_pay", "layout", getPackageName()));
        
        initKeyboard();
        loadIntentData();
        initViews();
	}

	@Override
	public void onDestroy() {
		// Removes the receiver that onStart registered.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Consumes every key by returning true; back closes once with result 3, and other keys do
	 * nothing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// handle back key
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closable) {
                // close current kbd
                sendCloseBroadcast(0, 0f, 0f);
                sendStateBroadcast(closeCode);
                closable = false;
                jniLib.closeKeyboard();
                setResult(3);
                finish();
            }
		}

		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each GL surface is paused and resumed with the activity so its render thread stops and
		// its GL context can be rebuilt.
		keyboardGlView.onPause();
		maskGlView.onPause();
		overlayGlView.onPause();
		inputGlView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		keyboardGlView.onResume();
		maskGlView.onResume();
		overlayGlView.onResume();
		inputGlView.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();

		// The action carries the native handle, so only close commands for this keyboard instance
		// are delivered.
		String actionName = keyboardActionPrefix + "_" + jniLib.handle;
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(actionName);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
	}
}
