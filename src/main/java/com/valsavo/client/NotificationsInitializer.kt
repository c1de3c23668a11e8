/*
 * Registers the Pushy push user after a 900 ms delay, only when the cloud session is authorized,
 * and must run inside a coroutine.
 */
package com.valsavo.client

import com.valsavo.client.api.AuthApiRepository
import com.valsavo.client.modules.notification.push.tokens.TokenPushyRegister

import kotlinx.coroutines.delay

import org.koin.core.component.inject

internal suspend fun initNotificationsAfterDelay() {
    // Wait a little before registering the push user
    delay(900L)
    val authApiRepository: AuthApiRepository by Di.inject()
    if (authApiRepository.isCloudAuthorized()) {
        TokenPushyRegister.registerPushyUserIfNeed()
    }
}
