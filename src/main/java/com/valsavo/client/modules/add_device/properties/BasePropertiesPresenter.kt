/*
 * Holds the editable properties of a device being added (name, room and icon) for up to two
 * channels, and pushes them to a PropertiesView. attachView binds the view and renders channel 1,
 * and renders channel 2 only when AddDeviceRepository.multichannelCount is 2. Each channel keeps a
 * three-deep icon history (current, previous, older). Picking an icon shifts that history down and
 * makes the pick active, while restoreIcon makes one of the three active without shifting.
 * Subclasses supply prepareData and may override isMultiSlotEnabled, and they read the state
 * through the protected getters.
 */
package com.valsavo.client.modules.add_device.properties

import androidx.annotation.IntRange
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceView
import timber.log.Timber

abstract class BasePropertiesPresenter : BasePresenter<PropertiesView>() {
    internal var name: String = ""
    /**
     * Stores the raw room key; every display path wraps it in Room(...).localizeName, so the view
     * never receives this string directly.
     */
    internal var room: String = "default_room_name"
    internal var secondName: String = ""
    internal var secondRoom: String = "default_room_name"

    /**
     * The active icon per channel. It can differ from the current slot after restoreIcon picks an
     * older history entry.
     */
    internal var secondIcon = DeviceView.UNKNOWN_DEVICE
    internal var firstIcon = DeviceView.UNKNOWN_DEVICE

    /**
     * Newest entry of channel 1's icon history; Prev and Older hold the two picks before it.
     */
    internal var firstSlot = DeviceView.UNKNOWN_DEVICE
    internal var firstSlotPrev = DeviceView.UNKNOWN_DEVICE
    internal var firstSlotOlder = DeviceView.UNKNOWN_DEVICE

    internal var secondSlot = DeviceView.UNKNOWN_DEVICE
    private var secondSlotPrev = DeviceView.UNKNOWN_DEVICE
    private var secondSlotOlder = DeviceView.UNKNOWN_DEVICE


    abstract fun prepareData()


    /**
     * Passed unchanged to every setIcons call, so overriding it changes how all icon renders are
     * requested.
     */
    open fun isMultiSlotEnabled(): Boolean {
        return true
    }

    /**
     * bindView must run first because every following step reaches the view through getView();
     * channel 2 is rendered only when multichannelCount is exactly 2.
     */
    open fun attachView(view: PropertiesView) {
        super.bindView(view)
        getView()?.setChannelName(name, 1)
        getView()?.setRoomName(Room(room).localizeName, 1)
        getView()?.setIcons(isMultiSlotEnabled(), firstSlot, firstSlotPrev, firstSlotOlder, 1)

        if (AddDeviceRepository.multichannelCount == 2) {
            getView()?.setChannelName(secondName, 2)
            getView()?.setRoomName(Room(secondRoom).localizeName, 2)
            getView()?.setIcons(isMultiSlotEnabled(), secondSlot, secondSlotPrev, secondSlotOlder, 2)
        }
    }

    /**
     * Shifts the history before storing the pick: Older takes Prev, then Prev takes the current
     * slot. With history A, B, C, selecting D gives D, A, B and drops C. Reversing the two shifts
     * would lose A. Any index other than 1 updates channel 2.
     */
    fun selectIcon(selectedImg : DeviceView, @IntRange(from = 1, to = 2) index : Int){
        if (index == 1){
            setFirstSlotOlder(firstSlotPrev)
            setFirstSlotPrev(firstSlot) // Здесь хранится слот 2
            setFirstSlot(selectedImg)
            setFirstIcon(selectedImg)
            getView()?.setIcons(isMultiSlotEnabled(), firstSlot, firstSlotPrev, firstSlotOlder, index)
        } else {
            setSecondSlotOlder(secondSlotPrev)
            setSecondSlotPrev(secondSlot) // Здесь хранится слот 2
            setSecondSlot(selectedImg)
            setSecondIcon(selectedImg)
            getView()?.setIcons(isMultiSlotEnabled(), secondSlot, secondSlotPrev, secondSlotOlder, index)
        }


        // Position 1 is passed because the new pick now sits in the newest history slot.
        getView()?.alignIconsToChannel(1, index)
    }


    protected fun getFirstSlot(): DeviceView {
        return firstSlot
    }

    protected fun getName(): String {
        return name
    }

    protected fun getRoom(): String {
        return room
    }

    protected fun getSecondSlot(): DeviceView {
        return secondSlot
    }

    protected fun getSecondName(): String {
        return secondName
    }

    protected fun getSecondRoom(): String {
        return secondRoom
    }

    protected fun getSecondIcon() = secondIcon
    protected fun getFirstIcon() = firstIcon


