/*
 * Presents the screen for choosing devices when creating or editing a device group, and tracks
 * whether the active house's Wi-Fi devices have been synced from the server. A private state flow
 * holds one of three sync states. Construction registers a local broadcast receiver and starts a
 * sync, and each bind starts collecting the flow to switch the view between loader, device list
 * and error placeholder. House-sync broadcasts can move an error back to loading or trigger
 * another sync. Save hands the selection on for a new group, saves an edited group, or asks to
 * ungroup when one device or fewer remains.
 */
package com.valsavo.client.modules.devices.groupment.groupment_devices


import com.valsavo.client.ui.groupment_devices.GroupmentDevicesView
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.groupment.wifi.WifiGroupSyncInteractor
import com.valsavo.client.modules.house.HousesSynchronizerInteractor
import com.valsavo.client.repositories.group.GroupmentInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import timber.log.Timber
import java.lang.ref.WeakReference

class GroupmentDevicesPresenter : BasePresenter<GroupmentDevicesView>() {

    /**
     * Null means a new group is being created. A value makes saveClicked edit that group, and
     * saveEdit and ungroup force-unwrap it.
     */
    var editingGroupId: String? = null

    private val groupmentInteractor by Di.inject<GroupmentInteractor>()
    private val housesSynchronizer = HousesSynchronizerInteractor()
    /**
     * Only the two house-sync actions registered in init reach here. A SYNCING broadcast turns an
     * error back into loading, and a SYNCED broadcast reruns the device sync unless devices are
     * already synchronized.
     */
    private val houseSyncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.valsavo.client.action.ACTION_HOUSES_SYNCING" && syncState.value == DEVICES_SYNC_ERROR) {
                syncState.tryEmit(DEVICES_SYNCHRONIZING)
            }
            if (intent?.action == "com.valsavo.client.action.ACTION_HOUSES_SYNCED" && syncState.value != DEVICES_SYNCHRONIZED) syncDevicesWithServer()
        }
    }

    /**
     * Starts as DEVICES_SYNCHRONIZING so the first collector shows the loader. Because this is a
     * StateFlow, emitting the value it already holds does not notify collectors.
     */
    private val syncState = MutableStateFlow(DEVICES_SYNCHRONIZING)

    /** The view and state last rendered, so a rebind of the same view does not render it again. */
    private var renderedView: WeakReference<GroupmentDevicesView>? = null
    private var renderedState: Int? = null

    /**
     * The current device selection. In saveClicked its size decides whether an edited group is
     * saved (two or more devices) or ungrouped.
     */
    var devIdsInHouseWithChannels: ArrayList<String> = ArrayList()

    init {
        val filterInitScreenReceiver = IntentFilter("com.valsavo.client.action.ACTION_HOUSES_SYNCING")
        filterInitScreenReceiver.addAction("com.valsavo.client.action.ACTION_HOUSES_SYNCED")
        // Registered here and unregistered in destroyPresenter, so the receiver lives as long as
        // the presenter rather than each view binding.
        LocalBroadcastManager.getInstance(ValsavoApplication.context)
            .registerReceiver(houseSyncReceiver, filterInitScreenReceiver)

        syncDevicesWithServer()
    }

    override fun bind(view: GroupmentDevicesView) {
        super.bind(view)
        // Each bind launches a new collector, and the StateFlow replays its current value at once,
        // so a newly bound view catches up.
        subscribeDevicesSyncState()
    }

    private fun subscribeDevicesSyncState() {
        syncState.onEach {
            val currentView = view
            // Skips rendering when this same view instance already shows this state, as when a
            // second collector started by a rebind receives state 2 again.
            if (currentView != null && currentView === renderedView?.get() && it == renderedState) return@onEach
            renderedView = currentView?.let { v -> WeakReference(v) }
            renderedState = it
            // Both indicators are cleared first so that only the one matching the state stays
            // visible.
            view?.showErrorPlaceholder(false)
            view?.showCircleLoading(false)
            when (it) {
                DEVICES_SYNCHRONIZING -> view?.showCircleLoading(true)
                DEVICES_SYNCHRONIZED -> view?.showDevices()
                DEVICES_SYNC_ERROR -> view?.showErrorPlaceholder(true)
            }
        }.flowOn(Dispatchers.Main).launchIn(presenterScope)
    }

    private fun syncDevicesWithServer() = presenterScope.launch {
        // With no active house the state is left unchanged, so the loader keeps showing.
        val house = houseManager.getActiveHouse() ?: return@launch
        try {
            housesSynchronizer.syncNewWifiDevices(house)
            syncState.tryEmit(DEVICES_SYNCHRONIZED)
        } catch (e: Exception) {
            syncState.tryEmit(DEVICES_SYNC_ERROR)
            Timber.w(e)
        }
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        LocalBroadcastManager.getInstance(ValsavoApplication.context)
            .unregisterReceiver(houseSyncReceiver)
    }

    fun saveClicked() {
        if (editingGroupId == null) {
            // создание новой группы
            view?.openEditing(devIdsInHouseWithChannels)
        } else {
            if (devIdsInHouseWithChannels.size > 1) {
                // редактирование существующей
                saveEdit()
            } else {
                // редактирование существующей и удаление её
                view?.showUngroupDialog()
            }
        }
    }

    private fun saveEdit() = presenterScope.launch {
        val timerSyncInteractor = WifiGroupSyncInteractor(editingGroupId!!)
        val allDevIdsInGroup = groupmentInteractor.getDevicesOfGroup(editingGroupId!!)
        // Keeps the group's devices that are no longer selected. For group A, B, C with selection
        // A, B, this yields C, whose timers are removed.
        val devIdsWithChannelsInHouse = allDevIdsInGroup.filter { it.id !in devIdsInHouseWithChannels }
        val devicesToRemoveInTimers = timerSyncInteractor.getDevIdsWithChannelsToRemove(editingGroupId!!, devIdsWithChannelsInHouse)
        val houseIdV5 = houseManager.requireActiveHouse().houseIdV5

        view?.showHorizontalLoading(true)

        // меняем состав группы на сервисе и локально
        runCatching {
            // Group membership changes first. A failure here or in the timer steps skips finish
            // and shows an error.
            groupmentInteractor.editGroupmentDevices(editingGroupId!!, houseIdV5, devIdsInHouseWithChannels)
            val wifiGroupInteractor = WifiGroupSyncInteractor(editingGroupId!!)
            wifiGroupInteractor.removeTimers(devicesToRemoveInTimers)
            wifiGroupInteractor.syncGroup(devIdsInHouseWithChannels)
            view?.finish()
        }.onFailure { view?.showError() }

        view?.showHorizontalLoading(false)
    }

    /**
     * Returns the Job so the caller can wait for or cancel the deletion.
     */
    fun ungroup(): Job = presenterScope.launch {
        val house = houseManager.getActiveHouse() ?: return@launch
        view?.showHorizontalLoading(true)

        runCatching {
            groupmentInteractor.deleteGroupment(house.houseIdV5, editingGroupId!!)
        }.onSuccess {
            view?.groupDeleted()
        }.onFailure {
            Timber.w(it)
            view?.showError()
        }

        // Reported to the view only when deletion succeeded; a failure is logged and shown.
        view?.showHorizontalLoading(false)
    }

    companion object {
        /**
         * Values held by syncState and matched in subscribeDevicesSyncState.
         */
        private const val DEVICES_SYNCHRONIZING = 1
        private const val DEVICES_SYNCHRONIZED = 2
        private const val DEVICES_SYNC_ERROR = 3
    }
}
