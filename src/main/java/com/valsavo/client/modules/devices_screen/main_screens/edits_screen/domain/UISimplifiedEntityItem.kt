package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.ui.models.UIListItem

/**
 * Simplified ui representation of entity shared for editing entity specific screens
 */
data class UISimplifiedEntityItem(
    override val naturalId: String,
    override val name: String,
    override var position: Int,
    val cloudId: String?,
    val deviceType: DeviceType,
    val deviceMode: String?,
    val icon: Int,
    var isSelected: Boolean,
    val isFirstInGroup: Boolean = false,
    val isLastInGroup: Boolean = false
) : UIListItem
