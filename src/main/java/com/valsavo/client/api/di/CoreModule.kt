/*
 * Koin module holding one singleton built by ApiCoreClient.
 */
package com.valsavo.client.api.di

import org.koin.dsl.module

internal val core = module {
    single { ApiCoreClient.invoke(this, it) }
}
