/*
 * Lets a page's JavaScript drive named soft keyboards through methods marked @JavascriptInterface.
 * Keyboards live in two parallel lists, one of keyboards and one of their names, and nearly every
 * method scans the names for the first match and forwards the call to the keyboard at that index.
 * When no name matches, a method does nothing or returns a fallback. A page must call
 * createKeyBoard with a name before the other calls can reach a keyboard. setStateInterface sends
 * keyboard state changes back to the page by loading a javascript: URL into the WebView.
 */
package cn.zalreria.iprotect.plugin;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.zalreria.iprotect.utils.AlgUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 软键盘中转桥接类
 */
public class CWebProxyBridge {
    /**
     * Passed to each new keyboard in createKeyBoard. It stays null under the no-argument
     * constructor, so use the two-argument constructor before creating keyboards.
     */
    private Context context;
    /**
     * Receives the javascript: URLs built by the listener in setStateInterface. It is null under
     * the no-argument constructor.
     */
    private WebView webView;
    /**
     * Entries are appended in creation order, so index 0 is always the oldest keyboard. Index i
     * here matches index i in boardNames, and every add or remove changes both lists at the same
     * index to keep them aligned.
     */
    private List<CKeyBoard> keyBoards = new ArrayList<CKeyBoard>();
    private List<String> boardNames = new ArrayList<String>();

    /**
     * Leaves context and webView null.
     */
    public CWebProxyBridge() {
    }

