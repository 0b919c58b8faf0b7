/*
 * Runs a secure on-screen keyboard as a full-window Activity whose drawing and key logic sit
 * behind jniLib. onCreate builds the root layout, reads the launch extras (which creates jniLib
 * and sizes the keyboard), then stacks a main GLSurfaceView at the bottom with a strip above it
 * holding a middle and a top GLSurfaceView; each surface's renderer forwards its GL callbacks to
 * jniLib. Touches on the main surface go to jniLib.handleTouch, whose result drives vibration,
 * toasts and local broadcasts, while taps outside the keyboard close it. Paths that finish the
 * Activity clear the shared finishable flag so no later event repeats the close, and CKbdReceiver
 * lets another component close the keyboard by handle.
 */
package cn.zalreria.iprotect.plugin;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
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
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// 软键盘Activity
public class CKbdActivity extends Activity {
	/**
	 * Application context set in onCreate and used for every toast.
	 */
	private Context appContext;

	/**
	 * Set as the content view before readExtras runs, because initOverlayViews already changes its
	 * background.
	 */
	private RelativeLayout rootLayout;		// 根布局
	/**
	 * Bottom-aligned in the root; its id is the anchor that places bottomLayout above it.
	 */
	private RelativeLayout keyboardLayout;	// 主布局
	/**
	 * Strip of height keyboardHeight/4 sitting directly above keyboardLayout.
	 */
	private RelativeLayout bottomLayout;	// 底边布局
	private GLSurfaceView mainSurface;		// OpenGLES主渲染窗口
	private GLSurfaceView middleSurface;	// OpenGLES中间层渲染窗口
	private GLSurfaceView topSurface;		// OpenGLES顶层渲染窗口
	
	/**
	 * Created in readExtras; every listener, renderer and broadcast reads it, so none of them may
	 * run before readExtras.
	 */
	private CKbdJniLib jniLib;				// 加密键盘实现库接口类
	/**
	 * 1 when screenWidth < screenHeight, else 0; passed to jniLib when the main surface changes
	 * size.
	 */
	private int orientation;				// 软键盘方向
	private int screenWidth;				// 屏幕宽度
	private int screenHeight;				// 屏幕高度
	/**
	 * Pixel height of mainSurface; also sets the strip height and the tap thresholds in
	 * topTouchListener.
	 */
	private int keyboardHeight;				// 键盘高度
	/**
	 * Width given to mainSurface: screenWidth, except in landscape with zoomOut, where it is
	 * scaled by zoomScaleX.
	 */
	private int viewWidth;
	private short softkbdType;				// 软键盘种类
	private short softkbdView;				// 软件盘样式
	/**
	 * 0 makes key results 1 and 2 finish the Activity; any other value only broadcasts them.
	 */
	private short finishMode;				// 软键盘退出方式
	private short kbdStyle;					// 软键盘样式
	/**
	 * Filled from jniLib.getMessages(); index 0 is shown under a debugger, index 1 for touch
	 * result 524289.
	 */
	private String[] messages;				// 提示信息
	/**
	 * Incoming command action is this prefix plus "_" plus jniLib.handle; registered in onStart
	 * and checked again in CKbdReceiver.
	 */
	private String ckbdActionPrefix = "CKBD.ACTION_EDIT.HANDLE";
	/**
	 * Outgoing state broadcasts append "_" and the handle, so a listener can filter on one
	 * keyboard instance.
	 */
	private String cetActionPrefix = "CET.ACTION_EDIT.HANDLE";
	private CKbdReceiver receiver;			// 本地接收广播信息类
	
	private Vibrator vibrator;				// 触屏震动接口
	private boolean vibrateEnabled;			// 按键震动
	
	private final short codeOne = 1;
	private final short codeTwo = 2;
	private final int topLayoutId = 0x00010001;
	private final int middleLayoutId = 0x00010002;
	/**
	 * keyboardLayoutId is the one these ids are referenced by, through the ABOVE rule in onCreate.
	 */
	private final int keyboardLayoutId = 0x00010003;
	
	// 软键盘退出标识
	private boolean finishable = true;
	
