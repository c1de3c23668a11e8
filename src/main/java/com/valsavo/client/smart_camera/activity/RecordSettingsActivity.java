/*
 * Shows and edits a camera's recording mode, recording options and memory card over the P2P link.
 * Each user action sends a request through P2PHandler, and the answers come back as local
 * broadcasts that one receiver turns into screen updates. onResume registers that receiver and
 * then asks for the device settings and card capacity; onPause unregisters it. A successful set
 * reply triggers a fresh settings query, so the radios and switches follow the device's answers
 * rather than the click itself. Card formatting is a small sequence shared through isFormating,
 * the manual switch and the card id taken from the last capacity reply.
 */
package com.valsavo.client.smart_camera.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.p2p.core.P2PHandler;
import com.valsavo.client.R;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.global.SmartCameraManager;
import com.valsavo.client.modules.add_device.cam.utils.Utils;

import java.util.Locale;

/**
 * Every P2PHandler call here sends the contact id, the password and the local IP converted by
 * Utils.ipToIntValue, so all requests depend on mContact.ipadressAddress being current.
 */
public class RecordSettingsActivity extends BaseSettingsActivity implements View.OnClickListener{
    private TextView tvAlarmTime, tvRecordTime, mSDspace, tvRecords, tvMemoryName;
    private RadioButton mRadioAlarm, mRadioManual, mRadioTimer;
    private SwitchCompat mManualSwch, mAlarmSwch ;
    private ProgressBar mProgress, mHorizontalProgress;
    private AppCompatButton mFotmatBtn;
    private View mManual;
    private View mAlarm;
    private View mRecordTime;
    private View mAlarmTime;
    /**
     * Last record mode reported by the device: 0 manual, 1 alarm, 2 timer, or -1 when the reply
     * lacks the extra.
     */
    private int type;
    /**
     * Card id from the latest capacity reply, later passed to setSdFormat; it is 0 until a
     * capacity reply arrives, and -1 if that reply lacks the extra.
     */
    private int iSDcardId;
    /**
     * Set when the user confirms formatting and cleared by the format result; while it is set, a
     * remote-record reply starts the format instead of updating the manual switch.
     */
    private boolean isFormating = false;
    /**
     * Limits the local device search to one run per activity instance, however many 9998 results
     * arrive.
     */
    private boolean startSearch = false;

    /**
     * Device being configured; its ipadressAddress is refreshed from SmartCameraManager on create
     * and again on each 9998 result.
     */
    private Contact mContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An explicit contact extra takes precedence over the inherited contact field; with
        // neither, the screen closes before any view is built or any request is sent.
        if(getIntent().hasExtra("contact")){
            mContact = (Contact) getIntent().getSerializableExtra("contact");
        } else {
            mContact = contact;
        }

        if(mContact == null){
            finish();
            return;
        }
        // The local address is resolved before any request, because every call below sends it as
        // an int.
        mContact.ipadressAddress = SmartCameraManager.getInstance().getLocalDeviceIp(mContact.contactId);

        setContentView(R.layout.activity_record_setting);
        mRadioAlarm = (RadioButton) findViewById(R.id.radio_alarm);
        mRadioManual = (RadioButton) findViewById(R.id.radio_manual);
        mRadioTimer = (RadioButton) findViewById(R.id.radio_timer);
        tvAlarmTime = findViewById(R.id.tv_alarm_time);
        tvRecordTime = findViewById(R.id.tv_record_time);
        mSDspace = findViewById(R.id.tv_sd_space);
        tvRecords = findViewById(R.id.tv_play_record);
        tvMemoryName = findViewById(R.id.tv_memory_name);
        mFotmatBtn = findViewById(R.id.btn_format);
        mManualSwch = (SwitchCompat) findViewById(R.id.manual_switch);
        mAlarmSwch = (SwitchCompat) findViewById(R.id.alarm_switch);
        mProgress = (ProgressBar) findViewById(R.id.progressBar);
        mHorizontalProgress = findViewById(R.id.horizontal_progress_bar);
        mManual = findViewById(R.id.manual);
        mAlarm = findViewById(R.id.alarm);
        mAlarmTime = findViewById(R.id.alarm_time);
        mRecordTime = findViewById(R.id.record_time);

