/*
 * Shows and controls one Wi-Fi convector: onCreate reads the device's cached values from
 * DeviceManager, draws power, mode, power level and set temperature, and sends each user change
 * through RequestManager under a key such as "rusKlimat:Power". The device's values come back
 * through onChange, which stores them in the state fields and posts the matching redraw through
 * mHandler, so the power, mode, lock and display views change only when a reply arrives, not on
 * the tap itself. Mode, child lock and display are changed in a bottom sheet that one layout
 * serves in two forms, picked by bottomOptions. Replies are received only between onStart and
 * onStop.
 */
package com.valsavo.client.wifiDevices.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.valsavo.client.Constants;
import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavoWithTransition;
import com.valsavo.client.base.DeviceActivityMenu;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.repositories.ThemeRepository;
import com.valsavo.client.ui.custom.TitDrawable;
import com.valsavo.client.ui.custom.TriangleProgress;
import com.valsavo.client.ui.custom.UtilsForColoring;
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity;
import com.valsavo.client.wifiDevices.common.Utils;
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick;
import com.valsavo.client.wifiDevices.services.RequestManager;
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity;
import com.valsavo.client.wifiDevices.utils.DeviceManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import me.shaohui.bottomdialog.BottomDialog;
import me.tankery.lib.circularseekbar.CircularSeekBar;

/**
 * Registers itself as the text-message listener so onChange gets device updates, and supplies the
 * settings action and device type to the shared device menu.
 */
public class ConvectorActivity extends ActivityValsavoWithTransition implements Utils.ITextMessageListener, DeviceActivityMenu.SettingsActivity {

    private static final String TAG = "LL1";

    /**
     * ARGB colours used as tints for icons, text and the background drawable; ACTIVE marks a
     * switched-on or selected element, OFF and OFF1 the powered-off look.
     */
    private static final int ACTIVE = 0xff00a0e4;
    private static final int OFF = 0xff91b0ba;
    private static final int OFF1 = 0xffc2d8df;
    private static final int NO_AC1 = 0xff40b2e2;
    private static final int NO_AC2 = 0xff92b1bb;
    /**
     * Mode codes as the device sends and receives them under the Mode key; updateMode and the
     * sheet handlers compare mode against these values.
     */
    private static final int COMFORT = 1;
    private static final int ECO = 2;
    private static final int ANTIFREEZE = 3;

    /**
     * Degrees between comfort and eco set temperatures: eco targets are comfort minus 4, and
     * comfort targets restored from eco add 4.
     */
    private static final int ECO_STEP = 4;


    private TextView mTitle;

    //values from device
    private boolean state_power;
    private boolean state_child;
    private boolean state_display;
    private int power_mode;
    private float comfTemp;
    private float temp;
    private int mode;

    private CircularSeekBar seekTemp;
    private TextView tvTemp;
    private TextView tvTempC;
    private TextView tvMax;
    private TextView tvMin;
    private TextView tvRoom;
    private TextView tvAuto;
    private ImageView ivPower;
    private ImageView ivOptions;
    private ImageView ivMode;
    private ImageView ivChild;
    private ImageView ivDisplay;
    private ImageView ivAuto;
    private TriangleProgress progress;

    /**
     * Device id from the launching intent; every request and every onChange filter uses it.
     */
    private String id;
    private ViewGroup content;
    /**
     * Synchronized set of keys with a request in flight: a key is added when a request is sent and
     * removed when onChange sees that key in a reply.
     */
    private Set<String> requests;
    private TitDrawable fon;

    /**
     * Fragment tag shared by both sheet forms, so hasBottomSheet and closeBottom find whichever
     * sheet is open without telling the two apart.
     */
    private static final String OPT = "options";

    /**
     * True when the sheet shows the child-lock and display rows, false when it shows the three
     * mode rows; set just before showBottom and read by initSheet and onChange.
     */
    private boolean bottomOptions;

    /**
     * Views of the open sheet, assigned in initSheet and refreshed by updateBottomMode, displayOff
     * and child only while hasBottomSheet reports a sheet.
     */
    private ImageView bs_check_clild;
    private ImageView bs_check_display;
    private ImageView bs_check_eco;
    private ImageView bs_check_comf;
    private ImageView bs_check_anti;
    private TextView bs_tv_eco;
    private TextView bs_tv_comf;
    private TextView bs_tv_anti;
    private TextView bs_tv_clild;
    private TextView bs_tv_display;

