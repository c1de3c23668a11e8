/*
 * Runs a Google sign-in for a cloud token and then closes. It exchanges the returned server auth
 * code for a refresh token on a background thread and passes it to the shared manager as a
 * "google_webapp" token whose login is the account email. Before adding it, any known token with
 * the same login and a type starting with "google" is deleted. Sign-in starts from the first
 * onResume, and the `sign` flag keeps it from starting again while the activity stays visible. The
 * known token list arrives through a listener that is registered only between onResume and
 * onPause.
 */
package com.valsavo.client.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeTokenRequest;
import com.google.api.client.googleapis.auth.oauth2.GoogleIdToken;
import com.google.api.client.googleapis.auth.oauth2.GoogleTokenResponse;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.controllerLink.ControllerLinkBack;
import com.valsavo.client.core.ValsavoManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import valsavo.tag.homebuilder.AddToken;
import valsavo.tag.homebuilder.ListTokenResponse;
import valsavo.tag.homebuilder.TokenInfo;

public class TokenGoogleActivity extends ActivityValsavo implements ControllerLinkBack.OnListTokenListener {

    private static final String TAG = "TokenGoogle";
    /**
     * Only results that come back with this request code are read as sign-in results in
     * onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;
    private SignInButton btnSignIn;
    /**
     * Starts empty, so if no list response arrives before sign-in completes, no earlier Google
     * entries are removed.
     */
    private List<TokenInfo> mInfoList;
    /**
     * Set before the sign-in screen launches, so the onResume that follows its return does not
     * launch it again; onStop and the sign-out callback clear it.
     */
    private boolean sign;

    private static final String SCOPE_APPDATA = "https://www.googleapis.com/auth/drive.appdata";
    private static final String SCOPE_EMAIL_ONLY = "https://www.googleapis.com/auth/drive.file";

    private static final String CLIENT_ID ="YOUR_CLIENT_ID.apps.googleusercontent.com";
    private static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInfoList = new ArrayList<>();
        sign = false;
        makeClient();

        setContentView(R.layout.token_google);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is cleared again in onPause, so list responses are only taken while the
        // activity is in the foreground.
        valsavoManager.setOnListTokenListener(this);
        if (!sign)  {
            sign = true;
            signIn();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        valsavoManager.setOnListTokenListener(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sign = false;
    }

    @Override
    public void onListTokenResponse(ListTokenResponse listTokenResponse) {
        // A response with a false status leaves the previous list in place.
        if (listTokenResponse.isStatus()) {
            mInfoList = listTokenResponse.getTokens();
        }
    }

    private void makeClient() {
        // Asks for the email plus two Drive scopes, and a server auth code for CLIENT_ID; passing
        // true forces a code that can be exchanged for a refresh token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder()
                .requestEmail()
                .requestScopes(new Scope(SCOPE_APPDATA))
                .requestScopes(new Scope(SCOPE_EMAIL_ONLY))
                .requestServerAuthCode(CLIENT_ID, true)
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle, and
        // unresolved connection failures are only logged.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, result -> onConnectionFailed(result))
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    private void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "connection " + connectionResult);
    }

    // [Отправка запроса на вход]
    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    // [Выход из аккаунта]
    private void signOut() {
        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(status -> sign = false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void handleSignInResult(GoogleSignInResult signInResult) {
        Log.d(TAG, "handleSignInResult:" + signInResult.isSuccess());
        if (signInResult.isSuccess()) {
            // This one-time code is traded below for tokens at Google's OAuth token endpoint.
            String authCode = signInResult.getSignInAccount().getServerAuthCode();
            disposables.add(
                    Observable.fromCallable(() -> {
                        GoogleTokenResponse response =
                                new GoogleAuthorizationCodeTokenRequest(
                                        new NetHttpTransport(),
                                        JacksonFactory.getDefaultInstance(),
                                        "https://www.googleapis.com/oauth2/v4/token",
                                        CLIENT_ID,
                                        CLIENT_SECRET,
                                        authCode,
                                        "").execute();

                        String fieldWithRefreshToken = "refresh_token";
                        String googleRefreshToken = (String) response.get(fieldWithRefreshToken);
                        // The login stored with the token is the email from the ID token payload,
                        // not from the sign-in account.
                        GoogleIdToken googleIdToken = response.parseIdToken();
                        GoogleIdToken.Payload payload = googleIdToken.getPayload();
                        String userEmail = payload.getEmail();
                        AddToken addToken = new AddToken();
                        return addToken.setToken(googleRefreshToken).setLogin(userEmail).setType("google_webapp");
                    })
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    tokenInfo -> {
                                        // Example: if the list holds login "a@x" with type
                                        // "google_webapp" and the new token's login is also "a@x",
                                        // that entry is deleted first; entries with another login
                                        // or a non-"google" type are kept.
                                        for (TokenInfo info : mInfoList) {
                                            if (info.getLogin().equals(tokenInfo.getLogin())
                                                    && info.getType().startsWith("google")) {
                                                removeCloud(info);
                                            }
                                        }
                                        valsavoManager.addToken(tokenInfo);
                                        // Signing out clears the account cached by this client,
                                        // and its callback also resets sign. If the exchange
                                        // fails, the error is printed and the activity closes
                                        // with a toast.
                                        signOut();
                                        finish();
                                    },
                                    error -> {
                                        error.printStackTrace();
                                        Toast.makeText(this, R.string.common_cancel, Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                            )
            );
        } else {
            // A failed or cancelled sign-in shows the cancel toast and closes without any token
            // exchange.
            Toast.makeText(this, R.string.common_cancel, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void removeCloud(TokenInfo tokenInfo) {
        // Deletion is keyed only by the token entry's id and goes through the non-timer delete
        // path.
        ValsavoManager
                .getInstance()
                .getDeviceDeleteManager()
                .deleteDeviceWithoutTimer(tokenInfo.getId(), "", "functional");
    }
}
