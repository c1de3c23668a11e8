/*
 * Opens DeviceSettingsActivityNew for a Wi-Fi device, passing the device id and an optional mode
 * as extras. It can also add a scale-up animation that starts from a given view.
 */
package com.valsavo.client.modules.navigation.control

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.ActivityOptionsCompat

import com.valsavo.client.modules.navigation.base.screen.ActivityScreen
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew

@StabilityInferred(parameters = 0)
class WifiDeviceSettingsScreen(
    private val naturalId: String,
    private val deviceMode: String?,
    private val view: View? = null
) : ActivityScreen() {
    /**
     * deviceMode may be null. In that case the extra is still stored, holding null, so
     * getStringExtra("deviceModeKey") returns null rather than the key being absent.
     */
    override fun getIntent(activity: AppCompatActivity) =
        Intent(activity, DeviceSettingsActivityNew::class.java)
            .putExtra("naturalId", naturalId)
            .putExtra("deviceModeKey", deviceMode)

    /**
     * The scale-up starts from the view's own rectangle, offset 0,0 and sized to its current width
     * and height. Without a view the result is null.
     */
    override fun getOptions(activity: AppCompatActivity) = view?.let {
        ActivityOptionsCompat.makeScaleUpAnimation(it, 0, 0, it.width, it.height).toBundle()
    }
}
