/*
 * Implements ITokenLogout by clearing user data through AuthRepository, blocking the calling
 * thread with runBlocking until the suspend logout finishes.
 */
package com.valsavo.client.base.api

import android.content.Intent
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.di.interfaces.ITokenLogout
import com.valsavo.client.modules.authorization.AuthRepository
import kotlinx.coroutines.runBlocking

/**
 * Когда наступает событие - нужно обнулить данные пользователя и отправить нужный интент
 */
internal class TokenLogoutImpl: ITokenLogout {
    /**
     * Passes false to logout and sends no broadcast, unlike forceLogout.
     */
    override fun demoModeLogout() = runBlocking{
        AuthRepository.logout(false)
    }

    @Throws(InterruptedException::class)
    override fun forceLogout() {
        runBlocking {
            AuthRepository.logout()
        }

        // Sent only after logout has completed, since runBlocking returns only then.
        ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.TOKEN_REFRESH_FAILED"))
    }

}
