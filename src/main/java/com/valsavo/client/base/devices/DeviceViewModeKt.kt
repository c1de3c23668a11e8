/*
 * Extension predicates that sort each DeviceViewMode into choose modes, meaning favorite,
 * visibility or group editing, and no-choose modes, meaning normal viewing and the favorite,
 * camera and door filters.
 */
@file:JvmName("DeviceViewModeKt")

package com.valsavo.client.base.devices

import com.valsavo.client.base.devices.DeviceViewMode.FAVORITE_EDIT
import com.valsavo.client.base.devices.DeviceViewMode.GROUP_EDIT
import com.valsavo.client.base.devices.DeviceViewMode.NORMAL
import com.valsavo.client.base.devices.DeviceViewMode.ONLY_CAMERAS
import com.valsavo.client.base.devices.DeviceViewMode.ONLY_DOORS
import com.valsavo.client.base.devices.DeviceViewMode.ONLY_FAVORITES
import com.valsavo.client.base.devices.DeviceViewMode.VISIBILITY_EDIT

fun DeviceViewMode.isChooseMode() = this == FAVORITE_EDIT || this == VISIBILITY_EDIT || this == GROUP_EDIT
fun DeviceViewMode.isGroupEditMode() = this == GROUP_EDIT
/**
 * With isChooseMode, this splits all seven values with no overlap, so every mode makes exactly one
 * of the two true.
 */
fun DeviceViewMode.isNoChooseMode(): Boolean {
    return (this == NORMAL)
            || (this == ONLY_FAVORITES)
            || (this == ONLY_CAMERAS)
            || (this == ONLY_DOORS)
}
