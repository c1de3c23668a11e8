/*
 * Declares a Koin module that holds one shared IPAddressRepository and one shared Updater.
 */
package com.valsavo.client.di

import android.content.Context
import com.valsavo.client.base.devices.update.Updater
import com.valsavo.client.repositories.IPAddressRepository
import org.koin.core.qualifier.named
import org.koin.dsl.module

val modelModule = module {
    single { IPAddressRepository(context = get<Context>()) }

    single {
        // The Updater's dispatcher is the one registered under the qualifier dispatcherIO.
        Updater(
            dispatcherIO = get(named("dispatcherIO")),
        )
    }
}
