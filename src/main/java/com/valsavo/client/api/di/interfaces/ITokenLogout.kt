/*
 * Declares logout operations; forceLogout may throw InterruptedException to callers.
 */
package com.valsavo.client.api.di.interfaces

interface ITokenLogout {
    fun demoModeLogout()

    @Throws(InterruptedException::class)
    fun forceLogout()
}
