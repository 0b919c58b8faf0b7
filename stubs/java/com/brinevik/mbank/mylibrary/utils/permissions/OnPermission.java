// Stand-in for the bank face-verification web module (com.brinevik.mbank.mylibrary), whose
// outside classes are not in the tree or served here.
package com.brinevik.mbank.mylibrary.utils.permissions;

import java.util.List;

public interface OnPermission {

    /** all: every requested permission was granted. */
    void onGranted(List<String> granted, boolean all);

    /** quick: a permission was denied with "don't ask again". */
    void onDenied(List<String> denied, boolean quick);
}