	// 是否弹出放大键位
	private boolean popMode = true;
	
	// 软键盘是否缩放
	private boolean zoomOut = false;
	
	// 缩小的比例
	private float zoomScaleX = 0.6666667f;
	/**
	 * readExtras overwrites both scales from the extras; Bundle.getFloat yields 0f for a missing
	 * key.
	 */
	private float zoomScaleY = 0.6666667f;
	
	// 软件盘切换到后台时缓存清理
	private boolean clearOnPause = true;
	
	// 根布局触屏响应
	private View.OnTouchListener topTouchListener = new View.OnTouchListener() {  
        @Override  
        public boolean onTouch(View v, MotionEvent event) { 
            // Only ACTION_UP acts. The threshold is a line above the keyboard: keyboardHeight is
            // divided by 4 as an int first, so with height 800 and screenHeight 2000 it is
            // 2000-800-60=1140 for softkbdView 0 and 2000-800-260=940 otherwise.
            if (event.getAction() == MotionEvent.ACTION_UP) { 
            	float keyboardThresholdY;
            	if (softkbdView == 0) { 
            		keyboardThresholdY = screenHeight - keyboardHeight - (float)(keyboardHeight/4) * (float)0.3;
            	} else {
            		keyboardThresholdY = screenHeight - keyboardHeight - (float)(keyboardHeight/4) * (float)1.3;
            	}
            	
                // 键盘布局
                if (kbdStyle == 0x78 || kbdStyle == 0x46) {
                	// For the two matched styles, an up in the band between the threshold and the
                	// keyboard top is swallowed in its left 80% and closes the keyboard in its
                	// right 20%.
                	float keyboardLayoutThresholdY = screenHeight - keyboardHeight;
                	if (event.getY() < keyboardLayoutThresholdY && event.getY() > keyboardThresholdY) {
                		// 判断是点击右上角退出界面
                		if (event.getX() < screenWidth * 0.8f) {
                			return true;
                		} else if (finishable) {
                			jniLib.closeKeyboard();
                	    	CKbdActivity.this.finish();
                    		broadcastClose(1, event.getX(), event.getY());
                        	broadcastState(1);
                			finishable = false;
                		}
                	}
                }

                // Ups on the strip or the keyboard itself are consumed without closing.
                if (event.getY() > keyboardThresholdY) {
                	return true;
                }
                
                // Any other up above the threshold closes: native close, finish, a flag-1 close
                // broadcast carrying the tap point, then state 1.
                if (finishable) {
                	jniLib.closeKeyboard();
                	CKbdActivity.this.finish();
                	broadcastClose(1, event.getX(), event.getY());
                	broadcastState(1);
					finishable = false;
				}
            }
			return true;
        }  
    };  
    
