/*
 * Runs the add-camera flow. It asks the manager singleton to search the network and lists the
 * found cameras that are not yet in the project. It then fetches the chosen camera's info, asking
 * for a login when needed, then its full info, shows the settings form and finally sends an add
 * request. Every response arrives as a local broadcast in one receiver, which swaps the fragment
 * in the content frame and starts the next step. A single Timer guards each pending request:
 * startTimer arms it, the response handlers cancel it, and if it fires the user sees an error
 * toast.
 */
package com.valsavo.client.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valsavo.client.R;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.fragments.searchCameras.FoundedCamerasFragment;
import com.valsavo.client.fragments.searchCameras.SearchCameraInfoFragment;
import com.valsavo.client.fragments.searchCameras.SettingsCameraFragment;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.modules.main_screens.main_activity.MainActivity;
import com.valsavo.client.ui.rooms.RoomsActivity;
import com.valsavo.client.video.BaseCamera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import valsavo.tag.homebuilder.AddCameraResponse;
import valsavo.tag.homebuilder.Camera;
import valsavo.tag.homebuilder.FindCameraResponse;
import valsavo.tag.homebuilder.FoundedCamera;
import valsavo.tag.homebuilder.GetCameraFullInfo;
import valsavo.tag.homebuilder.GetCameraFullInfoResponse;
import valsavo.tag.homebuilder.GetCameraInfo;
import valsavo.tag.homebuilder.GetCameraInfoResponse;
import valsavo.tag.homebuilder.MediaProfile;

/**
 * Serves as the listener for the found-cameras list, the settings form and the retry action of the
 * search-info fragment, so those fragments drive the flow through the callbacks below.
 */
public class SearchNVTCameraActivity extends ActivityValsavo implements FoundedCamerasFragment.FoundedCameraSelectListener, SettingsCameraFragment.CameraInfoSettingsListener, SearchCameraInfoFragment.IRetry
{
	private FrameLayout                         contentFrame;
	private Timer mTimer;
	/**
	 * Milliseconds a request may stay unanswered before the timeout task shows its error, so 9000
	 * means nine seconds.
	 */
	private static final int                    TIMEOUT       = 9000;
	private TextView                            mTitle;
	/**
	 * One non-cancelable progress dialog is reused for every step, and handlers dismiss it only
	 * when it is showing.
	 */
	private ProgressDialog                      mProgressDialog;

	private static final String                 STATE_ROOM              = "stateRoom";
	private static final String                 STATE_PTZ               = "statePTZ";
	private static final String                 KEY_CHECK_ROOM          = "com.valsavo.client.activities.check.room";
	private static final int                    REQUEST_CODE            = 3;
	/**
	 * Compared with the full-info response model; a camera reporting exactly this model is stored
	 * without PTZ even when it reports PTZ support.
	 */
	private static final String NVT         = "HI3518E_50H10L_S39";

	/**
	 * Room name chosen in the settings form or the room picker; it is kept across recreation and
	 * used to build the camera's room once the add succeeds.
	 */
	private String mRoom                        = null;
	// The password typed in the login dialog; the full-info response carries the login only.
	private String mOnvifPassword                = null;
	private boolean                             mRoomIsChecked;
	/**
	 * Set from the full-info response but applied only in the later add response, so it is saved
	 * across recreation.
	 */
	private boolean isHasPtz = false;

	/**
	 * Matches IPC_ followed by six to eight digits and nothing else, e.g. IPC_1234567 matches
	 * while IPC_12345 and IPC_123456789 do not; the anchors make find() act as a whole-string
	 * match.
	 */
	private static final Pattern chinaModel  = Pattern.compile("^IPC_\\d{6,8}$");

	public String getRoom() {
		return mRoom;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_device_settings_old);

		initDefaultToolbar(R.string.camera_manage_add_list_title);

		contentFrame =  findViewById(R.id.content_frame);

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCancelable(false);

