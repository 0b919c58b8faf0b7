package cn.zalreria.iprotect.plugin;

/**
 * 键盘录入状态码回调
 */
public interface CKeyBoardStateInterface {
	/**
	 * 键盘录入状态码回调
	 * 
	 * @param callbackFunc 回调函数
	 * @param inputName    输入框名称
	 * @param randomNum    随机数
	 * @param keyBoardRet  键盘录入状态码
	 */
	void onKeyBoardStateChange(String callbackFunc, String inputName, String randomNum, int keyBoardRet);
}
