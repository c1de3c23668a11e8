/*
 * Shows a camera's live P2P stream on a tablet layout next to a list of saved recordings, and
 * plays a chosen recording in a fragment in the same area. Live mode and saved mode are swapped by
 * onlineSelected and savedSelected, with flag recording which one is active; each mode has its own
 * local broadcast receiver, and the replies to P2PHandler requests arrive through those receivers.
 * Recordings come from three sources (SD card playback lists, TSU lists polled every 50 s, and mp4
 * files recorded to the phone under VIDEO_REC_PATH), and updateAdapter merges them into one list.
 * onResume starts the call through prepareCall and call, and the stream starts only once both the
 * surface is ready and P2P_ACCEPT has arrived. onPause tears everything down through myStop.
 */
package com.valsavo.client.smart_camera.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PView;
import com.valsavo.client.R;
import com.valsavo.client.base.DeviceActivityMenu;
import com.valsavo.client.base.IFullfscreenFragment;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.fragments.PlayFragment;
import com.valsavo.client.repositories.devices.camera.VideoRepository;
import com.valsavo.client.repositories.YooseeConnectionRepository;
import com.valsavo.client.smart_camera.BaseChinaCameraActivity;
import com.valsavo.client.smart_camera.ChangeCamPwdInteractor;
import com.valsavo.client.smart_camera.MediaPlayerFix;
import com.valsavo.client.smart_camera.P2PConnect;
import com.valsavo.client.smart_camera.SettingListener;
import com.valsavo.client.smart_camera.adapter.VideoFileAdapter;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.data.DataManager;
import com.valsavo.client.smart_camera.data.SharedPreferencesManager;
import com.valsavo.client.smart_camera.fragment.PlayLocalRecordFragment;
import com.valsavo.client.smart_camera.global.AppConfig;
import com.valsavo.client.smart_camera.global.SmartCameraManager;
import com.valsavo.client.smart_camera.records.remote.PlayRecordFragment;
import com.valsavo.client.smart_camera.utils.Utils;
import com.valsavo.client.smart_camera.video.VideoFile;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.utils.AndroidUtilsKt;
import com.valsavo.client.utils.ChinaCameraCloudHack;
import com.valsavo.client.video.BaseCamera;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TreeSet;

import valsavo.tag.homebuilder.FileInfo;
import valsavo.tag.homebuilder.GetVideoFiles;
import valsavo.tag.homebuilder.ListVideoFilesResponse;

/**
 * Besides being the screen, it serves as the settings target for DeviceActivityMenu, the
 * half-screen callback for PlayRecordFragment and the deletion callback for
 * PlayLocalRecordFragment.
 */
public class MonitorTabletActivity extends BaseChinaCameraActivity implements DeviceActivityMenu.SettingsActivity, PlayRecordFragment.HalfScreenListener, PlayLocalRecordFragment.PlayLocalRecordFragmentListener {

    /**
     * Folder for phone-side recordings, computed once when the class loads. Files are written as
     * "<contactId>_<date>.mp4", and loadLocalFiles selects a camera's files by that same prefix.
     */
    public static String VIDEO_REC_PATH = AndroidUtils.INSTANCE.getThumbnailPath("valsavo", "local_records", true);

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private final int PERMISSION_REQUEST_MICROPHONE = 1;

    static {
        // Runs once per class load, so the folder exists before the record button first writes
        // into it.
        AndroidUtilsKt.createDirIfNotExists(VIDEO_REC_PATH);
    }

    private Context mContext;

    private ArrayList<View> dotsView;

    private P2PView pView;
    /**
     * Stays -1 until RET_GET_RECORD_TYPE arrives. SD recording is offered only when this is 0.
     */
    private int recordType = -1;

    private ImageView ivMute;

    private FrameLayout bottom_container;

    private ImageView ivSpeak;

    private ImageView ivOpendor;

    private ImageView ivRecordVideo;

    private ProgressBar mProgress;

    private TextView tvInfo;

    private Button btnRefresh;

    private ImageView ivLive;

    private AudioManager mAudioManager;

    /**
     * Last known music-stream volume, tracked locally. The volume keys and the mute button change
     * it, and unmuting restores it.
     */
    private int mVolume;

    private int mMaxVolume;

    private Contact mContact;

    private Handler mHandler;

    private ImageView ivDefence;

    private ImageView ivScreen;

    /**
     * True while the stream is being recorded to a phone file. It takes priority over SD recording
     * in the record button and in the RET_GET_REMOTE_RECORD handling.
     */
    private boolean phoneRecord;

    private TextView tvSpectators;

    private boolean fromNotification;

    /**
     * Set by the surface callback. Together with accepted, it gates startPlay.
     */
    private boolean surfaceReady;

    /**
     * Set on P2P_ACCEPT and cleared by myStop, so each new call must be accepted again before
     * playback starts.
     */
    private boolean accepted;
    LinearLayout indicatorContainer;
    private ViewPager pager;
    private ViewPagerAdapter adapter;

    private TextView placeholderText;
    private Button btn_to_settings;
    /**
     * Set by allRecords so the first playback-list reply replaces sdFiles, while follow-up page
     * replies are added to it.
     */
    private boolean newRequest;

    /**
     * Kept in reverse VideoFile order, so last() is the smallest element. The paging request in
     * RET_GET_PLAYBACK_FILES takes its end date from that element. Names that compare equal
     * collapse into one entry.
     */
    private TreeSet<VideoFile> sdFiles;
    private ArrayList<VideoFile> tsuFiles;
    private ArrayList<VideoFile> localFiles;

    private View speaker;
    private View mCenterInfo;
    private ListView mList;
    private LinearLayout placeholder;
    /**
     * Recomputed as recordType == 0 && isHaveSdCard in both the record-type and SD-capacity
     * handlers, because the two replies can arrive in either order.
     */
    private boolean sdRecordEnable;
    private TextView textView10;

    /**
     * Points at the instance that is currently showing. onCreate finishes the previous one, so
     * only the newest monitor activity keeps running.
     */
    private static WeakReference<MonitorTabletActivity> playActivity = new WeakReference<>(null);

    /**
     * Asks ValsavoManager for up to 100 TSU files of the camera mapped from contactId; the reply
     * arrives as LIST_VIDEO_FILES_RESPONSE. It reposts itself every 50,000 ms even when no camera
     * is found. Any removeCallbacksAndMessages(null) on mHandler (in myStop and in the
     * non-fullscreen branch of setFullscreen) ends the loop until onResume posts it again.
     */
    private Runnable tsuRecordUpdater = new Runnable() {
        @Override
        public void run() {
            BaseCamera camera = ChinaCameraCloudHack.getForChinaId(mContact.contactId);
            if (camera != null) {
                GetVideoFiles request = new GetVideoFiles();
                request.setCamera_id(camera.getDeviceID());
                request.setNumber_of_files(100);
                ValsavoManager.getInstance().getVideoFiles(request);
            }
            mHandler.postDelayed(this, 50000);
        }
    };

