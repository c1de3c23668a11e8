/*
 * Runs one camera screen with two swipeable pages: a live peer-to-peer stream with controls, and a
 * list that merges recordings from the camera's SD card, the cloud and the phone. onCreate
 * resolves the camera contact from the intent and builds the views; onResume registers the
 * broadcast receiver, places the call and asks for every recording list; replies arrive as local
 * broadcasts that mReceiver turns into UI state, and video starts only once both the surface is
 * ready and the call is accepted. Tapping a recording sets flag, stops the live call and swaps in
 * a player fragment fed by mReceiverSaved; selecting page 0 again reverses this. onPause
 * unregisters the receivers and tears the stream down through myStop.
 */
package com.valsavo.client.smart_camera.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.p2p.core.GestureDetector;
import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PHandler;
import com.p2p.core.P2PView;
import com.valsavo.client.R;
import com.valsavo.client.base.DeviceActivityMenu;
import com.valsavo.client.base.IFullfscreenFragment;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.enums.CamState;
import com.valsavo.client.fragments.PlayFragment;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.model.ChinaCameraEntity;
import com.valsavo.client.house.model.House;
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
import com.valsavo.client.ui.custom.CustomP2PView;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.utils.AndroidUtilsKt;
import com.valsavo.client.utils.ChinaCameraCloudHack;
import com.valsavo.client.video.BaseCamera;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TreeSet;

import valsavo.tag.homebuilder.FileInfo;
import valsavo.tag.homebuilder.GetVideoFiles;
import valsavo.tag.homebuilder.ListVideoFilesResponse;

/**
 * The class-level deprecation suppression covers the older window, display and permission calls
 * used throughout. The static playActivity reference lets each new onCreate finish the previous
 * screen, so at most one of these screens keeps a live call.
 */
