// Stand-in for a callback interface of the iProtect secure-keyboard SDK (cn.zalreria.iprotect),
// whose Java part is in the tree without it: the keyboard reports that input is finished.
package cn.zalreria.iprotect.service;

public interface CKeyBoardFinishCallBack {

    /** The finish key of the keyboard head was tapped; true lets the keyboard close. */
    boolean onFinish();

    /** The keyboard's own finish key was tapped; true lets the keyboard close. */
    boolean onInputFinish();
}
