/*
 * Zero-argument callback that starts SetHomeLocationActivity through an explicit Intent, using the
 * house settings activity as its context.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import android.content.Intent

import com.valsavo.client.modules.house.house_settings_flow.map.SetHomeLocationActivity

internal class HouseSettingsOpenHomeLocation(private val activity: HouseSettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, SetHomeLocationActivity::class.java))
    }
}
