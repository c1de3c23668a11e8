// Stand-in for FirebaseUI auth (its Maven Central POM does not resolve: firebase-bom and firebase-auth are not served): the sign-in screen; it finishes at once with a "not available" error. Declare it in the manifest.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class KickoffActivity extends Activity {
    static final String EXTRA_PROVIDERS = "com.firebase.ui.auth.PROVIDERS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent()
                .putExtra(IdpResponse.EXTRA_ERROR_CODE, ErrorCodes.PROVIDER_ERROR)
                .putExtra(IdpResponse.EXTRA_ERROR_MESSAGE, "Sign-in with this provider is not available");
        setResult(RESULT_CANCELED, result);
        finish();
    }
}
