/*
 * Runs the controller settings screen: it shows the project name, Wi-Fi state, time zone, storage,
 * firmware-update flag, PIN and pairing code, and opens the matching settings screen or dialog
 * when a row is tapped. Manager references and the change-permission flag are captured in
 * onCreate, where the views are also bound. In onPostResume, Wi-Fi, time-zone, firmware and
 * storage listeners are registered and the three status requests are sent, and replies arrive
 * through the callback methods and the local broadcast receiver. onPause removes the same
 * listeners and unbinds the presenter. The presenter supplies the PIN and QR data and tells the
 * view whether the controller is connected, which switches every row between its real handler and
 * a "not connected" snackbar.
 */
package com.valsavo.client.ui.settings.cc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.valsavo.client.R;
import com.valsavo.client.activities.ValsavoSettingsCameraSync;
import com.valsavo.client.activities.ValsavoSettingsClientManagement;
import com.valsavo.client.activities.ValsavoSettingsSms;
import com.valsavo.client.activities.ValsavoSettingsUpdateCC;
import com.valsavo.client.activities.ValsavoSettingsWiFi;
import com.valsavo.client.activities.ValsavoSettingsZwaveActivity;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.base.mvp.IPresenter;
import com.valsavo.client.base.IView;
import com.valsavo.client.base.mvp.PresentersStorage;
import com.valsavo.client.controllerLink.ControllerLinkBack;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.HouseUploader;
import com.valsavo.client.house.model.ControllerEntity;
import com.valsavo.client.house.model.House;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.modules.timeZoneManager.ITimeZoneManager;
import com.valsavo.client.modules.updateManager.IUpdateManager;
import com.valsavo.client.project.ProjectValsavo;
import com.valsavo.client.repositories.ControllerRepository;
import com.valsavo.client.repositories.TimeZoneRepository;
import com.valsavo.client.ui.qr.QRCodeActivity;
import com.valsavo.client.modules.house.house_settings_flow.timezone.TimeZoneListActivity;
import com.valsavo.client.modules.devices.transition_device.ui.DeviceTransitionActivity;
import com.valsavo.client.ui.tsu.pin.PinActivity;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.libnetjv.wrapers.ControllerInfo;

import java.util.Locale;
import java.util.TimeZone;

import valsavo.tag.functional.CheckFirmwareUpdateResponse;
import valsavo.tag.functional.GetStorageStatusResponse;
import valsavo.tag.functional.GetTimezoneResponse;
import valsavo.tag.functional.SetTimezone;
import valsavo.tag.functional.WifiStatus;
import valsavo.tag.functional.WifiStatusResponse;

