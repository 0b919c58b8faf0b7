/*
 * Draws a loading indicator of two arc cells that each rotate a full turn while stretching and
 * fading. createCells builds the two ArcAnimator cells with delay indices 0 and 3. onBoundsChange
 * places each cell in the top-left quarter of the inset bounds, and each cell's createAnimator
 * supplies its keyframed ValueAnimator.
 */
package app.indicator;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import app.animation.KeyframeBuilder;
import app.drawable.CellAnimator;
import app.drawable.IndicatorBase;
import app.drawable.IndicatorCell;

public class ArcIndicator extends IndicatorBase {

  @Override
  public void setCells(IndicatorCell... cells) {
    super.setCells(cells);
  }

  @Override
  public IndicatorCell[] createCells() {
    return new IndicatorCell[] { new ArcAnimator(0), new ArcAnimator(3) };
  }

  @Override
  protected void onBoundsChange(Rect bounds) {

    // The parent class receives the inset rectangle rather than the raw bounds. For a 200 by 200
    // inset rect, each cell gets a 50 by 50 box at its top-left corner.
    Rect rect = inset(bounds);
    super.onBoundsChange(rect);

    for (int i = 0; i < getCellCount(); i++) {
      IndicatorCell cell = getCell(i);
      int cellWidth = rect.width() / 4;
      int cellHeight = rect.height() / 4;
      cell.setDrawBounds(rect.left, rect.top, rect.left + cellWidth, rect.top + cellHeight);
    }
  }

  /**
   * 弧
   */
  private class ArcAnimator extends CellAnimator {

    int offsetIndex;

    public ArcAnimator(int offset) {
      offsetIndex = offset;
    }

    @Override
    public ValueAnimator createAnimator() {
      // The 0.50 and 0.51 keys move the rotation from -179 to -180 almost at once, and scaleY
      // trails scaleX by a quarter cycle.
      float[] fractions = new float[] { 0f, 0.25f, 0.50f, 0.51f, 0.75f, 1f };
      KeyframeBuilder builder = new KeyframeBuilder(this).rotate(fractions, 0, -90, -179, -180, -270, -360)
          .scaleX(fractions, 0f, 0.75f, 0.75f, 0.75f, 0f, 0f)
          .scaleY(fractions, 0f, 0f, 0.75f, 0.75f, 0.75f, 0f)
          .alpha(fractions, 1f, 0.5f, 1f, 1f, 0.5f, 1f)
          .setDuration(1800)
          .setFractions(fractions);
      builder.setDelayIndex(offsetIndex);

      return builder.build();
    }

  }
}
