/*
 * Edits one camera of the current project, named by the "id" extra, by swapping fragments in
 * content_frame. The main settings fragment comes first, and a record-settings fragment or a token
 * list is pushed over it on the back stack. Edits are written back on back press: the fragment on
 * top decides whether name and room or recording options are sent to the camera, and the project
 * is re-sent. Deletion goes through the device delete manager, which reports to deleteSuccess or
 * deleteError while this activity is its callback, from onPostResume to onPause. A non-cancelable
 * progress dialog covers the wait.
 */
package com.valsavo.client.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valsavo.client.R;
import com.valsavo.client.UserConfig;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.fragments.NewCameraRecordFragment;
import com.valsavo.client.fragments.NewCameraSettingFragment;
import com.valsavo.client.fragments.TokenListFragment;
import com.valsavo.client.modules.deviceDelete.DeviceDeleteManager;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.ui.rooms.RoomsActivity;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.video.BaseCamera;
import com.valsavo.client.video.CameraIP;

import java.util.Iterator;
import java.util.Set;

import valsavo.tag.homebuilder.TokenInfo;

public class CameraSettingsActivity extends ActivityValsavo
        implements NewCameraSettingFragment.OnCameraSettingsListener,
        TokenListFragment.TokenListListener,
        DeviceDeleteManager.DeleteCallback {
    /**
     * Intent extra key holding the ID of the camera this screen edits.
     */
    public static final String ID = "id";
    /**
     * Request code for the room chooser; onActivityResult reads a result only when it carries this
     * code.
     */
    private static final int REQUEST_CODE = 2;
    private String mCameraID;
    private String mRoomName;
    private ProgressDialog mProgressDialog;
    /**
     * Set only after a delete request is sent from this screen, so deleteSuccess finishes the
     * activity only for a deletion started here.
     */
    private boolean cameraDelete = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_device_settings_old);

		initDefaultToolbar(R.string.camera_manage_settings_title);
		// get camera ID
		mCameraID = getIntent().getStringExtra(ID);
		// finish() does not end this method, so the fragment and the progress dialog below are
		// still set up for a missing camera.
		if (mCameraID == null || ValsavoManager.getInstance().getProject().getCameraFromID(mCameraID) == null) {
			finish();
		}
		// Only on first creation; after a recreate the restored fragment is kept, and replacing it
		// would drop its edited state.
		if (savedInstanceState == null) { // insert main screen fragment
			getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, NewCameraSettingFragment.newInstance(mCameraID))
                    .commit();
		}
		// Created once here and reused by removeCamera and both delete callbacks.
		mProgressDialog = new ProgressDialog(this, R.style.AppTheme_AlertDialogStyle);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// listener of deletion process
		getValsavoManager().getDeviceDeleteManager().setCallback(this);
	}

	@Override
	protected void onPause() {
		// The callback is cleared on pause, so this activity is the delete listener only while it
		// is in the foreground.
		super.onPause();
		// disconnect listeners
		getValsavoManager().getDeviceDeleteManager().setCallback(null);
	}

	@Override
	public void onChangeRoomButtonClick(String nameRoom) {
		// open room chooser with the current room name
		Intent intent =  RoomsActivity.createIntent(this, nameRoom);
		// The chosen room name comes back through onActivityResult under REQUEST_CODE.
		startActivityForResult(intent, REQUEST_CODE);
	}

    @Override
    public void onChangeCloudClick(TokenInfo token) {
        // Passes the current token's ID, or null when no token is set; onTokenSelected later pops
        // this list off the back stack.
        TokenListFragment fragment = TokenListFragment
                .newInstance( token!=null ?token.getId():null);
		getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }


    @Override
    public void onChangeRecordSettings() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = NewCameraRecordFragment.newInstance(mCameraID);
        // Pushed on the back stack, so back press saves the record settings in onBackPressed and
        // then returns to the main settings fragment.
        fm.beginTransaction().replace(R.id.content_frame, fragment, "NewCameraSettings")
                .addToBackStack(null)
                .commit();
    }

	@Override
    public String onGetRoom() {
        // Null until a room has been picked through the room chooser.
        return mRoomName;
    }

	@Override
	public void onDeleteCameraButtonClick() {
		showRemoveCameraDialog(this, mCameraID);
	}
	
	private void showRemoveCameraDialog(Context ctx, final String cameraID) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(getString(R.string.remove_device_notification_message));
        builder.setPositiveButton(getString(R.string.all_yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// In a demo project only a demo toast is shown and nothing is deleted.
				if (ValsavoManager.getInstance().getProject().isDemo())
					AndroidUtils.INSTANCE.toastDemoStand(CameraSettingsActivity.this).show();
				else removeCamera(cameraID);
			}
        });
        // With a null listener, "No" only closes the dialog.
        builder.setNegativeButton(getString(R.string.all_no), null);

        AlertDialog dialog = builder.create();

        dialog.show();
    }

	// remove camera
	private void removeCamera(String cameraID) {
		final BaseCamera camera = getValsavoManager().getProject().getCameraFromID(cameraID);
		// An unknown ID does nothing: no progress dialog, no request.
		if (camera != null) {
            mProgressDialog.setMessage(getString(R.string.remove_f_device_process_title));
            // Not cancelable, so the user waits until deleteSuccess or deleteError dismisses it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
            getValsavoManager().getDeviceDeleteManager().deleteDevice(camera.getDeviceID(), camera.getDeviceName(), camera.getModuleName());
            // The ID leaves the launched-camera set as soon as the request is sent, before the
            // result arrives; deleteError does not put it back.
            delCameraFromPreferences(cameraID);
            cameraDelete  = true;
        }
	}

    /** Camera was deleted successfully  */
	@Override
    public void deleteSuccess() {
        // The dialog may not be showing, for example when the manager reports a deletion this
        // screen did not start.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (cameraDelete) {
			finish();
		}
    }

	/** Error of camera deletion */
	@Override
    public void deleteError() {
		if (mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
        // On failure the screen stays open and cameraDelete keeps its value.
        Toast.makeText(this, getString(R.string.remove_device_failed), Toast.LENGTH_SHORT).show();
    }

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the presence of data is checked, not resultCode.
		if (requestCode == REQUEST_CODE && data != null) {
			// update room name and room on the main screen
			mRoomName = data.getStringExtra("extra_room_name");
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
			// Only the main settings fragment shows the room; with another fragment on top,
			// mRoomName is still stored and returned by onGetRoom.
			if (fragment != null && fragment instanceof NewCameraSettingFragment) {
				((NewCameraSettingFragment) fragment).changeRoom(mRoomName);
			}
		}
	}

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.content_frame);
        // Saving runs before super.onBackPressed pops the fragment or closes the screen, while the
        // fragment still holds the edited values.
        if (fragment != null && fragment instanceof NewCameraSettingFragment) {
            saveCameraSettings(((NewCameraSettingFragment) fragment).getCameraSettings());
        } else if (fragment != null && fragment instanceof NewCameraRecordFragment) {
            saveSettings(((NewCameraRecordFragment) fragment).getCameraSettings());
        }
        super.onBackPressed();
	}

	private void saveCameraSettings(NewCameraSettingFragment.Settings settings) {
		if (ValsavoManager.getInstance().getProject().isDemo())
		    AndroidUtils.INSTANCE.toastDemoStand(this).show();
		else {
			// The looked-up camera is cast to CameraIP.
			CameraIP camera = (CameraIP) ValsavoManager.getInstance().getProject().getCameraFromID(settings.id);
			if (camera != null) {
				// The Room built from the chosen name is set on the camera and also added to the
				// project's rooms.
				final Room room = Room.makeRoom(settings.room);
				camera.setDeviceName(settings.name);
				camera.setRoom(room);
				ValsavoManager.getInstance().getProject().getRooms().add(room);
				// The camera's properties are sent first, then the whole project, then the rename.
				camera.sendProperties();
				ValsavoManager.getInstance().sendProject();
				ValsavoManager.getInstance().renameDevice(camera);
			}
			// Outside demo mode the screen closes even when the camera is no longer found.
			finish();
		}
	}

    private void saveSettings(NewCameraRecordFragment.Settings settings) {
        if (ValsavoManager.getInstance().getProject().isDemo())
            AndroidUtils.INSTANCE.toastDemoStand(this).show();
        else {
            CameraIP camera = (CameraIP) ValsavoManager.getInstance().getProject().getCameraFromID(settings.id);
            if (camera != null) {
                // Mapping of the two options: controller and token gives ALL, controller only
                // gives LOCAL, token only gives CLOUD, neither gives NO. For example
                // saveVideoOnController false with tokenID "abc" gives CLOUD. An empty tokenID
                // means no cloud token, and isEmpty is called on it, so it must not be null.
                if (settings.saveVideoOnController) {
                    if (settings.tokenID.isEmpty()) {
                        camera.setRecordMode(BaseCamera.RecordMode.LOCAL);
                    } else {
                        camera.setRecordMode(BaseCamera.RecordMode.ALL);
                    }
                } else if (settings.tokenID.isEmpty()) {
                    camera.setRecordMode(BaseCamera.RecordMode.NO);
                } else {
                    camera.setRecordMode(BaseCamera.RecordMode.CLOUD);
                }
                // The token is stored even when it is empty.
                camera.setRecordToken(settings.tokenID);
                camera.setScriptMode(settings.scriptMode);
                camera.setRecordQuality(settings.quality);
                camera.recordLength = settings.recordLength;
                camera.sendProperties();
                // This does not finish the activity; super.onBackPressed then returns to the main
                // settings fragment.
                ValsavoManager.getInstance().sendProject();
            }
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Cancels the delete manager's timer when the screen is destroyed.
        getValsavoManager().getDeviceDeleteManager().cancelTimer();
	}
    @Override
    public void onTokenSelected(TokenInfo token) {
        FragmentManager fm = getSupportFragmentManager();
		// Pops the token list at once, so the record fragment is back in content_frame before
		// findFragmentById looks for it.
		fm.popBackStackImmediate();
		Fragment fragment = fm.findFragmentById(R.id.content_frame);
        if (fragment != null && fragment instanceof NewCameraRecordFragment) {
            ((NewCameraRecordFragment) fragment).changeToken(token);
        }
    }

    private void delCameraFromPreferences(String id) {
        if (id == null) {
            return;
        }
        Set<String> launched = UserConfig.ptsCamerasLaunched;
        // A Set holds the ID at most once, so the loop removes it and saves the config at most
        // once.
        if(launched.contains(id)) {
            for (Iterator<String> iterator = launched.iterator(); iterator.hasNext();) {
                String launchedId = iterator.next();
                if(launchedId.equals(id)) {
                    iterator.remove();
                    UserConfig.saveConfig();
                }
            }
        }
    }
}
