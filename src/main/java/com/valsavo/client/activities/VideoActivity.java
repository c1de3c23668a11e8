/*
 * Plays one camera's video as a live stream, as archive files, or as a fallback loop of still
 * snapshots. onCreate looks the camera up by the id extra, asks for a list of its files and loads
 * the live URL into the player. A live playback error first tries a relay request, whose answer
 * arrives in onVideoReady or onVideoNotReady, and then falls back to requesting snapshots one
 * after another, each drawn onto the video surface by a DrawThread. A broadcast receiver refills
 * the file list, and its last entry is the reference point for pull-to-refresh and for a Timer
 * that polls for newer files. The flags isPlayLive, isRelayTried, loadMjpeg and mjpegCount are
 * shared by these paths, and the listeners, receiver and timer are attached on resume and removed
 * on pause.
 */
package com.valsavo.client.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.percentlayout.widget.PercentLayoutHelper;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.valsavo.client.R;
import com.valsavo.client.UserConfig;
import com.valsavo.client.adapters.VideoFileAdapter;
import com.valsavo.client.base.ActivityValsavo;
import com.valsavo.client.base.DeviceActivityMenu;
import com.valsavo.client.interactors.analitics.AnalyticsInteractor;
import com.valsavo.client.modules.Versions;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.modules.valsavoCamerasManager.ValsavoCamerasManager;
import com.valsavo.client.modules.snapshotManager.SnapshotManager;
import com.valsavo.client.ui.custom.GStreamerSurfaceView;
import com.valsavo.client.ui.custom.IjkVideoView;
import com.valsavo.client.utils.AndroidUtils;
import com.valsavo.client.video.BaseCamera;
import com.valsavo.client.video.CameraIP;
import com.valsavo.client.video.VideoFile;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import valsavo.tag.homebuilder.FileInfo;
import valsavo.tag.homebuilder.GetCameraSnapshotResponse;
import valsavo.tag.homebuilder.GetVideoFiles;
import valsavo.tag.homebuilder.ListVideoFilesResponse;
import valsavo.tag.rtsp_server_relay.RequestVideoInfo;
import valsavo.tag.rtsp_server_relay.VideoReady;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Acts as the listener for pull-to-refresh, snapshot answers, player errors, info and prepare
 * events, the device menu and relay video answers, so most of its behaviour is driven by these
 * callbacks.
 */
public class VideoActivity extends ActivityValsavo implements SwipyRefreshLayout.OnRefreshListener, SnapshotManager.SnapshotResponseListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, DeviceActivityMenu.SettingsActivity, ValsavoCamerasManager.OnVideoReadyListener {
    public static final String ID = "idCamera";
    private static final String IP_CAMERA = "ip_camera";
    private static final String TAG = "Miron";
    private static final String LIVE_TEXT = "LIVE";
    /**
     * In milliseconds, as Timer.schedule expects, so the file poll runs every 10 seconds.
     */
    private static final long TASK_PERIOD = 10000;
    private static final int SETTINGS_MENU_ID = 231;
    private Timer mTimer;
    /**
     * Number of files asked for by onCreate and by pull-to-refresh; the timer poll asks for 0
     * together with a reference file instead.
     */
    private static final int FILE_COUNT = 10;
    private TextView mSubtitle;
    private CameraIP mCamera = null;
    private LinearLayout notifLayout;
    private ImageView notificationMini;
    private SwipyRefreshLayout mSwipeRefreshLayout;
    private VideoFileAdapter mAdapter;
    /**
     * Last entry of the most recent file list, or null when that list was empty; the timer does
     * nothing while it is null.
     */
    private VideoFile mLastFile = null;
    private ListView mFileList;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    /**
     * True while the live stream is wanted rather than an archive file; it enables camera swipes
     * and chooses the fallback path in onError.
     */
    private boolean isPlayLive = true;
    /**
     * Set after the first live error so that a second error goes straight to snapshots instead of
     * asking the relay again.
     */
    private boolean isRelayTried = false;
    private ProgressBar mProgressBar;
    private ImageView mVideoErrorImage;
    private AppCompatButton mLiveButton;
    private IjkVideoView mVideoView;
    private LinkedList<VideoFile> mFiles = new LinkedList<>();
    /**
     * True while the snapshot loop runs; snapshotResponse ignores answers when it is false, so a
     * late answer after switching to another mode is dropped.
     */
    private boolean loadMjpeg;
    private SnapshotManager mSnapshotManager;
    /**
     * Counts successful snapshots since the loop started; once it is above zero a failed snapshot
     * is retried instead of showing the error.
     */
    private long mjpegCount = 0;
    private String mCameraId;
    private boolean isFullscreen = false;
    private ControllerConnectionManager connectionManager;
    /**
     * True when the one-time notice should be shown: the camera reports isHasPts, rotation is
     * enabled for this project version, and its id is not yet stored in
     * UserConfig.ptsCamerasLaunched.
     */
    private boolean isFirstLaunch = false;
    private String projectVersion;
    private ImageView ic_fullscreen;
    private boolean showCameraRotation;
    private AnalyticsInteractor analyticsInteractor = new AnalyticsInteractor();

