/*
 * Registers the INewCam password interactor in a Koin module as a single, shared after its first
 * lookup.
 */
package com.valsavo.client

import org.koin.core.module.Module

internal class INewCamModule private constructor() : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single(definition = INewCamPasswordInteractorDefinition.instance)
    }

    companion object {
        val instance: INewCamModule = INewCamModule()
    }
}
