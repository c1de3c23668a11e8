package com.valsavo.client.repositories.house.sync

/** Synchronizes the IoT devices. */
internal suspend fun HousesDownloader.iotDevicesSyncDeferred() {
    // Runs syncIotDevices on this downloader and adds no error handling of its own.
    syncIotDevices()
}
