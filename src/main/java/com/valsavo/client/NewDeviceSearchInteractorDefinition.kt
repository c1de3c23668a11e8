/*
 * Koin definition wiring a NewDeviceSearchInteractor to the DeviceHolder and Android Resources
 * bound in the scope, with call-site parameters unused.
 */
package com.valsavo.client

import android.content.res.Resources
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.add_device.add_new_device.search.NewDeviceSearchInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NewDeviceSearchInteractorDefinition private constructor() : (Scope, ParametersHolder) -> NewDeviceSearchInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): NewDeviceSearchInteractor {
        // Both lookups are unqualified, so the scope must hold a default binding for DeviceHolder
        // and for Resources, or creation throws.
        return NewDeviceSearchInteractor(
            scope.get<DeviceHolder>(qualifier = null, parameters = null),
            scope.get<Resources>(qualifier = null, parameters = null)
        )

    }

    companion object {
        val instance: NewDeviceSearchInteractorDefinition = NewDeviceSearchInteractorDefinition()
    }
}
