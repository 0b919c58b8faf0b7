package com.seldelin.psbc.common.exception;

/**
 * A merchant REST answer whose errorCode is not 0.
 */
public class MerchantApiException extends RuntimeException {
    private int code;

    public int getCode() {
        return code;
    }

    public MerchantApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
