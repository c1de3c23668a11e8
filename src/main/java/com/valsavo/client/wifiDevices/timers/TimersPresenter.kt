/*
 * Shows and edits the schedule timers of one wifi device, merging the timers read from the live
 * device with those stored on the house entity. The init block reads the bundle and fixes the
 * channel, the limits and the add flow; bind loads the list and may start adding at once. Adding
 * runs through onAddTimer, an optional channel dialog, selectChannel and onTimeSet. nbOn and
 * nbOff, refreshed by countTimers and checked by verify, cap enabled on and off timers at
 * maxTimers each. unbind writes everything back to the device and the entity, hidden timers of
 * other channels included.
 */
package com.valsavo.client.wifiDevices.timers

import android.app.TimePickerDialog
import android.os.Bundle
import android.widget.TimePicker
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.PowerStripEntity
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.house.WiFiEntityRepository
import com.valsavo.client.wifiDevices.localModels.devices.Timer
import com.valsavo.client.wifiDevices.services.RequestManager
import com.valsavo.client.wifiDevices.timers.TimersView.Type
import com.valsavo.client.wifiDevices.utils.DeviceManager
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

open class TimersPresenter(args: Bundle) : BasePresenter<TimersView>(), TimePickerDialog.OnTimeSetListener {
    /**
     * Counts of enabled on and off timers; countTimers rebuilds them, and onTimeSet also bumps
     * them directly.
     */
    private var nbOn = 0
    private var nbOff = 0
    private val id: String? = args.getString("id")
    protected val timers: MutableList<Timer> = ArrayList()
    private val calendar: Calendar
    private val maxChannels: Int
    private val wifiEntity: WifiDevicesEntity?
    private val canEdit: Boolean
    /**
     * Timers whose relay fails accept; they are never shown but are kept so saveTimers writes them
     * back to the entity.
     */
    private var hidden = ArrayList<Timer>()
    private var timerType: Type
    private var autoAdd: Boolean
    /**
     * Relay this screen is bound to (0 or 1), or -1 for all relays; fixed in init.
     */
    private var channel = -1
    /**
     * Channel picked from the dialog via selectChannel; onTimeSet uses it only when channel is -1.
     */
    private var selectedChannel = -1
    /**
     * Relay index the shown list is narrowed to, or -1 to show every timer.
     */
    private var filter = -1
    private var revertChannels = false
    private var maxTimers: Int

    fun timerType(): Type = timerType

    fun canEdit(): Boolean = canEdit

    /**
     * The list is cleared even when the device is missing, but the view is then left untouched.
     * Device slots holding 0 or -1 count as empty; entity timers are then merged in through
     * addTimers.
     */
    protected open fun updateTimers() {
        timers.clear()
        val device = DeviceManager.getDevice(id)

        if (device != null) {
            hidden = ArrayList()
            // At least 10 slots are always read: with maxTimers 5, slots 0 to 9 are still scanned.
            val count: Int = max(10, maxTimers)

            for (i in 0 until count) {
                val tmrOn = device.getTmrOn(i)
                val tmrOff = device.getTmrOff(i)
                if (tmrOn != -1 && tmrOn != 0) {
                    addTimer(tmrOn, true, timers, hidden)
                }
                if (tmrOff != -1 && tmrOff != 0) {
                    addTimer(tmrOff, false, timers, hidden)
                }
            }

            if (wifiEntity != null) {
                if (!wifiEntity.onTimers.isEmpty()) {
                    addTimers(wifiEntity.onTimers, true, timers, hidden)
                }
                if (!wifiEntity.offTimers.isEmpty()) {
                    addTimers(wifiEntity.offTimers, false, timers, hidden)
                }
            }

            timers.sort()
            countTimers()
            setTimers(timers)
            if (timers.isEmpty()) {
                view?.showEmptyView()
            } else {
                view?.showTimersView()
            }
        }
    }

