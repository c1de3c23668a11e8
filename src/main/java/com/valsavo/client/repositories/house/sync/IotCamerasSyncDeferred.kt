package com.valsavo.client.repositories.house.sync

/** Synchronizes the IoT cameras. */
internal suspend fun HousesDownloader.iotCamerasSyncDeferred() {
    // Runs syncIotCameras on this downloader and adds no error handling of its own.
    syncIotCameras()
}
