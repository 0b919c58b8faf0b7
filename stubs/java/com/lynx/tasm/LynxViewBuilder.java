// Stand-in for the Lynx page engine (com.lynx; its native libraries do not load under Robolectric).
package com.lynx.tasm;

import android.content.Context;

import com.lynx.tasm.behavior.Behavior;
import com.lynx.tasm.provider.AbsTemplateProvider;

import java.util.ArrayList;
import java.util.List;

public class LynxViewBuilder {

    final List<Behavior> behaviors = new ArrayList<>();
    AbsTemplateProvider templateProvider;

    public LynxViewBuilder addBehaviors(List<Behavior> list) {
        behaviors.addAll(list);
        return this;
    }

    public LynxViewBuilder setTemplateProvider(AbsTemplateProvider provider) {
        templateProvider = provider;
        return this;
    }

    public LynxView build(Context context) {
        return new LynxView(context, this);
    }
}
