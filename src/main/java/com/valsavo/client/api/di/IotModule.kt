/*
 * Koin module registering GeoApiIoT as one singleton.
 */
package com.valsavo.client.api.di

import org.koin.dsl.module

internal val iot = module {
    single { GeoApiIoTDefinition.invoke(this, it) }
}
