/*
 * Adds an RF device by scanning a QR code. On first creation the activity obtains camera
 * permission and opens a zxing scanner, and onActivityResult decodes the payload into an RF id, an
 * activation state and a device type. onResumeFragments then opens DeviceSettingsActivity. Its
 * result leads to an AddRfDeviceByType request through ValsavoManager, and the response arrives in
 * rfDeviceByTypeAdded, which puts the device into the project and sends the project. The fields
 * carry the scanned and entered values between these steps and are saved across recreation. The
 * adding callback is registered only between onPostResume and onPause.
 */
package com.valsavo.client.activities;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.modules.addDeleteManager.AddDeleteManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.repositories.NewDeviceRepository;
import com.valsavo.client.modules.main_screens.main_activity.MainActivity;

import java.util.ArrayList;

import valsavo.tag.homebuilder.AddDeviceResponse;
import valsavo.tag.homebuilder.AddRfDeviceByType;
import valsavo.tag.homebuilder.AddRfDeviceByTypeResponse;
import valsavo.tag.homebuilder.Device;
import valsavo.tag.homebuilder.RfFoundDevice;
import valsavo.tag.homebuilder.StartAddDeviceResponse;

public class AddDeviceByRfActivity extends ActivityValsavo implements AddDeleteManager.AddingCallback {
    /**
     * Request code for the settings screen; a result with any other request code is treated as a
     * scan result.
     */
    private static final int DEVICE_SETTINGS_REQUEST = 3;

    /**
     * Bundle keys for the fields saved in onSaveInstanceState and restored in onCreate.
     */
    private static final String STATE_RF = "id";
    private static final String STATE_NAME = "name";
    private static final String STATE_ROOM = "room";
    private static final String STATE_HIDE = "hide";
    private static final String STATE_STATE = "state";
    private static final String STATE_DEVICE_VIEW = "deviceView";
    private static final String STATE_DEVICE_TYPE = "deviceType";

    private static final String STATE_SHOW_FRAGMENTS = "showFragments";

    private String mRfID;
    private String mDeviceName;
    private String mDeviceRoom;
    private int mActivationState;
    private DeviceView mDeviceView = DeviceView.NONE;
    /**
     * Default type until a scan sets it; addRf sends it to the settings screen as its string form.
     */
    private DeviceType mDeviceType = DeviceType.BinarySensor;

    /**
     * Comes from the settings screen's result. After a successful add, it chooses between
     * finishing back to the caller and restarting MainActivity.
     */
    private boolean addOther;
    private TextView mToolbarTitle;


