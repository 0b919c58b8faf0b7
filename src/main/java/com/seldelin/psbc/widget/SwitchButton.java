/*
 * Draws a two-state switch from five bitmaps in place of the stock CheckBox, sized exactly to the
 * mask bitmap. The thumb centre moves between thumbMinPosition, which means checked, and
 * thumbMaxPosition, which means unchecked. A short tap within the touch slop runs performClick,
 * while a drag moves the thumb by hand and animates it to the nearer side on release. Animation
 * frames go through FrameAnimationController until the thumb hits an end, and then setChecked is
 * posted 10 ms later. setChecked notifies both listeners behind a re-entry guard, while
 * setOverrideChecked changes state silently.
 */
package com.seldelin.psbc.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.seldelin.psbc.R;

public class SwitchButton extends CheckBox {
  private final int maxAlpha = 255;
  private int alpha = maxAlpha;
  /**
   * Animation speed in dp per second; init converts it to pixels, and stepAnimation applies it per
   * 16 ms frame.
   */
  private final float thumbTravel = 350;
  private final float initialOffset = 0;
  /**
   * State kept apart from CompoundButton's own; isChecked returns this field.
   */
  private boolean checked;
  /**
   * Set only while dragging: true when the thumb centre is past the midpoint of its travel.
   */
  private boolean thumbOnRight;
  /**
   * True while listeners run, so a setChecked call made from a listener does not notify again.
   */
  private boolean notifying;

  private float bgOffsetY;
  private Paint paint;
  private RectF bounds;
  private Bitmap bgBitmap;
  private Bitmap thumbBitmap;
  private Bitmap frameBitmap;
  private Bitmap maskBitmap;
  private Bitmap unpressedBitmap;
  private Bitmap currentThumbBitmap;
  private PorterDuffXfermode xfermode;
  private float thumbWidth;
  private float viewWidth;
  private float viewHeight;
  private float thumbX;
  private float thumbPosition;
  private float thumbMinPosition;
  private float thumbMaxPosition;
  private float animationPosition;
  private float animationVelocity;
  private float animationSpeed;
  private float touchDownX;
  private float touchDownY;
  private float touchStartOffset;
  private int touchSlop;
  private int pressedTimeout;
  private boolean animating;

  private ViewParent parentView;
  private PerformClick performClickTask;
  private CompoundButton.OnCheckedChangeListener checkedChangeListener;
  private CompoundButton.OnCheckedChangeListener widgetCheckedChangeListener;

  public SwitchButton(Context context) {
    this(context, null);
  }

