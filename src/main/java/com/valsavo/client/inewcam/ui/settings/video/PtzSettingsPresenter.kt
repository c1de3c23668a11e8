/*
 * Keeps a camera's PTZ springback switch and auto-calibration interval in step between the device
 * and a settings screen. On creation the presenter subscribes to the connection's command
 * callbacks and then requests the current PTZ info. Replies with command 774 update the cached
 * switch and interval and push them into three behavior relays. Each bind subscribes the view to
 * those relays on the main thread, so a newly bound view gets the latest values at once. User
 * changes send both cached values back together and then request the info again.
 */
package com.valsavo.client.inewcam.ui.settings.video

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.utils.AndroidUtils
import com.utils.CmdUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class PtzSettingsPresenter(val id: String): BasePresenter<PtzSettingsView>() {
    companion object {
        const val SPRINGBACK_SWITCH = "md_enable"
        const val INTERVAL = "interval"
    }

    private val ptzBackRelay = BehaviorRelay.create<Boolean>()
    private val autocalibRelay = BehaviorRelay.create<Int>()
    private val settingsEnableRelay = BehaviorRelay.create<Boolean>()
    /**
     * Cached from the latest reply so that changing one setting resends the other one unchanged.
     */
    private var isPtzTurnOn = false
    private var timeInSeconds: Int = 0
    private var autocalibIndex: Int = 0
    private var camera: INewCamEntity? = null
    /**
     * Parallel to autocalibValues: the same index gives the label for an interval in seconds, and
     * 0 is shown as turned off.
     */
    val autocalibResValues = arrayOf(
        R.string.weekly,
        R.string.daily,
        R.string.every_6hours,
        R.string.every_hour,
        R.string.turned_off
    )
    val autocalibValues = arrayOf(604800, 86400, 21600, 3600, 0)

    init {
        // Subscribing first lets this presenter receive the reply to the request sent on the next
        // line.
        subscribeConnection()

        getPtzInfo()
    }

    private fun getPtzInfo() = CmdUtil.CMD_Get_PTZ_Info(connection)

    fun ptzBackSwitchChanged(checked: Boolean) {
        this.isPtzTurnOn = checked
        sendPtzInfo(this.timeInSeconds, isPtzTurnOn)
    }

    fun setAutoCalibValue(timeInSeconds: Int) {
        this.timeInSeconds = timeInSeconds
        sendPtzInfo(this.timeInSeconds, isPtzTurnOn)
    }

    fun sendPtzInfo(timeInSeconds: Int, turnOn: Boolean) {
        CmdUtil.CMD_Set_PTZ_Info(connection, false, timeInSeconds, turnOn, false)

        // Re-reading after the set makes the relays show the values the device reports back, not
        // just the requested ones.
        getPtzInfo()
    }

    fun ptzAutocalibClick() {
        view?.showAutocalibDialog(autocalibIndex)
    }

    private fun subscribeConnection() {
        INewCamConnectionRepository.subscribeCallback(id)
            .subscribeOn(Schedulers.io())
            .subscribe {
                when (it.cmd) {
                    774 -> {
                        if (it.json?.has(SPRINGBACK_SWITCH) == true) {
                            val springbackSwitch = it.json!!.getInt(SPRINGBACK_SWITCH)
                            val switchOn = springbackSwitch == 1
                            isPtzTurnOn = switchOn
                            ptzBackRelay.accept(switchOn)
                        }
                        if (it.json?.has(INTERVAL) == true) {
                            // 86400 gives index 1, which selects R.string.daily below.
                            val index = autocalibValues.indexOf(it.json!!.getInt(INTERVAL))
                            timeInSeconds = it.json!!.getInt(INTERVAL)
                            // An interval not in autocalibValues still updates timeInSeconds but
                            // leaves the shown label and the dialog's default index unchanged.
                            if (index >= 0) {
                                autocalibIndex = index
                                autocalibRelay.accept(autocalibResValues[autocalibIndex])
                            }
                        }
                        // In the shown code, controls are enabled only here, once a 774 reply has
                        // arrived.
                        settingsEnableRelay.accept(true)
                    }
                }
            }
            .addTo(dataCompositeDisposable)
    }

    private fun subscribeSettings() {
        ptzBackRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showPtzBackSwitch(it) }, AndroidUtils::log)
            .addTo(viewCompositeDisposable)
        autocalibRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showAutocalibText(it) }, AndroidUtils::log)
            .addTo(viewCompositeDisposable)
        settingsEnableRelay
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showSettingsEnabled(it) }, AndroidUtils::log)
            .addTo(viewCompositeDisposable)
    }

    override fun bind(view: PtzSettingsView) {
        super.bind(view)
        // The !! makes bind throw if the repository has no camera for this id.
        camera = INewCamRepository.getCamera(id)!!

        subscribeSettings()
    }

    private val connection: Int
        get() = INewCamConnectionRepository.getConnection(id)
}
