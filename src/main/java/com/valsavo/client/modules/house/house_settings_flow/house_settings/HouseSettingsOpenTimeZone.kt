/*
 * Zero-argument callback that starts TimeZoneListActivity through an explicit Intent, using the
 * house settings activity as its context.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import android.content.Intent

import com.valsavo.client.modules.house.house_settings_flow.timezone.TimeZoneListActivity

internal class HouseSettingsOpenTimeZone(private val activity: HouseSettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, TimeZoneListActivity::class.java))
    }
}