    /**
     * True while saved mode is active. savedSelected sets it, and onlineSelected and myStop clear
     * it.
     */
    private boolean flag;
    private FrameLayout mFrameLayout;
    private View onlineControls;
    private View offlineControls;
    private View btnOnline;
    private View btnShare;
    private View btnDelete;
    private View savedDivider;
    private VideoFileAdapter mAdapter;

    /**
     * Guards showPassDialog so that repeated defence replies open a single dialog.
     */
    private boolean isPassDialog = false;
    /**
     * A capture state of 1 shows the saved-screenshot toast. The toast is posted through mHandler,
     * which was created in onCreate, so it runs on that thread whichever thread the callback
     * arrives on.
     */
    private MediaPlayer.ICapture mCaptureListener = (state, bisBrightness) -> {
        if (state == 1)
            mHandler.post(() -> Toast.makeText(MonitorTabletActivity.this, R.string.camera_screenshot_save, Toast.LENGTH_SHORT).show());
    };
    private FragmentManager mFragmentManagerRecordVideo;
    /**
     * One listener for all control buttons, dispatched by view id.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_refrash:
                    call();
                    break;
                case R.id.btn_to_settings: {
                    Intent intent = new Intent(MonitorTabletActivity.this, RecordSettingsActivity.class);
                    intent.putExtra("contact", mContact);
                    startActivity(intent);
                }
                break;
                case R.id.iv_open_door:
                    openDoor();
                    break;
                case R.id.iv_defence:
                    // The icon flips at once and the new state is sent as 1 or 0. The button then
                    // stays disabled until RET_GET_REMOTE_DEFENCE re-enables it with the camera's
                    // real state.
                    ivDefence.setSelected(!ivDefence.isSelected());
                    P2PHandler.getInstance().setRemoteDefence(mContact.contactId, mContact.getPassword(), ivDefence.isSelected() ? 1 : 0, Utils.ipToIntValue(mContact.ipadressAddress));
                    ivDefence.setEnabled(false);
                    break;
                case R.id.iv_screen:
                    try {
                        com.p2p.core.MediaPlayer.getInstance()._CaptureScreen();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.iv_mute:
                    // Muting sets the stream to 0 but keeps mVolume, so the next unmute can
                    // restore it. If mVolume is 0, unmuting uses 1; for example, with mVolume 0 an
                    // unmute sets the stream and mVolume to 1.
                    boolean mute = !ivMute.isSelected();
                    int volume = mute ? 0 : (mVolume > 0 ? mVolume : 1);
                    if (volume > 0)
                        mVolume = volume;
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    ivMute.setSelected(mute);
                    break;
                case R.id.iv_record_video:
                    // Three cases. An active phone recording is stopped and the local list
                    // rescanned. If the SD card can record, remote recording is toggled; the icon
                    // changes later, from RET_GET_REMOTE_RECORD. Otherwise a phone recording
                    // starts.
                    if (phoneRecord) {
                        P2PHandler.getInstance().stopRecoding();
                        ivRecordVideo.setSelected(false);
                        ivLive.setSelected(false);
                        phoneRecord = false;
                        loadLocalFiles();
                    } else if (sdRecordEnable) {
                        boolean enable = !ivRecordVideo.isSelected();
                        int state = enable ? 1 : 0;
                        P2PHandler.getInstance().setRemoteRecord(mContact.contactId, mContact.contactPassword, state, Utils.ipToIntValue(mContact.ipadressAddress));
                    } else {
                        Toast.makeText(MonitorTabletActivity.this, R.string.phone_record_alert, Toast.LENGTH_LONG).show();
                        String date = VideoFile.DATE_FORMAT.format(new Date());
                        // For contactId "12", this gives VIDEO_REC_PATH + "12_<formatted
                        // date>.mp4", which the "12_" pattern in loadLocalFiles later finds.
                        String file = String.format("%s%s_%s.mp4", VIDEO_REC_PATH, mContact.contactId, date);
                        // Both icons follow the returned success flag, so a failed start leaves
                        // them unselected.
                        phoneRecord = P2PHandler.getInstance().starRecoding(file);
                        ivLive.setSelected(phoneRecord);
                        ivRecordVideo.setSelected(phoneRecord);
                    }
                    break;
                case R.id.iv_half_screen:
                    halfClick();
                    break;
                case R.id.iv_full_screen:
                    fullClick();
                    break;
            }
        }
    };
    private boolean isHaveSdCard = false;
    private boolean isRegFilter;

    private int recordState = -1;
    private boolean isregFilterSaved;
    private boolean updatePassword;
    private ChangeCamPwdInteractor changeCamPwdInteractor;

    /**
     * Handles replies for live mode. prepareCall registers it through regFilter; onPause and
     * savedSelected unregister it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE":
                    ListVideoFilesResponse r = intent.getParcelableExtra("com.valsavo.client.extra.LIST_VIDEO_FILES_RESPONSE");
                    // Each reply replaces the whole TSU list rather than adding to it.
                    tsuFiles.clear();
                    for (FileInfo info : r.getFiles()) {
                        VideoFile file = new VideoFile(info);
                        tsuFiles.add(file);
                    }
                    updateAdapter();
                    break;
                case "com.valsavo.client.RET_GET_REMOTE_RECORD":
                    recordState = intent.getIntExtra("state", -1);
                    // The stored state is applied to the record icon only while no phone recording
                    // is running, and then only if SD recording is enabled.
                    if (recordState != -1 && !phoneRecord) {
                        ivRecordVideo.setSelected(sdRecordEnable && recordState == 1);
                    }
                    break;
                case "com.valsavo.client.RET_SET_REMOTE_RECORD":
                    // A reply with a result other than 9997 shows an error. A reply without a
                    // result re-requests the NPC settings, and the state replies that follow
                    // refresh the icon.
                    if (intent.hasExtra("result")) {
                        if (intent.getIntExtra("result", -1) != 9997) {
                            Toast.makeText(context, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                    }
                    break;
                case "com.valsavo.client.P2P_ACCEPT":
                    // Applies the video quality saved for this contact, then tries to start.
                    // startPlay still waits if the surface is not ready yet.
                    P2PHandler.getInstance().setVideoMode(SharedPreferencesManager.getInstance().getQuality(mContact.getContactId(), MonitorTabletActivity.this));
                    accepted = true;
                    startPlay();
                    break;
                case "com.valsavo.client.P2P_MONITOR_NUMBER_CHANGE":
                    int num = intent.getIntExtra("number", -1);
                    // The extra only gates the update; the number shown comes from
                    // P2PConnect.getNumber().
                    if (num != -1) {
                        Animation anim = AnimationUtils.loadAnimation(MonitorTabletActivity.this, R.anim.specators_change);
                        tvSpectators.setText("" + P2PConnect.getNumber());
                        tvSpectators.startAnimation(anim);
                    }
                    break;
                case "com.valsavo.client.ACK_GET_REMOTE_DEFENCE":
                    String contactId = intent.getStringExtra("contactId");
                    int result = intent.getIntExtra("result", -1);
                    // A reply counts when it carries either the contact id or the IP-based contact
                    // id.
                    if (contactId.equals(mContact.contactId) || contactId.equals(mContact.getIpContactId())) {
                        // For result 9999, prepareCall retries the call when resetPassword returns
                        // true; otherwise the no-access dialog opens. Any other result except 9997
                        // disables the defence button. 9997 with updatePassword set stores the
                        // changed contact once.
                        if (result == 9999) {
                            if (!changeCamPwdInteractor.resetPassword()) {
                                showPassDialog();
                                ivDefence.setEnabled(false);
                            } else {
                                prepareCall();
                            }
                        } else if (result != 9997) {
                            ivDefence.setEnabled(false);
                        } else {
                            if (updatePassword) {
                                updateChangeCamera(mContact);
                                updatePassword = false;
                            }
                        }
                    }
                    break;
                case "com.valsavo.client.RET_GET_REMOTE_DEFENCE":
                    String id = intent.getStringExtra("contactId");
                    if (id.equals(mContact.getIpContactId()) || id.equals(mContact.contactId)) {
                        int state = intent.getIntExtra("state", -1);
                        ivDefence.setEnabled(true);
                        ivDefence.setSelected(state == 1);
                    }
                    break;
                case "com.valsavo.client.RET_SET_REMOTE_DEFENCE":
                    // After a defence change with state 0, the states are queried again, and the
                    // RET_GET_REMOTE_DEFENCE reply re-enables the button.
                    int state = intent.getIntExtra("state", -1);
                    if (state == 0)
                        P2PHandler.getInstance().getDefenceStates(mContact.contactId, mContact.getPassword(), Utils.ipToIntValue(mContact.ipadressAddress));
                    break;

                case "com.valsavo.client.RET_GET_PLAYBACK_FILES":

                    // The names are added to sdFiles only after a pending newRequest has cleared
                    // it, so the first reply replaces the list and follow-up pages append to it.
                    String[] files = (String[]) intent.getCharSequenceArrayExtra("recordList");
                    if (newRequest) {
                        sdFiles.clear();
                        newRequest = false;
                    }
                    for (String s : files) {
                        VideoFile file = new VideoFile(s);
                        sdFiles.add(file);
                    }
                    // More than 50 names is taken to mean more pages remain, so the next request
                    // covers epoch to one second before the last element. For example, if last()
                    // is dated 12:00:00, the end date is 11:59:59. Requests repeat until a reply
                    // has 50 names or fewer.
                    if (files.length > 50) {
                        VideoFile file = sdFiles.last();
                        Date date = file.getDate();

                        P2PHandler.getInstance().getRecordFiles(mContact.contactId, mContact.contactPassword, new Date(0), new Date(date.getTime() - 1000), Utils.ipToIntValue(mContact.ipadressAddress));
                    }
                    updateAdapter();
                    if (files.length > 0) {
                        // The list header is shown once any file arrives; this handler never hides
                        // it.
                        textView10.setVisibility(View.VISIBLE);
                    }
                    mList.invalidateViews();
                    break;

                case "com.valsavo.client.RET_GET_SD_CARD_CAPACITY": {
                    int result1 = intent.getIntExtra("state", -1);
                    if (result1 == 1) {
                        isHaveSdCard = true;
                        if (!isLandscape()) {
                            placeholderText.setText(R.string.smartcamera_record_novideo);
                            btn_to_settings.setVisibility(View.VISIBLE);
                        }
                    } else {
                        isHaveSdCard = false;
                        if (!isLandscape()) {
                            placeholderText.setText(R.string.smartcamera_record_placeholder);
                            btn_to_settings.setVisibility(View.GONE);
                        }
                    }
                    // Placeholder text and the settings button change only in portrait, but the
                    // record icon is refreshed in both orientations.
                    sdRecordEnable = recordType == 0 && isHaveSdCard;
                    if (!phoneRecord) {
                        ivRecordVideo.setSelected(sdRecordEnable && recordState == 1);
                    }


                }
                break;


                case "com.valsavo.client.RET_GET_RECORD_TYPE":
                    recordType = intent.getIntExtra("type", -1);
                    sdRecordEnable = recordType == 0 && isHaveSdCard;
                    break;

                case "com.valsavo.client.P2P_READY":
                    // Registers this contact as the monitored device before the interactor checks
                    // whether the camera password must be changed.
                    P2PConnect.setMonitorId(mContact.contactId);
                    SettingListener.setMonitorID(mContact.contactId);
                    changeCamPwdInteractor.changePasswordIfNeed();
                    break;

                case "com.valsavo.client.P2P_REJECT":
                    String messageId = intent.getStringExtra("error");
                    // A missing code counts as 9. Code 9 only rejects. Any other nonzero code
                    // rejects and then retries call() after 500 ms; the retry is posted in
                    // finally, so it runs even if the reject throws. Code 0 does nothing. Because
                    // the retry is on mHandler, myStop cancels it.
                    int code = intent.getIntExtra("code", 9);
                    if (code == 9) {
                        MediaPlayerFix.p2p_reject();
                    } else if (code != 0) {
                        try {
                            MediaPlayerFix.p2p_reject();
                        } catch (Exception e) {
                            // the call is retried below anyway
                        } finally {
                            mHandler.postDelayed(() -> call(), 500);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };


    //for play
    private BroadcastReceiver mReceiverSaved = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.valsavo.client.P2P_ACCEPT":
                    // The array carries the view type at index 0 and the scale at index 1; both
                    // are stored statically on P2PView before audio starts in mode 2.
                    int[] result = intent.getIntArrayExtra("type");
                    P2PView.type = result[0];
                    P2PView.scale = result[1];
                    P2PHandler.getInstance().openAudioAndStartPlaying(2);
                    break;
                case "com.valsavo.client.P2P_REJECT":
                    MediaPlayerFix.p2p_reject();
                    break;
                case "com.valsavo.client.P2P_READY":
                    // The lookup stops a repeated READY from adding a second player. The new
                    // fragment takes its file from PlayRecordFragment.static_file, which the list
                    // click set.
                    Fragment existing = mFragmentManagerRecordVideo.findFragmentByTag("player");
                    if (existing == null) {
                        PlayRecordFragment fragment = new PlayRecordFragment();
                        fragment.mContact = mContact;
                        mFragmentManagerRecordVideo.beginTransaction().replace(R.id.play_frame, fragment, "player").commit();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Resolves the contact, or finishes with a result code if there is none. It then builds the
     * views, registers this instance as the current one, and starts in half-screen live mode. The
     * call itself begins in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        mContext = getApplicationContext();
        Intent intent = getIntent();
        String contactId = null;
        String activeUser = null;
        // Launched as a plugin: the contact is looked up by camera id, first through
        // SmartCameraManager and then by house and id. Otherwise the caller passes the whole
        // Contact as an extra.
        if (intent != null && intent.getBooleanExtra("plugin", false)) {
            YooseeConnectionRepository.INSTANCE.registerCameras();
            String house = intent.getStringExtra("house");
            String cameraId = intent.getStringExtra("camera_id");
            mContact = SmartCameraManager.isContact(cameraId);
            if (mContact == null) {
                mContact = DataManager.findContactByActiveUserAndContactId(this, house, cameraId);
            }
            activeUser = house;
            contactId = cameraId;
        } else{
            mContact = (Contact) intent.getSerializableExtra("contact");
        }
        // The contact was not found. If it matches the recently removed contact by id and house,
        // that marker is consumed and 1002 is returned with id and house; otherwise 1004 is
        // returned. In the non-plugin path, contactId is null, so the match fails and the result
        // is 1004.
        if (mContact == null) {
            final Contact removedContact = SmartCameraManager.removedContact;
            if (removedContact != null && removedContact.contactId.equals(contactId) && removedContact.activeUser.equals(activeUser)) {
                SmartCameraManager.removedContact = null;
                Intent resultIntent = new Intent();
                resultIntent.putExtra("id", contactId);
                resultIntent.putExtra("house", activeUser);
                setResult(1002, resultIntent);
            } else{
                setResult(1004);
            }
            finish();
            return;
        }

        tsuFiles = new ArrayList<>();
        localFiles = new ArrayList<>();
        sdFiles = new TreeSet<>(Collections.reverseOrder());

        // Finishes an earlier monitor screen still referenced, so two instances never hold the
        // shared P2P player.
        MonitorTabletActivity playActivity = MonitorTabletActivity.playActivity.get();
        if (playActivity != null) {
            playActivity.finish();
        }

        fromNotification = intent.hasExtra("notification");
        // The notification id is the int extra, defaulting to 0. Opening from a notification
        // cancels it and marks the camera as playing straight away.
        if (fromNotification) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(intent.getIntExtra("notification", 0));
            VideoRepository.INSTANCE.setPlayingCameraId(mContact.contactId);
        }
        setContentView(R.layout.activity_tablet_monitor);
        initDefaultToolbar("");
        initComponents();
        // Only layouts that contain indicatorLayout get page dots.
        indicatorContainer = findViewById(R.id.indicatorLayout);
        if (indicatorContainer != null) {
            initIndicator();
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        mHandler = new Handler();

        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mFragmentManagerRecordVideo = getSupportFragmentManager();
        MonitorTabletActivity.playActivity = new WeakReference<>(this);
        // Sets up the half-screen layout. onlineSelected then changes only the landscape controls,
        // because flag is still false.
        setFullscreen(false);
        onlineSelected();

        // The interactor is created last; onResume registers its receiver, and the mReceiver
        // handlers call into it.
        changeCamPwdInteractor = new ChangeCamPwdInteractor(mContact, this);
    }

    private void requestMicroPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_MICROPHONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_MICROPHONE) {
            // An empty result array, as from an interrupted request, opens nothing.
            if (grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog cameraHelperDialog = new AlertDialog.Builder(this)
                        .setMessage(R.string.audio_permission_required_cam)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                        .show();
            } else if (grantResults.length != 0) {
                MediaPlayer.openAudioRecord();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so a newer instance that has
        // already replaced it stays registered.
        if (MonitorTabletActivity.playActivity.get() == this)
            MonitorTabletActivity.playActivity = new WeakReference<>(null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Binds the views, wires the buttons, the surface callback, the list and the pager, and
     * finally requests the SD-card list.
     */
    private void initComponents() {
        pView = (P2PView) findViewById(R.id.p2pview);
        adapter = new ViewPagerAdapter(mContext);
        pager = (ViewPager) findViewById(R.id.pager);
        textView10 = (TextView) findViewById(R.id.textView10);
        ivDefence = (ImageView) findViewById(R.id.iv_defence);
        ivScreen = (ImageView) findViewById(R.id.iv_screen);
        ivMute = (ImageView) findViewById(R.id.iv_mute);
        ivSpeak = (ImageView) findViewById(R.id.iv_speak);
        ivOpendor = (ImageView) findViewById(R.id.iv_open_door);
        ivRecordVideo = (ImageView) findViewById(R.id.iv_record_video);
        ivHalfScreen = findViewById(R.id.iv_half_screen);
        mProgress = (ProgressBar) findViewById(R.id.progress);
        btnRefresh = (Button) findViewById(R.id.btn_refrash);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvSpectators = (TextView) findViewById(R.id.tv_scectators);
        placeholderText = (TextView) findViewById(R.id.textView3);
        btn_to_settings = (Button) findViewById(R.id.btn_to_settings);
        mCenterInfo = findViewById(R.id.center_info);
        ll_live = (LinearLayout) findViewById(R.id.ll_live);
        ivLive = (ImageView) findViewById(R.id.iv_live);

        mFrameLayout = (FrameLayout) findViewById(R.id.play_frame);
        onlineControls = findViewById(R.id.onlineControls);
        offlineControls = findViewById(R.id.offlineControls);
        bottom_container = (FrameLayout) findViewById(R.id.bottom_container);
        mList = (ListView) findViewById(R.id.list);
        placeholder = (LinearLayout) findViewById(R.id.placeholder);
        btnOnline = findViewById(R.id.iv_online);
        btnShare = findViewById(R.id.iv_share);
        btnDelete = findViewById(R.id.iv_delete);
        savedDivider = findViewById(R.id.divider2);

        ivDefence.setOnClickListener(mClickListener);
        ivScreen.setOnClickListener(mClickListener);
        ivOpendor.setOnClickListener(mClickListener);
        ivMute.setOnClickListener(mClickListener);
        ivSpeak.setOnTouchListener(mTouchListener);
        ivRecordVideo.setOnClickListener(mClickListener);
        btnRefresh.setOnClickListener(mClickListener);
        btn_to_settings.setOnClickListener(mClickListener);
        ivHalfScreen.setOnClickListener(mClickListener);
        findViewById(R.id.iv_full_screen).setOnClickListener(mClickListener);

        btnRefresh.setVisibility(View.GONE);
        ivLive.setSelected(false);
        // only the doorbell (type 5) has a door opener
        if (mContact.contactType != 5) {
            View vf = findViewById(R.id.open_door);
            if (vf != null) {
                vf.setVisibility(View.GONE);
            } else {
                findViewById(R.id.iv_open_door).setVisibility(View.GONE);
                findViewById(R.id.tv_open_door).setVisibility(View.GONE);
            }
        }

        mAdapter = new VideoFileAdapter(this);
        // Automatic change notification is off, so updateAdapter can clear and refill the adapter
        // and then notify once.
        mAdapter.setNotifyOnChange(false);
        mList.setAdapter(mAdapter);

        // Portrait shows live and saved as two ViewPager pages. Landscape shows both at once and
        // uses the online, delete and share buttons instead.
        if (!isLandscape()) {
            pager.setAdapter(adapter);
        } else {
            btnOnline.setOnClickListener(v -> onlineSelected());
            btnDelete.setOnClickListener(v -> {
            });
            btnShare.setOnClickListener(v -> {
            });
        }
        mList.setEmptyView(placeholder);

        pView.setCallBack();
        pView.setGestureDetector(new com.p2p.core.GestureDetector(this, new GestureListener(), null, true));
        pView.setDeviceType(mContact.contactType);
        // surfaceChanged marks the surface ready but calls startPlay only on its first call after
        // creation, because later size changes must not restart the player. surfaceDestroyed
        // resets both flags, so a recreated surface starts again.
        pView.getHolder().addCallback(new SurfaceHolder.Callback() {

            private boolean firstCall = true;

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                surfaceReady = true;
                if (!firstCall) {
                    return;
                }
                startPlay();
                firstCall = false;
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                firstCall = true;
                surfaceReady = false;
            }
        });
        // The header stays hidden until a recording appears.
        if (mList.getCount() == 0) {
            textView10.setVisibility(View.GONE);
        }

