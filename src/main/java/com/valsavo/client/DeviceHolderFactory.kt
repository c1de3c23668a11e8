/*
 * Builds a DeviceHolder only from dependencies in the Koin scope, the ControllerConnectionManager
 * and the HouseManager. Any parameters the caller passes are ignored.
 */
package com.valsavo.client

import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.house.HouseManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceHolderFactory : (Scope, ParametersHolder) -> DeviceHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceHolder {
        return DeviceHolder(scope.get<ControllerConnectionManager>(), scope.get<HouseManager>())
    }
}
