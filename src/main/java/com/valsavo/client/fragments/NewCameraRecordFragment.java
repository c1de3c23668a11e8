/*
 * Edits one camera's video recording settings: whether and when to record, where to store video,
 * cloud sync account, quality and clip length. The camera is looked up by the ID from the fragment
 * arguments, and its current modes, quality, token and record length fill the views when the view
 * is created. Three rows act as one radio group through uncheck(). Token lists, scenario loads,
 * scenario deletions and local broadcasts (property updates and storage status) are listened to
 * only between onResume and onPause. The host reads the user's choices through
 * getCameraSettings(), which also switches the first condition scenario on or off.
 */
package com.valsavo.client.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsavo.client.R;
import com.valsavo.client.activities.ScenarioActivity;
import com.valsavo.client.adapters.ConditionScenarioAdapter;
import com.valsavo.client.controllerLink.ControllerLinkBack;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.modules.deviceDelete.DeviceDeleteManager;
import com.valsavo.client.modules.scenariosManager.interfaces.IScenariosManager;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.global.SmartCameraManager;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.video.BaseCamera;
import com.valsavo.client.base.devices.cam.cc.video.CameraPlayList;
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioModel;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valsavo.tag.functional.GetStorageStatusResponse;
import valsavo.tag.homebuilder.Action;
import valsavo.tag.homebuilder.ListTokenResponse;
import valsavo.tag.homebuilder.TokenInfo;

/**
 * Video record settings of a camera: record mode, conditions, quality, length and cloud sync
 */
