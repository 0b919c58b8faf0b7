// Stand-in for a callback interface of the iProtect secure-keyboard SDK (cn.zalreria.iprotect),
// whose Java part is in the tree without it: the keyboard reports each change of the input.
package cn.zalreria.iprotect.service;

public interface CKeyBoardUpdateCallBack {

    void onInputUpdate(String id, int length, char complexDegree);
}
