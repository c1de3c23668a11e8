/*
 * Bridges an incoming intent to the Fenrofen camera monitor screen, showing the splash layout
 * while it works. With a non-null intent it launches a coroutine bounded by a 5000 ms timeout. The
 * coroutine resolves FenrofenCamerasInteractor from Koin, clears ConnectionManagerChannel.isInited
 * and asks for the device list. It then opens the tablet or phone monitor for the camera whose
 * deviceID equals the "naturalId" extra. Any failure or timeout sends the user to SplashActivity
 * instead, and every path ends by finishing this activity.
 */
package com.valsavo.client.modules.cameras.fenrofen

import android.content.Intent
import android.os.Bundle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivitySplashBinding
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.ui.monitor.FenrofenMonitorActivity
import com.valsavo.client.modules.cameras.fenrofen.ui.monitor.FenrofenMonitorActivityTablet
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.isTablet

import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

/**
 * Fenrofen камера
 */
class CameraProxyFenrofenActivity : BaseActivity() {

    /**
     * Inflated from the splash layout, so this proxy looks like the splash screen until it hands
     * off to another activity.
     */
    private val binding by viewBinding<ActivitySplashBinding>(CreateMethod.INFLATE)


    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null intent means there is no naturalId to look up, so the activity closes without
        // setting any content.
        val intent = this.intent
        if (intent == null) {
            finish()
        } else {

            setContentView(binding.root)
            applicationScope.launch {
                // runCatching also catches the TimeoutCancellationException that withTimeout
                // throws after 5000 ms, so a timeout takes the same SplashActivity path as any
                // other exception.
                runCatching {
                    withTimeout(5000) {
                        // The interactor is looked up in the Di component's own scope when it is a
                        // KoinScopeComponent, otherwise in Koin's root scope. The lookup happens
                        // only when .value is read at the getDevices call.
                        val interactor = lazy(KoinPlatformTools.defaultLazyMode()) {
                            val comp : KoinComponent = Di
                            val scope = if (comp is KoinScopeComponent) {
                                comp.scope
                            } else {
                                comp.getKoin().scopeRegistry.rootScope
                            }
                            scope.get<FenrofenCamerasInteractor>()
                        }
                        // The flag is cleared before the interactor is first used for this device
                        // request.
                        ConnectionManagerChannel.isInited = false

                        interactor.value.getDevices { camerasInfo: List<CameraInfo> ->
                            val klass: Class<*> =
                                if (this@CameraProxyFenrofenActivity.isTablet()) {
                                    FenrofenMonitorActivityTablet::class.java
                                } else {
                                    FenrofenMonitorActivity::class.java
                                }
                            // Takes the first camera whose deviceID equals the "naturalId" extra.
                            // If no camera matches, the run branch below finishes without opening
                            // anything.
                            camerasInfo.firstOrNull {
                                it.deviceID == intent.getStringExtra("naturalId")
                            }?.let { camera ->
                                val monitorIntent = Intent(ValsavoApplication.context, klass)
                                val b = Bundle()
                                b.putSerializable("cameraInfo", camera)
                                b.putString("naturalId", intent.getStringExtra("naturalId"))
                                // A missing "house" or "notification" extra is forwarded as 0.
                                b.putInt("house", intent.getIntExtra("house", 0))
                                b.putInt("notification", intent.getIntExtra("notification", 0))
                                monitorIntent.putExtras(b)
                                // The intent is built with the application context, not this
                                // activity. It carries NEW_TASK together with CLEAR_TOP and
                                // REORDER_TO_FRONT.
                                monitorIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                startActivity(monitorIntent)
                                finish()
                            } ?: run {
                                finish()
                            }
                        }
                    }
                }.onFailure {
                    // Reached on any exception or timeout inside the block; the splash screen is
                    // opened with TAB_TO_OPEN set to 4.
                    val splashIntent = Intent(ValsavoApplication.context, SplashActivity::class.java)
                    splashIntent.putExtra("TAB_TO_OPEN", 4)
                    splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    startActivity(splashIntent)
                    finish()
                }
            }
        }
    }
}
