/*
 * Collects the settings for a camera about to be added: a display name, a room, and an optional
 * login and password. newInstance stores the camera's GetCameraFullInfoResponse as arguments, and
 * onCreate finishes the activity if that response is absent. The credentials block is shown only
 * when the first media profile needs authorization. The name is edited in a dialog, and room
 * selection is handed to CameraInfoSettingsListener. The host pushes a room back through
 * changeRoom or supplies one through onGetRoom on resume. The done menu item calls the listener's
 * save, which can read the form through getCameraInfo.
 */
package com.valsavo.client.fragments.searchCameras;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.video.BaseCamera;

import valsavo.tag.homebuilder.GetCameraFullInfoResponse;
import valsavo.tag.homebuilder.MediaProfile;

public class SettingsCameraFragment extends Fragment{

    private static final String ARG_RESPONSE = "response";
    /**
     * Argument key for the camera id that onCreate reads into mCameraID.
     */
    private static final String CAMERA_ID = "cameraID";
    private GetCameraFullInfoResponse mInfo;
    private String mCameraID;

    private TextView mDeviceName;
    private TextView mRoomName;
    private LinearLayout mAuthLayout;
    private EditText mLogin;
    private EditText mPassword;

    private View mDeviceView;
    private View mRoomView;

    private CameraInfoSettingsListener mListener;

    public static SettingsCameraFragment newInstance(GetCameraFullInfoResponse res) {

        Bundle args = new Bundle();
        args.putParcelable(ARG_RESPONSE, res);
        SettingsCameraFragment fragment = new SettingsCameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public interface CameraInfoSettingsListener {
        void save();

        void onClickChangeRoom(String roomName);
        String onGetRoom();
    }

    /**
     * Does nothing when called before onViewCreated has assigned mRoomName.
     */
    public void changeRoom(String roomName){
        if(mRoomName!=null){
            mRoomName.setText(roomName);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement CameraInfoSettingsListener or this cast throws
        // ClassCastException.
        mListener = (CameraInfoSettingsListener)context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // When the response argument is missing, the activity is asked to finish, but onCreate
        // still goes on to read mCameraID.
        mInfo = (getArguments()!=null) ? (GetCameraFullInfoResponse) getArguments().getParcelable(ARG_RESPONSE) : null;
        if ( mInfo== null) {
            getActivity().finish();
        }
        mCameraID = (getArguments()!=null)?getArguments().getString(CAMERA_ID) : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmnet_setting_auto_add_camera, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        mDeviceName = view.findViewById(R.id.device_name);
        mRoomName = view.findViewById(R.id.room_name);

        mLogin = view.findViewById(R.id.login);
        mAuthLayout = view.findViewById(R.id.authLayout);
        mPassword = view.findViewById(R.id.password);
        mDeviceView = view.findViewById(R.id.device_name_layout);
        mRoomView = view.findViewById(R.id.room_name_layout);

        ToggleButton toggleButton = view.findViewById(R.id.showPassword);
        LinearLayout layoutButton = view.findViewById(R.id.passwordHolder);


        // Looks up the camera by id in the current project; when none matches, the name and room
        // views keep their layout text here.
        BaseCamera camera = ValsavoManager.getInstance().getProject().getCameraFromID(mCameraID);
        if (camera != null) {
            mDeviceName.setText(camera.getDeviceName());
            mRoomName.setText(camera.getRoom().getTrueName(view.getContext()));
        }

        mDeviceView.setOnClickListener((v) -> showRenameDeviceDialog(getActivity()));

        // Passes the current room text, trimmed, to the listener, which handles the room choice.
        mRoomView.setOnClickListener((v) -> mListener.onClickChangeRoom(mRoomName.getText().toString().trim()));

        // Переключение между скрытым (0x81) и видимым (0x90) паролем
        toggleButton.setOnClickListener(v ->
        {
            // Compares the whole input type. If it is exactly masked text, the field switches to
            // the visible-password variation; any other value switches it back to masked text.
            if (mPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD))
                mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            else mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            // Moves the cursor after the last character once the input type has changed.
            mPassword.setSelection(mPassword.length());
        });

        // Credentials are hidden by default and shown below only when the camera needs them.
        mAuthLayout.setVisibility(View.GONE);


        getActivity().setTitle(getString(R.string.camera_manage_settings_title));

        // Если первый профиль камеры требует авторизации, необходимо запросить логин и пароль

        if( !mInfo.getProfiles().isEmpty() && ((MediaProfile) mInfo.getProfiles().get(0)).isNeed_auth()){
        // Only the first profile is checked. An empty profile list leaves the block hidden, and
        // the isEmpty test stops get(0) from throwing.
        mAuthLayout.setVisibility(View.VISIBLE);


        }

        // These default name and room values are written last, so they replace any text set from
        // the project camera above.
        mDeviceName.setText(getString(R.string.camera_default_name));
        mRoomName.setText(getString(R.string.default_room_name));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is asked on every resume; a non-null room replaces the displayed room text,
        // and null keeps the current one.
        String room = mListener.onGetRoom();

        if( room!=null){
            mRoomName.setText(room);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().setTitle(getString(R.string.camera_manage_settings_title));
    }

    /**
     * Plain holder for the form values handed to the caller; getCameraInfo fills every field.
     */
    public static class CameraInfoObject{
        public String name;
        public String room;
        public String login;
        public String password;
        public GetCameraFullInfoResponse cameraResponse;
    }

    /**
     * Reads directly from the views, so it must be called after onViewCreated. Login and password
     * are returned as whatever the fields hold, even while the auth block is hidden. Name and room
     * are not trimmed here.
     */
    public CameraInfoObject getCameraInfo(){
        CameraInfoObject result = new CameraInfoObject();
        result.name = mDeviceName.getText().toString();
        result.room = mRoomName.getText().toString();
        result.login = mLogin.getText().toString();
        result.password = mPassword.getText().toString();
        result.cameraResponse = mInfo;

        return result;
    }

    /**
     * The dialog reuses a layout with a delete control, which is hidden here because only renaming
     * applies.
     */
    private void showRenameDeviceDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getString(R.string.manage_device_name));
        View dialog = View.inflate(context, R.layout.dialog_with_text_edit_layout, null);

        EditText editText = dialog.findViewById(R.id.et_room);
        editText.requestFocus();
        dialog.findViewById(R.id.delete_room).setVisibility(View.GONE);

        final String originalName = mDeviceName.getText().toString().trim();

        builder.setView(dialog);
        editText.setText(originalName);
        editText.setSelection(editText.getText().length());
        builder.setPositiveButton(getString(R.string.all_yes), (dialogInterface, which) -> {
            String newName = editText.getText().toString().trim();
            // If the trimmed input is empty, a toast is shown and the old name kept. The same name
            // just closes the dialog. Any other text replaces the displayed name, which is saved
            // later only through the listener's save.
            if (newName.isEmpty()) {
                Toast.makeText(getActivity(), getString(R.string.settings_project_name_device_no_empty), Toast.LENGTH_SHORT).show();
                dialogInterface.dismiss();
            } else if (originalName.equals(newName)) {
                dialogInterface.dismiss();
            } else {
                mDeviceName.setText(newName);
                dialogInterface.dismiss();
            }
        });
        // A null listener on the negative button just closes the dialog and leaves the name
        // unchanged.
        builder.setNegativeButton(getString(R.string.all_no), null);
        builder.create().show();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_done, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only menu_done triggers save, and every item is still passed on to the superclass.
        if (item.getItemId() == R.id.menu_done) {
            mListener.save();
        }

        return super.onOptionsItemSelected(item);
    }
}
