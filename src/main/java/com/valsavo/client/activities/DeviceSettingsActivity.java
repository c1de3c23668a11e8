/*
 * Hosts a SettingsDeviceFragment that edits a device's name, room, floor and icon, then applies
 * the edited values in the way the launch extras select. In COMMON_SETTING mode the values are
 * written straight into storage, which is a Wi-Fi RF entity of the active house, a Teplolux floor
 * device, or a RealDevice of the project, and the change is then sent on. In AS_ACTIVITY_RESULT
 * mode the values are packed into a result Intent for the caller. The fragment calls back through
 * the listener interfaces to open the room and icon pickers and to delete the device, and the
 * pickers report back through onActivityResult. Deletion of project devices goes through the
 * shared DeviceDeleteManager, whose callback points at this activity only between onPostResume and
 * onPause.
 */
package com.valsavo.client.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavoWithTransition;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.ButtonsSensor;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.fragments.SettingsDeviceFragment;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.HouseUploader;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.WifiDevicesRfEntity;
import com.valsavo.client.interactors.teplolux.TeploluxInteractor;
import com.valsavo.client.model.entity.teplolux.TeploluxDevice;
import com.valsavo.client.modules.deviceDelete.DeviceDeleteManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.repositories.RfEntityRepository;
import com.valsavo.client.repositories.teplolux.TeploluxRepository;
import com.valsavo.client.ui.connection_device.rf_devices.ConnectionScenarioActivity;
import com.valsavo.client.modules.main_screens.main_activity.MainActivity;
import com.valsavo.client.ui.rooms.RoomsActivity;
import com.valsavo.client.utils.AndroidUtils;

import java.util.Set;

/**
 * Экран для настройки различных видов устройств
 */
