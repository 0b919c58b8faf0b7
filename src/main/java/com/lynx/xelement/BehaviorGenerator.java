/*
 * Supplies the Lynx engine with Behavior entries, one per element tag, each an anonymous subclass
 * whose createUI or createUIWithParams builds that tag's UI class from the LynxContext it
 * receives. Each factory call makes a new object, so no UI or shadow node is shared between
 * elements. Tags that need their own layout node also override createShadowNode, which takes no
 * context. The list is rebuilt whenever getBehaviors is called.
 */
package com.lynx.xelement;

import androidx.annotation.Keep;

import com.lynx.tasm.behavior.Behavior;
import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.shadow.ShadowNode;
import com.lynx.tasm.behavior.ui.LynxUI;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps code shrinking from removing or renaming the class and getBehaviors.
 */
@Keep
public class BehaviorGenerator {
  /**
   * Builds a new list on every call, so callers may change it freely. Entries keep the order they
   * are added in.
   */
  public static List<Behavior> getBehaviors() {
    List<Behavior> behaviors = new ArrayList<Behavior>();
    // The second constructor flag is true for the five scroll-coordinator tags, viewpager,
    // viewpager-item and markdown; the other nine entries pass false for all three flags.
    behaviors.add(new Behavior("scroll-coordinator-slot-drag", false, true, false) {
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIScrollCoordinatorSlotDragAutoRegistry producer =
            new LynxUIScrollCoordinatorSlotDragAutoRegistry(context);
        return producer;
      }
    });
    // "svg" and "x-svg" both build LynxUISVGAutoRegistry, so changing one entry's factory makes
    // the two tags behave differently.
    behaviors.add(new Behavior("svg", false, false, false) {
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUISVGAutoRegistry producer = new LynxUISVGAutoRegistry(context);
        return producer;
      }
    });
    behaviors.add(new Behavior("x-svg", false, false, false) {
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUISVGAutoRegistry producer = new LynxUISVGAutoRegistry(context);
        return producer;
      }
    });
    // viewpager-item and viewpager are registered as separate tags, each with its own UI class.
    behaviors.add(new Behavior("viewpager-item", false, true, false) {
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIViewPagerItemAutoRegistry producer = new LynxUIViewPagerItemAutoRegistry(context);
        return producer;
      }
    });
    behaviors.add(new Behavior("scroll-coordinator-toolbar", false, true, false) {
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIScrollCoordinatorToolbarAutoRegistry producer =
            new LynxUIScrollCoordinatorToolbarAutoRegistry(context);
        return producer;
      }
    });
    // Only refresh, textarea, overlay, markdown and input supply their own ShadowNode. Every other
    // entry keeps Behavior's createShadowNode.
    behaviors.add(new Behavior("refresh", false, false, false) {
      @Override
      public ShadowNode createShadowNode() {
        // Built without a context, unlike the UI objects, since createShadowNode receives none.
        LynxUIRefreshShadowNodeAutoRegistry producer = new LynxUIRefreshShadowNodeAutoRegistry();
        return producer;
      }
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIRefreshAutoRegistry producer = new LynxUIRefreshAutoRegistry(context);
        return producer;
      }
    });
    behaviors.add(new Behavior("textarea", false, false, false) {
      @Override
      public ShadowNode createShadowNode() {
        LynxUITextAreaShadowNodeAutoRegistry producer =
            new LynxUITextAreaShadowNodeAutoRegistry();
        return producer;
      }
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUITextAreaAutoRegistry producer = new LynxUITextAreaAutoRegistry(context);
        return producer;
      }
    });
    behaviors.add(new Behavior("scroll-coordinator-slot", false, true, false) {
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIScrollCoordinatorSlotAutoRegistry producer =
            new LynxUIScrollCoordinatorSlotAutoRegistry(context);
        return producer;
      }
    });
    // Only createUIWithParams is overridden here, and param goes unchanged to the two-argument
    // constructor. createUI is left as Behavior's own.
    behaviors.add(new Behavior("webview", false, false, false) {
      @Override
      public LynxUI createUIWithParams(final LynxContext context, final Object param) {
        LynxUIWebViewAutoRegistry producer = new LynxUIWebViewAutoRegistry(context, param);
        return producer;
      }
    });
    // The bare scroll-coordinator tag follows the same pattern as its slot, slot-drag, toolbar and
    // header tags, each mapped to its own registry class.
    behaviors.add(new Behavior("scroll-coordinator", false, true, false) {
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIScrollCoordinatorAutoRegistry producer = new LynxUIScrollCoordinatorAutoRegistry(context);
        return producer;
      }
    });
    behaviors.add(new Behavior("overlay", false, false, false) {
      @Override
      public ShadowNode createShadowNode() {
        LynxUIOverlayShadowNodeAutoRegistry producer = new LynxUIOverlayShadowNodeAutoRegistry();
        return producer;
      }
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIOverlayAutoRegistry producer = new LynxUIOverlayAutoRegistry(context);
        return producer;
      }
    });
    behaviors.add(new Behavior("viewpager", false, true, false) {
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIViewPagerAutoRegistry producer = new LynxUIViewPagerAutoRegistry(context);
        return producer;
      }
    });
    behaviors.add(new Behavior("scroll-coordinator-header", false, true, false) {
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIScrollCoordinatorHeaderAutoRegistry producer =
            new LynxUIScrollCoordinatorHeaderAutoRegistry(context);
        return producer;
      }
    });
    // com.lynx.xelement.blur.BehaviorGenerator also registers "blur-view", using LynxUIBlurView
    // through createUIWithParams. If both lists are used, this tag has two entries.
    behaviors.add(new Behavior("blur-view", false, false, false) {
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIBlurViewAutoRegistry producer = new LynxUIBlurViewAutoRegistry(context);
        return producer;
      }
    });
    // Unlike refresh, refresh-header overrides only createUI, so its shadow node comes from
    // Behavior.
    behaviors.add(new Behavior("refresh-header", false, false, false) {
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIRefreshHeaderAutoRegistry producer = new LynxUIRefreshHeaderAutoRegistry(context);
        return producer;
      }
    });
    // markdown is the only entry that both supplies its own shadow node and sets the second flag
    // to true.
    behaviors.add(new Behavior("markdown", false, true, false) {
      @Override
      public ShadowNode createShadowNode() {
        LynxUIMarkdownShadowNodeAutoRegistry producer = new LynxUIMarkdownShadowNodeAutoRegistry();
        return producer;
      }
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIMarkdownAutoRegistry producer = new LynxUIMarkdownAutoRegistry(context);
        return producer;
      }
    });
    behaviors.add(new Behavior("input", false, false, false) {
      @Override
      public ShadowNode createShadowNode() {
        LynxUIInputShadowNodeAutoRegistry producer = new LynxUIInputShadowNodeAutoRegistry();
        return producer;
      }
      @Override
      public LynxUI createUI(final LynxContext context) {
        LynxUIInputAutoRegistry producer = new LynxUIInputAutoRegistry(context);
        return producer;
      }
    });
    // Seventeen entries, each with a different tag string within this list.
    return behaviors;
  }
}
