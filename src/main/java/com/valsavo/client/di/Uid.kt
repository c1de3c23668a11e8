/*
 * Declares a Koin module with one shared HardwareRepository built from the Android Context.
 */
package com.valsavo.client.di

import android.content.Context
import com.valsavo.client.uid.HardwareRepository
import org.koin.dsl.module

val mUidModule = module {
    single {
        HardwareRepository(
            appContext = get<Context>()
        )
    }
}
