package com.valsavo.client.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.location.LocationManagerCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valsavo.client.databinding.FlatModalWindowLayoutBinding;
import com.valsavo.client.databinding.ModalWindowLayoutBinding;
import com.valsavo.client.theme.ThemeRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the app's activities. Written in Java so that subclasses override plain getters
 * (getOnBackPressedCallback) as functions.
 *
 * Modal window mode: an activity that returns true from hasModalWindowMode is shown on tablets as
 * a window of modal_window_width_float of the screen width and the full height, with the dialog
 * theme, its content wrapped into the modal_window_layout card (flat_modal_window_layout with
 * hasFlatModalWindowMode). The window is sized once its content is set: building the decor gives a
 * floating window the size of its content. On phones it is a normal full-screen activity.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private final kotlin.Lazy<com.valsavo.client.repositories.house.HouseManager> houseManager =
            org.koin.java.KoinJavaComponent.inject(com.valsavo.client.repositories.house.HouseManager.class);

    public com.valsavo.client.repositories.house.HouseManager getHouseManager() {
        return houseManager.getValue();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before the window is created in super.onCreate.
        setTheme(ThemeRepository.INSTANCE.getTheme(this, shownAsModalWindow()));
        super.onCreate(savedInstanceState);
        if (onlyPortraitOnPhone() && !isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Phones show the app's screens in portrait only; a screen that returns false here turns with
     * the phone.
     */
    protected boolean onlyPortraitOnPhone() {
        return true;
    }

    /**
     * Called when the screen turns to landscape; screens that turn lay themselves out for it.
     */
    protected void setLandscapeOrientation() {
    }

    /**
     * Called when the screen turns to portrait.
     */
    protected void setPortraitOrientation() {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeOrientation();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitOrientation();
        }
    }

    /**
     * Override to show this activity as a modal window on tablets.
     */
    protected boolean hasModalWindowMode() {
        return false;
    }

    /**
     * Override (together with hasModalWindowMode) to use the flat modal frame, a card placed in a
     * full-window layout.
     */
    protected boolean hasFlatModalWindowMode() {
        return false;
    }

    /**
     * The callback that handles back on this screen; subclasses register it with the dispatcher.
     * Null when the screen keeps the default back behaviour.
     */
    @Nullable
    public OnBackPressedCallback getOnBackPressedCallback() {
        return null;
    }

    public boolean isTablet() {
        return getResources().getBoolean(com.valsavo.client.base.R.bool.isTablet);
    }

    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True when this activity is actually shown as a modal window: it asks for it and runs on a
     * tablet.
     */
    public boolean shownAsModalWindow() {
        return hasModalWindowMode() && isTablet();
    }

    private void setupModalWindow() {
        if (hasFlatModalWindowMode()) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            return;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        TypedValue typedValue = new TypedValue();
        getResources().getValue(com.valsavo.client.theme.R.dimen.modal_window_width_float, typedValue, true);
        getWindow().setLayout((int) (displayMetrics.widthPixels * typedValue.getFloat()), WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setContentView(int layoutResID) {
        if (shownAsModalWindow()) {
            setContentView(getLayoutInflater().inflate(layoutResID, null, false));
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (shownAsModalWindow()) {
            super.setContentView(wrapIntoModalWindow(view, null));
            setupModalWindow();
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (shownAsModalWindow()) {
            super.setContentView(wrapIntoModalWindow(view, params));
            setupModalWindow();
        } else {
            super.setContentView(view, params);
        }
    }

    private View wrapIntoModalWindow(@NonNull View content, @Nullable ViewGroup.LayoutParams params) {
        ViewGroup.LayoutParams contentParams = params != null ? params :
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (hasFlatModalWindowMode()) {
            FlatModalWindowLayoutBinding frame = FlatModalWindowLayoutBinding.inflate(getLayoutInflater());
            frame.modalWindowContainer.addView(content, contentParams);
            return frame.getRoot();
        }
        ModalWindowLayoutBinding frame = ModalWindowLayoutBinding.inflate(getLayoutInflater());
        frame.modalWindowContainer.addView(content, contentParams);
        return frame.getRoot();
    }

    /**
     * Wi-Fi network lookups need both Wi-Fi and location turned on. Runs onSuccess at once when
     * they are; otherwise asks the user to turn them on in the system settings, and runs onFail
     * (if any) when the user refuses.
     */
    public void enableWifiOrGPSIfPossible(@NonNull Function0<Unit> onSuccess) {
        enableWifiOrGPSIfPossible(onSuccess, null);
    }

    public void enableWifiOrGPSIfPossible(@NonNull Function0<Unit> onSuccess, @Nullable Function0<Unit> onFail) {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean wifiEnabled = wifiManager != null && wifiManager.isWifiEnabled();
        boolean locationEnabled = locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);

        if (wifiEnabled && locationEnabled) {
            onSuccess.invoke();
            return;
        }

        final String settingsAction = wifiEnabled ? Settings.ACTION_LOCATION_SOURCE_SETTINGS : Settings.ACTION_WIFI_SETTINGS;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        if (wifiEnabled) {
            builder.setTitle(com.valsavo.client.strings.R.string.turn_on_gps_dialog_title)
                    .setMessage(com.valsavo.client.strings.R.string.turn_on_gps_dialog_description);
        } else {
            builder.setTitle(com.valsavo.client.strings.R.string.internet_connection);
        }
        builder.setCancelable(false)
                .setPositiveButton(com.valsavo.client.strings.R.string.go_settings, (dialog, which) -> startActivity(new Intent(settingsAction)))
                .setNegativeButton(com.valsavo.client.strings.R.string.common_cancel, (dialog, which) -> {
                    if (onFail != null) {
                        onFail.invoke();
                    }
                })
                .show();
    }
}
