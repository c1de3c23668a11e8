/*
 * Settings hub for one camera contact. onCreate picks the contact in one of three ways: by camera
 * id in plugin mode, from a serialized extra, or from the shared `contact` field. It finishes at
 * once if none is found. While the screen is resumed, a local receiver listens for the reply to a
 * P2P settings request and handles its result code. Row clicks open sub-screens, a room picker or
 * a rename dialog. The `change` flag outlives recreation and makes onStop push the current name to
 * ValsavoManager for the matching BaseCamera.
 */
package com.valsavo.client.smart_camera.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.p2p.core.P2PHandler;
import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceNative;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.repositories.YooseeConnectionRepository;
import com.valsavo.client.smart_camera.SettingListener;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.global.SmartCameraManager;
import com.valsavo.client.modules.add_device.cam.utils.Utils;
import com.valsavo.client.ui.rooms.RoomsActivity;
import com.valsavo.client.modules.devices.transition_device.ui.DeviceTransitionActivity;
import com.valsavo.client.utils.ChinaCameraCloudHack;
import com.valsavo.client.video.BaseCamera;

/**
 * Settings hub for one camera contact. Each row opens a sub-screen. Room and name edits go to
 * SmartCameraManager right away, and a rename is also pushed to ValsavoManager from onStop.
 */
public class FirstCameraSettingsActivity extends BaseSettingsActivity {

    /**
     * Request code for RoomsActivity. A RESULT_OK reply carries the chosen room under
     * "extra_room_name" and is applied in onActivityResult.
     */
    private static final int ROOM_REQ_CODE = 10;
    /**
     * Request code for the coarse location prompt shown before record settings. A grant opens
     * RecordSettingsActivity from onRequestPermissionsResult.
     */
    public static final int LOCATION_PERMISSION_REQUEST_RECORD_SETTINGS = 11;

    private View mName, mGeneral, roomLayout;

    /**
     * Set by a rename or by a 1003 result from the security screen. It is saved in the instance
     * state, so onStop still pushes the rename after the activity is recreated.
     */
    private boolean change;

    private TextView tvName, mRemove, tvScreens, tvSecurity, tvRoom, tvVideo, tvRecordSettings, tsu_record, deviceTransition;

    private View ll_update, ll_sensers;

    /**
     * The contact this screen edits. onStart replaces it with the shared `contact` field whenever
     * that field is non-null.
     */
    private Contact mContact;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // In plugin mode, cameras are registered before the lookup by "camera_id". A failed lookup
        // leaves mContact null and closes the screen below.
        if (intent != null && intent.getBooleanExtra("plugin", false)) {

            YooseeConnectionRepository.INSTANCE.registerCameras();
            mContact = SmartCameraManager.isContact(intent.getStringExtra("camera_id"));

        } else {
            if (intent.hasExtra("contact")) {
                mContact = (Contact) intent.getSerializableExtra("contact");
            } else {
                // With no extra, the screen falls back to the `contact` field that is referenced
                // here but not declared in this class.
                mContact = contact;
            }
        }

        // The check runs before setContentView, so a missing contact never reaches initComponents,
        // which reads mContact.contactType.
        if (mContact == null) {
            finish();
            return;
        }

        // Only a restored state can start with change true; a fresh launch starts false.
        change = savedInstanceState != null && savedInstanceState.getBoolean("change", false);
        // Publishes the contact through the static SettingListener.addedContact so other screens
        // can read it.
        SettingListener.addedContact = mContact;


        setContentView(R.layout.first_settings_camera);

