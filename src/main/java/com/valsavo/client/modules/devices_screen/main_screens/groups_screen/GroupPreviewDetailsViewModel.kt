/*
 * Exposes a group's devices and name as flows. Each property read calls the use case again and
 * returns a fresh flow for the constructor's groupId.
 */
package com.valsavo.client.modules.devices_screen.main_screens.groups_screen

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow

class GroupPreviewDetailsViewModel(
    private val groupId: String,
    private val getGroupPreviewUseCase: GetGroupPreviewUseCase
) : ViewModel() {

    val groupDevices: Flow<List<GroupDevicePreview>>
        get() = getGroupPreviewUseCase.getGroupItems(groupId)

    val groupName: Flow<String>
        get() = getGroupPreviewUseCase.getGroupName(groupId)
}
