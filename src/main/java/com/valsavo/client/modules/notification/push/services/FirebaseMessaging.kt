/*
 * Firebase messaging service that logs each incoming message's data and notification body, then
 * hands the message to the injected PushInteractor. On a new registration token it triggers
 * TokenPushRepository's refresh.
 */
package com.valsavo.client.modules.notification.push.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valsavo.client.Di
import com.valsavo.client.modules.notification.push.interactors.PushInteractor
import com.valsavo.client.modules.notification.push.tokens.TokenPushRepository

import org.koin.core.component.inject

import timber.log.Timber

class FirebaseMessaging : FirebaseMessagingService() {

    /**
     * Resolved lazily from the Koin container through Di on first access.
     */
    private val interactor: PushInteractor by Di.inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Timber.tag("[PUSH]").d("remoteMessage.data ${remoteMessage.data} remoteMessage.notification?.body ${remoteMessage.notification?.body}")
        interactor.receivedFirebaseMessage(remoteMessage)
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        // The new token string is not passed on, because refreshToken takes no argument.
        TokenPushRepository.refreshToken()
    }
}
