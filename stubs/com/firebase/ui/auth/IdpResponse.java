// Stand-in for FirebaseUI auth (its Maven Central POM does not resolve: firebase-bom and firebase-auth are not served): the answer of a sign-in attempt.
package com.firebase.ui.auth;

import android.content.Intent;

import com.google.firebase.auth.AuthCredential;

public class IdpResponse {
    static final String EXTRA_ERROR_CODE = "com.firebase.ui.auth.ERROR_CODE";
    static final String EXTRA_ERROR_MESSAGE = "com.firebase.ui.auth.ERROR_MESSAGE";

    private final FirebaseUiException error;

    IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    public static IdpResponse fromResultIntent(Intent data) {
        if (data == null || !data.hasExtra(EXTRA_ERROR_CODE)) return null;
        return new IdpResponse(new FirebaseUiException(
                data.getIntExtra(EXTRA_ERROR_CODE, ErrorCodes.UNKNOWN_ERROR),
                data.getStringExtra(EXTRA_ERROR_MESSAGE)));
    }

    public String getIdpToken() {
        return null;
    }

    public String getProviderType() {
        return null;
    }

    public AuthCredential getCredentialForLinking() {
        return null;
    }

    public FirebaseUiException getError() {
        return error;
    }
}
