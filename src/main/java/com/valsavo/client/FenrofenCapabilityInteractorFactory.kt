/*
 * Registers one shared FenrofenCapabilityInteractor, its constructor argument resolved from the
 * Koin container.
 */
package com.valsavo.client

import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenCapabilityInteractor

import org.koin.dsl.module

internal val fenrofen = module {
    single { FenrofenCapabilityInteractor(get()) }
}
