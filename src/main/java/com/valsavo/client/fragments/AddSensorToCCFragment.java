/*
 * Runs the pairing screen for a sensor. It picks a layout by device family, shows and places
 * pulsing hint animations for the device types the interactor flags, and keeps a six-value state
 * that sets the note text and the two buttons. The host activity must implement
 * ButtonClickListener, and button taps are forwarded to it. The host moves the screen forward
 * through the public setState methods. The last state is saved in onSaveInstanceState and restored
 * through loadState in onViewCreated. For the RF_SENSOR_CHOCOLATE family no buttons are wired, and
 * the state methods change only the note text.
 */
package com.valsavo.client.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.activities.FaqActivity;
import com.valsavo.client.device.DeviceTypeFamily;
import com.valsavo.client.interactors.AddDeviceInteractor;
import com.valsavo.client.ui.animations.MoveAnimation;
import com.valsavo.client.ui.animations.PulsingLayout;
import com.valsavo.client.utils.DeviceConstants;

import kotlin.Pair;

public class AddSensorToCCFragment extends Fragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String FAMILY_KEY = "familyKey";
    private static final String HELP_KEY = "helpKey";
    private static final String TYPE_KEY = "typeKey";

    /**
     * Tags put on tvMainBtn by the state methods; the click listener reads the tag to choose
     * between the QR scan and the repeat action.
     */
    private static final String QR_TAG = "qr";
    private static final String REPEAT_TAG = "repeat";

    /**
     * Bundle key for currentState across recreation.
     */
    private static final String SAVE_STATE = "save_state";

    private TextView tvDecouple;
    private TextView tvMainBtn;
    private TextView tvNote;

    private PulsingLayout animatedLayout;
    private PulsingLayout animatedLayout2;

    private String help;

    private ButtonClickListener listener;

    private DeviceTypeFamily family;
    private String deviceType;
    private AddDeviceInteractor addDeviceInteractor = new AddDeviceInteractor();

    /**
     * State codes; loadState maps each one back to its setter. They are written into saved state,
     * so a code and its meaning must stay paired.
     */
    private final int STATE_INIT = 0;
    private final int STATE_SEARCH = 1;
    private final int STATE_SEARCH_DONE = 2;
    private final int STATE_SEARCH_FAIL = 3;
    private final int STATE_ADD_MODE_FAIL = 4;
    private final int STATE_INTERVIEW_FAIL = 5;

    /**
     * Each setState method overwrites this first, so it always holds the last state applied, and
     * that is what onSaveInstanceState stores.
     */
    private int currentState = STATE_INIT;

    /**
     * Values go into the arguments bundle because the framework keeps it when it recreates the
     * fragment, so help, family and type survive recreation.
     */
    public static AddSensorToCCFragment newInstance(String help, DeviceTypeFamily family, String deviceType) {
        Bundle args = new Bundle();
        args.putString(HELP_KEY, help);
        args.putSerializable(FAMILY_KEY, family);
        args.putString(TYPE_KEY, deviceType);

        AddSensorToCCFragment fragment = new AddSensorToCCFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement ButtonClickListener,
        // so any host of this fragment must implement it.
        listener = (ButtonClickListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setTitle(getString(R.string.CONNECTING));
        // Creation through newInstance is required, because family is used without a null check
        // from onCreateView on.
        if (getArguments() != null) {
            help = getArguments().getString(HELP_KEY);
            family = (DeviceTypeFamily) getArguments().getSerializable(FAMILY_KEY);
            deviceType = getArguments().getString(TYPE_KEY);
        }
        // Needed for onCreateOptionsMenu to be called and add the help item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Item id 0 is the one onOptionsItemSelected matches to open the help screen.
        menu.add(0, 0, 0, R.string.menu_settings_help)
                .setIcon(R.drawable.help)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        super.onOptionsItemSelected(item);
        // Returns true only for the help item, so other items still reach other handlers.
        if (item.getItemId() == 0) {
            Intent intent = FaqActivity.createIntent(getContext(), help);
            startActivity(intent);
            return true;
        }
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The RF_SENSOR_CHOCOLATE family gets its own layout; both layouts must hold every id that
        // onViewCreated looks up.
        if (family.isInFamily(DeviceTypeFamily.RF_SENSOR_CHOCOLATE)) {
            return inflater.inflate(R.layout.add_sensor_chocolate_device_layout, container, false);
        }

        return inflater.inflate(R.layout.add_sensor_device_layout, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tvNote = view.findViewById(R.id.tv_note_text);
        tvMainBtn = view.findViewById(R.id.tv_main_btn);
        tvDecouple = view.findViewById(R.id.tv_decouple);

        ImageView deviceImage = view.findViewById(R.id.deviceImage);

        ImageView animatedIcon = view.findViewById(R.id.animatedIcon);
        animatedLayout = view.findViewById(R.id.animated_layout);
        animatedLayout2 = view.findViewById(R.id.animated_layout2);

        ConstraintLayout constraintLayout = view.findViewById(R.id.constraintLayout);

        // The help key also chooses the device image through DeviceConstants.
        deviceImage.setImageResource(DeviceConstants.getDeviceAddImage(help));

        if (showPulsing()) {
            animatedLayout.setVisibility(View.VISIBLE);
            animatedIcon.setImageResource(addDeviceInteractor.getClickBtnDrawableRes(deviceType));

            // First is the horizontal bias and second the vertical bias, each from 0 to 1 across
            // the constraints; for example (0.5, 0.5) centres the pulse over the device.
            Pair<Float, Float> centerPairs = addDeviceInteractor.getPulsingBias(deviceType);
            // Cloning copies the layout's current constraints, so applyTo changes only the two
            // biases of animated_layout.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.setHorizontalBias(R.id.animated_layout, centerPairs.getFirst());
            constraintSet.setVerticalBias(R.id.animated_layout, centerPairs.getSecond());
            constraintSet.applyTo(constraintLayout);

            // The RF_SENSOR_CHOCOLATE family adds a moving arm animation sized by the display
            // metrics.
            if (family.isInFamily(DeviceTypeFamily.RF_SENSOR_CHOCOLATE)) {
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                new MoveAnimation(view.findViewById(R.id.armIcon), animatedIcon, metrics).startAnimation(null);
            }
        }

        if (showMultiPulsing()) {
            ImageView animatedIcon2 = view.findViewById(R.id.animatedIcon2);
            animatedLayout2.setVisibility(View.VISIBLE);
            animatedIcon2.setImageResource(addDeviceInteractor.getClickBtnDrawableRes(deviceType));

            final Pair<Float, Float> centerPairsSecond = addDeviceInteractor.getPulsingBiasSecond(deviceType);
            // Cloned after the first set was applied, so the first pulse's biases are kept while
            // the second one is placed.
            ConstraintSet constraintSet2 = new ConstraintSet();
            constraintSet2.clone(constraintLayout);
            constraintSet2.setHorizontalBias(R.id.animated_layout2, centerPairsSecond.getFirst());
            constraintSet2.setVerticalBias(R.id.animated_layout2, centerPairsSecond.getSecond());
            constraintSet2.applyTo(constraintLayout);
        }

        // Skipped for RF_SENSOR_CHOCOLATE, matching the state setters, which return before
        // touching the buttons.
        if (!family.isInFamily(DeviceTypeFamily.RF_SENSOR_CHOCOLATE)) {
            tvDecouple.setOnClickListener(v -> listener.onUnbindClick());

            tvMainBtn.setOnClickListener(v -> {
                // QR_TAG is set by the init and search states and REPEAT_TAG by the three fail
                // states.
                if (QR_TAG.equals(v.getTag())) {
                    listener.onScanQrClick();
                } else {
                    listener.onRepeatClick();
                }
            });
        }

        // Without saved state the field keeps its value, which is STATE_INIT on a new instance or
        // the last state if only the view is recreated.
        if (savedInstanceState != null) {
            currentState = savedInstanceState.getInt(SAVE_STATE);
        }
        // Must run after the views are found, because every setter writes to them.
        loadState(currentState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Animations run only between onStart and onStop, so they stop while the screen is not
        // visible.
        if (showPulsing()) {
            animatedLayout.startAnimation();
        }

        if (showMultiPulsing()) {
            animatedLayout2.startAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (showPulsing()) {
            animatedLayout.stopAnimation();
        }

        if (showMultiPulsing()) {
            animatedLayout2.stopAnimation();
        }
    }

    private boolean showPulsing() {
        return addDeviceInteractor.isPulsingAdding(deviceType);
    }

    private boolean showMultiPulsing() {
        return addDeviceInteractor.isPulsingAddingMulti(deviceType);
    }

    /**
     * A value that matches no case leaves the views as inflated.
     */
    private void loadState(int savedState) {
        switch (savedState) {
            case STATE_INIT:
                setStateInit();
                break;
            case STATE_SEARCH:
                setStateSearch();
                break;
            case STATE_SEARCH_DONE:
                setStateSearchDone();
                break;
            case STATE_SEARCH_FAIL:
                setStateSearchFail();
                break;
            case STATE_ADD_MODE_FAIL:
                setStateAddModeFail();
                break;
            case STATE_INTERVIEW_FAIL:
                setStateInterviewFail();
        }
    }

    @SuppressLint("SetTextI18n")
    public void setStateInit() {
        currentState = STATE_INIT;
        tvNote.setText(DeviceConstants.getDeviceAddAction(help));

        if (family.isInFamily(DeviceTypeFamily.RF_SENSOR_CHOCOLATE)) {
            return;
        }

        tvMainBtn.setText(R.string.or_qr);
        tvMainBtn.setTag(QR_TAG);
        tvMainBtn.setVisibility(View.VISIBLE);

        tvDecouple.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void setStateSearch() {
        // Same screen as the init state; only the recorded state differs.
        currentState = STATE_SEARCH;
        tvNote.setText(DeviceConstants.getDeviceAddAction(help));

        if (family.isInFamily(DeviceTypeFamily.RF_SENSOR_CHOCOLATE)) {
            return;
        }

        tvMainBtn.setText(R.string.or_qr);
        tvMainBtn.setTag(QR_TAG);
        tvMainBtn.setVisibility(View.VISIBLE);

        tvDecouple.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void setStateSearchDone() {
        currentState = STATE_SEARCH_DONE;
        tvNote.setText(R.string.add_device_found_text);

        if (family.isInFamily(DeviceTypeFamily.RF_SENSOR_CHOCOLATE)) {
            return;
        }

        // Once the device is found neither button is shown.
        tvMainBtn.setVisibility(View.GONE);
        tvDecouple.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void setStateSearchFail() {
        currentState = STATE_SEARCH_FAIL;
        tvNote.setText(R.string.add_untie_fail);

        if (family.isInFamily(DeviceTypeFamily.RF_SENSOR_CHOCOLATE)) {
            return;
        }

        tvMainBtn.setText(R.string.repeat);
        tvMainBtn.setTag(REPEAT_TAG);
        tvMainBtn.setVisibility(View.VISIBLE);
        // The search failure is the only state that shows the unbind action.
        tvDecouple.setVisibility(View.VISIBLE);
    }

    @SuppressLint("SetTextI18n")
    public void setStateAddModeFail() {
        currentState = STATE_ADD_MODE_FAIL;
        tvNote.setText(R.string.add_tsu_fail);

        if (family.isInFamily(DeviceTypeFamily.RF_SENSOR_CHOCOLATE)) {
            return;
        }

        tvMainBtn.setText(R.string.repeat);
        tvMainBtn.setTag(REPEAT_TAG);
        tvMainBtn.setVisibility(View.VISIBLE);

        tvDecouple.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    public void setStateInterviewFail() {
        currentState = STATE_INTERVIEW_FAIL;
        tvNote.setText(R.string.add_new_device_failed);

        if (family.isInFamily(DeviceTypeFamily.RF_SENSOR_CHOCOLATE)) {
            return;
        }

        tvMainBtn.setText(R.string.repeat);
        tvMainBtn.setTag(REPEAT_TAG);
        tvMainBtn.setVisibility(View.VISIBLE);

        tvDecouple.setVisibility(View.GONE);
    }

    /**
     * Contract the host activity must implement; onAttach casts the context to it.
     */
    public interface ButtonClickListener {
        void onUnbindClick();

        void onRepeatClick();

        void onScanQrClick();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onViewCreated, which calls loadState with it.
        outState.putInt(SAVE_STATE, currentState);
    }

}
