/*
 * Stand-in for Google Play services' ApiException (com.google.android.gms.common.api): how a
 * stand-in sign-in call fails, with its status code. Only the members the game calls.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
