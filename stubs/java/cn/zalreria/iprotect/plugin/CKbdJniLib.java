// Stand-in for CKbdJniLib of the iProtect secure-keyboard SDK (cn.zalreria.iprotect): the Java face
// of its native library (libiProtectSCB.so), which is not in the tree or served here. There is no
// native keyboard: nothing is drawn, touches hit no key (handleTouch gives -1), so the input stays
// empty, and no encryption is done (the encrypted and hashed results are empty). Settings the
// callers read back are kept; the rest only configure the native keyboard and are ignored.
package cn.zalreria.iprotect.plugin;

/**
 * Each instance takes its handle, which is also its kbdId, from a counter shared by the class that
 * starts at 1 and is advanced under the class lock, so every new instance gets the next number;
 * the three name fields all hold the name given. As the input stays empty, checkInput and
 * getStatusCode give -1, getLastChar gives 0 and matches tests the empty string. keyboardCreated
 * turns true after createKeyboard, keyboardSurfaceCreated or surfaceCreated, and no method here
 * sets it back.
 */
public class CKbdJniLib {
    private static int nextHandle = 1;

    public final String name;
    public final String kbdName;
    public final String keyboardName;
    public final int handle;
    public final int kbdId;
    public boolean keyboardCreated;

    private final StringBuilder input = new StringBuilder();
    private short minLength;
    private short maxLength;
    private short style;
    private short layoutMode;
    private boolean vibrator;

    public CKbdJniLib(String name) {
        this.name = name;
        this.kbdName = name;
        this.keyboardName = name;
        synchronized (CKbdJniLib.class) {
            this.handle = nextHandle++;
        }
        this.kbdId = handle;
    }

    // ---- drawing (no native renderer: nothing is drawn) ----
    public void initRenderer() { }
    public void createKeyboard() { keyboardCreated = true; }
    public void keyboardSurfaceCreated() { keyboardCreated = true; }
    public void surfaceCreated() { keyboardCreated = true; }
    public void createTopLayer() { }
    public void maskSurfaceCreated() { }
    public void overlaySurfaceCreated() { }
    public void inputSurfaceCreated() { }
    public void resizeKeyboard(int width, int height, int orientation) { }
    public void keyboardSurfaceChanged(int width, int height, int orientation) { }
    public void surfaceChanged(int width, int height, int orientation) { }
    public void resizeSurface(int width, int height) { }
    public void resizeTopLayer(int width, int height) { }
    public void maskSurfaceChanged(int width, int height) { }
    public void overlaySurfaceChanged(int width, int height) { }
    public void inputSurfaceChanged(int width, int height) { }
    public void drawKeyboard() { }
    public void drawFrame() { }
    public void drawFrame(boolean full) { }
    public void drawTopLayer() { }
    public void drawMask(boolean visible) { }
    public void drawOverlay() { }
    public void drawInput() { }

    // ---- keyboard state ----
    /** No key layout is drawn, so no touch hits a key. */
    public int handleTouch(int action, float x, float y) { return -1; }
    public void show() { }
    public void closeKeyboard() { }
    public void onKeyboardHidden() { }
    public void release() { clear(); }
    public void clear() { input.setLength(0); }
    public void clearInput() { clear(); }
    public int getHandle() { return handle; }
    public short getLength() { return (short) input.length(); }
    public short getInputLength() { return (short) input.length(); }
    public int getPlaintextLength() { return input.length(); }
    public String getInputText() { return input.toString(); }
    public char getLastChar() { return input.length() == 0 ? 0 : input.charAt(input.length() - 1); }
    /** 0 accepted, -1 empty, -2 shorter than the minimum length. */
    public short checkInput() {
        if (input.length() == 0) return -1;
        if (input.length() < minLength) return -2;
        return 0;
    }
    public short getStatusCode() { return checkInput(); }
    public boolean matches(String pattern) { return input.toString().matches(pattern); }
    public char getComplexDegree() { return 0; }
    public short getCurrentStyle() { return style; }
    public int getLayoutType() { return layoutMode; }
    public int getKeyType() { return style; }
    public boolean isVibrateEnabled() { return vibrator; }
    public boolean isVibratorEnabled() { return vibrator; }
    public long getTime() { return System.currentTimeMillis(); }
    public long getVersion() { return 0; }
    public String[] getMessages() { return new String[] {"", ""}; }
    public String getErrorMessage() { return ""; }

    // ---- results (no native encryption here: empty) ----
    public byte[] getEncryptedPinCode() { return new byte[0]; }
    public String getEncryptedValue() { return ""; }
    public String getMeasureValue() { return ""; }
    public String getResultText() { return ""; }
    public String getValue(String prefix) { return ""; }
    public String getFormatted(String format) { return ""; }
    public String encryptText(String text) { return ""; }
    public String encryptValue(String value) { return ""; }
    public String hashValue(String value) { return ""; }
    public boolean validate(String password) { return false; }
    public boolean verify(String password, String other) { return false; }

    // ---- settings read back above ----
    public void setMinLength(short length) { minLength = length; }
    public void setMaxLength(short length) { maxLength = length; }
    public void setStyle(short style) { this.style = style; }
    public void setSoftkbdStyle(short style) { this.style = style; }
    public void setLayoutMode(short mode) { layoutMode = mode; }
    public void setVibrator(boolean on) { vibrator = on; }

    // ---- settings of the native keyboard only ----
    public void setAccepts(String pattern) { }
    public void setAlgorithmCode(String code) { }
    public void setAlgorithmCode(short code) { }
    public void setAlgorithmType(short type) { }
    public void setAutoClose(boolean on) { }
    public void setCalcFactor(String factor) { }
    public void setChallengeCode(byte[] code) { }
    public void setConfirmStyle(short style) { }
    public void setContentType(int type) { }
    public void setContentType(short type) { }
    public void setDarkMode(boolean on) { }
    public void setDictionaryFilter(String patterns) { }
    public void setEncryptKey(String key) { }
    public void setFinishMode(short mode) { }
    public void setFontSize(int size) { }
    public void setFontSize(short size) { }
    public void setHashRandom(String random) { }
    public void setHashRandomOn(boolean on) { }
    public void setHashSeed(String seed) { }
    public void setKbdRandom(boolean on) { }
    public void setKeyDisplay(short display) { }
    public void setKeyPair(String first, String second) { }
    public void setMaskString(String mask) { }
    public void setMode(short mode) { }
    public void setPopMode(boolean on) { }
    public void setPrompt(String prompt, int index) { }
    public void setRandom(boolean on) { }
    public void setRandomType(short type) { }
    public void setSoftkbdMode(short mode) { }
    public void setSoftkbdType(short type) { }
    public void setType(short type) { }
}