public class NewCameraRecordFragment extends Fragment
        implements ControllerLinkBack.OnListTokenListener,
        IScenariosManager.ScenarioLoadListener, DeviceDeleteManager.DeleteCallback, ConditionScenarioAdapter.ConditionScenariosCallback {

    /**
     * Property ID sent by onOffScenario with a boolean value to enable or disable a scenario.
     */
    public static final int P_ID_ON_OFF = 1;
    private static final String CAMERA_MODEL_KEY = "cameraModelKey";
    private static final String CAMERA_ID_KEY = "cameraID";
    /**
     * Bundle keys under which onSaveInstanceState stores the token and the load flag that
     * onActivityCreated restores.
     */
    private static final String STATE_TOKEN_LOAD = "stateIsTokenLoad";
    private static final String STATE_TOKEN_INFO = "stateTokenInfo";
    /**
     * Milliseconds after which the deletion progress dialog is dismissed even if no delete
     * callback has arrived.
     */
    private static final int ERROR_TIMEOUT = 8000;
    private BaseCamera camera;
    private String mCameraID;
    private SwitchCompat saveToCtrlSwitch;
    private TextView mQuality;
    private View mQualityLayout;
    private ImageView mTokenLogo;
    private TextView mTokenTitle;
    private TextView mTokenLogin;
    private View mSaveToCtrlLayout;
    private View mCtrlDivider;
    /**
     * Cloud account currently shown; null means no cloud sync, and getCameraSettings then returns
     * an empty token ID.
     */
    private TokenInfo mTokenInfo;
    private NewCameraSettingFragment.OnCameraSettingsListener mCallback;
    /**
     * Becomes true after the first token list response, and later responses then leave mTokenInfo
     * alone. It survives recreation through the saved state.
     */
    private boolean isTokenLoad = false;
    private SeekBar seekLength;
    private TextView tvLength;
    private LinearLayout lScriptRecord, lDoNotRecord, lAlwaysRecord, lRecordSettings, lScript;
    private RadioButton rbDoNotRecord, rbAlwaysRecord, rbScriptRecord;
    private RecyclerView recyclerView;
    private TextView tv_add_condition;
    private ConditionScenarioAdapter conditionScenarioAdapter;
    /**
     * Condition scenarios of this camera, rebuilt by updateScenarios; getCameraSettings toggles
     * only its first element.
     */
    ArrayList<Scenario> conditionScenarios = new ArrayList<>();
    private IScenariosManager scenariosManager;
    private ProgressDialog mProgressDialog;
    private Handler handler = new Handler();
    private View shadow;
    /**
     * Parallel to qualityState: entry i is the label for qualityState[i]. Both stay empty until
     * setQuality runs, so the quality dialog then has no items.
     */
    private String[] qualityText = new String[0];
    private BaseCamera.Quality[] qualityState = new BaseCamera.Quality[0];

    /**
     * Record length in whole minutes, with seek progress equal to length - 1; -1 means not yet
     * taken from the camera.
     */
    private int length = -1;
    private ImageView infoLengthBtn;

    /**
     * The camera ID goes into the arguments so it survives fragment recreation; onCreate reads it
     * back.
     */
    public static NewCameraRecordFragment newInstance(final String cameraID) {

        Bundle args = new Bundle();
        args.putString(CAMERA_ID_KEY, cameraID);
        NewCameraRecordFragment fragment = new NewCameraRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * mCallback is set only when the host implements the settings listener; otherwise it stays
     * null and clicks on the sync row do nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewCameraSettingFragment.OnCameraSettingsListener) {
            mCallback = (NewCameraSettingFragment.OnCameraSettingsListener) context;
        }
    }

    /**
     * Runs after onViewCreated, so a saved token replaces the one onViewCreated read from the
     * project, and the views already exist for changeToken.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            mTokenInfo = savedInstanceState.getParcelable(STATE_TOKEN_INFO);
            isTokenLoad = savedInstanceState.getBoolean(STATE_TOKEN_LOAD);
            changeToken(mTokenInfo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static flag shared by every ConditionScenarioAdapter; it stays true until onDestroy
        // resets it.
        ConditionScenarioAdapter.cameraOnlyConditions = true;
        setHasOptionsMenu(true);
        scenariosManager = ValsavoManager.getInstance().getScenariosManager();
        // Without arguments mCameraID is null, and the camera lookup in onViewCreated then decides
        // what can be shown.
        mCameraID = (getArguments() != null ? getArguments().getString(CAMERA_ID_KEY) : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_new_camera_video_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Non-cancelable dialog shown while a condition scenario is deleted. deleteSuccess,
        // deleteError or the ERROR_TIMEOUT runnable dismisses it.
        mProgressDialog = new ProgressDialog(view.getContext(), R.style.AppTheme_AlertDialogStyle);
        mProgressDialog.setMessage(getString(R.string.remove_f_device_process_title));
        mProgressDialog.setCancelable(false);
        mSaveToCtrlLayout = view.findViewById(R.id.saveToController_layout);

        mCtrlDivider = view.findViewById(R.id.saveToController_divider);
        saveToCtrlSwitch = (SwitchCompat) view.findViewById(R.id.saveToController);
        tv_add_condition = (TextView) view.findViewById(R.id.tv_add_condition);

        View syncRowView = view.findViewById(R.id.camera_sync_row);
        mTokenLogo = (ImageView) syncRowView.findViewById(R.id.logo);
        mTokenTitle = (TextView) syncRowView.findViewById(R.id.title);
        mTokenLogin = (TextView) syncRowView.findViewById(R.id.login);

        lDoNotRecord = (LinearLayout) view.findViewById(R.id.doNotSave_layout);
        lAlwaysRecord = (LinearLayout) view.findViewById(R.id.alwaysSave_layout);
        lScriptRecord = (LinearLayout) view.findViewById(R.id.scriptSave_layout);
        lRecordSettings = (LinearLayout) view.findViewById(R.id.record_layout);
        lScript = (LinearLayout) view.findViewById(R.id.script_layout);
        rbDoNotRecord = (RadioButton) view.findViewById(R.id.doNotSave_button);
        rbAlwaysRecord = (RadioButton) view.findViewById(R.id.alwaysSave_button);
        rbScriptRecord = (RadioButton) view.findViewById(R.id.scriptSave_button);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        shadow = view.findViewById(R.id.shadow);
        tvLength = view.findViewById(R.id.tv_length);
        seekLength = view.findViewById(R.id.seek_lenght);
        infoLengthBtn = view.findViewById(R.id.infoLengthBtn);

        // Default choice; the camera's record and script modes below may replace it.
        rbAlwaysRecord.setChecked(true);
        infoLengthBtn.setOnClickListener(v -> showSDDialog());
        mQuality = (TextView) view.findViewById(R.id.quality);
        mQualityLayout = view.findViewById(R.id.quality_layout);
        mQualityLayout.setOnClickListener(v -> showVideoQualityDialog());

        tv_add_condition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickRecordCondition();
            }
        });

        // Each mode row first clears all three buttons through uncheck() and then checks its own,
        // so exactly one stays selected. The shadow shows only for "do not record", where the
        // record settings are hidden.
        lDoNotRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uncheck();
                rbDoNotRecord.setChecked(true);
                lRecordSettings.setVisibility(View.GONE);
                shadow.setVisibility(View.VISIBLE);
            }
        });

        lAlwaysRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uncheck();
                rbAlwaysRecord.setChecked(true);
                lRecordSettings.setVisibility(View.VISIBLE);
                lScript.setVisibility(View.GONE);
                shadow.setVisibility(View.GONE);
            }
        });

        // Choosing script mode reloads the condition list so it matches the current scenarios
        // before it is shown.
        lScriptRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lScript.setVisibility(View.VISIBLE);
                uncheck();
                rbScriptRecord.setChecked(true);
                updateScenarios();
                lRecordSettings.setVisibility(View.VISIBLE);
                shadow.setVisibility(View.GONE);
            }
        });

        mSaveToCtrlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveToCtrlSwitch.setChecked(!saveToCtrlSwitch.isChecked());
            }
        });

        syncRowView.setOnClickListener(v -> {
            if (mCallback != null)
                mCallback.onChangeCloudClick(mTokenInfo);
        });

        // If no camera has this ID, the mode, quality and length setup and the seek listener are
        // all skipped, and length stays -1.
        camera = ValsavoManager.getInstance().getProject().getCameraFromID(mCameraID);
        if (camera != null) {
            if (camera.getRecordMode() != null) {
                // LOCAL and ALL keep the store-on-controller switch on, while CLOUD and NO turn it
                // off. ALL and CLOUD also request the token list, answered in onListTokenResponse.
                // NO selects "do not record".
                switch (camera.getRecordMode()) {
                    case LOCAL:
                        saveToCtrlSwitch.setChecked(true);
                        break;
                    case ALL:
                        ValsavoManager.getInstance().getListToken();
                        saveToCtrlSwitch.setChecked(true);
                        break;
                    case CLOUD:
                        saveToCtrlSwitch.setChecked(false);
                        ValsavoManager.getInstance().getListToken();
                        break;
                    case NO:
                        saveToCtrlSwitch.setChecked(false);
                        uncheck();
                        rbDoNotRecord.setChecked(true);
                        break;
                }
                // Script-only mode overrides the selection only when recording is not off, so NO
                // plus ONLY_SCRIPT still shows "do not record".
                if (camera.getScriptMode() == BaseCamera.ScriptMode.ONLY_SCRIPT && camera.getRecordMode() != BaseCamera.RecordMode.NO) {
                    uncheck();
                    rbScriptRecord.setChecked(true);
                }
            }

            setQuality(camera);
            // Resolves the camera's stored token ID against the project; a null result shows the
            // "do not use" row in changeToken.
            mTokenInfo = ValsavoManager.getInstance().getProject().getTokenByID(camera.getRecordToken());

            // The guard lets only the first view creation read the camera value, so a recreated
            // view keeps the user's choice; recordLength 600 s gives 10 minutes.
            if (length < 0) {
                length = camera.recordLength / 60;
            }
            seekLength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags change length, so setProgress calls in onResume and the
                    // receiver do not overwrite it. Progress 0 means 1 minute and 59 means 60.
                    if (fromUser) {
                        length = progress + 1;
                        tvLength.setText(getLengthString(length));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        // changeToken replaces this title with the "do not use" text when there is no token.
        mTokenTitle.setText(getString(R.string.camera_settings_cloud_sync_title));
        changeToken(mTokenInfo);

        // Matches the shadow to the mode chosen above, since the row listeners have not run yet.
        if (rbDoNotRecord.isChecked())
            shadow.setVisibility(View.VISIBLE);
        else shadow.setVisibility(View.GONE);
    }

    private void showSDDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.add_external_storage_note)
                .setPositiveButton(R.string.common_ok, null)
                .show();
    }

    /**
     * For example, 5 gives "5 " followed by the localized minutes label.
     */
    private String getLengthString(int length) {
        return String.format("%d %s", length, getString(R.string.smartcamera_record_min));
    }

    /**
     * Builds the quality choices from the camera's playlists. Playlists with an empty name or an
     * unparsable quality are skipped, duplicates are kept, and the list is sorted in reverse of
     * the Quality enum's natural order. mQuality shows the camera's current quality only if a
     * playlist offers it; otherwise its text stays unchanged.
     */
    private void setQuality(BaseCamera camera) {
        String highQualityStr = getString(R.string.high_quality_1080p);
        String mediumQualityStr = getString(R.string.medium_quality_360p);
        String lowQualityStr = getString(R.string.low_quality_160p);
        BaseCamera.Quality mCamQuality = camera.getRecordQuality();
        ArrayList<CameraPlayList> camPlayLists = camera.getPlayLists();
        ArrayList<BaseCamera.Quality> qualities = new ArrayList<>();
        for (CameraPlayList playList : camPlayLists) {
            if (!playList.getName().toLowerCase().equals("")) {
                BaseCamera.Quality playListQuality = BaseCamera.Quality.fromString(playList.getQuality());
                if (playListQuality != null) {
                    qualities.add(playListQuality);
                }
            }
        }
        Collections.sort(qualities, Collections.reverseOrder());
        qualityText = new String[qualities.size()];
        qualityState = new BaseCamera.Quality[qualities.size()];
        for (int i = 0; i < qualities.size(); i++) {
            BaseCamera.Quality quality = qualities.get(i);
            qualityState[i] = quality;
            switch (quality) {
                case LOW:
                    qualityText[i] = lowQualityStr;
                    if (mCamQuality == quality)
                        mQuality.setText(lowQualityStr);
                    break;
                case MEDIUM:
                    qualityText[i] = mediumQualityStr;
                    if (mCamQuality == quality)
                        mQuality.setText(mediumQualityStr);
                    break;
                case HIGH:
                    qualityText[i] = highQualityStr;
                    if (mCamQuality == quality)
                        mQuality.setText(highQualityStr);
                    break;
            }
        }
        Contact contact = SmartCameraManager.isContact(camera.getSerial());
        if (contact != null) {
            // For a contact with this model string, the label is forced to high quality and the
            // row is disabled, so the quality dialog cannot be opened.
            if ("RV-3415".equals(contact.model)) {
                mQuality.setText(highQualityStr);
                mQualityLayout.setEnabled(false);
            }
        }
    }

    /**
     * The dialog preselects the entry whose label matches mQuality; checkPosition returns -1 when
     * none matches, so nothing is preselected.
     */
    private void showVideoQualityDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.camera_settings_save_quality));
        builder.setSingleChoiceItems(qualityText, checkPosition(), (dialogInterface, which) -> {
            // Order matters: mQuality is updated first, so checkPosition() then resolves to index
            // which. Reversing the two lines would store the previously shown quality.
            if (which >= 0 && which < qualityState.length) {
                mQuality.setText(qualityText[which]);
                if (camera != null) {
                    camera.setRecordQuality(qualityState[checkPosition()]);
                }
            }
            dialogInterface.dismiss();
        });
        builder.create().show();
    }

    /**
     * Finds the selection by comparing labels with the shown text; the last match wins, and -1
     * means no label matches. getCameraSettings and the quality dialog both rely on this.
     */
    private int checkPosition() {
        int k = -1;
        for (int i = 0; i < qualityText.length; i++) {
            if (qualityText[i].equals(mQuality.getText())) {
                k = i;
            }
        }
        return k;
    }

    /**
     * Selecting "add condition" also switches the mode to script recording. The scenario editor
     * opens for this camera only when the controller connection is ready; otherwise a toast says
     * the function is unavailable.
     */
    private void clickRecordCondition() {
        uncheck();
        rbScriptRecord.setChecked(true);
        shadow.setVisibility(View.GONE);
        lRecordSettings.setVisibility(View.VISIBLE);
        updateScenarios();
        if (ValsavoManager.getInstance().getControllerConnectionManager().isReady()) {
            Intent viewScenario = new Intent(getActivity(), ScenarioActivity.class);
            viewScenario.putExtra("macros", false);
            viewScenario.putExtra("CameraKey", mCameraID);
            startActivity(viewScenario);
        } else
            AndroidUtils.INSTANCE.toastFunctionUnavailable(getActivity()).show();
        lScript.setVisibility(View.VISIBLE);
        tv_add_condition.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onResume to bring the section visibility back in line with the checked mode.
     * Script mode also reloads the condition list.
     */
    private void hideThings() {
        if (rbDoNotRecord.isChecked()) {
            lRecordSettings.setVisibility(View.GONE);
            lScript.setVisibility(View.GONE);
        } else if (rbAlwaysRecord.isChecked()) {
            lRecordSettings.setVisibility(View.VISIBLE);
            lScript.setVisibility(View.GONE);
        } else if (rbScriptRecord.isChecked()) {
            updateScenarios();
            lRecordSettings.setVisibility(View.VISIBLE);
            tv_add_condition.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Both scenario manager callbacks ignore their arguments and rebuild the list from the
     * manager's current scenarios.
     */
    @Override
    public void onScenarioClean() {
        updateScenarios();
    }

    @Override
    public void onScenarioLoad(boolean success, List<Scenario> scenarios) {
        updateScenarios();
    }

    /**
     * Keeps the non-macro scenarios whose first action targets this camera and carries video slice
     * info for this camera. Scenarios without actions throw IndexOutOfBoundsException, which is
     * caught so that scenario is skipped. The manager's list is copied before the loop, and a new
     * adapter is attached on each call.
     */
    private void updateScenarios() {
        ArrayList<Scenario> scenarios = new ArrayList<>(scenariosManager.getScenarios());
        conditionScenarios.clear();
        for (Scenario scen : scenarios) {
            try {
                if (!scen.isMacros() && ((Action) scen.getDescription().getActions().get(0)).getDevice().getDevice_id().equals(mCameraID))
                    if (((Action) scen.getDescription().getActions().get(0)).isSetVideo_slice_info())
                        if (mCameraID.equals((((Action) scen.getDescription().getActions().get(0))).video_slice_info.device_id)) {
                            conditionScenarios.add(scen);
                        }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        conditionScenarioAdapter = new ConditionScenarioAdapter(getContext(), conditionScenarios, null, this);
        recyclerView.setAdapter(conditionScenarioAdapter);
        recyclerView.setTag("Action");
        // The list section is made visible only in script mode; in other modes its visibility is
        // left as it was.
        if (rbScriptRecord.isChecked())
            lScript.setVisibility(View.VISIBLE);
        conditionScenarioAdapter.notifyDataSetChanged();

    }

    /**
     * Registers the token, scenario and delete listeners and the broadcast receiver; onPause
     * removes each of them, so callbacks reach only a resumed fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.smartcamera_settings_record));

        ValsavoManager.getInstance().setOnListTokenListener(this);
        scenariosManager.registerScenarioLoadListener(this);
        ValsavoManager.getInstance().getDeviceDeleteManager().setCallback(this);

        // Restores the seek position from length (length 10 gives progress 9) before the storage
        // status can narrow the range.
        seekLength.setProgress(length - 1);
        tvLength.setText(getLengthString(length));

        IntentFilter intentFilter = new IntentFilter("com.valsavo.client.action.PREPERTY_UPDATE");
        intentFilter.addAction("com.valsavo.client.action.ACTION_STORAGE_STATUS");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mMessageReceiver, intentFilter);

        // The receiver's ACTION_STORAGE_STATUS branch sets the seek range from a storage status
        // broadcast.
        ValsavoManager.getInstance().getExternalStorage();

        hideThings();
    }

    @Override
    public void onPause() {
        ValsavoManager.getInstance().setOnListTokenListener(null);
        scenariosManager.unregisterScenarioLoadListener(this);
        ValsavoManager.getInstance().getDeviceDeleteManager().setCallback(null);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mMessageReceiver);

        super.onPause();
    }

    /**
     * Keeps the chosen token and whether a token list has arrived, so a recreated fragment neither
     * loses a changed account nor lets a late token list override it.
     */
    @Override
    public void onSaveInstanceState(Bundle outstate) {
        outstate.putParcelable(STATE_TOKEN_INFO, mTokenInfo);
        outstate.putBoolean(STATE_TOKEN_LOAD, isTokenLoad);
        super.onSaveInstanceState(outstate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared adapter flag set in onCreate, so other adapter users get every kind of
        // condition again.
        ConditionScenarioAdapter.cameraOnlyConditions = false;
    }

    public void changeToken(TokenInfo tokenInfo) {
        mTokenInfo = tokenInfo;
        if (tokenInfo == null) {
            mTokenTitle.setText(getString(R.string.camera_settings_do_not_use_by));
            mTokenLogo.setVisibility(View.GONE);
            mTokenLogin.setVisibility(View.GONE);
        } else {
            mTokenTitle.setText(getString(R.string.camera_settings_cloud_sync_title));
            mTokenLogo.setVisibility(View.VISIBLE);
            mTokenLogin.setVisibility(View.VISIBLE);
            String login;
            switch (tokenInfo.getType()) {
                case "google":
                case "google_webapp":
                    mTokenLogo.setImageResource(R.drawable.cell_google_logo);
                    login = tokenInfo.getLogin();
                    break;
                case "yandex":
                    mTokenLogo.setImageResource(R.drawable.cell_yandex_logo);
                    login = tokenInfo.getLogin();
                    if (!tokenInfo.getLogin().contains("@")) login += "@yandex.ru";
                    break;
                default:
                    login = tokenInfo.getLogin();
            }
            mTokenLogin.setText(login);
        }
    }

    /**
     * Only a successful response that arrives before any other sets the token: the one whose ID
     * equals the camera's record token. isTokenLoad is set even when the status is false, so every
     * later response is then ignored.
     */
    @Override
    public void onListTokenResponse(ListTokenResponse listTokenResponse) {
        if (listTokenResponse.isStatus() && !isTokenLoad) {
            BaseCamera cameraFromID = ValsavoManager.getInstance().getProject().getCameraFromID(mCameraID);
            if (cameraFromID != null) {
                for (TokenInfo tokenInfo : listTokenResponse.getTokens()) {
                    if (tokenInfo.getId().equals(cameraFromID.getRecordToken())) {
                        mTokenInfo = tokenInfo;
                        changeToken(tokenInfo);
                    }
                }
            }
        }
        isTokenLoad = true;
    }

    /**
     * Clears all three mode buttons; callers check one right afterwards.
     */
    public void uncheck() {
        rbAlwaysRecord.setChecked(false);
        rbDoNotRecord.setChecked(false);
        rbScriptRecord.setChecked(false);
    }

    /**
     * A deleted scenario disappears from the list because the list is rebuilt from the manager.
     */
    @Override
    public void deleteSuccess() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        updateScenarios();
    }

    @Override
    public void deleteError() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
        Toast.makeText(getContext(), getString(R.string.remove_rf_device_failed_title), Toast.LENGTH_SHORT).show();
    }

    /**
     * Collects the screen state for the host. "Do not record" drops both the controller storage
     * and the cloud token, and only script mode gives ONLY_SCRIPT. As a side effect, the first
     * condition scenario is sent an enable command in script mode and a disable command otherwise.
     */
    public Settings getCameraSettings() {
        BaseCamera.ScriptMode scriptMode = BaseCamera.ScriptMode.ALWAYS;
        boolean storeHere = saveToCtrlSwitch.isChecked();
        String cloudID = mTokenInfo == null ? "" : mTokenInfo.getId();

        if (rbDoNotRecord.isChecked()) {
            storeHere = false;
            cloudID = "";
        } else if (rbAlwaysRecord.isChecked()) {
            scriptMode = BaseCamera.ScriptMode.ALWAYS;
        } else if (rbScriptRecord.isChecked()) {
            scriptMode = BaseCamera.ScriptMode.ONLY_SCRIPT;
        }
        if (conditionScenarios.size() > 0) {
            if (!rbDoNotRecord.isChecked() && !rbAlwaysRecord.isChecked()) {
                onOffScenario(conditionScenarios.get(0).getDeviceID(), true);
            } else {
                onOffScenario(conditionScenarios.get(0).getDeviceID(), false);
            }
        }

        // Quality comes from the label shown; if it matches no choice, MEDIUM is used.
        int pos = checkPosition();
        BaseCamera.Quality quality = BaseCamera.Quality.MEDIUM;
        if (pos >= 0 && pos < qualityState.length) {
            quality = qualityState[pos];
        }
        // Length is read from the seek bar, not from the length field, so a range narrowed by the
        // storage status counts: progress 4 gives 300 seconds.
        int lengthInSec = (seekLength.getProgress() + 1) * 60;
        return new Settings(mCameraID, storeHere, cloudID, lengthInSec, scriptMode, quality);
    }

    /**
     * Sends a one-element property list that sets the on/off property of the given scenario
     * device.
     */
    public void onOffScenario(String scenarioID, boolean enable) {
        PropertyControllerBoolean[] lController = new PropertyControllerBoolean[1];
        lController[0] = new PropertyControllerBoolean(P_ID_ON_OFF, enable);
        ValsavoManager.getInstance().sendProperty(scenarioID, new PropertyControllerList(lController));
    }

    @Override
    public void switchOnChanged(String scenarioID, boolean enable) {
        onOffScenario(scenarioID, enable);
    }

    /**
     * The scenario model argument is not used; the menu works only from the ID.
     */
    @Override
    public void onConditionLongClick(String scenarioID, WifiScenarioModel scen) {
        showAlertMenu(scenarioID);
    }

    /**
     * The scenario is looked up when the menu opens. Item 0 asks to confirm deletion, and item 1
     * opens the scenario editor for this scenario and camera.
     */
    private void showAlertMenu(final String ID) {
        final Scenario scen = scenariosManager.getScenario(ID);
        String[] items = new String[]{
                getString(R.string.remove),
                getString(R.string.common_change_action)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (item == 0) {
                    removeScenario(scen.getDeviceID(), scen.getDeviceName(), scen.getModuleName());
                } else if (item == 1) {
                    Intent viewScenario = new Intent(getActivity(), ScenarioActivity.class);
                    viewScenario.putExtra("macros", scen.isMacros());
                    viewScenario.putExtra("ScenarioKey", scen.getDeviceID());
                    viewScenario.putExtra("CameraKey", mCameraID);
                    startActivity(viewScenario);
                }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * After confirmation, a demo project only shows a toast. Otherwise the progress dialog is
     * shown, a timeout dismissal is posted, and the delete request is sent; deleteSuccess or
     * deleteError reports the result.
     */
    private void removeScenario(final String id, final String name, final String module) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setMessage(getString(R.string.remove_script_notification_message));
        alertBuilder.setPositiveButton(getString(R.string.all_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ValsavoManager.getInstance().getProject().isDemo()) {
                            AndroidUtils.INSTANCE.toastDemoStand(getContext()).show();
                        } else {
                            mProgressDialog.show();
                            // The isShowing check makes this a no-op when a delete callback has
                            // already dismissed the dialog; the delete request itself is not
                            // cancelled.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                }
                            }, ERROR_TIMEOUT);
                            ValsavoManager.getInstance().getDeviceDeleteManager().deleteDeviceWithoutTimer(id, name, module);
                        }
                    }
                });
        alertBuilder.setNegativeButton(getString(R.string.all_no), null);
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * Immutable result of getCameraSettings. recordLength is in seconds, and tokenID is empty when
     * no cloud account is used.
     */
    public static class Settings {
        public final String id;
        public final boolean saveVideoOnController;
        public final String tokenID;
        public final BaseCamera.Quality quality;
        public final BaseCamera.ScriptMode scriptMode;
        public final int recordLength;

        public Settings(String id, boolean saveVideoOnController, String tokenID, int recordLength,
                        BaseCamera.ScriptMode scriptMode, BaseCamera.Quality quality) {
            this.id = id;
            this.saveVideoOnController = saveVideoOnController;
            this.tokenID = tokenID;
            this.scriptMode = scriptMode;
            this.quality = quality;
            this.recordLength = recordLength;
        }

        /**
         * Only the ID, storage flag, token and script mode are printed; quality and length are
         * left out.
         */
        @Override
        public String toString() {
            return "Settings(id: " + id + "saveVideoOnController: " + saveVideoOnController
                    + ", tokenID " + tokenID + ", scriptMode " + scriptMode.toString() + ")";
        }
    }

    // receivers
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // A property update reloads the list only when the device is a known scenario. A storage
        // status sets the seek maximum to 59 (1 to 60 minutes) when storage is mounted, else to 1
        // (1 to 2 minutes). setProgress clamps to that maximum: with length 10 and no storage,
        // progress becomes 1 and "2" is shown while length stays 10.
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.valsavo.client.action.PREPERTY_UPDATE":
                    String deviceID = intent.getStringExtra("com.valsavo.client.extra.DEVICE_ID");
                    if (scenariosManager.containsScenario(deviceID))
                        updateScenarios();
                    break;
                case "com.valsavo.client.action.ACTION_STORAGE_STATUS":
                    GetStorageStatusResponse status = intent.getParcelableExtra("data");
                    seekLength.setMax(status.is_mounted ? 59 : 1);
                    seekLength.setProgress(length - 1);
                    tvLength.setText(getLengthString(seekLength.getProgress() + 1));
                    infoLengthBtn.setVisibility(status.is_mounted ? View.GONE : View.VISIBLE);
                    break;
            }
        }
    };
}