	// 软键盘主布局触屏响应
	private View.OnTouchListener surfaceTouchListener = new View.OnTouchListener() {  
        @Override  
        public boolean onTouch(View v, MotionEvent event) {  
        	if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
        		// Down, up and move are all passed to the native side first; coordinates are
        		// relative to mainSurface.
        		int nResult = jniLib.handleTouch(event.getAction(), event.getX(), event.getY());  
                // Touches within 0.1 px of the left or top edge stop after handleTouch, so they
                // neither vibrate nor broadcast.
                if (event.getY() < 0.1 || event.getX() < 0.1) {
                	return true;
                }
                
                // 键盘震动
                if (vibrateEnabled && nResult != -1) {
                	if (event.getAction() == MotionEvent.ACTION_DOWN) {
                		// The vibrator is fetched again on every down and buzzes for 60 ms.
                		vibrator = (Vibrator)getSystemService(VIBRATOR_SERVICE);  
                		vibrator.vibrate(60);
                	}
                }
                
                // A result of -1 ends handling here, and a state broadcast is sent only when
                // jniLib.getInputLength() returns 0.
                if (nResult == -1) {
                	if (jniLib.getInputLength() == 0) {
                		broadcastState(nResult);
					}
                	return true; 
                }
                
                // Result 1 sends close flag 2 and result 2 sends flag 3, both with state 1. Only
                // finishMode 0 finishes; otherwise control falls through, so broadcastState below
                // sends CloseInfo again for 1 and OpenInfo for 2.
                if (nResult == 1 && finishable) {
                	broadcastClose(2, 0, 0);
                	broadcastState(1);
                	if (finishMode == 0) {
                		jniLib.closeKeyboard();
                    	CKbdActivity.this.finish();
    					finishable = false;
    					return true;
                	}
                }
                
                if (nResult == 2 && finishable) {
                	broadcastClose(3, 0, 0);
                	broadcastState(1);
                	if (finishMode == 0) {
                    	jniLib.closeKeyboard();
                    	CKbdActivity.this.finish();
    					finishable = false;
    					return true;
                	}
                }
                
                // Handling continues after the toast, so this result is still broadcast below.
                if (nResult == 524289) {
                	Toast.makeText(appContext, messages[1], Toast.LENGTH_SHORT).show();
                }
                
                showDebugToast();
            	// broadcastState maps 1 to CloseInfo, 2 to OpenInfo and every other result to
            	// UpdateInfo; broadcastUpdate then goes out on the shared plugin action.
            	broadcastState(nResult);
            	broadcastUpdate();
            }
        	
        	drainEvents();
        	
        	// Returning true consumes the event, so later moves and ups reach this listener.
        	return true;
        }  
    }; 
	
	// 主界面渲染器
	private  GLSurfaceView.Renderer mainRenderer = new GLSurfaceView.Renderer() {
        // These callbacks run on the GLSurfaceView render thread, not the UI thread.
        @Override
        public void onDrawFrame(GL10 gl) { 
        	jniLib.drawKeyboard();
        }
        
        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {   
        	// orientation is read here, so a change in onConfigurationChanged reaches jniLib only
        	// at the next surface size change.
        	jniLib.keyboardSurfaceChanged(width, height, orientation);
            startRefreshThread(); 
        }
        
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) { 
        	jniLib.keyboardSurfaceCreated();
           
        }
    };	
    
	// 中间层渲染器
	private GLSurfaceView.Renderer overlayRenderer = new GLSurfaceView.Renderer() {
        @Override
        public void onDrawFrame(GL10 gl) { 
        	// The mask is drawn with false when softkbdView is 0, the case whose middle surface
        	// gets a translucent RGBA8888 config.
        	if (softkbdView == 0) {
        		jniLib.drawMask(false);
        	} else {
        		jniLib.drawMask(true);
        	}	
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
    
	// 顶层渲染器
	private GLSurfaceView.Renderer topRenderer = new GLSurfaceView.Renderer() {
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
    
    /**
     * A no-argument Handler binds to the looper of the thread constructing the Activity, the main
     * thread, so invalidate runs there even when the refresh thread posts.
     */
    private Handler refreshHandler = new Handler() {
    	@Override  
        public void handleMessage(Message msg) {  
    		// 10001 is the what value sent by startRefreshThread; other messages are ignored.
    		if(msg.what == 10001) {  
                mainSurface.invalidate();
            }    
        }
    };
    
    // 判断本应用进程是否不在前台
    public static boolean isAppBackground(Context context) {  
        // Finds this package's process by name and reports it as background unless its importance
        // is IMPORTANCE_FOREGROUND; if the process is not listed, returns false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
        List<RunningAppProcessInfo> list = am.getRunningAppProcesses();  
        for (RunningAppProcessInfo runningProcess : list) {  
            if (runningProcess.processName.equals(context.getPackageName())) {  
                return runningProcess.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND;  
            }  
        }  
        
        return false;  
    }
	
    // 从Intent中读取配置信息
	private void readExtras() {
		Intent intent = getIntent();
		Bundle mExtras = intent.getExtras();									// 接收extras
		
		vibrateEnabled = mExtras.getBoolean("kbdVibrator");						// 获取键盘震动标志
		softkbdView = mExtras.getShort("softkbdView");							// 获取软键盘样式
		softkbdType = mExtras.getShort("softkbdType");							// 获取软键盘种类
		finishMode = mExtras.getShort("finishMode");							// 获取软键盘退出方式	
		// popMode is only ever cleared, so a false set by checkDeviceQuirks survives; a missing
		// extra reads false and clears it too.
		if (!mExtras.getBoolean("popMode")) {									// 获取是否弹出放大键盘
			popMode = false;
		}  
		zoomOut = mExtras.getBoolean("isZoomOut");								// 获取软键盘是否缩放
		zoomScaleX = mExtras.getFloat("zoomOutScaleX");							// 获取软键盘缩放比例
		zoomScaleY = mExtras.getFloat("zoomOutScaleY");							// 获取软键盘缩放比例
		clearOnPause = mExtras.getBoolean("clearWhenOnPause");					// 软件盘切换到后台时缓存清理
		
		String cEditTextName = getIntent().getExtras().getString("cEditTextName");
		jniLib = new CKbdJniLib(cEditTextName);
		// Writes static CEditTextAttrSet values shared by every instance; types 1 and 2 set
		// aspectRatio, any other type sets zoomScale and leaves aspectRatio unchanged.
		switch (jniLib.getLayoutType()) {
		case 2:
			CEditTextAttrSet.aspectRatio = 0.6429f;
			break;
		case 1:
			CEditTextAttrSet.aspectRatio = 0.6818f;
			break;
		default:
			CEditTextAttrSet.zoomScale = 0.5625f;
			break;
		}
		
		// 设置屏幕宽高
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		viewWidth = screenWidth;
		
		// 按纵向还是横向设置键盘高度
		if (screenWidth < screenHeight) {
			orientation = 1;
			keyboardHeight = (int) (screenWidth*4/10/CEditTextAttrSet.aspectRatio);
		} else {
			orientation = 0;
			// Landscape example: height 1080 gives 540; with zoomOut and scale 0.6666667 that
			// becomes 360, and width 2340 becomes 1560.
			keyboardHeight = screenHeight/2;
			
			// 全尺寸键盘缩小显示
			if (zoomOut) {
				keyboardHeight = (int)(keyboardHeight*zoomScaleY);
				viewWidth = (int)(viewWidth*zoomScaleX);
			}
		}
		
		// Read last; topTouchListener compares it against two style codes.
		kbdStyle = jniLib.getCurrentStyle();
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void initMainSurface() {
		// 创建一个Layout用来管理Surface中需要显示的OpenGL ES 2D绘制内容
		keyboardLayout = new RelativeLayout(this);
		keyboardLayout.setId(keyboardLayoutId);
		keyboardLayout.setBackgroundColor(Color.TRANSPARENT);
		messages = jniLib.getMessages();
		
		jniLib.setPopMode(popMode);
		// Landscape with a nonzero keyboard type forces layout mode 0 before the surface first
		// renders.
		if (orientation == 0 && softkbdType != 0) {
			jniLib.setLayoutMode((short) 0);
		}
		
		// 初始化图标绘制Surface
		mainSurface = new GLSurfaceView(this);
		// setSecure is only called above JELLY_BEAN_MR1, keeping the surface out of screenshots
		// and non-secure displays.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mainSurface.setSecure(true);
		}
		mainSurface.setBackgroundDrawable(null);
		mainSurface.setRenderer(mainRenderer);
		
		keyboardLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		// Sized viewWidth by keyboardHeight and centered, so a zoomed-out keyboard sits in the
		// middle.
		keyboardLayout.addView(mainSurface, viewWidth, keyboardHeight);

		// 初始化本地广播
		receiver = new CKbdReceiver();
	}
	
	/**
	 * 创建键盘上方的叠加层View
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void initOverlayViews() {
		// Needs rootLayout and keyboardHeight already set, so it must follow initRootLayout and
		// readExtras.
		bottomLayout = new RelativeLayout(this);
		bottomLayout.setId(middleLayoutId);
		
		if (softkbdView == 0) {
			bottomLayout.setBackgroundColor(Color.TRANSPARENT);
		}
		
		// 创建一个Layout用来管理Surface中需要显示的OpenGL ES 2D绘制内容
		FrameLayout frameLayout = new FrameLayout(this);
		// Example: keyboardHeight 633 gives a strip 158 px tall.
		FrameLayout.LayoutParams frameLayoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight/4);
		bottomLayout.addView(frameLayout, frameLayoutParam);

		if (softkbdView == 0 && softkbdType == 0) {
			LinearLayout topLineLayout = new LinearLayout(this);
			topLineLayout.setBackgroundColor(Color.rgb(212,215,218));
			
			// 底部分隔线，横屏时更粗
			int topLineThickness = keyboardHeight/50;
			if (orientation == 0) {
				topLineThickness = keyboardHeight/32;
			}
			RelativeLayout.LayoutParams topLineParam=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, topLineThickness);
			topLineParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			
			RelativeLayout topLayout = new RelativeLayout(this);
			topLayout.addView(topLineLayout, topLineParam);
			frameLayout.addView(topLayout);
		}
		
		if (softkbdView == 0) {
			// Fully transparent for softkbdView 0; alpha 120 black otherwise, dimming the content
			// behind.
			rootLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
		} else {
			rootLayout.setBackgroundColor(Color.argb(120, 0, 0, 0));
		}
		// 创建中间层Surface
		middleSurface = new GLSurfaceView(this);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
			middleSurface.setSecure(true);
		}
		// Only for softkbdView 0 does the middle surface get an alpha channel, letting the mask
		// blend with what is behind it.
		if (softkbdView == 0) {
			middleSurface.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
			middleSurface.getHolder().setFormat(PixelFormat.TRANSLUCENT);	
		}
		middleSurface.setRenderer(overlayRenderer);
		FrameLayout.LayoutParams middleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		frameLayout.addView(middleSurface,middleParams);
		
		// 创建顶层Surface
		topSurface = new GLSurfaceView(this);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
			topSurface.setSecure(true);
		}
		// setZOrderOnTop puts this surface above the window, so the overlay draws over the middle
		// surface.
		topSurface.setZOrderOnTop(true);
		topSurface.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		topSurface.getHolder().setFormat(PixelFormat.TRANSLUCENT);		
		topSurface.setRenderer(topRenderer);
		topSurface.bringToFront();
		
		FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		frameLayout.addView(topSurface,topParams);
		topSurface.bringToFront();
	}

	// 在旧版本系统上以递增间隔多次刷新主界面
	private void startRefreshThread() {
		// Runs only on API 18 and below. The interval doubles from 10 ms (10, 20, 40, 80, 160) and
		// stops at 320, so five refresh messages are sent; a step sleeps only while elapsed time
		// since start is under the interval minus 5.
		if (Build.VERSION.SDK_INT <= 18) {
			new Thread(new Runnable() {
				public void run()
				{
					long tStartT = System.currentTimeMillis();
					long tSilenceT = 10;
					
					while (tSilenceT < 300) {
						if (System.currentTimeMillis() - tStartT < tSilenceT-5) {
							try {
								Thread.sleep(tSilenceT);
							} catch (InterruptedException e) {
								
							}
						}
						
						tSilenceT += tSilenceT;
						refreshHandler.sendEmptyMessage(10001);  
					}
				}
			}).start();
		}
    }
	
	/**
	 * 初始化根布局
	 */
	private void initRootLayout() {
		// Bottom gravity keeps its children at the screen bottom.
		rootLayout = new RelativeLayout(this);
		rootLayout.setId(topLayoutId);
		rootLayout.setGravity(Gravity.BOTTOM);
		rootLayout.setBackgroundColor(Color.TRANSPARENT);
	}
	
	/**
	* 发送关闭信息
	* @param flag 关闭来源标识
	*/
	private void broadcastClose(int flag, float eventX, float eventY) {
		// Flags: 0 back key or close command, 1 tap outside, 2 key result 1, 3 key result 2. The
		// flag goes as a decimal string; coordinates are 0 except for flag 1.
		Intent intent = new Intent();
		intent.setAction("cn.zalreria.iprotect.plugin.ckbd");
		intent.putExtra("CKbdName", jniLib.name);
		intent.putExtra("CKbdInfo", "CloseInfo");
		intent.putExtra("CKbdFlag", String.format("%d", flag));	
		intent.putExtra("CKbdEventX", eventX);
		intent.putExtra("CKbdEventY", eventY);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	/**
	* 发送打开信息
	*/
	private void broadcastOpen() {
		// Sent once, at the end of onCreate.
		Intent intent = new Intent();
		intent.setAction("cn.zalreria.iprotect.plugin.ckbd");
		intent.putExtra("CKbdName", jniLib.name);
		intent.putExtra("CKbdInfo", "OpenInfo");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	/**
	* 发送更新信息
	*/
	private void broadcastUpdate() {
		Intent intent = new Intent();
		intent.setAction("cn.zalreria.iprotect.plugin.ckbd");
		intent.putExtra("CKbdName", jniLib.name);
		intent.putExtra("CKbdInfo", "UpdateInfo");
		intent.putExtra("CKbdFlag", String.format("%d", 0));	// flag占位用
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	/**
	* 发送状态
	*/
	private void broadcastState(int state) {
		// Addressed by handle in both the action and the CKbdHandle extra, unlike the plugin-wide
		// action used by the other broadcasts.
		Intent intent = new Intent();
		intent.setAction(cetActionPrefix+"_"+jniLib.handle);
		intent.putExtra("CKbdHandle", jniLib.handle);
		
		if (state == 1) {
			intent.putExtra("CKbdInfo", "CloseInfo");
		} else if (state == 2) {
			intent.putExtra("CKbdInfo", "OpenInfo");
		} else {
			intent.putExtra("CKbdInfo", "UpdateInfo");
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	/**
	 * Called after every main-surface touch and once at the end of onCreate.
	 */
	private void drainEvents() {
		// The loop body is empty. Only the jniLib.getInputLength() call, made again on every test, has effect.
		for (int i = 0; i < jniLib.getInputLength(); i++) {
		}
	}
		
	/** 
	 * 在调试状态下显示提示信息
	 */
	private void showDebugToast() {
		// Needs messages, so it may only run after initMainSurface.
		if (Debug.isDebuggerConnected()) {
			Toast.makeText(appContext, messages[0], Toast.LENGTH_SHORT).show();
		}
	}
	
	/** 
	 * Meizu M9 低版本系统上关闭弹出模式
	 */
	private void checkDeviceQuirks() {
		// Compares the model string; runs before readExtras, which can only clear popMode further.
		String strBrandName = android.os.Build.MODEL;
		int nSDKLevel = android.os.Build.VERSION.SDK_INT;
		if (strBrandName.equals("meizu_m9") && nSDKLevel <= 8) {
			popMode  = false;
		} 
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		
		switch (jniLib.getLayoutType()) {
		case 2:
			CEditTextAttrSet.aspectRatio = 0.6429f;
			break;
		case 1:
			CEditTextAttrSet.aspectRatio = 0.6818f;
			break;
		default:
			CEditTextAttrSet.zoomScale = 0.5625f;
			break;
		}
		
		// The local is copied into the field below, so the touch thresholds use the new
		// keyboardHeight.
		int keyboardHeight;
		if (screenWidth < screenHeight) {
			orientation = 1;
			// Portrait uses viewWidth saved in readExtras, not the new screenWidth.
			keyboardHeight = (int)(viewWidth*4/10/CEditTextAttrSet.aspectRatio);		
			if (softkbdView == 0) {
				rootLayout.setBackgroundColor(Color.argb(10, 0, 0, 0));
			} else {
				rootLayout.setBackgroundColor(Color.argb(120, 0, 0, 0));
			}
		} else {
			orientation = 0;
			bottomLayout.setVisibility(View.VISIBLE);
			rootLayout.setBackgroundColor(Color.argb(120, 0, 0, 0));
			// Example with zoomScale 0.5625 and height 1080: 1080*0.5625/8 = 75.94, truncated to
			// 75.
			keyboardHeight = Float.valueOf(screenHeight*CEditTextAttrSet.zoomScale/8.0f).intValue();
		}
		
		this.keyboardHeight = keyboardHeight;
		// New params are screenWidth wide, replacing viewWidth, and carry no layout rules.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, keyboardHeight);
		mainSurface.setLayoutParams(params);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// FLAG_SECURE keeps the window out of screenshots; requestWindowFeature must come before
		// setContentView.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		}
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		
		super.onCreate(savedInstanceState);
		appContext = this.getApplicationContext();
		
		// Runs before readExtras, whose popMode extra can only clear the flag further.
		checkDeviceQuirks();
		
		// 初始化根布局
		initRootLayout();
		// 设置软键盘的组成
		setContentView(rootLayout);
		// 根据Intent参数配置字段属性
		readExtras();
		// 初始化主界面SurfaceView
		initMainSurface();
		// 初始化中间层和顶层Surface
		initOverlayViews();
		
		// 设置根布局各部分的相对位置
		RelativeLayout.LayoutParams keyboardLayoutParam=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		// Keyboard pinned to the bottom, strip placed above it by the keyboardLayoutId rule.
		keyboardLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout.LayoutParams buttonLayoutParam=new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParam.addRule(RelativeLayout.ABOVE, keyboardLayoutId);
        
		rootLayout.addView(keyboardLayout, keyboardLayoutParam);
        rootLayout.addView(bottomLayout, buttonLayoutParam);
		
        // 设置主布局以及层布子节点的触屏响应操作
		rootLayout.setOnTouchListener(topTouchListener);
		// mainSurface's listener always returns true, so touches starting on it never reach
		// topTouchListener; touches elsewhere, the strip included, can.
		mainSurface.setOnTouchListener(surfaceTouchListener);
        
		drainEvents();
		
		// State 2 maps to OpenInfo for handle-specific listeners.
		broadcastOpen();
		broadcastState(2);
	}

	@Override
	public void onDestroy() {
		// Drops the registration made in onStart.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	// 后退键响应
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent e) {        
	    // Same close as the other paths, with flag 0; returning true for every key keeps all keys,
	    // not just back, from default handling.
	    if (keyCode == KeyEvent.KEYCODE_BACK && finishable) {
	    	broadcastClose(0, 0, 0);
	    	broadcastState(1);
			finishable = false;
	    	jniLib.closeKeyboard();
	    	this.finish();
	    }
	    return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pauses each surface's GL thread along with the Activity; onResume restarts them.
		mainSurface.onPause();
		middleSurface.onPause();
		topSurface.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mainSurface.onResume();
		middleSurface.onResume();
		topSurface.onResume();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter();
		// Listens only for this keyboard's handle.
		intentFilter.addAction(ckbdActionPrefix+"_"+jniLib.handle);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver,intentFilter);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Native input is cleared only when the whole process leaves the foreground and
		// clearOnPause is set; state 0 goes out as UpdateInfo.
		if (isAppBackground(getApplicationContext()) && clearOnPause) {
			this.jniLib.clear();
			broadcastState(0);
		}
	}
	
	/**
	 * 软键盘本地广播
	 */
	public class CKbdReceiver extends BroadcastReceiver {	
		/**
		 * Holds the last received handle and command.
		 */
		int handleId;
		String commandName;
		String closeCommand = "close";
	
		@Override
		public void onReceive(Context context, Intent intent) {
			// Rebuilds the registered action and ignores any other.
			String filterName = ckbdActionPrefix+"_"+jniLib.handle;
			if (intent.getAction().equals(filterName)) {
				handleId = intent.getIntExtra("CKbdHandle", -1);
				// The handle is compared with jniLib.getHandle(), not with the jniLib.handle used in the
				// action. A missing extra reads as -1.
				if(handleId != jniLib.getHandle()) {
					return;
				}
				
				// Only the exact command "close" acts, and only while finishable; it closes with
				// flag 0 like the back key.
				commandName = intent.getStringExtra("CKbdCommand");
				if (commandName.compareTo(closeCommand) == 0 && finishable) {
					broadcastClose(0, 0, 0);
					broadcastState(1);
					jniLib.closeKeyboard();
					CKbdActivity.this.finish();
					finishable = false;
				}
			}
		}
	}
}
