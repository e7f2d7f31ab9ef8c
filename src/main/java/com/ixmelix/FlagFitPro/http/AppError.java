package com.ixmelix.FlagFitPro.http;

/**
 * An HTTP failure handed to CBImpl.error: the HTTP status (or 100/101 for transport errors) and
 * the error body or message.
 */
public class AppError {

    private int code;
    private String message;

    public AppError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AppError{code=" + code + ", message='" + message + "'}";
    }
}
