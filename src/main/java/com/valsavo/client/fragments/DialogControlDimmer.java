/*
 * Shows a full-screen dialog for one dimmer, identified by the id argument. It shows the name,
 * room and image, an on/off switch, a brightness seek bar and buttons that step by 10.
 * initFromDevice reads the dimmer from the ValsavoManager project and rebinds the views. It runs
 * in onStart and again each time a local broadcast reports a property update for this id, and that
 * receiver exists only from onStart to onStop. limitValue and canSetProgress stop device updates
 * from moving the bar while the user drags or while a sent value is still pending.
 */
package com.valsavo.client.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.Dimmer;
import com.valsavo.client.repositories.ThemeRepository;

public class DialogControlDimmer extends DialogFragment {

    private static final String DEVICE_ID = "id";

    private String mID = null;

    private TextView mTitle;
    private TextView mRoomName;

    private SwitchCompat mSwitch;

    private ImageView mDeviceView;

    private SeekBar mSeekBar;

    private TextView mOpenLevel;

    private TextView mSectionManagement;


    private ImageButton mLeftButton;
    private ImageButton mRightButton;

    /**
     * Brightness at which the user last released the bar; -1 until the first release.
     */
    private int limitValue = -1;
    /**
     * While false, device updates do not move the bar or its percentage text.
     */
    private boolean canSetProgress = true;

    public static DialogControlDimmer newInstance(String id) {
        DialogControlDimmer fragment = new DialogControlDimmer();

        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_ID, id);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id argument is required; without it creation fails at once.
        mID = getArguments() != null && getArguments().containsKey(DEVICE_ID) ? getArguments().getString(DEVICE_ID) : null;
        if (mID == null) {
            throw new RuntimeException(toString() + " must contains argument " + DEVICE_ID);
        }
        setStyle(STYLE_NORMAL, ThemeRepository.INSTANCE.getTheme(false));
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must be requested before the dialog gets its content, which is why it is done here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_dimmer, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> dismiss());
        mTitle = toolbar.findViewById(R.id.toolbar_title);
        mSwitch = view.findViewById(R.id.switch_light);
        mRoomName = view.findViewById(R.id.room_name);
        mDeviceView = view.findViewById(R.id.deviceImage);
        mSectionManagement = view.findViewById(R.id.managementTitle);
        mOpenLevel = view.findViewById(R.id.openLevel);
        mSeekBar = view.findViewById(R.id.seekBar);
        mLeftButton = view.findViewById(R.id.leftButton);
        mRightButton = view.findViewById(R.id.rightButton);

    }

    /**
     * Runs again on every update broadcast, so each listener is removed before its value is set,
     * so that setting a value does not send a command back to the device.
     */
    private void initFromDevice() {
        final Dimmer dimmer = (Dimmer) ValsavoManager.getInstance().getProject().getDeviceFromID(mID);
        if (dimmer != null) {
            mTitle.setText(dimmer.getDeviceName());
            // Shows the active or inactive image according to the on/off status.
            mDeviceView.setImageResource(dimmer.isStatus() ? dimmer.getDeviceView().getResActive() : dimmer.getDeviceView().getResNoActive());
            mRoomName.setText(dimmer.getRoom().getTrueName(getActivity()));

            mSectionManagement.setText(getString(R.string.edit_device_brightness));

            mSwitch.setVisibility(View.VISIBLE);
            mSwitch.setOnCheckedChangeListener(null);
            mSwitch.setChecked(dimmer.isStatus());
            mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                dimmer.setStatus(isChecked);
                dimmer.sendStatusProperty();
            });

            // Turns bar syncing back on once the device reports the value the user released at and
            // has no update pending; for example, released at 60, syncing resumes when the dimmer
            // reports 60.
            if (limitValue == dimmer.getBrightness() && !dimmer.isPropertyUpdated()) {
                canSetProgress = true;
            }

            if (canSetProgress) {
                mSeekBar.setOnSeekBarChangeListener(null);
                mOpenLevel.setText(dimmer.getBrightness() + "%");
                mSeekBar.setProgress(dimmer.getBrightness());
            }

            mLeftButton.setOnClickListener(v -> dimmer.addBrightness(-10));

            mRightButton.setOnClickListener(v -> dimmer.addBrightness(10));


            // Installed on every rebind and replaces the previous listener, so it always refers to
            // the current dimmer object.
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mOpenLevel.setText(progress + "%");
                    if (fromUser) {
                        // While dragging, a value is sent only once it is at least 10 from the
                        // last brightness set; from 40, dragging to 45 sends nothing and 50 sends
                        // 50.
                        if (dimmer.getBrightness() == progress) {
                            return;
                        }
                        if (Math.abs(dimmer.getBrightness() - progress) < 10) {
                            return;
                        }
                        dimmer.setBrightness(progress);
                        dimmer.sendBrightnessProperty();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Stops device updates from fighting the user's drag.
                    canSetProgress = false;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int progress = seekBar.getProgress();
                    // This stays false after release and is reset by the check in initFromDevice,
                    // or here when nothing is sent and the device is not updating.
                    canSetProgress = false;
                    // Kept for the check in initFromDevice that turns syncing back on.
                    limitValue = progress;
                    // When the release point equals the brightness already set, for example one
                    // sent during the drag, nothing is sent again.
                    if (progress == dimmer.getBrightness()) {
                        canSetProgress = !dimmer.isPropertyUpdated();
                        return;
                    }
                    dimmer.setBrightness(progress);
                    dimmer.sendBrightnessProperty();
                }
            });

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so it is sized to fill the screen here.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        // Fills the views before listening, so they show the current device state even if no
        // update arrives.
        initFromDevice();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPropertyUpdateReceiver, new IntentFilter("com.valsavo.client.action.PREPERTY_UPDATE"));
    }

    private BroadcastReceiver mPropertyUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only updates for this dialog's device id rebind the views.
            if (intent.getAction().equals("com.valsavo.client.action.PREPERTY_UPDATE")) {
                String deviceIdentify = intent.getStringExtra("com.valsavo.client.extra.DEVICE_ID");
                if (mID.equals(deviceIdentify)) {
                    initFromDevice();
                }
            }
        }
    };

    @Override
    public void onStop() {
        // Pairs with the registration in onStart, so no update reaches the views while the dialog
        // is stopped.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPropertyUpdateReceiver);
        super.onStop();
    }

}