    /**
     * Order matters: the camera is looked up before any view is set up, and the early finish
     * leaves the views and timer untouched, which is why onDestroy checks mVideoView for null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        connectionManager = valsavoManager.getControllerConnectionManager();
        super.onCreate(savedInstanceState);
        // Paired with completeWatchingCamEvent in onDestroy; it runs before the camera check, so
        // even an activity that finishes at once completes the event.
        analyticsInteractor.initWatchingCamEvent();
        projectVersion = valsavoManager.getUpdateManager().getProjectVersion();
        showCameraRotation = Versions.isShowCameraRotation(projectVersion);
        mSnapshotManager = valsavoManager.getSnapshotManager();
        setContentView(R.layout.activity_video);

        Intent intent = getIntent();
        mCameraId = intent.getStringExtra(ID);
        mCamera = (CameraIP) valsavoManager.getProject().getCameraFromID(mCameraId);

        if (mCamera == null) {
            Log.e("ru.valsavo.android.java", "mCamera ==  null");
            finish();
            return;
        }

        // Once closeCameraNotification adds the id to UserConfig.ptsCamerasLaunched, this is false
        // for that camera on every later launch.
        if (mCamera.isHasPts() && showCameraRotation && !UserConfig.ptsCamerasLaunched.contains(mCameraId)) {
            isFirstLaunch = true;
        }

        initActionBar();
        initVideoView();
        initFileList();
        initOtherView();

        // The answer is not returned here; it arrives as a local broadcast handled by
        // mVideoFilesReceiver.
        GetVideoFiles getVideoFiles = new GetVideoFiles();
        getVideoFiles.setCamera_id(mCamera.getDeviceID());
        getVideoFiles.setNumber_of_files(FILE_COUNT);

        valsavoManager.getVideoFiles(getVideoFiles);
        // Starts the live stream; onPrepared starts playback and onError handles a failure.
        mVideoView.setVideoURI(getUri());
        setSubtitle(getString(R.string.controller_connection_state_waiting));
        // Keeps the display on while this activity's window is visible, so watching video does not
        // let the screen sleep.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Relay answer from startNewMethod or startNewMethodFile; the returned play URI replaces the
     * current one, and isPlayLive is left unchanged.
     */
    @Override
    public void onVideoReady(VideoReady videoReady) {
        mVideoView.setVideoURI(Uri.parse(videoReady.getPlay_uri()));
        Log.d(TAG, "onVideoReady 216: " + videoReady.getPlay_uri());
    }

    /**
     * The relay could not provide a stream, so snapshots are tried; when they are not supported
     * either, startMjpeg shows the error.
     */
    @Override
    public void onVideoNotReady() {
        Log.d(TAG, "onVideoNotReady: ");
        startMjpeg();
    }

