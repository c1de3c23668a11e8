/*
 * Receives Firebase Cloud Messaging callbacks and hands each incoming message and each refreshed
 * token to its own PushInteractor, logging the message type and payload first.
 */
package com.valsavo.client.modules.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

class MessagingService : FirebaseMessagingService() {

    private val interactor = PushInteractor()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.d("MessagingService.onMessageReceived: type: ${remoteMessage.messageType} dataSize: ${remoteMessage.data.size}")
        Timber.d("${remoteMessage.data}")
        // Parsing and handling of the payload are left to the interactor.
        interactor.handleRemoteMessage(remoteMessage)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        interactor.onPushyToken(newToken)
    }

    companion object {
        private const val TAG = "MessagingService"
    }

}
