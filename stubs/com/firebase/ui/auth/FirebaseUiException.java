// Stand-in for FirebaseUI auth (its Maven Central POM does not resolve: firebase-bom and firebase-auth are not served): a sign-in error.
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    private final int errorCode;

    public FirebaseUiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