    private fun setTimers(timers: List<Timer>) {
        if (filter != -1) {
            view?.setTimers(timers.filter { it.relay() == filter })
        } else {
            view?.setTimers(timers)
        }
    }

    /**
     * updateTimers must run first so the empty check sees loaded data; autoAdd is cleared at the
     * end so the add flow starts on the first bind only.
     */
    override fun bind(view: TimersView) {
        super.bind(view)
        view.setAddVisible(canEdit)
        updateTimers()
        if (timers.isEmpty() && autoAdd) {
            onAddTimer()
        }
        val filtered = timers.filter { it.relay() == filter }
        // Opens the picker for the filtered relay when it has no timer yet, unless auto-add
        // already started an add flow.
        if (filtered.isEmpty() && filter != -1 && !(timers.isEmpty() && autoAdd)) {
            selectChannel(filter)
        }
        autoAdd = false
    }

    override fun unbind() {
        super.unbind()
        if (canEdit) {
            saveTimers()
        }
    }

    /**
     * Adds a new one-shot on timer stored as minutes since midnight, e.g. 7:30 gives 450. Once the
     * on limit is full it becomes an off timer; when both are full it is added disabled.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        val timer = Timer(hourOfDay * 60 + minute, true)
        timer.setOneShot(true)
        var ch = channel
        if (ch == -1) {
            ch = selectedChannel
        }
        // Only relay indices 0 to 3 are set; -1 leaves the timer's relay as created.
        if (ch in 0..3) {
            timer.setRelay(ch)
        }
        if (nbOn >= maxTimers) {
            if (nbOff < maxTimers) {
                timer.isOnOff = false
                ++nbOff
            } else {
                timer.isEnabled = false
            }
        } else {
            ++nbOn
        }
        timers.add(timer)
        timers.sort()
        setTimers(timers)
        this.view?.showTimersView()
    }

    private fun showPicker() {
        view?.showTimePicker(this, calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE])
    }

    /**
     * A separate listener edits this timer in place instead of adding one; the list is not
     * re-sorted, only redrawn.
     */
    fun changeTimer(timer: Timer) {
        val listener: TimePickerDialog.OnTimeSetListener = object : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(picker: TimePicker?, hourOfDay: Int, minute: Int) {
                calendar[Calendar.HOUR_OF_DAY] = hourOfDay
                calendar[Calendar.MINUTE] = minute
                timer.setTime(hourOfDay, minute)
                view?.notifyTimersChanged()
            }
        }
        view?.showTimePicker(listener, timer.hours, timer.minutes)
    }

    fun removeTimer(timer: Timer) {
        timers.remove(timer)
        // Recounting frees room under the limits for later adds and enables.
        countTimers()
        setTimers(timers)
        if (timers.isEmpty()) {
            view?.showEmptyView()
        }
    }

    /**
     * Only asks for confirmation; the removal itself happens in removeTimer.
     */
    fun onRemoveTimer(timer: Timer) {
        view?.showRemoveTimerDialog(timer)
    }

    fun selectChannel(position: Int) {
        selectedChannel = position
        showPicker()
    }

    /**
     * SIMPLE and ROLLER go straight to the time picker; CHANNELS and STRIP first build channel
     * labels for a dialog.
     */
    fun onAddTimer() {
        if (timerType != Type.SIMPLE && timerType != Type.ROLLER) {
            val strings: MutableList<String?> = ArrayList()
            val res = if (timerType == Type.CHANNELS) R.string.button_fmt else R.string.rosette_fmt
            if (timerType == Type.STRIP) {
                if (filter != -1) {
                    selectChannel(filter)
                } else {
                    // Socket labels fall back to the numbered format string when no name is
                    // stored, and the USB label falls back to "USB"; they are listed in the order
                    // socket 3, 2, 1, USB.
                    val strip: PowerStripEntity =
                        HouseManager.getInstance().activeHouse?.getWifiDevice(id) as PowerStripEntity
                    if (strip.socket3Name.isNullOrEmpty()) {
                        strings.add(context()!!.getString(res, 3))
                    } else {
                        strings.add(strip.socket3Name)
                    }
                    if (strip.socket2Name.isNullOrEmpty()) {
                        strings.add(context()!!.getString(res, 2))
                    } else {
                        strings.add(strip.socket2Name)
                    }
                    if (strip.socket1Name.isNullOrEmpty()) {
                        strings.add(context()!!.getString(res, 1))
                    } else {
                        strings.add(strip.socket1Name)
                    }
                    if (strip.usbName.isNullOrEmpty()) {
                        strings.add("USB")
                    } else {
                        strings.add(strip.usbName)
                    }
                }
            } else {
                // At most three labels: with maxChannels 2 the labels are numbered 1 and 2.
                for (i in 0 until min(maxChannels, 3)) {
                    strings.add(
                        context()!!.getString(
                            res, if (timerType == Type.CHANNELS) i + 1 else 3 - i
                        )
                    )
                }
            }

            // Stays empty for a filtered strip, where selectChannel has already opened the picker.
            if (strings.isNotEmpty()) {
                view?.showChannelsDialog(strings)
            }
        } else {
            showPicker()
        }
    }

    /**
     * When enabling breaks a limit, verify shows the error and the timer is switched back off.
     */
    fun enableTimer(timer: Timer, enable: Boolean) {
        timer.isEnabled = enable
        countTimers()
        if (enable && !verify()) {
            timer.isEnabled = false
        }
    }

    /**
     * When switching direction overflows the other limit, the timer is disabled rather than
     * switched back.
     */
    fun setOnOffTimer(timer: Timer, onOff: Boolean) {
        timer.isOnOff = onOff
        countTimers()
        if (!verify()) {
            timer.isEnabled = false
        }
    }

    fun setRoller(timer: Timer, position: Int) {
        timer.setRollerPos(position)
    }

    /**
     * Only enabled timers go to the device, in list order, five per channel group. Slots without a
     * timer are sent as -1. With channel -1 and maxTimers 10, slots 0 to 9 map to list indices 0
     * to 9. With channel 1, only slots 5 to 9 are written, from indices 0 to 4.
     */
    protected open fun saveTimers() {
        val onTimers: MutableList<Timer> = ArrayList()
        val offTimers: MutableList<Timer> = ArrayList()

        timers.filter { it.isEnabled }.forEach {
            if (it.isOnOff) onTimers.add(it) else offTimers.add(it)
        }

        // The device keeps 5 timer slots per channel; the second channel starts at slot 5
        val min = if (channel == 1) 1 else 0
        // For all channels this is the number of five-slot groups: maxTimers 10 gives 2.
        val max = if (channel == -1) maxTimers / 5 else channel + 1
        val chOffset = if (channel == 1) 5 else 0
        val params: LinkedHashMap<String, Any> = LinkedHashMap<String, Any>()

        for (i in min until max) {
            for (j in 0..4) {
                val listIndex = i * 5 + j - chOffset
                // Enabled timers beyond the available slots are not sent.
                val on = if (onTimers.size > listIndex) onTimers[listIndex].value else -1
                val off = if (offTimers.size > listIndex) offTimers[listIndex].value else -1

                params["tmr:on[${i * 5 + j}]"] = on
                params["tmr:off[${i * 5 + j}]"] = off
            }
        }
        RequestManager.getInstance().sendRequest(id, params)

        // The entity keeps every timer, disabled and hidden ones too, as comma-separated values;
        // entries missing from the device come back disabled on the next load.
        if (wifiEntity != null) {
            val all: MutableList<Timer> = ArrayList()
            all.addAll(timers)
            all.addAll(hidden)
            wifiEntity.onTimers = all.filter { it.isOnOff }.map { it.value }.joinToString(",")
            wifiEntity.offTimers = all.filter { !it.isOnOff }.map { it.value }.joinToString(",")
            val house = HouseManager.getInstance().activeHouse
            WiFiEntityRepository.saveModification(wifiEntity)
            HouseUploader.uploadDevice(false, house, wifiEntity as HouseManager.IDevice?)
        }
    }

    protected fun addTimer(
        timerVal: Int, onOff: Boolean, timers: MutableList<Timer>,
        hidden: MutableList<Timer>
    ) {
        val timer = Timer(timerVal, onOff)
        if (accept(timer)) {
            timers.add(timer)
        } else {
            hidden.add(timer)
        }
    }

    /**
     * Entries that are not numbers are dropped. Timers already present, judged by Timer equality,
     * are skipped. New entries that pass accept are added disabled.
     */
    protected fun addTimers(
        timersStr: String, onOff: Boolean,
        timers: MutableList<Timer>, hidden: MutableList<Timer>
    ) {
        val timersTmp = timersStr.split(",").mapNotNull { it.toIntOrNull() }.map { Timer(it, onOff) }
        for (timer in timersTmp) {
            if (!timers.contains(timer) && accept(timer)) {
                timer.isEnabled = false
                timers.add(timer)
            } else if (!hidden.contains(timer) && !accept(timer)) {
                hidden.add(timer)
            }
        }
    }

    /**
     * With no bound channel every timer passes; otherwise the timer's relay must equal the
     * channel.
     */
    private fun accept(timer: Timer): Boolean {
        return channel == -1 || channel == 0 && timer.relay() == 0 || channel == 1 && timer.relay() == 1
    }

    protected fun countTimers() {
        val enabled = timers.filter { it.isEnabled }
        nbOn = enabled.count { it.isOnOff }
        nbOff = enabled.size - nbOn
    }

    /**
     * Picks the message from the side still under its limit: if the off count is below it, the on
     * side overflowed. Roller screens always get the generic message.
     */
    private fun verify(): Boolean {
        val valid = nbOn <= maxTimers && nbOff <= maxTimers
        if (!valid) {
            var error = R.string.wifi_timers_max
            if (timerType != Type.ROLLER) {
                if (nbOff < maxTimers) {
                    error = R.string.wifi_timers_max_on
                } else if (nbOn < maxTimers) {
                    error = R.string.wifi_timers_max_off
                }
            }
            view?.showError(error)
        }
        return valid
    }

    /**
     * channel drives maxTimers: a bound channel gets 5 timers, otherwise MAX_TIMERS applies,
     * defaulting to 10. timerType is chosen in order: the ROLLER flag, then four channels for
     * STRIP, then unbound with two or more channels for CHANNELS, else SIMPLE.
     */
    init {
        calendar = Calendar.getInstance()
        revertChannels = args.getBoolean("INVERT_CHANNELS", false)
        val cs = args.getString("CHANNEL")
        // "1" selects the first relay unless the channels are inverted
        channel = if (cs == null) -1 else if ("1" == cs) (if (revertChannels) 1 else 0) else if (revertChannels) 0 else 1
        maxTimers = if (channel != -1) 5 else args.getInt("MAX_TIMERS", 10)
        maxChannels = args.getInt("MAX_CHANNELS", 1)
        wifiEntity = HouseManager.getInstance().activeHouse?.getWifiDevice(id)
        // True only when an active house exists and allows timer actions; it also turns on the
        // first-bind auto-add.
        canEdit = HouseManager.getInstance().activeHouse?.canActWithTimers() == true
        autoAdd = canEdit
        timerType = if (args.getBoolean("ROLLER", false)) Type.ROLLER else if (maxChannels == 4) Type.STRIP else if (channel == -1
            && maxChannels >= 2
        ) Type.CHANNELS else Type.SIMPLE
        filter = args.getInt("FILTER", -1)
    }
}
