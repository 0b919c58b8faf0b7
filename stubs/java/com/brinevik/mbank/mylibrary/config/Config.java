// Stand-in for the bank face-verification web module (com.brinevik.mbank.mylibrary), whose
// outside classes are not in the tree or served here.
package com.brinevik.mbank.mylibrary.config;

public final class Config {
    /** Result code the module's WebActivity finishes with (its "result" extra carries the outcome). */
    public static final int FACE_VERIFY_SUCCESS = 901;

    private Config() {
    }
}