    /**
     * Set after a valid scan and consumed once in onResumeFragments, so the settings screen opens
     * after the activity resumes. It is saved and restored, so recreation before that point still
     * opens it.
     */
    private boolean mShowFragments = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_by_rf);

        initDefaultToolbar(R.string.add_rf_by_qr);
        // A restored activity continues from its saved fields and does not open the scanner again.
        if (savedInstanceState != null) {
            mRfID = savedInstanceState.getString(STATE_RF);
            mDeviceName = savedInstanceState.getString(STATE_NAME);
            mDeviceRoom = savedInstanceState.getString(STATE_ROOM);
            mActivationState = savedInstanceState.getInt(STATE_STATE);
            mDeviceView = (DeviceView) savedInstanceState.getSerializable(STATE_DEVICE_VIEW);
            mDeviceType = (DeviceType) savedInstanceState.getSerializable(STATE_DEVICE_TYPE);

            mShowFragments = savedInstanceState.getBoolean(STATE_SHOW_FRAGMENTS, false);

        } else {

            scanQR();

        }
        Log.d("LOG_T", getClass().getSimpleName() + ": created ");

        // The result stays RESULT_CANCELED unless it is replaced later.
        setResult(RESULT_CANCELED);
    }

    public void scanQR() {
        // If a Dexter request is already running, the scanner starts without a new check. If the
        // permission is denied, nothing is started.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermission(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse response) {


                    startScanActivity();


                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse response) {

                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                    // The rationale case continues the request without showing any explanation.
                    token.continuePermissionRequest();
                }
            }, Manifest.permission.CAMERA);
        } else {
            startScanActivity();
        }


    }

    private void startScanActivity() {
        IntentIntegrator integrator = new IntentIntegrator(this);
        integrator.setCaptureActivity(ScannerActivity.class);
        integrator.setBeepEnabled(false);
        integrator.setPrompt(""); //disable text under viewfinder

        integrator.initiateScan();
    }

    private IntentFilter makeAddDeviceIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valsavo.client.action.ADD_RF_DEVICE_BY_TYPE_RESPONSE");

        return intentFilter;
    }


    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Registers this activity for AddDeleteManager responses; onPause clears the registration,
        // so callbacks reach this activity only between these two points.
        valsavoManager.getAddDeleteManager().setAddingCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        valsavoManager.getAddDeleteManager().setAddingCallback(null);
    }

    private void addRf(String rfID) {
        // onActivityResult reads the extras id, name, room, addOther and deviceView back from this
        // screen's result.
        Intent intentFragment = new Intent(this, DeviceSettingsActivity.class);
        intentFragment.putExtra("id", rfID);
        intentFragment.putExtra("types", mDeviceType.toString());
        intentFragment.putExtra("rf_zwave_module_type", "rf");
        intentFragment.putExtra("First_tuning", true);
        intentFragment.putExtra("EXTRA_SHOW_ARROW", true);
        intentFragment.putExtra("addOther", true);

        intentFragment.putExtra("mode", 2);


        startActivityForResult(intentFragment, DEVICE_SETTINGS_REQUEST);

    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // The flag is cleared before use, so a later resume does not open the settings screen a
        // second time.
        if (mShowFragments) {
            mShowFragments = false;
            if (mRfID != null && mDeviceType != null) {

                addRf(mRfID);

            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_RF, mRfID);
        outState.putString(STATE_NAME, mDeviceName);
        outState.putString(STATE_ROOM, mDeviceRoom);
        outState.putInt(STATE_STATE, mActivationState);
        outState.putSerializable(STATE_DEVICE_VIEW, mDeviceView);
        outState.putSerializable(STATE_DEVICE_TYPE, mDeviceType);

        outState.putBoolean(STATE_SHOW_FRAGMENTS, mShowFragments);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == DEVICE_SETTINGS_REQUEST) {
            if (resultCode == RESULT_OK) {
                try {
                    String rfId = intent.getStringExtra("id");
                    String deviceName = intent.getStringExtra("name");
                    String deviceRoom = intent.getStringExtra("room");

                    addOther = intent.getBooleanExtra("addOther", false);

                    DeviceView deviceView = (DeviceView) intent.getSerializableExtra("deviceView");

                    // A blank name falls back to the default name of the current device type, and
                    // a default room is stored as the default_room_name placeholder. A missing
                    // name extra makes trim throw; the exception is caught below and no request is
                    // sent.
                    mDeviceName = deviceName.trim().isEmpty() ? getString(mDeviceType.getDefName()) : deviceName.trim();
                    mDeviceRoom = Room.isDefaultRoom(deviceRoom) ? "default_room_name" : deviceRoom.trim();
                    mDeviceView = deviceView;

                    AddRfDeviceByType event = new AddRfDeviceByType();
                    event.setRf_id(rfId);
                    event.setType(mDeviceType.toString());
                    // The activation state is sent as a decimal string; for example, 3 becomes
                    // "3".
                    event.setEvent_state(mActivationState + "");
                    // The response comes back through rfDeviceByTypeAdded while the callback is
                    // registered.
                    ValsavoManager.getInstance().addRfDeviceByType(event);

                } catch (Exception e) {
                    // Any failure here is only logged, and the activity stays open.
                    e.printStackTrace();
                }
            } else finish();
        } else {
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (result != null) {
                // Null contents mean the scan was cancelled, so the activity closes.
                if (result.getContents() == null) {
                    finish();
                } else {
                    // QR payload: 5 hex digits of RF id, 1 hex digit of activation state, then model name
                    String strEncryption = result.getContents();
                    try {
                        // Payloads of 7 characters or fewer are rejected, so the model part after
                        // the first 6 characters has at least 2 characters.
                        if (strEncryption.length() <= 7) finish();
                        else {
                            // Example: a payload starting "0001A3" gives id = 0x0001A = 26 and
                            // prEvent = 3. Non-hex digits make parseInt throw, and the catch below
                            // finishes the activity.
                            int id = Integer.parseInt(strEncryption.substring(0, 5), 16);
                            int prEvent = Integer.parseInt(strEncryption.substring(5, 6), 16);

                            String title = strEncryption.substring(6, strEncryption.length());
                            int res = -1;


                            // Maps the model string to an intermediate code; an unknown model
                            // leaves res at -1.
                            switch (title) {

                                case "RS-3201":
                                    res = 5;
                                    break;
                                case "RS-3210":
                                    res = 7;
                                    break;
                                case "RS-3220":
                                    res = 1;
                                    break;
                                case "KR-G13":
                                    res = 4;
                                    break;
                                case "KR-WS1":
                                    res = 2;
                                    break;
                                case "KR-D026":
                                    res = 8;
                                    break;
                                case "KR-D104":
                                    res = 0;
                                    break;
                                case "KR-GD13":
                                    res = 3;
                                    break;
                                case "KR-P829":
                                    res = 6;
                                    break;
                                case "KR-SD02":
                                    res = 9;
                                    break;

                            }

                            DeviceType realDevice = null;

                            // Maps the code to a device type; -1 matches no case and leaves
                            // realDevice null.
                            switch (res) {
                                case 0:
                                case 1:
                                    realDevice = DeviceType.FloodSensor;
                                    break;
                                case 2:
                                    realDevice = DeviceType.FloodSensor;
                                    break;
                                case 3:
                                    realDevice = DeviceType.GasSensor;

                                    break;
                                case 4:
                                    realDevice = DeviceType.GasSensor;

                                    break;
                                case 5:
                                    realDevice = DeviceType.PirSensor;
                                    break;
                                case 6:
                                    realDevice = DeviceType.PirSensor;

                                    break;
                                case 7:
                                    realDevice = DeviceType.BinarySensor;
                                    break;

                                case 8:
                                    realDevice = DeviceType.BinarySensor;

                                    break;
                                case 9:
                                    realDevice = DeviceType.SmokeSensor;
                                    break;

                            }

                            // For an unknown model no field changes and mShowFragments stays
                            // false, so no settings screen opens.
                            if (realDevice != null) {
                                mShowFragments = true;
                                mDeviceType = realDevice;
                                // The RF id is stored as a decimal string, so the example 0x0001A
                                // is stored as "26".
                                mRfID = String.valueOf(id);
                                mActivationState = prEvent;
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                        finish();
                    }
                }
            } else {
                finish();
            }

        }
    }


    private void successFinish() {
        Intent intent = new Intent();

        // Converts the stored view into an integer type extra for the caller. Door and window
        // sensors share 1, and NONE or any unlisted view gives -1.
        switch (mDeviceView) {
            case DOOR_SENSOR:
            case WINDOW_SENSOR:
                intent.putExtra("type", 1);
                break;
            case WATER_SENSOR:
                intent.putExtra("type", 2);
                break;
            case SMOKE_SENSOR:
                intent.putExtra("type", 0);
                break;
            case GAS_SENSOR:
                intent.putExtra("type", 4);
                break;
            case PIR_SENSOR:
                intent.putExtra("type", 3);
                break;
            case NONE:
            default:
                intent.putExtra("type", -1);
                break;
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void rfDeviceByTypeAdded(AddRfDeviceByTypeResponse response) {
        // On success the device is built from the response's id and type, plus the name, room and
        // view kept from the settings step. It is renamed, its room and the device are added to
        // the project, and the project is sent.
        if (response.isStatus()) {

            Room room = Room.makeRoom(mDeviceRoom);
            Device device = new Device();
            device.setDevice_id(response.getDevice_id());
            device.setDevice_name(mDeviceName);
            device.setModel_name("");
            device.setModule_name("rf");
            device.setDevice_type(response.getType());
            RealDevice realDevice = new RealDevice(device);
            realDevice.setRoom(room);
            realDevice.setDeviceView(mDeviceView);
            realDevice.setHidden(false);
            valsavoManager.renameDevice(realDevice);
            valsavoManager.getProject().getRooms().add(room);
            valsavoManager.getProject().putDevice(realDevice.getDeviceID(), realDevice);
            valsavoManager.sendProject();


            // Without addOther, MainActivity restarts in a cleared task with the addDevice extra;
            // otherwise this activity finishes and the repository confirms the add.
            if (!addOther)
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("addDevice", true));
            else {
                finish();
                NewDeviceRepository.INSTANCE.confirmAdd();
            }

        } else {
            // A failed status shows a generic error and closes the activity.
            Toast.makeText(this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * The remaining adding callbacks are not used by this flow and do nothing.
     */
    @Override
    public void addDeviceCallback(AddDeviceResponse response) {

    }

    @Override
    public void addInterviewSuccess(ArrayList<String> deviceId) {

    }

    @Override
    public void addInterviewError() {

    }

    @Override
    public void addRfFound(RfFoundDevice response) {

    }

    @Override
    public void addModeEnabled(StartAddDeviceResponse event) {

    }
}
