/*
 * Declares one callback that receives a keyboard operation result code.
 */
package cn.zalreria.iprotect.service;

public interface CKeyBoardStateCallBack {
    //键盘操作返回码回调
    void onKeyBoardState(int resultCode);
}
