/*
 * Koin module that registers the QR decoder, device holder, Moshi and list-item mapping as
 * singletons, each created lazily once per container.
 */
package com.valsavo.client

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.control_center.QrDecoder
import org.koin.dsl.module

internal val utilsModule = module {
    single { QrDecoder() }
    single(definition = DeviceHolderFactory)
    single {
        moshiDefinition.invoke(this, it)
    }
    single {
        mappingDefinition.invoke(this, it)
    }
}
