package com.valsavo.client

import com.valsavo.client.di.interfaces.IDeviceManager
import com.valsavo.client.di.interfaces.IRequestManager
import org.koin.dsl.module

/**
 * Koin module that binds IRequestManager and IDeviceManager as singletons, each supplied by the
 * lambda from its definition file.
 */
val deviceRequestModule = module {
    single<IRequestManager> (definition = RequestManagerDefinition)
    single<IDeviceManager> (definition = DeviceManagerDefinition)
}
