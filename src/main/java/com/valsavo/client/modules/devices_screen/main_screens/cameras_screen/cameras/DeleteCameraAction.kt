/*
 * Deletes a camera when invoked as a no-argument callback, running CameraDeleteInteractor on the
 * IO dispatcher inside the fragment's lifecycle scope.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.modules.cameras.CameraDeleteInteractor
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.launch

internal class DeleteCameraAction(
    private val fragment: CamerasMainFragment,
    private val item: CameraUiDevice
) : () -> Unit {
    override fun invoke() {
        // Returns at once; the deletion is cancelled if the fragment's lifecycle ends first.
        fragment.lifecycleScope.launch(dispatcherIO) {
            CameraDeleteInteractor.deleteCamera(item)
        }
    }
}
