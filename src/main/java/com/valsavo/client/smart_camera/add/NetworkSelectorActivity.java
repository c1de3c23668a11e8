/*
 * Lets the user confirm the Wi-Fi network the phone is connected to and enter its password, then
 * passes SSID, password and type to one of three search screens chosen by an intent extra.
 * onResume first secures the coarse-location permission, which the platform requires before it
 * reports the SSID. handleWifiInfo then reads the current connection, fills the fields with any
 * saved password, and activates the check button only for a known 2.4 GHz network or an access
 * point. Scan and connection broadcasts from the base class re-run handleWifiInfo through the
 * handler, and a search-screen result coded 1001 or 1003 is handed back to the caller.
 */
package com.valsavo.client.smart_camera.add;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.ActivityCompat;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.inewcam.ui.search.SearchINewCamActivity;
import com.valsavo.client.repositories.devices.WiFiNetworksRepository;
import com.valsavo.client.smart_camera.ui.search.SearchCameraActivity;
import com.valsavo.client.ui.search_device.SearchWifiDeviceActivity;
import com.valsavo.client.utils.AndroidUtils;

import java.util.Map;

import kotlin.text.Regex;

public class NetworkSelectorActivity extends BaseNetworkChooserActivity {
    public static final String SSID = "SSID";
    public static final String PASSWORD = "PASSWORD";
    public static final String TYPE = "TYPE";// int
    public static final String MAX_ERRORS = "ERRORS";
    public static final String NEXT_CLASS_TYPE = "classTypeKey";
    public static final String TYPE_CAMERA = "TypeCam";
    public static final String WI_FI_REGEX = "wi_fi_regex";

    private static final String UNKNOWN_SSID_TITLE = "<unknown ssid>";
    public static final String SEARCH_WIFI = "searchWifi";
    public static final String SEARCH_INEW_CAM = "searchInewCam";
    public static final String SEARCH_CHINA_CAM = "searchChinaCam";

    private ReturnToAppInteractor returnInteractor = new ReturnToAppInteractor(ValsavoApplication.mContext);
    private String nextActivityType = "";
    private String cameraType, wifiDevice, brand, typeCam;

    private Regex wifiRegex;
    private TextView tvSSID;
    private EditText tvPassword;
    private TextView btnCheck;
    private TextSwitcher wifi5warning;
    private View wait;
    private Handler handler;
    /**
     * 0 when the entered password is empty and 2 otherwise, the same numbering the base class uses
     * for Network types.
     */
    private int type;

    /**
     * True only while the current connection is a non-access-point network above 2500 MHz; lets a
     * tap on the inactive check button flash the warning.
     */
    private boolean is5GHZ = false;

