// Stand-in for the Lynx page engine, renamed com.zenlafen here (native code; not served).
package com.zenlafen.tasm;

import android.content.Context;

import com.zenlafen.tasm.behavior.Behavior;
import com.zenlafen.tasm.provider.AbsTemplateProvider;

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
