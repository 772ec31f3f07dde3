/*
 * Stand-in for Google Play services (play-services-base): the failure of a sign-in task, with its
 * status code (12501 = cancelled).
 */
package com.google.android.gms.common.api;

/**
 * Thrown by Task.getResult(ApiException.class) when the task failed.
 */
public class ApiException extends Exception {

    private final int statusCode;

    public ApiException(int statusCode) {
        super("status code " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
