/*
 * Broadcast receiver for Pushy pushes that logs the intent action and passes the whole intent to
 * the injected PushInteractor.
 */
package com.valsavo.client.modules.notification.push.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.valsavo.client.Di
import com.valsavo.client.modules.notification.push.interactors.PushInteractor

import org.koin.core.component.inject

import timber.log.Timber

class PushyMessaging : BroadcastReceiver() {

    /**
     * Lazily resolved through Di's Koin container on the first onReceive.
     */
    private val interactor: PushInteractor by Di.inject()

    override fun onReceive(context: Context, intent: Intent) {
        Timber.tag("[PUSH]").d("Received push from Pushy.Me: " + intent.action)
        interactor.receivedPushyMessage(intent)
    }
}