        initComponents();
        initDefaultToolbar(R.string.device_settings);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("change", change);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reading the shared contact on every start lets edits made on sub-screens show in the
        // name and room labels when the user returns.
        if (contact != null) {
            mContact = contact;
        }
        tvName.setText(mContact.contactName);
        tvRoom.setText(new Room(mContact.room).getLocalizeName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used to open SecuritySettings. A 1003 reply marks the camera as
        // changed, the same code this screen returns after a rename.
        if (requestCode == 1000 && resultCode == 1003) {
            change = true;
        }

        if (requestCode == ROOM_REQ_CODE && resultCode == Activity.RESULT_OK) {
            // A missing extra falls back to the key "default_room_name", which Room then turns
            // into a localized label.
            String roomName = data.getStringExtra("extra_room_name");
            if (roomName == null) {
                roomName = "default_room_name";
            }
            mContact.room = roomName;
            tvRoom.setText(new Room(mContact.room).getLocalizeName());
            // The new room is stored through both updateChangeCamera and
            // SmartCameraManager.update. Unlike a rename, it does not set change.
            updateChangeCamera(mContact);
            SmartCameraManager.getInstance().update(mContact);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered before the settings request, so the reply to that request is
        // seen. onPause removes it again.
        regFilter();
        // The camera's IP address string is converted to an int by Utils.ipToIntValue before it is
        // passed to the P2P call.
        P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_RECORD_SETTINGS) {
            // Only the first entry is checked, because the request at the record-settings click
            // asks for a single permission.
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, RecordSettingsActivity.class));
            }
        }
    }

    /**
     * Counts error replies for the life of this activity and is never reset, so errors across
     * several resumes add up.
     */
    private int errors = 0;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS")) {
                int result = intent.getIntExtra("result", -1);
                // 9999 shows the wrong-password toast and keeps the screen open. 9995 and 9998
                // re-send the request at once, with no limit. 9997 is ignored. Any other value,
                // including -1 when the extra is missing, adds to errors. The fourth such reply
                // (errors becomes 4 > 3) shows a generic error and finishes.
                if (result == 9999) {
                    Toast.makeText(FirstCameraSettingsActivity.this, R.string.incorrect_password, Toast.LENGTH_SHORT).show();
                } else if (result == 9995 || result == 9998) {
                    // request the settings again
                    P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                } else if (result != 9997) {
                    errors++;
                    if (errors > 3) {
                        Toast.makeText(FirstCameraSettingsActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            }
        }
    };

    public void regFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS");
        // Goes through LocalBroadcastManager, so only broadcasts sent inside this app process
        // reach mReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // change is not cleared here, so every later onStop repeats the local update and the
        // rename push.
        if (change) {

            updateChangeCamera(mContact);

            BaseCamera baseCamera = getBaseCamera();
            // The rename reaches ValsavoManager only when a BaseCamera matches the contact id.
            // Otherwise only the local updateChangeCamera takes effect.
            if (baseCamera != null) {
                // Builds the device from the camera's id, module, type and model together with the
                // contact's current name.
                ValsavoManager.getInstance().renameDevice(
                        new DeviceNative(
                                baseCamera.getDeviceID(),
                                mContact.contactName,
                                baseCamera.getModuleName(),
                                baseCamera.getDeviceType(),
                                baseCamera.getModelName()
                        )
                );
            }

        }
    }

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }

    private void initComponents() {
        mName = findViewById(R.id.ll_first_name);
        tvName = (TextView) findViewById(R.id.tv_name);
        deviceTransition = findViewById(R.id.tv_transition);
        tvSecurity = (TextView) findViewById(R.id.tv_security_settting);
        tvVideo = (TextView) findViewById(R.id.tv_video_setting);
        mGeneral = findViewById(R.id.ll_common_settings);
        ll_sensers = findViewById(R.id.ll_sensers);
        ll_update = findViewById(R.id.ll_update);
        tvRecordSettings = (TextView) findViewById(R.id.tv_record_setting);
        tvScreens = (TextView) findViewById(R.id.tv_show_shots);
        mRemove = (TextView) findViewById(R.id.tv_remove);
        tsu_record = (TextView) findViewById(R.id.tv_tsu_setting);
        roomLayout = findViewById(R.id.ll_room);
        tvRoom = (TextView) findViewById(R.id.tv_room);

        mName.setOnClickListener(mClickListener);
        tvSecurity.setOnClickListener(mClickListener);
        mGeneral.setOnClickListener(mClickListener);
        ll_sensers.setOnClickListener(mClickListener);
        ll_update.setOnClickListener(mClickListener);
        tvVideo.setOnClickListener(mClickListener);
        tvRecordSettings.setOnClickListener(mClickListener);
        tvScreens.setOnClickListener(mClickListener);
        mRemove.setOnClickListener(mClickListener);
        tsu_record.setOnClickListener(mClickListener);
        deviceTransition.setOnClickListener(mClickListener);
        roomLayout.setOnClickListener(mClickListener);

        // The transition row is hidden unless the user owns the active house.
        if (!HouseManager.getInstance().onlyActiveHouse().isOwner()) {
            deviceTransition.setVisibility(View.GONE);
        }

        // Contact type 5 gets the doorbell SD-card label on the record row; the click still opens
        // the same record settings screen.
        if (mContact.contactType == 5) {
            tvRecordSettings.setText(R.string.doorbell_record_sdcard);
        }
    }

    /**
     * One listener serves every row and dispatches on the clicked view's id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_common_settings: {
                    startActivity(new Intent(FirstCameraSettingsActivity.this, GeneralChinaCamSettingsActivity.class));
                    break;
                }
                case R.id.ll_sensers: {
                    Intent intent = new Intent();
                    // The sensors screen gets the contact as an extra. Screen shots get it through
                    // the static ImageBrowserActivity.contact instead, and the other screens are
                    // given none here.
                    intent.putExtra("contact", mContact);
                    intent.setClass(FirstCameraSettingsActivity.this, AddSensersActivity.class);
                    startActivity(intent);
                    break;
                }
                case R.id.ll_update: {
                    startActivity(new Intent(FirstCameraSettingsActivity.this, DeviceUpdateActivity.class));
                    break;
                }
                case R.id.tv_video_setting: {
                    startActivity(new Intent(FirstCameraSettingsActivity.this, VideoControlActivity.class));
                    break;
                }
                case R.id.tv_show_shots: {
                    ImageBrowserActivity.contact = mContact;
                    startActivity(new Intent(FirstCameraSettingsActivity.this, ImageBrowserActivity.class));
                    break;
                }
                case R.id.tv_record_setting: {

                    // Record settings need coarse location. Without it the user is prompted, and
                    // the launch moves to onRequestPermissionsResult once access is granted.
                    if (ContextCompat.checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Intent recordSettings = new Intent(FirstCameraSettingsActivity.this, RecordSettingsActivity.class);
                        startActivity(recordSettings);
                    }else{
                        ActivityCompat.requestPermissions(FirstCameraSettingsActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST_RECORD_SETTINGS);
                    }



                    break;
                }
                case R.id.tv_security_settting: {
                    // Started for result with 1000 so onActivityResult can pick up a 1003 reply.
                    startActivityForResult(
                            new Intent(FirstCameraSettingsActivity.this, SecuritySettings.class)
                            , 1000);
                    break;
                }
                case R.id.ll_first_name: {
                    showRenameDeviceDialog();
                    break;
                }
                case R.id.ll_room: {
                    Intent intent = new Intent(FirstCameraSettingsActivity.this, RoomsActivity.class);
                    intent.putExtra("extra_room_name", mContact.room);
                    startActivityForResult(intent, ROOM_REQ_CODE);
                    break;
                }
                case R.id.tv_remove: {
                    showRemoveCameraDialog();
                    break;
                }
                case R.id.tv_tsu_setting: {
                    // When CloudRecordSettingsActivity.notAvailible() is true, a toast is shown
                    // instead of opening the screen.
                    if (CloudRecordSettingsActivity.notAvailible()) {
                        Toast.makeText(FirstCameraSettingsActivity.this, R.string.cc_not_available, Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(new Intent(FirstCameraSettingsActivity.this, CloudRecordSettingsActivity.class));
                    }

                    break;
                }
                case R.id.tv_transition: {
                    Intent intent = new Intent(FirstCameraSettingsActivity.this, DeviceTransitionActivity.class);
                    // The transition screen receives the contact id under the key "device_id".
                    intent.putExtra("device_id", mContact.contactId);
                    startActivity(intent);
                }
            }
        }
    };

    private void showRemoveCameraDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.camera_delete));
        builder.setPositiveButton(getString(R.string.all_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The house is read before the delete and returned with the contact id under
                // result code 1002, so the caller can drop the camera from that house.
                String house = SmartCameraManager.getHouse();
                // Calls the fully qualified entity SmartCameraManager, a different class from the
                // imported one, with the contact converted by toEntity().
                com.valsavo.client.entity.SmartCameraManager.delete(mContact.toEntity(), false);
                Intent intent = new Intent();
                intent.putExtra("id", mContact.contactId);
                intent.putExtra("house", house);
                setResult(1002, intent);
                finish();
            }
        });
        builder.setNegativeButton(getString(R.string.all_no), null);
        builder.create().show();

    }

    private void showRenameDeviceDialog() {
        // The current name is kept so an unchanged entry can just close the dialog.
        String deviceName = mContact.getContactName();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = View.inflate(this, R.layout.dialog_with_text_edit_layout, null);
        final EditText textEdit = view.findViewById(R.id.etDialogText);
        final View errorView = view.findViewById(R.id.dialogErrorView);

        errorView.setVisibility(View.GONE);

        textEdit.setText(deviceName);

        builder.setView(view)
                .setTitle(getString(R.string.manage_device_name))
                .setPositiveButton(getString(R.string.common_ok), null)
                .setNegativeButton(getString(R.string.common_cancel), null);

        final AlertDialog dialog = builder.create();

        // the positive button is overridden so that an empty name keeps the dialog open
        dialog.setOnShowListener(dialog1 -> {
            // The button exists only once the dialog is shown, so the custom click handler is
            // installed in the show listener.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view1 -> {

                // The text is trimmed, so a blank entry counts as empty. For example, " Porch "
                // becomes "Porch" and, if the old name was "Porch", the dialog only closes.
                String newName = textEdit.getText().toString().trim();

                if (newName.isEmpty()) {
                    Toast.makeText(this, getString(R.string.settings_project_name_device_no_empty), Toast.LENGTH_SHORT).show();
                } else if (deviceName.equals(newName)) {
                    dialog.dismiss();
                } else {
                    mContact.contactName = newName;
                    tvName.setText(mContact.contactName);
                    // The name is saved locally with update(mContact, true) at once, while setting
                    // change defers the ValsavoManager rename to onStop.
                    SmartCameraManager.getInstance().update(mContact, true);
                    setResult(1003);
                    change = true;
                    dialog.dismiss();
                }
            });
        });

        dialog.show();
    }


    private BaseCamera getBaseCamera() {
        // Looks up the BaseCamera by contact id and may return null, which onStop checks before
        // building the rename.
        return ChinaCameraCloudHack.getForChinaId(mContact.contactId);
    }

}
