/*
 * Shows and changes a camera's buzzer setting over the P2P link: the switch turns it on or off,
 * and a bottom dialog picks a duration of one to three minutes. Each resume registers a local
 * broadcast receiver and asks the device for its settings. Replies arrive as broadcasts, which the
 * receiver turns into the switch state, the duration row and toasts. Writes from the switch or the
 * dialog go through P2PHandler.setBuzzer, and each write reply triggers a fresh settings request.
 */
package com.valsavo.client.smart_camera.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orhanobut.dialogplus.DialogPlus;
import com.p2p.core.P2PHandler;
import com.valsavo.client.R;
import com.valsavo.client.adapters.SelectItemDialogAdapter;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.modules.add_device.cam.utils.Utils;

import java.util.Arrays;

public class SecuritySettings extends BaseSettingsActivity {
    /**
     * The camera to talk to, taken from the "contact" extra or else the inherited contact field.
     * Every device call passes its id, password and address converted to an int.
     */
    private Contact mContact;
    private SwitchCompat swBuzzer;
    private TextView tvBuzzerTime;
    private View mBuzzerTime;
    private SelectItemDialogAdapter timeAdapter;

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.sw_buzzer:
                    // Sends the state the switch already shows after the tap: checked sends mode
                    // 1, unchecked sends mode 0. Nothing reverts the switch here; only a
                    // buzzer-state broadcast sets it again.
                    int mode = (swBuzzer.isChecked()) ? 1 : 0;
                    P2PHandler.getInstance().setBuzzer(mContact.contactId, mContact.contactPassword, mode, Utils.ipToIntValue(mContact.ipadressAddress));
                    break;
                case R.id.buzzer_time:
                    showBuzzerDialog();
                    break;
            }
        }
    };

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For the settings reply, 9999 shows the wrong-password toast and keeps the screen
            // open, and 9997 passes silently. Any other code, including the -1 default for a
            // missing extra, shows an error and closes the screen.
            if (intent.getAction().equals("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 9999) {
                    Toast.makeText(SecuritySettings.this, R.string.incorrect_password, Toast.LENGTH_SHORT).show();
                } else if (result != 9997) {
                    Toast.makeText(SecuritySettings.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_BUZZER")) {
                // A state of 0 means off, and 1 to 3 means on for that many minutes. Any other
                // value, including the -1 default, leaves the screen unchanged.
                int time = intent.getIntExtra("buzzerState", -1);
                Log.d("buz", "time " + time);
                if (time == 0) {
                    swBuzzer.setChecked(false);
                    swBuzzer.setEnabled(true);
                    mBuzzerTime.setVisibility(View.GONE);
                } else if (time == 1 || time == 2 || time == 3) {
                    swBuzzer.setChecked(true);
                    swBuzzer.setEnabled(true);
                    mBuzzerTime.setVisibility(View.VISIBLE);
                    tvBuzzerTime.setText(String.format("%d %s", time, getString(R.string.smartcamera_record_min)));
                    // The adapter lists 1, 2 and 3 minutes at indexes 0 to 2, so state 2 shows "2
                    // min" and marks item 1 in the dialog.
                    timeAdapter.setChoosedNumber(time - 1);
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_SET_BUZZER")) {
                int result = intent.getIntExtra("result", -1);
                // Only result 0 gets the success toast. Either way, the settings are requested
                // again.
                if (result == 0) {
                    Toast.makeText(SecuritySettings.this, R.string.modify_success, Toast.LENGTH_SHORT).show();
                    P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                } else {
                    Toast.makeText(SecuritySettings.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                    P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                }
            }
        }
    };

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("contact")) {
            mContact = (Contact) getIntent().getSerializableExtra("contact");
        } else {
            mContact = contact;
        }
        if (mContact == null) {
            finish();
        }
        setContentView(R.layout.activity_security_settings);
        initDefaultToolbar(R.string.smartcamera_setting_new_security);
        initComponents();
        // Builds the labels "1 min", "2 min" and "3 min" with the localized unit. Index i holds i
        // + 1 minutes, matching the position + 1 that the dialog sends.
        String time = getString(R.string.smartcamera_record_min);
        String[] nums = new String[3];
        for (int i = 0; i < nums.length; i++) {
            nums[i] = String.format("%d %s", i + 1, time);
        }
        timeAdapter = new SelectItemDialogAdapter(this, Arrays.asList(nums));
        // -1 leaves no item chosen until a buzzer-state broadcast reports a duration.
        timeAdapter.setChoosedNumber(-1);
    }

    private void initComponents() {
        swBuzzer = (SwitchCompat) findViewById(R.id.sw_buzzer);
        tvBuzzerTime = (TextView) findViewById(R.id.tv_buzzer_time);
        mBuzzerTime = findViewById(R.id.buzzer_time);
        swBuzzer.setOnClickListener(mClickListener);
        mBuzzerTime.setOnClickListener(mClickListener);
        mBuzzerTime.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered before the request so the reply is caught. onPause
        // unregisters it, so replies that arrive while paused are dropped, and each resume asks
        // again.
        regFilter();
        P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
    }

    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS");
        filter.addAction("com.valsavo.client.RET_SET_BUZZER");
        filter.addAction("com.valsavo.client.RET_SET_BUZZER");
        filter.addAction("com.valsavo.client.RET_GET_BUZZER");
        LocalBroadcastManager.getInstance(SecuritySettings.this).registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(SecuritySettings.this).unregisterReceiver(mReceiver);
    }

    /**
     * Shows the shared duration adapter as a bottom sheet. A tap closes it and sends the picked
     * duration; the label and selection change only when the device's buzzer-state broadcast comes
     * back.
     */
    private void showBuzzerDialog() {
        DialogPlus dialog = DialogPlus.newDialog(this)
                .setAdapter(timeAdapter)
                .setOnItemClickListener((dialog_, item, view, position) -> {
                    dialog_.dismiss();
                    // buzzer time in minutes, 1..3
                    P2PHandler.getInstance().setBuzzer(mContact.contactId, mContact.contactPassword, position + 1, Utils.ipToIntValue(mContact.ipadressAddress));
                }).setGravity(Gravity.BOTTOM)
                .setExpanded(false)
                .create();
        dialog.show();

    }
}
