/*
 * Opens the settings activity with the same extras as the click path. The intercom id is passed as
 * both naturalId and deviceIdV5.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.content.Intent
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.iot.settings.IotSettingsActivity

internal suspend fun IntercomWatchActivity.openSettingsFromMenu() {
	val intent = Intent(
		this,
		IotSettingsActivity::class.java
	)
	intent.putExtra("naturalId", intercomId.toString())
	intent.putExtra("deviceIdV5", intercomId.toString())
	// The local shadows the property. A null houseIdV5 falls back to the active house's id before
	// it is put in the extras.
	val houseIdV5 = houseIdV5
		?: houseManager.requireActiveHouse().houseIdV5
	intent.putExtra("houseIdV5", houseIdV5)
	intent.putExtra("cameraType", DeviceType.IntercomDoor.toString())
	startActivity(intent)
}