public class CCSettingsActivity extends ActivityValsavo implements CCSettingsView, View.OnClickListener,
        ControllerLinkBack.OnGetWifiStatusListener, ITimeZoneManager.OnGetTimeZoneListener,
        IUpdateManager.CheckFirmwareUpdateResponseListener
{

    private LinearLayout mainContent;
    private boolean hasAccessToMakeChanges;
    private LinearLayout wifiSettingsLayout;
    private TextView wifiName;
    private LinearLayout timezoneSettingsLayout;
    private TextView timezoneName;
    private LinearLayout ccVersionSettingsLayout;
    private TextView ccUpdate;
    private TextView storage;
    private View settingsZWave;

    private TextView showQR;
    private TextView reboot;
    private TextView exitProject;
    private TextView techInfo;
    private LinearLayout projectNameLayout;
    private TextView homeKit;
    private TextView currentPin;
    private TextView moveToHouse;

    private TextView projectName;

    private ProjectValsavo mProject;
    private LinearLayout smsSettingsLayout;

    private ControllerConnectionManager connectionManager;
    private ITimeZoneManager timeZoneManager;
    private IUpdateManager updateManager;
    private TextView cloudSettings;

    private CCSettingsPresenter presenter;

    private TextView clientControl;

    /**
     * Receives storage status sent as a local broadcast; it is registered in onPostResume and
     * unregistered in onPause, so updates only land while the screen is in the foreground.
     */
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("com.valsavo.client.action.ACTION_STORAGE_STATUS".equals(intent.getAction()))
            {
                // The response is read from the "data" extra and used without a null check, so the
                // sender must always attach it.
                final GetStorageStatusResponse response = intent.getParcelableExtra("data");
                if (response.is_mounted)
                {
                    // Shifting right by 20 turns bytes into whole MiB, and dividing by 1024.0
                    // gives GiB with two decimals. For example, 34359738368 bytes becomes 32768,
                    // then 32.00. Any remainder under one MiB is dropped by the shift.
                    String sdCapacity = String.format(Locale.getDefault(), "%.2f%s", (response.info.capacity >> 20) / 1024.0, getString(R.string.smartcamera_sd_info_space_gb));
                    String free_space = String.format(Locale.getDefault(), "%.2f%s", (response.info.free_space >> 20) / 1024.0, getString(R.string.smartcamera_sd_info_space_gb));
                    storage.setText(getString(R.string.smartcamera_sd_info_space_free_format, free_space, sdCapacity));

                } else
                {
                    // An unmounted card shows the "not connected" text instead of sizes.
                    storage.setText(R.string.no_connected);
                }

            }

        }

    };


    /**
     * Returns false, so the base activity's alarm-device handling is turned off for this screen.
     */
    @Override
    protected boolean handleAlarmDevice()
    {
        return false;
    }

    /**
     * Returns true, which tells the base activity to show this screen as a modal window.
     */
    @Override
    protected boolean hasModalWindowMode()
    {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The three managers and the access flag are read before super.onCreate, so they are
        // already set when the base class starts its own setup. The access flag is read only here
        // and is not refreshed while the activity lives.
        connectionManager = valsavoManager.getControllerConnectionManager();
        timeZoneManager = valsavoManager.getTimeZoneManager();
        updateManager = valsavoManager.getUpdateManager();
        hasAccessToMakeChanges = HouseManager.getInstance().onlyActiveHouse().canChangeTSUSettings();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cc_settings);

        initDefaultToolbar("");

        // mProject is later dereferenced in onCreate and in showRenameDialog without a check, so
        // the manager must already hold a project here.
        mProject = ValsavoManager.getInstance().getProject();

        mainContent = (LinearLayout) findViewById(R.id.mainContent);

        projectNameLayout = (LinearLayout) findViewById(R.id.project_name_layout);
        projectName = (TextView) findViewById(R.id.project_name);
        smsSettingsLayout = (LinearLayout) findViewById(R.id.sms_settings_layout);
        clientControl=(TextView) findViewById(R.id.client_control);

        wifiSettingsLayout = (LinearLayout) findViewById(R.id.wifi_settings_layout);
        wifiName = (TextView) findViewById(R.id.wifi_name);

        timezoneSettingsLayout = (LinearLayout) findViewById(R.id.timezone_settings_layout);
        timezoneName = (TextView) findViewById(R.id.timezone_name);

        currentPin = (TextView) findViewById(R.id.current_pin);
        homeKit = (TextView) findViewById(R.id.home_kit);

        showQR = (TextView) findViewById(R.id.show_qr);

        moveToHouse = (TextView) findViewById(R.id.move_to_house);

        techInfo = (TextView) findViewById(R.id.tech_info);

        ccVersionSettingsLayout = (LinearLayout) findViewById(R.id.cc_version_settings_layout);
        ccUpdate = (TextView) findViewById(R.id.cc_update);

        storage = (TextView) findViewById(R.id.tv_storage_status);

        cloudSettings = (TextView) findViewById(R.id.cloud_settings);

        reboot = (TextView) findViewById(R.id.tv_reboot);

        exitProject = (TextView) findViewById(R.id.exit_project);

        settingsZWave = findViewById(R.id.settingsZWave);

        // Rows that also appear on tablets get the click handler before the tablet check. The
        // controller-only rows are hidden first and then get handlers below.
        projectNameLayout.setOnClickListener(this);
        smsSettingsLayout.setOnClickListener(this);
        clientControl.setOnClickListener(this);

        // On a tablet project the time zone, firmware, Wi-Fi, Z-Wave and reboot rows are hidden,
        // together with their header and divider views.
        if (mProject.isTablet())
        {
            timezoneSettingsLayout.setVisibility(View.GONE);
            ccVersionSettingsLayout.setVisibility(View.GONE);
            wifiSettingsLayout.setVisibility(View.GONE);
            settingsZWave.setVisibility(View.GONE);
            reboot.setVisibility(View.GONE);


            findViewById(R.id.cc_update_header).setVisibility(View.GONE);
            findViewById(R.id.reboot_underline).setVisibility(View.GONE);
            findViewById(R.id.cc_update_underline).setVisibility(View.GONE);
        }

        wifiSettingsLayout.setOnClickListener(this);
        timezoneSettingsLayout.setOnClickListener(this);
        ccVersionSettingsLayout.setOnClickListener(this);
        cloudSettings.setOnClickListener(this);
        reboot.setOnClickListener(this);
        exitProject.setOnClickListener(this);
        settingsZWave.setOnClickListener(this);
        techInfo.setOnClickListener(this);
        // The PIN, QR and move-to-house rows use lambdas instead of onClick. showConnected swaps
        // them for the snackbar handler when the controller is offline.
        findViewById(R.id.pinLayout).setOnClickListener(view -> {
            startActivity(new Intent(this,PinActivity.class));
        });

        showQR.setOnClickListener((view) -> {
            presenter.qrClicked();
        });

        moveToHouse.setOnClickListener((view) -> {
            presenter.moveToHouseClicked();
        });
    }

    @Override
    public void openDeviceTransition()
    {
        // Passes the active house's controller id under "device_id"; this needs an active house
        // with a controller.
        startActivity(new Intent(this, DeviceTransitionActivity.class).putExtra("device_id",HouseManager.getInstance().getActiveHouse().getController().getControllerId()));
    }

    @Override
    public void openQR(String data)
    {
        Intent q = new Intent(this, QRCodeActivity.class);
        // The QR payload comes from the presenter and is handed to the QR screen under
        // "QR_CODE_KEY".
        q.putExtra("QR_CODE_KEY", data);
        startActivity(q);
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Each resume starts a new firmware check. Its reply reaches onCheckFirmwareUpdateResponse
        // only after onPostResume has registered the listener.
        updateManager.checkFirmwareUpdate();
        setTitle(getString(R.string.device_settings));

        // presenter must already be set by attachPresenter, or this bind call fails. It is paired
        // with unbind in onPause.
        presenter.bind(this);
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
        // Listeners and the storage receiver are registered before the Wi-Fi, storage and
        // time-zone requests below, so their replies have somewhere to go.
        updateManager.addCheckFirmwareUpdateResponseListener(this);
        String name = mProject != null ? mProject.getProjectName() : "";
        // If the project has no name, or there is no project, the controller's name from the
        // active house is shown. If there is no active house either, the label is set to the empty
        // or null name.
        if ((name == null || name.isEmpty()) && HouseManager.getInstance().getActiveHouse() != null)
        {
            name = HouseManager.getInstance().getActiveHouse().getController().getName();
        }

        projectName.setText(name);
        ValsavoManager.getInstance().setOnWifiStatusListener(this);
        timeZoneManager.addGetTimeZoneListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mUpdateReceiver, new
                IntentFilter("com.valsavo.client.action.ACTION_STORAGE_STATUS"));
        ValsavoManager.getInstance().getWifiStatus();
        valsavoManager.getExternalStorage();
        timeZoneManager.requestGetTimeZone();

        // The cached update flag is shown at once, before the new check started in onResume
        // replies.
        updateCCNeedUpdate(updateManager.isProjectNeedUpdate());
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Clearing the Wi-Fi listener and removing the other listeners and the receiver balances
        // every registration made in onPostResume.
        ValsavoManager.getInstance().setOnWifiStatusListener(null);
        timeZoneManager.removeGetTimeZoneListener(this);
        updateManager.removeCheckFirmwareUpdateResponseListener(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUpdateReceiver);

        presenter.unbind();
    }

    @Override
    public void onBackPressed()
    {
        // With no fragments on the back stack the activity closes directly. Otherwise the default
        // handling pops the top fragment, such as the update dialog.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
        {
            finish();
        } else
        {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the startActivityForResult call in the time zone row of onClick.
        if (requestCode == 1)
        {
            if (resultCode == RESULT_OK)
            {
                // The picker returns an offset in seconds. Multiplying by 1000 gives the
                // milliseconds that getAvailableIDs expects, so 3600 becomes 3600000 and the first
                // zone ID with a one-hour raw offset is sent to the controller.
                int offset = data.getIntExtra("timeZoneOffsetKey", 0);
                final SetTimezone setTimezoneRequest = new SetTimezone(TimeZone.getAvailableIDs(offset * 1000)[0]);
                valsavoManager.getTimeZoneManager().requestSetTimeZone(setTimezoneRequest);
            }
        }
    }

    /**
     * Asks for a password before opening Z-Wave settings. It reuses the Wi-Fi password dialog
     * layout and its show-password checkbox.
     */
    private void zwaveSettingShowPasswordDialog()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.z_wave);
        View view = View.inflate(this, R.layout.dialog_wifi_connect, null);

        final EditText password = (EditText) view.findViewById(R.id.et_wifi_pass);

        AppCompatCheckBox cbShow = view.findViewById(R.id.cb_show_password);

        password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        cbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b)
            {
                if (b)
                {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);

                } else
                {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type moves the cursor, so it is set back to the end of the
                // typed text.
                password.setSelection(password.length());
            }
        });
        builder.setView(view).setNegativeButton(getString(R.string.common_cancel), null).setPositiveButton(getString(R.string.common_ok), (dialog, which) -> {

            // Validation happens in startZwaveSettings; the dialog closes on OK whatever was
            // typed.
            startZwaveSettings(password.getText().toString());
        });
        AlertDialog dialog = builder.create();

        dialog.show();

    }

    private void startZwaveSettings(String s)
    {
        // The typed text must match the zwave_password string resource exactly. On a mismatch
        // nothing opens and no message is shown.
        if (s.equals(getString(R.string.zwave_password)))
        {
            startActivity(new Intent(this, ValsavoSettingsZwaveActivity.class));
        }
    }

    @Override
    public void onClick(View v)
    {
        // Most rows first check hasAccess, which shows a toast and blocks the action when the
        // active house does not allow changing controller settings. The exit, Z-Wave, tech info,
        // reboot and client control rows skip this check.
        switch (v.getId())
        {
            case R.id.cc_version_settings_layout:
                if (hasAccess())
                {
                    new ValsavoSettingsUpdateCC().show(getSupportFragmentManager(), "update");
                }
                break;


            case R.id.exit_project:
                removeTSU();
                break;

            case R.id.project_name_layout:
                if (hasAccess())
                {
                    // Renaming is ignored on tablets. On a demo project a demo toast is shown and
                    // the method returns before the rename dialog.
                    if (!valsavoManager.getProject().isTablet())
                    {
                        if (valsavoManager.getProject().isDemo())
                        {
                            AndroidUtils.toastDemoStand(this).show();
                            return;
                        }
                        showRenameDialog();

                    }
                }
                break;
            case R.id.settingsZWave:
                zwaveSettingShowPasswordDialog();
                break;

            case R.id.sms_settings_layout:
                if (hasAccess())
                {
                    startActivity(new Intent(this, ValsavoSettingsSms.class));
                }
                break;
            case R.id.tech_info:
                showTechInfoDialog();
                break;
            case R.id.tv_reboot:
                showRebootDialog();
                break;

            case R.id.timezone_settings_layout:
                if (hasAccess())
                {
                    Intent intent = new Intent(this, TimeZoneListActivity.class);
                    // The current offset is passed to the picker under the same key that
                    // onActivityResult reads back.
                    intent.putExtra("timeZoneOffsetKey", valsavoManager.getTimeZoneManager().currTimeZone());
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.wifi_settings_layout:
                if (hasAccess())
                {
                    startActivity(new Intent(this, ValsavoSettingsWiFi.class));
                }
                break;
            case R.id.cloud_settings:
                if (hasAccess())
                {
                    startActivity(new Intent(this, ValsavoSettingsCameraSync.class));
                }
                break;
            case R.id.client_control:
                startActivity(new Intent(this, ValsavoSettingsClientManagement.class));

        }
    }

    /**
     * Asks for confirmation before removing the controller from the active house. Nothing happens
     * unless both the connection's controller info and an active house exist.
     */
    private void removeTSU()
    {
        new AlertDialog.Builder(this)
                .setMessage(R.string.remove_device_notification_message)
                .setPositiveButton(getString(R.string.remove), (dialog, which) -> {
                    ControllerInfo controllerInfo = connectionManager.getControllerInfo();
                    House activeHouse = HouseManager.getInstance().getActiveHouse();
                    if (controllerInfo != null && activeHouse != null)
                    {
                        // The controller is deleted from the house and marked removed before
                        // disconnecting, so the house no longer points at it.
                        HouseUploader.deleteDevice(false, activeHouse, activeHouse.getController());
                        activeHouse.markRemovedController();
                        valsavoManager.getConnector().disconnect();
                        //проверить после удаления есть ли домашние коты на контроллере
                        //если есть то не делать сброс проекта

                        if (!HouseManager.getInstance().controllerAttachedToHouses(controllerInfo.getId()))
                        {
                            // The project is signed out only when no other house still holds this
                            // controller id.
                            valsavoManager.signOutProject(controllerInfo.getId(), true);
                        }


                        // finish is reached only inside the null check, so if the check fails the
                        // confirmation dialog just closes and the screen stays open.
                        finish();

                    }
                })
                .setNegativeButton(R.string.common_cancel, null).show();

    }

    private void showRebootDialog()
    {
        new AlertDialog.Builder(this)

                .setMessage(getString(R.string.reboot_note))
                .setPositiveButton(getString(R.string.all_yes), (dialog, which) -> {
                    // After the reboot request the screen closes at once and does not wait for a
                    // reply.
                    valsavoManager.rebootController();
                    finish();
                })
                .setNegativeButton(getString(R.string.all_no), null)
                .create()
                .show();
    }

    /**
     * Shows the active house's controller id in a dialog that can only be closed with its button,
     * because setCancelable(false) blocks back and outside taps.
     */
    private void showTechInfoDialog()
    {
        View dialogView = View.inflate(this, R.layout.valsavo_info_dialog, null);
        TextView tvTitle = dialogView.findViewById(R.id.title);

        tvTitle.setText(R.string.tech_info);

        String info = HouseManager.getInstance().getActiveHouse().getControllerId();

        String name = getString(R.string.cc_id);

        info = name + ": " + info;


        TextView tvMsg = dialogView.findViewById(R.id.message);
        tvMsg.setText(info);


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(R.string.common_close, null)
                .create().show();
    }

    /**
     * Returns the permission flag captured in onCreate and shows an error toast as a side effect
     * when it is false, so callers only need to test the result.
     */
    private boolean hasAccess()
    {
        if (!hasAccessToMakeChanges)
        {
            Toast.makeText(this, R.string.common_error_key,
                    Toast.LENGTH_SHORT).show();
        }

        return hasAccessToMakeChanges;
    }

    /**
     * Edits the project name. The name shown in the dialog is the one held when the dialog opens.
     */
    private void showRenameDialog()
    {
        final String projectName = mProject.getProjectName();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_with_text_edit_layout, null);

        final EditText editText = (EditText) view.findViewById(R.id.edit_text);
        view.findViewById(R.id.text_input_layout).setVisibility(View.GONE);

        editText.setText(projectName);
        builder.setView(view)
                .setTitle(getString(R.string.name_cc))
                .setPositiveButton(getString(R.string.all_yes), null)
                .setNegativeButton(getString(R.string.all_no), null);

        final AlertDialog dialog = builder.create();

        // The positive button is wired in onShowListener, not through setPositiveButton, so a
        // blank name can show a toast without the dialog closing itself.
        dialog.setOnShowListener(
                dialogInterface -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                    final String name = editText.getText().toString().trim();

                    // The name is trimmed first, so whitespace-only input counts as empty. An
                    // unchanged name just closes the dialog without sending anything.
                    if (name.isEmpty())
                    {
                        Toast.makeText(CCSettingsActivity.this, getString(R.string.settings_project_name_device_no_empty), Toast.LENGTH_SHORT).show();
                    } else if (name.equals(projectName))
                    {
                        dialog.dismiss();
                    } else
                    {
                        // The new name is sent to the controller, stored on the project, pushed
                        // with sendProject, shown on screen and written to the stored controller
                        // entity. The sync time is in seconds since the epoch.
                        valsavoManager.renameProject(name);
                        valsavoManager.getProject().setProjectName(name);
                        valsavoManager.sendProject();
                        CCSettingsActivity.this.projectName.setText(name);
                        ControllerEntity entity = HouseManager.getInstance().getActiveHouse().getController();
                        entity.setName(name);
                        entity.setSync(2);
                        entity.setSyncTime(System.currentTimeMillis() / 1000);

                        ControllerRepository.INSTANCE.modifyController(entity);
                        dialog.dismiss();
                    }
                }));
        dialog.show();
    }


    @Override
    public void onGetWifiStatusResponse(WifiStatusResponse wifiStatusResponse)
    {

        // Access point mode shows the SSID with a point-mode suffix, client mode a connecting
        // prefix, and disabled its own text. Any other status leaves the label as it was.
        if (wifiStatusResponse.getStatus().equals(WifiStatus.access_point))
        {
            wifiName.setText(wifiStatusResponse.getSsid() + " " + getString(R.string.settings_point_mode));
        } else if (wifiStatusResponse.getStatus().equals(WifiStatus.client))
        {
            wifiName.setText(getString(R.string.connect_ing) + " " + wifiStatusResponse.getSsid());
        } else if (wifiStatusResponse.getStatus().equals(WifiStatus.disabled))
        {
            wifiName.setText(getString(R.string.cc_ap_disabled));
        }

    }

    @Override
    public void OnGetTimeZoneResponse(GetTimezoneResponse getTimezoneResponse)
    {
        // A failed reply is ignored and leaves the old time zone text.
        if (getTimezoneResponse.isStatus())
        {
            // TimeZone.getTimeZone returns GMT for an unknown ID, so an unknown zone shows the
            // name for offset 0.
            TimeZone timeZoneById = TimeZone.getTimeZone(getTimezoneResponse.getTimezone());

            if (timeZoneById != null)
            {
                // getRawOffset leaves out daylight saving, so the name is looked up from the
                // standard offset in seconds. For example, 3600000 ms becomes 3600.
                int rawOffset = timeZoneById.getRawOffset() / 1000;

                String name = TimeZoneRepository.INSTANCE.getTimeZoneNameFromOffset(rawOffset);

                timezoneName.setText(name);
            }
        }
    }


    /**
     * Called by the presenter with the connection state. When offline the content is dimmed to
     * half alpha and each affected row gets a handler that only shows a "not connected" snackbar.
     * When online the real handlers are put back.
     */
    @Override
    public void showConnected(boolean connected)
    {
        mainContent.setEnabled(connected);
        mainContent.setAlpha(connected ? 1 : 0.5f);


        reboot.setEnabled(connected);
        reboot.setAlpha(connected ? 1 : 0.5f);

        // One snackbar listener is shared by every row that is switched off.
        View.OnClickListener noneConnected = v -> Snackbar.make(mainContent, R.string.connection_state_none, Snackbar.LENGTH_SHORT).show();


        projectNameLayout.setOnClickListener(connected ? this : noneConnected);
        smsSettingsLayout.setOnClickListener(connected ? this : noneConnected);
        wifiSettingsLayout.setOnClickListener(connected ? this : noneConnected);
        projectNameLayout.setOnClickListener(connected ? this : noneConnected);
        timezoneSettingsLayout.setOnClickListener(connected ? this : noneConnected);
        ccVersionSettingsLayout.setOnClickListener(connected ? this : noneConnected);
        cloudSettings.setOnClickListener(connected ? this : noneConnected);
        reboot.setOnClickListener(connected ? this : noneConnected);
        settingsZWave.setOnClickListener(connected ? this : noneConnected);
        // The PIN, QR and move-to-house lambdas are built again here because their handlers are
        // not this activity's onClick.
        findViewById(R.id.pinLayout).setOnClickListener(connected ? (v -> {
            startActivity(new Intent(this,PinActivity.class));
        }) : noneConnected);

        showQR.setOnClickListener(connected ? (v -> {
            presenter.qrClicked();
        }) : noneConnected);

        moveToHouse.setOnClickListener(connected ? (v -> {
            presenter.moveToHouseClicked();
        }) : noneConnected);

        // The update label is refreshed from the cached flag on every connection change.
        updateCCNeedUpdate(updateManager.isProjectNeedUpdate());

    }


    /**
     * The firmware-update label is only shown or hidden. It is called from onPostResume,
     * showConnected and the firmware check reply.
     */
    private void updateCCNeedUpdate(boolean show)
    {
        if (show)
        {
            ccUpdate.setVisibility(View.VISIBLE);
        } else
        {
            ccUpdate.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckFirmwareUpdateResponse(CheckFirmwareUpdateResponse checkFirmwareUpdateResponse)
    {
        // Shows or hides the update label based on the controller's reply to checkFirmwareUpdate.
        updateCCNeedUpdate(checkFirmwareUpdateResponse.isNeed_update());
    }

    @Override
    public void showRequisites(String pin, String _handlePairingCode, String pairingCode)
    {
        // The QR row is enabled only once the presenter has sent the PIN and pairing code.
        homeKit.setText(pairingCode);
        currentPin.setText(pin);
        showQR.setEnabled(true);
    }

    /**
     * If PresentersStorage already holds a presenter under this view's id, that one is reused.
     * Otherwise a new one is created for the active house's controller id, which needs an active
     * house.
     */
    @Override
    public void attachPresenter()
    {
        CCSettingsPresenter p = (CCSettingsPresenter) PresentersStorage.INSTANCE.getPresenter(getViewId());

        if (p == null)
        {
            presenter = new CCSettingsPresenter(HouseManager.getInstance().getActiveHouse().getControllerId());
        } else
        {
            presenter = p;
        }
    }

    @Override
    public IPresenter<? extends IView> getPresenter()
    {
        return presenter;
    }

    @Override
    public Context getContext()
    {
        return this;
    }
}
