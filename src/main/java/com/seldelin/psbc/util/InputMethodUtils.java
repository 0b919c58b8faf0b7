/*
 * Uses reflection to null out InputMethodManager's private view references whose View belongs to
 * the given context, so the manager stops pointing at that context's views. Each field name is
 * looked up on the manager's runtime class. A missing or inaccessible field throws, the exception
 * is printed, and the loop moves on to the next name.
 */
package com.seldelin.psbc.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodUtils {

    /**
     * Clears the input method manager's view references that belong to the given context.
     */
    public static void clearInputMethodReferences(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager mgr = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mgr == null) {
            return;
        }

        String[] referenceNames = {"mCurRootView", "mServedView", "mNextServedView"};
        for (String name : referenceNames) {
            try {
                Field field = mgr.getClass().getDeclaredField(name);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                Object obj = field.get(mgr);
                if (obj != null && obj instanceof View) {
                    View view = (View) obj;
                    if (view.getContext() == destContext) {
                        field.set(mgr, null);
                    } else {
                        // A View from another context ends the whole loop, so later names are not
                        // checked.
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
