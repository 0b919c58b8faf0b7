/*
 * Activity that collects a six-character PIN on a native-backed keyboard drawn with OpenGL,
 * alongside a row of six circles. onCreate hides the title, marks the window secure on API levels
 * above 10 so its content stays out of screenshots and non-secure displays, and inflates a layout
 * looked up by name. It then builds the keyboard and the circle row. The keyboard object exists
 * before its GL surface is attached, because the renderer's callbacks run on the GL thread and
 * call straight into it.
 */
package cn.zalreria.iprotect.pay;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.zalreria.iprotect.plugin.CKbdJniLib;

import com.google.android.material.R;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CPayActivity extends Activity {
    private Context appContext;
    private CKbdJniLib keyboard;
    private GLSurfaceView glSurfaceView;
    private CPayCircleEdit circleEdit;

    private final int firstRequestCode = 0x10001;
    private final int secondRequestCode = 0x10002;
    private final int thirdRequestCode = 0x10003;

    private boolean enabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(Build.VERSION.SDK_INT > 10)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(getResources().getIdentifier("act_pay_bokl", "layout", getPackageName()));

        appContext = getApplicationContext();

        initKeyboard();
        initCircleEdit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // GLSurfaceView must be told of pause and resume so it can stop and restart its render
        // thread and drop or recreate its GL context.
        glSurfaceView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        glSurfaceView.onResume();
    }

    private void initKeyboard() {
        keyboard = new CKbdJniLib("CPayKeyBoardForBOKL");
        // Fixed length of six, since minimum equals maximum, with a randomized key layout; the
        // type and layout mode codes are passed through as given.
        keyboard.setSoftkbdType((short) 1);
        keyboard.setMaxLength((short) 6);
        keyboard.setMinLength((short) 6);
        keyboard.setKbdRandom(true);
        keyboard.setLayoutMode((short) 2);

        RelativeLayout layout = (RelativeLayout) findViewById(getResources().getIdentifier("layout_keyboard", "id", getPackageName()));
        glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setBackgroundDrawable(null);
        glSurfaceView.setRenderer(renderer);
        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int displayWidth = metrics.widthPixels;
        // keyboard surface spans the screen width with a fixed aspect ratio
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(displayWidth, (int) (displayWidth * 0.64f));
        layout.addView(glSurfaceView, params);
    }

    private void initCircleEdit() {
        circleEdit = (CPayCircleEdit) findViewById(getResources().getIdentifier("layout_text_et", "id", getPackageName()));
        // the box behind the circles is the keyboard's vpay_num_bg, looked up by name as CPayView does (an animator is no drawable)
        circleEdit.init(null, null, getResources().getIdentifier("vpay_num_bg", "drawable", getPackageName()), 6, 0xFFFF0000, 10, 0.6f, 0xFFA3A4A3);
    }

    /**
     * As a field initializer it already exists when onCreate passes it to setRenderer; each
     * callback hands its GL event to the native keyboard.
     */
    private GLSurfaceView.Renderer renderer = new GLSurfaceView.Renderer() {

        @Override
        public void onDrawFrame(GL10 gl) {
            keyboard.drawKeyboard();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            keyboard.keyboardSurfaceChanged(width, height, 1);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            keyboard.keyboardSurfaceCreated();
        }

    };
}
