/*
 * Supplies one Behavior, for the "blur-view" tag, which builds LynxUIBlurView from the context and
 * param it receives. Each call to getBehaviors returns a new list, and each createUIWithParams
 * call a new view.
 */
package com.lynx.xelement.blur;

import androidx.annotation.Keep;

import com.lynx.tasm.behavior.Behavior;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BehaviorGenerator {
  public static List<Behavior> getBehaviors() {
    List<Behavior> behaviors = new ArrayList<Behavior>();
    // com.lynx.xelement.BehaviorGenerator also registers this tag, using createUI and
    // LynxUIBlurViewAutoRegistry. Here param is passed through unchanged.
    behaviors.add(new Behavior("blur-view", false, false, false) {
      @Override
      public LynxUI createUIWithParams(final LynxContext context, final Object param) {
        // createUI is not overridden, so this entry builds its view only through the params path.
        LynxUIBlurView producer = new LynxUIBlurView<>(context, param);
        return producer;
      }
    });
    return behaviors;
  }
}
