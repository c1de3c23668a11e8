/*
 * Turns Fenrofen SDK MQTT events into app actions, with each callback handling its own event and
 * no state kept between calls. A receiving-device request passes its parsed message id to the
 * SDK's dealShareMessage and only logs the result. A doorbell call that is not a screenshot update
 * moves into a coroutine, which parses the JSON, looks up the local doorbell and its house, builds
 * a FenrofenCall and triggers FenrofenCallManager. A successful add is broadcast as an intent
 * carrying the device id, and family messages get blank names filled in place.
 */
package com.valsavo.client

import android.content.Intent
import android.text.TextUtils

import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.FamilyMqttMsg
import com.fenrofen.sdk.callback.IResultCallback
import com.fenrofen.sdk.mqtt.MqttMessageCallback
import com.fenrofen.sdk.utils.JsonUtil
import com.valsavo.client.base.devices.helper.getHouseIdV5
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.database.sip.data.FenrofenDoorbellCall
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.FenrofenCallManager
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.StartFenrofenCallMqttTrigger
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

import org.koin.core.component.inject

import timber.log.Timber

/**
 * Receives Fenrofen MQTT events. Most callbacks only log; share requests are accepted, doorbell calls
 * are forwarded and added devices are broadcast.
 */
class FenrofenMqttCallback : MqttMessageCallback {

    override fun deviceUnbundled() {
        Timber.tag("Fenrofen").w("deviceUnbundled() called")
    }


    /**
     * A null message returns at once. Each item whose name is null or empty (TextUtils.isEmpty
     * covers both) is renamed to "<name>'s home", using the message's userName when msgId is 212
     * and the current user's nickName otherwise. Items are changed in place and nothing is
     * returned.
     */
    override fun onFamilyMessage(familyMqttMsg: FamilyMqttMsg?) {
        Timber.tag("Fenrofen").w("dealShareMessage() onError with: p0 = [$familyMqttMsg]")
        if (familyMqttMsg == null) return
        val itemList = familyMqttMsg.itemList
        if (itemList != null && itemList.isNotEmpty()) {
            for (familyInfo in familyMqttMsg.itemList) {
                if (TextUtils.isEmpty(familyInfo.name)) {
                    familyInfo.name = String.format(
                        Locale.CHINA,
                        "%s's home",
                        if (familyMqttMsg.msgId == 212L) familyMqttMsg.userName else FenrofenUser.getInstance().userInfo.nickName
                    )
                }
            }
        }
        if (familyMqttMsg.msgId == 200L) {
        }
    }

    @Deprecated("Deprecated in Java")
    override fun requestReceivingDevice(deviceId: String?, userName: String?, msgID: String?) {
        Timber.tag("Fenrofen").w("requestReceivingDevice() called with: p0 = [$deviceId],  p1 = [$userName],  msgID = [$msgID]")
        // The labelled run lets a bad id leave only this block, after the log line has been
        // written. For example, msgID "abc" throws NumberFormatException and null throws
        // NullPointerException; runCatching turns either into null, and the SDK is not called.
        run accept_share_device@ {
            // An unparsable or missing message id is skipped
            val messageId = runCatching { msgID!!.toLong() }.getOrNull() ?: return@accept_share_device
            // The result reaches only the log; nothing is reported back to the MQTT caller.
            FenrofenUser.getInstance().dealShareMessage(messageId,
                1,
                object : IResultCallback {
                    override fun onError(code: Int, error: String) {
                        Timber.tag("Fenrofen").w("dealShareMessage() onError with: code = [$code] error = [$error]")
                    }

                    override fun onSuccess() {
                        Timber.tag("Fenrofen").w("dealShareMessage() onSuccess")
                    }
                })
        }
    }

    override fun onCancelSharingDevice(deviceId: String?, userName: String?) {
        Timber.tag("Fenrofen").w("onCancelSharingDevice() called with: p0 = [$deviceId], p1 = [$userName]")
    }

    @Deprecated("Deprecated in Java")
    override fun requestShareDevice(deviceId: String?, userName: String?, msgID: String?) {
        Timber.tag("Fenrofen").w("requestShareDevice() called with: p0 = [$deviceId],  p1 = [$userName],  p2 = [$msgID]")
    }

    override fun requestShareDevice(deviceId: String?, userName: String?, msgID: String?, extra: String?) {
        Timber.tag("Fenrofen").w("requestShareDevice() called with: p0 = [$deviceId],  p1 = [$userName],  p2 = [$msgID],  p3 = [$extra]")
    }