@SuppressWarnings("deprecation")
public class MonitorActivity extends BaseChinaCameraActivity implements DeviceActivityMenu.SettingsActivity,
        PlayRecordFragment.HalfScreenListener, PlayLocalRecordFragment.PlayLocalRecordFragmentListener {

    static {
        // Runs once, when the class is loaded, handing the local recordings path to the directory
        // helper before any instance writes to it in startLocalRecord or lists it in
        // loadLocalFiles.
        AndroidUtilsKt.createDirIfNotExists(getRecPath());
    }

    /**
     * Held weakly so the static field does not keep a finished activity in memory; onDestroy
     * clears it only while it still points at that same instance, so a newer screen's entry
     * survives the older one's teardown.
     */
    private static WeakReference<MonitorActivity> playActivity = new WeakReference<>(null);
    /**
     * The three request codes route onRequestPermissionsResult: microphone opens audio capture,
     * the two storage codes resume whichever action (recording or screenshot) asked for the
     * permission.
     */
    private final int PERMISSION_REQUEST_MICROPHONE = 1;
    private final int PERMISSION_REQUEST_SD_RECORD = 2;
    private final int PERMISSION_REQUEST_SD_SCREENSHOOT = 3;
    private CustomP2PView pView;
    private View speaker, mBottomControl, mCenterControl, mCenterInfo, mFullscreenControl;
    private Button btn_to_settings,
            btnRefresh;
    private LinearLayout placeholder, indicatorContainer;
    private FrameLayout bottom_container;
    private TextView placeholderText, tvInfo, tvSpectators, textView10;
    private FrameLayout frameP2Pview;
    /**
     * Stays -1 until the camera answers RET_GET_RECORD_TYPE; SD recording is offered only when
     * this is 0 and a card has been reported.
     */
    private int recordType = -1;
    private ArrayList<View> dotsView;
    private ImageView ivDefence, ivMute, ivLive, ivSpeak, ivOpendor, ivRecordVideo, ivScreen,ivHalfScreen;
    private ChinaCameraEntity mCamera;
    private Context mContext;
    /**
     * Set when an SD playback connection is started from the list, so a later
     * ACK_GET_REMOTE_DEFENCE or P2P_REJECT reconnects the live stream through callAfterSdPlayback
     * and then clears it.
     */
    private boolean isFromSdPlayback = false;
    private FrameLayout play_frame;
    private Contact mContact;
    private House house;
    private ProgressBar mProgress;
    /**
     * Written only by the surface callback; startPlay returns early until both this and accepted
     * are true.
     */
    private boolean surfaceReady;

    /**
     * recordState is -1 until RET_GET_REMOTE_RECORD arrives. mVolume mirrors the music stream
     * volume, kept current by the mute button and dispatchKeyEvent, and mMaxVolume caps it.
     */
    private int recordState = -1, mVolume, mMaxVolume;

    private ViewPagerAdapter adapter;
    private FragmentManager mFragmentManagerRecordVideo;
    /**
     * flag is true while the list page shows a recording instead of the live call. The two filter
     * booleans mirror whether each receiver is registered, so every unregister call is guarded and
     * never runs twice.
     */
    private boolean flag, isRegFilter, isregFilterSaved, isHaveSdCard;
    /**
     * Holds play_frame's height as saved by landscape, so portrait can restore the playback frame;
     * the initial value is used if portrait restores before any landscape pass has saved one.
     */
    private Integer video_height = 111;
    /**
     * Top padding of the content view saved in landscape, where it is zeroed, and put back in
     * portrait.
     */
    private int paddingTop = 0;
    /**
     * sdRecordEnable decides whether the record button toggles camera-side recording; phoneRecord
     * is true while the stream is being written to a phone file.
     */
    private boolean sdRecordEnable, phoneRecord;
    private LinearLayout ll_live;
    /**
     * accepted is set by P2P_ACCEPT and cleared in myStop; it gates startPlay together with
     * surfaceReady.
     */
    private boolean accepted, updatePassword;
    private ChangeCamPwdInteractor changeCamPwdInteractor;
    private Handler mHandler;
    private AudioManager mAudioManager;
    private ViewPager pager;

    private VideoFileAdapter mAdapter;
    private ListView mList;
    private ArrayList<VideoFile> localFiles;
    private ArrayList<VideoFile> tsuFiles;
    /**
     * Kept in reverse natural order of VideoFile, so entries that compare equal collapse into one
     * and last() holds the smallest element, whose date the paging request in
     * RET_GET_PLAYBACK_FILES uses as the next upper bound.
     */
    private TreeSet<VideoFile> sdFiles;
    /**
     * Set just before a fresh SD list request so the first reply clears sdFiles; follow-up page
     * replies then append instead of replacing.
     */
    private boolean newRequest;
    private AlertDialog recordPermissionDialog;
    /**
     * Becomes true after this screen has asked once, so a missing rationale afterwards can be read
     * as a permanent denial by recordPermissionNeverAskAgain.
     */
    private boolean recordPermissionRequested = false;
    private boolean fromNotification;

    /**
     * The same path serves the static initializer, file names in startLocalRecord and the listing
     * in loadLocalFiles, so all three stay in step.
     */
    private static String getRecPath() {
        return AndroidUtils.INSTANCE.getThumbnailPath("valsavo", "local_records", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves rotation to the system so onConfigurationChanged can switch between the portrait
        // and landscape layouts.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        mContext = this.getApplicationContext();

        Intent intent = getIntent();
        String camSerial = null;
        String house = null;
        // Launch from a plugin: camera registration runs first, then the house extra is read. A
        // value of a zero followed by digits names a house id, for example "012" gives house 12.
        // The contact comes from the camera manager, or failing that from the stored contacts for
        // that house and serial.
        if ((intent != null) && (intent.getBooleanExtra("plugin", false))) {
            YooseeConnectionRepository.INSTANCE.registerCameras();
            house = intent.getStringExtra("house");

            if (house.matches("0[\\d]+")) {
                this.house = HouseManager.getInstance().getHouseById(Integer.parseInt(house.substring(1)));
            }
            camSerial = intent.getStringExtra("camera_id");
            Contact contact = SmartCameraManager.isContact(camSerial);
            mContact = contact == null
                    ? DataManager.findContactByActiveUserAndContactId(this, house, camSerial)
                    : contact;
        } else {
            // Any other launch passes the whole contact as a serializable extra; camSerial and
            // house stay null in this branch.
            mContact = (Contact) intent.getSerializableExtra("contact");
        }
        // Without a contact the screen cannot run. If the camera was just removed and both its id
        // and house match, result 1002 carries them back to the caller; otherwise 1004 is
        // returned. In the non-plugin branch camSerial is null, so the match fails and 1004 is
        // set. Finishing here skips all view setup.
        if (mContact == null) {
            Contact removedContact = SmartCameraManager.removedContact;
            if (removedContact != null && removedContact.contactId.equals(camSerial) && removedContact.activeUser.equals(house)) {
                SmartCameraManager.removedContact = null;
                Intent retIntent = new Intent();
                retIntent.putExtra("id", camSerial);
                retIntent.putExtra("house", house);
                setResult(1002, retIntent);
            } else
                setResult(1004);
            finish();
            return;

        }
        // The three recording sources live in separate collections so each refresh replaces only
        // its own source before updateAdapter merges them.
        tsuFiles = new ArrayList<>();
        localFiles = new ArrayList<>();
        Comparator<VideoFile> dateComparator = Collections.reverseOrder();
        sdFiles = new TreeSet<>(dateComparator);

        // Runs only after a valid contact is found, so a launch that cannot resolve its camera
        // leaves the existing screen alone.
        MonitorActivity activity = playActivity.get();
        if (activity != null) {
            activity.finish();
        }

        fromNotification = intent.hasExtra("notification");

        // Opened from a notification: that notification is cancelled by the id stored in the
        // extra, and this camera is marked as the one playing.
        if (fromNotification) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(intent.getIntExtra("notification", 0));
            VideoRepository.INSTANCE.setPlayingCameraId(mContact.contactId);
        }

        // The order matters: views exist only after setContentView, initComponents creates the
        // pager adapter, and initIndicator reads that adapter's page count to build its dots.
        setContentView(R.layout.activity_monitor);
        initDefaultToolbar("");
        initComponents();
        indicatorContainer = findViewById(R.id.indicator);
        initIndicator();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Created on the main thread, so every runnable posted to mHandler, including toasts and
        // reconnect retries, runs on the UI thread.
        mHandler = new Handler();
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mFragmentManagerRecordVideo = getSupportFragmentManager();

        // Registered only after the previous instance was finished above, so its onDestroy sees a
        // different reference and does not clear this one.
        playActivity = new WeakReference<>(this);
        changeCamPwdInteractor = new ChangeCamPwdInteractor(mContact, this);
        // Posted so the microphone request runs after onCreate returns. Passing false skips the
        // settings dialog branch and goes straight to the system prompt when the permission is
        // missing.
        new Handler().post(() -> {
            requestMicrophone(false);
        });

        // Applies the layout for the starting orientation; it needs mFragmentManagerRecordVideo,
        // which is assigned above.
        checkOrientation();
    }

    private void requestMicroPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_MICROPHONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_REQUEST_MICROPHONE:
                if ((grantResults.length != 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
                    MediaPlayer.openAudioRecord();
                return;
            case PERMISSION_REQUEST_SD_RECORD:
                if (grantResults.length != 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    startLocalRecord();
                }
                break;
            case PERMISSION_REQUEST_SD_SCREENSHOOT:
                if (grantResults.length != 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    takeScreenshoot();
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compared against this instance so that a newer screen, which has already replaced the
        // reference, keeps its entry.
        if (playActivity.get() == this)
            playActivity = new WeakReference<>(null);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Binds every view and listener, wires the surface lifecycle to startPlay, sets up the
     * recordings list and its click handling, and finally requests the first SD recording list.
     */
    private void initComponents() {
        pView = (CustomP2PView) findViewById(R.id.p2pview);
        adapter = new ViewPagerAdapter(mContext);
        pager = findViewById(R.id.pager);

        textView10 = (TextView) findViewById(R.id.textView10);
        ivDefence = (ImageView) findViewById(R.id.iv_defence);
        ivScreen = (ImageView) findViewById(R.id.iv_screen);
        ivMute = (ImageView) findViewById(R.id.iv_mute);
        ivSpeak = (ImageView) findViewById(R.id.iv_speak);

        ivOpendor = (ImageView) findViewById(R.id.iv_open_door);

        ivRecordVideo = (ImageView) findViewById(R.id.iv_record_video);
        frameP2Pview = (FrameLayout) findViewById(R.id.r_p2pview);
        ivHalfScreen = (ImageView) findViewById(R.id.iv_half_screen);

        mProgress = (ProgressBar) findViewById(R.id.progress);
        btnRefresh = (Button) findViewById(R.id.btn_refrash);
        tvInfo = (TextView) findViewById(R.id.tv_info);
        tvSpectators = (TextView) findViewById(R.id.tv_scectators);

        placeholderText = (TextView) findViewById(R.id.textView3);
        btn_to_settings = (Button) findViewById(R.id.btn_to_settings);
        play_frame = (FrameLayout) findViewById(R.id.play_frame);
        mCenterControl = findViewById(R.id.c_control);
        mBottomControl = findViewById(R.id.block_bottom_control);
        mCenterInfo = findViewById(R.id.center_info);
        ll_live = (LinearLayout) findViewById(R.id.ll_live);
        ivLive = findViewById(R.id.iv_live_portrait);
        bottom_container = (FrameLayout) findViewById(R.id.bottom_container);
        mList = (ListView) findViewById(R.id.list);
        placeholder = findViewById(R.id.placeholder);
        mFullscreenControl = findViewById(R.id.fullscreen_control);

        ivDefence.setOnClickListener(mClickListener);
        ivScreen.setOnClickListener(mClickListener);
        ivOpendor.setOnClickListener(mClickListener);
        ivMute.setOnClickListener(mClickListener);
        ivSpeak.setOnTouchListener(mTouchListener);
        ivRecordVideo.setOnClickListener(mClickListener);
        btnRefresh.setOnClickListener(mClickListener);
        btn_to_settings.setOnClickListener(mClickListener);
        ivHalfScreen.setOnClickListener(mClickListener);

        btnRefresh.setVisibility(View.GONE);
        mFullscreenControl.setVisibility(View.GONE);
        ivLive.setSelected(false);
        // Contact type 5 is the only type that keeps the open-door control; getDeviceType treats
        // the same type separately.
        if (mContact.contactType != 5)
            findViewById(R.id.open_door).setVisibility(View.GONE);

        mAdapter = new VideoFileAdapter(this);
        // Automatic notification is turned off because updateAdapter clears and refills the
        // adapter, then notifies once at the end.
        mAdapter.setNotifyOnChange(false);
        mList.setAdapter(mAdapter);
        pager.setAdapter(adapter);
        mList.setEmptyView(placeholder);

        pView.setCallBack();
        pView.setGestureDetector(new GestureDetector(this, new GestureListener(), null, true));
        pView.setDeviceType(mContact.contactType);
        // surfaceChanged can fire several times per surface; firstCall limits startPlay to the
        // first call after each creation, and surfaceDestroyed re-arms it. startPlay still waits
        // for accepted, and the P2P_ACCEPT handler calls it again, so whichever event comes second
        // starts the video.
        pView.getHolder().addCallback(new SurfaceHolder.Callback() {
            private boolean firstCall = true;

            public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
                surfaceReady = true;
                if (!firstCall) return;
                startPlay();
                firstCall = false;
            }

            public void surfaceCreated(SurfaceHolder surfaceholder) {
            }

            public void surfaceDestroyed(SurfaceHolder surfaceholder) {
                firstCall = true;
                surfaceReady = false;
            }
        });

        if (mList.getCount() == 0)
            textView10.setVisibility(View.GONE);

        // Selecting a recording is refused while the remote player reports a download in progress.
        // Otherwise the screen is held in portrait for three seconds, then returns to sensor
        // rotation, and the live views are hidden in favour of play_frame.
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                Fragment fragment = mFragmentManagerRecordVideo.findFragmentByTag("player");
                if (fragment != null && fragment instanceof PlayRecordFragment && ((PlayRecordFragment) fragment).isDownloadInProgress()) {
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string.download_in_progress_error), Snackbar.LENGTH_LONG).show();
                    return;
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                new Handler().postDelayed(() -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR), 3000);
                view.setSelected(true);
                mFullscreenControl.setVisibility(View.GONE);
                play_frame.setVisibility(View.VISIBLE);
                pView.setVisibility(View.GONE);
                ll_live.setVisibility(View.GONE);
                tvSpectators.setVisibility(View.GONE);
                mCenterInfo.setVisibility(View.GONE);
                // Only on the first switch into playback mode: both receivers are removed, the
                // live call is stopped while keeping the view, and the playback receiver takes
                // over. myStop resets flag to false, so it is set to true only afterwards.
                if (!flag) {
                    if (isRegFilter) {
                        LocalBroadcastManager.getInstance(MonitorActivity.this).unregisterReceiver(mReceiver);
                        isRegFilter = false;
                    }
                    if (isregFilterSaved) {
                        LocalBroadcastManager.getInstance(MonitorActivity.this).unregisterReceiver(mReceiverSaved);
                        isregFilterSaved = false;
                    }
                    myStop(true);
                    regFilterSaved();
                    flag = true;
                }
                // Delayed one second after the live call is stopped. An existing player fragment
                // of the matching kind is reused by handing it the new file; otherwise the old one
                // is removed, with a peer reject if it was the remote player, and a new one is
                // created for the file type.
                new android.os.Handler().postDelayed(() -> {
                    VideoFile file = mAdapter.getItem(position);
                    mAdapter.setSelected(file);
                    Fragment fragment2 = mFragmentManagerRecordVideo.findFragmentByTag("player");
                    if (fragment2 instanceof PlayRecordFragment && file.type.equals(VideoFile.Type.SD)) {
                        ((PlayRecordFragment) fragment2).play(file);
                    } else if (fragment2 instanceof PlayFragment && file.type.equals(VideoFile.Type.TSU)) {
                        ((PlayFragment) fragment2).playFile(ChinaCameraCloudHack.getForChinaId(mContact.contactId), file.getName());
                    } else if (fragment2 instanceof PlayLocalRecordFragment && file.type.equals(VideoFile.Type.PHONE)) {
                        ((PlayLocalRecordFragment) fragment2).play(file.getName());
                    } else {
                        if (fragment2 != null) {
                            mFragmentManagerRecordVideo.beginTransaction().remove(fragment2).commit();
                            if (fragment2 instanceof PlayRecordFragment) {
                                try {
                                    MediaPlayerFix.p2p_reject();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        switch (file.type) {
                            case PHONE:
                                PlayLocalRecordFragment locaPlayRecordFragment = PlayLocalRecordFragment.playerFor(file.getName());
                                mFragmentManagerRecordVideo.beginTransaction().replace(R.id.play_frame, locaPlayRecordFragment, "player").commit();
                                break;
                            case TSU:
                                PlayFragment playFragment = PlayFragment.playerFor(
                                        ChinaCameraCloudHack.getForChinaId(mContact.contactId), file.getName());
                                mFragmentManagerRecordVideo.beginTransaction().replace(R.id.play_frame, playFragment, "player").commit();
                                break;
                            // SD playback builds no fragment here: after hanging up and stopping
                            // the player, a playback connection is opened, and mReceiverSaved adds
                            // the remote player when P2P_READY arrives, with the file handed over
                            // through the static field.
                            case SD:
                                if (mPlayer != null) {
                                    mPlayer.native_p2p_hungup();
                                }
                                MediaPlayerFix.mp_stop();
                                P2PConnect.setCurrent_state(1);
                                P2PConnect.setCurrent_call_id(mContact.contactId);
                                P2PHandler.getInstance().playbackConnect(mContact.contactId, mContact.contactId, mContact.contactPassword, file.getName(),
                                        AppConfig.VideoMode, mContact.subType, mContact.videow, mContact.videoh, mContact.fishPos,
                                        0, Utils.ipToIntValue(mContact.ipadressAddress), Utils.ipToIntValue(mContact.ipadressAddress));
                                PlayRecordFragment.static_file = file;
                                isFromSdPlayback = true;
                                break;
                        }

                    }
                }, 1000);
            }
        });

        // Any page scroll releases push-to-talk so the microphone does not stay open while
        // swiping.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (speaker != null) {
                    action_up(speaker);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Returning to the live page from playback mode swaps receivers back, removes the
                // player, restores the live views, rebinds the surface view and places a new call.
                // prepareCall calls regFilter again, which returns at once because the flag is
                // already set.
                if (position == 0) {
                    if (flag) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        if (isregFilterSaved) {
                            LocalBroadcastManager.getInstance(MonitorActivity.this).unregisterReceiver(mReceiverSaved);
                            isregFilterSaved = false;
                        }
                        regFilter();
                        removeFragment();
                        pView.setVisibility(View.VISIBLE);
                        play_frame.setVisibility(View.GONE);
                        ll_live.setVisibility(View.VISIBLE);
                        tvSpectators.setVisibility(View.VISIBLE);
                        mCenterInfo.setVisibility(View.VISIBLE);
                        reloadSurfaceView();
                        prepareCall();
                    }
                    flag = false;
                }
                // Every dot is reset before the selected one is highlighted, so exactly one dot
                // shows as enabled.
                for (int j = 0; j < dotsView.size(); j++) {
                    dotsView.get(j).setBackgroundResource(R.drawable.dot_disable);
                }
                dotsView.get(position).setBackgroundResource(R.drawable.dot_enable);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        allRecords();

    }

    /**
     * Clears the list selection along with the fragment so no row stays highlighted after playback
     * ends.
     */
    private void removeFragment() {
        mAdapter.setSelected(null);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("player");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }

    }

    /**
     * Builds one dot per pager page, each 10 dp square with a 10 dp right margin, and marks the
     * first page as current.
     */
    private void initIndicator() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int b = (int) AndroidUtils.INSTANCE.dpToPx(this, 10);
        params.width = b;
        params.height = b;
        params.setMargins(0, 0, b, 0);
        dotsView = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View dot = new View(mContext);
            dot.setBackgroundResource(R.drawable.dot_disable);
            indicatorContainer.addView(dot, params);
            dotsView.add(i, dot);
        }
        dotsView.get(0).setBackgroundResource(R.drawable.dot_enable);
    }

    /**
     * Re-reads the surface view and reapplies its callback, gesture detector and device type
     * whenever live mode is restored.
     */
    public void reloadSurfaceView() {
        pView = (CustomP2PView) findViewById(R.id.p2pview);
        pView.setCallBack();
        pView.setGestureDetector(new GestureDetector(this, new GestureListener(), null, true));
        pView.setDeviceType(mContact.contactType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return DeviceActivityMenu.inflate(this, menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return DeviceActivityMenu.prepare(this, house, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return DeviceActivityMenu.itemSelected(this, menuItem) || super.onOptionsItemSelected(menuItem);
    }

    /**
     * Returning false allows landscape on phones, which the full-screen layout depends on.
     */
    @Override
    protected boolean onlyPortraitOnPhone() {
        return false;
    }

    /**
     * @brief register broadcast
     */
    public void regFilter() {
        // The guard matters because prepareCall runs on every onResume and page return; without it
        // the same receiver would be registered repeatedly.
        if (isRegFilter)
            return;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valsavo.client.P2P_REJECT");
        filter.addAction("com.valsavo.client.P2P_ACCEPT");
        filter.addAction("com.valsavo.client.P2P_READY");
        filter.addAction("com.valsavo.client.RET_GET_PLAYBACK_FILES");
        filter.addAction("com.valsavo.client.P2P_MONITOR_NUMBER_CHANGE");
        filter.addAction("com.valsavo.client.ACK_GET_REMOTE_DEFENCE");
        filter.addAction("com.valsavo.client.RET_GET_REMOTE_DEFENCE");
        filter.addAction("com.valsavo.client.RET_SET_REMOTE_DEFENCE");
        filter.addAction("com.valsavo.client.RET_SET_REMOTE_RECORD");
        filter.addAction("com.valsavo.client.RET_GET_REMOTE_RECORD");
        filter.addAction("com.valsavo.client.ACK_GET_SD_CARD_CAPACITY");
        filter.addAction("com.valsavo.client.RET_GET_SD_CARD_CAPACITY");
        filter.addAction("com.valsavo.client.RET_SET_RECORD_TYPE");
        filter.addAction("com.valsavo.client.RET_GET_RECORD_TYPE");
        filter.addAction("com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        isRegFilter = true;
    }

    /**
     * @brief register broadcast for record playback
     */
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
     * Shows the connecting state, asks for the defence state, places the call and opens audio
     * playback. The outcome arrives as P2P_ACCEPT or P2P_REJECT broadcasts handled by mReceiver.
     */
    private void call() {
        mCenterInfo.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.VISIBLE);
        btnRefresh.setVisibility(View.GONE);
        tvInfo.setText(R.string.CONNECTING);
        P2PHandler.getInstance().getDefenceStates(mContact.contactId, mContact.getPassword(), Utils.ipToIntValue(mContact.ipadressAddress));
        P2PHandler.getInstance().call("", mContact.getPassword(), true, 1, mContact.contactId, "",
                "", 2, mContact.contactId, Utils.ipToIntValue(mContact.ipadressAddress));
        P2PHandler.getInstance().openAudioAndStartPlaying(1);
        MediaPlayer.getInstance().setCaptureListener(mCaptureListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(tsuRecordUpdater);
        loadRemoteRecords();
        loadLocalFiles();
        prepareCall();
        SettingListener.monitorContact = mContact;
        P2PHandler.getInstance().getBindAlarmId(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
        P2PHandler.getInstance().getAlarmEmail(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
        ValsavoManager.getInstance().setProcessEvent(true);
        changeCamPwdInteractor.registerReceiver();
    }


    /**
     * Returns true only when the permission is already held. From the talk button, a permanent
     * denial opens the settings dialog instead of the prompt; otherwise the system prompt is shown
     * and false is returned, so the first press after a grant does not unmute.
     */
    private boolean requestMicrophone(Boolean isCameraPlayer) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)
            return true;

        if (isCameraPlayer && recordPermissionNeverAskAgain()) {
            showRecordDialog();
            return false;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            recordPermissionRequested = true;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_REQUEST_MICROPHONE);
            return false;
        }
        if (recordPermissionDialog != null && recordPermissionDialog.isShowing()) {
            recordPermissionDialog.dismiss();
        }
        return false;
    }

    /**
     * Runtime permissions exist only from API 23, so below that this is always false. Before this
     * screen first asked, no rationale is due either, so that alone does not mean "never ask again".
     */
    private boolean recordPermissionNeverAskAgain() {
        // Once this screen has asked, a missing rationale means the user chose not to be asked
        // again. For example, after one denial with "don't ask again" set, the next talk press
        // shows showRecordDialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return recordPermissionRequested && !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO);
        return false;
    }

    /**
     * Only one dialog is shown at a time; the positive button opens this app's system details
     * page, where the permission can be granted by hand.
     */
    private void showRecordDialog() {
        if (recordPermissionDialog != null && recordPermissionDialog.isShowing()) {
            return;
        }
        recordPermissionDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.audio_permission_required_cam)
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setPositiveButton(R.string.go_settings, (dialog, which) -> {
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(i);
                })
                .show();
    }

    /**
     * Registers the receiver before issuing requests so no reply broadcast is missed. The settings
     * and SD capacity replies set recordType and isHaveSdCard, which together decide
     * sdRecordEnable.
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
        // The mute icon reflects the real stream volume read just above, rather than its previous
        // state.
        ivMute.setSelected(mVolume == 0);
    }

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
        myStop(false);
    }


    /**
     * Asks for every SD recording from the epoch up to a fixed end date. newRequest makes the
     * first reply replace the old set. A parse failure is only logged, and then no request is
     * sent.
     */
    private void loadRemoteRecords() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date start = new Date(0);
        try {
            Date end = format.parse("2035-12-30 23:59");
            newRequest = true;
            P2PHandler.getInstance().getRecordFiles(mContact.contactId, mContact.contactPassword, start,
                    end, Utils.ipToIntValue(mContact.ipadressAddress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down the current stream. In playback mode it first restores the live views and drops
     * the playback receiver. It stops phone recording, rejects and quits the player, and removes
     * every pending mHandler runnable, including the cloud poll and delayed reconnects, which only
     * onResume posts again.
     */
    private void myStop(boolean keepView) {
        if (flag) {
            if (isregFilterSaved) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiverSaved);
                isregFilterSaved = false;
            }
            removeFragment();
            pView.setVisibility(View.VISIBLE);
            play_frame.setVisibility(View.GONE);
            ll_live.setVisibility(View.VISIBLE);
            tvSpectators.setVisibility(View.VISIBLE);
            mCenterInfo.setVisibility(View.VISIBLE);
            reloadSurfaceView();
        }
        P2PHandler.getInstance().stopRecoding();
        ivLive.setSelected(false);
        if (phoneRecord) {
            ivRecordVideo.setSelected(false);
            phoneRecord = false;
        }
        try {
            MediaPlayerFix.p2p_reject();
            MediaPlayer.getInstance().stop();
            MediaPlayer.nativeQuit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // keepView true, used from the list click, leaves surface visibility to the caller, which
        // hides it for playback.
        if (!flag && !keepView) {
            pView.setVisibility(View.VISIBLE);
        }
        mHandler.removeCallbacksAndMessages(null);
        accepted = false;
        VideoRepository.INSTANCE.setPlayingCameraId(null);
        flag = false;
    }


    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_open_door:
                    openDoor();
                    break;
                case R.id.btn_refrash:
                    call();
                    break;
                case R.id.iv_defence:
                    // Toggled optimistically and disabled until RET_GET_REMOTE_DEFENCE re-enables
                    // it with the camera's real state.
                    ivDefence.setSelected(!ivDefence.isSelected());
                    P2PHandler.getInstance().setRemoteDefence(mContact.contactId, mContact.getPassword(), ivDefence.isSelected() ? 1 : 0, Utils.ipToIntValue(mContact.ipadressAddress));
                    ivDefence.setEnabled(false);
                    break;
                case R.id.iv_mute:
                    // Unmuting restores the last non-zero volume, or 1 if none is known. With
                    // mVolume 7, mute sets the stream to 0 but keeps 7, and unmute sets it back to
                    // 7.
                    boolean mute = !ivMute.isSelected();
                    int volume = mute ? 0 : (mVolume > 0 ? mVolume : 1);
                    if (volume > 0)
                        mVolume = volume;
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    ivMute.setSelected(mute);
                    break;
                case R.id.iv_record_video:
                    // Three modes: an active phone recording is stopped; when SD recording is
                    // available, camera-side recording is toggled; otherwise a phone recording
                    // starts once storage permission is held.
                    if (phoneRecord) {
                        stopLocalRecord();
                    } else if (sdRecordEnable) {
                        // The value sent is the opposite of the current selection. Turning
                        // recording off frees page swiping again and reloads the SD list so the
                        // new file appears; turning it on locks the pager.
                        int record = !ivRecordVideo.isSelected() ? 1 : 0;
                        P2PHandler.getInstance().setRemoteRecord(mContact.contactId, mContact.contactPassword, record, Utils.ipToIntValue(mContact.ipadressAddress));
                        if (ivRecordVideo.isSelected()) {
                            enableViewPagerScroll();
                            loadRemoteRecords();
                        } else {
                            disableViewPagerScroll();
                        }
                        ivRecordVideo.setSelected(!ivRecordVideo.isSelected());
                    } else {
                        if (hasSdPermissions()) {
                            startLocalRecord();
                        } else {
                            requestSdPermission(PERMISSION_REQUEST_SD_RECORD);
                        }
                    }
                    break;
                case R.id.iv_screen:
                    if (hasSdPermissions()) {
                        takeScreenshoot();
                    } else {
                        requestSdPermission(PERMISSION_REQUEST_SD_SCREENSHOOT);
                    }
                    break;
                case R.id.btn_to_settings:
                    // The contact travels as a serializable extra to the record settings screen.
                    Intent i = new Intent(MonitorActivity.this, RecordSettingsActivity.class);
                    i.putExtra("contact", mContact);
                    startActivity(i);
                    break;
                case R.id.iv_half_screen:
                    halfClick();
                    break;
            }
        }
    };

    private void openDoorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.camera_sure));
        builder.setPositiveButton(getString(R.string.all_yes), (dialog, which) -> {
            openDoor();
        });
        builder.setNegativeButton(getString(R.string.all_no), null);
        AlertDialog dlg = builder.create();
        dlg.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dlg.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        dlg.show();

    }


    /**
     * Sends the GPIO command to the camera with its id, password and numeric IP.
     */
    private void openDoor() {
        P2PHandler.getInstance().setGPIO1_0(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
    }

    @Override
    public void openSettings() {
        FirstCameraSettingsActivity.contact = mContact;
        startActivityForResult(new Intent(this, FirstCameraSettingsActivity.class), 1000);
    }


    /**
     * BroadcastReceiver receiving Sender or Receiver message
     **/
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context mContext, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.valsavo.client.RET_GET_RECORD_TYPE":
                    // Either this reply or the SD capacity reply can come first, so sdRecordEnable
                    // is recomputed in both.
                    recordType = intent.getIntExtra("type", -1);
                    sdRecordEnable = recordType == 0 && isHaveSdCard;
                    break;
                case "com.valsavo.client.RET_SET_REMOTE_RECORD":
                    // A reply without a result extra triggers a settings refresh so the record
                    // state is reread; a result other than 9997 shows the error toast.
                    if (!intent.hasExtra("result")) {
                        P2PHandler.getInstance().getNpcSettings(mContact.contactId, mContact.contactPassword, Utils.ipToIntValue(mContact.ipadressAddress));
                    } else if (intent.getIntExtra("result", -1) != 9997) {
                        Toast.makeText(mContext, R.string.common_error_key, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "com.valsavo.client.ACK_GET_REMOTE_DEFENCE":
                    String contactId = intent.getStringExtra("contactId");
                    int result = intent.getIntExtra("result", -1);
                    // Replies for other cameras are ignored so that several cameras on the same
                    // channel cannot change this screen.
                    if (!contactId.equals(mContact.contactId))
                        return;

                    // Result 9999 first tries the password reset; if nothing was reset, the access
                    // dialog is shown, defence is disabled and the camera is marked as having a
                    // wrong password. When a reset happened, the whole connection is prepared
                    // again.
                    if (result == 9999) {
                        boolean resetted = changeCamPwdInteractor.resetPassword();
                        if (!resetted) {
                            showPassDialog();
                            ivDefence.setEnabled(false);
                            YooseeConnectionRepository.INSTANCE.updateState(mContact, CamState.STATE_WRONG_PASSWORD);
                        } else {
                            prepareCall();
                        }
                    } else if (result == 9997) {
                        if (updatePassword) {
                            updateChangeCamera(mContact);
                            updatePassword = false;
                        }
                    } else {
                        P2PHandler.getInstance().getDefenceStates(mContact.contactId, mContact.getPassword(), Utils.ipToIntValue(mContact.ipadressAddress));
                    }
                    // A 9997 reply after SD playback schedules the live reconnect half a second
                    // later and clears the flag, so it runs once.
                    if (result == 9997 && isFromSdPlayback) {
                        mHandler.postDelayed(() -> {
                            callAfterSdPlayback();
                        }, 500);
                        isFromSdPlayback = false;
                    }
                    break;
                case "com.valsavo.client.P2P_ACCEPT":
                    // The saved quality is applied before playing; startPlay then proceeds if the
                    // surface is already ready, otherwise the surface callback starts it later.
                    P2PHandler.getInstance().setVideoMode(SharedPreferencesManager.getInstance().getQuality(mContact.getContactId(), MonitorActivity.this));
                    accepted = true;
                    changeCamPwdInteractor.changePasswordIfNeed();
                    startPlay();
                    YooseeConnectionRepository.INSTANCE.updateState(mContact, CamState.STATE_CONNECTED);
                    break;
                case "com.valsavo.client.P2P_REJECT":
                    String reason = intent.getStringExtra("error");
                    YooseeConnectionRepository.INSTANCE.updateState(mContact, CamState.STATE_UNAVAILABLE);
                    // Code 9, also the default when the extra is missing, rejects the call and,
                    // after SD playback, reconnects live; it then returns without retrying. Code 0
                    // does nothing more. Any other code, for example 3, rejects and retries call()
                    // after 500 ms even if the reject threw.
                    int state = intent.getIntExtra("code", 9);
                    if (state == 9) {
                        MediaPlayerFix.p2p_reject();
                        if (isFromSdPlayback) {
                            mHandler.postDelayed(() -> {
                                callAfterSdPlayback();
                            }, 500);
                        }
                        return;
                    }
                    if (state != 0) {
                        try {
                            MediaPlayerFix.p2p_reject();
                        } catch (Exception e) {
                            // reconnect even if the reject failed
                        } finally {
                            mHandler.postDelayed(() -> {
                                call();
                            }, 500);
                        }
                    }
                    break;
                case "com.valsavo.client.P2P_READY":
                    P2PConnect.setMonitorId(mContact.contactId);
                    SettingListener.setMonitorID(mContact.contactId);
                    break;
                case "com.valsavo.client.P2P_MONITOR_NUMBER_CHANGE":
                    // The text shows the count kept by the connection class, not the number
                    // carried in this intent, which only decides whether to update.
                    int number = intent.getIntExtra("number", -1);
                    if (number != -1) {
                        Animation anim = AnimationUtils.loadAnimation(MonitorActivity.this, R.anim.specators_change);
                        tvSpectators.setText(P2PConnect.getNumber() + "");
                        tvSpectators.startAnimation(anim);
                    }
                    break;
                case "com.valsavo.client.RET_GET_REMOTE_DEFENCE":
                    String ctId = intent.getStringExtra("contactId");
                    // Accepts a reply addressed either by the contact id or by its IP-based id.
                    if (!ctId.equals(mContact.contactId) && !ctId.equals(mContact.getIpContactId()))
                        return;

                    int defenceState = intent.getIntExtra("state", -1);
                    ivDefence.setEnabled(true);
                    ivDefence.setSelected(defenceState == 1);
                    break;
                case "com.valsavo.client.RET_SET_REMOTE_DEFENCE":
                    // Reuses the variable declared in the reject case, which is in scope for the
                    // whole switch. A state of 0 asks for the defence state again so the button
                    // shows the confirmed value.
                    state = intent.getIntExtra("state", -1);
                    if (state == 0) {
                        P2PHandler.getInstance().getDefenceStates(mContact.contactId, mContact.getPassword(), Utils.ipToIntValue(mContact.ipadressAddress));
                    }
                    break;
                case "com.valsavo.client.RET_GET_REMOTE_RECORD":
                    // While a phone recording runs, the button stays tied to it and camera replies
                    // do not change it.
                    recordState = intent.getIntExtra("state", -1);
                    if (recordState != -1 && !phoneRecord) {
                        ivRecordVideo.setSelected(sdRecordEnable && recordState == 1);
                    }
                    break;
                case "com.valsavo.client.RET_GET_SD_CARD_CAPACITY":
                    // Capacity 1 means a card is present: the empty-list text changes and the
                    // settings shortcut appears; any other value hides it.
                    int capacity = intent.getIntExtra("state", -1);
                    if (capacity == 1) {
                        isHaveSdCard = true;
                        placeholderText.setText(R.string.smartcamera_record_novideo);
                        btn_to_settings.setVisibility(View.VISIBLE);
                    } else {
                        isHaveSdCard = false;
                        placeholderText.setText(R.string.smartcamera_record_placeholder);
                        btn_to_settings.setVisibility(View.GONE);
                    }
                    sdRecordEnable = recordType == 0 && isHaveSdCard;
                    if (!phoneRecord)
                        ivRecordVideo.setSelected(sdRecordEnable && recordState == 1);
                    break;
                case "com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE":
                    // Cloud results replace the previous cloud list as a whole, then the merged
                    // list is rebuilt.
                    ListVideoFilesResponse response = intent.getParcelableExtra("com.valsavo.client.extra.LIST_VIDEO_FILES_RESPONSE");
                    tsuFiles.clear();
                    for (FileInfo info : response.getFiles()) {
                        tsuFiles.add(new VideoFile(info));
                    }
                    updateAdapter();
                    break;
                case "com.valsavo.client.RET_GET_PLAYBACK_FILES":
                    // Replies come in pages. More than 50 items triggers another request whose end
                    // is one second before the oldest date held, so received files are not asked
                    // for again; for example an oldest entry at 10:00:00 makes the next request
                    // end at 09:59:59. Duplicates still collapse in the TreeSet.
                    String[] array = (String[]) intent.getCharSequenceArrayExtra("recordList");
                    if (newRequest) {
                        sdFiles.clear();
                        newRequest = false;
                    }
                    for (String item : array)
                        sdFiles.add(new VideoFile(item));

                    if (array.length > 50) {
                        Date lastDate = sdFiles.last().getDate();
                        P2PHandler.getInstance().getRecordFiles(mContact.contactId, mContact.contactPassword, new Date(0),
                                new Date(lastDate.getTime() - 1000), Utils.ipToIntValue(mContact.ipadressAddress));
                    }
                    updateAdapter();
                    if (array.length > 0) {
                        textView10.setVisibility(View.VISIBLE);
                    }
                    mList.invalidateViews();
                    break;
            }
        }
    };

    /**
     * Registered only in playback mode, in place of mReceiver, and handles just the connection
     * events of an SD playback session.
     */
    private BroadcastReceiver mReceiverSaved = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.valsavo.client.P2P_ACCEPT":
                    // The first two values of the type array go to the surface view's static
                    // fields, and audio starts with mode 2, where live calls use mode 1.
                    final int[] type = intent.getIntArrayExtra("type");
                    P2PView.type = type[0];
                    P2PView.scale = type[1];
                    P2PHandler.getInstance().openAudioAndStartPlaying(2);

                    break;
                case "com.valsavo.client.P2P_READY":
                    // The remote player is added only when no player fragment exists, so repeated
                    // ready events do not replace one that is already playing.
                    if (mFragmentManagerRecordVideo.findFragmentByTag("player") == null) {
                        PlayRecordFragment fragment = new PlayRecordFragment();
                        fragment.mContact = mContact;

                        mFragmentManagerRecordVideo.beginTransaction()
                                .replace(R.id.play_frame, fragment, "player")
                                .commit();
                    }
                    break;
                case "com.valsavo.client.P2P_REJECT":
                    MediaPlayerFix.p2p_reject();
                    break;
            }
        }
    };


    /**
     * A settings screen result of 1002 is passed to this screen's caller unchanged, the same code
     * onCreate uses for a removed camera, and this screen closes.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000 && resultCode == 1002) {
            setResult(1002, data);
            finish();
        }
    }

    /**
     * Turns flings on the video into camera movement commands and taps into overlay toggles.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent start, MotionEvent end, float velocityX,
                               float velocityY) {
            // Returning false while zoomed leaves the gesture unconsumed, so the view can handle
            // panning.
            if (pView.isZoomed()) {
                return false;
            }
            // The dominant axis picks the command: horizontal beyond 50 dp sends 1 for right and 0
            // for left, vertical beyond 25 dp sends 2 for down and 3 for up. A fling of +80 dp
            // across and 10 dp down sends 1; shorter flings send nothing but are still consumed.
            int mode = -1;
            boolean direction_H_V = Math.abs(end.getX() - start.getX()) > Math.abs(end.getY() - start.getY());
            if (direction_H_V) {
                float disX = end.getX() - start.getX();
                if (Math.abs(disX) > Utils.dip2px(MonitorActivity.this, 50)) {
                    if (disX > 0) {
                        mode = 1;
                    } else {
                        mode = 0;
                    }
                }
            } else {
                float disY = end.getY() - start.getY();
                if (Math.abs(disY) > Utils.dip2px(MonitorActivity.this, 25)) {
                    if (disY > 0) {
                        mode = 2;
                    } else {
                        mode = 3;
                    }
                }
            }
            if (mode != -1) {
                MediaPlayer.getInstance().native_p2p_control(mode);
            }
            return true;
        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // Returning false leaves scroll events unhandled here.
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // In landscape a tap shows or hides the overlay controls and reapplies full-screen
            // mode, which showing controls can clear. The tap is forwarded to the player in both
            // orientations.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (mFullscreenControl.getVisibility() == View.VISIBLE) {
                    mFullscreenControl.setVisibility(View.GONE);
                } else {
                    mFullscreenControl.setVisibility(View.VISIBLE);
                }

                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            try {
                MediaPlayer.getInstance()._OnGesture(0, 1, 0, 0);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            return true;
        }
    }

    /**
     * A capture state of 1 shows the saved toast; it is posted through mHandler so it runs on the
     * main thread whatever thread calls back.
     */
    private MediaPlayer.ICapture mCaptureListener = (MediaPlayer.ICapture) (state, bisBrightness) -> {
        if (state == 1)
            mHandler.post(() -> {
                Toast.makeText(MonitorActivity.this, R.string.camera_screenshot_save, Toast.LENGTH_SHORT).show();

            });
    };
    /**
     * Set by startPlay before its readiness check, so the SD playback path can hang it up even
     * when video never started.
     */
    private MediaPlayer mPlayer;

    /**
     * Each run asks for up to 100 cloud files when the camera has a cloud counterpart, then
     * reschedules itself every 50 seconds. myStop and portrait both remove it through
     * removeCallbacksAndMessages; onResume posts it again.
     */
    private Runnable tsuRecordUpdater = new Runnable() {
        @Override
        public void run() {
            BaseCamera camera = ChinaCameraCloudHack.getForChinaId(mContact.contactId);
            if (camera != null) {
                GetVideoFiles getVideoFiles = new GetVideoFiles();
                getVideoFiles.setCamera_id(camera.getDeviceID());
                getVideoFiles.setNumber_of_files(100);
                ValsavoManager.getInstance().getVideoFiles(getVideoFiles);
            }
            mHandler.postDelayed(this, 50 * 1000);
        }
    };

    /**
     * Push-to-talk: a press unmutes only if the microphone permission is already held, and a
     * release or cancel mutes again. The view is remembered so rotation and page scrolling can
     * also release it. Other actions return false and are not consumed.
     */
    private View.OnTouchListener mTouchListener = (view, event) -> {
        speaker = view;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                if (requestMicrophone(true))
                    setMute(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                action_up(view);
                break;
            default:
                return false;
        }
        return true;
    };

    /**
     * isPassDialog is never reset, so the dialog appears at most once per screen. It cannot be
     * cancelled, and its only button finishes the activity.
     */
    private void showPassDialog() {
        if (isPassDialog) return;
        isPassDialog = true;
        View v = View.inflate(this, R.layout.valsavo_info_dialog, null);
        TextView title = v.findViewById(R.id.title);
        TextView message = v.findViewById(R.id.message);

        title.setText(getString(R.string.no_access_to_device, mContact.getContactName()));

        if (mContact.contactType == 5) {
            message.setText(getString(R.string.no_access_to_device_description1_intercom) + "\n\n" + getString(R.string.no_access_to_device_description2_intercom));
        } else {
            message.setText(getString(R.string.no_access_to_device_description1_camera) + "\n\n" + getString(R.string.no_access_to_device_description2_camera));
        }

        new AlertDialog.Builder(this)
                .setView(v)
                .setPositiveButton(getString(R.string.common_close), (dialogInterface, which) -> {
                    finish();
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private boolean isPassDialog = false;

    /**
     * Places the same call as call() without the connecting UI, used to return to live after SD
     * playback.
     */
    private void callAfterSdPlayback() {
        P2PHandler.getInstance().getDefenceStates(mContact.contactId, mContact.getPassword(), Utils.ipToIntValue(mContact.ipadressAddress));
        P2PHandler.getInstance().call("", mContact.getPassword(), true, 1, mContact.contactId, "",
                "", 2, mContact.contactId, Utils.ipToIntValue(mContact.ipadressAddress));
        P2PHandler.getInstance().openAudioAndStartPlaying(1);
        MediaPlayer.getInstance().setCaptureListener(mCaptureListener);
    }

    /**
     * Rebuilds the list from all three sources, sorted in reverse natural order as sdFiles is,
     * then notifies once. Clearing and refilling means each source collection must already hold
     * its full current content.
     */
    private synchronized void updateAdapter() {
        ArrayList<VideoFile> sortedArray = new ArrayList<>();
        sortedArray.addAll(sdFiles);
        sortedArray.addAll(tsuFiles);
        sortedArray.addAll(localFiles);
        Collections.sort(sortedArray, Collections.reverseOrder());
        mAdapter.clear();
        mAdapter.addAll(sortedArray);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Both pages already exist in the activity layout; instantiateItem returns them by id without
     * adding them to the container, and isViewFromObject matches them by identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        LayoutInflater inflater;
        ArrayList<ViewGroup> views;

        public ViewPagerAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            views = new ArrayList<>(2);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return findViewById(position == 0 ? R.id.page_live : R.id.page_videos);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Called from both the surface callback and P2P_ACCEPT; whichever comes second passes the
     * check. The view switches to full scale after 500 ms, and native setup and start run on a
     * worker thread; a failure there finishes the activity.
     */
    private void startPlay() {
        mPlayer = MediaPlayer.getInstance();
        if (!surfaceReady || !accepted) return;
        VideoRepository.INSTANCE.setPlayingCameraId(mContact.contactId);
        mCenterInfo.setVisibility(View.GONE);

        new Handler().postDelayed(() -> {
            pView.fullScreen();
        }, 500);
        new Thread(() -> {
            MediaPlayer.nativeInit(mPlayer);
            try {
                mPlayer.setDisplay(pView);
                mPlayer.start(15);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }).start();
    }


    /**
     * speaker is null until the talk button is first touched, so rotation or page scrolls before
     * that do nothing.
     */
    private void action_up(View view) {
        if (view != null) {
            view.setPressed(false);
            setMute(true);
        }
    }

    private void setMute(boolean value) {
        try {
            MediaPlayer.getInstance()._SetMute(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return super.dispatchKeyEvent(event);
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                if (--mVolume < 0)
                    mVolume = 0;
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                if (++mVolume > mMaxVolume)
                    mVolume = mMaxVolume;
            }
            ivMute.setSelected(mVolume == 0);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Same request as loadRemoteRecords, but it also empties the list first; it runs once, at the
     * end of initComponents.
     */
    private void allRecords() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date start = new Date(0);
        try {
            Date end = format.parse("2035-12-30 23:59");
            newRequest = true;
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
            P2PHandler.getInstance().getRecordFiles(mContact.contactId, mContact.contactPassword, start,
                    end, Utils.ipToIntValue(mContact.ipadressAddress));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkOrientation();
    }

    /**
     * Orientations other than portrait or landscape leave the layout unchanged.
     */
    private void checkOrientation() {
        final Fragment fragment = mFragmentManagerRecordVideo.findFragmentByTag("player");
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape(fragment);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            portrait(fragment);
        }
    }

    /**
     * Saves the content padding and play_frame height before changing them, so portrait can
     * restore both. Talk is released, chrome and the list are hidden, and in playback mode the
     * player fills the screen with its overlay hidden.
     */
    private void landscape(Fragment fragment) {
        paddingTop = findViewById(android.R.id.content).getPaddingTop();
        findViewById(android.R.id.content).setPadding(0, 0, 0, 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        action_up(speaker);
        bottom_container.setVisibility(View.GONE);
        getSupportActionBar().hide();
        mCenterControl.setVisibility(View.GONE);
        mBottomControl.setVisibility(View.GONE);
        mFullscreenControl.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
        if (mList.getCount() != 0) {
            textView10.setVisibility(View.GONE);
        }
        video_height = play_frame.getLayoutParams().height;
        setFullscreenToP2PView(true);
        pView.setSurfaceScale(1.9f);
        if (flag) {
            mFullscreenControl.setVisibility(View.GONE);
            play_frame.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (fragment instanceof IFullfscreenFragment) {
            ((IFullfscreenFragment) fragment).fullScreen(true);
        }
    }

    /**
     * Restores the saved padding and chrome. Removing every mHandler callback here also cancels
     * the cloud poll and any pending reconnect, until onResume posts the poll again.
     */
    private void portrait(Fragment fragment) {
        action_up(speaker);
        findViewById(android.R.id.content).setPadding(0, paddingTop, 0, 0);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        bottom_container.setVisibility(View.VISIBLE);
        getSupportActionBar().show();
        mCenterControl.setVisibility(View.VISIBLE);
        mBottomControl.setVisibility(View.VISIBLE);
        mList.setVisibility(View.VISIBLE);
        mFullscreenControl.setVisibility(View.GONE);
        if (mList.getCount() != 0) {
            textView10.setVisibility(View.VISIBLE);
        }
        setFullscreenToP2PView(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mHandler.removeCallbacksAndMessages(null);
        if (flag)
            play_frame.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, video_height));
        if (fragment instanceof IFullfscreenFragment) {
            ((IFullfscreenFragment) fragment).fullScreen(false);
        }
    }

    /**
     * The frame gets its size first and the surface copies the frame's width and height, so the
     * two always match. In portrait a 1080 px wide display gives 1080 * 9 / 16 = 607 px after
     * integer division.
     */
    private void setFullscreenToP2PView(boolean value) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pView.getLayoutParams();
        if (value) {
            pView.fullScreen();
            frameP2Pview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            pView.halfScreen();
            frameP2Pview.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getPortraitVideoHeight()));
        }
        params.width = frameP2Pview.getLayoutParams().width;
        params.height = frameP2Pview.getLayoutParams().height;
        pView.setLayoutParams(params);
    }

    @Override
    public String getDeviceType() {
        return mContact.contactType != 5
                ? SmartCameraManager.getCameraHelpByType(mContact.model)
                : "smart_doorbell";
    }


    @Override
    public void halfClick() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void deleteLocalFile() {
        loadLocalFiles();
    }

    /**
     * Lists phone files whose names start with this camera's id and an underscore and end in mp4,
     * the pattern startLocalRecord writes. Errors leave the phone list empty, the merged list is
     * still rebuilt, and an empty list sends the pager back to the live page.
     */
    private void loadLocalFiles() {
        localFiles.clear();
        try {
            File dir = new File(getRecPath());
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles((v -> v.getName().matches(String.format("%s_.*?.mp4", mContact.contactId))));
                for (File file : files) {
                    localFiles.add(new VideoFile(file));
                }
            }
        } catch (Exception e) {
        }
        updateAdapter();
        if (mAdapter.isEmpty())
            pager.setCurrentItem(0, true);
    }

    /**
     * A listener that consumes every touch blocks swiping while a recording runs;
     * enableViewPagerScroll removes it.
     */
    private void disableViewPagerScroll() {
        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                return true;
            }
        });
    }

    /**
     * The file name is the recordings path, the camera id, an underscore, a timestamp and .mp4,
     * matching loadLocalFiles. Both buttons follow the returned success flag, so a failed start
     * leaves them unselected.
     */
    private void startLocalRecord() {
        disableViewPagerScroll();
        Toast.makeText(this, R.string.phone_record_alert, Toast.LENGTH_LONG).show();
        String timestamp = VideoFile.DATE_FORMAT.format(new Date());
        String fileName = String.format("%s%s_%s.mp4", getRecPath(), mContact.contactId, timestamp);
        phoneRecord = P2PHandler.getInstance().starRecoding(fileName);
        ivLive.setSelected(phoneRecord);
        ivRecordVideo.setSelected(phoneRecord);
    }

    /**
     * The phone list is reloaded afterwards so the new file shows up in the recordings page.
     */
    private void stopLocalRecord() {
        enableViewPagerScroll();
        P2PHandler.getInstance().stopRecoding();
        ivRecordVideo.setSelected(false);
        ivLive.setSelected(false);
        phoneRecord = false;
        loadLocalFiles();
    }

    /**
     * The result is not returned here; it arrives through mCaptureListener, which shows the saved
     * toast.
     */
    private void takeScreenshoot() {
        try {
            MediaPlayer.getInstance()._CaptureScreen();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void requestSdPermission(int permissionCode) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCode);
    }

    private boolean hasSdPermissions() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void enableViewPagerScroll() {
        pager.setOnTouchListener(null);
    }

    /**
     * Gives the 16:9 height for the display width; a 720 px wide display yields 405 px.
     */
    private int getPortraitVideoHeight() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x * 9 / 16;
    }
}
