/*
 * Handles a camera's security settings. The constructor looks the camera up and throws if it is
 * absent, then subscribes on the io scheduler to the camera's connection callbacks and registers
 * the alarm interactor, which destroyPresenter unregisters. bind shows the stored buzzer and
 * notification state and queries the camera for its motion settings. Replies update two
 * BehaviorRelays with the latest values, and a status reply triggers the same queries again.
 * Switch changes go to the alarm interactor.
 */
package com.valsavo.client.inewcam.ui.settings.security

import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.interactors.inewcam.INewCamAlarmInteractor
import com.valsavo.client.utils.AndroidUtils
import com.utils.CmdUtil
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class SecurityPresenter(val id: String) : BasePresenter<SecurityView>() {

    companion object {
        const val MOTION_DETECTION = "m1_enable"
        const val MOTION_DETECTION_SENS = "m1_sensitivity"
        const val STATUS = "status"
        private const val MOTION_FOLLOW = "motionf"
    }

    /**
     * Each relay holds only the newest parsed value and replays it to every new subscriber.
     */
    private val motionDetectionSensRelay = BehaviorRelay.create<Int>()
    private val motionFollowRelay = BehaviorRelay.create<Boolean>()
    private val alarmInteractor = INewCamAlarmInteractor(id = id)
    private val camera = INewCamRepository.getCamera(id) ?: throw NullPointerException()

    init {
        INewCamConnectionRepository.subscribeCallback(id = id)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { callback ->
                    when (callback.cmd) {
                        // настройки детекции движения и слежения
                        578 -> {
                            callback.json?.let { json ->
                                if (json.has(MOTION_DETECTION_SENS)) {
                                    // Sensitivity arrives as a string and is parsed to Int.
                                    motionDetectionSensRelay.accept(json.getString(MOTION_DETECTION_SENS).toInt())
                                }
                            }
                            callback.json?.let { json ->
                                if (json.has(MOTION_FOLLOW)) {
                                    // Only "1" counts as enabled; any other value gives false.
                                    motionFollowRelay.accept(json.getString(MOTION_FOLLOW) == "1")
                                }
                            }
                        }
                        // при получении статуса запрашиваем настройки заново
                        580 -> {
                            callback.json?.let { json ->
                                if (json.has(STATUS)) {
                                    CmdUtil.CMD_Get_MotionDetect_Info(getConnection())
                                    CmdUtil.CMD_Get_MotionFollow_Enabled(getConnection())
                                }
                            }
                        }
                    }
                },
                AndroidUtils::log
            )
            .addTo(dataCompositeDisposable)

        // Registered once per presenter instance, paired with unregister in destroyPresenter
        // rather than with bind and unbind.
        alarmInteractor.register()
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        alarmInteractor.unregister()
    }

    private fun getConnection() = INewCamConnectionRepository.getConnection(id)

    override fun bind(view: SecurityView) {
        super.bind(view)
        view.showBuzzer(camera.siren)
        // "always" and "alarm" both show notifications as on and "off" shows them as off; any
        // other value never calls showNotifications.
        when (camera.notify) {
            "always", "alarm" -> view.showNotifications(true)
            "off" -> view.showNotifications(false)
        }
        // These queries go out on each bind, and the replies come back through the subscription
        // set up in init.
        CmdUtil.CMD_Get_MotionDetect_Info(getConnection())
        CmdUtil.CMD_Get_MotionFollow_Enabled(getConnection())
        CmdUtil.CMD_Get_MotionDetectAlarmSwitch(getConnection())
    }

    /**
     * Включение/Отключение зуммера
     */
    fun setBuzzer(enabled: Boolean) {
        alarmInteractor.sendBuzzedEnabledCommand(enabled)
    }

    fun setNotifications(enabled: Boolean) {
        alarmInteractor.updateServerStateNotifications(enabled)
    }
}
