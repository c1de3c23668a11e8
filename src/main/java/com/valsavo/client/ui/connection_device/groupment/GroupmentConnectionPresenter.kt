/*
 * Holds a group's editable defaults in one string map, filled once by setInitData from the given
 * device ids. bind and updateGroupmentIcon render that map's name and image into the view, while
 * updateGroupmentName only writes to the map. initChangingRoom passes the ids and the same map
 * onward.
 */
package com.valsavo.client.ui.connection_device.groupment

import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.interactors.GroupmentInteractor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import kotlinx.coroutines.runBlocking

class GroupmentConnectionPresenter : BasePresenter<GroupmentConnectionView>() {
    private val groupInteractor = GroupmentInteractor()
    // The defaults come from the devices of the live house database, as the group's other steps read them.
    private val houseGroupInteractor = com.valsavo.client.repositories.group.GroupmentInteractor()

    private var deviceIdsChanneled = emptyArray<String>()
    private var groupDefaults: MutableMap<String, String> = mutableMapOf()

    companion object {
        const val FIRST_CHANNEL = 0
        const val SECOND_CHANNEL = 1
    }

    fun setInitData(deviceIdsChanneled: Array<String>) {
        this.deviceIdsChanneled = deviceIdsChanneled
        // runBlocking holds the calling thread until the defaults load. Copying into a mutable map
        // lets later name and icon edits write into it.
        groupDefaults = runBlocking { houseGroupInteractor.getGroupDefaults(deviceIdsChanneled.toList()) }
                .toMutableMap()
    }

    override fun bind(view: GroupmentConnectionView) {
        super.bind(view)
        // Missing entries fall back to "", so a group with no stored name shows an empty field.
        val initName = groupDefaults["name"] ?: ""
        val initImage = groupDefaults["image"] ?: ""

        getView()?.updateGroupmentContent(
                initName,
                groupInteractor.generateGroupIcon(getView()?.context, DeviceView.fromString(initImage))
        )
    }

    fun updateGroupmentName(name: String) {
        groupDefaults["name"] = name
    }

    fun updateGroupmentIcon(image: String) {
        groupDefaults["image"] = image

        val name = groupDefaults["name"] ?: ""
        getView()?.updateGroupmentContent(
                name,
                groupInteractor.generateGroupIcon(getView()?.context, DeviceView.fromString(image))
        )
    }

    fun showKeyboardForDefName() {
        val name = groupDefaults["name"] ?: ""
        // Only an empty name triggers focus and the keyboard; a name like "Kitchen" leaves focus
        // as it is.
        if (name.isEmpty()) {
            getView()?.requestFocusAndShowKeyboard()
        }
    }

    fun initIconPicker() {
        // The picker opens only when the stored image parses to a DeviceView; otherwise the click
        // does nothing.
        DeviceView.fromString(groupDefaults["image"])?.also {
            getView()?.showIconPicker()
        }
    }

    /**
     * Passes the presenter's own map instance rather than a copy, and evaluates to null when no
     * view is bound.
     */
    fun initChangingRoom() = getView()?.openRoomsList(deviceIdsChanneled, groupDefaults)
}
