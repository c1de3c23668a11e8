package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.base.devices.ui.models.UIListItem

/**
 * Pairs a list item with its position; room stays null unless a target room is given.
 */
data class DeviceUpdateInfoHolder(
        val uiListItem : UIListItem, // What to update
        val position : Int,
        val room : String ? = null // Target room information
) {}
