/*
 * Resolves an Android Context from Koin's root scope once, on first read of value, then returns
 * the cached result.
 */
package com.valsavo.client.repositories.api

import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

internal class AddPhoneContextHolder : KoinComponent {
    private val instance = lazy(KoinPlatformTools.defaultLazyMode(), AddPhoneContextLambda(this, null, null))

    val value: Any
        get() = instance.value
}
