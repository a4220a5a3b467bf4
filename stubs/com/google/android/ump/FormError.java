package com.google.android.ump;

/**
 * Stand-in for the consent SDK's FormError (UMP, not served).
 */
public final class FormError {
    public final int errorCode;
    public final String message;

    public FormError(int code, String message) {
        this.errorCode = code;
        this.message = message;
    }
}
