/*
 * Runs a camera's cloud-recording settings screen. bind registers this presenter on EventBus and
 * opens a web-socket manager. The @Subscribe handlers turn the socket's cloud, readiness,
 * user-code and size-limit messages into view updates on the main thread, while user actions go
 * back through setCloud and setSizeLimit on the same manager. Leaving or switching the account
 * sends CLOUD_NO, and the screen closes once the socket confirms that state. unbind tears
 * everything down and resets the fields so the next bind starts clean.
 */
package com.valsavo.client.inewcam.ui.settings.records.settingcloud

import com.aigestudio.wheelpicker.WheelPicker
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.inewcam.model.recordcloudsettings.EventBusCloud
import com.valsavo.client.inewcam.model.recordcloudsettings.EventBusReadyCloud
import com.valsavo.client.inewcam.model.recordcloudsettings.EventBusSizeLimitCloud
import com.valsavo.client.inewcam.model.recordcloudsettings.EventBusUserCodeCloud
import com.valsavo.client.inewcam.repositories.INewCamRepository
import com.valsavo.client.inewcam.ui.settings.services.INewWebSocketManager
import com.valsavo.client.utils.AndroidUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingCloudPresenter(val id: String, var ip: String) :
    BasePresenter<SettingCloudView>() {
    companion object {
        const val CHANGE = "change"
        const val EXIT = "exit"
        const val CLOUD_YANDEX = "yandex"
        const val CLOUD_GOOGLE = "google"
        const val CLOUD_NO = "no"
    }

    enum class StateReady {
        UNKNOWN,
        TRUE,
        FALSE
    }

    /**
     * Set by changeAccount so the close-on-CLOUD_NO logic knows another account will be added; it
     * is also passed on to finishActivity.
     */
    private var repeatAddCloud = false
    private var webSocketManager: INewWebSocketManager? = null
    /**
     * Last readiness reported by the socket, which callbackWebSocketCloud checks to decide whether
     * to close while switching accounts.
     */
    private var stateReady = StateReady.UNKNOWN
    /**
     * Compared with the user code the socket reports; it is set from outside and cleared in
     * unbind.
     */
    var userCode: String = ""

    override fun bind(view: SettingCloudView) {
        super.bind(view)
        val camera: INewCamEntity? = INewCamRepository.getCamera(id)
        EventBus.getDefault().register(this)
        // A new manager is built on every bind, with a null password if the camera is not in the
        // repository; unbind destroys it.
        webSocketManager = INewWebSocketManager(ip, camera?.password, id)
    }

    override fun unbind() {
        super.unbind()
        EventBus.getDefault().unregister(this)
        webSocketManager?.destroy()
        userCode = ""
        repeatAddCloud = false
        stateReady = SettingCloudPresenter.StateReady.UNKNOWN
    }

    fun sizeLimitClick() {
        if (webSocketManager?.isReady() ?: throw NullPointerException()) {
            getView()?.showDialogChooseSizeLimit()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callbackWebSocketReady(code: EventBusReadyCloud) {
        getView()?.enableMenuUI(code.ready)
        if (code.ready) {
            stateReady = StateReady.TRUE
        } else {
            stateReady = StateReady.FALSE
            // при смене аккаунта закрываем экран, если облако уже отключено
            if (repeatAddCloud) {
                // While switching accounts, the CLOUD_NO message and the not-ready message can
                // arrive in either order. If CLOUD_NO came first while the socket was still ready,
                // callbackWebSocketCloud did not close, so the close happens here once the manager
                // already holds CLOUD_NO.
                if (webSocketManager?.cloud == CLOUD_NO) {
                    getView()?.finishActivity(repeatAddCloud)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callbackWebSocketUserCode(code: EventBusUserCodeCloud) {
        // Empty codes are ignored; any other code that differs from userCode shows an error.
        if (code.data.isNotEmpty() && userCode != code.data) {
            getView()?.showError()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callbackWebSocketCloud(data: EventBusCloud) {
        if (data.cloud.isNotEmpty()) {
            when (data.cloud) {
                CLOUD_NO -> {
                    // Leaving the account closes the screen at once. When changing account, it
                    // closes only if readiness has already dropped; otherwise
                    // callbackWebSocketReady closes it later.
                    if (stateReady == StateReady.FALSE || !repeatAddCloud) {
                        getView()?.finishActivity(repeatAddCloud)
                    }
                }
                CLOUD_YANDEX -> getView()?.setUiCloud(CLOUD_YANDEX)
                CLOUD_GOOGLE -> getView()?.setUiCloud(CLOUD_GOOGLE)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun callbackWebSocketSizeLimit(data: EventBusSizeLimitCloud) {
        // Converts bytes to gigabytes, e.g. 5368709120 / 1024 / 1024 / 1024 = 5.
        val sizeGB = data.sizeLimit / 1024 / 1024 / 1024
        getView()?.updateSizeLimit(sizeGB.toInt())
    }

    fun onClickLayoutIcon() {
        if (webSocketManager?.isReady() ?: throw NullPointerException()) {
            getView()?.showBottomDialogExitCloud()
        }
    }

    fun onClickMenuExit(action: String) {
        when (action) {
            EXIT -> getView()?.showDialogExitCloud()
            CHANGE -> getView()?.showDialogChangeCloud()
        }
    }

    fun exitFromAccount() {
        webSocketManager?.setCloud(CLOUD_NO)
    }

    fun changeAccount() {
        repeatAddCloud = true
        webSocketManager?.setCloud(CLOUD_NO)
    }

    fun sendSizeLimit(sizeGB: String) {
        // Takes the number before the space in a label such as 15 followed by the unit and sends
        // 15 × 1024³ = 16106127360 bytes as a string.
        webSocketManager?.setSizeLimit(sizeGB.substringBefore(" ").toLong().times(1024).times(1024).times(1024).toString())
    }

    fun getDataSizeLimit(): MutableList<String> {
        val unit = " ${ValsavoApplication.getContext().getString(R.string.smartcamera_sd_info_space_gb)}"
        // Labels are a number, a space and the unit, and sendSizeLimit and updateWheelSizeLimit
        // rely on that space to split off the number. The loop adds 198 entries from 15 to 1000
        // after these six, for 204 in all.
        val data: MutableList<String> = mutableListOf("1$unit", "2$unit", "4$unit", "6$unit", "8$unit", "10$unit")
        for (i in 15..1000 step 5) {
            data.add("$i$unit")
        }
        return data
    }

    fun updateWheelSizeLimit(picker: WheelPicker, position: Int) {
        val unit = " ${ValsavoApplication.getContext().getString(R.string.smartcamera_sd_info_space_gb)}"
        try {
            // Grows the list lazily: once the selection reaches the last ten entries, ten more are
            // appended in steps of 5 after the last value. For example, a last entry of 1000 adds
            // 1005 through 1050.
            if (position >= (picker.data.size - 10)) {
                var lastSize = picker.data[picker.data.size - 1] as String
                lastSize = lastSize.substringBefore(" ")
                for (i in 1..10) {
                    picker.data.add("${lastSize.toInt() + (i * 5)}$unit")
                }
                // Passes the grown list back through the setter so the picker takes it up.
                picker.data = picker.data
            }
        } catch (e: Exception) {
            // A last label that does not parse as a number fails before anything is appended, so
            // the list stays as it was.
            AndroidUtils.log(e)
        }
    }
}
