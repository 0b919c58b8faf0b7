/*
 * Serializable style record for a gradient background: three color stops as strings, an int angle,
 * an element border color and a layout type string. All accessors pass values through unchanged,
 * with no parsing or defaults. The color strings therefore reach callers in whatever form the
 * source sent, and unset fields stay null or zero.
 */
package com.seldelin.psbc.mvp.bean.decoration;

import java.io.Serializable;

public class BGGradient implements Serializable {

    private String elementBorderColor;
    private int gradientAngle;
    private String gradientEnd;
    /**
     * Can be null, since the getter supplies no fallback when the source gives only start and end.
     */
    private String gradientMiddle;
    private String gradientStart;
    private String layoutType;

    public String getElementBorderColor() {
        return elementBorderColor;
    }

    public int getGradientAngle() {
        return gradientAngle;
    }

    public String getGradientEnd() {
        return gradientEnd;
    }

    public String getGradientMiddle() {
        return gradientMiddle;
    }

    public String getGradientStart() {
        return gradientStart;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setElementBorderColor(String elementBorderColor) {
        this.elementBorderColor = elementBorderColor;
    }

    public void setGradientAngle(int gradientAngle) {
        this.gradientAngle = gradientAngle;
    }

    public void setGradientEnd(String gradientEnd) {
        this.gradientEnd = gradientEnd;
    }

    public void setGradientMiddle(String gradientMiddle) {
        this.gradientMiddle = gradientMiddle;
    }

    public void setGradientStart(String gradientStart) {
        this.gradientStart = gradientStart;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }
}
