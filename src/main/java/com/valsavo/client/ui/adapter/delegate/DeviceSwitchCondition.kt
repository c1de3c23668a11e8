/*
 * Accepts any item that is a UIDeviceSwitch and ignores payloads and position. The condition holds
 * no state, so one instance can be shared.
 */
package com.valsavo.client.ui.adapter.delegate

import com.valsavo.client.base.devices.ui.UIDeviceSwitch

class DeviceSwitchCondition : (Any?, List<Any?>, Int) -> Boolean {

    override fun invoke(item: Any?, payloads: List<Any?>, position: Int) =
        item is UIDeviceSwitch

    companion object {
        val instance = DeviceSwitchCondition()
    }
}