		// On recreation the system restores the fragments, so only the fields are read back and no
		// new search is sent; a first start runs the automatic search.
		if(savedInstanceState != null)
		{
			mRoom        = savedInstanceState.getString(STATE_ROOM);
			mRoomIsChecked  = savedInstanceState.getBoolean(KEY_CHECK_ROOM);
			isHasPtz = savedInstanceState.getBoolean(STATE_PTZ,false);
		}
		else
		{
			startSearch(true);
		}
	}

	@Override
	protected void onPostResume()
	{
		// Registered on resume and removed on pause, so responses broadcast while the activity is
		// paused are not received here.
		LocalBroadcastManager.getInstance(this).registerReceiver(mSearchCameraReceiver, makeSearchCameraFilter());
		super.onPostResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		LocalBroadcastManager.getInstance(this).unregisterReceiver(mSearchCameraReceiver);
	}

	@Override
	protected void onDestroy()
	{
		// Stops any pending timeout so its task cannot post a toast after the activity is gone.
		cancelTimer();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		outState.putString(STATE_ROOM, mRoom);
		outState.putBoolean(STATE_PTZ,isHasPtz);
		outState.putBoolean(KEY_CHECK_ROOM, mRoomIsChecked);
	}

	private void startSearch(boolean autoFind)
	{
		// With autoFind false no search request is sent; the info fragment is shown and given the
		// flag.
		if(autoFind)
			ValsavoManager.getInstance().findCameras();
		getSupportFragmentManager().beginTransaction().replace(contentFrame.getId(), SearchCameraInfoFragment.newInstance(autoFind)).commit();
	}

	private IntentFilter makeSearchCameraFilter()
	{
		IntentFilter intent = new IntentFilter();
		intent.addAction("com.valsavo.client.action.FIND_CAMERA_RESPONSE");
		intent.addAction("com.valsavo.client.action.CAMERA_INFO_RESPONSE");
		intent.addAction("com.valsavo.client.action.CAMERA_FULL_INFO_RESPONSE");
		intent.addAction("com.valsavo.client.action.ADD_CAMERA_RESPONSE");

		return intent;
	}

	private BroadcastReceiver mSearchCameraReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			final String action = intent.getAction();

			if(action.equals("com.valsavo.client.action.FIND_CAMERA_RESPONSE"))
			{
				FindCameraResponse response = intent.getParcelableExtra("com.valsavo.client.extra.FIND_CAMERA_RESPONSE");
				ArrayList<FoundedCamera> cameras = new ArrayList<>();
				// A failed, null or empty camera list leaves the result empty, which falls back to
				// startSearch(false) below.
				if(response.isStatus() && response.getCameras() != null && !response.getCameras().isEmpty())
				{
					for(FoundedCamera camera : response.getCameras())
					{
						boolean isExist = false;
						// A found camera counts as already added when its IP equals the IP of any
						// camera in the project.
						for(BaseCamera baseCamera : ValsavoManager.getInstance().getProject().getCameras())
						{
							if(camera.getIp_address().equals(baseCamera.getIp()))
							{
								isExist = true;
								break;
							}
						}

						// skip cameras already in the project and unsupported models
						if(isExist || chinaModel.matcher(camera.model).find()){
							continue;
						}else{
							cameras.add(camera);
						}
					}
				}

				if(!cameras.isEmpty())
				{
					FragmentManager fm = getSupportFragmentManager();
					FoundedCamerasFragment fragment = FoundedCamerasFragment.newInstance(cameras);
					fm.beginTransaction()
						.replace(R.id.content_frame,fragment)
						.commit();
				} else
				{
					startSearch(false);
				}
			}

			if(action.equals("com.valsavo.client.action.CAMERA_INFO_RESPONSE"))
			{
				final GetCameraInfoResponse response = intent.getParcelableExtra("com.valsavo.client.extra.CAMERA_INFO_RESPONSE");
				// The info request was answered, so its timeout is stopped before either branch
				// arms a new one.
				cancelTimer();

				if(response.isStatus())
				{
					// A camera that needs credentials waits for the login dialog, whose OK button
					// sends the full-info request itself.
					if(response.isIs_need_auth())
					{
						AlertDialog dialog = showLoginDialog(response);
						dialog.show();
						if(mProgressDialog.isShowing())
							mProgressDialog.dismiss();
					}

					else
					{
						// Without auth the full-info request carries only the endpoint and runs
						// under a fresh timeout.
						startTimer(getString(R.string.new_camera_info_failed));
						GetCameraFullInfo message = new GetCameraFullInfo();
						message.setEndpoint(response.getEndpoint());
						ValsavoManager.getInstance().getCameraFullInfo(message);
					}
				}
				else
				{
					cameraError(getString(R.string.new_camera_info_failed));
				}
			}
			if(action.equals("com.valsavo.client.action.CAMERA_FULL_INFO_RESPONSE"))
			{
				final GetCameraFullInfoResponse response = intent.getParcelableExtra("com.valsavo.client.extra.CAMERA_FULL_INFO_RESPONSE");
				cancelTimer();
				if(mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				if(response.isStatus())
				{
					// PTZ is kept only when the camera reports it and its model differs from NVT;
					// e.g. model NVT with has_ptz true gives false, and another model with has_ptz
					// true gives true.
					isHasPtz = response.getModel().equals(NVT) || !response.isHas_ptz() ? false : true;
					// Added to the back stack, so Back returns to the previous fragment instead of
					// leaving the activity.
					FragmentManager fm = getSupportFragmentManager();
					SettingsCameraFragment fragment = SettingsCameraFragment.newInstance(response);
					fm.beginTransaction()
						.replace(R.id.content_frame,fragment)
						.addToBackStack(null)
						.commit();
				}
				else
				{
					cameraError(getString(R.string.new_camera_info_failed));
				}
			}
			if(action.equals("com.valsavo.client.action.ADD_CAMERA_RESPONSE"))
			{
				final AddCameraResponse response = intent.getParcelableExtra("com.valsavo.client.extra.ADD_CAMERA_RESPONSE");
				cancelTimer();
				if(mProgressDialog.isShowing())
					mProgressDialog.dismiss();
				if(response.isStatus())
				{
					// The new camera is looked up by the returned device id; if it is absent, no
					// room or PTZ flag is applied, yet the flow still ends as a success.
					BaseCamera baseCamera = ValsavoManager.getInstance().getProject().getCameraFromID(response.getDevice_id());
					if(baseCamera != null){
						// A room is built from the stored name and appended to the project's
						// rooms, then the updated project is sent.
						Room room = Room.makeRoom(mRoom);
						ValsavoManager.getInstance().getProject().getRooms().add(room);
						baseCamera.setRoom(room);
						baseCamera.setHasPts(isHasPtz);
						ValsavoManager.getInstance().sendProject();
					}
					SearchNVTCameraActivity.this.setResult(RESULT_OK);
					// MainActivity starts with NEW_TASK and CLEAR_TASK, which removes the existing
					// task stack, and finish() ends this activity as well.
					startMain();
					finish();
				}
				else
				{
					cameraError(getString(R.string.add_new_device_failed));
				}
			}
		}
	};

	void startMain(){
		Intent intent = new Intent(this, MainActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
				.putExtra("addDevice",true);
		startActivity(intent);
	}

	private AlertDialog showLoginDialog(final GetCameraInfoResponse response)
	{
		final View view = View.inflate(SearchNVTCameraActivity.this, R.layout.dialog_login, null);
		final EditText loginText = view.findViewById(R.id.login);
		final EditText passwordText = view.findViewById(R.id.password);
		TextView description = view.findViewById(R.id.description);
		description.setText(getString(R.string.searching_camera_need_auth_description));

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(view);
		builder.setTitle(getString(R.string.searching_camera_need_auth_title));
		builder.setPositiveButton(getString(R.string.common_ok), new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				GetCameraFullInfo message = new GetCameraFullInfo();
				message.setEndpoint(response.getEndpoint());
				message.setLogin(loginText.getText().toString());
				message.setPassword(passwordText.getText().toString());
				// Stored for saveCameraInfo, which sends it as the camera's ONVIF password.
				mOnvifPassword = message.getPassword();
				ValsavoManager.getInstance().getCameraFullInfo(message);

				mProgressDialog.setMessage(getString(R.string.new_camera_info_title));
				if(!mProgressDialog.isShowing())
					mProgressDialog.show();

				// Replaces the timer that was cancelled when the info response arrived.
				startTimer(getString(R.string.new_camera_info_failed));
			}
		});
		// Cancel only closes the dialog; no request or timer is pending at that point, so the
		// current screen stays.
		builder.setNegativeButton(getString(R.string.common_cancel), null);
		return builder.create();
	}

	@Override
	public void onFoundCameraSelected(int which, GetCameraInfo info)
	{
		mProgressDialog.setMessage(getString(R.string.new_camera_info_title));
		if(!mProgressDialog.isShowing())
			mProgressDialog.show();
		// Any earlier timeout is cleared before the new one is armed, so only one Timer is alive
		// at a time.
		cancelTimer();
		startTimer(getString(R.string.new_camera_info_failed));
		ValsavoManager.getInstance().getCameraInfo(info);
	}

	@Override
	public void onAddManualCameraCallback(View view, Camera camera,String room)
	{
		// The room is stored before sending so the add-response handler can attach it; this path
		// starts no timer or progress dialog.
		mRoom =room;
		ValsavoManager.getInstance().addCamera(camera);
	}

	@Override
	public void onClickChangeRoom(String room)
	{
		// The picked room comes back in onActivityResult under this request code.
		startActivityForResult(RoomsActivity.createIntent(this,room),REQUEST_CODE);
	}

	@Override
	public String onGetRoom()
	{
		return mRoom;
	}

	/**
	 * Runs once after TIMEOUT on the Timer's own background thread, so the error is posted to the
	 * UI thread.
	 */
	private class CameraTask extends TimerTask
	{
		private final String error;

		private CameraTask(String error) {
			this.error = error;
		}

		@Override
		public void run() {
			try {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						cameraError(error);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Timer.cancel drops the scheduled task, and clearing the field makes a second call do
	 * nothing.
	 */
	private void cancelTimer(){
		if (mTimer != null){
			mTimer.cancel();
			mTimer = null;
		}
	}

	private void startTimer(String error){
		// Each request gets a new Timer with its own thread; callers cancel the old one first so
		// two timeouts never overlap.
		mTimer = new Timer();
		CameraTask task = new CameraTask(error);
		mTimer.schedule(task, TIMEOUT);
	}

	/**
	 * Only hides the progress dialog and shows a toast; the current fragment stays, so the user
	 * can try again from it.
	 */
	private void cameraError(String error){
		if (mProgressDialog.isShowing())
			mProgressDialog.dismiss();
		Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void retry() {
		startSearch(true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only the request code and data are checked, not resultCode; the returned name, even when
		// null, replaces mRoom and goes to the settings fragment if that fragment is shown.
		if (requestCode == REQUEST_CODE && data != null) {
			String room = data.getStringExtra("extra_room_name");
			mRoom = room;
			Fragment fragment = getSupportFragmentManager().findFragmentById(contentFrame.getId());
			if (fragment != null && fragment instanceof SettingsCameraFragment) {
				((SettingsCameraFragment) fragment).changeRoom(room);
			}
		}
	}

	@Override
	public void save() {
		// Does nothing unless the settings fragment is the one in the content frame.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if(fragment != null && fragment instanceof SettingsCameraFragment) {
			SettingsCameraFragment.CameraInfoObject object = ((SettingsCameraFragment) fragment).getCameraInfo();
			saveCameraInfo(object);
			// RESULT_OK is set as soon as the request is sent, before the add response arrives.
			setResult(RESULT_OK);
		}
	}

	public void saveCameraInfo(SettingsCameraFragment.CameraInfoObject object)
	{
		Camera cameraRequest = new Camera();
		cameraRequest.setName(object.name);
		cameraRequest.setIp_address(object.cameraResponse.getIp_address());
		cameraRequest.setLogin(object.login);
		cameraRequest.setPassword(object.password);
		cameraRequest.setUuid(object.cameraResponse.getEndpoint());
		cameraRequest.setModel(object.cameraResponse.getModel());
		cameraRequest.setSerial_number(object.cameraResponse.getSerial());
		cameraRequest.setOnvif_login(object.cameraResponse.getLogin());
		cameraRequest.setOnvif_password(mOnvifPassword);

		// profiles sorted by resolution, smallest first
		List<MediaProfile> mediaProfiles = new ArrayList<MediaProfile>(object.cameraResponse.getProfiles());
		Collections.sort(mediaProfiles, new Comparator<MediaProfile>()
		{
			@Override
			public int compare(MediaProfile mediaProfile, MediaProfile t1)
			{
				return mediaProfile.getHeight() * mediaProfile.getWidth() - t1.getHeight() * t1.getWidth();
			}
		});

		if(!mediaProfiles.isEmpty())
		{
			// At most three profiles are used: the smallest gives the low-quality URL, the next
			// the medium and the third the high; with two profiles the high-quality URL stays
			// unset.
			int count = Math.min(3, mediaProfiles.size());
			for(int i = 0; i < count; i++)
			{
				// The port is set on every pass, so the port kept is that of the last profile
				// used, e.g. the third smallest when there are three or more.
				cameraRequest.setPort(mediaProfiles.get(i).getPort());
				switch(i)
				{
					case 0:
						cameraRequest.setLq_url(mediaProfiles.get(i).getUrl());
						break;
					case 1:
						cameraRequest.setMq_url(mediaProfiles.get(i).getUrl());
						break;
					case 2:
						cameraRequest.setHq_url(mediaProfiles.get(i).getUrl());
						break;
				}

			}
		}

		// The form's room replaces mRoom so the add-response handler attaches it to the new
		// camera.
		mRoom = object.room;
		mProgressDialog.setMessage(getString(R.string.adding_camera_process_title));
		if(!mProgressDialog.isShowing())
			mProgressDialog.show();
		cancelTimer();
		startTimer(getString(R.string.add_new_device_failed));
		getValsavoManager().addCamera(cameraRequest);
	}
}
