/*
 * Keeps a camera's PTZ springback flag and auto-calibration interval in sync with the device. On
 * creation it subscribes to the device's callbacks and requests the PTZ info. Each reply with code
 * 774 updates the cached fields and feeds three BehaviorRelays. bindView takes the view, loads the
 * camera entity in a coroutine, and then subscribes the relays on the main thread into the view
 * disposables, so the latest values replay to every newly bound view. Each change sends both
 * values together and asks for the info again, so the screen shows what the device reports back.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings.video

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.cameras.inewcam.model.entities.CallbackData
import com.valsavo.client.modules.cameras.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamRepository
import com.valsavo.client.utils.AndroidUtils
import com.utils.CmdUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.launch

class PtzSettingsPresenter(val deviceId: String) : BasePresenter<PtzSettingsView>() {

    companion object {
        /**
         * These are the JSON keys read from the 774 reply.
         */
        const val SPRINGBACK_SWITCH = "md_enable"
        const val INTERVAL = "interval"
    }

    private var camEntity: INewCamEntity? = null
    private var springbackEnabled = false
    private var currentIntervalSeconds = 0
    private var autoCalibIndex = 0
    /**
     * These arrays run in parallel: the label at index i names the interval at index i. For
     * example, index 2 pairs every_6hours with 21600 seconds, and index 4 pairs turned_off with 0.
     */
    val calibPeriodLabels = arrayOf(R.string.weekly, R.string.daily, R.string.every_6hours, R.string.every_hour, R.string.turned_off)
    val intervalSecondsOptions = arrayOf(604800, 86400, 21600, 3600, 0)

    /**
     * A BehaviorRelay keeps its latest value, so a reply that arrives before any view is bound
     * still reaches it later.
     */
    private val backRelay = BehaviorRelay.create<Boolean>()
    private val intervalRelay = BehaviorRelay.create<Int>()
    private val enabledRelay = BehaviorRelay.create<Boolean>()

    fun bindView(view: PtzSettingsView) {
        super.takeView(view)

        scope().launch {
            // The !! throws if the camera is not found in the current house, and observeRelays
            // runs only after this lookup finishes.
            camEntity = INewCamRepository.getCameraInCurrentHouse(deviceId)!!
            observeRelays()
        }
    }

    fun requestCalibrationDialog() {
        getView()?.showCalibrationDialog(autoCalibIndex)
    }

    fun setInterval(intervalSeconds: Int) {
        currentIntervalSeconds = intervalSeconds
        // The command carries both settings, so the cached springback value is sent along with the
        // new interval.
        sendPtzSettings(intervalSeconds, springbackEnabled)
    }

    fun setSpringback(enabled: Boolean) {
        springbackEnabled = enabled
        sendPtzSettings(currentIntervalSeconds, enabled)
    }

    private val connectionId: Int
        get() = INewCamConnectionRepository.getConnectionId(deviceId)

    /**
     * This block runs after the arrays and relays above are initialized, because initializers run
     * in declaration order.
     */
    init {
        subscribeToCallbacks()
        requestPtzInfo()
    }

    private fun requestPtzInfo() = CmdUtil.CMD_Get_PTZ_Info(connectionId)

    private fun subscribeToCallbacks() {
        INewCamConnectionRepository.observeCallbacks(deviceId)
                .subscribeOn(Schedulers.io())
                .subscribe { handleCallback(it) }
                .addTo(disposables())
    }

    /**
     * Only code 774 is handled, and every other code is ignored.
     */
    private fun handleCallback(data: CallbackData) {
        when (data.code) {
            774 -> {
                data.json?.let {
                    if (it.has(SPRINGBACK_SWITCH)) {
                        val newSpringback = it.getInt(SPRINGBACK_SWITCH)
                        // Only 1 counts as enabled, and any other value turns springback off.
                        springbackEnabled = newSpringback == 1
                        backRelay.accept(newSpringback == 1)
                    }
                }
                data.json?.let {
                    if (it.has(INTERVAL)) {
                        // An interval that is not one of intervalSecondsOptions leaves the label.
                        val index = intervalSecondsOptions.indexOf(it.getInt(INTERVAL))
                        // The raw interval is cached even when it is not one of the options.
                        currentIntervalSeconds = it.getInt(INTERVAL)
                        if (index >= 0) {
                            autoCalibIndex = index
                            intervalRelay.accept(calibPeriodLabels[autoCalibIndex])
                        }
                    }
                }
                // The rows are enabled after any 774 reply, even one that has neither key.
                enabledRelay.accept(true)
            }
        }
    }

    private fun observeRelays() {
        // The relays may be fed off the main thread, so updates are moved to the main thread
        // before they touch the view.
        backRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { this.pushBackSwitch(it) },
                        { AndroidUtils.log(it) })
                .addTo(viewDisposables())

        intervalRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { this.pushAutoCalib(it) },
                        { AndroidUtils.log(it) })
                .addTo(viewDisposables())

        enabledRelay.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { this.pushSettingsEnabled(it) },
                        { AndroidUtils.log(it) })
                .addTo(viewDisposables())
    }

    private fun pushBackSwitch(b: Boolean) {
        getView()?.setBackSwitch(b)
    }

    private fun pushAutoCalib(integer: Int) {
        getView()?.showAutoCalibValue(integer)
    }

    private fun pushSettingsEnabled(b: Boolean) {
        getView()?.setAutoCalibEnabled(b)
    }

    fun sendPtzSettings(i: Int, bT: Boolean) {
        CmdUtil.CMD_Set_PTZ_Info(connectionId, false, i, bT, false)
        // This re-request makes the device send a fresh 774 reply, which then refreshes the switch
        // and the label.
        requestPtzInfo()
    }
}
