/*
 * Draws a translucent OpenGL overlay above the keyboard header, with all drawing done by a
 * CKbdJniLib built from jniName. initGl sets up the surface before setRenderer, which
 * GLSurfaceView requires. The renderer then creates, resizes and draws the top layer on the GL
 * thread.
 */
package cn.zalreria.iprotect.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import cn.zalreria.iprotect.plugin.CKbdJniLib;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CKeyBoardTopLayer extends GLSurfaceView {

    public int handle = -1;
    /**
     * Field initializers run before the constructor body, so initGl always sees this value.
     * Changing it after construction does not affect the lib that has already been created.
     */
    public String jniName = "ZalreRiaDefault"; ///< 创建CKbdJniLib使用的名称
    private CKbdJniLib mCKbdJni = null;   ///< jni类对象
    /**
     * Written only on the GL thread; it tells onDrawFrame whether the top layer still needs to be
     * created.
     */
    private boolean mbKbdCreated = false;

    public CKeyBoardTopLayer(Context context) {
        super(context);
        initGl(context);
    }

    public CKeyBoardTopLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGl(context);
    }

    public boolean initGl(Context context) {
        this.setZOrderOnTop(true);
        // RGBA with 8 bits per channel, a 16-bit depth buffer and no stencil; the alpha channel is
        // what makes the translucent format work.
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // Placing the surface above the window and making it translucent lets transparent pixels
        // show the header view beneath.
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        mCKbdJni = new CKbdJniLib(jniName);
        handle = mCKbdJni.handle;

        setRenderer(new CKeyBoardRenderer());
        return true;
    }

    class CKeyBoardRenderer implements Renderer {
        @Override
        public void onDrawFrame(GL10 gl) {
            // The top layer is created lazily if drawing somehow starts before onSurfaceCreated
            // has run.
            if (!mbKbdCreated) {
                mCKbdJni.createTopLayer();
                mbKbdCreated = true;
            }
            mCKbdJni.drawTopLayer();
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            mCKbdJni.resizeTopLayer(width, height);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Runs again whenever the GL context is recreated, so the native layer is rebuilt for
            // the new context.
            mCKbdJni.createTopLayer();
            mbKbdCreated = true;
        }
    }
}
