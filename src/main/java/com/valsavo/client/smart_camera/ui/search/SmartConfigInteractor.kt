/*
 * Provisions a camera onto Wi-Fi: it repeatedly broadcasts the chosen SSID and password through
 * ElianNative, listens for the camera's UDP reply through UDPHelper, and reports either a built
 * Contact or a timeout to resultCallback. startSmartConfig must be called first; it starts the
 * broadcasts, the listener and a one-shot timeout. All timers share searchDisposable, so
 * stopSmartConfig, called on success or on timeout, cancels them together, stops listening and
 * halts the current broadcast.
 */
package com.valsavo.client.smart_camera.ui.search

import android.os.Handler
import android.os.Message
import android.util.Log

import com.hdl.udpsenderlib.UDPResult
import com.mediatek.elian.ElianNative
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.smart_camera.data.Contact
import com.valsavo.client.smart_camera.global.SmartCameraManager
import com.valsavo.client.modules.add_device.cam.utils.Utils
import com.valsavo.client.modules.add_device.cam.yoosee.smart.search.UDPHelper
import com.valsavo.client.utils.AndroidUtils

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.net.InetAddress
import java.util.concurrent.TimeUnit

class SmartConfigInteractor(var choosedSSID: String,
                            var password: String,
                            var wifiType: Int,
                            var typeCamera: String,
                            var resultCallback: OnResultCameraSearch) {

    companion object {
        private val elianEnabled = ElianNative.LoadLib()

        private const val SOUND_DELAY: Long = 3
        /**
         * With a 21-second period and a 20-second stop offset, broadcasting starts at 0, 21, 42
         * seconds and stops at 20, 41, 62, so each cycle sends for about 20 seconds and pauses for
         * about 1.
         */
        private const val SMARTCONFIG_PERIOD: Long = 21
        private const val SMARTCONFIG_OFF_DELAY: Long = 20
    }

    private var elian: ElianNative? = null
    /**
     * Created with the interactor, using the application context and port 9988.
     */
    private var mHelper: UDPHelper = UDPHelper(ValsavoApplication.mContext, 9988)
    private var searchDisposable: CompositeDisposable = CompositeDisposable()

    fun startSmartConfig(timeout: Long) {
        // A new composite is needed because stopSmartConfig disposes the old one, and a disposed
        // CompositeDisposable immediately disposes anything added to it afterwards.
        searchDisposable.clear()
        searchDisposable = CompositeDisposable()
        sendWiFi()
        listen()
        mHelper.StartListen()
        // If no camera answers within timeout seconds, failure is reported with false and
        // everything is stopped. A successful reply disposes this timer first, so only one of the
        // two outcomes is reported.
        val disposable = Single.timer(timeout, TimeUnit.SECONDS).subscribe({
            resultCallback.onFailCameraAdd(false)
            stopSmartConfig()
        }, AndroidUtils::log)
        disposable.addTo(searchDisposable)
    }

    fun stopSmartConfig() {
        // Cancels both broadcast intervals and the timeout, all of which run on the io scheduler.
        searchDisposable.dispose()
        mHelper.StopListen()
        stopSendWifi()
    }

    private fun sendWiFi() {
        if (elian == null) {
            elian = ElianNative()
        }
        Flowable.interval(0, SMARTCONFIG_PERIOD, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Each tick initialises the connection again before starting it, so every
                    // cycle begins a fresh broadcast of choosedSSID and password.
                    elian?.InitSmartConnection(null, 1, 1)
                    elian?.StartSmartConnection(choosedSSID, password, "", 2.toByte())
                }, AndroidUtils::log)
                .addTo(searchDisposable)
        //Stop sending after 20 seconds
        Flowable.interval(SMARTCONFIG_OFF_DELAY, SMARTCONFIG_PERIOD, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    elian?.StopSmartConnection()
                }, AndroidUtils::log)
                .addTo(searchDisposable)
    }

    private fun onFound(result: UDPResult) {
        stopSmartConfig()
        val contactId = Utils.bytesToInt(result.resultData, 16)
        val ipAddress = InetAddress.getByName(result.ip)
        val newContact = Contact()
        newContact.contactId = contactId.toString()
        newContact.contactName = getDefaultName(contactId.toString())
        newContact.activeUser = SmartCameraManager.getHouse()
        newContact.model = typeCamera
        newContact.contactType = SmartCameraManager.deviceType(newContact.model)
        newContact.ipadressAddress = ipAddress
        resultCallback.onSuccessCameraAdd(newContact)
    }

    private fun stopSendWifi() {
        // Does nothing if sendWiFi never created elian.
        elian?.StopSmartConnection()
    }

    fun getDefaultName(contactId: String): String {
        // Only the model "RV-3430" gets the intercom label; any other model gets the smart-home
        // label. For contactId "12345" the result is the label, a space, then "12345".
        val pattern = ValsavoApplication.getContext().getString(if (typeCamera == "RV-3430") R.string.add_camera_intercom else R.string.add_camera_smarthome)
        return String.format("%s %s", pattern, contactId)
    }

    private fun listen() {
        // The no-argument Handler binds to the Looper of the calling thread, so startSmartConfig
        // must run on a thread that has one, and replies are handled on that thread.
        mHelper.setCallBack(object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // bind error
                    1 -> Log.e("my", "HANDLER_MESSAGE_BIND_ERROR")
                    // device answered
                    2 -> {
                        val bundle = msg.data
                        val contactId = bundle.getString("contactId")
                        bundle.getString("frag")
                        bundle.getString("ipFlag")
                        val ipaddress = bundle.getSerializable("ip") as InetAddress
                        bundle.getInt("type", 0)
                        // Defaults to -1 when the reply carries no subType.
                        val subType = bundle.getInt("subType", -1)
                        bundle.getInt("customId")
                        bundle.getString("initPwd")
                        bundle.getString("mac")
                        val newContact = Contact()
                        newContact.contactId = contactId.toString()
                        newContact.contactName = getDefaultName(contactId.toString())
                        newContact.activeUser = SmartCameraManager.getHouse()
                        newContact.model = typeCamera
                        newContact.contactType = SmartCameraManager.deviceType(typeCamera)
                        newContact.subType = subType
                        newContact.ipadressAddress = ipaddress
                        // Stopping before the callback ensures the broadcasts, the listener and
                        // the timeout are already cancelled when the caller receives the contact.
                        stopSmartConfig()
                        resultCallback.onSuccessCameraAdd(newContact)
                    }
                }
            }
        })
    }
}
