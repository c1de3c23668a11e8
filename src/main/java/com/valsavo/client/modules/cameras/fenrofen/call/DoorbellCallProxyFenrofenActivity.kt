/*
 * Routes an incoming doorbell call to the call screen. It first closes any existing camera
 * connection, then looks up the camera whose deviceID matches the intent's "naturalId" extra. It
 * opens DoorbellCallActivity with that camera, the house and the notification extras. If anything
 * throws, including the 5-second timeout, it opens SplashActivity instead. The shared isRunning
 * flag is raised on create and cleared on each exit path.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import android.content.Intent
import android.os.Bundle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivitySplashBinding
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamerasInteractor
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.client.utils.coroutines.applicationScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import org.koin.core.component.inject

import timber.log.Timber

class DoorbellCallProxyFenrofenActivity : BaseActivity() {

    /**
     * The splash layout is inflated, so the proxy looks like the splash screen while the lookup
     * runs.
     */
    private val binding by viewBinding<ActivitySplashBinding>(CreateMethod.INFLATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is raised before any work starts, so it already reads true while the coroutine
        // is pending.
        isRunning = true
        Timber.tag("[FenrofenCall]").d("DoorbellCallProxyFenrofenActivity onCreate")
        val intent = intent
        if (intent == null) {
            Timber.tag("[FenrofenCall]").d("DoorbellCallProxyFenrofenActivity finish")
            isRunning = false
            finish()
        } else {
            Timber.tag("[FenrofenCall]").d("DoorbellCallProxyFenrofenActivity setContentView")
            setContentView(binding.root)
            applicationScope.launch {
                try {
                    // This limit covers both the disconnect wait and the getDevices call. Going
                    // past it throws TimeoutCancellationException, which the catch below turns
                    // into a splash fallback.
                    withTimeout(5000L) {
                        // This is a lazy Koin delegate, so the interactor is only resolved when
                        // getDevices is first called.
                        val interactor by Di.inject<FenrofenCamerasInteractor>()
                        if (ConnectionManagerChannel.isInited) {
                            ConnectionManagerChannel.disconnect()
                        }
                        // Wait until the current connection is fully closed before loading devices
                        while (ConnectionManagerChannel.isDisconnecting) {
                            // The check runs every 100 ms, so about 50 checks fit inside the 5000
                            // ms timeout before the splash fallback fires.
                            delay(100)
                        }
                        // As the camera's proxy does: the last camera's session does not end by itself, and
                        // the call's init would wait on this flag for ever.
                        ConnectionManagerChannel.isInited = false
                        interactor.getDevices { cameras ->
                            val cameraInfo = cameras.find { it.deviceID == intent.getStringExtra("naturalId") }
                            if (cameraInfo == null) {
                                Timber.tag("[FenrofenCall]").d("DoorbellCallProxyFenrofenActivity cameraInfo == null")
                                isRunning = false
                                finish()
                                return@getDevices
                            }
                            Timber.tag("[FenrofenCall]").d("DoorbellCallProxyFenrofenActivity startActivity DoorbellCallActivity")
                            val activity = Intent(ValsavoApplication.context, DoorbellCallActivity::class.java)
                                .putExtras(Bundle().apply {
                                    putSerializable("cameraInfo", cameraInfo)
                                    putString("house_id_v5", intent.getStringExtra("house"))
                                    putInt("notification", intent.getIntExtra("notification", 0))
                                }).apply {
                                    // These flags let the call screen start from a fresh launch
                                    // and bring any existing instance forward instead of stacking
                                    // a new one.
                                    flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                                }
                            startActivity(activity)
                            finish()
                        }
                    }
                } catch (e: Throwable) {
                    // On any failure (including timeout) fall back to the splash screen
                    Timber.tag("[FenrofenCall]").d("DoorbellCallProxyFenrofenActivity onFailure ${e.localizedMessage} startActivity SplashActivity")
                    val activity = Intent(ValsavoApplication.context, SplashActivity::class.java).apply {
                        // Tab index 3 is passed so the splash screen knows which tab to open.
                        putExtra("TAB_TO_OPEN", 3)
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                    startActivity(activity)
                    finish()
                }
                // This runs once the try/catch returns.
                isRunning = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is also cleared here, covering the case where the activity is destroyed before
        // the coroutine finishes.
        isRunning = false
    }

    companion object {
        /**
         * The flag lives in the companion, so every instance and any caller in the process shares
         * the same value.
         */
        var isRunning: Boolean = false
    }
}