        // A tap switches to saved mode at once. The player is chosen 1 s later on mHandler, so
        // myStop's clearing of mHandler cancels it.
        mList.setOnItemClickListener((parent, view, position, id) -> {
            view.setSelected(true);
            savedSelected();
            showSavedControls(null, false);
            // A matching player fragment is reused: SD files go to PlayRecordFragment, TSU files
            // to PlayFragment, and phone files to PlayLocalRecordFragment. Otherwise the old
            // player is removed and one for this file type is created.
            Runnable options = () -> {
                VideoFile file = mAdapter.getItem(position);
                mAdapter.setSelected(file);
                Fragment fragment = mFragmentManagerRecordVideo.findFragmentByTag("player");
                boolean isRecordPlayer = fragment instanceof PlayRecordFragment;
                if (isRecordPlayer && file.type.equals(VideoFile.Type.SD)) {
                    ((PlayRecordFragment) fragment).play(file);
                } else if (fragment instanceof PlayFragment && file.type.equals(VideoFile.Type.TSU)) {
                    ((PlayFragment) fragment).playFile(ChinaCameraCloudHack.getForChinaId(mContact.contactId), file.getName());
                } else if (fragment instanceof PlayLocalRecordFragment && file.type.equals(VideoFile.Type.PHONE)) {
                    ((PlayLocalRecordFragment) fragment).play(file.getName());
                    showSavedControls(fragment, true);
                } else {
                    if (fragment != null) {
                        mFragmentManagerRecordVideo.beginTransaction().remove(fragment).commit();
                        // Removing an SD playback player also rejects its P2P session.
                        if (isRecordPlayer)
                            try {
                                MediaPlayerFix.p2p_reject();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                    }

                    switch (file.type) {
                        case TSU:
                            PlayFragment mPlayFragment = PlayFragment.playerFor(ChinaCameraCloudHack.getForChinaId(mContact.contactId), file.getName());
                            mFragmentManagerRecordVideo.beginTransaction().replace(R.id.play_frame, mPlayFragment, "player").commit();
                            break;
                        case PHONE:
                            PlayLocalRecordFragment fragment1 = PlayLocalRecordFragment.playerFor(file.getName());
                            showSavedControls(fragment1, true);
                            mFragmentManagerRecordVideo.beginTransaction().replace(R.id.play_frame, fragment1, "player").commit();
                            break;
                        case SD:
                            // SD playback needs a new P2P session: the current one is hung up and
                            // media stopped, P2PConnect is set to state 1 for this contact, and
                            // playbackConnect opens the file. The player fragment is added only
                            // when mReceiverSaved gets P2P_READY, and it reads the file from
                            // static_file.
                            if (mPlayer != null) {
                                mPlayer.native_p2p_hungup();
                            }
                            MediaPlayerFix.mp_stop();
                            P2PConnect.setCurrent_state(1);
                            P2PConnect.setCurrent_call_id(mContact.contactId);
                            P2PHandler.getInstance().playbackConnect(mContact.contactId, mContact.contactId, mContact.contactPassword, file.getName(),
                                    AppConfig.VideoMode, mContact.subType, mContact.videow, mContact.videoh, mContact.fishPos, 0,
                                    Utils.ipToIntValue(mContact.ipadressAddress), Utils.ipToIntValue(mContact.ipadressAddress));
                            PlayRecordFragment.static_file = file;
                            break;
                    }
                }
            };
            mHandler.postDelayed(options, 1000);
        });

        if (pager != null) {
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Scrolling between pages releases a held push-to-talk button, so the
                    // microphone is not left open.
                    if (speaker != null) {
                        action_up(speaker);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Returning to page 0 switches back to live mode. The dots then mark only the
                    // selected page.
                    if (position == 0)
                        onlineSelected();

                    for (int i = 0; i < dotsView.size(); i++) {
                        dotsView.get(i).setBackgroundResource(R.drawable.dot_disable);
                    }
                    dotsView.get(position).setBackgroundResource(R.drawable.dot_enable);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        allRecords();

    }

    /**
     * Acts only when leaving saved mode. It drops the saved receiver and the player fragment,
     * shows the live surface again, rewires pView and calls prepareCall, which re-registers
     * mReceiver and redials. In landscape the control set is swapped on every call.
     */
    private void onlineSelected() {
        if (isLandscape()) {
            onlineControls.setVisibility(View.VISIBLE);
            offlineControls.setVisibility(View.GONE);
        }
        if (flag) {
            if (isregFilterSaved) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiverSaved);
                isregFilterSaved = false;
            }
            removeFragment();
            pView.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
            ll_live.setVisibility(View.VISIBLE);
            tvSpectators.setVisibility(View.VISIBLE);
            mCenterInfo.setVisibility(View.VISIBLE);

            reloadSurfaceView();
            prepareCall();

        }
        flag = false;
    }