    private ImageView bs_iv_eco;
    private ImageView bs_iv_comf;
    private ImageView bs_iv_anti;
    private ImageView bs_iv_clild;
    private ImageView bs_iv_display;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The set must exist before initView wires the click handlers that add to it.
        id = getIntent().getStringExtra(WifiDeviceControlActivity.Companion.getDEVICE_ID());
        requests = Collections.synchronizedSet(new HashSet<>());

        setContentView(R.layout.activity_convector);
        initActionBar();
        initView();
    }

    @Override
    protected boolean hasModalWindowMode() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return DeviceActivityMenu.inflate(this, menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return DeviceActivityMenu.prepare(this, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return DeviceActivityMenu.itemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void openSettings() {
        startActivity(new Intent(this, WifiDeviceSettingsActivity.class).putExtra("deviceIdKey", id));
    }

    @Override
    public String getDeviceType() {
        return "stick";
    }

    private void initActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            toolbar.setNavigationIcon(R.drawable.ios_back);
            mTitle = toolbar.findViewById(com.valsavo.client.R.id.toolbar_title);
        }
    }

    private void initView() {
        // Takes a snapshot of the device's last known values; if the device is unknown the screen
        // closes at once, before any view is wired.
        WifiStick device = (WifiStick) DeviceManager.getDevice(id);
        if (device == null) {
            Toast.makeText(this, R.string.device_not_availible, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        state_power = device.rkPower;
        state_child = device.rkChildLock;
        state_display = device.rkDisplayOff;

        power_mode = device.rkSetPower;
        comfTemp = device.rkComfTemp;
        temp = device.rkSetTemp;
        mode = device.rkMode;

        // The background drawable is kept in a field so showPower can recolour it when power
        // changes.
        fon = new TitDrawable(ThemeRepository.INSTANCE.getBackgroundColor(this));
        content = findViewById(R.id.content);
        content.setBackground(fon);

        tvRoom = findViewById(R.id.tv_room_temp);
        tvRoom.setText(String.format(getString(R.string.ac_temp_inside_format), device.rkRoomTemp));
        tvTemp = findViewById(R.id.tv_temp);
        tvTempC = findViewById(R.id.tv_temp_d);
        ivPower = findViewById(R.id.iv_power);
        // Sends the inverse of the last confirmed power state; the icon changes only when onChange
        // delivers the new value.
        ivPower.setOnClickListener(v -> {
            RequestManager.getInstance().sendRequest(id, "rusKlimat:Power", !state_power);
            requests.add("rusKlimat:Power");
        });
        ivMode = findViewById(R.id.ic_mode);
        ivMode.setOnClickListener(v -> {
            bottomOptions = false;
            showBottom();
        });
        ivChild = findViewById(R.id.iv_child);
        // A white tint marks an active lock; the display icon below uses the reverse rule, white
        // when the display-off flag is false.
        ivChild.setColorFilter(device.rkChildLock ? 0xffffffff : NO_AC1);
        // The icon is disabled until child() runs on the device's reply, which stops a second
        // toggle based on a stale state.
        ivChild.setOnClickListener(v -> {
            RequestManager.getInstance().sendRequest(id, "rusKlimat:ChildLock", !state_child);
            requests.add("rusKlimat:ChildLock");
            v.setEnabled(false);
        });
        ivDisplay = findViewById(R.id.iv_display);
        ivDisplay.setColorFilter(device.rkDisplayOff ? NO_AC1 : 0xffffffff);
        ivDisplay.setOnClickListener(v -> {
            RequestManager.getInstance().sendRequest(id, "rusKlimat:DisplayOff", !state_display);
            requests.add("rusKlimat:DisplayOff");
            v.setEnabled(false);
        });
        ivAuto = findViewById(R.id.iv_auto);
        // Code 6 means automatic power; the button is re-enabled by
        // updateAvailiblityAndPowerProgress once a SetPower reply arrives.
        ivAuto.setOnClickListener(v -> {
            RequestManager.getInstance().sendRequest(id, "rusKlimat:SetPower", 6);
            requests.add("rusKlimat:SetPower");
            v.setEnabled(false);
        });
        tvAuto = findViewById(R.id.tv_auto);
        tvMax = findViewById(R.id.tv_max);
        tvMin = findViewById(R.id.tv_min);
        progress = findViewById(R.id.triangel);
        // The triangle's new level is sent as the SetPower value; the shown level is reset from
        // power_mode when the reply comes back.
        progress.setProgressListener((progress, newproggress) -> {
            RequestManager.getInstance().sendRequest(id, "rusKlimat:SetPower", newproggress);
            requests.add("rusKlimat:SetPower");
        });

        seekTemp = findViewById(R.id.temp);

        seekTemp.setOnSeekBarChangeListener(new CircularSeekBar.OnCircularSeekBarChangeListener() {
            // This listener keeps its own temp, separate from the activity's field; only user
            // drags change it, and it is what onStopTrackingTouch sends.
            int temp = 5;

            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, float progress, boolean fromUser) {
                if (fromUser) {
                    // Seek progress runs from 0 upwards and maps to degrees by adding 5, for
                    // example progress 17.4 gives round(22.4) = 22.
                    temp = Math.round(progress + 5);
                    tvTemp.setText(temp + "");
                }
            }


            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {
                // The temperature is sent once per drag, on release, not on every progress step.
                RequestManager.getInstance().sendRequest(id, "rusKlimat:SetTemp", temp);
                requests.add("rusKlimat:SetTemp");
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {

            }

        });
        ivOptions = findViewById(R.id.iv_options);
        ivOptions.setOnClickListener(v -> {
            bottomOptions = true;
            showBottom();

        });
        tvTemp.setTypeface(Constants.CIRCLE_LIGHT);
        tvTempC.setTypeface(Constants.CIRCLE_LIGHT);

        findViewById(R.id.disabled).setEnabled(false);

        findViewById(R.id.tv_timers).setOnClickListener(v -> openTimers());
        // updateMode already ends in updateAvailiblityAndPowerProgress, and showPower calls it
        // again after setting the power-dependent views.
        updateMode();
        showPower();
    }

    /**
     * Antifreeze always shows 5 degrees; any other mode shows temp raised to at least 5, so a
     * stored 3.0 shows as 5 and puts the seek bar at 0.
     */
    private void updateTemp() {
        float tmp = temp;
        if (mode == ANTIFREEZE) {
            tmp = 5f;
        } else if (tmp < 5f) { // на всякий
            tmp = 5f;
        }

        tvTemp.setText("" + Math.round(tmp));
        seekTemp.setProgress(tmp - 5);
    }

    /**
     * Builds a new sheet on every call; initSheet then picks the rows from bottomOptions, which
     * the caller must set first.
     */
    private void showBottom() {
        BottomDialog.create(getSupportFragmentManager())
                .setLayoutRes(R.layout.convector_sheet)
                .setViewListener(v -> initSheet(v))
                .setTag(OPT)
                .show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The name is read from the active house each time the screen starts, so a rename made in
        // settings shows on return.
        WifiDevicesEntity iDevice = HouseManager.getInstance().getActiveHouse().getWifiDevice(id);
        mTitle.setText(iDevice.getName());
        // Subscribing here and unsubscribing in onStop means updates arriving while the screen is
        // stopped are not applied to it.
        DeviceManager.subscribeTextMessage(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DeviceManager.unsubscribeTextMessage(this);
    }

    /**
     * Applies state_power to every view it affects, then recalculates which controls work, since
     * power is one of the two conditions used there.
     */
    private void showPower() {
        if (state_power) {
            ivMode.setColorFilter(ACTIVE);
            ivOptions.setColorFilter(ACTIVE);
        } else {
            ivMode.setColorFilter(OFF1);
            ivOptions.setColorFilter(OFF1);
        }
        ivMode.setEnabled(state_power);
        ivOptions.setEnabled(state_power);
        ivAuto.setEnabled(state_power);
        ivPower.setSelected(state_power);
        tvTemp.setVisibility(state_power ? View.VISIBLE : View.INVISIBLE);
        tvTempC.setVisibility(state_power ? View.VISIBLE : View.INVISIBLE);
        ivChild.setVisibility(state_power ? View.VISIBLE : View.INVISIBLE);
        ivDisplay.setVisibility(state_power ? View.VISIBLE : View.INVISIBLE);
        tvMax.setTextColor(state_power ? NO_AC2 : OFF1);
        tvMin.setTextColor(state_power ? NO_AC2 : OFF1);
        // The status bar and background use the same colour, so both switch together with power.
        fon.setColor(state_power ? ACTIVE : OFF);

        UtilsForColoring.setStatusBarColor(this, state_power ? ACTIVE : OFF, shownAsModalWindow());
        updateAvailiblityAndPowerProgress();

    }

    /**
     * Power level and temperature can be changed only with power on and a mode other than
     * antifreeze; this also sets the seek range and ends by redrawing the temperature.
     */
    private void updateAvailiblityAndPowerProgress() {
        boolean availible = state_power && mode != ANTIFREEZE;

        progress.setEnabled(availible);
        ivAuto.setEnabled(availible);
        seekTemp.setVisibility(availible ? View.VISIBLE : View.INVISIBLE);

        if (availible) {
            boolean auto = (power_mode == 6);
            tvAuto.setTextColor(auto ? ACTIVE : NO_AC2);
            ivAuto.setColorFilter(auto ? ACTIVE : NO_AC2);
            // Automatic mode shows as a full level of 5 on the triangle; any other power_mode is
            // shown as is.
            progress.setProgress(auto ? 5 : power_mode);

            // In eco with a valid comfort temperature the seek range is cut to comfort minus 4,
            // with a floor of 5; for comfTemp 22 the top is 18, the max is 13.1 and the end angle
            // is 30 - 17 * 8 = -106.
            if (mode == ECO && comfTemp >= 5 && comfTemp <= 35) {
                // эко-режим с заданной комфортной температурой: верхний предел - комфортная минус ECO_STEP, но не ниже 5
                float comffff = comfTemp >= ECO_STEP + 5 ? comfTemp - ECO_STEP : 5;
                seekTemp.setMax(comffff - 4.9f);
                // Each degree below 35 moves the end angle back 8; at the floor of 5, as with
                // comfTemp 7, the angle is 30 - 240 + 1 = -209, the extra 1 matching the 0.1 max.
                float endAngle = 30f - (35f - comffff) * 8f + (comffff == 5 ? 1 : 0);
                seekTemp.setEndAngle(endAngle);

            } else {
                // полный диапазон 5..35
                seekTemp.setMax(30);
                seekTemp.setEndAngle(30);
            }


        } else { // управление мощностью и температурой недоступно
            ivAuto.setColorFilter(OFF1);
            tvAuto.setTextColor(OFF1);
            // With power on but controls unavailable (antifreeze) the triangle shows level 1; with
            // power off it shows 0.
            progress.setProgress(state_power ? 1 : 0);
        }
        updateTemp();
    }

    /**
     * True for either sheet form, since both use the same tag.
     */
    private boolean hasBottomSheet() {
        return getSupportFragmentManager().findFragmentByTag(OPT) != null;
    }

    private void initSheet(View v) {

        View child = v.findViewById(R.id.ll_child);
        View display = v.findViewById(R.id.ll_display);
        View eco = v.findViewById(R.id.ll_eco);
        View comfort = v.findViewById(R.id.ll_comfort);
        View antifreeze = v.findViewById(R.id.ll_antifreeze);

        // One layout serves both forms: the options form shows child lock and display, the mode
        // form shows comfort, eco and antifreeze.
        child.setVisibility(bottomOptions ? View.VISIBLE : View.GONE);
        display.setVisibility(bottomOptions ? View.VISIBLE : View.GONE);

        comfort.setVisibility(bottomOptions ? View.GONE : View.VISIBLE);
        eco.setVisibility(bottomOptions ? View.GONE : View.VISIBLE);
        antifreeze.setVisibility(bottomOptions ? View.GONE : View.VISIBLE);

        // Sends the inverse of the confirmed lock state; the sheet row updates only when child()
        // runs on the reply.
        child.setOnClickListener(v1 -> {
            requests.add("rusKlimat:ChildLock");
            RequestManager.getInstance().sendRequest(id, "rusKlimat:ChildLock", !state_child);
        });

        display.setOnClickListener(v1 -> {
            requests.add("rusKlimat:DisplayOff");
            RequestManager.getInstance().sendRequest(id, "rusKlimat:DisplayOff", !state_display);

        });

        // The Mode change and any set temperature go in one ordered map, so both reach the device
        // in one request.
        comfort.setOnClickListener(v1 -> {
            requests.add("rusKlimat:Mode");
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("rusKlimat:Mode", 1);

            // From antifreeze the comfort temperature is restored if it lies within 5..35,
            // otherwise 25 is sent.
            if (mode == ANTIFREEZE) {
                // устанавливать комфортную температуру, если есть, иначе 25
                float tmp = 25f;
                if (comfTemp >= 5 && comfTemp <= 35) {
                    tmp = comfTemp;
                }
                map.put("rusKlimat:SetTemp", tmp);
            } else if (mode == ECO) {
                // если есть комфортная в пределах 5..35 - установить ее, иначе добавить 4 поднимая до 35;
                float tmp = 35;
                if (comfTemp >= 5 && comfTemp <= 35) {
                    tmp = comfTemp;
                } else if (temp + ECO_STEP < 35) {
                    tmp = temp + ECO_STEP;
                }
                map.put("rusKlimat:SetTemp", tmp);
            }

            RequestManager.getInstance().sendRequest(id, map);
        });

        // Entering eco always sends a temperature 4 below the base, raised to 5 if lower: from
        // antifreeze with no valid comfort value 25 gives 21; from comfort, comfTemp 7 gives 3,
        // sent as 5.
        eco.setOnClickListener(v1 -> {
            requests.add("rusKlimat:Mode");
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("rusKlimat:Mode", 2);

            if (mode == ANTIFREEZE) {
                // устанавливать комфортную температуру - 4, если есть, иначе 25 - ECO_STEP, но не ниже 5;
                float tmp = 25f;
                if (comfTemp >= 5 && comfTemp <= 35) {
                    tmp = comfTemp;
                }
                tmp -= ECO_STEP;
                if (tmp < 5) tmp = 5;
                map.put("rusKlimat:SetTemp", tmp);
            } else if (mode == COMFORT) {
                // если есть комфортная в пределах 5..35 - установить комфортная - 4, иначе текущая температура - 4; если меньше 5 - 5
                float tmp = temp;
                if (comfTemp >= 5 && comfTemp <= 35) {
                    tmp = comfTemp;
                }
                tmp -= ECO_STEP;
                if (tmp < 5) tmp = 5;
                map.put("rusKlimat:SetTemp", tmp);
            }

            RequestManager.getInstance().sendRequest(id, map);
        });

        // Antifreeze sends only the mode; updateTemp then shows 5 degrees whatever temp holds.
        antifreeze.setOnClickListener(v1 -> {
            requests.add("rusKlimat:Mode");
            RequestManager.getInstance().sendRequest(id, "rusKlimat:Mode", 3);
        });

        bs_check_clild = v.findViewById(R.id.check_child);
        bs_iv_clild = v.findViewById(R.id.iv_child);
        bs_tv_clild = v.findViewById(R.id.tv_child);
        bs_iv_clild.setSelected(state_child);

        if (state_child) {
            bs_check_clild.setVisibility(View.VISIBLE);
            bs_tv_clild.setTextColor(ACTIVE);
            bs_iv_clild.setColorFilter(ACTIVE);
        } else {
            bs_check_clild.setVisibility(View.GONE);
            bs_tv_clild.setTextColor(ThemeRepository.INSTANCE.getDefaultTextColor(this));
            bs_iv_clild.setColorFilter(NO_AC2);
        }

        bs_check_display = v.findViewById(R.id.check_display);
        bs_iv_display = v.findViewById(R.id.iv_display);
        bs_tv_display = v.findViewById(R.id.tv_display);

        // The display row is checked when the display-off flag is false, the reverse of the
        // child-lock row above.
        if (state_display) {
            bs_check_display.setVisibility(View.GONE);
            bs_tv_display.setTextColor(ThemeRepository.INSTANCE.getDefaultTextColor(this));
            bs_iv_display.setColorFilter(NO_AC2);
        } else {
            bs_check_display.setVisibility(View.VISIBLE);
            bs_tv_display.setTextColor(ACTIVE);
            bs_iv_display.setColorFilter(ACTIVE);
        }
        bs_iv_display.setSelected(!state_display);

        bs_check_eco = v.findViewById(R.id.check_eco);
        bs_iv_eco = v.findViewById(R.id.iv_eco);
        bs_tv_eco = v.findViewById(R.id.tv_eco);
        bs_check_comf = v.findViewById(R.id.check_comfort);
        bs_iv_comf = v.findViewById(R.id.iv_comfort);
        bs_tv_comf = v.findViewById(R.id.tv_comfort);
        bs_check_anti = v.findViewById(R.id.check_antifreeze);
        bs_iv_anti = v.findViewById(R.id.iv_antifreeze);
        bs_tv_anti = v.findViewById(R.id.tv_antifreeze);

        // The mode rows are refreshed only in the mode form; their views are still looked up in
        // both forms, so updateBottomMode can run against either.
        if (!bottomOptions) {
            updateBottomMode();
        }

        // Tapping the shade outside the sheet's content closes it.
        v.findViewById(R.id.shadow).setOnClickListener(v1 -> closeBottom());
    }

    /**
     * Marks exactly the row whose code equals mode with a check, ACTIVE tint and selected state;
     * an unknown code leaves all three rows plain.
     */
    private void updateBottomMode() {
        bs_check_eco.setVisibility(ECO == mode ? View.VISIBLE : View.GONE);
        bs_iv_eco.setColorFilter(ECO == mode ? ACTIVE : NO_AC2);
        bs_iv_eco.setSelected(ECO == mode);
        bs_tv_eco.setTextColor(ECO == mode ? ACTIVE : ThemeRepository.INSTANCE.getDefaultTextColor(this));

        bs_check_comf.setVisibility(COMFORT == mode ? View.VISIBLE : View.GONE);
        bs_iv_comf.setColorFilter(COMFORT == mode ? ACTIVE : NO_AC2);
        bs_iv_comf.setSelected(COMFORT == mode);
        bs_tv_comf.setTextColor(COMFORT == mode ? ACTIVE : ThemeRepository.INSTANCE.getDefaultTextColor(this));

        bs_check_anti.setVisibility(ANTIFREEZE == mode ? View.VISIBLE : View.GONE);
        bs_iv_anti.setColorFilter(ANTIFREEZE == mode ? ACTIVE : NO_AC2);
        bs_iv_anti.setSelected(ANTIFREEZE == mode);
        bs_tv_anti.setTextColor(ANTIFREEZE == mode ? ACTIVE : ThemeRepository.INSTANCE.getDefaultTextColor(this));
    }

    private void openTimers() {
        // The timers screen gets the id under the key "id", unlike settings, which uses
        // "deviceIdKey".
        Intent intent = new Intent(this, TimersActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onChange(String idd, Map<String, Object> map) {
        // Updates for other devices are ignored, since the subscription is not limited to this id.
        if (!id.equals(idd)) return;


        if (map.containsKey("rusKlimat:RoomTemp")) {
            // Numeric values arrive as Double; the text is built here and only setText is posted
            // through mHandler.
            String temp = String.format(getString(R.string.ac_temp_inside_format),
                ((Double) map.get("rusKlimat:RoomTemp")));
            mHandler.post(() -> tvRoom.setText(temp));
        }

        if (map.containsKey("rusKlimat:Power")) {
            requests.remove("rusKlimat:Power");
            // Each state field is written at once and its redraw posted through mHandler, so a
            // posted redraw reads whatever the field holds when it runs.
            state_power = (Boolean) map.get("rusKlimat:Power");
            mHandler.post(this::showPower);
        }

        if (map.containsKey("rusKlimat:DisplayOff")) {
            requests.remove("rusKlimat:DisplayOff");
            state_display = (Boolean) map.get("rusKlimat:DisplayOff");
            mHandler.post(this::displayOff);
        }

        if (map.containsKey("rusKlimat:ChildLock")) {
            requests.remove("rusKlimat:ChildLock");
            state_child = (Boolean) map.get("rusKlimat:ChildLock");
            mHandler.post(this::child);
        }

        if (map.containsKey("rusKlimat:SetTemp")) {
            requests.remove("rusKlimat:SetTemp");
            // The Double is unboxed to double and then narrowed to float, for example 22.0 becomes
            // 22.0f.
            temp = (float) (double) ((Double) map.get("rusKlimat:SetTemp"));
            mHandler.post(this::updateTemp);
        }

        if (map.containsKey("rusKlimat:SetPower")) {
            requests.remove("rusKlimat:SetPower");

            power_mode = (int) (double) ((Double) map.get("rusKlimat:SetPower"));
            mHandler.post(this::updateAvailiblityAndPowerProgress);
        }

        // Only the field is updated; the new comfort value takes effect the next time the seek
        // range is recomputed or a mode row is tapped.
        if (map.containsKey("rusKlimat:SetTempComfortable")) {
            comfTemp = (float) (double) ((Double) map.get("rusKlimat:SetTempComfortable"));
        }

        if (map.containsKey("rusKlimat:Mode")) {
            requests.remove("rusKlimat:Mode");
            mode = (int) (double) ((Double) map.get("rusKlimat:Mode"));
            mHandler.post(() -> {
                updateMode();
                // Once a mode change is confirmed while the mode sheet is open, that sheet closes
                // after 500 ms; an open options sheet is left alone.
                if (!bottomOptions && hasBottomSheet()) {
                    mHandler.postDelayed(this::closeBottom, 500);
                }
            });
        }

    }

    /**
     * Sets the mode icon for codes 1 to 3 and leaves the previous icon for any other code, then
     * refreshes the open sheet and the mode-dependent controls.
     */
    private void updateMode() {
        switch (mode) {
            case 1:
                ivMode.setImageResource(R.drawable.body_icon_wifi_cm_convector_mode_comfort_active);
                break;
            case 2:
                ivMode.setImageResource(R.drawable.body_icon_wifi_cm_convector_mode_eco_active);
                break;
            case 3:
                ivMode.setImageResource(R.drawable.body_icon_wifi_cm_convector_mode_antifreeze_active);
                break;
        }
        if (hasBottomSheet()) {
            updateBottomMode();
        }
        updateAvailiblityAndPowerProgress();
    }

    private void displayOff() {
        // Re-enables the button that the click handler disabled while waiting for this reply.
        ivDisplay.setEnabled(true);
        ivDisplay.setColorFilter(state_display ? NO_AC1 : 0xffffffff);

        if (hasBottomSheet()) {
            bs_check_display.setVisibility(state_display ? View.GONE : View.VISIBLE);
            bs_iv_display.setColorFilter(state_display ? NO_AC2 : ACTIVE);
            bs_iv_display.setSelected(!state_display);
            bs_tv_display.setTextColor(state_display ? ThemeRepository.INSTANCE.getDefaultTextColor(this) : ACTIVE);
        }
    }

    /**
     * Mirrors displayOff with the opposite polarity: a white tint and a checked row mean the lock
     * is on.
     */
    private void child() {
        ivChild.setEnabled(true);
        ivChild.setColorFilter(state_child ? 0xffffffff : NO_AC1);

        if (hasBottomSheet()) {
            bs_check_clild.setVisibility(state_child ? View.VISIBLE : View.GONE);
            bs_iv_clild.setColorFilter(state_child ? ACTIVE : NO_AC2);
            bs_iv_clild.setSelected(state_child);
            bs_tv_clild.setTextColor(!state_child ? ThemeRepository.INSTANCE.getDefaultTextColor(this) : ACTIVE);
        }
    }

    private void closeBottom() {
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(OPT);
        // Removal is allowed after state is saved, so the delayed close from onChange can still
        // remove the sheet, and it is skipped once the fragment manager is destroyed.
        if (dialog != null && !getSupportFragmentManager().isDestroyed()) {
            getSupportFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
        }
    }
}
