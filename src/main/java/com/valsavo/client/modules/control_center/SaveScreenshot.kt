/*
 * Decodes a camera snapshot response into a bitmap and stores it as the preview of the matching
 * project camera. It returns without storing anything when the data is absent, empty or
 * undecodable, or when no camera's local CC id equals the response device_id.
 */
package com.valsavo.client.modules.control_center

import android.graphics.BitmapFactory
import com.valsavo.client.base.devices.helper.getLocalCCId
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import valsavo.tag.homebuilder.GetCameraSnapshotResponse

internal suspend fun saveScreenshot(response: GetCameraSnapshotResponse) {
    response.snapshot_data?.let {
        val bytes = it.toByteArray()

        if (bytes.isEmpty()) {
            return
        }

        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return

        val camera = ControlCenterManager.getInstance().project.cameras.find { cameraIP ->
            cameraIP.getLocalCCId() == response.device_id
        } ?: return
        PreviewRepository.putCcPreviewToDevice(camera.p.naturalId, bitmap)
    }
}