  public SwitchButton(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.checkboxStyle);
  }

  public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  /**
   * Keeps a scrolling parent from taking over the gesture while the thumb is being dragged.
   */
  private void requestParentDisallowIntercept() {
    parentView = getParent();
    if (null != parentView) parentView.requestDisallowInterceptTouchEvent(true);
  }

  private void stepAnimation() {
    // advance by one 16 ms frame
    animationPosition += animationVelocity * 16.0F / 1000.0F;
    // Negative velocity moves toward thumbMinPosition, which ends as checked; positive velocity
    // ends at thumbMaxPosition as unchecked. The position is clamped so the thumb never
    // overshoots.
    if (animationPosition <= thumbMinPosition) {
      stopAnimation();
      animationPosition = thumbMinPosition;
      setCheckedDelayed(true);
    } else if (animationPosition >= thumbMaxPosition) {
      stopAnimation();
      animationPosition = thumbMaxPosition;
      setCheckedDelayed(false);
    }
    setThumbPosition(animationPosition);
  }

  /**
   * Converts the thumb's centre to the left edge where its bitmap is drawn.
   */
  private float computeThumbX(float p) {
    return p - thumbWidth / 2;
  }

  private void init(Context context) {
    paint = new Paint();
    paint.setColor(Color.WHITE);
    Resources res = context.getResources();

    // Longest press that still counts as a tap in onTouchEvent.
    pressedTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();

    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    bgBitmap = BitmapFactory.decodeResource(res, R.mipmap.switch_bg);
    thumbBitmap = BitmapFactory.decodeResource(res, R.mipmap.switch_thumb);
    unpressedBitmap = BitmapFactory.decodeResource(res, R.mipmap.switch_unpressed);
    frameBitmap = BitmapFactory.decodeResource(res, R.mipmap.switch_frame);
    maskBitmap = BitmapFactory.decodeResource(res, R.mipmap.switch_mask);
    currentThumbBitmap = unpressedBitmap;

    thumbWidth = thumbBitmap.getWidth();
    viewWidth = maskBitmap.getWidth();
    viewHeight = maskBitmap.getHeight();

    // For a 100-pixel mask and a 40-pixel thumb, the centre travels from 20 to 80.
    thumbMinPosition = thumbWidth / 2;
    thumbMaxPosition = viewWidth - thumbWidth / 2;
    float initialThumbPosition = checked ? thumbMinPosition : thumbMaxPosition;
    thumbPosition = initialThumbPosition;
    thumbX = computeThumbX(initialThumbPosition);

    float density = getResources().getDisplayMetrics().density;
    // Converts to pixels per second and rounds; at density 2 this gives 700, which is 11.2 pixels
    // per 16 ms frame.
    animationSpeed = (int) (thumbTravel * density + 0.5);

    // Vertical offset for every bitmap; onMeasure adds it above and below.
    bgOffsetY = (int) (initialOffset * density + 0.5);

    float top = bgOffsetY;
    float bottom = top + maskBitmap.getHeight();
    bounds = new RectF(0, top, maskBitmap.getWidth(), bottom);
    xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
  }

  private void setThumbPosition(float position) {
    thumbPosition = position;
    thumbX = computeThumbX(position);
    invalidate();
  }

  /**
   * true sends the thumb toward thumbMinPosition (checked) and false toward thumbMaxPosition. The
   * first frame runs right away on the calling thread.
   */
  private void startAnimation(boolean toRight) {
    animating = true;
    if (toRight) {
      animationVelocity = -animationSpeed;
    } else {
      animationVelocity = animationSpeed;
    }
    animationPosition = thumbPosition;
    new SwitchAnimation().run();
  }

  private void stopAnimation() {
    animating = false;
  }

  /**
   * State changes after a 10 ms post, not inside the animation frame.
   */
  private void setCheckedDelayed(final boolean checked) {
    postDelayed(new Runnable() {
      @Override public void run() {
        setChecked(checked);
      }
    }, 10);
  }

  @Override public boolean isChecked() {
    return checked;
  }

  /**
   * On API 21 and above, the layer carries the alpha that dims a disabled switch. The mask is
   * drawn first so the sliding background, drawn with SRC_IN, shows only inside the mask's opaque
   * pixels. The xfermode is then cleared so the frame and thumb draw normally on top.
   */
  @Override protected void onDraw(Canvas canvas) {
    if (Build.VERSION.SDK_INT >= 21) {
      canvas.saveLayerAlpha(bounds, alpha);
    }
    canvas.drawBitmap(maskBitmap, 0, bgOffsetY, paint);
    paint.setXfermode(xfermode);
    canvas.drawBitmap(bgBitmap, thumbX, bgOffsetY, paint);
    paint.setXfermode(null);
    canvas.drawBitmap(frameBitmap, 0, bgOffsetY, paint);
    canvas.drawBitmap(currentThumbBitmap, thumbX, bgOffsetY, paint);
    if (Build.VERSION.SDK_INT >= 21) canvas.restore();
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Ignores the parent's constraints and always uses the bitmap size.
    setMeasuredDimension((int) viewWidth, (int) (viewHeight + bgOffsetY * 2));
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    int action = ev.getAction();
    float x = ev.getX();
    float y = ev.getY();
    float dx = x - touchDownX;
    float dy = y - touchDownY;

    switch (action) {
      case MotionEvent.ACTION_DOWN:
        requestParentDisallowIntercept();
        touchDownX = x;
        touchDownY = y;
        currentThumbBitmap = isEnabled() ? thumbBitmap : unpressedBitmap;
        // The drag starts from where the current state places the thumb, and ACTION_MOVE adds the
        // finger's x offset to it.
        touchStartOffset = checked ? thumbMinPosition : thumbMaxPosition;
        break;
      case MotionEvent.ACTION_UP:
        currentThumbBitmap = unpressedBitmap;
        long time = ev.getEventTime() - ev.getDownTime();
        // A tap is a short press that moved less than the touch slop on both axes; anything else
        // is treated as the end of a drag.
        if (time < pressedTimeout && Math.abs(dy) < touchSlop && Math.abs(dx) < touchSlop) {
          if (performClickTask == null) {
            performClickTask = new PerformClick();
          }
          // If the click cannot be posted, it runs at once.
          if (!post(performClickTask)) {
            performClick();
          }
        } else {
          // With min 20 and max 80 the midpoint is 50. A release with the centre at 60 sets
          // thumbOnRight, passes false, and animates to 80, which is unchecked.
          startAnimation(!thumbOnRight);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        long now = ev.getEventTime();
        time = now - ev.getDownTime();
        thumbPosition = touchStartOffset + ev.getX() - touchDownX;
        if (thumbPosition >= thumbMaxPosition) {
          thumbPosition = thumbMaxPosition;
        }
        if (thumbPosition <= thumbMinPosition) {
          thumbPosition = thumbMinPosition;
        }
        thumbOnRight = thumbPosition > ((thumbMaxPosition - thumbMinPosition) / 2 + thumbMinPosition);
        thumbX = computeThumbX(thumbPosition);
        break;
    }
    invalidate();
    // When disabled the event is reported as not consumed.
    return isEnabled();
  }

  @Override public boolean performClick() {
    // Animates toward the opposite side, so a checked switch moves to thumbMaxPosition and ends
    // unchecked.
    startAnimation(!checked);
    return true;
  }

  @Override public void setChecked(boolean checked) {
    if (this.checked != checked) {
      this.checked = checked;
      float finalThumbPosition = checked ? thumbMinPosition : thumbMaxPosition;
      thumbPosition = finalThumbPosition;
      thumbX = computeThumbX(finalThumbPosition);
      invalidate();

      if (notifying) {
        return;
      }
      notifying = true;
      if (checkedChangeListener != null) checkedChangeListener.onCheckedChanged(this, this.checked);
      if (widgetCheckedChangeListener != null) {
        widgetCheckedChangeListener.onCheckedChanged(this, this.checked);
      }
      notifying = false;
    }
  }

  @Override public void setEnabled(boolean enabled) {
    // A disabled switch is drawn at half alpha, 127.
    alpha = enabled ? maxAlpha : maxAlpha / 2;
    super.setEnabled(enabled);
  }

  @Override public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    this.checkedChangeListener = listener;
  }

  void setOnCheckedChangeWidgetListener(CompoundButton.OnCheckedChangeListener listener) {
    widgetCheckedChangeListener = listener;
  }

  /**
   * Same state and drawing update as setChecked, but with no listener calls.
   */
  public void setOverrideChecked(boolean checked) {
    if (this.checked != checked) {
      this.checked = checked;
      float finalThumbPosition = checked ? thumbMinPosition : thumbMaxPosition;
      thumbPosition = finalThumbPosition;
      thumbX = computeThumbX(finalThumbPosition);
      invalidate();
    }
  }

  @Override public void toggle() {
    // Jumps to the other state with no animation.
    setChecked(!checked);
  }

  private final class PerformClick implements Runnable {
    @Override public void run() {
      performClick();
    }
  }

  /**
   * Reschedules itself each frame until stopAnimation clears animating.
   */
  private final class SwitchAnimation implements Runnable {
    @Override public void run() {
      if (!animating) return;
      stepAnimation();
      FrameAnimationController.requestAnimationFrame(this);
    }
  }
}
