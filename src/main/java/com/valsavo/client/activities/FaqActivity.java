/*
 * Shows a help page in a FaqWebFragment, chosen by a page key from the device extra, or the main
 * page when the key is missing. Back first moves back through the fragment's pages and closes the
 * screen only when the fragment reports nothing left to go back to. helpForWiFi turns a Wi-Fi
 * device type string into one of the page keys, for callers to pass to createIntent.
 */
package com.valsavo.client.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valsavo.client.R;
import com.valsavo.client.base.BaseActivity;
import com.valsavo.client.base.mvp.IPresenter;
import com.valsavo.client.base.IView;
import com.valsavo.client.fragments.faq.FaqWebFragment;

public class FaqActivity extends BaseActivity {

	/**
	 * Page keys given to FaqWebFragment, which selects the page from them.
	 */
	public static final String MAIN = "main";
	public static final String NVT_CAMERA = "camera";
	public static final String ZV_RELAY1 = "tz78";
	public static final String ZV_RELAY2 = "pan06";
	public static final String ZV_RELAY_GATE = "pan08";
	public static final String ZV_RELAY_SOCKET = "pan03";
	public static final String ZV_SOCKET = "socket";
	public static final String ZV_SOCKET_D = "socket_dimmer";
	public static final String ZV_SOCKET_M = "socket_metr";
	public static final String ZV_HUMIDITY = "humidity";
	public static final String ZV_TEMPERATURE = "temperature";
	public static final String WF_STICK = "stick";
	public static final String WF_SOCKET = "socket_wifi";
	public static final String WF_LAMP = "rgb_lamp";
	public static final String WF_RGB_STRIP = "rgb_strip";
	public static final String WF_STRIP = "wifi_powerstrip";
	public static final String WF_RELAY1 = "wifi_relay_1ch";
	public static final String WF_RELAY2 = "wifi_relay_2ch";
	public static final String WF_SWITCH_1CH = "wifi_switch_1ch";
	public static final String WF_SWITCH_2CH = "wifi_switch_2ch";

	/**
	 * Kept private, so callers go through createIntent to set the page key.
	 */
	private static final String DEVICE = "device";
	public static final String DOUBLE_BUTTON_SWITCH = "double_panel";
	public static final String SINGLE_BUTTON_SWITCH = "single_panel";

	public static final String RF_GAS = "gas_sensor";
	public static final String RF_OPEN = "do26";
	public static final String RF_TEMPERATURE_HUMIDITY = "humidity_3602";
	public static final String RF_MOTION = "motion";
	public static final String RF_WATER = "detector_water";
	public static final String RF_WATER_SUPER = "detector_water_3222";
	public static final String RF_GLASS = "glass_breakage_sensor";
	public static final String TSU = "tsu";
	public static final String SMART_CAM_3402 = "smart_camera_3402";
	public static final String SMART_CAM_3403 = "smart_camera_3403";
	public static final String SMART_CAM_3405 = "smart_camera_3405";
	public static final String SMART_CAM_3409 = "smart_camera_3409";
	public static final String SMART_CAM_3411 = "smart_camera_3411";
	public static final String SMART_DOORBELL = "smart_doorbell";
	public static final String RF_SMOKE = "smoke";
	public static final String BREEZER_TION = "tion3s";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
		initDefaultToolbar("");

		String pageName = MAIN;
		if (getIntent() != null) {
			pageName = getIntent().getStringExtra(DEVICE);
		}
		// A missing extra gives null, so the main page is the fallback.
		if (pageName == null) {
			pageName = MAIN;
		}
		// After recreation the fragment restored under the tag faq is kept.
		if (savedInstanceState == null) {
			showFragment(pageName);
		}
	}

	private void showFragment(String device) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The title comes from the help menu string; the page key selects the content.
		Fragment fragment = FaqWebFragment.Companion.newInstance(getString(R.string.menu_settings_help), device);
		fragmentManager.beginTransaction()
				.replace(R.id.content_frame, fragment, "faq")
				.commit();
	}

	public static Intent createIntent(Context context, String device) {
		return new Intent(context, FaqActivity.class)
				.putExtra(DEVICE, device);
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("faq");
		if (fragment instanceof FaqWebFragment) {
			((FaqWebFragment) fragment).backPage(backPage -> {
				if (!backPage) {
					FaqActivity.super.onBackPressed();
				}
			});
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected boolean hasModalWindowMode() {
		return true;
	}

	@Override
	public IPresenter<? extends IView> getPresenter() {
		return null;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void attachPresenter() { }

	/**
	 * The type must not be null, because a switch on a null String throws NullPointerException.
	 * Exact matches come first, then prefix checks in order; relay_2 is tested before relay, so
	 * wifi_relay_2ch_x gives WF_RELAY2 and wifi_relay_1ch_x gives WF_RELAY1. Unknown wallswitch
	 * versions fall to the prefix checks, and anything else gives MAIN.
	 */
	public static String helpForWiFi(String type) {
		switch (type) {
			case "wifi_dongle_1_v1":
				return FaqActivity.WF_STICK;
			case "wifi_rps_1":
			case "wifi_rps_1_v1":
			case "wifi_rps_1_v2":
				return FaqActivity.WF_SOCKET;
			case "wifi_lamprgb_1_v1":
				return FaqActivity.WF_LAMP;
			case "wifi_striprgb_1_v1":
				return FaqActivity.WF_RGB_STRIP;
			case "wifi_powerstrip_3_v1":
				return FaqActivity.WF_STRIP;
			case "wifi_wallswitch_1_v1":
			case "wifi_wallswitch_1_v2":
				return FaqActivity.WF_SWITCH_1CH;
			case "wifi_wallswitch_2_v1":
			case "wifi_wallswitch_2_v2":
				return FaqActivity.WF_SWITCH_2CH;
			default:
				if (type.startsWith("wifi_relay_2")) {
					return FaqActivity.WF_RELAY2;
				}
				if (type.startsWith("wifi_relay")) {
					return FaqActivity.WF_RELAY1;
				}
				if (type.startsWith("wifi_wallswitch_1")) {
					return FaqActivity.WF_SWITCH_1CH;
				}
				if (type.startsWith("wifi_wallswitch_2")) {
					return FaqActivity.WF_SWITCH_2CH;
				}
				return FaqActivity.MAIN;
		}
	}
}
