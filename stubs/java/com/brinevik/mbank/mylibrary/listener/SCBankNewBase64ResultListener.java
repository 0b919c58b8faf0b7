// Stand-in for the bank face-verification web module (com.brinevik.mbank.mylibrary), whose
// outside classes are not in the tree or served here.
package com.brinevik.mbank.mylibrary.listener;

public interface SCBankNewBase64ResultListener {

    void onSuccess(String responseString);

    void onFailure(String error, String responseString);
}
