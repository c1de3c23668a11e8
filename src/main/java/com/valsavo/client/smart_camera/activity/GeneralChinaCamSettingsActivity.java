/*
 * Shows a camera's general settings screen (clock, time zone, network and a volume bar), and every
 * action uses the contact chosen in onCreate. On each resume it registers mReceiver and asks
 * P2PHandler for the camera's settings. The reply broadcasts are handled only between onResume and
 * onPause. The volume bar stays hidden until a volume report arrives, and each finished drag is
 * sent back through a DelayThread. The two dialog fragments send their changes straight to the
 * camera, and the time zone dialog reports its chosen position through onAction, so timeZoneIndex
 * is the shared state that seeds the next time zone dialog.
 */
package com.valsavo.client.smart_camera.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PHandler;
import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.utils.DelayThread;
import com.valsavo.client.modules.add_device.cam.utils.Utils;
import com.valsavo.client.modules.cameras.yoosee.activity.SimpleCallback;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Activity для отображения и редактирования основных настроек IP камер
 */

public class GeneralChinaCamSettingsActivity extends BaseSettingsActivity implements SimpleCallback<Integer> {
    /**
     * Shared by every instance for the life of the process; TimeSettings takes it modulo 1000 as a
     * request sequence number, so the numbers sent cycle 0, 1, ..., 999, 0.
     */
    static int requestSequence = 0;
    /**
     * A picker position, not a camera value, at which the time zone dialog opens; it stays 12
     * until a RET_GET_TIME_ZONE broadcast or onAction replaces it.
     */
    int timeZoneIndex = 12;
    /**
     * Maps a time zone picker position (an index into R.array.time_zones) to the value sent to or
     * reported by the camera. Its 30 entries hold each of 0 to 29 exactly once, so the reverse
     * lookup in mReceiver finds at most one position: position 8 sends 29, and a reported 25 maps
     * back to position 16.
     */
    public static int[] half_zone_time = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 29, 8, 9, 10, 11, 12, 13, 14, 25, 15, 26, 16, 24, 17, 27, 18, 19, 20, 28, 21, 22, 23};
    private View mTime;
    private View mTimeZone;
    private View mNetwork;
    private SeekBar mSeekBar;
    private Contact mContact;
    TimeZoneSettings timeZoneSettings;

    /**
     * Returns a camera time zone value, not a picker position. It takes the first
     * R.array.time_zones entry that contains the formatter's short zone name and maps that
     * position through half_zone_time, or returns -1 when no entry matches. The GMT calendar only
     * supplies the current instant; the formatter is built without a zone, so the "z" name is that
     * of the device's default zone.
     */
    public static int getCurrentTimezoneIndexForChinaCamera() {
        TimeZone tz = TimeZone.getTimeZone("GMT");
        Calendar cal = Calendar.getInstance(tz, Locale.getDefault());
        String timeZone = new SimpleDateFormat("z", Locale.getDefault()).format(cal.getTime());
        String[] names = ValsavoApplication.getContext().getResources().getStringArray(R.array.time_zones);
        for (int i = 0; i < names.length; i++) {
            // contains rather than equals, so the first entry whose text includes the name wins.
            if (names[i].contains(timeZone)) {
                return half_zone_time[i];
            }
        }
        return -1;
    }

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
        // Neither the extra nor the inherited contact supplied a camera; finishing inside onCreate
        // also skips onStart and onResume, which both read mContact.
        if (mContact == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_general_china_cam_settings);
        initDefaultToolbar(R.string.smartcamera_setting_new_main);
        initComponents();
    }

    /**
     * Метод для получения ссылок на UI элементы, определения обработчиков
     */
    private void initComponents() {
        mTime = findViewById(R.id.time);
        mTimeZone = findViewById(R.id.time_zone);
        mNetwork = findViewById(R.id.network);
        mSeekBar = findViewById(R.id.seek_bar);
        mTime.setOnClickListener(mClickListener);
        mTimeZone.setOnClickListener(mClickListener);
        mNetwork.setOnClickListener(mClickListener);
        // Hidden at start so no volume can be dragged and sent before the camera has reported the
        // current one.
        mSeekBar.setVisibility(View.GONE);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // The bar is disabled while the new volume is pending. It is enabled again when a
                // later volume report arrives or when the set fails.
                mSeekBar.setEnabled(false);
                switchVideoVolume(progress);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A contact set on the inherited field after creation replaces the one chosen in onCreate;
        // a null inherited contact keeps the current one.
        if (contact != null) mContact = contact;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered before the settings request so that replies arriving as these
        // broadcasts are caught; onPause unregisters it, so anything broadcast while paused is not
        // handled.
        regFilter();
        P2PHandler.getInstance().getNpcSettings(mContact.contactId,
                mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
    }

    public void regFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS");
        filter.addAction("com.valsavo.client.RET_GET_TIME_ZONE");
        filter.addAction("com.valsavo.client.RET_SET_VIDEO_VOLUME");
        filter.addAction("com.valsavo.client.RET_GET_VIDEO_VOLUME");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with regFilter in onResume, so each resume adds exactly one registration and it is
        // removed before the next.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any result other than 9997, including the -1 default for a missing extra, counts as
            // failure: an error toast is shown and the screen closes.
            if (intent.getAction().equals("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS")) {
                int result = intent.getIntExtra("result", -1);
                if (result != 9997) {
                    Toast.makeText(GeneralChinaCamSettingsActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_VIDEO_VOLUME")) {
                int result = intent.getIntExtra("value", 0);
                // The reported value comes straight from the camera. This is the only place the
                // bar becomes visible.
                mSeekBar.setProgress(result);
                mSeekBar.setEnabled(true);
                mSeekBar.setVisibility(View.VISIBLE);
            } else if (intent.getAction().equals("com.valsavo.client.RET_SET_VIDEO_VOLUME")) {
                int result = intent.getIntExtra("result", -1);
                // Result 0 leaves the bar disabled and requests the settings again. Any other
                // result re-enables the bar at once, still at the position the user dragged to.
                if (result == 0) {
                    Toast.makeText(GeneralChinaCamSettingsActivity.this, R.string.modify_success, Toast.LENGTH_SHORT).show();
                    P2PHandler.getInstance().getNpcSettings(mContact.contactId,
                            mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                } else {
                    Toast.makeText(GeneralChinaCamSettingsActivity.this, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                    mSeekBar.setEnabled(true);
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_TIME_ZONE")) {
                int state = intent.getIntExtra("state", -1);
                // Reverse lookup from camera value to picker position. A value found nowhere, such
                // as the -1 default for a missing extra, leaves timeZoneIndex unchanged; a
                // reported state of 25 sets it to 16.
                for (int i = 0; i < half_zone_time.length; i++) {
                    if (half_zone_time[i] == state) {
                        timeZoneIndex = i;
                        break;
                    }
                }

            }
        }
    };

    /**
     * The set call is wrapped in a DelayThread and started, so this method returns before any
     * answer; the outcome is handled by the RET_SET_VIDEO_VOLUME branch of mReceiver.
     */
    private void switchVideoVolume(int volume) {
        Thread thread = new DelayThread(0, () -> {
            P2PHandler.getInstance().setVideoVolume(mContact.contactId, mContact.contactPassword,
                    volume, Utils.ipToIntValue(mContact.ipadressAddress));
        });
        thread.start();
    }

    /**
     * TimeZoneSettings calls this with the picker position just saved, so reopening the dialog
     * starts at that choice even before the camera reports its zone again.
     */
    @Override
    public void onAction(Integer result) {
        timeZoneIndex = result;
    }

    /**
     * Диалоговое окошко для выбора времени камеры
     */
    public static class TimeSettings extends DialogFragment {
        /**
         * Set by the click listener before show. A fragment re-created by the framework has it
         * null, and the save handler then falls back to the host activity's mContact.
         */
        public Contact contact;
        private DatePicker mDatePicker;
        private TimePicker mTimePicker;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

            LayoutInflater inflater = getActivity().getLayoutInflater();
            View bodyView = inflater.inflate(R.layout.time_settings_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(bodyView).setTitle(R.string.time_settings)
                    .setPositiveButton(getString(R.string.save),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    // DatePicker months are zero-based, hence the +1.
                                    int year = mDatePicker.getYear() - 2000;
                                    int month = mDatePicker.getMonth() + 1;
                                    int day = mDatePicker.getDayOfMonth();
                                    int hour = mTimePicker.getCurrentHour();
                                    int min = mTimePicker.getCurrentMinute();
                                    // Packed date/time: year-2000, month, day, hour, minute
                                    int param = year << 24 | month << 18 | day << 12 | hour << 6 | min;
                                    Contact target = contact != null ? contact
                                            : ((GeneralChinaCamSettingsActivity) getActivity()).mContact;
                                    // contactId and contactPassword must parse as decimal ints, or
                                    // parseInt throws NumberFormatException. The sequence number
                                    // comes from the shared static counter.
                                    MediaPlayer.iSetNPCDateTime(Integer.parseInt(target.contactId),
                                            Integer.parseInt(target.contactPassword), requestSequence++ % 1000, param, 0);
                                }
                            }).setNegativeButton(getString(R.string.common_cancel), null);
            mDatePicker = (DatePicker) bodyView.findViewById(R.id.datePicker);
            mTimePicker = (TimePicker) bodyView.findViewById(R.id.timePicker);
            // The picker shows 24-hour time and starts on the device's current hour.
            mTimePicker.setIs24HourView(true);
            mTimePicker.setCurrentHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
            return builder.create();
        }
    }

    /**
     * Диалоговое окошко для выбора таймзоны
     */
    public static class TimeZoneSettings extends DialogFragment {
        public Contact contact;
        /**
         * The picker position to preselect, copied from the activity's timeZoneIndex before show.
         */
        public int index;
        private NumberPicker mNumberPicker;
        private String[] timeZones;
        /**
         * The host activity, cast in onAttach; it receives the saved picker position.
         */
        private SimpleCallback<Integer> mListener;

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            try {
                // The host must implement SimpleCallback; any other host fails here with a
                // ClassCastException before the dialog is built.
                mListener = (SimpleCallback<Integer>) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnCompleteListener");
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View bodyView = inflater.inflate(R.layout.time_zone_settings_dialog, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(bodyView).setTitle(R.string.settings_timezone_title)
                    .setPositiveButton(getString(R.string.save),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    Contact target = contact != null ? contact
                                            : ((GeneralChinaCamSettingsActivity) getActivity()).mContact;
                                    // The camera gets the table value for the chosen position
                                    // while the callback gets the raw position: position 8 sends
                                    // 29 but reports 8 to onAction.
                                    P2PHandler.getInstance().setTimeZone(target.contactId, target.contactPassword,
                                            half_zone_time[mNumberPicker.getValue()],
                                            Utils.ipToIntValue(target.ipadressAddress));
                                    mListener.onAction(mNumberPicker.getValue());
                                }
                            }).setNegativeButton(getString(R.string.common_cancel), null);
            mNumberPicker = (NumberPicker) bodyView.findViewById(R.id.time_zone);
            timeZones = getResources().getStringArray(R.array.time_zones);
            mNumberPicker.setMinValue(0);
            // Positions run from 0 to the array length minus one and index half_zone_time on save,
            // so R.array.time_zones must hold no more entries than that table's 30.
            mNumberPicker.setMaxValue(timeZones.length - 1);
            mNumberPicker.setDisplayedValues(timeZones);
            mNumberPicker.setValue(index);
            // Blocking descendant focus keeps the picker's text field from taking focus, so the
            // zone is chosen by scrolling rather than typing.
            mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            return builder.create();
        }
    }

    /**
     * OnClickListener для кнопок в настройках
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.time:
                    TimeSettings timeSettings = new TimeSettings();
                    timeSettings.contact = mContact;
                    timeSettings.show(getFragmentManager(), "time");
                    break;
                case R.id.time_zone:
                    // Kept in a field, unlike the time dialog; its index is the value
                    // timeZoneIndex holds at the moment of the click.
                    timeZoneSettings = new TimeZoneSettings();
                    timeZoneSettings.contact = mContact;
                    timeZoneSettings.index = timeZoneIndex;
                    timeZoneSettings.show(getFragmentManager(), "time zone");
                    break;
                case R.id.network:
                    // The contact reaches NetControlActivity through its companion object before
                    // the start, not through the intent.
                    NetControlActivity.Companion.setContact(mContact);
                    startActivity(new Intent(GeneralChinaCamSettingsActivity.this, NetControlActivity.class));
                    break;
            }
        }
    };


}
