/*
 * Shows the recording settings for the camera tied to the static contact. If a camera already maps
 * to the contact's id, the record settings fragment is shown; otherwise a search fragment is shown
 * that can add the camera. When search calls onAdd, the activity waits one second, looks the
 * camera up again and swaps in the record settings. Choosing a cloud token pushes a token list
 * onto the back stack, and picking a token pops it and passes the token to the record settings
 * fragment. Settings are written to the camera and sent with the project only on back press, and
 * only if the record settings fragment is found by its tag.
 */
package com.valsavo.client.smart_camera.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.fragments.NewCameraRecordFragment;
import com.valsavo.client.fragments.NewCameraSettingFragment;
import com.valsavo.client.fragments.TokenListFragment;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.House;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceNative;
import com.valsavo.client.smart_camera.fragment.SearchChinaValsavoCameraFragment;
import com.valsavo.client.utils.ChinaCameraCloudHack;
import com.valsavo.client.video.BaseCamera;
import com.valsavo.client.video.CameraIP;

import valsavo.tag.homebuilder.TokenInfo;

public class CloudRecordSettingsActivity extends BaseSettingsActivity implements NewCameraSettingFragment.OnCameraSettingsListener, TokenListFragment.TokenListListener, SearchChinaValsavoCameraFragment.ISearchListener {

	private ValsavoManager manager;
	private TextView mTitle;
	private boolean setting;
	private Handler mHandler;
	private BaseCamera baseCamera;

	/**
	 * True only when there is an active house with a controller attached whose connection is not
	 * ready; with no house or no attached controller it is false.
	 */
	public static boolean notAvailible() {
		House activeHouse = HouseManager.getInstance().getActiveHouse();
		ControllerConnectionManager controllerConnectionManager = ValsavoManager.getInstance().getControllerConnectionManager();
		return activeHouse != null && activeHouse.isControllerAttached() && !controllerConnectionManager.isReady();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		House activeHouse = HouseManager.getInstance().getActiveHouse();
		// Without the static contact or an active house there is nothing to configure, so the
		// activity closes before any layout is inflated.
		if (contact == null || activeHouse == null) {
			finish();
			return;
		}

		setContentView(R.layout.activity_china_cloud_settings);

		initActionBar();

		manager = ValsavoManager.getInstance();
		baseCamera = ChinaCameraCloudHack.getForChinaId(contact.contactId);
		// setting picks the first fragment: true when the contact id already resolves to a camera,
		// false when the camera still has to be found.
		setting = baseCamera != null;

		// 1 - no controller attached, 2 - controller not ready, 0 - ready
		boolean isManagerReady = manager.getControllerConnectionManager().isReady();
		final int readyState;
		if (!activeHouse.isControllerAttached()) {
			readyState = 1;
		} else if (!isManagerReady) {
			readyState = 2;
		} else {
			readyState = 0;
		}

		// The RecordSettings tag is how onBackPressed and onTokenSelected find this fragment
		// later; for search, the contact type check, the model's low-quality flag and readyState
		// are passed through unchanged.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, setting ?
				NewCameraRecordFragment.newInstance(baseCamera.getDeviceID()) :
				SearchChinaValsavoCameraFragment.newInstance(contact.contactId, contact.contactType == 5, ChinaCameraCloudHack.hasLowQuality(contact.model), readyState), setting ? "RecordSettings" : "Search").commit();

		mHandler = new Handler();
	}

	private void initActionBar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		toolbar.setNavigationOnClickListener(v -> onBackPressed());
		toolbar.setNavigationIcon(R.drawable.ic_back);
		mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
		mTitle.setText(R.string.smartcamera_settings_record);

	}

	/**
	 * Both setTitle overrides write to the custom toolbar text view, so they depend on mTitle
	 * having been set in initActionBar.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		mTitle.setText(titleId);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// Event processing is on only between onPostResume and onPause, while the activity is in
		// the foreground.
		manager.setProcessEvent(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		manager.setProcessEvent(false);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Removes a pending onAdd swap so it cannot replace fragments after the activity has
		// stopped.
		mHandler.removeCallbacksAndMessages(null);
	}

	private void saveSettings(NewCameraRecordFragment.Settings settings) {
		if (settings == null)
			return;

		// The id from the fragment's settings is resolved through the project; if no camera
		// matches, nothing is saved or sent.
		CameraIP camera = (CameraIP) ValsavoManager.getInstance().getProject().getCameraFromID(settings.id);
		if (camera != null) {
			// Record mode comes from two inputs: for example, controller storage with an empty
			// token gives LOCAL and with a token gives ALL, while no controller storage gives NO
			// or CLOUD.
			if (settings.saveVideoOnController) {
				if (settings.tokenID.isEmpty())
					camera.setRecordMode(BaseCamera.RecordMode.LOCAL);
				else
					camera.setRecordMode(BaseCamera.RecordMode.ALL);
			} else {
				if (settings.tokenID.isEmpty())
					camera.setRecordMode(BaseCamera.RecordMode.NO);
				else
					camera.setRecordMode(BaseCamera.RecordMode.CLOUD);
			}
			camera.setRecordToken(settings.tokenID);
			camera.setScriptMode(settings.scriptMode);
			camera.setRecordQuality(settings.quality);
			camera.recordLength = settings.recordLength;

			camera.sendProperties();

			// The device is renamed to the contact's name before the whole project is sent.
			manager.renameDevice(new DeviceNative(camera.getDeviceID(), contact.contactName, camera.getModuleName(), camera.getDeviceType(), camera.getModelName()));
			manager.sendProject();
		}
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("RecordSettings");
		if (fragment != null) {
			// Saving runs before super.onBackPressed, while the record settings fragment is still
			// attached.
			saveSettings(((NewCameraRecordFragment) fragment).getCameraSettings());
		}
		super.onBackPressed();
	}

	@Override
	public void onChangeRecordSettings() {
	}

	@Override
	public void onChangeCloudClick(TokenInfo tokenInfo) {
		// With no current token, the list opens with a null default id.
		String defaultID = tokenInfo != null ? tokenInfo.getId() : null;
		TokenListFragment fragment = TokenListFragment.newInstance(defaultID);
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
	}

	@Override
	public void onDeleteCameraButtonClick() {
	}

	@Override
	public void onChangeRoomButtonClick(String strRoomID) {
	}

	@Override
	public void onTokenSelected(TokenInfo token) {
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		// The synchronous pop restores the replaced record settings fragment first, so the tag
		// lookup below finds it.
		supportFragmentManager.popBackStackImmediate();
		NewCameraRecordFragment recordSettingsFragment = (NewCameraRecordFragment) supportFragmentManager.findFragmentByTag("RecordSettings");
		recordSettingsFragment.changeToken(token);
	}

	@Override
	protected boolean hasModalWindowMode() {
		return true;
	}

	@Override
	public String onGetRoom() {
		return getString(R.string.default_room_name);
	}

	@Override
	public void onAdd() {
		// After 1000 ms the contact is looked up again; baseCamera must be non-null by then, or
		// getDeviceID fails. invalidateOptionsMenu then refreshes the menu for the new fragment.
		mHandler.postDelayed(() -> {
			baseCamera = ChinaCameraCloudHack.getForChinaId(contact.contactId);
			setting = true;
			getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, NewCameraRecordFragment.newInstance(baseCamera.getDeviceID()), "RecordSettings").commit();
			invalidateOptionsMenu();
		}, 1000);
	}
}
