/*
 * Tells the adapter delegate that an item is a device holder; the list and position are ignored.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

internal class IsDeviceHolder : (Any?, MutableList<Any?>, Int) -> Boolean {

    override fun invoke(item: Any?, items: MutableList<Any?>, position: Int): Boolean {
        return item is ScenarioDevicesInRoomListFragment.DeviceHolder
    }
}
