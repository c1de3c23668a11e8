/*
 * Registers the Coil image loader as a Koin single, so its global installation with Coil happens
 * at most once.
 */
package com.valsavo.client

import org.koin.core.module.Module

internal class ImageLoadingModule private constructor() : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single(definition = ImageLoaderDefinition.instance)
    }

    companion object {
        val instance: ImageLoadingModule = ImageLoadingModule()
    }
}
