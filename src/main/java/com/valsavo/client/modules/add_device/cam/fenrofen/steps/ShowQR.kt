/*
 * Shows a Wi‑Fi provisioning QR code for adding a Fenrofen camera, then, for non-owners, waits for
 * the camera to show up on the backend. onViewCreated starts postTokenChange, which gets a token
 * from the SDK for house owners or from FenrofenApi otherwise. The token goes to the host activity
 * through ISetToken and to createQrImage, whose bitmap is shown through the qrBitmap observer. Any
 * token failure runs recoverTokenError, which re-authorizes and retries postTokenChange a second
 * later. For non-owners, the QR step waits 30 seconds and then polls until a device can be passed
 * to IAddDeviceGuest.
 */
package com.valsavo.client.modules.add_device.cam.fenrofen.steps

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.callback.IGetTokenCallback
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.apis.FenrofenApi
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.base.utils.syncTimeFenrofen
import com.valsavo.client.databinding.FragmentShowQrBinding
import com.valsavo.client.modules.add_device.cam.fenrofen.interfaces.IAddDeviceGuest
import com.valsavo.client.modules.add_device.cam.fenrofen.interfaces.ISetToken
import com.valsavo.client.modules.cameras.fenrofen.FenrofenAuthRedirectInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlin.properties.Delegates
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Must be created through newInstance so that onCreate finds the Wi‑Fi credentials in its
 * arguments.
 */
class ShowQR : Fragment(R.layout.fragment_show_qr) {

    private val binding: FragmentShowQrBinding by viewBinding(CreateMethod.BIND)
    private val houseManager: HouseManager by Di.inject()
    private val fenrofenApi: FenrofenApi by Di.inject()

    /**
     * Each assignment enqueues a fresh image load into ivDeviceImg while the view exists; without a
     * view the bitmap is only held and shown by onViewCreated.
     */
    private var qrBitmap: Bitmap? by Delegates.observable(
        null,
        onChange = { _, _, _ ->
            if (view == null) return@observable
            with(binding.ivDeviceImg) {
                context.imageLoader.enqueue(
                    ImageRequest.Builder(context)
                        .data(qrBitmap)
                        .target(this)
                        .build()
                )
            }
        }
    )

    /**
     * Defaults to an empty string when the argument is absent, and that value is then passed
     * unchanged to createQRCode.
     */
    private var ssid: String = ""
    private var pwd: String = ""
    private var token: String? = null
    private var brand: String? = null
    private var deviceType: String = ""

    /**
     * Holds the only scheduled token retry, so repeated failures replace each other instead of
     * stacking parallel retry loops.
     */
    private var pendingJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default.
        arguments?.let { args ->
            deviceType = args.getString(DEVICETYPEKEY) ?: ""
            brand = args.getString(BRAND)
            ssid = args.getString(SSID) ?: ""
            pwd = args.getString(PWD) ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again on every view recreation, so a new token and QR code are requested each time
        // the view is rebuilt.
        postTokenChange()

        showActionTitleAndDescription(
            com.valsavo.client.strings.R.string.titile_screen_to_lens,
            com.valsavo.client.strings.R.string.how_scan_qr
        )

        // Shows whatever bitmap is already held, which covers a QR code that arrived while no view
        // existed; if there is none yet, a null request is enqueued.
        with(binding.ivDeviceImg) {
            ImageRequest.Builder(context)
                .data(qrBitmap)
                .target(this)
                .let { context.imageLoader.enqueue(it.build()) }
        }
    }

    fun createQrImage(token: String?) {
        // The assignment inside the callback triggers the qrBitmap observer, which does the actual
        // display.
        FenrofenUser.getInstance().createQRCode(ssid, pwd, token) { bitmap ->
            qrBitmap = bitmap
            lifecycleScope.launch {
                // Owners stop here, so only non-owners ever reach the device polling.
                if (houseManager.requireActiveHouse().isOwner()) return@launch

                // The 30‑second pause runs inside lifecycleScope, so it is dropped if the fragment
                // is destroyed first.
                withContext(dispatcherIO) {
                    delay(30.seconds)
                }

                startWaitDevice()
            }
        }
    }

