/*
 * Reacts to the outcome of a single Dexter permission request made from DeviceListFragment. A
 * grant opens AddNewDeviceActivity, a denial shows the fragment's denied dialog, and a rationale
 * request simply lets the request go on.
 */
package com.valsavo.client.modules.devices_screen

import android.content.Intent
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity

internal class AddNewDevicePermissionListener(
    private val fragment: DeviceListFragment,
) : PermissionListener {

    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
        fragment.permissionDeniedDialog().show()
    }

    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
        val intent = Intent(fragment.requireContext(), AddNewDeviceActivity::class.java)
        fragment.startActivity(intent)
    }

    override fun onPermissionRationaleShouldBeShown(
        request: PermissionRequest?,
        token: PermissionToken?
    ) {
        // Continues the request without showing a rationale of its own; a null token skips the
        // call.
        token?.continuePermissionRequest()
    }
}
