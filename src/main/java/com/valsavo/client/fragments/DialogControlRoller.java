/*
 * Shows a control dialog for one roller device (gate, blind or drape), letting the user drag an
 * open level or press up, pause or down, and redraws from the project's device state each time a
 * property update for that device is broadcast. The device ID arrives as a fragment argument and
 * is checked in onCreate. onStart sizes the window, runs initFromDevice and registers the
 * receiver, which calls initFromDevice again for matching IDs until onStop unregisters it.
 * mCanSetProgress and mLimitValue carry state between those calls so the seek bar does not jump
 * back while the device is still moving toward a level the user chose.
 */
package com.valsavo.client.fragments;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.devices.Roller;
import com.valsavo.client.repositories.ThemeRepository;

public class DialogControlRoller extends DialogFragment {
    /**
     * Device ID from the arguments; onCreate guarantees it is non-null, which the receiver relies
     * on when it calls mID.equals.
     */
    private String mID;
    /**
     * Last level sent from the seek bar, or -1 when the user has not dragged it yet; compared with
     * incoming levels to decide when the bar may follow the device again.
     */
    private int mLimitValue = -1;
    /**
     * False from the moment the user releases the seek bar until the device reports the level that
     * was sent.
     */
    private boolean mCanSetProgress = true;

    /* UI */
    private TextView mTitle;
    private TextView mRoomName;
    private ImageView mDeviceView;
    private TextView mSectionManagement;
    private TextView mOpenLevel;
    private SeekBar mSeekBar;
    private Button mUp;
    private Button mPause;
    private Button mDown;

    public static String DEVICE_ID = "id";

    /**
     * Builds the dialog with the device ID in its arguments, which is the only way onCreate
     * accepts it.
     */
    public static DialogControlRoller newInstance(String id){
        DialogControlRoller dialogControlFragment = new DialogControlRoller();
        Bundle args = new Bundle();
        args.putString(DEVICE_ID, id);
        dialogControlFragment.setArguments(args);

        return dialogControlFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        mID = getArguments() != null && getArguments().containsKey(DEVICE_ID) ? getArguments().getString(DEVICE_ID) : null;

        // A missing ID fails at creation rather than later when the device is looked up or a
        // broadcast arrives.
        if (mID == null){
            throw new RuntimeException(this.toString() + " must contains argument " + DEVICE_ID);
        }

        setStyle(STYLE_NORMAL, ThemeRepository.INSTANCE.getTheme(false));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, so it is done
        // right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /* UI */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_roller, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        // The toolbar's back icon closes the dialog.
        toolbar.setNavigationOnClickListener(v -> {
            dismiss();
        });

        mTitle = toolbar.findViewById(R.id.title);
        mRoomName = view.findViewById(R.id.room_name);
        mDeviceView = view.findViewById(R.id.deviceImage);
        mSectionManagement = view.findViewById(R.id.managementTitle);
        mOpenLevel = view.findViewById(R.id.openLevel);
        mSeekBar = view.findViewById(R.id.seekBar);
        mUp = view.findViewById(R.id.up);
        mPause = view.findViewById(R.id.pause);
        mDown = view.findViewById(R.id.down);
    }

