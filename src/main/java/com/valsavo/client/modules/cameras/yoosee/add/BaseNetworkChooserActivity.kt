/*
 * Base for screens that pick a Wi-Fi network while setting up a camera. Scanning is delegated to
 * ScanWifiInteractor, and its callbacks are forwarded to abstract methods that subclasses
 * implement. When the interactor asks for location, a location-settings check runs through a
 * Google Play services client. onCreate must run first, because it builds and connects that client
 * and turns on Wi-Fi. The interactor is subscribed only between onResume and onPause. The location
 * prompt is started at most once per activity instance, and never after the user cancels it or the
 * client fails to connect.
 */
package com.valsavo.client.modules.cameras.yoosee.add

import android.app.Activity
import android.content.Intent
import android.net.Network
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.modules.add_device.ScanWifiInteractor
import com.valsavo.client.smart_camera.add.Network as CamNetwork

abstract class BaseNetworkChooserActivity : BaseActivityMvp() {

    /**
     * Built in onCreate and disconnected in onDestroy; createLocationRequest dereferences it with
     * !!, so it must not be called before onCreate.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Set when the client fails to connect or the user cancels the settings dialog; once true,
     * createLocationRequest does nothing.
     */
    protected var rejectRequestLocation = false
    /**
     * Set once the first check is issued, so later requests from the interactor are ignored.
     */
    protected var hasRequestLocation = false

    protected val scanWifiInteractor = ScanWifiInteractor(object : ScanWifiInteractor.ScanWifiResultListener {
        override fun onNeedCreateLocationRequest() {
            createLocationRequest()
        }

        // The Network argument is dropped; subclasses only learn that a connection happened.
        override fun onNetworkConnected(network: Network) {
            this@BaseNetworkChooserActivity.onNetworkConnected()
        }

        override fun onNetworkReceived(networks: Map<String, CamNetwork>) {
            this@BaseNetworkChooserActivity.onNetworkReceived(networks)
        }
    })

    abstract fun onNetworkReceived(networks: Map<String, CamNetwork>)

    abstract fun onNetworkConnected()

    private fun onConnectionFailed(connectionResult: ConnectionResult) {
        rejectRequestLocation = true
    }

    protected fun createLocationRequest() {
        if (!hasRequestLocation && !rejectRequestLocation) {
            val mLocationRequest = LocationRequest()
            mLocationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY

            val builder = LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest)
                    .setAlwaysShow(true)

            LocationServices.SettingsApi.checkLocationSettings(googleApiClient!!, builder.build())
                    .setResultCallback { locationSettingsResult ->
                        val status = locationSettingsResult.status
                        // Only RESOLUTION_REQUIRED starts the system dialog; any other status,
                        // whether success or unavailable, is ignored.
                        if (status.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                            try {
                                // The user's answer comes back through onActivityResult with
                                // REQUEST_LOCATION.
                                status.startResolutionForResult(this@BaseNetworkChooserActivity, REQUEST_LOCATION)
                            } catch (ignored: Exception) {
                                //nothing
                            }

                        }
                    }
            // Set as soon as the check is issued, before its callback arrives, so a second call in
            // the meantime does not start another check.
            hasRequestLocation = true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cancel is recorded; with RESULT_OK hasRequestLocation is already true, so no new
        // check is made either way.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_CANCELED) {
            rejectRequestLocation = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleApiClient = GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addOnConnectionFailedListener { connectionResult -> onConnectionFailed(connectionResult) }.build()
        googleApiClient!!.connect()
        // Wi-Fi is turned on once at creation, before the first subscribe in onResume.
        scanWifiInteractor.enableWifi()
    }

    override fun onDestroy() {
        super.onDestroy()
        googleApiClient!!.disconnect()
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribing here stops scan results from reaching the activity while it is not in the
        // foreground.
        scanWifiInteractor.unsubscribe(this)
    }

    override fun onResume() {
        super.onResume()
        scanWifiInteractor.subscribe(this)
    }

    companion object {
        /**
         * Request code that onActivityResult matches to the location-settings dialog.
         */
        private const val REQUEST_LOCATION = 777
    }
}
