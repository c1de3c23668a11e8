/*
 * Suspending action that asks the fragment's view model to remove the camera.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

internal class RemoveCameraAction(
    private val fragment: CameraMainSettingsFragment,
) {
    suspend fun invoke() = with(fragment) {
        mainSettingsViewModel.remove()
    }
}
