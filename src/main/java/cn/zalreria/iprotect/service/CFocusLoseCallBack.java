/*
 * Declares one callback for focus loss that returns a boolean.
 */
package cn.zalreria.iprotect.service;

public interface CFocusLoseCallBack {
    //失去焦点回调
    public boolean onFocusLose();
}
