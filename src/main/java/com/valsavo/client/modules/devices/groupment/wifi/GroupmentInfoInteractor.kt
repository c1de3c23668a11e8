/*
 * Emits a group's icon resource and name as one-shot flows, looking the group up in
 * GroupmentRepository by natural id; deviceMode is unused.
 */
package com.valsavo.client.modules.devices.groupment.wifi

import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.modules.devices.interactor.DeviceInfoInteractor
import com.valsavo.client.repositories.group.GroupmentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GroupmentInfoInteractor : DeviceInfoInteractor {

    override fun getIcon(naturalId: String, deviceMode: String): Flow<Int> = flow {
        // A missing group yields a null image, which still goes to DeviceView.fromString; a null
        // result falls back to UNKNOWN_DEVICE's inactive icon.
        emit((GroupmentRepository.getGroup(naturalId)
            ?.image
            .let { DeviceView.fromString(it) } ?: UNKNOWN_DEVICE)
            .resNoActive)
    }

    override fun getName(naturalId: String, deviceMode: String): Flow<String> = flow {
        // Emits an empty string when the group or its name is absent.
        emit(GroupmentRepository.getGroup(naturalId)?.name.orEmpty())
    }

}