        // Radios, switches, the two time rows, the format button and the record list link all go
        // to onClick, which dispatches on the view id.
        mRadioAlarm.setOnClickListener(this);
        mRadioManual.setOnClickListener(this);
        mRadioTimer.setOnClickListener(this);
        mFotmatBtn.setOnClickListener(this);
        mAlarmTime.setOnClickListener(this);
        mRecordTime.setOnClickListener(this);
        mManualSwch.setOnClickListener(this);
        mAlarmSwch.setOnClickListener(this);
        tvRecords.setOnClickListener(this);

        // All four mode-specific rows start hidden; the record-type reply shows the row for the
        // device's mode, and the pre-record reply may show the alarm switch row.
        mManual.setVisibility(View.GONE);
        mAlarm.setVisibility(View.GONE);
        mAlarmTime.setVisibility(View.GONE);
        mRecordTime.setVisibility(View.GONE);

        // Contact type 5 swaps in the doorbell memory label; initActionBar applies the same test
        // to pick the title.
        if (mContact.contactType == 5){
            tvMemoryName.setText(R.string.doorbell_sdcard);
        }
        initActionBar();
    }

    /**
     * Installs the toolbar as the action bar, wires its navigation icon to onBackPressed, and sets
     * the doorbell or camera title using the same contact type 5 test.
     */
    private void initActionBar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(toolbar != null){
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setNavigationIcon(R.drawable.ic_back);
            TextView mTitle = toolbar.findViewById(R.id.toolbar_tv_title);
            mTitle.setText(mContact.contactType == 5 ? R.string.doorbell_record_sdcard_header : R.string.smartcamera_setting_new_record);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The receiver is registered before the two queries go out, so their replies are not
        // missed; because onPause removes it, replies that arrive while the screen is paused are
        // dropped.
        regFilter();
        P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
        P2PHandler.getInstance().getSdCardCapacity(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
    }

    public void regFilter(){
        // Each setting is listed with its acknowledgement, set and get reply actions; mReceiver
        // matches incoming actions against these same strings.
        IntentFilter intentFilter = new IntentFilter() ;
        intentFilter.addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS");
        intentFilter.addAction("com.valsavo.client.RET_SET_RECORD_TYPE");
        intentFilter.addAction("com.valsavo.client.RET_GET_RECORD_TYPE");

        intentFilter.addAction("com.valsavo.client.ACK_RET_SET_RECORD_TIME");
        intentFilter.addAction("com.valsavo.client.RET_SET_RECORD_TIME");
        intentFilter.addAction("com.valsavo.client.RET_GET_RECORD_TIME");

        intentFilter.addAction("com.valsavo.client.ACK_RET_SET_RECORD_PLAN_TIME");
        intentFilter.addAction("com.valsavo.client.RET_SET_RECORD_PLAN_TIME");
        intentFilter.addAction("com.valsavo.client.RET_GET_RECORD_PLAN_TIME");

        intentFilter.addAction("com.valsavo.client.RET_SET_REMOTE_RECORD");
        intentFilter.addAction("com.valsavo.client.RET_GET_REMOTE_RECORD");

        intentFilter.addAction("com.valsavo.client.ACK_RET_SET_PRE_RECORD");
        intentFilter.addAction("com.valsavo.client.RET_GET_PRE_RECORD");
        intentFilter.addAction("com.valsavo.client.RET_SET_PRE_RECORD");

        intentFilter.addAction("com.valsavo.client.ACK_GET_SD_CARD_CAPACITY");
        intentFilter.addAction("com.valsavo.client.RET_GET_SD_CARD_CAPACITY");

        intentFilter.addAction("com.valsavo.client.ACK_GET_SD_CARD_FORMAT");
        intentFilter.addAction("com.valsavo.client.RET_GET_SD_CARD_FORMAT");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Locks every control that could send a request while the card is formatted, and shows the
     * manual switch as off, which matches the setRemoteRecord(0) sent when it was on.
     */
    private void startFormattingAnimation() {
        mManualSwch.setChecked(false);
        mHorizontalProgress.setVisibility(View.VISIBLE);
        mFotmatBtn.setEnabled(false);
        mAlarmSwch.setEnabled(false);
        mManualSwch.setEnabled(false);
        mRadioManual.setEnabled(false);
        mRadioAlarm.setEnabled(false);
        mRadioTimer.setEnabled(false);
    }

    /**
     * Called only from the format result; it re-enables the same six controls but leaves the
     * manual switch unchecked until a later remote-record reply sets it again.
     */
    private void stopFormattingAnimation() {
        mHorizontalProgress.setVisibility(View.GONE);
        mFotmatBtn.setEnabled(true);
        mAlarmSwch.setEnabled(true);
        mManualSwch.setEnabled(true);
        mRadioManual.setEnabled(true);
        mRadioAlarm.setEnabled(true);
        mRadioTimer.setEnabled(true);
    }

    @Override protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        // Mode radios only send the new type; the checked radio is settled by the
        // RET_GET_RECORD_TYPE reply that follows the settings re-query after a successful set.
        switch (v.getId()){
            // Alarm mode goes out as type 1, manual as 0 and timer as 2, matching the cases in the
            // record-type reply.
            case R.id.radio_alarm:
                P2PHandler.getInstance().setRecordType(mContact.contactId, mContact.contactPassword, 1, Utils.ipToIntValue(mContact.ipadressAddress));
                break;
            case R.id.radio_manual:
                P2PHandler.getInstance().setRecordType(mContact.contactId, mContact.contactPassword, 0, Utils.ipToIntValue(mContact.ipadressAddress));
                break;
            case R.id.radio_timer:
                P2PHandler.getInstance().setRecordType(mContact.contactId, mContact.contactPassword, 2, Utils.ipToIntValue(mContact.ipadressAddress));
                break;
            // Both dialogs receive the contact directly, and each falls back to mContact itself if
            // it is recreated without it.
            case R.id.alarm_time:
                AlarmSettings mTimerDialog = new AlarmSettings();
                mTimerDialog.contact = mContact;
                mTimerDialog.show(getFragmentManager(),"time");
                break;
            case R.id.record_time:
                TimeSettings mSettings = new TimeSettings();
                mSettings.contact = mContact;
                mSettings.show(getFragmentManager(), "time_period");
                break;
            // isChecked already reflects the user's toggle at this point, so the new state is
            // sent; the switch stays disabled until a RET_GET_REMOTE_RECORD reply enables it
            // again.
            case R.id.manual_switch:
                int on = mManualSwch.isChecked() ? 1 : 0;
                P2PHandler.getInstance().setRemoteRecord(mContact.contactId, mContact.contactPassword, on, Utils.ipToIntValue(mContact.ipadressAddress));
                mManualSwch.setEnabled(false);
                break;
            // Same pattern for pre-record: only a RET_GET_PRE_RECORD reply enables this switch
            // again.
            case R.id.alarm_switch:
                int on2 = mAlarmSwch.isChecked() ? 1 : 0;
                P2PHandler.getInstance().setPreRecord(mContact.contactId, mContact.contactPassword, on2, Utils.ipToIntValue(mContact.ipadressAddress));
                mAlarmSwch.setEnabled(false);
                break;

            // Formatting starts only after the user confirms; the negative button just closes the
            // dialog.
            case R.id.btn_format:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.smartcamera_sd_info_space_format_alert));
                builder.setPositiveButton(getString(R.string.all_yes), new Dialog.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before either request, so any remote-record reply from
                        // now on starts the format.
                        isFormating = true;
                        // Manual recording is stopped first; formatting starts once the remote record state arrives
                        if(mManualSwch.isChecked()){
                            P2PHandler.getInstance().setRemoteRecord(mContact.contactId, mContact.contactPassword, 0, Utils.ipToIntValue(mContact.ipadressAddress));
                        } else {
                            // With manual recording off, the format is requested at once using the
                            // card id from the last capacity reply.
                            P2PHandler.getInstance().setSdFormat(mContact.contactId, mContact.contactPassword, iSDcardId, Utils.ipToIntValue(mContact.ipadressAddress));
                        }
                        // Controls lock immediately, before the device has answered.
                        startFormattingAnimation();
                    }
                });
                builder.setNegativeButton(getString(R.string.all_no), null);
                builder.create().show();
                break;

            case R.id.tv_play_record:
                // The record list reads its contact from a static field, so the field must be set
                // before the activity starts.
                RecordListActivity.contact = mContact;
                startActivity(new Intent(RecordSettingsActivity.this, RecordListActivity.class));
                break;
        }
    }

    /**
     * One receiver handles every reply. A 9998 result is tested first, then the action string
     * picks a single branch, and each branch reads its own extras with -1 as the default when an
     * extra is missing.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Because this check comes before the action test, a 9998 result on any registered
            // reply takes this path instead of its own branch. The IP is read again each time, and
            // once it is found both initial queries are repeated.
            if (intent.getIntExtra("result", -1) == 9998) {
                if(!startSearch) {
                    SmartCameraManager.getInstance().searchLocalDevice();
                    startSearch = true;
                }
                mContact.ipadressAddress = SmartCameraManager.getInstance().getLocalDeviceIp(mContact.contactId);
                if(mContact.ipadressAddress != null) {
                    P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                    P2PHandler.getInstance().getSdCardCapacity(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                }
            } else if (intent.getAction().equals("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS")) {
                int nResult = intent.getIntExtra("result", -1);
                // Any ACK result other than 9997 is treated as an error
                if (nResult != 9997) {
                    Toast.makeText(RecordSettingsActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_RECORD_TYPE")) {
                // Row visibility is rebuilt from scratch: all four rows are hidden, then only the
                // row for the reported mode is shown. An unknown value such as -1 leaves every row
                // hidden and no radio changed.
                type = intent.getIntExtra("type", -1);
                mManual.setVisibility(View.GONE);
                mAlarm.setVisibility(View.GONE);
                mAlarmTime.setVisibility(View.GONE);
                mRecordTime.setVisibility(View.GONE);
                switch (type) {
                    case 0:
                        mRadioManual.setChecked(true);
                        mManual.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mRadioAlarm.setChecked(true);
                        mAlarmTime.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mRadioTimer.setChecked(true);
                        mRecordTime.setVisibility(View.VISIBLE);
                        break;
                }

            } else if (intent.getAction().equals("com.valsavo.client.RET_SET_RECORD_TYPE")) {
                // A set result of 0 counts as success and re-queries the settings, whose replies
                // redraw the radios and rows; any other result shows only the error toast.
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                    Toast.makeText(RecordSettingsActivity.this, R.string.modify_success, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(RecordSettingsActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                }

            } else if (intent.getAction().equals("com.valsavo.client.ACK_RET_SET_RECORD_TIME")) {
                // This acknowledgement check shows an error but, unlike the other acknowledgement
                // branches, keeps the screen open.
                int nResult = intent.getIntExtra("result", -1);
                if (nResult != 9997) {
                    Toast.makeText(RecordSettingsActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                }

            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_RECORD_TIME")) {
                int minute = intent.getIntExtra("time", -1);
                // The device value is shown plus one to match the dialog labels. Picking "2 min"
                // sends index 1, and a reply of 1 is shown as 2 min; a missing extra (-1) shows 0.
                tvAlarmTime.setText(String.format("%d %s", (minute + 1), getString(R.string.smartcamera_record_min)));
            } else if (intent.getAction().equals("com.valsavo.client.RET_SET_RECORD_TIME")) {
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                    Toast.makeText(RecordSettingsActivity.this, R.string.modify_success, Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(RecordSettingsActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                }

            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_REMOTE_RECORD")) {
                int state = intent.getIntExtra("state", -1);
                // While a format is pending, this reply only serves as the cue to send
                // setSdFormat, and the reported state is ignored.
                if(isFormating) {
                    P2PHandler.getInstance().setSdFormat(mContact.contactId, mContact.contactPassword, iSDcardId, Utils.ipToIntValue(mContact.ipadressAddress));
                } else {
                    // Otherwise the switch is set to the device state (1 means on) only when it
                    // differs, then re-enabled, ending the lock set in onClick.
                    if (mManualSwch.isChecked() != (state == 1)){
                        mManualSwch.setChecked((state == 1));
                    }
                    mManualSwch.setEnabled(true);
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_SET_REMOTE_RECORD")) {
                // A reply that carries a result extra is checked against 9997 and closes the
                // screen on anything else. A reply without it triggers a settings re-query.
                if (intent.hasExtra("result")) {
                    int nResult = intent.getIntExtra("result", -1);
                    if (nResult != 9997) {
                        Toast.makeText(RecordSettingsActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_PRE_RECORD")) {
                int state = intent.getIntExtra("state", -1);
                // The alarm switch row follows whichever mode radio the last record-type reply
                // checked, so it shows only in alarm mode.
                mAlarm.setVisibility(mRadioAlarm.isChecked()? View.VISIBLE : View.GONE);
                mAlarmSwch.setEnabled(true);
                mAlarmSwch.setChecked(state == 1);
            } else if (intent.getAction().equals("com.valsavo.client.ACK_RET_SET_PRE_RECORD")) {
                int state = intent.getIntExtra("state", -1);
                if (state != 9997) {
                    Toast.makeText(RecordSettingsActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                    finish();
                }

            } else if (intent.getAction().equals("com.valsavo.client.RET_SET_PRE_RECORD")) {
                // Success re-queries the settings and confirms with a toast; any other result
                // shows nothing.
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                    Toast.makeText(RecordSettingsActivity.this, R.string.modify_success, Toast.LENGTH_SHORT).show();
                }

            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_RECORD_PLAN_TIME")) {

                // The plan time string is shown exactly as received, with no parsing.
                String recordTime = intent.getStringExtra("time");
                tvRecordTime.setText(recordTime);


            } else if (intent.getAction().equals("com.valsavo.client.RET_SET_RECORD_PLAN_TIME")) {

                // Same success handling as the other set replies: re-query and confirm, with no
                // message on failure.
                int result = intent.getIntExtra("result", -1);
                if (result == 0) {
                    P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                    Toast.makeText(RecordSettingsActivity.this, R.string.modify_success, Toast.LENGTH_SHORT).show();
                }

            } else if (intent.getAction().equals("com.valsavo.client.ACK_RET_SET_RECORD_TYPE")) {

                int nResult = intent.getIntExtra("result", -1);
                if (nResult != 9997) {
                    Toast.makeText(RecordSettingsActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                    finish();
                }

            } else if (intent.getAction().equals("com.valsavo.client.ACK_GET_SD_CARD_FORMAT")) {
                int result = intent.getIntExtra("result", -1);
                if (result != 9997) {
                    Toast.makeText(RecordSettingsActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }else if (intent.getAction().equals("com.valsavo.client.RET_GET_SD_CARD_FORMAT")) {
                // The pending flag is cleared whatever the result. 0x50 selects the card alert
                // text and any other value the completion text; capacity is then re-queried so the
                // shown space is refreshed.
                int result = intent.getIntExtra("result", -1);
                isFormating = false;
                if (result == 0x50) {
                    Toast.makeText(RecordSettingsActivity.this, R.string.smartcamera_sd_format_alert, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(RecordSettingsActivity.this, R.string.smartcamera_format_complete, Toast.LENGTH_SHORT).show();
                }
                P2PHandler.getInstance().getSdCardCapacity(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                stopFormattingAnimation();
            } else if(intent.getAction().equals("com.valsavo.client.ACK_GET_SD_CARD_CAPACITY")){
                int result = intent.getIntExtra("result", -1);
                if (result != 9997) {
                    Toast.makeText(RecordSettingsActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else if(intent.getAction().equals("com.valsavo.client.RET_GET_SD_CARD_CAPACITY")){
                // Capacities are handled as MB. Values above 800 are divided by 1024 and shown
                // with the GB unit, so a total of 15000 shows as 14.65 GB, while 512 stays 512 MB.
                int total = intent.getIntExtra("total_capacity", -1);
                int remain = intent.getIntExtra("remain_capacity", -1);
                int state = intent.getIntExtra("state", -1);
                // The card id is stored whatever the state, so a later format uses the id from
                // this reply.
                iSDcardId = intent.getIntExtra("SDcardID", -1);

                // Only state 1 draws the space figures. Any other state hides the format button
                // and shows a dialog; both its close button and cancelling it finish the screen.
                if(state == 1){
                    String totalcap;
                    if (total > 800) {
                        double ret = (double) total / 1024;
                        totalcap = String.format(Locale.getDefault(), "%.2f%s", ret, getString(R.string.smartcamera_sd_info_space_gb));
                    } else
                        totalcap = String.format(Locale.getDefault(), "%d%s", total, getString(R.string.smartcamera_sd_info_space_mb));

                    String remainCap;
                    if (remain > 800) {
                        double ret = (double) remain / 1024;
                        remainCap = String.format(Locale.getDefault(), "%.2f%s", ret, getString(R.string.smartcamera_sd_info_space_gb));
                    } else
                        remainCap = String.format(Locale.getDefault(), "%d%s", remain, getString(R.string.smartcamera_sd_info_space_mb));
                    mSDspace.setText(String.format(getString(R.string.smartcamera_sd_info_space_free_format), remainCap, totalcap));

                    // Progress is the used share in percent, using integer division: a total of
                    // 15000 with 3000 remaining gives 12000*100/15000 = 80. A zero total shows a
                    // full bar instead of dividing by zero.
                    int value = 100;
                    if(total != 0){
                        value = (total - remain) * 100 / total;
                    }
                    mProgress.setProgress(value);

                }else {
                    mFotmatBtn.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(RecordSettingsActivity.this);
                    builder.setMessage(R.string.smartcamera_record_alert)
                            .setNegativeButton(R.string.common_close, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    finish();
                                }
                            });
                    builder.create().show();
                }
            }
        }
    };

    @Override protected boolean hasModalWindowMode() {
        return true;
    }

    /**
     * Offers three record lengths labelled 1 to 3 minutes and sends the chosen list index, 0 to 2,
     * as the record time; the receiver adds 1 back when it shows the reply.
     */
    public static class AlarmSettings extends DialogFragment {
        public Contact contact;
        @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
            // A fragment recreated by the framework has no contact set, so the contact is taken
            // from the hosting activity, which must be a RecordSettingsActivity for this cast to
            // work.
            if (contact == null) {
                contact = ((RecordSettingsActivity) getActivity()).mContact;
            }
            String unit = getActivity().getString(R.string.smartcamera_record_min);
            String[] minuteVariants = new String[3];
            for (int i = 0; i < minuteVariants.length; i++) {
                minuteVariants[i] = String.format("%d %s", (i + 1), unit);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.smartcamera_record_motion_header)
                    .setItems(minuteVariants,
                            (dialogInterface, which) ->
                                    P2PHandler.getInstance().setRecordTime(contact.contactId, contact.contactPassword, which, Utils.ipToIntValue(contact.ipadressAddress)));
            return builder.create();
        }
    }

    /**
     * Collects a start and an end time from two 24-hour pickers and sends them to the device as a
     * single plan string.
     */
    public static class TimeSettings extends DialogFragment {
        public Contact contact;
        private TimePicker mTimeFrom;
        private TimePicker mTimeTo;

        @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Same fallback as AlarmSettings when the fragment is recreated without a contact.
            if (contact == null) {
                contact = ((RecordSettingsActivity) getActivity()).mContact;
            }
            View timeView = getActivity().getLayoutInflater().inflate(R.layout.time_record_dialog, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(timeView)
                    .setTitle(R.string.smartcamera_record_time_header)
                    .setPositiveButton(getString(R.string.save), (dialog, id) -> {
                        // Zero-padded as HH:MM-HH:MM, so 8:05 to 17:30 becomes "08:05-17:30".
                        String time = String.format( "%02d:%02d-%02d:%02d",
                                mTimeFrom.getCurrentHour(), mTimeFrom.getCurrentMinute(),
                                mTimeTo.getCurrentHour(), mTimeTo.getCurrentMinute());

                        P2PHandler.getInstance().setRecordPlanTime(contact.contactId, contact.contactPassword, time, Utils.ipToIntValue(contact.ipadressAddress));
                    })
                    .setNegativeButton(getString(R.string.common_cancel), null);

            // The pickers are looked up after the builder is configured; this works because the
            // save lambda reads them only when the button is pressed.
            mTimeFrom = (TimePicker) timeView.findViewById(R.id.from);
            mTimeTo = timeView.findViewById(R.id.to);

            // Both pickers use the 24-hour view, so the hours read here run from 0 to 23.
            mTimeFrom.setIs24HourView(true);
            mTimeTo.setIs24HourView(true);
            return builder.create();
        }
    }
}
