/*
 * Gives access to the Context registered in Koin, resolved lazily when value is first read.
 */
package com.valsavo.client.repositories.house.sync

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContextHolder2 : KoinComponent {
    private val lazyContext: Context by inject()

    val value: Context get() = lazyContext
}
