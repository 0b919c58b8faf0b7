package com.seldelin.psbc.util;

import com.seldelin.psbc.App;

/**
 * 应用退出时关闭 App 栈中的页面
 */
public class AppManager {
    private static AppManager instance;

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * Finishes every activity App keeps on its stack.
     */
    public void finishAll() {
        App.getInstance().clearStack();
    }

    /**
     * Drops the shared instance; the next getInstance builds a new one.
     */
    public void release() {
        synchronized (AppManager.class) {
            instance = null;
        }
    }
}
