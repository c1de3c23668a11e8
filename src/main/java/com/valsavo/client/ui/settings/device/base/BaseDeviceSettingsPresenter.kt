/*
 * Tracks unsaved edits as two relays, each holding a pair of (current, original) strings, and
 * combines them to switch the view's save action on or off. Subclasses fill the relays through the
 * abstract handlers and refreshState. bind keeps values across a rebind and re-applies them to the
 * view. Back presses either leave the screen or roll the edits back to their originals.
 */
package com.valsavo.client.ui.settings.device.base

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.devices.DeviceView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo

abstract class BaseDeviceSettingsPresenter<T : BaseDeviceSettingsView> : BasePresenter<T>() {

    /**
     * first is the current value and second is the original, as read in onBackPressed; both start
     * as empty strings, so there are no changes until a subclass sets them.
     */
    var deviceIconSubject: BehaviorRelay<Pair<String, String>> = BehaviorRelay.createDefault(Pair("", ""))
        private set
    var deviceNameSubject: BehaviorRelay<Pair<String, String>> = BehaviorRelay.createDefault(Pair("", ""))
        private set

    abstract fun onNameChanged(name: String)
    abstract fun onIconChanged(icon: Int)
    abstract fun onRoomChanged(room: String)
    abstract fun onSaveClicked()
    abstract fun refreshState()

    /**
     * Each relay replays its latest pair, so this emits as soon as it subscribes and again on
     * every change; the subscription is added to viewCompositeDisposable.
     */
    private fun subscribeToChanges() {
        Observables.combineLatest(deviceIconSubject, deviceNameSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pair ->
                handleStateChange(pair)
            }.addTo(viewCompositeDisposable)
    }

    /**
     * Example: icon ("3","3") and name ("Lamp","Kitchen lamp") give hasChanges true, so save is
     * enabled; restoring "Kitchen lamp" disables it again.
     */
    private fun handleStateChange(pair: Pair<Pair<String, String>, Pair<String, String>>) {
        val deviceIconState = pair.first
        val deviceNameState = pair.second

        // Check if all changes reset to original values
        val hasChanges = deviceIconState.first != deviceIconState.second ||
                deviceNameState.first != deviceNameState.second

        if (hasChanges) {
            view?.setSaveEnabled(true)
        } else {
            view?.setSaveEnabled(false)
        }
    }

    override fun bind(view: T) {
        super.bind(view)

        // Save current states
        val deviceIconState = deviceIconSubject.value!!
        val deviceNameState = deviceNameSubject.value!!

        // refreshState may overwrite the relays, so their earlier values are captured first and
        // pushed back after subscribing, which keeps edits across a rebind and lets the
        // subscription see them.
        refreshState()
        subscribeToChanges()

        // Restore states
        deviceIconSubject.accept(deviceIconState)
        deviceNameSubject.accept(deviceNameState)

        // Apply restored states to UI
        deviceIconSubject.value?.let { iconPair ->
            val iconViewValue = iconPair.first
            // An empty current icon is skipped; a string that fromString cannot match is applied
            // as UNKNOWN_DEVICE.
            if (iconViewValue.isNotEmpty()) {
                val icon = DeviceView.fromString(iconViewValue)
                onIconChanged(icon?.value ?: DeviceView.UNKNOWN_DEVICE.value)
            }
        }

        deviceNameSubject.value?.let { namePair ->
            val deviceName = namePair.first
            // An empty current name leaves the name field untouched.
            if (deviceName.isNotEmpty()) {
                view?.setDeviceName(deviceName)
            }
        }
    }

    // Event-like handlers
    fun onIconSelected(currentView: DeviceView) {
        view?.showIconPicker(currentView)
    }

    /**
     * Despite the name, this only asks the view to show the given room.
     */
    fun onRoomSelected(currentRoom: String) {
        view?.showRoom(currentRoom)
    }

    /**
     * With edits present, both pairs become (original, original), which turns save off, and
     * refreshState runs; a second back press then finds no changes and navigates back.
     */
    open fun onBackPressed() {
        val currentIcon = deviceIconSubject.value!!.first
        val originalIcon = deviceIconSubject.value!!.second
        val currentName = deviceNameSubject.value!!.first
        val originalName = deviceNameSubject.value!!.second

        // No changes: just navigate back
        if (currentIcon == originalIcon && currentName == originalName) {
            view?.navigateBack()
        } else {
            // Changes present: reset states to the original values
            deviceIconSubject.accept(Pair(deviceIconSubject.value!!.second, deviceIconSubject.value!!.second))
            deviceNameSubject.accept(Pair(deviceNameSubject.value!!.second, deviceNameSubject.value!!.second))
            refreshState()
        }
    }
}
