// Stand-in for the bank face-verification web module (com.brinevik.mbank.mylibrary), whose
// outside classes are not in the tree or served here.
// init() sets the gateway that SDKHttpUtil posts to (the debug flag only switched the SDK's logging).
package com.brinevik.mbank.mylibrary.keyboard;

public final class SCBankKeyboard {
    private static String gatewayUrl = "";

    private SCBankKeyboard() {
    }

    public static void init(String url, boolean isDebug) {
        gatewayUrl = url == null ? "" : url;
    }

    public static String getGatewayUrl() {
        return gatewayUrl;
    }
}
