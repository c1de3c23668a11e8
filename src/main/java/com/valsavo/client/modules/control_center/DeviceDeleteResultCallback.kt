/*
 * A delete callback that resumes its continuation with true once a reported device id equals its
 * own local id.
 */
package com.valsavo.client.modules.control_center

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class DeviceDeleteResultCallback(
    private val localId: String,
    private val continuation: CancellableContinuation<Boolean>
) : ControlCenterManager.DeviceDeleteCallback {
    override fun deviceDeleted(deviceLocalId: String) {
        // Other ids are ignored, so the continuation stays suspended until its own device is
        // reported.
        if (deviceLocalId == localId) {
            continuation.resume(true)
        }
    }
}
