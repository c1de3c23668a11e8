/*
 * Koin definition that builds an AddQrDeviceInteractor from the HouseManager, QrDecoder and
 * ControlCenterManager bound in the scope; call-site parameters are not read. The companion holds
 * the one shared instance that a module passes when registering it.
 */
package com.valsavo.client

import com.valsavo.client.modules.add_device.qr.AddQrDeviceInteractor
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.QrDecoder
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AddQrDeviceInteractorDefinition private constructor() : (Scope, ParametersHolder) -> AddQrDeviceInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AddQrDeviceInteractor {
        // Each lookup is unqualified, so the scope needs a default binding for each of the three
        // types or creation throws.
        return AddQrDeviceInteractor(
            scope.get<HouseManager>(qualifier = null, parameters = null),
            scope.get<QrDecoder>(qualifier = null, parameters = null),
            scope.get<ControlCenterManager>(qualifier = null, parameters = null)
        )

    }

    companion object {
        val instance: AddQrDeviceInteractorDefinition = AddQrDeviceInteractorDefinition()
    }
}
