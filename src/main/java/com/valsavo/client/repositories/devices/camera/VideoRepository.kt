/*
 * Keeps a single process-wide, mutable, nullable camera id string, which starts as null.
 */
package com.valsavo.client.repositories.devices.camera

object VideoRepository {
    var playingCameraId: String? = null
}