    /**
     * Follows the same path as the deprecated overload above; extra is only logged.
     */
    override fun requestReceivingDevice(deviceId: String?, userName: String?, msgID: String?, extra: String?) {
        Timber.tag("Fenrofen").w("requestReceivingDevice() called with: p0 = [$deviceId],  p1 = [$userName],  p2 = [$msgID],  p3 = [$extra]")
        run accept_share_device@ {
            // An unparsable or missing message id is skipped
            val messageId = runCatching { msgID!!.toLong() }.getOrNull() ?: return@accept_share_device
            FenrofenUser.getInstance().dealShareMessage(messageId,
                1,
                object : IResultCallback {
                    override fun onError(code: Int, error: String) {
                        Timber.tag("Fenrofen").w("dealShareMessage() onError with: code = [$code] error = [$error]")
                    }

                    override fun onSuccess() {
                        Timber.tag("Fenrofen").w("dealShareMessage() onSuccess")
                    }
                })
        }
    }

    override fun loginOnOtherDevices() {
        Timber.tag("Fenrofen").w("loginOnOtherDevices() called")
    }

    /**
     * Events with isUpdateScreenshot set are only logged. Other events start a call.
     */
    override fun onDoorbellCall(bellJson: String?, isUpdateScreenshot: Boolean) {
        Timber.tag("Fenrofen").w("onDoorbellCall() called with: p0 = [$bellJson], p1 = [$isUpdateScreenshot]")
        if (!isUpdateScreenshot) {
            "[FenrofenCall]".let {
                // The launch returns at once, so the SDK callback does not wait for parsing,
                // lookups or the call trigger.
                applicationScope.launch {
                    val bellInfo = JsonUtil.getCameraInfo(bellJson)
                    Timber.tag(it).w("onDoorbellCall() bellInfo = [$bellInfo]")

                    // JSON that JsonUtil cannot turn into camera info ends the coroutine without
                    // creating a call.
                    if (bellInfo == null)
                        return@launch

                    Timber.tag(it).w("onDoorbellCall() cameraInfo = [$bellInfo]")

                    // Koin resolves both delegates lazily, on first use inside the coroutine.
                    val camRepository: FenrofenCamRepository by Di.inject()
                    val houseManager: HouseManager by Di.inject()

                    // This is null when the doorbell is not in the local repository. The device
                    // name then falls back to bellInfo.deviceName, and the house id and house name
                    // fall back through orEmpty.
                    val fenrofenDevice =
                        camRepository.getFenrofenDoorBell(bellInfo.deviceID)
                    // The pattern gives a timestamp such as …T14:05:09+0200, where Z prints the
                    // numeric zone offset. Locale.US keeps the digits ASCII on every device
                    // locale.
                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)

                    val call = FenrofenCall(
                        msgID = bellInfo.msgID.toInt(),
                        device_name = fenrofenDevice?.name ?: bellInfo.deviceName,
                        room_name = fenrofenDevice?.roomName.getLocalizeName(),
                        // The MQTT event carries no snapshot or voicemail flag.
                        snapshot_url = "",
                        house_id_v5 = fenrofenDevice.getHouseIdV5().orEmpty(),
                        house_name = houseManager.getHouseByIdV5(fenrofenDevice.getHouseIdV5())?.name.orEmpty(),
                        type = FenrofenDoorbellCall.Start,
                        natural_id = bellInfo.deviceID,
                        voiceMailFlag = false,
                        notified_at = sdf.format(Calendar.getInstance().time),
                    )

                    Timber.tag(it).w("onDoorbellCall() FenrofenCallManager.instance().trigger(StartFenrofenCallMqttTrigger(call)) = [$call]")
                    // From here the call is handled by FenrofenCallManager; this callback keeps no
                    // reference to it.
                    FenrofenCallManager.instance().trigger(StartFenrofenCallMqttTrigger(call))
                }

            }
        }
    }

    override fun ReceivedDevice(deviceId: String?) {
        Timber.tag("Fenrofen").w("ReceivedDevice() called with: p0 = [$deviceId]")
    }

    override fun addDeviceSuccess(deviceId: String?) {
        Timber.tag("Fenrofen").w("addDeviceSuccess() called with: p0 = [$deviceId]")
        // Receivers read the device id from the "data" extra, and a null id is put there
        // unchanged.
        ValsavoApplication.sendBroadcastMessage(
            Intent("com.valsavo.client.action.ACTION_ADDDEVICE_FENROFEN_SUCCESS").apply {
                putExtra("data", deviceId)
            }
        )
    }

    override fun addDeviceFailed(deviceId: String?) {
        Timber.tag("Fenrofen").w("addDeviceFailed() called with: p0 = [$deviceId]")
    }

    override fun onVoiceDoorbellCall(deviceId: String?) {
        Timber.tag("Fenrofen").w("onVoiceDoorbellCall() called with: p0 = [$deviceId]")
    }

    override fun otherMessage(msgId: Int, message: String?) {
        Timber.tag("Fenrofen").w("otherMessage() called with: p0 = [$msgId], p1 = [$message]")
    }

    override fun addDeviceFailedUnbundled(deviceId: String?) {
        Timber.tag("Fenrofen").w("addDeviceFailedUnbundled() called with: p0 = [$deviceId]")
    }

    override fun onChimeDeviceLimit(deviceId: String?) {
        Timber.tag("Fenrofen").w("onChimeDeviceLimit() called with: p0 = [$deviceId]")
    }
}
