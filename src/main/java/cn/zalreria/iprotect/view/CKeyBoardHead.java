/*
 * Draws the keyboard on a GL surface through its own CKbdJniLib and turns taps in a right-hand
 * strip into a finish action. The renderer sets up the native renderer, passes size changes on and
 * draws each frame. Touches outside the finish strip go to GLSurfaceView's normal handling.
 */
package cn.zalreria.iprotect.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import cn.zalreria.iprotect.plugin.CKbdJniLib;
import cn.zalreria.iprotect.service.CKeyBoardFinishCallBack;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CKeyBoardHead extends GLSurfaceView {
	
	private Context context;

	public int kbdId = -1;
	
	public String kbdName = "ZalreRiaDefault";
	
	private short mode,subMode;
	
	/**
	 *键盘缓存控件对象。
	 */
	private CKbdJniLib jniLib = null;

	private CEditTextView editView;
	
	private CKeyBoardFinishCallBack finishCallBack;
	
	private CKeyBoardSet keyBoard;
	
	private boolean rendered = false;

	public CKeyBoardHead(Context context) {
		super(context);

		initView(context);
	}

	/**
	 * 继承至GLSurfaceView的开发商自定义控件优化在此实现。
	 * @param  context Android Context对象。
	 */
	private void initView(Context context) {
		this.context = context;
		// Draws on top with an 8-bit RGBA, 16-bit depth config and a translucent surface so the
		// keys show over the layout.
		setZOrderOnTop(true);
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		jniLib = new CKbdJniLib(kbdName);
		kbdId = jniLib.kbdId;
		setRenderer(new CKeyBoardRenderer());
	}
	


	public CKeyBoardHead(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

    private Vibrator vibrator = null;

    private float getFinishPosition() {
    	WindowManager manage = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics ();
		manage.getDefaultDisplay().getMetrics(outMetrics);
		// The finish strip starts at 85% of the display width, e.g. 918 px on a 1080 px-wide
		// screen.
		float fnlPosition = outMetrics.widthPixels * (float)8.5 / 10;
		return fnlPosition;
    }

	@Override
	public boolean onTouchEvent(MotionEvent e) {

		float fnlPosition = getFinishPosition();

		// Only modes 120 and 70 have a finish strip; in mode 70 with subMode 2 the strip acts as
		// ordinary keys.
		if(mode==120||mode==70) {
			if(mode==120) {
				if(e.getX() < fnlPosition) return super.onTouchEvent(e);
			} else
			if(mode==70) {
				if(e.getX() < fnlPosition) return super.onTouchEvent(e);
				if(subMode==2) 
					return super.onTouchEvent(e);
			}

			// A press in the strip vibrates for 40 ms when a vibrator is set and consumes the
			// event.
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				if(vibrator!=null) {
					vibrator.vibrate(40);
				}
				return true;
			} else
			if (e.getAction() == MotionEvent.ACTION_UP) {

				// Release closes through the edit view or the keyboard set, unless a finish
				// callback returns false. The callback is then cleared, so it fires once.
				if(editView!=null) {
					if(finishCallBack!=null) {
						if(true == finishCallBack.onFinish())
							editView.closeKeyboard();
					} else {
						editView.closeKeyboard();
					}
				} else {
					if(finishCallBack!=null) {
						if(true == finishCallBack.onFinish())
							keyBoard.dismiss();
					} else {
						keyBoard.dismiss();
					}
				}
				
				finishCallBack = null;
				
				return true;
	    	}

		} else {
			return super.onTouchEvent(e);
		}

		return super.onTouchEvent(e);
	}
	
	class CKeyBoardRenderer implements Renderer {
				
		@Override
	    public void onDrawFrame(GL10 gl) {
	    	// Makes sure the native renderer is set up before drawing; onSurfaceCreated also sets
	    	// it up for each new surface.
	    	if (!rendered) {
	    		jniLib.initRenderer();
	    		rendered = true;
	    	}
	    	
    		jniLib.drawFrame(false);
	    }
	
		@Override
	    public void onSurfaceChanged(GL10 gl, int width, int height) {
	    	jniLib.resizeSurface(width, height);
	    }
	
		@Override
	    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	    	jniLib.initRenderer();
	    	rendered = true;
	    }
	}

}
