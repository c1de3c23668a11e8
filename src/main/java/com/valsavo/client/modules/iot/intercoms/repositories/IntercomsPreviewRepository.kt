package com.valsavo.client.modules.iot.intercoms.repositories

import com.valsavo.android.iot.api.intercoms.entity.Relay
import com.valsavo.client.modules.iot.utils.PreviewRepositoryBase

object IntercomsPreviewRepository : PreviewRepositoryBase("intercoms_preview", 50 * 1024 * 1024) {

    fun preloadPreviews(list: List<Relay>?) {
        // Only relays with a non-empty snapshot URL are downloaded, which the !! below relies on.
        list?.filter { it.liveSnapshotUrl?.isNotEmpty() == true }?.forEach { relay ->
            downloadPreview(relay.id.toString(), relay.liveSnapshotUrl!!)
        }
    }
}
