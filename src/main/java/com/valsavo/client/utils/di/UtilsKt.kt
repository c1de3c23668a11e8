/*
 * Registers one shared NetworkStatusTracker in a Koin module for injection.
 */
package com.valsavo.client.utils.di

import com.valsavo.client.utils.connection.NetworkStatusTracker
import org.koin.dsl.module

val mUtilsModule = module {
    single { NetworkStatusTracker() }
}
