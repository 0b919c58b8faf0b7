/*
 * Draws five bars that pulse in size one after another. createCells staggers their start delays by
 * 100 ms, from 600 ms up to 1000 ms. onBoundsChange lays the bars side by side across the inset
 * bounds, and each BarAnimator scales its bar between 0.4 and 1.
 */
package app.indicator;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import app.animation.KeyframeBuilder;
import app.drawable.CellAnimator;
import app.drawable.IndicatorBase;
import app.drawable.IndicatorCell;

public class BarsIndicator extends IndicatorBase {

  @Override
  public IndicatorCell[] createCells() {
    BarAnimator[] barAnimators = new BarAnimator[5];

    for (int i = 0; i < 5; i++) {
      barAnimators[i] = new BarAnimator();
      barAnimators[i].setStartDelay(i * 100 + 600);
    }

    return barAnimators;
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);

    Rect rect = inset(bounds);

    // For a 100 pixel wide rect and five cells: colWidth is 20, barWidth 20 and barX 4, so bar i
    // spans left+20i+4 to left+20i+16, which is 12 pixels wide.
    int colWidth = rect.width() / getCellCount();
    int barWidth = rect.width() / 5;

    int barX = colWidth / 5;

    for (int i = 0; i < getCellCount(); i++) {
      IndicatorCell cell = getCell(i);
      cell.setDrawBounds(rect.left + i * colWidth + barX, rect.top,
          rect.left + i * colWidth + barX + barWidth * 3 / 5, rect.bottom);
    }
  }

  private class BarAnimator extends CellAnimator {

    BarAnimator() {
      // This equals the first keyframe value of 0.4.
      setInitialScale(0.4f);
    }

    @Override
    public ValueAnimator createAnimator() {
      // In each 1200 ms cycle the bar grows to full size by 240 ms, shrinks back by 480 ms, then
      // rests at 0.4.
      float[] fractions = new float[] { 0f, 0.2f, 0.4f, 1f };
      return new KeyframeBuilder(this).scale(fractions, 0.4f, 1f, 0.4f, 0.4f)
          .setDuration(1200)
          .setFractions(fractions)
          .build();
    }
  }
}
