/*
 * Declares what a presenter drives on the device list screen. It covers edit mode, room
 * collapsing, placeholders and list visibility, and refreshing the grouped device list with
 * favourite scenarios. It also opens the various per-device settings and control screens.
 */
package com.valsavo.client.ui.main_screens.devices_screen

import android.view.View
import com.valsavo.client.adapters.devices.DeviceViewMode
import com.valsavo.client.base.IView
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.room.entities.FavoriteScenarioEntity

interface DeviceListView : IView {
    fun enableEditMode()
    fun editCompleted()
    fun collapseRooms(collapsed: Set<String>)
    fun showDeviceAddBtn(visible: Boolean)
    fun showErrorPlaceholder(enabled: Boolean)
    fun showEmptyPlaceholder(visible: Boolean)
    fun showList(visible: Boolean)
    fun enableTeploluxDevices(enabled: Boolean)
    /**
     * Groups come as a LinkedHashMap, so the insertion order of the room keys is the order handed
     * to the view; updateAll and viewMode tell the view how much to redraw and in which layout.
     */
    fun updateList(groups: LinkedHashMap<String, List<RealDevice>>, scenarios: List<FavoriteScenarioEntity>, controllerConnectionManager: ControllerConnectionManager,
                   updateAll: Boolean, viewMode: DeviceViewMode)
    fun updateDeviceVisibilities()
    fun editScenario(favoriteScenario: FavoriteScenarioEntity, editOnWifi: Boolean)
    fun openControlScreen(device: RealDevice, itemView: View?)
    fun onLongClickItem(device: RealDevice, itemView: View?)
    fun openSensorsSettings(device: RealDevice, itemView: View?, isGroup: Boolean)
    fun openWifiSettings(device: RealDevice, itemView: View?)
    fun openGroupmentSettings(groupId: String?)
    fun openTeploluxDeviceSettings(device: RealDevice, itemView: View?)
    /**
     * Two id lists are passed so the view can tell newly chosen children from those already in the
     * group.
     */
    fun showSelectedDevicesForGroupment(childrenIds: List<String>, alreadyChildrenIds: List<String>)
    /**
     * The message is an Int, which matches an Android string resource id rather than literal text.
     */
    fun showError(message: Int)
    fun openBaseSettings(device: RealDevice, itemView: View?)
    fun showFeedbackScreen()
}
