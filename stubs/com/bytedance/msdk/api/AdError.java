package com.bytedance.msdk.api;

/**
 * Stand-in for the mediation ad SDK's (GroMore, com.bytedance.msdk) load/show error.
 */
public class AdError {
    /** No ad to serve: the code every stand-in load fails with. */
    public static final int ERROR_CODE_NO_AD = 20001;

    public int code;
    public String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message='" + message + "'}";
    }
}