    public CWebProxyBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * 清空键盘内容
     * 
     * @param boardName 键盘名称
     */
    @JavascriptInterface
    public void clearKeyBoard(String boardName) {
        // Scans for the first stored name equal to boardName; the lookup methods below use the
        // same loop. A null or unknown name matches nothing, because equals(null) is false, and
        // the call then has no effect.
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).show();
                break;
            }
        }
    }

    /**
     * 关闭键盘
     * 
     * @param boardName 键盘名称
     */
    @JavascriptInterface
    public void closeKeyBoard(String boardName) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).close();
                break;
            }
        }
    }

    /**
     * 创建键盘，最多保留8个，超出时销毁最早创建的键盘
     * 
     * @param boardName 键盘名称
     * @return 名称为空时false，否则true
     */
    @JavascriptInterface
    public boolean createKeyBoard(String boardName) {
        // Refusing null keeps null out of boardNames, so the equals calls in every lookup always
        // run on a real string.
        if (null == boardName) {
            return false;
        }
        // A name that already exists reports success and creates no second keyboard. Names
        // therefore stay unique, and a lookup's first match is its only match.
        for (int i = 0, size = this.keyBoards.size(); i < size; i++) {
            if (boardNames.get(i).equals(boardName)) {
                return true;
            }
        }
        final int keyNum = 8;
        // Evicts the oldest keyboard before adding a ninth. For example, with names a through h
        // stored, creating i clears and removes a, leaving b through i.
        if (this.keyBoards.size() >= keyNum) {
            this.keyBoards.get(0).clear();
            this.keyBoards.remove(0);
            boardNames.remove(0);
        }
        // The keyboard is attached to an attribute set carrying its own name before it is stored.
        CKeyBoard keyBoard = new CKeyBoard(context, boardName);
        CEditTextAttrSet attr = new CEditTextAttrSet();
        attr.kbdName = boardName;
        keyBoard.attach(attr);
        this.keyBoards.add(keyBoard);
        boardNames.add(boardName);
        return true;
    }

    /**
     * 销毁密码键盘
     * 
     * @param boardName 密码键盘名称
     */
    @JavascriptInterface
    public void destroyKeyBoard(String boardName) {
        // Both lists are removed at the same index, and the loop breaks right after because later
        // entries have shifted down by one.
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).clear();
                this.keyBoards.remove(i);
                boardNames.remove(i);
                break;
            }
        }
    }

    /**
     * 获取密文，交由 AlgUtils 处理; a page's script cannot hand in a StringBuffer, so the text is returned
     */
    @JavascriptInterface
    public String getCipherText(String boardName, String modulus, String exponent, String key, String initVec) {
        // AlgUtils writes its result into this buffer. If it appends nothing, the page receives an
        // empty string.
        StringBuffer text = new StringBuffer();
        AlgUtils.getCipherText(boardName, modulus, exponent, key, initVec, text);
        return text.toString();
    }

    /**
     * 获得复杂度
     * 
     * @param boardName 密码键盘名称
     * @return 复杂度，未找到键盘时为'E'
     */
    @JavascriptInterface
    public char getComplexDegree(String boardName) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                return this.keyBoards.get(i).getLastChar();
            }
        }
        return 'E';
    }

    /**
     * 获取输入字符串长度
     * 
     * @param boardName 密码键盘名称
     * @return 输入字符串长度
     */
    @JavascriptInterface
    public short getLength(String boardName) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                return this.keyBoards.get(i).getInputLength();
            }
        }
        // Also returns 0 for an unknown name, so the page cannot tell a missing keyboard from
        // empty input.
        return 0;
    }

    /**
     * 获取测量值
     * 
     * @param boardName 密码键盘名称
     * @return 测量值
     */
    @JavascriptInterface
    public String getMeasureValue(String boardName) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                return this.keyBoards.get(i).getInputText();
            }
        }
        // Returns null when no keyboard has this name.
        return null;
    }

    /**
     * 获取PIN密文
     * 
     * @param boardName  密码键盘名称
     * @param algCodeStr 算法配置
     * @return PIN密文
     */
    @JavascriptInterface
    public String getPinValue(String boardName, String algCodeStr) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                return this.keyBoards.get(i).getValue(algCodeStr);
            }
        }
        // Returns null when no keyboard has this name.
        return null;
    }

    /**
     * 获得键盘录入的值
     * 
     * @param boardName  密码键盘名称
     * @param algCodeStr 算法配置
     * @return 键盘录入的值
     */
    @JavascriptInterface
    public String getValue(String boardName, String algCodeStr) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                return this.keyBoards.get(i).getFormatted(algCodeStr);
            }
        }
        // Returns null when no keyboard has this name.
        return null;
    }

    /**
     * 获取版本
     * 
     * @param boardName 密码键盘名称
     * @return 版本
     */
    @JavascriptInterface
    public long getVersion(String boardName) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                return this.keyBoards.get(i).getTime();
            }
        }
        // Returns 0L when no keyboard has this name.
        return 0L;
    }

    /**
     * 获取最近一次错误信息
     * 
     * @param boardName 密码键盘名称
     * @return 错误信息
     */
    @JavascriptInterface
    public String lastError(String boardName) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                return this.keyBoards.get(i).getResultText();
            }
        }
        // Returns null when no keyboard has this name.
        return null;
    }

    /**
     * 打开键盘
     * 
     * @param boardName 密码键盘名称
     */
    @JavascriptInterface
    public void openKeyBoard(String boardName) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).open();
                break;
            }
        }
    }

    /**
     * 应用公钥系数设置
     * 
     * @param boardName  密码键盘名称
     * @param algCodeStr 公钥系数
     * @return 键盘返回的结果，未找到键盘时为false
     */
    @JavascriptInterface
    public boolean publicKeyAppModulus(String boardName, String algCodeStr) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                return this.keyBoards.get(i).validate(algCodeStr);
            }
        }
        return false;
    }

    /**
     * 椭圆曲线公钥设置
     * 
     * @param boardName  密码键盘名称
     * @param algCodeStr 公钥参数
     * @param certData   公钥参数
     * @return 键盘返回的结果，未找到键盘时为false
     */
    @JavascriptInterface
    public boolean publicKeyECC(String boardName, String algCodeStr, String certData) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                return this.keyBoards.get(i).verify(algCodeStr, certData);
            }
        }
        return false;
    }

    /**
     * 公钥系数设置
     * 
     * @param boardName  密码键盘名称
     * @param algCodeStr 公钥系数
     * @return 键盘返回的结果，未找到键盘时为false
     */
    @JavascriptInterface
    public boolean publicKeyModulus(String boardName, String algCodeStr) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                return this.keyBoards.get(i).matches(algCodeStr);
            }
        }
        return false;
    }

    /**
     * 字符白名单设置
     * 
     * @param boardName 密码键盘名称
     * @param accepts   参数组
     */
    @JavascriptInterface
    public void setAccepts(String boardName, String accepts) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setAccepts(accepts);
                break;
            }
        }
    }

    /**
     * 算法配置设置接口
     * 
     * @param boardName     密码键盘名称
     * @param algorithmCode 算法配置
     */
    @JavascriptInterface
    public void setAlgorithmCode(String boardName, String algorithmCode) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setMaskString(algorithmCode);
                break;
            }
        }
    }

    /**
     * 设置输入框类型
     * 
     * @param boardName 密码键盘名称
     * @param textType  输入框类型
     */
    @JavascriptInterface
    public void setContentType(String boardName, int textType) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setFontSize(textType);
                break;
            }
        }
    }

    /**
     * 字典过滤设置
     * 
     * @param boardName    密码键盘名称
     * @param filterPrompt 过滤设置
     */
    @JavascriptInterface
    public void setDictionaryFilter(String boardName, String filterPrompt) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setPrompt(filterPrompt);
                break;
            }
        }
    }

    /**
     * 完成键显示模式设置
     * 
     * @param boardName 密码键盘名称
     * @param displayId 显示ID
     */
    @JavascriptInterface
    public void setFinishMode(String boardName, short displayId) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setKeyDisplay(displayId);
                break;
            }
        }
    }

    /**
     * 设置键盘随机或者不随机
     * 
     * @param boardName 密码键盘名称
     * @param isRandom  是否随机
     */
    @JavascriptInterface
    public void setKeyBoardRandom(String boardName, boolean isRandom) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setRandom(isRandom);
                break;
            }
        }
    }

    /**
     * 键盘样式设置
     * 
     * @param boardName 密码键盘名称
     * @param styleId   样式ID
     */
    @JavascriptInterface
    public void setKeyBoardStyle(String boardName, short styleId) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setStyle(styleId);
                break;
            }
        }
    }

    /**
     * 键盘类型设置，类型为0时关闭弹出模式
     * 
     * @param boardName 密码键盘名称
     * @param typeId    键盘类型ID
     */
    @JavascriptInterface
    public void setKeyBoardType(String boardName, short typeId) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setType(typeId);
                // Only type 0 changes pop mode, turning it off; other types leave it as it was.
                // setKeyBoardView can turn pop mode back on, so the later of the two calls decides
                // the final state.
                if (typeId == 0x00) {
                    this.keyBoards.get(i).setPopMode(false);
                }
                break;
            }
        }
    }

    /**
     * 键盘视图设置，1：弹出式
     * 
     * @param boardName 密码键盘名称
     * @param keyboard  键盘信息
     */
    @JavascriptInterface
    public void setKeyBoardView(String boardName, short keyboard) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setView(keyboard);
                // Only value 1 changes pop mode, turning it on; other values leave it unchanged.
                // For example, setKeyBoardView(name, 1) followed by setKeyBoardType(name, 0)
                // leaves pop mode off.
                if (keyboard == 0x01) {
                    this.keyBoards.get(i).setPopMode(true);
                }
                break;
            }
        }
    }

    /**
     * 最大长度限制
     * 
     * @param boardName    密码键盘名称
     * @param maxInputSize 最大输入数值
     */
    @JavascriptInterface
    public void setMaxLength(String boardName, short maxInputSize) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setMaxLength(maxInputSize);
                break;
            }
        }
    }

    /**
     * 最小长度限制
     * 
     * @param boardName    密码键盘名称
     * @param minInputSize 最小的输入数值
     */
    @JavascriptInterface
    public void setMinLength(String boardName, short minInputSize) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setMinLength(minInputSize);
                break;
            }
        }
    }

    /**
     * 软键盘模式设置
     * 
     * @param boardName 密码键盘名称
     * @param keyDispId 模式ID
     */
    @JavascriptInterface
    public void setSoftkbdMode(String boardName, short keyDispId) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setMode(keyDispId);
                break;
            }
        }
    }

    /**
     * 设置键盘状态回调，状态变化时在网页中调用对应的 JavaScript 函数
     * 
     * @param boardName 密码键盘名称
     * @param userData  自定义用户数据
     */
    @JavascriptInterface
    public void setStateInterface(String boardName, String userData) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                // The user data is stored on the keyboard before the listener is set.
                this.keyBoards.get(i).setUserData(userData);
                // Each call passes a new listener that captures this bridge's webView.
                this.keyBoards.get(i).setStateListener(new CKeyBoardStateInterface() {
                    @Override
                    public void onKeyBoardStateChange(String callbackFunc, String inputName, String randomNum,
                            int keyBoardRet) {
                        // Builds a call to the named page function with the name and random number
                        // as quoted strings and the code as a bare number. For example, onState,
                        // pwd, 42 and 3 give javascript:onState('pwd','42',3).
                        webView.loadUrl("javascript:" + callbackFunc + "('" + inputName + "','" + randomNum + "',"
                                + keyBoardRet + ")");
                    }
                });
                break;
            }
        }
    }

    /**
     * 设置震动
     * 
     * @param boardName 密码键盘名称
     * @param shake     是否震动
     */
    @JavascriptInterface
    public void setVibrator(String boardName, boolean shake) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setVibrator(shake);
                break;
            }
        }
    }

    /**
     * 设置缩放比例
     * 
     * @param boardName 密码键盘名称
     * @param x         横向比例
     * @param y         纵向比例
     */
    @JavascriptInterface
    public void setZoomOut(String boardName, float x, float y) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                this.keyBoards.get(i).setZoomScale(x, y);
                break;
            }
        }
    }

    /**
     * 密码校验
     * 
     * @param boardName 密码键盘名称
     * @return 校验结果，未找到键盘时为-1
     */
    @JavascriptInterface
    public short verify(String boardName) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                return this.keyBoards.get(i).getCheckResult();
            }
        }
        return -1;
    }

    /**
     * 设置键盘随机或不随机
     * 
     * @param boardName 密码键盘名称
     * @param rand      0为不随机，其他为随机
     */
    @JavascriptInterface
    public void setKeyBoardRandom(String boardName, short rand) {
        for (int i = 0; i < this.keyBoards.size(); i++) {
            if (boardNames.get(i).equals(boardName)) {
                // 0 means not random; any other value, including negatives such as -1, means
                // random.
                if (rand == 0) {
                    this.keyBoards.get(i).setRandom(false);
                } else {
                    this.keyBoards.get(i).setRandom(true);
                }
                break;
            }
        }
    }
}