    /**
     * Also copies the title into the toolbar's own text view, which is null until initActionBar
     * has run.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        if (mSubtitle != null) {
            mSubtitle.setText(subtitle);
        }
    }

    private void initActionBar() {
        mToolbar = findViewById(R.id.action_bar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
            mSubtitle = (TextView) mToolbar.findViewById(R.id.toolbar_subtitle);
        }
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

    @Override
    public void openSettings() {
        // The settings screen receives the camera's device id under the "id" extra.
        startActivity(new Intent(this, CameraSettingsActivity.class).putExtra("id", mCamera.getDeviceID()));
    }

    @Override
    protected boolean onlyPortraitOnPhone() {
        return false;
    }

    private void initFileList() {
        mFileList = (ListView) findViewById(R.id.camera_files_list);
        mSwipeRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyRefreshLayout);
        mAdapter = new VideoFileAdapter(this);
        mFileList.setAdapter(mAdapter);

        mFileList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a file leaves live mode and stops the snapshot loop: with loadMjpeg
                // false any snapshot answer still in flight is ignored.
                isPlayLive = false;
                loadMjpeg = false;
                mjpegCount = 0;

                setSubtitle(getString(R.string.controller_connection_state_waiting));
                mLiveButton.setText(LIVE_TEXT);
                VideoFile videoFile = (VideoFile) mAdapter.getItem(position);
                String fileName = videoFile.toString();
                boolean isLocalConnection = connectionManager.isLocalConnection();
                mProgressBar.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(mCamera.makeFileURL(isLocalConnection, fileName));
                // On a local connection the file URL is played directly; otherwise the uri built
                // above is not used, and the file is requested through the relay and played from
                // onVideoReady.
                if (isLocalConnection) {
                    mVideoView.setVideoURI(uri);
                } else {
                    // Remote archive playback goes through the relay
                    startNewMethodFile(fileName);
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Replaces the whole file list with each response rather than appending, so a response that
     * holds only newer files leaves just those in the list.
     */
    private BroadcastReceiver mVideoFilesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered in onPostResume and unregistered in onPause, so responses that arrive
            // while the activity is paused are lost.
            if (intent.getAction().equals("com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE")) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                ListVideoFilesResponse response = intent.getParcelableExtra("com.valsavo.client.extra.LIST_VIDEO_FILES_RESPONSE");
                mFiles.clear();
                for (FileInfo file : response.getFiles()) {
                    // Null entries are skipped, so the list can be shorter than the response; an
                    // empty response clears the list.
                    if (file != null) {
                        String fileName = file.getFile_name();
                        VideoFile videoFile = new VideoFile(fileName);
                        mFiles.add(videoFile);
                    }
                }

