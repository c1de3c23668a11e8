/*
 * Describes a move to DeviceSettingsActivityNew for one device, carrying its id and mode as intent
 * extras. When a source view is given, it also adds a scale-up launch animation that grows from
 * that view.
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
class TeploluxControlScreen(
    private val naturalId: String,
    private val deviceMode: String,
    private val view: View? = null
) : ActivityScreen() {
    /**
     * The extra keys are plain string literals, so the receiving activity must read exactly
     * "naturalId" and "deviceModeKey".
     */
    override fun getIntent(activity: AppCompatActivity) =
        Intent(activity, DeviceSettingsActivityNew::class.java)
            .putExtra("naturalId", naturalId)
            .putExtra("deviceModeKey", deviceMode)

    /**
     * With no view this returns null, so no options bundle is passed. With a view, the new
     * activity starts at that view's bounds (offset 0,0, its width and height) and scales up from
     * there.
     */
    override fun getOptions(activity: AppCompatActivity) = view?.let {
        ActivityOptionsCompat.makeScaleUpAnimation(it, 0, 0, it.width, it.height).toBundle()
    }
}
