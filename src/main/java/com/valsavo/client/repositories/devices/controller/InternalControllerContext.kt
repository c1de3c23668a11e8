/*
 * Supplies an Android Context obtained from Koin, resolving it once on the first getValue call and
 * reusing it afterwards.
 */
package com.valsavo.client.repositories.devices.controller

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

internal class InternalControllerContext: KoinComponent {
    /**
     * Uses Koin's default lazy thread-safety mode.
     */
    private val contextLazy = lazy(
        KoinPlatformTools.defaultLazyMode(),
        ContextResolver(
            component = this,
            qualifier = null,
            parameters = null
        )
    )
    fun getValue(): Context = contextLazy.value
}
