/*
 * Matches list items for the control-centre delegate: any UIDeviceControlCenter qualifies,
 * whatever the list or position.
 */
package com.valsavo.client.ui.adapter.delegate

import com.valsavo.client.ui.adapter.entity.global.UIDeviceControlCenter

object DeviceControlCenterApplicability : (Any?, List<*>, Int) -> Boolean {

    fun isApplicable(item: Any?, list: List<*>, position: Int) = item is UIDeviceControlCenter

    override fun invoke(item: Any?, list: List<*>, position: Int): Boolean {
        return isApplicable(item, list, position)
    }
}
