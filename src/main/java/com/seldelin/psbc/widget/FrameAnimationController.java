package com.seldelin.psbc.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a step of a hand-driven animation on the main thread about one frame (16 ms) later.
 */
final class FrameAnimationController {
    private static final long FRAME_DELAY_MS = 16;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private FrameAnimationController() {
    }

    static void requestAnimationFrame(Runnable runnable) {
        HANDLER.postDelayed(runnable, FRAME_DELAY_MS);
    }
}
