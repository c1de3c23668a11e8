/*
 * Shows the active house's devices for a group being created or edited, and gates that list on a
 * server sync of new Wi-Fi devices. The sync starts at construction and reruns on local house-sync
 * broadcasts, and its outcome goes into a BehaviorRelay of sync states. Each bind subscribes to
 * that relay and renders loading, the device list or an error. Saving either opens editing for a
 * new group or submits an existing group's devices and then clears timers and resyncs.
 * destroyPresenter must be called to unregister the receiver.
 */
package com.valsavo.client.ui.groupment_devices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.House
import com.valsavo.client.interactors.GroupmentInteractor
import com.valsavo.client.interactors.HousesSynchronizerInteractor
import com.valsavo.client.interactors.wifi.WifiGroupSyncInteractor
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

class GroupmentDevicesPresenter : BasePresenter<GroupmentDevicesView>() {

    companion object {

        /**
         * The relay starts at DEVICES_SYNCHRONIZING, so a view bound before any result sees the
         * loader.
         */
        private const val DEVICES_SYNCHRONIZING = 1
        private const val DEVICES_SYNCHRONIZED = 2
        private const val DEVICES_SYNC_ERROR = 3

        private const val HOUSES_SYNCING_ACTION = "com.valsavo.client.action.ACTION_HOUSES_SYNCING"
        private const val HOUSES_SYNCED_ACTION = "com.valsavo.client.action.ACTION_HOUSES_SYNCED"
    }

    var editingGroupId: String? = null

    /**
     * An existing group needs more than one entry here to be saved; with one or none, saveClicked
     * asks to ungroup instead.
     */
    var devIdsInHouseWithChannels: ArrayList<String> = arrayListOf()

    /**
     * The active house is read once, at construction, and ungroup and the device sync use it.
     */
    private val house: House = HouseManager.getInstance().onlyActiveHouse()
    private val groupInteractor = GroupmentInteractor()
    private val houseSyncInteractor = HousesSynchronizerInteractor()
    private val syncStateSubject: BehaviorRelay<Int> = BehaviorRelay.createDefault(DEVICES_SYNCHRONIZING)

    /** The view and state last rendered, so a rebind of the same view does not render it again. */
    private var renderedView: WeakReference<GroupmentDevicesView>? = null
    private var renderedState: Int? = null

    private val houseSyncReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A house sync that starts after a failure returns the screen to loading. A finished
            // house sync retries the device sync unless devices are already synchronized.
            if (intent?.action == HOUSES_SYNCING_ACTION && syncStateSubject.value == DEVICES_SYNC_ERROR) {
                syncStateSubject.accept(DEVICES_SYNCHRONIZING)
            }
            if (intent?.action == HOUSES_SYNCED_ACTION && syncStateSubject.value != DEVICES_SYNCHRONIZED) {
                syncDevicesWithServer()
            }
        }
    }

    /**
     * The receiver is registered here rather than in bind, so the state keeps updating while no
     * view is bound. The relay keeps the latest value for later binds.
     */
    init {
        val filter = IntentFilter(HOUSES_SYNCING_ACTION).apply {
            addAction(HOUSES_SYNCED_ACTION)
        }
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext())
            .registerReceiver(houseSyncReceiver, filter)

        syncDevicesWithServer()
    }

    override fun bind(view: GroupmentDevicesView) {
        super.bind(view)
        subscribeDevicesSyncState()
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext())
            .unregisterReceiver(houseSyncReceiver)
    }

    fun saveClicked() {
        if (editingGroupId == null) {
            getView()?.openEditing(devIdsInHouseWithChannels)
        } else {
            // Example: an existing group trimmed to one device takes the else branch and shows the
            // ungroup dialog rather than saving.
            if (devIdsInHouseWithChannels.size > 1) {
                saveEdit()
            } else {
                getView()?.showUngroupDialog()
            }
        }
    }

    fun ungroup() {
        // The !! throws if no group is being edited. Loading is shown on subscribe and hidden on
        // success or error through doOnEvent.
        groupInteractor.deleteGroupment(house.idV5, editingGroupId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { getView()?.showHorizontalLoading(true) }
            .doOnEvent { getView()?.showHorizontalLoading(false) }
            .subscribe({
                getView()?.groupDeleted()
            }, { error ->
                getView()?.showError()
                AndroidUtils.log(error)
            })
            .addTo(dataCompositeDisposable)
    }

    private fun syncDevicesWithServer() {
        // There is no observeOn, so the relay receives values on the io thread;
        // subscribeDevicesSyncState moves them to the main thread.
        houseSyncInteractor.syncNewWifiDevices(house)
            .subscribeOn(Schedulers.io())
            .subscribe({
                syncStateSubject.accept(DEVICES_SYNCHRONIZED)
            }, { throwable ->
                syncStateSubject.accept(DEVICES_SYNC_ERROR)
                AndroidUtils.log(throwable)
            })
            .addTo(dataCompositeDisposable)
    }

    private fun subscribeDevicesSyncState() {
        // Each bind makes a new subscription, which replays the relay's current value, and
        // distinctUntilChanged only filters within one subscription. The check below therefore
        // skips redrawing when the same view is rebound with an unchanged state.
        syncStateSubject.observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { state ->
                val currentView = getView()
                if (currentView != null && currentView === renderedView?.get() && state == renderedState) {
                    return@subscribe
                }
                // Only a weak reference is held, so the remembered view can still be garbage
                // collected.
                renderedView = currentView?.let { WeakReference(it) }
                renderedState = state
                // Both indicators are cleared first, so only the one matching the new state ends
                // up shown.
                getView()?.showErrorPlaceholder(false)
                getView()?.showCircleLoading(false)
                when (state) {
                    DEVICES_SYNCHRONIZING -> getView()?.showCircleLoading(true)
                    DEVICES_SYNCHRONIZED -> getView()?.showDevices()
                    DEVICES_SYNC_ERROR -> getView()?.showErrorPlaceholder(true)
                }
            }
            .addTo(viewCompositeDisposable)
    }

    private fun saveEdit() {
        var groupSyncInteractor = WifiGroupSyncInteractor(editingGroupId!!)
        val devicesSaved = groupInteractor.getDevicesOfGroup(editingGroupId!!)
        // These are devices stored in the group but no longer selected. Their timer ids are
        // collected before the edit is sent.
        val devIdsToRemoveTimers = groupSyncInteractor.getDevIdsWithChannelsToRemove(devicesSaved.filter {
            !devIdsInHouseWithChannels.contains(it.idInHouse)
        })

        // This shadows the house field with a fresh lookup of the active house.
        val house = HouseManager.getInstance().onlyActiveHouse()
        groupInteractor.editGroupmentDevices(editingGroupId!!, house.idV5, devIdsInHouseWithChannels)
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // Timer removal and the group resync run on the io thread after the edit
                // completes. An exception from them reaches the error handler, and finish is not
                // called.
                groupSyncInteractor = WifiGroupSyncInteractor(editingGroupId!!)
                groupSyncInteractor.removeTimers(devIdsToRemoveTimers)
                groupSyncInteractor.syncGroup(devIdsInHouseWithChannels)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { getView()?.showHorizontalLoading(true) }
            .doOnEvent { getView()?.showHorizontalLoading(false) }
            .subscribe({
                getView()?.finish()
            }, { error ->
                getView()?.showError()
                AndroidUtils.log(error)
            })
            .addTo(dataCompositeDisposable)
    }
}
