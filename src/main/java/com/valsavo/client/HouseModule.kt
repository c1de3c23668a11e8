/*
 * Adds three bindings to a Koin module: the device-settings and cameras defence interactors as
 * singles, and the houses list view model as a per-request factory.
 */
package com.valsavo.client

import org.koin.core.module.Module

internal class HouseModule private constructor() : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single(definition = CanOpenDeviceSettingsDefinition.instance)

        module.single(definition = CamerasDefenceDefinition.instance)

        module.factory(definition = HousesListViewModelDefinition.instance)
    }

    companion object {
        val instance: HouseModule = HouseModule()
    }
}
