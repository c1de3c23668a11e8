/*
 * Receives Firebase Cloud Messaging push messages and hands each one to a PushInteractor that this
 * service instance creates for itself.
 */
package com.valsavo.client.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.valsavo.client.interactors.PushInteractor;

public class MessagingService extends FirebaseMessagingService {
    private static final String TAG = "MessagingService";

    private PushInteractor interactor = new PushInteractor();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The base handler runs before the message is passed on to the interactor.
        super.onMessageReceived(remoteMessage);

        interactor.receivedFirebaseMessage(remoteMessage);
    }

}
