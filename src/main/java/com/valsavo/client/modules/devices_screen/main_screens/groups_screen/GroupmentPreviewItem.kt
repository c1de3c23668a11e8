/*
 * Holds the data for one list row previewing a group: name, icon, device previews and whether it
 * opens or closes its group.
 */
package com.valsavo.client.modules.devices_screen.main_screens.groups_screen

import com.valsavo.client.base.devices.ui.models.UIListItem

/**
 * Only position is mutable; being a data class, equality, hashCode and copy all include position
 * and both flags, which default to false.
 */
data class GroupmentPreviewItem(
    override val naturalId: String,
    override val name: String,
    override var position: Int,
    val icon: Int,
    val devicesPreview: List<GroupDevicePreview>,
    val isFirstInGroup: Boolean = false,
    val isLastInGroup: Boolean = false
) : UIListItem