public class DeviceSettingsActivity extends ActivityValsavoWithTransition implements
        SettingsDeviceFragment.OnDeviceSettingsListener,
        SettingsDeviceFragment.GetDeviceImpl,
        DeviceDeleteManager.DeleteCallback {
    /**
     * Extra keys shared by the launch Intent and the result Intent; in AS_ACTIVITY_RESULT mode
     * DEVICE_ID, NAME, ROOM, FLOOR, DEVICE_VIEW, TYPES and ADD_OTHER are written back to the
     * caller.
     */
    public static final String DEVICE_ID = "id";
    public static final String NAME = "name";
    public static final String ROOM = "room";
    public static final String FLOOR = "floor";
    public static final String DEVICE_VIEW = "deviceView";
    private static final String KEY_CHECK_ROOM = "com.valsavo.client.activities.check.room";
    private static final String KEY_ROOM_NAME = "com.valsavo.client.activities.room.name";
    public static final String RF_REMOVE_BUTTON_SHOW = "rfRemoveButtonShow";
    public static final String WIFI_RF = "wifirf";
    public static final String TYPES = "types";
    public static final String MODULE_TYPE = "rf_zwave_module_type";
    public static final String ADD_OTHER = "addOther";
    public static final String FIRST_TUNING = "First_tuning";
    public static final String EXTRA_SHOW_ARROW = "EXTRA_SHOW_ARROW";
    public static final String SAVE_IMMEDIATE = "save";
    public static final String MODE = "mode";

    /**
     * Request codes that tell onActivityResult which child screen is returning: the room picker,
     * the icon picker, or the per-button scenario setup.
     */
    private static final int REQUEST_CODE_CHANGE_ROOM = 2;
    private static final int REQUEST_CODE_DEVICE_VIEW = 101;
    private static final int REQUEST_CODE_RF_BUTTON = 3;

    // Фрагмент настройки устройства
    private static final String SETTINGS_FRAGMENT = "settingsFragment";

    /**
     * Values of the MODE extra. Any other value matches no case in saveDeviceSettings, so nothing
     * is saved and the screen finishes with the RESULT_CANCELED set in onCreate.
     */
    public static final int COMMON_SETTING = 1;
    public static final int AS_ACTIVITY_RESULT = 2;

    /**
     * Room name most recently chosen in RoomsActivity or set by the fragment; the fragment reads
     * it back through onGetRoom.
     */
    private String mRoom;
    /**
     * These two flags choose where a save or delete goes. The Wi-Fi RF branch is tested first in
     * both paths, so it wins if both flags are set.
     */
    private boolean mWifiRF;
    private boolean mTeplolux;
    private boolean mRoomIsChecked;
    private boolean mIsShowArrowBack;
    private ProgressDialog mProgressDialog;
    /**
     * First-setup flag: it adds the done menu item, allows the add-other button, and makes back
     * close the screen without saving unless mSave is set.
     */
    private boolean mFirst;
    /**
     * Becomes true only when the add-other button is clicked, and is reported to the caller in the
     * ADD_OTHER result extra.
     */
    private boolean mAddOther;
    private TextView mTitle;
    /**
     * When set, back and done save into storage at once and go to the main screen, whatever the
     * mode.
     */
    private boolean mSave;
    /**
     * Created once in onCreate and filled only by saveDeviceSettings in AS_ACTIVITY_RESULT mode.
     */
    private Intent resultIntent;
    private TeploluxInteractor interactor;
    private int mode = COMMON_SETTING;
    private AppCompatButton addOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultIntent = new Intent();
        interactor = new TeploluxInteractor();
        if (savedInstanceState != null) {
            mRoomIsChecked = savedInstanceState.getBoolean(KEY_CHECK_ROOM);
        }
        setContentView(R.layout.activity_device_settings_old);
        addOther = findViewById(R.id.add_other);
        // Saves the fragment's current values through the normal path. The button is visible only
        // in AS_ACTIVITY_RESULT mode, so the result then carries ADD_OTHER set to true.
        addOther.setOnClickListener(v -> {
            mAddOther = true;
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (fragment instanceof SettingsDeviceFragment) {
                SettingsDeviceFragment.DeviceSettingsObject deviceSettings = ((SettingsDeviceFragment) fragment).getDeviceSettings();
                saveDeviceSettings(deviceSettings);
            }
        });
        mIsShowArrowBack = getIntent().getBooleanExtra(EXTRA_SHOW_ARROW, true);
        mWifiRF = getIntent().getBooleanExtra(WIFI_RF, false);
        // Teplolux is detected by comparing the TYPES extra with the enum constant's string. A
        // missing extra gives null, which compares as false.
        mTeplolux = DeviceType.TeploluxWarmFloor.toString().equals(getIntent().getStringExtra(TYPES));
        mFirst = getIntent().getBooleanExtra(FIRST_TUNING, false);
        mSave = getIntent().getBooleanExtra(SAVE_IMMEDIATE, false);
        mode = getIntent().getIntExtra(MODE, COMMON_SETTING);
        // Example: FIRST_TUNING true, MODE 2 and ADD_OTHER true show the button; if any one of the
        // three is off, it is GONE.
        boolean hasAddOther = mFirst && mode == AS_ACTIVITY_RESULT && getIntent().getBooleanExtra(ADD_OTHER, false);
        addOther.setVisibility(hasAddOther ? View.VISIBLE : View.GONE);
        mProgressDialog = new ProgressDialog(this, R.style.AppTheme_AlertDialogStyle);
        mAddOther = false;

        // After recreation the FragmentManager restores the fragment under SETTINGS_FRAGMENT, and
        // replacing it here would throw away the restored edits.
        if (savedInstanceState == null) {
            // The whole launch Bundle becomes the fragment's arguments, so the fragment reads the
            // same extras as this activity.
            Fragment mCurrentFragment = SettingsDeviceFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, mCurrentFragment, SETTINGS_FRAGMENT)
                    .commit();
        }
        initActionBar();
        // Stays the result unless saveDeviceSettings in AS_ACTIVITY_RESULT mode or the mSave back
        // path replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Delete results reach this screen only while it is resumed.
        ValsavoManager.getInstance().getDeviceDeleteManager().setCallback(this);
    }

    /*
     * Формирование фильтра для BroadcastReceiver
     */
    private IntentFilter makeIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valsavo.client.action.RF_SIGNAL_VALUE");
        return filter;
    }

    @Override protected void onPause() {
        super.onPause();
        // Unregistering here keeps delete results that arrive while paused away from this screen;
        // the progress dialog is closed for the same reason.
        ValsavoManager.getInstance().getDeviceDeleteManager().setCallback(null);
        mProgressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the delete manager's timer once this screen is gone.
        ValsavoManager.getInstance().getDeviceDeleteManager().cancelTimer();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    @Override
    public void onChangeRoomButtonClick(String roomName) {
        Intent roomsIntent = RoomsActivity.createIntent(this, roomName);
        startActivityForResult(roomsIntent, REQUEST_CODE_CHANGE_ROOM);
    }

    /**
     * Both modes end by finishing the screen. COMMON_SETTING writes to storage first;
     * AS_ACTIVITY_RESULT leaves storage untouched and hands the values to the caller.
     */
    public void saveDeviceSettings(SettingsDeviceFragment.DeviceSettingsObject deviceSettingsObject) {
        switch (mode) {
            case COMMON_SETTING:
                saveDeviceImmediate(deviceSettingsObject);
                break;
            case AS_ACTIVITY_RESULT:
                resultIntent.putExtra(DEVICE_ID, deviceSettingsObject.id);
                resultIntent.putExtra(NAME, deviceSettingsObject.name);
                resultIntent.putExtra(ROOM, deviceSettingsObject.room);
                resultIntent.putExtra(FLOOR, deviceSettingsObject.floor);
                resultIntent.putExtra(DEVICE_VIEW, deviceSettingsObject.deviceView);
                // TYPES is copied from the launch Intent so the caller can tell which kind of
                // device the result belongs to.
                resultIntent.putExtra(TYPES, getIntent().getStringExtra(TYPES));
                resultIntent.putExtra(ADD_OTHER, mAddOther);
                setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    /**
     * Chooses one of three storage paths in order: Wi-Fi RF entity, Teplolux device, then the
     * project device found by id.
     */
    private void saveDeviceImmediate(SettingsDeviceFragment.DeviceSettingsObject deviceSettingsObject) {
        House activeHouse = HouseManager.getInstance().getActiveHouse();
        if (mWifiRF) {
            int id;
            try {
                // Wi-Fi RF ids are numeric. A non-numeric id becomes -1, and hasRF(-1) then
                // decides whether anything is written.
                id = Integer.parseInt(deviceSettingsObject.id);
            } catch (Exception e) {
                id = -1;
            }
            if (activeHouse != null && activeHouse.hasRF(id)) {
                WifiDevicesRfEntity wifiRFDevice = activeHouse.getWifiRFDevice(id);
                wifiRFDevice.setName(deviceSettingsObject.name);
                wifiRFDevice.setRoom(deviceSettingsObject.room);
                wifiRFDevice.setImg(deviceSettingsObject.deviceView.toString());
                // The change is saved locally first and then uploaded for the active house.
                RfEntityRepository.INSTANCE.saveModification(wifiRFDevice);
                HouseUploader.modifyDevice(false, false, activeHouse, wifiRFDevice);
            }
            // Returns even when no matching RF device exists, so the later paths are never tried
            // for a Wi-Fi RF screen.
            return;
        }
        if (mTeplolux) {
            saveTeploluxSettings(deviceSettingsObject);
            return;
        }
        RealDevice device = valsavoManager.getProject().getDeviceFromID(deviceSettingsObject.id);
        if (device != null) {
            // The room object built from the name is put on the device and also added to the
            // project's room set, so it goes out with sendProject.
            Room room = Room.makeRoom(deviceSettingsObject.room);
            device.setDeviceName(deviceSettingsObject.name);
            device.setRoom(room);
            device.setFloor(deviceSettingsObject.floor);
            device.setDeviceView(deviceSettingsObject.deviceView);
            // Saving settings always makes the device visible again.
            device.setHidden(false);
            valsavoManager.renameDevice(device);
            valsavoManager.getProject().getRooms().add(room);
            valsavoManager.sendProject();
        }
    }

    private void saveTeploluxSettings(SettingsDeviceFragment.DeviceSettingsObject deviceSettingsObject) {
        // The room is added to the project and the project is sent, even though the floor device
        // itself is stored in the house.
        Room room = Room.makeRoom(deviceSettingsObject.room);
        valsavoManager.getProject().getRooms().add(room);
        valsavoManager.sendProject();
        House activeHouse = HouseManager.getInstance().getActiveHouse();
        TeploluxDevice teploluxDevice = activeHouse.getTeploluxDevice(deviceSettingsObject.id);
        teploluxDevice.setRoom(deviceSettingsObject.room);
        teploluxDevice.setImg(deviceSettingsObject.deviceView.toString());
        // Sync time is kept in whole seconds. Example: 12,345,678 ms becomes 12,345.
        teploluxDevice.setSyncTime(System.currentTimeMillis() / 1000);
        teploluxDevice.setSync(2);
        TeploluxRepository.INSTANCE.update(teploluxDevice);
        HouseUploader.modifyDevice(false, false, activeHouse, teploluxDevice);
    }

    @Override
    public void onDeleteClick(String deviceId) {
        // Wi-Fi RF and Teplolux deletions are marked locally, uploaded, and followed straight away
        // by a jump to the main screen, without waiting for the delete callback.
        if (mWifiRF) {
            House activeHouse = HouseManager.getInstance().getActiveHouse();
            int id = Integer.parseInt(deviceId);
            if (activeHouse != null && activeHouse.hasRF(id)) {
                WifiDevicesRfEntity wifiRFDevice = activeHouse.getWifiRFDevice(id);
                RfEntityRepository.INSTANCE.markRemoved(wifiRFDevice);
                HouseUploader.deleteDevice(false, activeHouse, wifiRFDevice);
            }
            startMain();
            return;
        }
        if (mTeplolux) {
            House activeHouse = HouseManager.getInstance().getActiveHouse();
            activeHouse.markRemovedTeploluxDevice(deviceId);
            HouseUploader.deleteDevice(false, activeHouse, activeHouse.getTeploluxDevice(deviceId));
            // When the last Teplolux device is gone, the interactor is told.
            if (!TeploluxRepository.INSTANCE.hasTeplolux()) {
                interactor.removedLastDevice();
            }
            startMain();
            return;
        }
        // On the demo project, delete only shows a toast.
        if (ValsavoManager.getInstance().getProject().isDemo()) {
            Toast toast = AndroidUtils.INSTANCE.toastDemoStand(this);
            toast.show();
        } else {
            RealDevice realDevice = ValsavoManager.getInstance().getProject().getDeviceFromID(deviceId);
            if (realDevice != null) {
                // The rf and wifi_device modules delete through the manager behind a
                // non-cancelable progress dialog, which deleteSuccess or deleteError closes.
                if (realDevice.getModuleName().equals("rf") || realDevice.getModuleName().equals("wifi_device")) {
                    mProgressDialog.setMessage(getString(R.string.remove_f_device_process_title));
                    mProgressDialog.setCancelable(false);
                    DeviceDeleteManager deviceDeleteManager = ValsavoManager.getInstance().getDeviceDeleteManager();
                    mProgressDialog.show();
                    deviceDeleteManager.deleteDevice(realDevice.getDeviceID(), realDevice.getDeviceName(), realDevice.getModuleName());
                } else {
                    // For other modules, an active device goes to RemoveZwaveActivity; an inactive
                    // one is deleted directly, with no progress dialog.
                    if (realDevice.isActive()) {
                        startActivity(new Intent(this, RemoveZwaveActivity.class)
                                .putExtra(DEVICE_ID, deviceId)
                        );
                    } else {
                        DeviceDeleteManager deviceDeleteManager = ValsavoManager.getInstance().getDeviceDeleteManager();
                        deviceDeleteManager.deleteDevice(realDevice.getDeviceID(), realDevice.getDeviceName(), realDevice.getModuleName());
                    }
                }
            } else {
                // An unknown id is reported the same way as a failed delete.
                deleteError();
            }
        }
    }

    @Override
    public void deleteSuccess() {
        // The dialog is shown only on the rf and wifi_device path, hence the check before
        // dismissing.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        finish();
    }

    @Override
    public void deleteError() {
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        Toast.makeText(this, getString(R.string.remove_rf_device_failed_title), Toast.LENGTH_SHORT).show();
    }

    @Override
    public String onGetRoom() {
        return mRoom;
    }

    @Override
    public void setRoom(String room) {
        mRoom = room;
    }

    private void initActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar arrow goes through onBackPressed, so it saves or discards exactly as the
        // system back does.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (mIsShowArrowBack) {
            // Hiding the icon leaves no arrow to tap, but the back handling still reads
            // mIsShowArrowBack.
            toolbar.setNavigationIcon(R.drawable.ios_back_dark);
        } else {
            toolbar.setNavigationIcon(null);
        }
        mTitle = toolbar.findViewById(R.id.toolbar_title);
    }

    @Override
    public RealDevice onGetDevice(String deviceId) {
        // Fragment lookups read the current project on every call and are not cached.
        return getValsavoManager().getProject().getDeviceFromID(deviceId);
    }

    @Override
    public void onAllIconsChoose(int deviceId) {
        Intent intent = DeviceIconActivity.createIntent(this, deviceId);
        startActivityForResult(intent, REQUEST_CODE_DEVICE_VIEW);
    }

    @Override
    public Set<Room> onGetRooms() {
        return getValsavoManager().getProject().getRooms();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CHANGE_ROOM:
                // The room request ignores resultCode. If no data comes back, the previous room is
                // kept.
                if (data == null) {
                    break;
                }
                // The picked room is stored and pushed into the fragment, which is found by tag so
                // the one restored after recreation is found too.
                mRoom = data.getStringExtra("extra_room_name");
                Fragment mCurrentFragment = getSupportFragmentManager().findFragmentByTag(SETTINGS_FRAGMENT);
                if (mCurrentFragment instanceof SettingsDeviceFragment) {
                    ((SettingsDeviceFragment) mCurrentFragment).changeRoomText(mRoom);
                }
                break;
            case REQUEST_CODE_DEVICE_VIEW:
                if (resultCode == RESULT_OK && data != null) {
                    // If the picker returns no value, -1 is passed to the fragment.
                    int deviceViewValue = data.getIntExtra("com.valsavo.client.deviceview.value", -1);
                    mCurrentFragment = getSupportFragmentManager().findFragmentByTag(SETTINGS_FRAGMENT);
                    if (mCurrentFragment instanceof SettingsDeviceFragment) {
                        ((SettingsDeviceFragment) mCurrentFragment).setDeviceViewValue(deviceViewValue);
                    }
                }
                break;
            case REQUEST_CODE_RF_BUTTON:
                // Counts finished button scenarios. Example for a double-button switch: done sets
                // btn to 1 and starts button 1; on return btn becomes 2 and btn2 is true, so
                // button 2 starts; on the next return btn is 3 and the main screen opens. A single
                // button goes to main at btn 2. The result code is not checked.
                btn++;
                if (btn == 2 && btn2) {
                    startButtonsShit();
                } else {
                    startActivity(new Intent(this, MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .putExtra("addDevice", mFirst));
                }
                break;
        }
    }

    private void startMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // Clearing the task leaves the main screen as the only activity, which also removes this
        // one without a finish call.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Сохраняем состояние выбора комнаты
        outState.putBoolean(KEY_CHECK_ROOM, mRoomIsChecked);

    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment != null && fragment instanceof SettingsDeviceFragment) {
            SettingsDeviceFragment.DeviceSettingsObject deviceSettings = ((SettingsDeviceFragment) fragment).getDeviceSettings();
            if (mSave) {
                saveDeviceImmediate(deviceSettings);
                setResult(RESULT_OK);
                startMain();
            } else if (!mIsShowArrowBack || mFirst) {
                finish();
            } else {
                saveDeviceSettings(deviceSettings);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (mFirst) {
            // The done item gets id Menu.NONE, which onOptionsItemSelected matches; it exists only
            // in first setup.
            menu.add(Menu.NONE, Menu.NONE, Menu.NONE, getString(R.string.common_ready_action))
                    .setIcon(R.drawable.ic_done)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        if (item.getItemId() == Menu.NONE) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (fragment != null && fragment instanceof SettingsDeviceFragment) {
                SettingsDeviceFragment.DeviceSettingsObject deviceSettings = ((SettingsDeviceFragment) fragment).getDeviceSettings();
                if (mSave) {
                    saveDeviceImmediate(deviceSettings);
                    // The device is looked up again by the launch DEVICE_ID after saving. A
                    // ButtonsSensor starts the per-button scenario chain; any other device opens
                    // the main screen with addDevice set from mFirst.
                    RealDevice device = valsavoManager.getProject().getDeviceFromID(getIntent().getStringExtra(DEVICE_ID));
                    if (device instanceof ButtonsSensor) {
                        btn = 1;
                        btnId = device.getDeviceID();
                        btn2 = DeviceType.DoubleButtonSwitch.equals(device.getDeviceType());
                        startButtonsShit();
                    } else {
                        startActivity(new Intent(this, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("addDevice", mFirst));
                    }
                } else {
                    saveDeviceSettings(deviceSettings);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * State for the button scenario chain: the device id, the current button number, and whether a
     * second button follows.
     */
    private String btnId;
    private int btn;
    private boolean btn2;

    private void startButtonsShit() {
        // The current btn number and device id go to ConnectionScenarioActivity, and its result
        // comes back under REQUEST_CODE_RF_BUTTON.
        startActivityForResult(new Intent(this, ConnectionScenarioActivity.class)
                .putExtra("tsu", true)
                .putExtra("button", btn)
                .putExtra("device_id", btnId), REQUEST_CODE_RF_BUTTON);
    }

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }
}
