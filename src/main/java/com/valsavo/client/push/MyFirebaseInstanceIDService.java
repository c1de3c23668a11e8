/*
 * When the Firebase instance-ID token is refreshed, this service asks its own PushInteractor to
 * refresh the token.
 */
package com.valsavo.client.push;

import com.google.firebase.iid.FirebaseInstanceIdService;
import com.valsavo.client.interactors.PushInteractor;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private PushInteractor interactor = new PushInteractor();

    @Override
    public void onTokenRefresh() {
        interactor.refreshToken();
    }

}
