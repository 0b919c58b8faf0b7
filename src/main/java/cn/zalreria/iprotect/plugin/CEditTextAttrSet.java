/*
 * A plain holder of keyboard settings with public defaults, which callers overwrite before passing
 * it on. CPayView.configure reads the name, style, pattern, length limits, modes, hash and
 * algorithm values, mask character and clear-on-show flag from it. By default it allows 6 to 12
 * characters that match the print class.
 */
package cn.zalreria.iprotect.plugin;

import android.graphics.Color;

/**
 * CEditText设置的主要属性集
 */
public class CEditTextAttrSet {
	public String kbdName = "CC-iProtect plugin";
	public int textColor = Color.BLACK;
	public short softkbdView = 0;
	public short softkbdStyle = 0;
	public short softkbdTypeSet = 0;
	public short finishMode = 0;
	public short confirmStyle = 0;
	public boolean kbdVibrator = false;
	public char maskChar = '*';
	public String acceptsPattern = "[:print:]+";
	public short maxLength = 12;
	public short minLength = 6;
	public boolean popMode = true;
	public short mode = 0;
	public boolean hashRandom = false;
	public boolean isZoomOut = false;
	public boolean clearOnShow = true;
	public boolean clearWhenOnPause = true;
	public boolean dictionaryFilterOn = true;
	public boolean calcFactorOn = false;
	public float zoomOutScaleX = 2.0f/3.0f;
	public float zoomOutScaleY = 2.0f/3.0f;
	public short contentType = 0;
	public short softkbdMode = 0;
	public boolean hideOnOutsideTouch = false;
	
	/**
	 * Static, so this value is shared by every instance rather than set per configuration.
	 */
	public static float zoomScale = 4.0f;
	public static float aspectRatio = (9.0f / 16.0f);
	
	public short algorithmCode = 0;
	public short calcFactor = 0;
	public short challengeStyle = 0;
}
