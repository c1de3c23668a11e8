package com.valsavo.client.modules.cameras.inewcam.ui.settings.security.password

import com.valsavo.client.modules.cameras.inewcam.PasswordGenerator
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamConnectionRepository
import com.valsavo.client.repositories.devices.camera.INewCamRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.utils.CmdUtil
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class INewCamPasswordInteractor {

	companion object {
		private const val STATUS = "status"

		private const val ADMIN = 0
		private const val GUEST = 1
	}

	// Waits for the first callback of command 712 and reports whether its status is "0". It listens
	// as the settings do: the connect flow's end would drop the connection that the live view holds.
	private suspend fun isPasswordChanged(naturaId: String): Boolean {
		return INewCamConnectionRepository.subscribeSettingsCallback(naturaId)
				.filter { it.cmd == 712 }
				.map { it.json?.optString(STATUS) == "0" }
				.first()
	}

	private suspend fun uploadCamera(naturaId: String) {
		withContext(dispatcherIO) {
			val entity = INewCamRepository.getCameraByNaturalId(naturaId)
			entity?.let { HouseUploader.modifyDevice(it) }
		}
	}

	suspend fun changePasswordIfNeed(naturaId: String) {
		val entity = INewCamRepository.getCameraByNaturalId(naturaId)
				?: return

		// Only cameras still on the default "admin" password get a generated one; any other value
		// is left untouched.
		if (entity.password != "admin") return

		val password = PasswordGenerator(10).getPassword()
		// The current password is sent as "admin", which the check above guarantees matches the
		// stored one.
		val success = CmdUtil.CMD_Set_UserPassword(
				INewCamConnectionRepository.getConnection(naturaId),
				ADMIN, "admin", password)
		if (!success) return

		// Suspends until the camera's 712 callback arrives; the local stores are updated and the
		// house is uploaded only when it reports status "0".
		if (!isPasswordChanged(naturaId)) return
		INewCamRepository.changePassword(entity, password)
		INewCamConnectionRepository.updatePassword(entity.naturalId, password)
		uploadCamera(naturaId)
	}
}
