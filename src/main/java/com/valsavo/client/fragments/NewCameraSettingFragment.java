/*
 * Shows the settings screen for one camera, where the name can be edited in a local dialog and the
 * room label can be changed through the host. The hosting activity must implement
 * OnCameraSettingsListener, since onAttach casts the context to it, and it handles delete,
 * recording settings and room selection, and supplies a chosen room through onGetRoom on each
 * resume. Edits change only the on-screen labels; the host reads them back through
 * getCameraSettings, which returns an immutable Settings holder. Token info and its load flag are
 * written to and read back from the saved state.
 */
package com.valsavo.client.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.onModuleCommand.deviceNative.Room;
import com.valsavo.client.video.BaseCamera;

import valsavo.tag.homebuilder.TokenInfo;

public class NewCameraSettingFragment extends Fragment {
    // State
    private static final String STATE_TOKEN_INFO = "stateTokenInfo";
    private static final String STATE_TOKEN_LOAD = "stateIsTokenLoad";

    /**
     * Argument key for the camera ID set by newInstance.
     */
    private static final String CAMERA_ID = "cameraID";
    private static final int SETTINGS_MENU_ID = 231;

    private TextView mVideoSettings;
    private TextView buttonDeleteCamera;
    // UI Views

    private TextView mCameraName;
    private TextView mCameraRoom;
    private View mCameraNameLayout;
    private View mCameraRoomLayout;

    private OnCameraSettingsListener mCallback;

    private String mCameraID;
    /**
     * Kept across configuration changes through onSaveInstanceState and onActivityCreated.
     */
    private TokenInfo mTokenInfo;
    private boolean isTokenLoad = false;

    public static NewCameraSettingFragment newInstance(String cameraID) {
        Bundle args = new Bundle();
        args.putString(CAMERA_ID, cameraID);

        NewCameraSettingFragment fragment = new NewCameraSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must implement OnCameraSettingsListener, otherwise attaching throws a
        // ClassCastException.
        mCallback = (OnCameraSettingsListener) context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restore state
        if (savedInstanceState != null) {
            this.mTokenInfo = savedInstanceState.getParcelable(STATE_TOKEN_INFO);
            this.isTokenLoad = savedInstanceState.getBoolean(STATE_TOKEN_LOAD);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Without arguments the ID stays null and the camera lookup in onViewCreated is given
        // null.
        mCameraID = getArguments() != null ? getArguments().getString(CAMERA_ID) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_new_camera_settings, container, false);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        buttonDeleteCamera = view.findViewById(R.id.button_delete_camera);
        buttonDeleteCamera.setOnClickListener(v -> {
            mCallback.onDeleteCameraButtonClick();
        });

        mVideoSettings = view.findViewById(R.id.settings_button);
        mVideoSettings.setOnClickListener(v -> {
            mCallback.onChangeRecordSettings();
        });

        mCameraName = view.findViewById(R.id.device_name);
        mCameraRoom = view.findViewById(R.id.room_name);
        mCameraNameLayout = view.findViewById(R.id.device_name_layout);
        mCameraRoomLayout = view.findViewById(R.id.room_name_layout);

        // Renaming happens in a local dialog; moving to another room is handed to the host along
        // with the current trimmed room label.
        mCameraNameLayout.setOnClickListener(v -> {
            showRenameDeviceDialog(getActivity());
        });

        mCameraRoomLayout.setOnClickListener(v -> {
            mCallback.onChangeRoomButtonClick(mCameraRoom.getText().toString().trim());
        });

        // Fills the labels from the project's camera; when none matches the ID, the layout's own
        // texts remain.
        BaseCamera camera = ValsavoManager.getInstance().getProject().getCameraFromID(mCameraID);

        if (camera != null) {
            mCameraName.setText(camera.getDeviceName());
            mCameraRoom.setText(camera.getRoom().getTrueName(view.getContext()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Change title
        getActivity().setTitle(getString(R.string.camera_manage_settings_title));

        // Check if room not exist
        Room mRoomFromProject = Room.makeRoom(mCameraRoom.getText().toString());

        // Return to default if room not exist
        if (!ValsavoManager.getInstance().getProject().getRooms().contains(mRoomFromProject)) {
            BaseCamera camera = ValsavoManager.getInstance().getProject().getCameraFromID(mCameraID);

            if (camera != null) {
                mCameraRoom.setText(camera.getRoom().getTrueName(getContext()));
            }
        }

        // Change room if needed
        String room = mCallback.onGetRoom();

        if (room != null) {
            mCameraRoom.setText(room);
        }
    }

    @Override
    public void onPause() {

        // Remove listener
        ValsavoManager.getInstance().setOnListTokenListener(null);

        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable(STATE_TOKEN_INFO, this.mTokenInfo);
        outState.putBoolean(STATE_TOKEN_LOAD, this.isTokenLoad);

        super.onSaveInstanceState(outState);
    }


    /**
     * Change room for device
     *
     * @param roomName - new room name
     */
    public void changeRoom(String roomName) {
        // The view may not exist yet, in which case the call does nothing.
        if (mCameraRoom != null) {
            mCameraRoom.setText(roomName);
        }
    }

    /**
     * Get new settings for new camera
     *
     * @return Settings with changed settings
     */
    public Settings getCameraSettings() {
        // Reads the current labels, so it must be called only after onViewCreated has bound them;
        // the values may differ from the project until the host saves them.
        return new Settings(mCameraID,
                mCameraName.getText().toString(),
                mCameraRoom.getText().toString());
    }

    /**
     * Show dialog for change device name
     */
    private void showRenameDeviceDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.manage_device_name));

        View inflaterView = android.view.View.inflate(context, R.layout.dialog_with_text_edit_layout, null);
        EditText editText = inflaterView.findViewById(R.id.et_dialog_edit_name);
        editText.requestFocus();

        View mCheckboxRegister = inflaterView.findViewById(R.id.dialog_rename_checkbox);
        // The checkbox in the shared edit layout is hidden for camera renaming.
        mCheckboxRegister.setVisibility(View.GONE);

        String name = mCameraName.getText().toString().trim();

        builder.setView(inflaterView);
        editText.setText(name);
        // Places the cursor after the existing name so typing appends to it.
        editText.setSelection(editText.getText().length());

        builder.setPositiveButton(getString(R.string.all_yes), (dialog, which) -> {
            String newName = editText.getText().toString().trim();

            // An empty name shows a toast and leaves the label unchanged; an unchanged name closes
            // silently; otherwise only the on-screen label is updated.
            if (newName.isEmpty()) {
                Toast.makeText(getActivity(), getString(R.string.settings_project_name_device_no_empty), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } else if (name.equals(newName)) {
                dialog.dismiss();
            } else {
                mCameraName.setText(newName);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.all_no), null);
        builder.create().show();
    }

    /**
     * Holder for changed settings
     */
    public static class Settings {
        public final String id;
        public final String name;
        public final String room;

        public Settings(String id, String name, String room) {
            this.id = id;
            this.name = name;
            this.room = room;
        }

        @Override
        public String toString() {
            return "Settings(id: " + id + ", name " + name + ", room " + room + ")";
        }
    }

    /**
     * Contract the host activity fulfils; onGetRoom returns a room picked elsewhere, or null to
     * keep the current label.
     */
    public interface OnCameraSettingsListener {
        void onChangeCloudClick(TokenInfo tokenInfo);

        void onDeleteCameraButtonClick();

        void onChangeRoomButtonClick(String room);

        void onChangeRecordSettings();

        String onGetRoom();
    }
}