                mAdapter.clear();
                int sizeList = mFiles.size();
                mAdapter.addAll(mFiles);
                mAdapter.notifyDataSetChanged();
                // For example, files a, b, c give mLastFile c, which the timer and refresh then
                // send as the reference file name.
                mLastFile = sizeList > 0 ? mFiles.get(sizeList - 1) : null;
            }
        }
    };

    private void initVideoView() {
        mVideoView = (IjkVideoView) findViewById(R.id.surface_video);
        // Swipes on the video move the camera in the opposite direction
        mVideoView.setOnTouchListener(new GStreamerSurfaceView.OnSwipeTouchListener(VideoActivity.this) {

            @Override
            public void onSwipeTop() {
                // Swipes move the camera only in live mode; during archive or error states they
                // are ignored.
                if (isPlayLive){
                    mCamera.setMoveCommand(CameraIP.MoveCommand.Down);
                }
            }

            @Override
            public void onSwipeRight() {
                if (isPlayLive) {
                    mCamera.setMoveCommand(CameraIP.MoveCommand.Left);
                }
            }

            @Override
            public void onSwipeLeft() {
                if (isPlayLive) {
                    mCamera.setMoveCommand(CameraIP.MoveCommand.Right);
                }
            }

            @Override
            public void onSwipeBottom() {
                if (isPlayLive) {
                    mCamera.setMoveCommand(CameraIP.MoveCommand.Up);
                }
            }

        });

        // These three callbacks drive playback: onPrepared starts it, onInfo reacts to the first
        // rendered frame and onError chooses the fallback.
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnPreparedListener(this);

    }

    private void initOtherView() {
        mProgressBar = (ProgressBar) findViewById(R.id.camera_progressBar);
        ic_fullscreen = findViewById(R.id.ic_fullscreen);
        ic_fullscreen.setOnClickListener(o1 -> onClickFullScreen());

        mLiveButton = (AppCompatButton) findViewById(R.id.camera_live_button);
        mVideoErrorImage = (ImageView) findViewById(R.id.video_not_available);
        mVideoErrorImage.setVisibility(View.GONE);
        mLiveButton.setText(LIVE_TEXT);
        mLiveButton.setOnClickListener(mPlayClick);

        // The small notice icon is looked up and shown only for cameras with isHasPts when
        // rotation is enabled; otherwise the field stays null.
        if (mCamera.isHasPts() && showCameraRotation) {
            notificationMini = (ImageView) findViewById(R.id.notification_mini);
            notificationMini.setVisibility(View.VISIBLE);
        }

        notifLayout = findViewById(R.id.notification_layout);
        // Swiping the notice left or right dismisses it; other swipes on it do nothing.
        notifLayout.setOnTouchListener(new GStreamerSurfaceView.OnSwipeTouchListener(VideoActivity.this) {
            @Override
            public void onSwipeLeft() {
                closeCameraNotification();
            }

            @Override
            public void onSwipeRight() {
                closeCameraNotification();
            }
        });

    }

    private void onClickFullScreen() {
        // Each click flips the mode, so the first click enters fullscreen and the next restores
        // the saved layout.
        isFullscreen = !isFullscreen;
        View videocamera_controls = findViewById(R.id.videocamera_controls);
        View bottom_container = findViewById(R.id.bottom_container);
        View dummyView  = findViewById(R.id.dummyView);

        // The current height is saved before the view switches to MATCH_PARENT so that leaving
        // fullscreen restores it. The layout params are edited, not replaced, so their type and
        // layout rules are kept.
        RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        // Null when the video view's params are plain RelativeLayout params, in which case only
        // width and height are changed.
        PercentLayoutHelper.PercentLayoutInfo videoPercentInfo = videoParams instanceof PercentRelativeLayout.LayoutParams
                ? ((PercentRelativeLayout.LayoutParams) videoParams).getPercentLayoutInfo() : null;
        if (isFullscreen) {
            saveHeightSurface = mVideoView.getHeight();
            if (videoPercentInfo != null) {
                saveHeightPercent = videoPercentInfo.heightPercent;
                // Percent layouts apply heightPercent only when it is not negative, so setting -1
                // lets the MATCH_PARENT height below take effect.
                videoPercentInfo.heightPercent = -1f;
            }
            ic_fullscreen.setImageResource(R.drawable.ic_exit_fullscreen);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videocamera_controls.setVisibility(View.GONE);
            bottom_container.setVisibility(View.GONE);
            mToolbar.setVisibility(View.GONE);
            dummyView.setVisibility(View.GONE);
            videoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mVideoView.setLayoutParams(videoParams);
        } else {
            ic_fullscreen.setImageResource(R.drawable.ic_fullscreen);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            videocamera_controls.setVisibility(View.VISIBLE);
            bottom_container.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.VISIBLE);
            dummyView.setVisibility(View.VISIBLE);
            if (videoPercentInfo != null) {
                videoPercentInfo.heightPercent = saveHeightPercent;
            }
            videoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            // Restores the pixel height saved on entry; a view with height 0 on entry is restored
            // to 0.
            videoParams.height = saveHeightSurface;
            mVideoView.setLayoutParams(videoParams);
        }
    }

    private void closeCameraNotification() {
        // Resumes whichever mode was halted by the notice: the snapshot loop is restarted with a
        // new request, or the paused player is started again.
        if (loadMjpeg) {
            isFirstLaunch = false;
            mSnapshotManager.getSnapshot(mCamera.getDeviceID());
        } else {
            isFirstLaunch = false;
            mVideoView.start();
        }
        notifLayout.setVisibility(View.GONE);
        mLiveButton.setVisibility(View.VISIBLE);
        notificationMini.setVisibility(View.VISIBLE);
        // Stores the camera id so the notice is not shown for it again.
        addCameraToPreferences();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relay answers reach this activity only between onResume and onPause, where the listener
        // is cleared.
        valsavoManager.getValsavoCamerasManager().setVideoReadyListener(this);
    }

    @Override
    protected void onPostResume() {
        // The receiver and the snapshot listener are attached before the timer starts, so the
        // first poll's answer can be received.
        LocalBroadcastManager.getInstance(this).registerReceiver(mVideoFilesReceiver, new IntentFilter("com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE"));
        mSnapshotManager.addListener(this);
        super.onPostResume();
        startTimer();
        // The camera is looked up again on each resume, so a camera removed from the project
        // meanwhile closes the screen; otherwise the title is refreshed from its name.
        mCamera = (CameraIP) valsavoManager.getProject().getCameraFromID(mCameraId);
        if (mCamera == null) {
            finish();
        } else {
            setTitle(mCamera.getDeviceName());
        }

    }

    @Override
    protected void onPause() {
        // Stops the file poll first, then detaches the snapshot listener, the file receiver and
        // the relay listener that onResume and onPostResume attached.
        stopTimer();
        super.onPause();
        mSnapshotManager.removeListener(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoFilesReceiver);
        valsavoManager.getValsavoCamerasManager().setVideoReadyListener(null);
    }

    private void startMjpeg() {
        // Snapshots need a ready controller connection and a project version that supports them;
        // otherwise the error state is shown.
        if (connectionManager.isReady()) {
            boolean isDevelCC = AndroidUtils.INSTANCE.isDevelCC(valsavoManager.getProject().getCCServer(), "ccs.devel.example:8989");
            if (Versions.isSupportCamerasSnapshot(projectVersion, isDevelCC)) {
                setSubtitle(getString(R.string.controller_connection_state_waiting));
                // The player is stopped before the loop starts, and each later snapshot is drawn
                // on the same surface by DrawThread.
                mVideoView.stopPlayback();
                loadMjpeg = true;
                mSnapshotManager.getSnapshot(mCamera.getDeviceID());
            } else {
                videoError();
            }
        } else {
            videoError();
        }
    }

    /**
     * Returns true only when the relay request was actually sent, which needs both a supporting
     * project version and a non-empty remote channel id; the answer comes back through
     * onVideoReady or onVideoNotReady.
     */
    private boolean startNewMethod() {
        String projectVersion = valsavoManager.getUpdateManager().getProjectVersion();
        boolean isSupportCamerasSnapshot = Versions.isSupportNewVideoMethod(projectVersion);
        if (isSupportCamerasSnapshot) {

            RequestVideoInfo requestVideoInfo = new RequestVideoInfo(
                    valsavoManager.getControllerConnectionManager().getControllerInfo().getId(),
                    getNewUri().toString()
            );
            String remoteChannelId = valsavoManager.getControllerConnectionManager().getControllerInfo().getRemoteChannelId();
            Log.d("myLogs", "Session id " + remoteChannelId);
            // Without a channel id nothing is sent, and onError then falls back to snapshots.
            if (remoteChannelId != null && !remoteChannelId.isEmpty()) {
                valsavoManager.getValsavoCamerasManager().requestVideoInfo(requestVideoInfo, remoteChannelId);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    /**
     * Unlike startNewMethod there is no version check. With no channel id nothing is requested and
     * the error state is shown.
     */
    private void startNewMethodFile(String fileName) {
            // The request carries the controller id and the archive file URL, and the answer
            // arrives through onVideoReady or onVideoNotReady.
            RequestVideoInfo requestVideoInfo = new RequestVideoInfo(
                    valsavoManager.getControllerConnectionManager().getControllerInfo().getId(),
                    getFileUri(fileName).toString()
            );
            String remoteChannelId = valsavoManager.getControllerConnectionManager().getControllerInfo().getRemoteChannelId();
            if (remoteChannelId != null && !remoteChannelId.isEmpty()) {
                valsavoManager.getValsavoCamerasManager().requestVideoInfo(requestVideoInfo, remoteChannelId);
                Log.d(TAG, "onCreate: РЕКВЕСТ ПРОИГРЫВАНИЯ АРХИВА");
            } else {
                Log.d(TAG, "startNewMethodFile: НЕУДАЛОСЬ");
                videoError();
            }
    }

    /**
     * Resets every playback flag, so swipes stop, a later player error also ends here, and only
     * the LIVE button or a file click starts playback again.
     */
    private void videoError() {
        setSubtitle(getString(R.string.error));
        mVideoErrorImage.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        isPlayLive = false;
        loadMjpeg = false;
        mjpegCount = 0;
        Toast.makeText(VideoActivity.this, getString(R.string.error), Toast.LENGTH_LONG).show();
    }

    /**
     * Uses the first non-empty URL in the order LOW, MEDIUM, HIGH; for example, with no LOW stream
     * but a MEDIUM one the MEDIUM URL is used, and if all three are empty an empty URI is
     * returned.
     */
    private Uri getUri() {
        boolean isLocalConnection = connectionManager.isLocalConnection();
        String cameraUrl = mCamera.makeURL(isLocalConnection, BaseCamera.Quality.LOW);
        if (cameraUrl.equals("")) {
            cameraUrl = mCamera.makeURL(isLocalConnection, BaseCamera.Quality.MEDIUM);
        }
        if (cameraUrl.equals("")) {
            cameraUrl = mCamera.makeURL(isLocalConnection, BaseCamera.Quality.HIGH);
        }
        Log.d(TAG, "Camera URL 521 : " + cameraUrl);
        return Uri.parse(cameraUrl);
    }

    /**
     * Same LOW, MEDIUM, HIGH fallback as getUri, but built with makeNewURL for the relay request.
     */
    private Uri getNewUri() {
        boolean isLocalConnection = connectionManager.isLocalConnection();
        String cameraUrl = mCamera.makeNewURL(isLocalConnection, BaseCamera.Quality.LOW);
        if (cameraUrl.equals("")) {
            cameraUrl = mCamera.makeNewURL(isLocalConnection, BaseCamera.Quality.MEDIUM);
        }
        if (cameraUrl.equals("")) {
            cameraUrl = mCamera.makeNewURL(isLocalConnection, BaseCamera.Quality.HIGH);
        }
        Log.d(TAG, "getNewUri():Camera URL 535: " + cameraUrl);
        return Uri.parse(cameraUrl);
    }

    /**
     * Builds the archive file URL for the current connection type, with no quality fallback.
     */
    private Uri getFileUri(String fileName) {
        boolean isLocalConnection = connectionManager.isLocalConnection();
        String cameraUrl = mCamera.makeFileURL(isLocalConnection, fileName);
        Log.d(TAG, "getNewUri():Camera URL 535: " + cameraUrl);
        return Uri.parse(cameraUrl);
    }

    /**
     * Runs on the Timer's own thread, not the UI thread; it does nothing until a file list with at
     * least one entry has arrived.
     */
    private void timerTask() {
        if (mCamera != null && mLastFile != null) {
            GetVideoFiles getVideoFiles = new GetVideoFiles();
            getVideoFiles.setCamera_id(mCamera.getDeviceID());
            // Asks for 0 files together with the last known file as reference, unlike refresh,
            // which asks for FILE_COUNT.
            getVideoFiles.setNumber_of_files(0);
            getVideoFiles.setReference_file_name(mLastFile.toString());
            valsavoManager.getVideoFiles(getVideoFiles);
        }
    }

    /**
     * A cancelled Timer cannot schedule again, which is why startTimer always creates a new one.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void startTimer() {
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Catching here keeps one failed poll from ending the Timer thread, since an
                // uncaught exception would stop all later runs.
                try {
                    timerTask();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Cancels any earlier timer so repeated resumes do not leave several polls running.
        stopTimer();
        mTimer = new Timer();
        // First run after 10 seconds, then every 10 seconds until stopTimer.
        mTimer.schedule(timerTask, TASK_PERIOD, TASK_PERIOD);
    }

    /**
     * Restarts the live stream from any state; a click while live video is already playing does
     * nothing.
     */
    private View.OnClickListener mPlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isPlayLive) {
                if (mVideoView.isPlaying()) {
                    return;
                }
            }
            mLiveButton.setText(LIVE_TEXT);
            setSubtitle(getString(R.string.controller_connection_state_waiting));
            isPlayLive = true;
            // Clearing isRelayTried lets the next live error try the relay once more before
            // falling back to snapshots.
            isRelayTried = false;
            loadMjpeg = false;
            mjpegCount = 0;
            mProgressBar.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse((getUri().toString()));
            // Uri.decode turns percent escapes back into characters, for example %40 into @,
            // before the path is handed to the player.
            uri = Uri.parse(Uri.decode(uri.toString()));
            mVideoView.setVideoPath(uri.toString());
            Log.d(TAG, "Video file url " + uri);
        }
    };

    @Override
    protected void onDestroy() {
        // mVideoView is null when onCreate finished early because the camera was missing.
        if (mVideoView != null) {
            mVideoView.suspend();
        }
        analyticsInteractor.completeWatchingCamEvent();
        super.onDestroy();
    }

    @Override
    public void onRefresh(SwipyRefreshLayoutDirection direction) {
        // A refresh sends the last known file as reference when there is one; without a camera the
        // spinner is stopped at once, because no response will arrive to stop it.
        if (mCamera != null) {
            GetVideoFiles getVideoFiles = new GetVideoFiles();
            getVideoFiles.setCamera_id(mCamera.getDeviceID());
            getVideoFiles.setNumber_of_files(FILE_COUNT);

            if (mLastFile != null) {
                getVideoFiles.setReference_file_name(mLastFile.toString());
            }

            valsavoManager.getVideoFiles(getVideoFiles);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void snapshotResponse(GetCameraSnapshotResponse response) {
        // Answers that arrive after another mode was chosen are ignored, which stops the loop
        // since no new request is made.
        if (!loadMjpeg) {
            return;
        }

        // Each success draws the frame and, unless the notice is due, requests the next snapshot
        // at once, so the loop runs as fast as answers come back.
        if (response.isStatus()) {
            mjpegCount++;
            setSubtitle(getString(R.string.video_player_live_active));
            mVideoErrorImage.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);

            DrawThread drawThread = new DrawThread(
                    mVideoView.getHolder(),
                    mVideoView.getHeight(),
                    mVideoView.getWidth(),
                    response.getSnapshot_data(),
                    response.getSnapshot_dataSize()
            );

            drawThread.start();
            // For a first launch the loop stops after this frame; closeCameraNotification starts
            // it again.
            if (isFirstLaunch && mCamera.isHasPts()) {
                showNotification();
            } else {
                mSnapshotManager.getSnapshot(mCamera.getDeviceID());
            }
        } else {
            // A failure after at least one success is retried, while a failure on the very first
            // request shows the error.
            if (mjpegCount > 0) {
                mSnapshotManager.getSnapshot(mCamera.getDeviceID());
            } else {
                videoError();
            }
        }
    }

    @Override
    public boolean onError(IMediaPlayer mediaPlayer, int what, int extra) {
        if (isPlayLive) {
            // Fall back to the relay once, then to snapshots
            if (isRelayTried || !startNewMethod()) {
                startMjpeg();
            }
            isRelayTried = true;
        } else {
            videoError();
        }
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Only the first rendered frame matters here; all other info events are passed through
        // with false.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            playerRenderingStart();
        }
        return false;
    }

    private void playerRenderingStart() {
        if (isPlayLive) {
            // On a first launch the video plays for 500 ms and is then paused while the notice is
            // shown; a failure in that delayed step is swallowed.
            if (isFirstLaunch && mCamera.isHasPts()) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mVideoView.pause();
                            showNotification();
                        } catch (Exception e){

                        }
                    }
                },500);
            }
            setSubtitle(getString(R.string.video_player_live_active));
        } else {
            setSubtitle(getString(R.string.video_player_archive_active));
        }
        mVideoErrorImage.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        // Playback starts as soon as the player is prepared, with no user action needed.
        mediaPlayer.start();
    }

    @Override
    public String getDeviceType() {
        return "camera";
    }

    /**
     * Decodes and scales a snapshot in the constructor, which runs on the caller's thread, and
     * draws it on the surface from its own thread.
     */
    private static class DrawThread extends Thread{
        private final SurfaceHolder surfaceHolder;
        private Bitmap picture;

        public DrawThread(SurfaceHolder surfaceHolder, int svHeight, int svWidth, List<Byte> snapshot_data, int snapshot_dataSize) {
            this.surfaceHolder = surfaceHolder;
            Bitmap drawImage = AndroidUtils.INSTANCE.bytesToBitmap(snapshot_data, snapshot_dataSize);
            // Sizes of 0 or less become 1 so the ratios stay finite and the scaled bitmap gets a
            // valid positive size.
            if (svHeight <= 0) {
                svHeight = 1;
            }

            if (svWidth <= 0) {
                svWidth = 1;
            }
            // Scale the snapshot to the surface size
            float svRatio = (float) drawImage.getHeight() / (float) svHeight;
            float imgRatio = (float) drawImage.getWidth() / (float) svWidth;
            // Both ratios cancel out, so the bitmap is stretched to exactly the surface size: a
            // 640x480 image on a 1080x600 surface gives svRatio 0.8 and imgRatio about 0.593,
            // hence width 1080 and height 600, without keeping the aspect ratio.
            int drawImageH = Math.round((float) drawImage.getWidth() / imgRatio);
            int drawImageW = Math.round((float) drawImage.getHeight() / svRatio);
            picture = Bitmap.createScaledBitmap(drawImage, drawImageH, drawImageW, true);
        }

        @Override
        public void run() {
            Canvas canvas = null;
            try {
                // lockCanvas can return null, for example when the surface is not ready, in which
                // case nothing is drawn.
                canvas = surfaceHolder.lockCanvas(null);
                synchronized (surfaceHolder) {
                    if (canvas != null && picture != null) {
                        canvas.drawColor(Color.BLACK);
                        canvas.drawBitmap(picture, new Matrix(), null);
                    }
                }
            } finally {
                if (canvas != null) {
                    // The canvas is posted in finally so the surface is always unlocked, even if
                    // drawing throws.
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }

    /**
     * Shows the given view, then fades it out with the fadeout animation and hides it again when
     * the animation ends.
     */
    private void animateCameraSwipe(final ImageView swipeView) {
        swipeView.setVisibility(View.VISIBLE);
        Animation fadeOutAni = AnimationUtils.loadAnimation(this, R.anim.fadeout);
        fadeOutAni.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                swipeView.setVisibility(View.GONE);
            }

        });
        swipeView.startAnimation(fadeOutAni);
    }

    /**
     * Hides the LIVE button and the small icon while the full notice is visible;
     * closeCameraNotification reverses all three.
     */
    private void showNotification() {
        mLiveButton.setVisibility(View.INVISIBLE);
        notificationMini.setVisibility(View.INVISIBLE);
        notifLayout.setVisibility(View.VISIBLE);
    }

    private void addCameraToPreferences() {
        // The id is added to the shared set and saved at once, so the notice stays dismissed after
        // the app restarts.
        UserConfig.ptsCamerasLaunched.add(mCameraId);
        UserConfig.saveConfig();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Tablets keep their layout on rotation; only phones switch between fullscreen landscape
        // and the split portrait view.
        if (isTablet()) return;
        LinearLayout controllerLayout = (LinearLayout) findViewById(R.id.videocamera_controls);
        final View surfaceView = findViewById(R.id.surface_video);
        final PercentRelativeLayout.LayoutParams videoPlayerLayoutParams =
                (PercentRelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        PercentLayoutHelper.PercentLayoutInfo info = videoPlayerLayoutParams.getPercentLayoutInfo();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            controllerLayout.setVisibility(View.GONE);
            mToolbar.setVisibility(View.GONE);
            // A height percent of 1.0 makes the video fill the parent's height in landscape.
            info.heightPercent = 1.0f;
            surfaceView.requestLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            controllerLayout.setVisibility(View.VISIBLE);
            mToolbar.setVisibility(View.VISIBLE);
            // Portrait gives the video 0.42 of the parent's height, with the controls below.
            info.heightPercent = 0.42f;
        }
    }

    /**
     * Height in pixels and height percent saved on entering fullscreen; -1 means no percent was
     * saved yet.
     */
    int saveHeightSurface = 0;
    float saveHeightPercent = -1f;

}
