/*
 * Hands out the Android Context that Koin injects, resolved lazily when value is first read.
 */
package com.valsavo.client.base.devices.teplolux

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ContextProvider : KoinComponent {
    val value: Context by inject()
}
