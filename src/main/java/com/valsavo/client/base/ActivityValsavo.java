/*
 * Base activity that connects controller readiness, connection status and alarm callbacks to the
 * shared ValsavoManager while the activity is resumed, and turns device alarms into notifications.
 * onPostResume registers the three listeners, enables event processing and records this instance
 * as the weak-referenced top activity; onPause undoes each of these and dismisses any open rename
 * dialog. Each listener lambda first asks an overridable boolean hook, so a subclass can opt out
 * of a callback by returning false. RF warnings come through RFService.IRFListener and are posted
 * to the handler made in onCreate before they are turned into notifications and a
 * DeactivateRfService start. Alarm notifications are throttled per device id through a static map
 * that every instance shares.
 */
package com.valsavo.client.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valsavo.client.R;
import com.valsavo.client.activities.ControllerConnectionRefusedActivity;
import com.valsavo.client.base.mvp.IPresenter;
import com.valsavo.client.controllerLink.interfaces.IAlarmTriggeredListener;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.WifiDevicesRfEntity;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.notifications.NotificationManager;
import com.valsavo.client.repositories.ControllerRepository;
import com.valsavo.client.repositories.RfEntityRepository;
import com.valsavo.client.wifiDevices.DeactivateRfService;
import com.valsavo.client.wifiDevices.localModels.devices.RFdevice;
import com.valsavo.client.wifiDevices.services.RFService;
import com.valsavo.libnetjv.wrapers.ControllerAvailability;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class ActivityValsavo extends BaseActivity implements RFService.IRFListener {

    /**
     * Minimum gap, in milliseconds, between two controller-alarm notifications for the same device
     * id.
     */
    private static final long ONE_SHOOT_DELAY_MS = 2000;

    public static String TAG = "Alder";
    /**
     * Weak reference, so a finished activity can still be garbage collected. It is set in
     * onPostResume and cleared in onPause, so getTop yields null between one activity's pause and
     * the next one's resume.
     */
    private static WeakReference<ActivityValsavo> top;
    /**
     * Maps a device id to the time in milliseconds when its last alarm notification was shown. It
     * is static, so the throttle holds across activity instances.
     */
    private static HashMap<String, Long> timeMap = new HashMap<>();
    protected ValsavoManager valsavoManager = ValsavoManager.getInstance();

    /**
     * onStop removes every pending callback from this handler, so RF warnings still queued at stop
     * are dropped.
     */
    public Handler mHandler;
    /**
     * Disposed in onDestroy, which ends any subscription a subclass has added.
     */
    protected CompositeDisposable disposables;
    /**
     * Handler for controller ready
     */
    protected ControllerConnectionManager.IOnReady mOnReadyListener = ready -> {
        if (handleOnReady()) {
            onReady(ready);
        }
        // The name check runs here as well as in onPostResume, because checkProjectName does
        // nothing until the connection manager reports ready.
        if (handleProjectRenameDialog()) {
            checkProjectName();
        }
    };

    /**
     * Handler for controller connection
     */
    protected ControllerConnectionManager.IOnControllerConnectionStatus mControllerConnectionListener = (availability, controllerName) -> {
        if (handleControllerConnectionStatus()) {
            onControllerConnection(availability, controllerName);
        }
        // Off by default: showConnectionRefusedDialog returns false unless a subclass overrides
        // it.
        if (showConnectionRefusedDialog()) {
            refusedDialog(availability);
        }

    };

    /**
     * Holds at most one rename dialog. It is dismissed before a new one is shown and in onPause,
     * so no dialog outlives the resumed state.
     */
    private AlertDialog projectNameDialog;
    protected IAlarmTriggeredListener mAlarmTriggeredListener = (deviceId, house) -> {
        if (handleAlarmDevice())
            onAlarmTriggered(deviceId, house);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler();
        disposables = new CompositeDisposable();
    }

    protected void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    protected void hideInputMethod() {
        View view = findViewById(android.R.id.content).getRootView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected boolean showConnectionRefusedDialog() {
        return false;
    }


    @Override
    protected void onStart() {
        super.onStart();
        RFService.getService(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null clears all callbacks and messages, not just one token.
        mHandler.removeCallbacksAndMessages(null);
        RFService.removeListener(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        registerListeners();

        // Event processing is enabled only between onPostResume and onPause.
        valsavoManager.setProcessEvent(true);
        if (handleProjectRenameDialog()) {
            checkProjectName();
        }
        top = new WeakReference<>(this);
    }

    @Override
    protected void onPause() {
        if (projectNameDialog != null) {
            projectNameDialog.dismiss();
            projectNameDialog = null;
        }
        // Clears the referent, so getTop returns null even though the reference object stays in
        // place.
        top.clear();
        super.onPause();
        valsavoManager.setProcessEvent(false);
        // Runs after event processing is turned off, so callbacks stop reaching this activity.
        unregisterListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private void registerListeners() {
        ControllerConnectionManager manager = valsavoManager.getControllerConnectionManager();
        manager.registerOnReadyListener(mOnReadyListener);
        manager.registerControllerConnectionListener(mControllerConnectionListener);
        valsavoManager.registerAlarmTriggeredListener(mAlarmTriggeredListener);
    }

    public void unregisterListeners() {
        ControllerConnectionManager manager = valsavoManager.getControllerConnectionManager();

        manager.unregisterOnReadyListener(mOnReadyListener);
        manager.unregisterControllerConnectionListener(mControllerConnectionListener);
        valsavoManager.unregisterAlarmTriggeredListener(mAlarmTriggeredListener);

    }

    /*
     * Starts connection refused activity
     */
    protected void refusedDialog(ControllerAvailability connection) {
        // Opens the refused screen only when the manager is ready and the availability is NONE;
        // any other state does nothing.
        if (valsavoManager.getControllerConnectionManager().isReady()) {
            if (connection == ControllerAvailability.NONE)
                startActivity(new Intent(this, ControllerConnectionRefusedActivity.class));
        }
    }

    protected boolean handleAlarmDevice() {
        return true;
    }

    protected void onAlarmTriggered(String id, House house) {
        // When the caller gives no house, the active house is used. If there is still no house, or
        // the id is null, nothing is shown.
        if (house == null) {
            // Get active house
            house = HouseManager.getInstance().getActiveHouse();
        }

        if (house == null || id == null) {
            return;
        }

        RealDevice device = valsavoManager.getProject().getDeviceFromID(id);
        if (device == null) {
            return;
        }

        // create message
        String message = null;
        String name = "";
        // If reading the house name throws, the name stays an empty string and the message is
        // still built.
        try {
            name = house.getName();
        } catch (Exception e) {
        }

        // Only these five device types produce a message. Any other type leaves message null, so
        // no notification follows and timeMap is not touched.
        switch (device.getDeviceType()) {
            case BinarySensor:
                message = String.format(getString(R.string.open_sensor_message_android), device.getDeviceName(), name);
                break;
            case FloodSensor:
            case FloodSensorPlus:
                message = String.format(getString(R.string.flood_sensor_message_android), device.getDeviceName(), name);
                break;
            case SmokeSensor:
                message = String.format(getString(R.string.smoke_sensor_message_android), device.getDeviceName(), name);
                break;
            case PirSensor:
                message = String.format(getString(R.string.pir_sensor_message_android), device.getDeviceName(), name);
                break;
            case GasSensor:
                message = String.format(getString(R.string.gas_sensor_message_android), device.getDeviceName(), name);
                break;
        }
        long time = System.currentTimeMillis();
        // A notification is shown only if more than 2000 ms have passed since the last one for
        // this device. For example, with the last one at 10000, an alarm at 11500 fails the check
        // (10000 < 9500 is false), while one at 12500 passes (10000 < 10500).
        if (message != null && (!timeMap.containsKey(device.getDeviceID()) || timeMap.get(device.getDeviceID()) < time - ONE_SHOOT_DELAY_MS)) {
            timeMap.put(device.getDeviceID(), time);

            // Uses the old id when it is positive and the current id otherwise. The value, cast to
            // int, serves as both the notification id and the pending-intent id.
            long houseId = house.getOldId() > 0 ? house.getOldId() : house.getId();
            NotificationManager.getInstance().showNotification(message, house.getName(), (int) houseId, NotificationManager.mainPending(this, (int) houseId));
        }

    }

    /**
     * Finds the device first in the active house. If it is not there, the device comes from
     * RfEntityRepository and the house from the house id stored for that device; an unknown device
     * ends the method.
     */
    protected void onAlarmWifiRFTriggered(int id, int valueType) {
        House house = HouseManager.getInstance().getActiveHouse();
        WifiDevicesRfEntity deviceIo = house == null ? null : house.getWifiRFDevice(id);
        if (deviceIo == null) {

            deviceIo = RfEntityRepository.INSTANCE.getDevice(String.valueOf(id));
            if (deviceIo == null) {
                return;
            } else {
                house = HouseManager.getInstance().getHouseById(RfEntityRepository.INSTANCE.getHouseIdOfDevice(deviceIo.getWifiRFDeviceId()));
            }
        }

        // For value types 11 and 15, the message does not depend on the device type, the attention
        // check is skipped, and the last-activity time is not saved.
        boolean forceNotify = valueType == 11 ||
                valueType == 15;

        // Carries the house id and device id to DeactivateRfService. The pir sensor sets TIME to
        // 5000 and the remote switches set it to 1000. Smoke, glass-breakage and gas sensors start
        // the service without TIME, and flood sensors do not start it.
        Intent ser = new Intent(this, DeactivateRfService.class);
        ser.putExtra("HOUSE_ID", house.getId());
        ser.putExtra("ID", id);
        String message = null;
        if (valueType == 11) {
            message = String.format(getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_TAMPER_ANDROID), deviceIo.getName());
        } else if (valueType == 15) {
            message = String.format(getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_LOW_BATTERY_ANDROID), deviceIo.getName());
        } else {
            // In each case the device's attention flag is set from whether valueType equals one of
            // that type's own values, and the flag later decides whether a notification is shown.
            switch (deviceIo.getType()) {
                case "binary_sensor":
                    deviceIo.setAttention(valueType == 14);

                    // Binary and pir sensors get a message only while the house is alarmed;
                    // otherwise only their attention flag changes.
                    if (!house.isAlarmed) {
                        break;
                    } else {
                        message = String.format(getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_BINARY_SENSOR), deviceIo.getName());
                    }
                    break;


                case "pir_sensor":
                    deviceIo.setAttention(valueType == 10);
                    if (!house.isAlarmed) {


                    } else {
                        message = String.format(getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_PIR_SENSOR), deviceIo.getName());
                    }
                    ser.putExtra("TIME", 5000);
                    startService(ser);
                    break;


                case "one_button_remote_switch":
                    deviceIo.setAttention(valueType == 2);

                    ser.putExtra("TIME", 1000);
                    startService(ser);
                    break;

                case "two_button_remote_switch":
                    deviceIo.setAttention(valueType == 2 || valueType == 8);

                    ser.putExtra("TIME", 1000);
                    startService(ser);
                    break;


                case "smoke_sensor":
                    deviceIo.setAttention(valueType == 14 || valueType == 9);

                    message = getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_SMOKE_SENSOR_ANDROID, deviceIo.getName());
                    startService(ser);
                    break;


                case "glass_breakage_sensor":
                    deviceIo.setAttention(valueType == 12);

                    message = getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_GLASS_BREAKAGE_SENSOR_ANDROID, deviceIo.getName());
                    startService(ser);
                    break;


                case "flood_sensor":
                case "flood_sensor_plus":
                    deviceIo.setAttention(valueType == 7);

                    message = getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_FLOOD_SENSOR_ANDROID, deviceIo.getName());
                    break;


                case "gas_sensor":
                    deviceIo.setAttention(valueType == 14 || valueType == 13);

                    message = getString(R.string.NOTIFICATION_EVENT_DETECTOR_ALARM_GAS_SENSOR_ANDROID, deviceIo.getName());
                    startService(ser);
                    break;
            }

        }
        // A notification needs both a message and either the attention flag or forced mode. In the
        // non-forced case, the last-activity time in seconds and the attention state are saved
        // first.
        if (message != null && (deviceIo.getAttention() || forceNotify)) {
            if (!forceNotify) {
                deviceIo.setLastActivity(System.currentTimeMillis() / 1000L);
                RfEntityRepository.INSTANCE.updateAttention(deviceIo);
            }
            long houseId = house.getOldId() > 0 ? house.getOldId() : house.getId();
            NotificationManager.getInstance().showNotification(message, house.getName(), (int) houseId, NotificationManager.mainPending(this, (int) houseId));
        } else if (deviceIo.getType().equals("binary_sensor") ||
                deviceIo.getType().equals("flood_sensor") ||
                deviceIo.getType().equals("flood_sensor_plus")) {
            // Binary and flood sensors still save their attention state and last-activity time
            // when no notification is shown, for example when the flag has just been set to false.
            deviceIo.setLastActivity(System.currentTimeMillis() / 1000L);
            RfEntityRepository.INSTANCE.updateAttention(deviceIo);
        }

    }

    protected void onControllerConnection(ControllerAvailability connection, String controllerName) {
    }

    protected boolean handleControllerConnectionStatus() {
        return true;
    }

    /**
     * Override it to handle {@link ControllerConnectionManager.IOnReady} listener
     */
    protected boolean handleOnReady() {
        return true;
    }

    /**
     * Override it to disable check project name if not needed
     *
     * @return true to handle check project name
     */
    protected boolean handleProjectRenameDialog() {
        return true;
    }

    protected void onReady(boolean newVersion) {
    }

    /**
     * For the internal controller's project, any name other than the control-panel default is
     * replaced by it and sent. Otherwise, a blank name on a non-demo project opens a dialog asking
     * for a new name.
     */
    private void checkProjectName() {

        if (!valsavoManager.getControllerConnectionManager().isReady()) {
            return;
        }

        if (ControllerRepository.INSTANCE.getInternalControllerId().equals(valsavoManager.getProject().longId)) {
            if (!valsavoManager.getProject().getProjectName().equals(getString(R.string.control_panel_default_name))) {
                valsavoManager.renameProject(getString(R.string.control_panel_default_name));
                valsavoManager.getProject().setProjectName(getString(R.string.control_panel_default_name));
                valsavoManager.sendProject();
                return;
            }
        }
        if (valsavoManager.getProject().getProjectName().trim().isEmpty() && !valsavoManager.getProject().isDemo()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = View.inflate(this, R.layout.dialog_with_text_edit_layout, null);
            TextView tvName = view.findViewById(R.id.tvName);
            EditText etNewName = view.findViewById(R.id.etNewName);
            tvName.setText(R.string.name_cc);
            builder.setView(view);

            builder.setPositiveButton(getString(R.string.all_yes), (dialog, which) -> {
                // Blank or whitespace-only input renames nothing here.
                if (!etNewName.getText().toString().trim().isEmpty()) {
                    valsavoManager.renameProject(etNewName.getText().toString());
                    valsavoManager.getProject().setProjectName(etNewName.getText().toString());
                    valsavoManager.sendProject();
                }
            });
            builder.setNegativeButton(getString(R.string.all_no), null);
            // Runs on every close, including after the positive button. If the field is still
            // blank, whether No, Yes or a cancel closed the dialog, the control-center default
            // name is applied and sent.
            builder.setOnDismissListener(dialog -> {
                if (etNewName.getText().toString().trim().isEmpty()) {
                    valsavoManager.renameProject(getString(R.string.control_center_default_name));
                    valsavoManager.getProject().setProjectName(getString(R.string.control_center_default_name));
                    valsavoManager.sendProject();
                }
            });
            // Closes an earlier dialog so that two rename prompts never stack.
            if (projectNameDialog != null) {
                projectNameDialog.dismiss();
                projectNameDialog = null;
            }
            projectNameDialog = builder.create();
            projectNameDialog.show();
        }
    }

    public ValsavoManager getValsavoManager() {
        return valsavoManager;
    }

    public static ActivityValsavo getTop() {
        return top == null ? null : top.get();
    }

    @Override
    public void onStartSearch() {

    }

    @Override
    public void onAdd(RFdevice rFdevice) {
        Log.d("RF LISTNER", "onAdd: ");
    }

    @Override
    public void onWarning(RFdevice rFdevice) {
        Log.d("RF LISTNER", "onWarning: " + rFdevice.getValueType());

        // The warning is handled later through mHandler instead of in this callback, and it is
        // lost if onStop clears the handler first.
        mHandler.post(() -> onAlarmWifiRFTriggered(rFdevice.id, rFdevice.getValueType()));
    }

    @Override
    public void onFound(RFdevice rFdevice) {
        Log.d("RF LISTNER", "onFound: ");

    }

    @Override
    public void attachPresenter() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public IPresenter<? extends IView> getPresenter() {
        return null;
    }
}
