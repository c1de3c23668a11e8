/*
 * Onboarding for the breaking-glass sensor, wrapped as a plain () -> Unit callback. invoke returns
 * at once because the work runs in a coroutine launched on appScope(). The holder's suspending
 * lookup runs inside that coroutine, and only the UI calls switch to Dispatchers.Main.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.valsavo.client.modules.add_device.sensor.AddSensorActivity
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.utils.appScope
import com.valsavo.client.utils.booleanToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs the breaking-glass sensor onboarding: when the sensor is available, starts the sensor flow
 * with controller type 2 if [NewDeviceHolder.awaitMasterAvailable] reports true and 1 otherwise;
 * when it isn't available, shows the pairing hint.
 */
internal class BreakingGlassFlowLambda(
    private val holder: NewDeviceHolder,
    private val isAvailable: Boolean,
) : () -> Unit {
    override fun invoke() {
        appScope().launch {
            // If there is no current activity, the flow ends quietly and nothing is shown or
            // started.
            val activity = holder.currentActivity() ?: return@launch
            if (!isAvailable) {
                // The hint must be shown on the main thread. Its mode comes from whether the
                // breaking-glass type is an 868 device, passed through booleanToInt.
                withContext(Dispatchers.Main) {
                    holder.showPairingHint(
                        activity as AppCompatActivity,
                        DeviceType.BreakingGlassSensor.is868Device().booleanToInt()
                    )
                }
                // Returning here means awaitMasterAvailable is never called when the sensor is
                // unavailable.
                return@launch
            }
            // This suspends until the holder answers, so the screen opens only afterwards. For
            // example, false gives controllerTypeKey 1.
            val masterDeviceType =
                if (holder.awaitMasterAvailable()) 2 else 1
            // The activity read before the wait is still used here, even though the wait may have
            // taken time.
            withContext(Dispatchers.Main) {
                activity.startActivity(
                    Intent(activity, AddSensorActivity::class.java)
                        .putExtra("controllerTypeKey", masterDeviceType)
                        .putExtra("deviceTypeKey", DeviceType.BreakingGlassSensor.key)
                )
            }
        }
    }
}
