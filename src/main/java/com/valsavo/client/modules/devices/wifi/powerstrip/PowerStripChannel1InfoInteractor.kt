/*
 * Reads and writes the display name of a Wi-Fi power strip's first socket. getName follows the
 * active house's device record and emits its stored socket name or a default; setName stores a new
 * name locally, then uploads it.
 */
package com.valsavo.client.modules.devices.wifi.powerstrip

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.modules.devices.interactor.DeviceNameInteractor
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseUploader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.component.inject
import java.util.Locale

class PowerStripChannel1InfoInteractor(
	private val houseManager: HouseManager,
) : DeviceNameInteractor {
	override fun getName(naturalId: String): Flow<String> {
		// The active house is looked up once, when collection starts. Null records and
		// non-power-strip records are skipped, so nothing is emitted until a matching record
		// appears.
		return flow { emit(houseManager.requireActiveHouse()) }
			.flatMapLatest { house ->
			Di.inject<DeviceDao>().value.getDeviceByNaturalIdFlow(naturalId, "0", house.id)
				.filterNotNull()
				.mapNotNull { it.toWifi() as? PowerStripEntity }
				.map {
					// With no stored name, the template is filled with channel number 1 under the
					// US locale.
					it.socket1Name ?: String.format(
						locale = Locale.US,
						format = ValsavoApplication.context.getString(R.string.device_name_template),
						1
					)
				}
		}
	}

	override suspend fun setName(naturalId: String, name: String) {
		// Every entity with this natural id is checked, and only power strips are renamed.
		WiFiEntityRepository.getDeviceByNaturalId(naturalId).forEach {
			if (it is PowerStripEntity) {
				it.socket1Name = name
				// The local copy is updated before the change is sent to the house upload.
				WiFiEntityRepository.updateDevice(it)
				HouseUploader.modifyDevice(it)
			}
		}
	}
}
