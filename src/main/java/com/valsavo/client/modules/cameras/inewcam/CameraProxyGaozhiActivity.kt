/*
 * Bridges an incoming intent to the camera player: it shows the splash layout, picks the tablet or
 * phone player, copies the camera extras across and starts it. If building or starting the player
 * throws, or the timeout runs out, the main screen is opened instead on the tab given by
 * MAIN_ACTIVITY_TAB_CAMERAS.
 */
package com.valsavo.client.modules.cameras.inewcam

import android.content.Intent
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivitySplashBinding
import com.valsavo.client.modules.cameras.inewcam.ui.video.PlayActivity
import com.valsavo.client.inewcam.ui.video.PlayTabletActivity
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class CameraProxyGaozhiActivity : BaseActivity() {

    private val binding: ActivitySplashBinding by viewBinding(CreateMethod.INFLATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an intent there are no extras to forward, so the activity finishes before any
        // layout is inflated.
        val intent = intent ?: run {
            finish()
            return
        }
        setContentView(binding.root)

        // The work runs in the application-wide scope rather than a lifecycle scope, so destroying
        // this activity does not cancel it. runCatching turns thrown exceptions, and the
        // TimeoutCancellationException from withTimeout, into the onFailure branch.
        applicationScope.launch {
            runCatching {
                withTimeout(TIMEOUT) {
                    // The form factor is checked on the application context: tablets get
                    // PlayTabletActivity and all other devices get PlayActivity.
                    val cameraActivityIntent = if (ValsavoApplication.context.isTablet()) {
                        Intent(
                            this@CameraProxyGaozhiActivity,
                            PlayTabletActivity::class.java
                        )
                    } else {
                        Intent(
                            this@CameraProxyGaozhiActivity,
                            PlayActivity::class.java
                        )
                    }

                    cameraActivityIntent.putExtra("naturalId", intent.getStringExtra("naturalId"))
                    // Missing numeric extras are forwarded as defaults, so house_id becomes -1 and
                    // notification becomes 0; missing string extras are forwarded as null.
                    cameraActivityIntent.putExtra("house_id", intent.getIntExtra("house_id", -1))
                    cameraActivityIntent.putExtra("model", intent.getStringExtra("model"))
                    cameraActivityIntent.putExtra(
                        "notification",
                        intent.getIntExtra("notification", 0)
                    )
                    cameraActivityIntent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    // REQUEST_CODE_CAMERA tags this launch so that a result from the player can be
                    // matched to it.
                    startActivityForResult(cameraActivityIntent, REQUEST_CODE_CAMERA)
                }
            }.onFailure {
                // Open the cameras tab of the main screen when the player could not be started
                val mainIntent = Intent(ValsavoApplication.context, SplashActivity::class.java)
                mainIntent.putExtra("TAB_TO_OPEN", MAIN_ACTIVITY_TAB_CAMERAS)
                mainIntent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                startActivity(mainIntent)
            }
        }
    }

    companion object {
        /**
         * TIMEOUT is in milliseconds, which gives the player launch five seconds before the
         * fallback runs.
         */
        private const val TIMEOUT = 5_000L
        private const val REQUEST_CODE_CAMERA = 1000
        private const val MAIN_ACTIVITY_TAB_CAMERAS = 4
    }
}
