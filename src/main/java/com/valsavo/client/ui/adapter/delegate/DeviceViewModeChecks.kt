package com.valsavo.client.ui.adapter.delegate

import com.valsavo.client.base.devices.isChooseMode

/**
 * The list tiles show and toggle their selector in the choose modes (group, visibility and
 * favorite editing).
 */
fun isEditMode(mode: DeviceViewMode): Boolean = mode.isChooseMode()

fun isSelectionMode(mode: DeviceViewMode): Boolean = mode.isChooseMode()