    /**
     * Rebuilds every label, icon and listener from the current project copy of the device; it runs
     * once in onStart and again on every matching property broadcast, so the listeners always
     * capture the latest roller object.
     */
    private void initFromDevice(){
        // The device is cast to Roller; when the project has no device for mID the else branch
        // logs and closes the dialog.
        Roller roller = (Roller) ValsavoManager.getInstance().getProject().getDeviceFromID(mID);

        if (roller != null){
            mTitle.setText(roller.getDeviceName());
            // Icon
            if (roller.isStatus()){
                mDeviceView.setImageResource(roller.getDeviceView().getResActive());
            } else{
                mDeviceView.setImageResource(roller.getDeviceView().getResNoActive());
            }

            mRoomName.setText(roller.getRoom().getTrueName(getActivity()));

            // The gate text is the default, and the switch below replaces it for blinds and
            // drapes.
            mSectionManagement.setText(getString(R.string.roller_description_gate));

            switch (roller.getDeviceView()){
                case GATE:
                    mSectionManagement.setText(getString(R.string.roller_description_gate));
                    break;
                case BLIND:
                    mSectionManagement.setText(getString(R.string.roller_description_blinds));
                    break;
                case DRAPE:
                    mSectionManagement.setText(getString(R.string.roller_description_drapes));
                    break;

            }

            int openLevelLimit = 100;
            // Clamps the reported level to 0..100, e.g. 120 shows as 100% and -5 as 0%.
            int openLevel = Math.max(0, Math.min(openLevelLimit, roller.getOpenLevel()));

            Log.d("ru.valsavo.android.java", "OPEN LVL: "+openLevel);

            mOpenLevel.setText(openLevel + "%");
            // Once the device reports exactly the level the user sent (or nothing was ever sent),
            // the bar is allowed to follow the device again; e.g. after a drag to 50, reports of
            // 30 and 40 leave the bar at 50 and a report of 50 unlocks it.
            if (mLimitValue == -1 || mLimitValue == openLevel){
                mCanSetProgress = true;
            }

            if (mCanSetProgress){
                // The previous listener is detached before the programmatic update, and a fresh
                // one is attached just below on every call.
                mSeekBar.setOnSeekBarChangeListener(null);
                mSeekBar.setProgress(openLevel);
            }

            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progressInt, boolean fromUser) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    int progressInt = seekBar.getProgress();
                    // Round down to a step of 10
                    progressInt = progressInt / 10 * 10;

                    // Locks the bar to the user's value until a broadcast confirms it, so
                    // intermediate levels do not move the thumb back.
                    mCanSetProgress = false;
                    mLimitValue = progressInt;

                    // Nothing is sent when the rounded value already equals the stored level; the
                    // lock set above is released by the next update reporting that same level.
                    if (progressInt == roller.getOpenLevel()) return;

                    // Send the new level while keeping the stored one
                    int originalOpenLevel = roller.getOpenLevel();
                    // The level is set only long enough to send it, then restored, so the stored
                    // level changes only when the device reports back through a broadcast.
                    roller.setOpenLevel(progressInt);
                    roller.sendOpenLevelProperty();
                    roller.setOpenLevel(originalOpenLevel);

                }
            });

            // One listener serves all three buttons and sends a move only when it differs from the
            // current one, updating the local state and button look before the command goes out.
            View.OnClickListener clickListener = v -> {
                switch (v.getId()) {
                    case R.id.up:
                    {
                        if (roller.getRollerMove() != Roller.RollerMove.Up){
                            roller.setRollerMove(Roller.RollerMove.Up);
                            setMove(Roller.RollerMove.Up);
                            roller.sendRollerMove();
                        }
                    }
                    break;
                    case R.id.down :
                    {
                        if (roller.getRollerMove() != Roller.RollerMove.Down){
                            roller.setRollerMove(Roller.RollerMove.Down);
                            setMove(Roller.RollerMove.Down);
                            roller.sendRollerMove();
                        }
                    }
                    break;
                    case R.id.pause :
                    {
                        if (roller.getRollerMove() != Roller.RollerMove.Pause){
                            roller.setRollerMove(Roller.RollerMove.Pause);
                            setMove(Roller.RollerMove.Pause);
                            roller.sendRollerMove();
                        }
                    }
                    break;
                    default:
                        break;
                }
            };

            mUp.setOnClickListener(clickListener);
            mPause.setOnClickListener(clickListener);
            mDown.setOnClickListener(clickListener);

            // Shows the device's current movement on the buttons each time the dialog is rebuilt.
            setMove(roller.getRollerMove());

        }else{
            Log.e("ru.valsavo.android.java", "Device with ID "+mID+" not exist");
            // Closes the dialog when its device no longer exists in the project.
            dismiss();
        }
    }

    /**
     * Only up and down have pressed backgrounds; pause returns both to their normal state.
     */
    private void setMove(Roller.RollerMove move){
        switch (move){
            case Up: {
                mUp.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.roller_up_pressed));
                mDown.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.roller_down));
                }
                break;
            case Down: {
                mUp.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.roller_up));
                mDown.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.roller_down_pressed));
                }
                break;
            case Pause: {
                mDown.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.roller_down));
                mUp.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.roller_up));
                }
                break;
        }

    }

    /**
     * On device property update
     */
    private BroadcastReceiver mPropertyUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The filter registered in onStart already limits this action; the check keeps the
            // receiver tied to that one action name.
            if (action.equals("com.valsavo.client.action.PREPERTY_UPDATE")){
                String id = intent.getStringExtra("com.valsavo.client.extra.DEVICE_ID");

                // Broadcasts for other devices are ignored; a match redraws the whole dialog.
                if (mID.equals(id)){
                    initFromDevice();
                }
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog window fill the screen in both directions each time it starts.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);

        // The UI is filled before the receiver is registered, and the receiver stays registered
        // only from onStart to onStop.
        initFromDevice();
        // Register receiver for device property updates
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPropertyUpdateReceiver, new IntentFilter("com.valsavo.client.action.PREPERTY_UPDATE"));
    }

    @Override
    public void onStop() {
        // Unregister broadcast receiver
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPropertyUpdateReceiver);

        super.onStop();
    }
}