    private String currentWarningText;
    private AlertDialog locationDialog;
    /**
     * Set before the permission request, so that gpsPermissionNeverAskAgain can tell a first
     * request apart from a permanent denial.
     */
    private boolean locationPermissionRequested = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stage_choose_network);
        initUi();
        initDefaultToolbar("");

        cameraType = getIntent().getStringExtra("type_camera");
        wifiDevice = getIntent().getStringExtra("DEVICE");
        brand = getIntent().getStringExtra("brand");
        nextActivityType = getIntent().getStringExtra(NetworkSelectorActivity.NEXT_CLASS_TYPE);
        typeCam = getIntent().getStringExtra(NetworkSelectorActivity.TYPE_CAMERA);
        if (getIntent().getStringExtra(WI_FI_REGEX) != null) {
            wifiRegex = new Regex(getIntent().getStringExtra(WI_FI_REGEX));
        }
        handler = new Handler();

        // Tapping the SSID opens the Wi-Fi settings. When a pattern was passed in, the interactor
        // receives it together with this class before the user leaves the screen.
        tvSSID.setOnClickListener(view -> {
            openWiFiSettings();
            if (wifiRegex != null) {
                returnInteractor.startListeningWiFiChange(wifiRegex, NetworkSelectorActivity.this.getClass());
            }
        });

        // The keyboard's Done action clicks the check button; returning false still lets the
        // default handling run.
        tvPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                findViewById(R.id.btn_check).performClick();
            }
            return false;
        });

        // The button uses the activated state instead of enabled, so taps still arrive while it is
        // inactive and can flash the 5 GHz warning.
        btnCheck.setActivated(false);
        btnCheck.setOnClickListener(v -> {
            if (!v.isActivated()) {
                if (is5GHZ) showWarningRed();
                return;
            }
            try {
                checkByConnectTo(tvSSID.getText().toString(), tvPassword.getText().toString());
                hideInputMethod();
                returnInteractor.clearState();
            } catch (Exception e) {
            }
        });

        // Marks the base class's location-settings check as already done, so createLocationRequest
        // does nothing on this screen; location is handled by this screen's permission and
        // settings dialogs instead.
        hasRequestLocation = true;
        tvPassword.requestFocus();
    }

    private void initUi() {
        tvSSID = (TextView) findViewById(R.id.ssid);
        tvPassword = (EditText) findViewById(R.id.password);
        wait = findViewById(R.id.wait);
        btnCheck = (TextView) findViewById(R.id.btn_check);
        wifi5warning = findViewById(R.id.wifi_warning);
        wifi5warning.setInAnimation(this, R.anim.fadein);
        wifi5warning.setOutAnimation(this, R.anim.fadeout);
        currentWarningText = getString(R.string.wifi_only_2_4);
        wifi5warning.setCurrentText(currentWarningText);
    }

    private void setWarningText(String text) {
        // Identical text is skipped so the TextSwitcher does not replay its fade animation on
        // every refresh.
        if (currentWarningText.equals(text)) return;
        currentWarningText = text;
        wifi5warning.setText(text);
    }

    private void showWarningRed() {
        TextView current = (TextView) wifi5warning.getCurrentView();
        // Animates the text color from its current value to red and back over 500 ms.
        // ArgbEvaluator blends each color channel separately, which plain integer interpolation of
        // packed colors would not do.
        ObjectAnimator anim = ObjectAnimator.ofInt(current, "textColor", current.getCurrentTextColor(),
                Color.RED, current.getCurrentTextColor());
        anim.setDuration(500);
        anim.setEvaluator(new ArgbEvaluator());
        anim.start();
    }

    @Override protected void onResume() {
        super.onResume();
        // The keyboard appears a second later; onStop cancels the call if the screen goes away
        // first.
        handler.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(tvPassword, InputMethodManager.SHOW_IMPLICIT);
        }, 1000);
        // After a permanent denial, a new request would not reach the user, so the dialog pointing
        // to app settings is shown instead.
        if (gpsPermissionNeverAskAgain() && ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showLocationPermissionDialog();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult; handleWifiInfo is skipped until a
            // later resume finds the permission granted.
            locationPermissionRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION_CODE);
            return;
        } else if (locationPermissionDialog != null && locationPermissionDialog.isShowing()) {
            locationPermissionDialog.dismiss();
        }
        handleWifiInfo();
    }

    //checks whether "never ask again" clicked
    private boolean gpsPermissionNeverAskAgain() {
        // Runtime permissions exist from API 23. Below that, this always returns false. Before the
        // first request no rationale is due either, so that alone does not mean "never ask again".
        if (Build.VERSION.SDK_INT >= 23) {
            return locationPermissionRequested && !shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        } else
            return false;
    }

    private static final int REQUEST_PERMISSION_CODE = 15;

    private void showNetwork(String SSID) {
        // The platform's placeholder for an unreadable SSID never overwrites the field.
        if (SSID.equals(UNKNOWN_SSID_TITLE)) {
            return;
        }
        tvSSID.setText(SSID);
        // Restores the password saved for this SSID by an earlier check.
        String password = WiFiNetworksRepository.INSTANCE.getNetworkPassword(SSID);

        tvPassword.setText(password);
    }

    @Override protected void onStop() {
        super.onStop();
        wait.setVisibility(View.GONE);
        // A null token removes every pending callback, including the delayed keyboard call and any
        // posted handleWifiInfo runs.
        handler.removeCallbacksAndMessages(null);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // An empty result means the request was interrupted, and it is treated like a denial,
            // which closes the screen; a denial with "never ask again" shows the app-settings
            // dialog instead. If permission is granted but location is off, the
            // enable-location dialog is shown instead.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (grantResults.length > 0 && gpsPermissionNeverAskAgain()) showLocationPermissionDialog();
                else finish();
                return;
            } else if (!AndroidUtils.isLocationEnabled(ValsavoApplication.getContext())) {
                showLocationDialog();
                return;
            }
        }
    }

    private static final int SEND_DATA_CODE = 1000;

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEND_DATA_CODE) {
            // Only these two result codes are forwarded to the caller and end this screen; any
            // other result leaves the screen open for another try.
            if (resultCode == 1001 || resultCode == 1003) {
                setResult(resultCode, data);
                finish();
            }
        } else if (requestCode == REQUEST_LOCATION) {
            // A declined location-settings dialog keeps the base class from asking again.
            if (resultCode == RESULT_CANCELED) rejectRequestLocation = true;
        }
    }

    private void openWiFiSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    private void checkByConnectTo(String SSID, String password) {
        if (SSID == null || SSID.isEmpty()) {
            return;
        }
        wait.setVisibility(View.VISIBLE);
        type = password.isEmpty() ? 0 : 2;
        // The password is stored under its SSID before moving on, so showNetwork can restore it
        // next time.
        WiFiNetworksRepository.INSTANCE.saveNetworkPassword(SSID, password);
        successCheck(SSID, password);
    }

    private void successCheck(String SSID, String password) {
        wait.setVisibility(View.GONE);
        Intent intent = null;
        // The next screen comes from the NEXT_CLASS_TYPE extra; a value that matches none of the
        // three keys just finishes this screen.
        switch (nextActivityType) {
            case SEARCH_WIFI:
                intent = new Intent(NetworkSelectorActivity.this, SearchWifiDeviceActivity.class);
                break;
            case SEARCH_INEW_CAM:
                intent = new Intent(NetworkSelectorActivity.this, SearchINewCamActivity.class);
                break;
            case SEARCH_CHINA_CAM:
                intent = new Intent(NetworkSelectorActivity.this, SearchCameraActivity.class);
                break;
            default:
                finish();
                return;
        }
        ValsavoApplication.sendBroadcastMessage(new Intent("com.valsavo.client.action.STOP_CAMERAS_CONNECTING"));

        intent.putExtra("type_camera", cameraType);
        intent.putExtra("DEVICE", wifiDevice);
        intent.putExtra("brand", brand);
        intent.putExtra(NetworkSelectorActivity.SSID, SSID);
        intent.putExtra(PASSWORD, password);
        intent.putExtra(TYPE, type);
        intent.putExtra(NetworkSelectorActivity.TYPE_CAMERA, typeCam);
        // The result comes back under SEND_DATA_CODE and is handled in onActivityResult.
        startActivityForResult(intent, SEND_DATA_CODE);
    }

    @Override protected void onNetworkReceived(Map<String, Network> networks) {
        // The scanned map is ignored. Only the current connection matters, and it is read again on
        // the handler's thread.
        handler.post(this::handleWifiInfo);
    }

    @Override protected void onNetworkConnected() {
        handler.post(this::handleWifiInfo);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the clearState call made after a successful check, so the interactor holds no
        // state once the screen is gone.
        returnInteractor.clearState();

    }

    /**
     * Shown when there is no permission to access gps AND the user checked "never ask again"
     */
    private AlertDialog locationPermissionDialog;

    private void showLocationPermissionDialog() {

        // Guards against stacking a second copy when onResume and the permission result both ask
        // for this dialog.
        if (locationPermissionDialog != null && locationPermissionDialog.isShowing()) {
            return;
        }
        View rootView = View.inflate(this, R.layout.valsavo_info_dialog, null);
        ((TextView) rootView.findViewById(R.id.title)).setText(R.string.gps_permission_title);
        ((TextView) rootView.findViewById(R.id.message)).setText(R.string.gps_permission_description);
        // The dialog cannot be cancelled: the user either leaves the screen or opens this app's
        // settings page, and once the permission is granted there, onResume dismisses the dialog.
        locationPermissionDialog = new AlertDialog.Builder(this)
                .setView(rootView)
                .setCancelable(false)
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                    finish();
                })
                .setPositiveButton(R.string.go_settings, (dialog1, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .create();
        locationPermissionDialog.show();
    }

    private void showLocationDialog() {
        // Same duplicate guard as the permission dialog; it can be requested from both
        // handleWifiInfo and onRequestPermissionsResult.
        if (locationDialog != null && locationDialog.isShowing()) return;
        View rootView = View.inflate(this, R.layout.valsavo_info_dialog, null);
        ((TextView) rootView.findViewById(R.id.title)).setText(R.string.turn_on_gps_dialog_title);
        ((TextView) rootView.findViewById(R.id.message)).setText(R.string.turn_on_gps_dialog_description);
        // The dialog cannot be cancelled: Cancel finishes the screen, and OK opens the system
        // location settings.
        locationDialog = new AlertDialog.Builder(this)
                .setView(rootView)
                .setCancelable(false)
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                    finish();
                })
                .setPositiveButton(R.string.common_ok, (dialog1, which) -> {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                })
                .create();
        locationDialog.show();
    }

    /**
     * Refreshes the SSID field, the check button and the band warning from the current connection;
     * runs on resume and after each scan or connection broadcast.
     */
    private void handleWifiInfo() {
        // Cleared on every run, so a flag left from an earlier 5 GHz connection does not outlive a
        // network change.
        is5GHZ = false;
        // After a permanent denial nothing useful can be read, so the fields are left as they are.
        if (gpsPermissionNeverAskAgain() && ContextCompat.checkSelfPermission(NetworkSelectorActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A hidden network cannot be confirmed here, so the button stays inactive; if the
        // permission is held but location is off, the user is asked to turn location on.
        if (wifiInfo.getHiddenSSID()) {
            btnCheck.setActivated(false);
            if (ContextCompat.checkSelfPermission(NetworkSelectorActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && !AndroidUtils.isLocationEnabled(ValsavoApplication.getContext()))
                showLocationDialog();
            return;
        }
        String ssid = clearSSID(wifiInfo.getSSID());
        // getFrequency exists only from Lollipop on, so older devices cannot check the band and
        // the button is always activated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // above this frequency (MHz) the network is a 5 GHz one
            int freq5 = 2500;
            // For example, a home network at 5745 MHz clears ssid, deactivates the button and
            // shows the 5 GHz warning; at 2437 MHz the button is activated unless the SSID is the
            // platform placeholder.
            if (wifiInfo.getFrequency() > freq5 && !isAP(ssid)) {
                ssid = null;
                btnCheck.setActivated(false);
                is5GHZ = true;
                setWarningText(getString(R.string.wifi_5ghz_warning));
            } else {
                btnCheck.setActivated(ssid != null && !ssid.equals(UNKNOWN_SSID_TITLE));
                setWarningText(getString(R.string.wifi_only_2_4));
            }
        } else {
            btnCheck.setActivated(true);
        }
        // A null SSID from the 5 GHz branch, or the placeholder, leaves the previously shown name
        // and password in place.
        if (ssid != null && !ssid.equals(UNKNOWN_SSID_TITLE)) {
            showNetwork(ssid);
        }
    }
}
