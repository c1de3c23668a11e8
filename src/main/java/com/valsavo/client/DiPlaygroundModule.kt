/*
 * Registers the playground view model as a factory, giving each injection its own instance.
 */
package com.valsavo.client

import org.koin.core.module.Module

internal class DiPlaygroundModule : (Module) -> Unit {
    override fun invoke(koinModule: Module): Unit = koinModule.run {
        factory { PlaygroundViewModel() }
    }
}