    /**
     * Landscape only. Hiding also detaches the delete and share listeners. Showing attaches them
     * only for a PlayLocalRecordFragment; for other players the buttons become visible without
     * actions.
     */
    private void showSavedControls(Fragment fragment, boolean show) {
        if (!isLandscape())
            return;
        if (!show) {
            btnDelete.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
            savedDivider.setVisibility(View.GONE);
            findViewById(R.id.tv_delete).setVisibility(View.GONE);
            findViewById(R.id.tv_share).setVisibility(View.GONE);

            btnDelete.setOnClickListener(null);
            btnShare.setOnClickListener(null);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
            savedDivider.setVisibility(View.VISIBLE);
            findViewById(R.id.tv_delete).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_share).setVisibility(View.VISIBLE);

            if (fragment instanceof PlayLocalRecordFragment) {
                PlayLocalRecordFragment f = (PlayLocalRecordFragment) fragment;
                btnDelete.setOnClickListener(view -> f.openDeleteDialog());
                btnShare.setOnClickListener(view -> f.shareMovie());
            }
        }
    }

    /**
     * The layout switches on every call, but the session changes only on entry (flag false). Both
     * receivers are dropped, myStop ends the live stream and the saved receiver is registered.
     * myStop must run before flag becomes true, or it would undo the saved-mode layout.
     */
    private void savedSelected() {
        if (isLandscape()) {
            onlineControls.setVisibility(View.GONE);
            offlineControls.setVisibility(View.VISIBLE);
        }
        mFrameLayout.setVisibility(View.VISIBLE);
        pView.setVisibility(View.GONE);
        ll_live.setVisibility(View.GONE);
        tvSpectators.setVisibility(View.GONE);
        mCenterInfo.setVisibility(View.GONE);
        if (!flag) {

            if (isRegFilter) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
                isRegFilter = false;
            }
            if (isregFilterSaved) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiverSaved);
                isregFilterSaved = false;
            }
            myStop();

            regFilterSaved();

            flag = true;
        }
    }

    /**
     * Also clears the highlighted row, so no file appears selected once the player is gone.
     */
    private void removeFragment() {
        mAdapter.setSelected(null);
        Fragment fragment = mFragmentManagerRecordVideo.findFragmentByTag("player");
        if (fragment != null) {
            mFragmentManagerRecordVideo.beginTransaction().remove(fragment).commit();
        }

    }


    /**
     * Adds one 10 dp dot per pager page, with a 10 dp gap after each, and highlights the first.
     */
    private void initIndicator() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int dotSize = (int) AndroidUtils.INSTANCE.dpToPx(this, 10);
        params.width = dotSize;
        params.height = dotSize;
        params.setMargins(0, 0, dotSize, 0);
        dotsView = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = new View(mContext);
            item.setBackgroundResource(R.drawable.dot_disable);
            indicatorContainer.addView(item, params);
            dotsView.add(i, item);
        }
        dotsView.get(0).setBackgroundResource(R.drawable.dot_enable);
    }

    /**
     * Looks up the P2P view again and repeats the callback, gesture and device-type setup made in
     * initComponents.
     */
    public void reloadSurfaceView() {
        pView = (P2PView) findViewById(R.id.p2pview);
        pView.setCallBack();
        pView.setGestureDetector(new com.p2p.core.GestureDetector(this, new GestureListener(), null, true));
        pView.setDeviceType(mContact.contactType);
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

    /**
     * The isRegFilter guard lets prepareCall run repeatedly without registering mReceiver twice.
     */
    public void regFilter() {
        if (isRegFilter) {
            return;
        }
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.valsavo.client.P2P_REJECT");
        mFilter.addAction("com.valsavo.client.P2P_ACCEPT");
        mFilter.addAction("com.valsavo.client.P2P_READY");
        mFilter.addAction("com.valsavo.client.RET_GET_PLAYBACK_FILES");
        mFilter.addAction("com.valsavo.client.P2P_MONITOR_NUMBER_CHANGE");
        mFilter.addAction("com.valsavo.client.ACK_GET_REMOTE_DEFENCE");
        mFilter.addAction("com.valsavo.client.RET_GET_REMOTE_DEFENCE");
        mFilter.addAction("com.valsavo.client.RET_SET_REMOTE_DEFENCE");
        mFilter.addAction("com.valsavo.client.RET_SET_REMOTE_RECORD");
        mFilter.addAction("com.valsavo.client.RET_GET_REMOTE_RECORD");
        mFilter.addAction("com.valsavo.client.ACK_GET_SD_CARD_CAPACITY");
        mFilter.addAction("com.valsavo.client.RET_GET_SD_CARD_CAPACITY");
        mFilter.addAction("com.valsavo.client.RET_SET_RECORD_TYPE");
        mFilter.addAction("com.valsavo.client.RET_GET_RECORD_TYPE");

        mFilter.addAction("com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, mFilter);
        isRegFilter = true;
    }

    //for play
    public void regFilterSaved() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valsavo.client.RET_GET_PLAYBACK_FILES");
        filter.addAction("com.valsavo.client.P2P_ACCEPT");
        filter.addAction("com.valsavo.client.P2P_READY");
        filter.addAction("com.valsavo.client.P2P_REJECT");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiverSaved, filter);
        isregFilterSaved = true;
    }

    /**
     * Shows the connecting state, queries the defence state and places the P2P call, then sets the
     * capture listener. The outcome arrives later as P2P_ACCEPT, P2P_READY or P2P_REJECT in
     * mReceiver.
     */
    private void call() {
        mCenterInfo.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.VISIBLE);
        btnRefresh.setVisibility(View.GONE);
        tvInfo.setText(R.string.CONNECTING);
        P2PHandler.getInstance().getDefenceStates(mContact.contactId, mContact.getPassword(), Utils.ipToIntValue(mContact.ipadressAddress));
        P2PHandler.getInstance().call("", mContact.getPassword(), true, 1, mContact.contactId, "", "", 2, mContact.contactId, Utils.ipToIntValue(mContact.ipadressAddress));
        P2PHandler.getInstance().openAudioAndStartPlaying(1);
        com.p2p.core.MediaPlayer.getInstance().setCaptureListener(mCaptureListener);
    }

    /**
     * Starts the TSU poll, rescans phone recordings and dials the camera. setProcessEvent(true) is
     * undone in onPause, and the interactor receiver is unregistered there too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(tsuRecordUpdater);
        loadLocalFiles();

        prepareCall();

        SettingListener.monitorContact = mContact;
        P2PHandler.getInstance().getBindAlarmId(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
        P2PHandler.getInstance().getAlarmEmail(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
        ValsavoManager.getInstance().setProcessEvent(true);

        changeCamPwdInteractor.registerReceiver();
    }

    /**
     * Registers the receiver before sending the NPC-settings and SD-capacity requests, so their
     * replies are not missed. It re-reads the volume each time, so the mute icon reflects changes
     * made while the screen was away.
     */
    private void prepareCall() {
        regFilter();
        P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
        P2PHandler.getInstance().getSdCardCapacity(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));

        pView.setVisibility(View.VISIBLE);
        setTitle(mContact.getContactName());

        call();

        mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        ivMute.setSelected(mVolume == 0);
    }

    /**
     * Unregisters whichever receivers are active and stops all playback, so broadcasts do not
     * reach a paused screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isRegFilter) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            isRegFilter = false;
        }
        if (isregFilterSaved) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiverSaved);
            isregFilterSaved = false;
        }
        ValsavoManager.getInstance().setProcessEvent(false);
        changeCamPwdInteractor.unRegisterReceiver();
        myStop();
    }

    private MediaPlayer mPlayer;


    /**
     * In saved mode, it first restores the live layout and clears flag. It then stops any phone
     * recording, rejects the P2P session and shuts the native player down; errors there are only
     * logged. Clearing mHandler cancels the TSU poll, pending retries and delayed list-click
     * tasks. accepted is reset so the next call waits for a new accept.
     */
    private void myStop() {
        if (flag) {
            if (isregFilterSaved) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiverSaved);
                isregFilterSaved = false;
            }
            removeFragment();
            pView.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
            ll_live.setVisibility(View.VISIBLE);
            tvSpectators.setVisibility(View.VISIBLE);
            mCenterInfo.setVisibility(View.VISIBLE);

            reloadSurfaceView();
            flag = false;
        }
        P2PHandler.getInstance().stopRecoding();
        ivLive.setSelected(false);
        if (phoneRecord) {
            ivRecordVideo.setSelected(false);
            phoneRecord = false;
        }
        try {
            MediaPlayerFix.p2p_reject();
            com.p2p.core.MediaPlayer.getInstance().stop();
            com.p2p.core.MediaPlayer.nativeQuit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mHandler.removeCallbacksAndMessages(null);
        accepted = false;
        VideoRepository.INSTANCE.setPlayingCameraId(null);
    }

    /**
     * Opening the door is sent to the camera as the setGPIO1_0 command.
     */
    private void openDoor() {
        P2PHandler.getInstance().setGPIO1_0(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
    }

    /**
     * The contact is handed over through a static field, not the intent. Request code 1000 is
     * matched in onActivityResult.
     */
    @Override
    public void openSettings() {
        FirstCameraSettingsActivity.contact = mContact;
        startActivityForResult(new Intent(this, FirstCameraSettingsActivity.class), 1000);
    }

    @Override
    public String getDeviceType() {
        // Type 5 is reported as "smart_doorbell"; other types are mapped from the model by
        // SmartCameraManager.
        if (mContact.contactType == 5) {
            return "smart_doorbell";
        } else {
            return SmartCameraManager.getCameraHelpByType(mContact.model);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen returns 1002; this screen passes the same code and data to its own
        // caller and closes.
        if (requestCode == 1000 && resultCode == 1002) {
            setResult(1002, data);
            finish();
        }
    }

    /**
     * The dialog cannot be cancelled, so its close button, which finishes the activity, is the
     * only way out. The intercom wording is used for contact type 5.
     */
    private void showPassDialog() {
        if (isPassDialog)
            return;
        isPassDialog = true;
        View dialog = View.inflate(this, R.layout.valsavo_info_dialog, null);

        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        title.setText(getString(R.string.no_access_to_device, mContact.getContactName()));
        if (mContact.contactType == 5) {
            message.setText(getString(R.string.no_access_to_device_description1_intercom) + "\n\n" + getString(R.string.no_access_to_device_description2_intercom));
        } else {
            message.setText(getString(R.string.no_access_to_device_description1_camera) + "\n\n" + getString(R.string.no_access_to_device_description2_camera));
        }

        new AlertDialog.Builder(this)
                .setView(dialog)
                .setPositiveButton(getString(com.valsavo.client.R.string.common_close), (dialog1, which) -> finish()).setCancelable(false).create().show();

    }

    /**
     * A single tap is forwarded to the player as a gesture. A fling is sent as a direction command
     * and also forwarded as a gesture.
     */
    private class GestureListener extends com.p2p.core.GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            try {
                com.p2p.core.MediaPlayer.getInstance()._OnGesture(0, 1, 0, 0);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // The larger axis decides. Horizontal flings must exceed 50 dp, with 1 for rightward
            // and 0 for leftward; vertical flings must exceed 25 dp, with 2 for downward and 3 for
            // upward. For example, dx +80 dp and dy 10 dp give direction 1; dx 30 dp and dy 5 dp
            // send no direction.
            boolean mDirection = Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY());
            int direction = -1;
            if (mDirection) {
                float distance = e2.getX() - e1.getX();
                if (Math.abs(distance) > Utils.dip2px(MonitorTabletActivity.this, 50)) {
                    direction = distance > 0 ? 1 : 0;
                }
            } else {
                float distance = e2.getY() - e1.getY();
                if (Math.abs(distance) > Utils.dip2px(MonitorTabletActivity.this, 25)) {
                    direction = distance > 0 ? 2 : 3;
                }
            }
            if (direction != -1) {
                com.p2p.core.MediaPlayer.getInstance().native_p2p_control(direction);
            }

            try {
                com.p2p.core.MediaPlayer.getInstance()._OnGesture(2, 1, velocityX, velocityY);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * Synchronized so overlapping refreshes do not interleave the clear and the refill. The three
     * sources are copied into one list, sorted in reverse VideoFile order and swapped into the
     * adapter, followed by a single notify.
     */
    private synchronized void updateAdapter() {

        ArrayList<VideoFile> files = new ArrayList<>();
        files.addAll(sdFiles);
        files.addAll(tsuFiles);
        files.addAll(localFiles);
        Collections.sort(files, Collections.reverseOrder());
        mAdapter.clear();
        mAdapter.addAll(files);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Called from both surfaceChanged and P2P_ACCEPT, so whichever event comes second starts
     * playback. Native init and start run on a new thread; if they fail, the activity finishes.
     */
    private void startPlay() {
        mPlayer = com.p2p.core.MediaPlayer.getInstance();
        if (surfaceReady && accepted) {
            VideoRepository.INSTANCE.setPlayingCameraId(mContact.contactId);
            mCenterInfo.setVisibility(View.GONE);
            new Thread(() -> {
                com.p2p.core.MediaPlayer.nativeInit(mPlayer);
                try {
                    mPlayer.setDisplay(pView);
                    mPlayer.start(15);
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }).start();
        }
    }


    /**
     * Unpresses the talk button and mutes the microphone. A null view, when talk was never
     * pressed, is ignored.
     */
    private void action_up(View v) {
        if (v != null) {
            v.setPressed(false);
            setMute(true);
        }
    }

    private void setMute(boolean value) {
        try {
            com.p2p.core.MediaPlayer.getInstance()._SetMute(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Push-to-talk: holding unmutes the mic if RECORD_AUDIO is granted, otherwise asks for it.
     * Releasing or a cancel mutes again. The view is kept in speaker so page scrolls and
     * fullscreen changes can release it.
     */
    private View.OnTouchListener mTouchListener = (v, event) -> {
        // The touched view is kept so page scrolls and fullscreen changes can release it.
        speaker = v;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                boolean permisionGranted = ContextCompat.checkSelfPermission(MonitorTabletActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
                if (permisionGranted) {
                    setMute(false);
                } else {
                    requestMicroPermission();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                action_up(v);
                return true;
            default:
                break;
        }
        return false;
    };

    private ImageView ivHalfScreen;
    private LinearLayout ll_live;

    /**
     * Mirrors the volume keys into mVolume, clamped to 0 and mMaxVolume, and keeps the mute icon
     * in step. The event still goes to super, so the system changes the real volume. For example,
     * mVolume 1 and volume-down gives 0, and the mute icon is selected.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (--mVolume < 0) {
                        mVolume = 0;
                    }
                    break;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    if (++mVolume > mMaxVolume) {
                        mVolume = mMaxVolume;
                    }
                    break;
                default:
                    break;
            }
            ivMute.setSelected(mVolume == 0);
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Requests every SD recording from epoch to a fixed far-future end date. newRequest makes the
     * first reply replace the list. If parsing fails, no request is sent.
     */
    private void allRecords() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date startDate = new Date(0);
        try {
            Date endDate = dateFormat.parse("2035-12-30 23:59");
            newRequest = true;
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            P2PHandler.getInstance().getRecordFiles(mContact.contactId, mContact.contactPassword, startDate, endDate, Utils.ipToIntValue(mContact.ipadressAddress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFullscreenButtons(boolean show) {
        // On API level 26 both fullscreen buttons stay hidden. Elsewhere the half-screen button
        // shows in fullscreen and the full-screen button otherwise.
        if (Build.VERSION.SDK_INT == 26) {
            findViewById(R.id.iv_half_screen).setVisibility(View.GONE);
            findViewById(R.id.iv_full_screen).setVisibility(View.GONE);
        } else {
            findViewById(R.id.iv_half_screen).setVisibility(show ? View.VISIBLE : View.GONE);
            findViewById(R.id.iv_full_screen).setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Fullscreen hides the list, the bottom controls and the action bar, paints the container
     * black and tells a fullscreen-capable player fragment. The other branch restores all of
     * these. Both branches release push-to-talk. Only the non-fullscreen branch clears mHandler,
     * which also stops the TSU poll and pending tasks.
     */
    public void setFullscreen(boolean fullscreen) {
        Fragment fragment = mFragmentManagerRecordVideo.findFragmentByTag("player");
        LinearLayout tabletContainer = findViewById(R.id.tabletContainer);
        if (fullscreen) {
            if (isLandscape())
                findViewById(R.id.page_videos).setVisibility(View.GONE);
            bottom_container.setVisibility(View.GONE);
            tabletContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            showFullscreenButtons(true);
            action_up(speaker);
            getSupportActionBar().hide();
            mList.setVisibility(View.GONE);
            if (mList.getCount() != 0) {
                textView10.setVisibility(View.GONE);
            }
            pView.fullScreen();
            // FLAG_FULLSCREEN is set here and cleared in the other branch.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (fragment instanceof IFullfscreenFragment) {
                ((IFullfscreenFragment) fragment).fullScreen(true);
            }
        } else {
            if (isLandscape())
                findViewById(R.id.page_videos).setVisibility(View.VISIBLE);
            tabletContainer.setBackgroundColor(0);
            showFullscreenButtons(false);
            action_up(speaker);
            bottom_container.setVisibility(View.VISIBLE);
            getSupportActionBar().show();
            mList.setVisibility(View.VISIBLE);
            if (mList.getCount() != 0) {
                textView10.setVisibility(View.VISIBLE);
            }
            pView.halfScreen();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mHandler.removeCallbacksAndMessages(null);
            if (fragment instanceof IFullfscreenFragment) {
                ((IFullfscreenFragment) fragment).fullScreen(false);
            }
        }
    }

    @Override
    public void halfClick() {
        setFullscreen(false);
    }

    private void fullClick() {
        setFullscreen(true);
    }

    /**
     * Called by the local player after it deletes a file, so the list drops that recording.
     */
    @Override
    public void deleteLocalFile() {
        loadLocalFiles();
    }

    /**
     * Rebuilds phone recordings from the folder each time. Names are matched against
     * "<contactId>_.*?.mp4" as a whole, so for contactId "12", "12_x.mp4" matches but "123_x.mp4"
     * does not. Errors keep what was collected. When the merged list is empty, the pager returns
     * to the live page.
     */
    private void loadLocalFiles() {
        localFiles.clear();
        try {
            File localRecords = new File(VIDEO_REC_PATH);

            if (localRecords.exists() && localRecords.isDirectory()) {
                String regexp = String.format("%s_.*?.mp4", mContact.contactId);
                FileFilter filter = pathname -> pathname.getName().matches(regexp);
                for (File local : localRecords.listFiles(filter)) {
                    localFiles.add(new VideoFile(local));
                }

            }
        } catch (Exception e) {
            // unreadable storage: keep whatever was collected
        }
        updateAdapter();
        if (mAdapter.isEmpty() && pager != null)
            pager.setCurrentItem(0, true);
    }

    @Override
    protected boolean onlyPortraitOnPhone() {
        return false;
    }

    /**
     * Pages are not inflated: instantiateItem returns the page_online or page_videos view already
     * in the activity layout, and the two pages match by identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        LayoutInflater inflater;
        ArrayList<ViewGroup> views;

        public ViewPagerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            views = new ArrayList<>(2);
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = findViewById(position == 0 ? R.id.page_online : R.id.page_videos);

            return view;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 2;
        }


    }
}
