/*
 * Creates a DeviceNotificationViewModel from four caller-supplied parameters plus two dependencies
 * resolved from the scope.
 */
package com.valsavo.client

import com.valsavo.client.modules.settings.device.notification.DeviceNotificationViewModel
import com.valsavo.client.modules.settings.device.notification.GetDeviceEventsUseCase
import com.valsavo.client.repositories.house.HouseManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DiDeviceNotificationViewModel {
    operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): DeviceNotificationViewModel {
        // The caller must pass at least four parameters in this order, the first three as strings;
        // the fourth's type is inferred from the constructor, and passing fewer than four makes
        // the lookup fail.
        return DeviceNotificationViewModel(
            params.get<String>(0),
            params.get<String>(1),
            params.get<String>(2),
            params.get(3),
            scope.get<GetDeviceEventsUseCase>(),
            scope.get<HouseManager>()
        )
    }
}
