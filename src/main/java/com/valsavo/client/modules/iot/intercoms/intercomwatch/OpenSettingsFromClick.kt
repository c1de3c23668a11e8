/*
 * Opens the settings activity for this intercom. The intercom id goes in twice, as naturalId and
 * deviceIdV5, with a house id and the door device type.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.content.Intent
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.iot.settings.IotSettingsActivity

internal suspend fun IntercomWatchActivity.openSettingsFromClick() {
	// Open settings page
	val intent =Intent(
		this@openSettingsFromClick,
		IotSettingsActivity::class.java)
	intent.putExtra("naturalId", intercomId.toString())

	intent.putExtra("deviceIdV5", intercomId.toString())
	// The activity's houseIdV5 is used when set; only if it is null does it fall back to
	// houseManager.requireActiveHouse().
	intent.putExtra(
		"houseIdV5",
		houseIdV5 ?: houseManager.requireActiveHouse().houseIdV5
	)
	intent.putExtra("cameraType", DeviceType.IntercomDoor.toString())
	startActivity(intent)
}
