/*
 * Sends each camera with a non-empty live snapshot URL to the inherited preview download, which is
 * set up with the name iot_cameras_preview and a limit of 50 * 1024 * 1024.
 */
package com.valsavo.client.modules.iot.cameras.repositories

import com.valsavo.android.iot.api.intercoms.entity.IOTCameraEntity
import com.valsavo.client.modules.iot.utils.PreviewRepositoryBase

object IOTCamerasPreviewRepository : PreviewRepositoryBase("iot_cameras_preview", 50 * 1024 * 1024) {
    fun cacheKey(id: String): String = id

    fun preloadPreviews(list: List<IOTCameraEntity>?) {
        // A null list does nothing, and the filter means that state and live_snapshot_url are
        // non-null for the !! assertions below.
        list?.filter { it.state?.live_snapshot_url?.isNotEmpty() == true }?.forEach { camera ->
            downloadPreview(camera.id, camera.state!!.live_snapshot_url!!)
        }
    }
}
