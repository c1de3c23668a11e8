package com.valsavo.client.modules.cameras.yoosee.monitor

import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SubscribeChangeHomeCollector(
    private val scope: CoroutineScope,
	private val activity: BaseYooseeActivity,
) :
	FlowCollector<House> {
	override suspend fun emit(value: House) {
		Timber.tag("[Yoosee]").d("BaseYooseeActivity activeHouseChanges")
		// The house is set before the camera is emitted.
		activity.house = value
		// The camera is looked up in the new house by the same natural id. If that house lacks
		// it, nothing is emitted.
		val camera = YooseeRepository.getCameraByNaturalId(value.houseIdV5, activity.naturalId)
		if (camera == null) {
			Timber.tag("[Yoosee]").w("Camera not found in active house")
			return
		}
		activity.camEntity.emit(camera)
	}
}
