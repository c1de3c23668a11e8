/*
 * Shows and edits the state of one RGB Wi-Fi lamp or a group of them: power, the red, green, blue
 * and white channels, brightness and named scenarios. Device state arrives through statesListener
 * from a lamp or group state interactor. It is copied into the red…brightness fields, which drive
 * the picker, the brightness bar, the background and five quick slots, with view work posted to
 * the UI thread. User input is not sent directly. It writes the post_* fields, and
 * DebounceRequestRunnable, a background loop started in onStart and stopped in onStop, polls them
 * every 100 ms and sends only what changed. lock_color and lock_brightness keep incoming state
 * from overwriting a colour or brightness the user is still dragging.
 */
package com.valsavo.client.wifiDevices.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;

import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavoWithTransition;
import com.valsavo.client.base.DeviceActivityMenu;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.interactors.wifi.ILampStateListener;
import com.valsavo.client.interactors.wifi.IWifiLampCommandsSender;
import com.valsavo.client.interactors.wifi.WifiDeviceStateInteractor;
import com.valsavo.client.interactors.wifi.WifiGroupStateInteractor;
import com.valsavo.client.interactors.wifi.WifiLampStateInteractor;
import com.valsavo.client.repositories.GroupmentRepository;
import com.valsavo.client.repositories.ThemeRepository;
import com.valsavo.client.room.entities.GroupmentEntity;
import com.valsavo.client.ui.custom.ColorChooser;
import com.valsavo.client.ui.custom.ColorKeeper;
import com.valsavo.client.ui.custom.LampColorPicker;
import com.valsavo.client.ui.custom.TitDrawable;
import com.valsavo.client.ui.custom.UtilsForColoring;
import com.valsavo.client.modules.settings.device.group.GroupmentSettingsActivity;
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity;
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice;
import com.valsavo.client.wifiDevices.localModels.devices.WifiLamp;
import com.valsavo.client.wifiDevices.localModels.devices.WifiLightBand;
import com.valsavo.client.wifiDevices.services.ColorRepository;
import com.valsavo.client.wifiDevices.services.RequestManager;
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity;
import com.valsavo.client.wifiDevices.utils.DeviceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RGBLampActivity extends ActivityValsavoWithTransition implements DeviceActivityMenu.SettingsActivity {

    /**
     * Intent extra holding the device id, or the group id when IS_GROUP_KEY is true; the same key
     * passes the id on to the settings screens.
     */
    public static final String DEVICE_ID_KEY = "deviceIdKey";

    public static final String IS_GROUP_KEY = "isGroupKey";

    private static final String TAG = "RGBLampActivity";

    /**
     * Milliseconds after the last picker touch during which incoming device colours are not
     * applied; the request loop clears lock_color once this has passed.
     */
    private static int LOCK_MS = 2000;

    /**
     * Either a WifiLampStateInteractor for one lamp or a WifiGroupStateInteractor for a group; the
     * request loop casts it to IWifiLampCommandsSender to send colours.
     */
    private WifiDeviceStateInteractor stateInteractor;

    private String id;

    private GroupmentEntity group;

    /**
     * Ids that scenario requests go to and that getFirstOnlineLamp scans: the single id, or the
     * group's devices after getParams_2 refills the list.
     */
    private List<String> ids = new ArrayList<>();

    /**
     * True only for a single WifiLightBand, which changes the type returned by getDeviceType.
     */
    private boolean ledBand;


    /**
     * Last known device state, written by statesListener or getParams_2 and read when drawing.
     */
    private boolean state_power;
    private SeekBar seekBrightness;
    private Toolbar toolbar;

    private TextView mTitle;

    private ImageView ivPower;
    private ImageView ivMode;
    private LampColorPicker picker;
    private boolean lightTitle;
    private int red;
    private int blue;
    private int green;
    private int white;
    private int brightness;
    private ColorKeeper[] cks;
    private ColorChooser colorChooser;
    private String scena;
    private boolean scena_run;
    /**
     * Values the user wants on the device; the request loop compares them with its own last-sent
     * copy and sends the difference, and updateVariables resets them to the device state.
     */
    private int post_red;
    private int post_green;
    private int post_blue;
    private int post_white;
    private int post_brightness;
    private String post_scena;
    private boolean post_scena_run;
    /**
     * Set while the brightness bar is dragged, so onBrightnessChange leaves brightness alone until
     * the finger lifts.
     */
    private boolean lock_brightness;
    /**
     * Set on every picker touch and cleared by the request loop LOCK_MS after lock_color_ms; both
     * writers hold the activity's monitor while changing it.
     */
    private boolean lock_color;
    private long lock_color_ms;
    private DebounceRequestRunnable requestRunnable;

    /**
     * Receives state changes from stateInteractor, which may arrive off the UI thread, so view
     * work is posted to mHandler or runOnUiThread.
     */
    private ILampStateListener statesListener = new ILampStateListener() {
        @Override
        public void onScenarioRunChange(boolean scenarioRun) {
            // Only a running scenario is marked as selected in the slots; a stopped one clears the
            // static selection.
            scena_run = scenarioRun;
            ColorKeeper.selectedScena = scena_run ? scena : null;
            mHandler.post(() -> updateTop5());
            mHandler.post(colorChooser::invalidateSelection);
        }

        @Override
        public void onScenarioNameChange(String scenario) {
            scena = scenario;
        }

        // Channel callbacks only store the value and raise updateColors, so several channels
        // arriving together are applied once in onStateChangeAfter.
        @Override
        public void onRedColorChange(int value) {
            red = value;
            updateColors = true;
        }

        @Override
        public void onGreenColorChange(int value) {
            green = value;
            updateColors = true;
        }

        @Override
        public void onBlueColorChange(int value) {
            blue = value;
            updateColors = true;
        }

        @Override
        public void onWhiteColorChange(int value) {
            white = value;
            updateColors = true;
        }

        @Override
        public void onBrightnessChange(int value) {
            // Incoming brightness is dropped while the user drags the bar, so the thumb does not
            // jump back under the finger.
            if (!lock_brightness) {
                brightness = value;
                updateColors = true;
                mHandler.post(() -> updateBrightness());
            }
        }

        @Override
        public void onPowerChange(boolean power) {
            state_power = power;
            post_scena_run = post_scena_run && state_power; // если выключили устройство сценарий останавливаем
            mHandler.post(() -> showPower());
        }

        @Override
        public void onlineChange(int onlineState) {
            // Kept for the group alert icon and dialog; the value 3 closes the screen through
            // deviceFinish.
            RGBLampActivity.this.onlineState = onlineState;
            runOnUiThread(() -> {
                if (group != null && menu != null) {
                    // Only the group menu inflated by this class is searched for the alert item,
                    // hence the checks on group and menu.
                    menu.findItem(R.id.menu_alert).setVisible(onlineState == 2 || diffGroupState);
                }
                if (onlineState == 3) {
                    deviceFinish();
                }
            });
        }

        @Override
        public void onStateChangeAfter(Map<String, Object> map) {
            // While lock_color is set the flag stays raised, so the pending colours are applied on
            // the first state update after the lock clears.
            if (updateColors && !lock_color) {
                // Syncs the pending values and the loop's snapshot to the new state first, so the
                // request loop sees no difference and does not echo the device's own values back.
                updateVariables();
                mHandler.post(() -> updateColor());
                updateColors = false;
            }
        }
    };

    /**
     * Background loop that batches user changes. Each 100 ms tick compares the post_* fields with
     * its own copy in r, g, b, w, brightness, scena and scena_run. It sends at most one kind of
     * change: a colour change if any channel or the brightness differs, otherwise a scenario start
     * or stop. It also expires lock_color and repaints the picker when it has drifted from the
     * device colour.
     */
    private class DebounceRequestRunnable implements Runnable {
        boolean enabled;

        int r;
        int g;
        int b;
        int w;
        int brightness;
        String scena;
        boolean scena_run;
        /**
         * Thread currently running the loop; a newer start replaces it, so an older thread still
         * looping sees the mismatch and exits.
         */
        volatile Thread worker;

        @Override
        public void run() {
            worker = Thread.currentThread();
            // Set again on every start, because onStop clears it through stop().
            enabled = true;
            Map<String, Object> rq = new LinkedHashMap<>();
            while (enabled && worker == Thread.currentThread()) {
                boolean commit = false;
                if (r != post_red) {
                    commit = true;
                    r = post_red;
                }
                if (g != post_green) {
                    commit = true;
                    g = post_green;
                }
                if (b != post_blue) {
                    commit = true;
                    b = post_blue;
                }
                if (w != post_white) {
                    commit = true;
                    w = post_white;
                }
                if (brightness != post_brightness) {
                    commit = true;
                    brightness = post_brightness;
                }
                // Colour changes go through the interactor, not RequestManager, and carry the
                // loop's current scena_run copy.
                if (commit) {
                    ((IWifiLampCommandsSender)stateInteractor).changeColor(r, g, b, w, brightness, scena_run);
                } else if (post_scena != null && (!post_scena.equals(scena) || !scena_run) && post_scena_run) {
                    if (scena_run) {
                        rq.put("scenarios:run", false);
                        scena_run = false;
                    } else {
                        rq.put("scenarios:name", post_scena);
                        rq.put("scenarios:run", true);
                        scena_run = true;
                        scena = post_scena;
                    }
                } else if (post_scena_run != scena_run) {
                    rq.put("scenarios:run", post_scena_run);
                    scena_run = post_scena_run;
                }

                if (!rq.isEmpty()) {
                    // Scenario keys are sent for all ids in one call.
                    RequestManager.getInstance().sendRequests(ids, rq);
                }

                // Example: a touch at lock_color_ms 10000 keeps the lock while the loop runs
                // before time 12000, and the first tick at 12000 or later clears it.
                if (lock_color) {
                    synchronized (RGBLampActivity.this) {
                        lock_color = System.currentTimeMillis() - LOCK_MS < lock_color_ms;
                    }
                } else if (LampColorPicker.farColors(picker.getColor(red, green, blue, white, true), picker.getSelectedColor())) {
                    mHandler.post(() -> updateColor());
                }

                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends the loop just as stop() does.
                    enabled = false;
                }
                // Cleared each tick, so a request is sent only in the tick that built it.
                rq.clear();
            }
        }

        public void stop() {
            enabled = false;
        }
    }

    /**
     * Raised by the channel callbacks and consumed by onStateChangeAfter.
     */
    private boolean updateColors = false;

    /**
     * Links the five slot views to the activity: a tapped colour or scenario becomes a pending
     * request, and requestRGBWY packs the current device state.
     */
    private ColorKeeper.IColorKeeper mKeeper = new ColorKeeper.IColorKeeper() {
        @Override
        public void onColorClick(long RGBWY) {
            setRGBWY(RGBWY);
        }

        @Override
        public void onScenarioClick(String scenario) {
            setScena(scenario);
        }

        @Override
        public long requestRGBWY() {
            return ColorKeeper.getRGBWY(red, green, blue, white, brightness);
        }
    };

    /**
     * Opens or closes the colour chooser on a vertical fling.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_DISTANCE_THRESHOLD = 50;
        private static final int SWIPE_VELOCITY_THRESHOLD = 50;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float distanceX = e2.getX() - e1.getX();
            float distanceY = e2.getY() - e1.getY();
            // The fling must be mostly vertical, longer than 50 px, faster than 50 px/s, and point
            // the right way: downward only while the chooser is visible, upward only while it is
            // hidden. With the chooser visible, a move from y 300 to 420 gives distanceY 120 and
            // toggles; from 420 to 300 it does not.
            if (Math.abs(distanceX) < Math.abs(distanceY)
                    && Math.abs(distanceY) > SWIPE_DISTANCE_THRESHOLD
                    && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD
                    && (distanceY > 0) == (colorChooser.getVisibility() == View.VISIBLE)) {
                colorChooser.toggle();
            }
            return true;
        }
    }

    private GestureDetectorCompat mDetector;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The group is loaded synchronously when IS_GROUP_KEY is set.
        id = getIntent().getStringExtra(DEVICE_ID_KEY);
        if (getIntent().getBooleanExtra(IS_GROUP_KEY, false)) {
            group = GroupmentRepository.INSTANCE.getGroupment(id).blockingGet();
        }

        // With the flag unset or no groupment found, the id is handled as a single lamp.
        if (group == null) {
            ids.add(id);
            stateInteractor = new WifiLampStateInteractor(id, statesListener);
        } else {
            WifiGroupStateInteractor interactor = new WifiGroupStateInteractor(id, statesListener);
            // Members in different states raise diffGroupState, which together with onlineState
            // decides whether the alert item is shown.
            disposables.add(interactor.checkStates().observeOn(AndroidSchedulers.mainThread()).subscribe(isDiff -> {
                diffGroupState = isDiff;
                if (group != null && menu != null) {
                    menu.findItem(R.id.menu_alert).setVisible(onlineState == 2 || diffGroupState);
                }
            }));
            stateInteractor = interactor;
        }

        // The interactor exists before the views are built, but it gets no changes until onResume
        // subscribes.
        setContentView(R.layout.activity_rgb_lamp);
        initActionBar();
        initView();
        mDetector = new GestureDetectorCompat(this, new MyGestureListener());

        // Must exist before onStart, which fills its snapshot through updateVariables and runs it
        // on a new thread.
        requestRunnable = new DebounceRequestRunnable();

        // Shows cached colours at once, then replaces them when loadColors emits.
        setColors(ColorRepository.INSTANCE.getColors());

        disposables.add(ColorRepository.INSTANCE.loadColors().subscribe(this::setColors, Throwable::printStackTrace));
    }

    /**
     * Used when no lamp is online or the interactor reports state 3.
     */
    private void deviceFinish() {
        Toast.makeText(RGBLampActivity.this, R.string.device_not_availible, Toast.LENGTH_SHORT).show();
        finish();
    }

    private void initActionBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(view -> finish());
            toolbar.setNavigationIcon(R.drawable.ios_back);
            mTitle = toolbar.findViewById(R.id.toolbar_title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The group is reloaded on each resume, so a rename made in group settings shows on
        // return.
        if (group != null) {
            group = GroupmentRepository.INSTANCE.getGroupment(id).blockingGet();
            mTitle.setText(group.getName());
        } else {
            WifiDevicesEntity device = HouseManager.getInstance().getActiveHouse().getWifiDevice(id);
            mTitle.setText(device.getName());
        }
        // Paired with unsubscribe in onPause, so state updates arrive only while the screen is in
        // the foreground.
        stateInteractor.subscribeChanges();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stateInteractor.unsubscribe();
    }

    private void initView() {
        // Views are wired only if an online lamp supplied the initial state; otherwise the
        // activity finishes and the view fields stay null.
        if (getParams_2()) {
            lightTitle = true;

            ivPower = findViewById(R.id.power);
            ivPower.setOnClickListener(view -> stateInteractor.changePower(!state_power));

            seekBrightness = findViewById(R.id.seek_brightness);
            // Progress is brightness minus one, so brightness 1 puts the thumb at 0 and brightness
            // 100 puts it at 99.
            seekBrightness.setProgress(brightness - 1);
            // Progress changes during the drag are ignored; only the final position is queued when
            // the finger lifts, and incoming brightness is blocked in between.
            seekBrightness.setOnSeekBarChangeListener(new SeekListener(b -> {},
                    () -> lock_brightness = true,
                    () -> {
                        post_brightness = seekBrightness.getProgress() + 1;
                        brightness = seekBrightness.getProgress() + 1;
                        lock_brightness = false;
                    }));

            cks = new ColorKeeper[5];
            cks[0] = findViewById(R.id.ck_1);
            cks[1] = findViewById(R.id.ck_2);
            cks[2] = findViewById(R.id.ck_3);
            cks[3] = findViewById(R.id.ck_4);
            cks[4] = findViewById(R.id.ck_5);

            for (ColorKeeper ck : cks) {
                ck.setKeeper(mKeeper);
            }

            colorChooser = findViewById(R.id.colors);
            // Picking a saved colour queues all four channels and stops any scenario; brightness
            // is taken only when it is at most 100.
            colorChooser.setListener(color -> {
                post_red = color.getR();
                post_green = color.getG();
                post_blue = color.getB();
                post_white = color.getW();
                if (color.getBr() <= 100) {
                    post_brightness = color.getBr();
                }
                post_scena_run = false;
            });
            colorChooser.setScenarioListener(this::setScena);

            picker = findViewById(R.id.lamp_picker);
            picker.setUseFixedAsWhite(true);
            picker.setColors(LampColorPicker.WHITE_TABLE);
            picker.setColorListener((mode, color, value, touchUp) -> {
                // Inside a lambda this is the activity, so this takes the same monitor the request
                // loop uses when clearing lock_color.
                synchronized (this) {
                    lock_color = true;
                    lock_color_ms = System.currentTimeMillis();
                }

                // The background follows the finger at once, but values are queued only when the
                // touch ends.
                changeFon(color);

                if (touchUp) {
                    post_scena_run = false;
                    if (mode == LampColorPicker.Mode.COLOR) {
                        // 0..255 channels scaled to 0..100
                        post_red = ((value >> 16) & 0xff) * 100 + 255 >> 8;
                        // Rounding example: since addition binds tighter than the shift, 255 gives
                        // (25500 + 255) >> 8 = 100, 128 gives 13055 >> 8 = 50, and 0 gives 0.
                        post_green = ((value >> 8) & 0xff) * 100 + 255 >> 8;
                        post_blue = (value & 0xff) * 100 + 255 >> 8;
                        post_white = 0;
                    } else if (mode == LampColorPicker.Mode.WHITE) {
                        // White mode keeps white at 100 and tints by the signed value: 30 gives
                        // red 60 and green 10, while -40 gives blue 20 with red and green zero.
                        post_white = 100;
                        if (value > 0) {
                            post_red = value * 2;
                            post_green = value / 3;
                            post_blue = 0;
                        } else {
                            post_blue = -value / 2;
                            post_red = 0;
                            post_green = 0;
                        }
                    } else {
                        // Any other mode packs red, green, blue and white into the four bytes of
                        // value, highest byte first.
                        post_red = (value >> 24) & 0xff;
                        post_green = (value >> 16) & 0xff;
                        post_blue = (value >> 8) & 0xff;
                        post_white = value & 0xff;
                    }
                    // Marks the picked colour as selected in the slots before the device confirms
                    // it, using the current brightness.
                    ColorKeeper.selectedRGBWY = ColorKeeper.getRGBWY(post_red, post_green, post_blue, post_white, brightness);
                    updateKeepSelection();
                }
            });

            // Background drawable of the content view; changeFon recolours it.
            fon = new TitDrawable(ThemeRepository.INSTANCE.getBackgroundColor(this));
            findViewById(R.id.content).setBackground(fon);

            findViewById(R.id.iv_add).setOnClickListener(view -> addColor());
            findViewById(R.id.iv_timers).setOnClickListener(view -> openTimers());
            ivMode = findViewById(R.id.iv_change_mode);
            ivMode.setOnClickListener(view -> {
                picker.switchMode();
                ivMode.setImageResource(picker.getMode() == LampColorPicker.Mode.COLOR ? R.drawable.lamp : R.drawable.ic_pallete);
            });
            findViewById(R.id.iv_arrow).setOnClickListener(view -> colorChooser.toggle());
            // Draws the initial power state, colour and brightness; picker, fon, ivMode and the
            // slots must exist first.
            showPower();
        } else {
            deviceFinish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Feeds touches that reach the activity to the fling detector.
        mDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open colour chooser.
        if (colorChooser.getVisibility() == View.VISIBLE) {
            colorChooser.toggle();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * colorChooser is null when initView stopped early because no lamp was online.
     */
    private void setColors(List<ColorRepository.RGBColor> colors) {
        if (colors != null && colorChooser != null) {
            colorChooser.setColors(colors);
            updateTop5();
        }
    }

    /**
     * Fills the five quick slots: a running scenario gets slot 0 if no slot holds it yet, and
     * every slot without a scenario shows the next of the chooser's top colours in order.
     */
    private void updateTop5() {
        if (scena_run) {
            boolean found = false;
            for (ColorKeeper ck : cks) {
                // Once found, the flag stays true for the rest of the loop.
                if (found || (scena != null && scena.equals(ck.getScenario()))) {
                    found = true;
                }
            }
            if (!found) {
                // Slots shift right, dropping the last, only when slot 0 already holds a scenario;
                // otherwise the scenario replaces slot 0.
                if (cks[0].getScenario() != null) {
                    for (int i = 4; i > 0; i--) {
                        cks[i].copy(cks[i - 1]);
                    }
                }
                cks[0].setScenario(scena);
            }
        }
        List<ColorRepository.RGBColor> colors = colorChooser.getTop(5);
        // j advances only for colour slots, so with two scenario slots only three top colours are
        // read.
        for (int i = 0, j = 0; i < 5; i++) {
            if (cks[i].getScenario() == null) {
                long RGBW = ColorKeeper.getRGBWY(colors.get(j++));
                cks[i].setColor(RGBW);
            } else {
                cks[i].postInvalidate();
            }
        }
    }


    /**
     * Pushes the current device colour into slot 0, shifting earlier entries right and dropping
     * slot 4, then adds it to the chooser's list, which onDestroy saves.
     */
    private void addColor() {
        for (int i = 4; i > 0; i--) {
            // An empty slot is not copied, so the slot to its right keeps its old content.
            if (cks[i - 1].hasSomething()) {
                cks[i].copy(cks[i - 1]);
            }
        }
        long RGBW_b = ColorKeeper.getRGBWY(red, green, blue, white, brightness);
        cks[0].setColor(RGBW_b);
        for (ColorKeeper ck : cks) {
            ck.postInvalidate();
        }
        colorChooser.addColor(ColorKeeper.getRgbColor(cks[0].getRRGWY()));
    }

    /**
     * Queues a scenario start; the request loop sends it on a later tick.
     */
    private void setScena(String scenario) {
        post_scena = scenario;
        post_scena_run = true;
    }

    /**
     * Brightness is in the lowest byte, then white, blue and green, with red in bits 32 to 39. For
     * 0x1E32000050: red 30, green 50, blue 0, white 0, brightness 80. A brightness above 100 is
     * ignored and the pending one kept.
     */
    private void setRGBWY(long RGBW_b) {
        int brightness = (int) (RGBW_b & 0xff);
        if (brightness <= 100) {
            post_brightness = brightness;
        }
        post_white =  (int) ((RGBW_b >> 8) & 0xff);
        post_blue =  (int) ((RGBW_b >> 16) & 0xff);
        post_green =  (int) ((RGBW_b >> 24) & 0xff);
        post_red =  (int) ((RGBW_b >> 32) & 0xff);
        post_scena_run = false;
    }

    /**
     * The picker goes grey when off, and changeFon then swaps the background for OFF.
     */
    private void showPower() {
        ivPower.setSelected(state_power);
        picker.setGray(!state_power);
        updateColor();
        updateBrightness();
    }

    /**
     * Redraws the picker from the device channels and uses the colour it returns for the
     * background.
     */
    private void updateColor() {
        int color = picker.setColor(red, green, blue, white);
        changeFon(color);
        ColorKeeper.selectedRGBWY = ColorKeeper.getRGBWY(red, green, blue, white, brightness);
        updateKeepSelection();
        ivMode.setImageResource(picker.getMode() == LampColorPicker.Mode.COLOR ? R.drawable.lamp : R.drawable.pallete);
    }

    /**
     * Background colour shown while the lamp is off.
     */
    private static final int OFF = 0xff91b0ba;

    private TitDrawable fon;

    private void changeFon(int color) {
        if (!state_power) {
            color = OFF;
        }
        fon.setColor(color);
        // Toolbar items turn white on dark backgrounds (luminance below 0.6) and blue with a black
        // title otherwise; icons are rebuilt only when this choice flips.
        boolean light_title_need = LampColorPicker.luminance(color) < .6;
        if (light_title_need != lightTitle) {
            int itemColor = light_title_need ? 0xffffffff : 0xff00a0e4;
            int titleColor = light_title_need ? 0xffffffff : 0xff000000;

            Drawable icon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP ?
                    getDrawable(R.drawable.ios_back) :
                    getResources().getDrawable(R.drawable.ios_back);
            Drawable more = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP ?
                    getDrawable(R.drawable.ic_menu_moreoverflow_material) :
                    getResources().getDrawable(R.drawable.ic_menu_moreoverflow_material);

            Drawable newDrawable = icon.mutate().getConstantState().newDrawable();
            newDrawable.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
            more.setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
            if (menu != null && group != null) {
                menu.findItem(R.id.menu_alert).getIcon().mutate().setColorFilter(itemColor, PorterDuff.Mode.SRC_IN);
            }
            mTitle.setTextColor(titleColor);
            toolbar.setOverflowIcon(more);
            toolbar.setNavigationIcon(newDrawable);
            lightTitle = light_title_need;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The status bar uses 80% of each channel: red 200, green 100, blue 50 becomes 160,
            // 80, 40.
            UtilsForColoring.setStatusBarColor(this, Color.argb(255, Color.red(color) * 8 / 10, Color.green(color) * 8 / 10,
                    Color.blue(color) * 8 / 10),
                    shownAsModalWindow()
            );
        }
    }

    private void updateBrightness() {
        // Same minus-one mapping as in initView.
        seekBrightness.setProgress(brightness - 1);
    }

    private void updateKeepSelection() {
        for (ColorKeeper ck : cks) {
            ck.postInvalidate();
        }
        colorChooser.invalidateSelection();
    }

    /**
     * Refreshes ids for a group and copies the first online lamp's state into the state fields;
     * returns false when no lamp in ids is online.
     */
    private boolean getParams_2() {
        if (group != null) {
            List<WifiDevicesEntity> devices = GroupmentRepository.INSTANCE.getDevicesOfGroup(id);
            ids.clear();
            for (WifiDevicesEntity device : devices) {
                ids.add(device.getWifiDeviceId());
            }
        }
        WifiLamp lamp = getFirstOnlineLamp();
        if (lamp != null && lamp.isOnline()) {
            state_power = lamp.powerLamp;
            red = lamp.brightnessR;
            green = lamp.brightnessG;
            blue = lamp.brightnessB;
            white = lamp.brightnessW;
            brightness = lamp.brightness;

            scena = lamp.scenario;
            scena_run = lamp.scenario_run;
            // Groups report as lamps even when their members are strips.
            ledBand = lamp instanceof WifiLightBand && group == null;

            return true;
        }
        return false;
    }

    /**
     * Reloads state on every start; if no lamp is online the activity closes.
     */
    private void updateParams() {
        if (getParams_2()) {
            updateVariables();
            showPower();
        } else {
            deviceFinish();
        }
    }

    /**
     * Makes the pending values and the loop's snapshot equal to the device state, so the loop has
     * nothing to send until the user changes something.
     */
    private void updateVariables() {
        post_red = red;
        post_green = green;
        post_blue = blue;
        post_white = white;
        post_brightness = brightness;
        post_scena = scena;
        post_scena_run = scena_run;

        requestRunnable.r = post_red;
        requestRunnable.g = post_green;
        requestRunnable.b = post_blue;
        requestRunnable.w = post_white;
        requestRunnable.brightness = post_brightness;
        requestRunnable.scena = post_scena;
        requestRunnable.scena_run = post_scena_run;
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateParams();

        // A new thread per start; a thread left from an earlier start exits once worker points at
        // the new one.
        new Thread(requestRunnable).start();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Drops pending UI posts so none run after the screen stops.
        mHandler.removeCallbacksAndMessages(null);
        requestRunnable.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (colorChooser != null) {
            // Persists colours added in this session.
            ColorRepository.INSTANCE.saveColors(colorChooser.getNewColors());
        }
    }

    private Menu menu;
    private boolean diffGroupState = false;
    /**
     * Starts at 3 until the interactor reports otherwise.
     */
    private int onlineState = 3;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Single devices use the shared device menu; groups inflate their own menu with the alert
        // item.
        if (group == null) {
            return DeviceActivityMenu.inflate(this, menu);
        }

        getMenuInflater().inflate(R.menu.device_menu_group, menu);
        this.menu = menu;
        menu.findItem(R.id.menu_alert).setVisible(onlineState == 2 || diffGroupState);
        // Tinted to match the toolbar colour chosen by changeFon.
        menu.findItem(R.id.menu_alert).getIcon().mutate().setColorFilter(lightTitle ?
                        0xffffffff : ContextCompat.getColor(this, R.color.colorPrimary),
                PorterDuff.Mode.SRC_IN);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return DeviceActivityMenu.prepare(this, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_alert:
                // Title and message depend on whether onlineState is 2 or the members differ; the
                // negative button opens group settings.
                new AlertDialog.Builder(this)
                        .setTitle(onlineState == 2 ? R.string.group_part_unavailable_title : R.string.groups_different_states)
                        .setMessage(onlineState == 2 ? R.string.group_unavailable_message : R.string.groups_different_states_description)
                        .setNegativeButton(R.string.group_settings_title, (dialog, which) -> openSettings())
                        .setPositiveButton(R.string.common_close, null)
                        .create()
                        .show();
                return true;
        }

        // Other items go to the shared device menu, then to the default handling.
        return DeviceActivityMenu.itemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void openSettings() {
        // Opens group settings or single-device settings, both keyed by the same id.
        if (group != null) {
            startActivity(new Intent(this, GroupmentSettingsActivity.class).putExtra(DEVICE_ID_KEY, id));
        } else {
            startActivity(new Intent(this, WifiDeviceSettingsActivity.class).putExtra(DEVICE_ID_KEY, id));
        }
    }

    @Override
    public String getDeviceType() {
        // Type string used by DeviceActivityMenu.
        return ledBand ? "rgb_strip" : "rgb_lamp";
    }

    /**
     * Adapts seek bar callbacks to three lambdas: progress change, touch start and touch stop.
     */
    private static class SeekListener implements SeekBar.OnSeekBarChangeListener {
        public interface ChangeFunction {
            void change(int progress);
        }
        final ChangeFunction onChange;
        final Runnable onTouchStart;
        final Runnable onTouchStop;

        private SeekListener(ChangeFunction onChange, Runnable onTouchStart, Runnable onTouchStop) {
            this.onChange = onChange;
            this.onTouchStart = onTouchStart;
            this.onTouchStop = onTouchStop;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            // Only user-driven changes are forwarded, so setProgress calls from updateBrightness
            // do not reach onChange.
            if (b) {
                onChange.change(i);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            onTouchStart.run();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            onTouchStop.run();
        }
    }

    private void openTimers() {
        // Timers get the id under "id" plus the same group flag this screen was opened with.
        startActivity(new Intent(this, TimersActivity.class)
                .putExtra("id", id)
                .putExtra(IS_GROUP_KEY, getIntent().getBooleanExtra(IS_GROUP_KEY, false)));
    }

    /**
     * Order follows ids, so for a group the first online member supplies the shown state; devices
     * that are not WifiLamp are skipped.
     */
    private WifiLamp getFirstOnlineLamp() {
        for (String id : ids) {
            WifiDevice device = DeviceManager.getDevice(id);
            if (device instanceof WifiLamp && device.isOnline()) {
                return (WifiLamp)device;
            }
        }
        return null;
    }

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }
}
