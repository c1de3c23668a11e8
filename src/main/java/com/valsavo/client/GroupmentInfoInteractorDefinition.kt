/*
 * Koin definition that creates a GroupmentInfoInteractor with no dependencies. GroupmentModule
 * registers it as a single, so the container keeps one instance after the first request.
 */
package com.valsavo.client

import com.valsavo.client.modules.devices.groupment.wifi.GroupmentInfoInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GroupmentInfoInteractorDefinition : (Scope, ParametersHolder) -> GroupmentInfoInteractor {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GroupmentInfoInteractor {
        return GroupmentInfoInteractor()
    }

    companion object {
        val instance: GroupmentInfoInteractorDefinition = GroupmentInfoInteractorDefinition()
    }
}
