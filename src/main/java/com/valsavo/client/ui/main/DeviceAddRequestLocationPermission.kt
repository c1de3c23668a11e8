/*
 * Click callback that gates adding a new device behind the coarse location permission. Dexter
 * checks the permission or asks for it. A grant opens AddNewDeviceActivity, and a denial shows
 * MainActivity's permission-denied dialog.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import android.Manifest
import android.content.Intent

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity

/**
 * Listener подключения устройства
 */
class DeviceAddRequestLocationPermission(
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Each call starts a fresh check whatever the position is. If the permission is already
        // held, Dexter goes straight to onPermissionGranted.
        Dexter.withContext(activity)
            .withPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .withListener(
                object : PermissionListener {
                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        MainActivity.getPermissionDeniedDialog(activity).show()
                    }

                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        activity.startActivity(Intent(activity, AddNewDeviceActivity::class.java))
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        request: PermissionRequest?,
                        token: PermissionToken?
                    ) {
                        // No explanation is shown when a rationale is suggested; the request just
                        // goes on to the system prompt. A null token is skipped by the safe call.
                        token?.continuePermissionRequest()
                    }
                }
            ).check()
    }
}