    /**
     * Maps iconCode 2 to Prev and 3 to Older; any other code falls back to the current slot. With
     * history D, A, B and code 3, the active icon becomes B and the history is unchanged. An index
     * other than 1 or 2 changes nothing, yet alignIconsToChannel is still called.
     */
    fun restoreIcon(@IntRange(from = 1, to = 3) iconCode: Int, @IntRange(from = 1, to = 2) index: Int) {
        if (index == 1) {
            setFirstIcon(
                when (iconCode) {
                    2 -> firstSlotPrev
                    3 -> firstSlotOlder
                    else -> firstSlot
                }
            )
        }
        if (index == 2) {
            setSecondIcon(
                when (iconCode) {
                    2 -> secondSlotPrev
                    3 -> secondSlotOlder
                    else -> secondSlot
                }
            )
        }
        getView()?.alignIconsToChannel(iconCode, index)
    }

    /**
     * Runs the same shift, store and render steps as selectIcon, including aligning to position 1.
     */
    fun pickIcon(
        selectedImg: DeviceView,
        @IntRange(
            from = 1,
            to = 2
        ) index: Int
    ) {
        if (index == 1) {
            setFirstSlotOlder(firstSlotPrev)
            setFirstSlotPrev(firstSlot) // Здесь хранится слот 2
            setFirstSlot(selectedImg)
            setFirstIcon(selectedImg)
            getView()?.setIcons(isMultiSlotEnabled(), firstSlot, firstSlotPrev, firstSlotOlder, index)
        } else {
            setSecondSlotOlder(secondSlotPrev)
            setSecondSlotPrev(secondSlot) // Здесь хранится слот 2
            setSecondSlot(selectedImg)
            setSecondIcon(selectedImg)
            getView()?.setIcons(isMultiSlotEnabled(), secondSlot, secondSlotPrev, secondSlotOlder, index)
        }


        getView()?.alignIconsToChannel(1, index)
    }

    /**
     * Opens the picker on the active icon, which may be an older history entry rather than the
     * current slot.
     */
    fun showIcon(@IntRange(from = 1, to = 2) index : Int){
        getView()?.showIconPicker(if (index == 1) {
            firstIcon
        } else {
            secondIcon
        }, index)
    }

    fun showName(@IntRange(from = 1, to = 2) index : Int){
        getView()?.showRenameDialog(if (index == 1){
            name
        } else {
            secondName
        }, index)
    }

    /**
     * Stores the new name first and then sends the stored field to the view; any index other than
     * 1 targets channel 2.
     */
    fun updateName(updatedName : String, @IntRange(from = 1, to = 2) index : Int){
        if (index == 1) {
            setName2(updatedName)
            getView()?.setChannelName(this.name, index)
        } else {
            setSecondName(updatedName)
            getView()?.setChannelName(this.secondName, index)
        }

    }

    fun showRoom(@IntRange(from = 1, to = 2) index : Int){
        getView()?.openRoomPicker(if (index == 1) room else secondRoom, index)
    }

    /**
     * Keeps the raw room key and shows only its localized name; any index other than 1 targets
     * channel 2.
     */
    fun updateRoom(updatedRoom : String, @IntRange(from = 1, to = 2) index : Int){

        if (index == 1) {
            setRoom2(updatedRoom)
            getView()?.setRoomName(Room(this@BasePropertiesPresenter.room).localizeName, index)
        } else {
            setSecondRoom(updatedRoom)
            getView()?.setRoomName(Room(secondRoom).localizeName, index)
        }

    }

    // Setters
    protected fun setFirstSlot(value: DeviceView) {
        this.firstSlot = value
    }

    protected fun setFirstSlotPrev(value: DeviceView) {
        this.firstSlotPrev = value
    }

    protected fun setFirstSlotOlder(value: DeviceView) {
        this.firstSlotOlder = value
    }

    /**
     * The name, room and icon setters log the chosen value before storing it; the slot setters
     * only store.
     */
    protected fun setName2(value: String) {
        Timber.a.a("Выбрано название: $value")
        this.name = value
    }

    protected fun setRoom2(value: String) {
        Timber.a.a("Выбрана комната: $value")
        this.room = value
    }

    protected fun setSecondSlot(value: DeviceView) {
        this.secondSlot = value
    }

    protected fun setSecondSlotPrev(value: DeviceView) {
        this.secondSlotPrev = value
    }

    protected fun setSecondSlotOlder(value: DeviceView) {
        this.secondSlotOlder = value
    }

    protected fun setSecondName(value: String) {
        Timber.a.a("Выбрано название для второго канала: $value")
        this.secondName = value
    }

    protected fun setSecondRoom(value: String) {
        Timber.a.a("Выбрана комната для второго канала: $value")
        this.secondRoom = value
    }

    protected fun setSecondIcon(value: DeviceView) {
        Timber.a.a("Выбрана иконка для второго канала: ${value.strPresent}")
        this.secondIcon = value
    }

    protected fun setFirstIcon(value: DeviceView) {
        Timber.a.a("Выбрана иконка: ${value.strPresent}")
        this.firstIcon = value
    }

}
