// Stand-in for FirebaseUI auth (its Maven Central POM does not resolve: firebase-bom and firebase-auth are not served): Google and Apple sign-in are not available here; the sign-in screen answers with an error.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class AuthUI {
    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    /**
     * Nobody is signed in, so signing out always succeeds.
     */
    public Task<Void> signOut(Context context) {
        return Tasks.forResult(null);
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static final class IdpConfig {
        private final String providerId;

        private IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public static final class GoogleBuilder {
            public IdpConfig build() {
                return new IdpConfig("google.com");
            }
        }

        public static final class AppleBuilder {
            public IdpConfig build() {
                return new IdpConfig("apple.com");
            }
        }
    }

    public final class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();
        private int theme;
        private int logo;

        SignInIntentBuilder() {
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            providers.addAll(idpConfigs);
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        /**
         * FirebaseAuthUIActivityResultContract points the intent at KickoffActivity.
         */
        public Intent build() {
            ArrayList<String> ids = new ArrayList<>();
            for (IdpConfig config : providers) ids.add(config.getProviderId());
            return new Intent().putStringArrayListExtra(KickoffActivity.EXTRA_PROVIDERS, ids);
        }
    }
}
