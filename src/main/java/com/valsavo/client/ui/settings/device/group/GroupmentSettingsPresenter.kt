/*
 * Presenter for a group's settings screen. It keeps the name and icon edits in base-class subjects
 * as pairs, with the pending value first and the stored value second. On save it copies the
 * pending values into the group entity and sends the change with the active house's idV5. After
 * each update it re-reads the entity and redraws the view. bind must run first, because it
 * attaches the view and seeds both subjects.
 */
package com.valsavo.client.ui.settings.device.group

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.room.entities.GroupmentEntity
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.groupment.wifi.GroupmentInteractor
import com.valsavo.client.modules.devices.groupment.wifi.WifiGroupSyncInteractor
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.ui.settings.device.base.BaseDeviceSettingsPresenter
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class GroupmentSettingsPresenter (
    groupId: String
) : BaseDeviceSettingsPresenter<GroupmentSettingsView>() {

    private val houseManager: HouseManager by Di.inject()
    private val groupmentInteractor = GroupmentInteractor()
    private val wifiGroupSyncInteractor = WifiGroupSyncInteractor(groupId)

    /**
     * Set from the constructor argument; the setter is private and no shown code reassigns it.
     */
    var groupmentId: String =  groupId
        private set

    override fun onNameChanged(name: String) {
        // Replaces only the pending name and keeps the stored one; the !! throws if the subject
        // has no value yet.
        deviceNameSubject.accept(Pair(name, deviceNameSubject.value!!.second))
    }

    override fun onIconChanged(icon: Int) {
        // The subject holds the icon's string form while the view gets the int value, so both are
        // derived from the same DeviceView.
        deviceIconSubject.accept(Pair(DeviceView.fromInt(icon).strPresent, deviceIconSubject.value!!.second))
        val deviceView = DeviceView.fromInt(icon)
        view?.setIcon(icon, groupmentInteractor.createGroupDrawable(view?.context, deviceView))
    }

    override fun onSaveClicked() {
        scope.launch {
            // If the group can't be found, nothing is saved and the subjects stay as they are.
            val entity = groupmentInteractor.getGroupment(groupmentId) ?: return@launch

            entity.image = deviceIconSubject.value!!.first
            entity.name = deviceNameSubject.value!!.first

            // Making the stored value equal to the pending one marks the edit as saved in both
            // subjects.
            deviceIconSubject.accept(Pair(deviceIconSubject.value!!.first, deviceIconSubject.value!!.first))
            deviceNameSubject.accept(Pair(deviceNameSubject.value!!.first, deviceNameSubject.value!!.first))

            // updateGroupment starts its own coroutine, so this save returns without waiting for
            // the remote change.
            updateGroupment(entity)
        }
    }

    override fun onRoomChanged(room: String) {
        scope.launch {
            val entity = groupmentInteractor.getGroupment(groupmentId) ?: return@launch

            // Writes only when the room really changes, which skips a needless modify call.
            if (entity.room != room) {
                entity.room = room
                updateGroupment(entity)
            }
        }
    }

    private fun updateGroupment(entity: GroupmentEntity) =
        scope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch

            // A failed modify is logged and shown as an error, but refreshState still runs, so the
            // view shows the entity as it is read afterwards.
            runCatching {
                groupmentInteractor.modifyGroupment(entity, house.idV5)
            }.onFailure {
                Timber.e(it)
                view?.showGenericError()
            }

            refreshState()
        }

    override fun refreshState() {
        scope.launch {
            val entity = groupmentInteractor.getGroupment(groupmentId) ?: return@launch

            val deviceView = DeviceView.fromString(entity.image)
            // When the image string maps to no DeviceView, the unknown-device value is used, while
            // the drawable is built from the null view.
            val icon = deviceView?.value ?: DeviceView.UNKNOWN_DEVICE.value
            view?.setIcon(icon, groupmentInteractor.createGroupDrawable(view?.context, deviceView))

            view?.setDeviceName(entity.name)
            view?.setRoom(Room(entity.room).getLocalizeName())
        }
    }

    fun bind(view: GroupmentSettingsView) {
        // The view must be attached before viewScope work starts.
        super.onViewAttached(view)

        viewScope.launch {
            val groupment = groupmentInteractor.getGroupment(groupmentId) ?: return@launch

            // An empty pending name means no edit yet, so both values take the entity's name.
            // Otherwise the user's edit is kept and only the stored value is refreshed.
            if (deviceNameSubject.value!!.first == "") {
                deviceNameSubject.accept(Pair(groupment.name, groupment.name))
            } else {
                deviceNameSubject.accept(Pair(deviceNameSubject.value!!.first, groupment.name))
            }

            if (deviceIconSubject.value!!.first == "") {
                deviceIconSubject.accept(Pair(groupment.image, groupment.image))
            } else {
                deviceIconSubject.accept(Pair(deviceIconSubject.value!!.first, groupment.image))
            }
        }
    }

    fun deleteDevice() {
        scope.launch {
            view?.showDeleting()
            val house = houseManager.getActiveHouse() ?: return@launch
            // The synced device list is built before the guarded block and is what
            // deleteWifiDevices later removes.
            val wifiDeviceList = wifiGroupSyncInteractor.syncDevices(groupmentId, groupmentInteractor.getWifiDevices(groupmentId))
            runCatching {
                groupmentInteractor.deleteGroupment(house.idV5, groupmentId)
                // The group is deleted first, then its wifi devices. onDeviceDeleted is called
                // only if both calls return without throwing.
                wifiGroupSyncInteractor.deleteWifiDevices(wifiDeviceList)
                view?.onDeviceDeleted()
            }.onFailure {
                Timber.e(it)
                view?.showGenericError()
            }
        }
    }

    fun showUngroupDialog() {
        val context = ValsavoApplication.context
        view?.showError(context.getString(R.string.ungroup_dialog_message))
    }

    fun onInfoClick() {
        view?.showInfo()
    }

    fun showLimitedAccessUi() {
        scope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch
            // Limited access always hides progress; otherwise it is shown only for extended
            // guests.
            if (house.hasLimitedAccess()) {
                view?.setProgressVisible(false)
            } else {
                view?.setProgressVisible(house.isExtendedGuest())
            }
        }
    }
}
