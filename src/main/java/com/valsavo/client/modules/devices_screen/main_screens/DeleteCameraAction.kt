/*
 * Builds a callback that deletes a camera off the main thread, inside the fragment's lifecycle
 * scope.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.launch

/**
 * Nothing runs until the returned lambda is called, and each call launches a separate deletion.
 */
fun DeviceMainFragmentBase.deleteCameraAction(device: CameraUiDevice): () -> Unit = {
    lifecycleScope.launch(dispatcherIO) { deleteCameraDevice(device) }
}
