// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.react.bridge;

import com.lynx.tasm.TemplateData;

import java.util.ArrayList;

/** An array handed to the page. */
public class JavaOnlyArray extends ArrayList<Object> implements ReadableArray {

    public void pushString(String value) {
        add(value);
    }

    public void pushMap(JavaOnlyMap map) {
        add(map);
    }

    public void pushTemplateData(TemplateData data) {
        add(data);
    }

    @Override
    public String getString(int index) {
        return (String) get(index);
    }
}
