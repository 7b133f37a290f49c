// Stand-in for Facebook Audience Network's AdError: an error code and message.
package com.facebook.ads;

public class AdError {

    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return message + " (" + code + ")";
    }
}