    fun postTokenChange() {
        lifecycleScope.launch {
            try {
                if (houseManager.requireActiveHouse().isOwner()) {
                    // Asks the SDK for a token in the DISTRIBUTION_QR mode; the result arrives
                    // through the callback, not through this coroutine.
                    FenrofenUser.getInstance().getToken(
                        object : IGetTokenCallback {
                            override fun onError(code: Int, error: String) {
                                Timber.e("FenrofenUser.getInstance().getToken onError code $code error $error")
                                // Recovery is started in applicationScope so that re-authorization
                                // is not tied to this fragment, although the retry it schedules
                                // is.
                                applicationScope.launch {
                                    recoverTokenError()
                                }
                            }

                            override fun onSuccess(token: String?, leftTime: Int, smartSwitch: Int) {
                                this@ShowQR.token = token
                                // The activity is only touched while the fragment is attached, and
                                // an activity that does not implement ISetToken is skipped by the
                                // safe cast.
                                if (isAdded) {
                                    (activity as? ISetToken)?.setToken(token)
                                }
                                createQrImage(token)
                            }
                        },
                        DISTRIBUTION_QR
                    )
                } else {
                    val mearitoken =
                        fenrofenApi.getFenrofenGuestToken(houseManager.requireActiveHouse().houseIdV5)
                            ?.token
                    token = mearitoken
                    // A missing guest token throws IllegalStateException, which the catch below
                    // turns into the same recovery path as an SDK error.
                    val tokenQr = token ?: error(
                        "Token fenrofen для добавления камеры гостем через QR не получен"
                    )

                    if (isAdded) {
                        (activity as? ISetToken)?.setToken(tokenQr)
                    }
                    createQrImage(tokenQr)
                }
            } catch (throwable: Throwable) {
                applicationScope.launch {
                    recoverTokenError()
                }
            }
        }
    }

    private suspend fun recoverTokenError() {
        FenrofenAuthRedirectInteractor(ValsavoApplication.Companion.context.applicationContext as Application)
            .getFenrofenAuthAndCheck()
        // Cancels any retry that is still waiting before scheduling a new one.
        pendingJob?.cancel()
        // The retry waits 1000 ms and then calls postTokenChange, which launches its own coroutine
        // on lifecycleScope.
        pendingJob = lifecycleScope.launch(dispatcherIO) {
            delay(1000)
            postTokenChange()
        }
    }

    // Polls the guest devices every second until the newest complete one appears
    private suspend fun startWaitDevice() {
        withContext(dispatcherIO) {
            while (true) {
                // Once the fragment is detached or drops below STARTED, the loop ends, and nothing
                // in this class starts it again.
                if (!isAdded || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) break
                // Network or house errors become null, and the loop simply tries again one second
                // later.
                val devices = runCatching {
                    fenrofenApi.getFenrofenGuestDevice(houseManager.requireActiveHouse().houseIdV5)
                }.getOrNull()

                if (devices != null) {
                    // Only entries with both naturalId and tp qualify; for example, among devices
                    // created at 10:00 and 10:05, the 10:05 one is chosen.
                    val device = devices.filter { it.naturalId != null && it.tp != null }
                        .maxByOrNull { item -> item.createDate.syncTimeFenrofen() }
                    if (device != null) {
                        (activity as? IAddDeviceGuest)?.addGuestDevice(device.naturalId!!, device.tp!!)
                        break
                    }
                }
                delay(1.seconds)
            }
        }
    }

    /**
     * Needs a live view because both texts are set through the binding.
     */
    fun showActionTitleAndDescription(
        actionTitleRes: Int,
        descriptions: Int
    ) {
        binding.tvAction.setText(actionTitleRes)
        binding.description.setText(descriptions)
    }

    /**
     * These keys are shared by newInstance, which writes the arguments, and onCreate, which reads
     * them.
     */
    companion object {

        const val DEVICETYPEKEY = "deviceTypeKey"
        const val BRAND = "brand"
        const val SSID = "ssid"
        const val PWD = "pwd"
        const val DISTRIBUTION_QR = 2

        @JvmStatic
        fun newInstance(deviceTypeKey: String, brand: String?, ssid: String, pwd: String) =
            ShowQR().apply {
                arguments = Bundle().apply {
                    putString(DEVICETYPEKEY, deviceTypeKey)
                    putString(BRAND, brand)
                    putString(SSID, ssid)
                    putString(PWD, pwd)
                }
            }
    }
}
