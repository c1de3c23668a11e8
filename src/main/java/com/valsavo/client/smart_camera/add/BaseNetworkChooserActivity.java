/*
 * Scans for Wi-Fi networks and turns the platform's scan results into a map of Network entries
 * keyed by SSID, which subclasses receive through onNetworkReceived, along with onNetworkConnected
 * when the connection comes up. onCreate gets the WifiManager and connects a location-services
 * client. onResume switches Wi-Fi on and registers the receiver for scan-result and network-state
 * broadcasts, and onPause unregisters it, so the two calls must stay paired. When a scan comes
 * back empty, the receiver offers a location-settings check at most once, guarded by
 * hasRequestLocation and rejectRequestLocation; a failed client connection also sets
 * rejectRequestLocation.
 */
package com.valsavo.client.smart_camera.add;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.valsavo.client.smart_camera.BaseChinaCameraActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseNetworkChooserActivity extends BaseChinaCameraActivity {
    public static final int REQUEST_LOCATION = 777;

    /**
     * True when the SSID contains either access-point marker; a null SSID gives false instead of
     * throwing.
     */
    public static boolean isAP(String ssid) {
        return ssid != null
                && (ssid.contains("GW_IPC_") || ssid.contains("GW_AP_"));
    }

    /**
     * Removes one pair of surrounding double quotes, the form in which the platform reports a
     * connected SSID, so a quoted Home comes back as Home; names not quoted on both ends are
     * returned unchanged.
     */
    public static String clearSSID(String ssid) {
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Returns the text after the last underscore, so GW_AP_1234 gives 1234; with no underscore,
     * lastIndexOf gives -1 and the whole string comes back.
     */
    public static String clearId(String ssid) {
        return ssid.substring(ssid.lastIndexOf('_') + 1);
    }

    protected WifiManager wifiManager;
    protected boolean resumed;
    private GoogleApiClient googleApiClient;
    /**
     * Set once the location-settings check has been sent, so it runs at most once per activity
     * instance.
     */
    protected boolean hasRequestLocation;
    /**
     * Blocks the location-settings check; set when the location client fails to connect, and by
     * subclasses.
     */
    protected boolean rejectRequestLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        googleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addOnConnectionFailedListener(connectionResult -> rejectRequestLocation = true)
                .build();
        googleApiClient.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the connect call in onCreate.
        googleApiClient.disconnect();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                List<ScanResult> results = wifiManager.getScanResults();
                Map<String, Network> networks = new HashMap<>();
                // An empty list triggers the location-settings check, and the empty map is still
                // delivered to onNetworkReceived below.
                if (results.isEmpty()) {
                    createLocationRequest();
                } else {
                    // networks above this frequency (MHz) are 5 GHz ones; only access points are kept there
                    int freq5 = 2500;
                    for (ScanResult network : results) {
                        // For example, an ordinary network at 5180 MHz is skipped, while one at
                        // 2412 MHz, or an access point at 5180 MHz, is kept.
                        if (network.frequency > freq5 && !isAP(network.SSID)) {
                            continue;
                        }
                        // Keyed by SSID, so several access points sharing one name collapse to the
                        // last one scanned. Type is 2 when capabilities mention WPA, otherwise 1
                        // for WEP and 0 for neither; WPA is tested first, so an entry listing both
                        // counts as 2.
                        networks.put(network.SSID, new Network(
                                network.SSID,
                                network.capabilities.contains("WPA")
                                        ? 2
                                        : network.capabilities.contains("WEP") ?
                                        1 :
                                        0
                        ).setLevel(getLevel(network.level)));
                    }
                }
                onNetworkReceived(networks);
            } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only a connected state is reported to the subclass; every other network-state
                // change is ignored.
                if (info.isConnected()) {
                    onNetworkConnected();
                }
            }
        }
    };

    @Override protected void onResume() {
        super.onResume();
        resumed = true;
        if (!wifiManager.isWifiEnabled()) {
            // Wi-Fi is switched on before the receiver is registered, so scan results can arrive.
            wifiManager.setWifiEnabled(true);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(receiver, filter);
    }

    @Override protected void onPause() {
        super.onPause();
        resumed = false;
        unregisterReceiver(receiver);
    }

    /**
     * Maps signal strength in dBm to 1 to 4 bars using strict comparisons: -45 gives 4, -55 gives
     * 3, -60 gives 2 because it is not above -60, and -70 or lower gives 1.
     */
    private int getLevel(int level) {
        if (level > -50) {
            return 4;
        }
        if (level > -60) {
            return 3;
        }
        if (level > -70) {
            return 2;
        }
        return 1;
    }

    protected abstract void onNetworkReceived(Map<String, Network> networks);

    protected abstract void onNetworkConnected();

    /**
     * Asks location services whether balanced-power location is available. When the answer needs
     * user resolution, the system dialog is started, and its outcome arrives in onActivityResult
     * under REQUEST_LOCATION.
     */
    protected void createLocationRequest() {
        if (!hasRequestLocation && !rejectRequestLocation) {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest)
                    .setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

            result.setResultCallback(locationSettingsResult -> {
                Status status = locationSettingsResult.getStatus();
                if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    try {
// Show the dialog by calling startResolutionForResult(), and check the result
// in onActivityResult().
                        status.startResolutionForResult(BaseNetworkChooserActivity.this, REQUEST_LOCATION);
                    } catch (Exception e) {
                        // Ignore the error.
                    }
                }
            });
            // Set as soon as the check is sent, before its callback runs, so further empty scans
            // do not repeat it.
            hasRequestLocation = true;
        }
    }

}
