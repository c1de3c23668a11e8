/*
 * Unlocks the door tied to a Yoosee camera and reports the outcome with a short toast.
 */
package com.valsavo.client.modules.devices_screen

import android.widget.Toast
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.devices_screen.models.CameraUiDevice
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DeviceListFragment.openCameraDoor(item: CameraUiDevice) {
    val manager = YooseeManager
    val repository = YooseeRepository

    val houseId = item.houseIdV5
    // If no camera is found in the item's house, nothing happens and no toast is shown.
    val observable = repository.findCameraInHouse(houseId, item.id) ?: return
    try {
        // The unlock runs on the IO dispatcher, and the toasts are shown back on the caller's
        // context.
        withContext(Dispatchers.IO) {
            manager.unlockDoor(observable)
        }
        Toast.makeText(requireActivity(), getString(R.string.door_opened), Toast.LENGTH_SHORT)
            .show()
    } catch (e: CancellationException) {
        throw e
    } catch (ignored: Exception) {
        Toast.makeText(
            requireActivity(),
            ValsavoApplication.instance.getString(R.string.unknownError),
            Toast.LENGTH_SHORT
        ).show()
    }
}
