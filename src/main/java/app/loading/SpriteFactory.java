/*
 * Maps each Style constant to a freshly constructed loading indicator, returned as an
 * IndicatorCell; every call builds a new object, so callers never share one.
 */
package app.loading;

import app.sprite.IndicatorCell;

import app.indicator.ArcIndicator;
import app.indicator.BarsIndicator;
import app.indicator.ChasingDotsIndicator;
import app.indicator.CircleIndicator;
import app.indicator.CubeGridIndicator;
import app.indicator.DoubleBounceIndicator;
import app.indicator.FadingCircleIndicator;
import app.indicator.FoldingCubeIndicator;
import app.indicator.MultiplePulseIndicator;
import app.indicator.MultiplePulseRingIndicator;
import app.indicator.PulseIndicator;
import app.indicator.PulseRingIndicator;
import app.indicator.RotatingCircleIndicator;
import app.indicator.RotatingPlaneIndicator;
import app.indicator.ThreeBounceIndicator;

public class SpriteFactory {

    /**
     * A null type throws NullPointerException at the switch, since switching on an enum reads its
     * ordinal. A constant with no case below returns null, so callers should check the result.
     */
    public static IndicatorCell createSprite(Style type) {
        IndicatorCell sprite = null;
        // Adding a Style constant needs a case here too, or this method returns null for it.
        switch (type) {
            case ROTATING_PLANE:
                sprite = new RotatingPlaneIndicator();
                break;
            case DOUBLE_BOUNCE:
                sprite = new DoubleBounceIndicator();
                break;
            // WAVE yields a BarsIndicator and WANDERING_CUBES yields an ArcIndicator, so the
            // constant and class names do not line up for these two; go by this mapping when
            // adding styles.
            case WAVE:
                sprite = new BarsIndicator();
                break;
            case WANDERING_CUBES:
                sprite = new ArcIndicator();
                break;
            case PULSE:
                sprite = new PulseIndicator();
                break;
            case CHASING_DOTS:
                sprite = new ChasingDotsIndicator();
                break;
            case THREE_BOUNCE:
                sprite = new ThreeBounceIndicator();
                break;
            case CIRCLE:
                sprite = new CircleIndicator();
                break;
            case CUBE_GRID:
                sprite = new CubeGridIndicator();
                break;
            case FADING_CIRCLE:
                sprite = new FadingCircleIndicator();
                break;
            case FOLDING_CUBE:
                sprite = new FoldingCubeIndicator();
                break;
            case ROTATING_CIRCLE:
                sprite = new RotatingCircleIndicator();
                break;
            case MULTIPLE_PULSE:
                sprite = new MultiplePulseIndicator();
                break;
            case PULSE_RING:
                sprite = new PulseRingIndicator();
                break;
            case MULTIPLE_PULSE_RING:
                sprite = new MultiplePulseRingIndicator();
                break;
        }
        // The result is typed as the IndicatorCell base, so callers needing class-specific members
        // must cast to the class chosen above.
        return sprite;
    }
}
