/*
 * Plays one recording stored on a P2P camera and lets the user seek, pause, resume and download
 * it. Playback commands go out through MediaPlayer.iRecFilePlayingControl with the command codes
 * below. Progress and player state come back as local broadcasts, and baseReceiver turns them into
 * seek bar, time labels and the pause/replay button. Once the display surface is first sized,
 * SurfaceCallback starts the native player on a worker thread and applies any pending
 * seekPosition. Downloads go through the presenter, which is bound in onStart and unbound in
 * onStop, so attachPresenter must have run before onStart. The receiver lives from onAttach to
 * onDetach.
 */
package com.valsavo.client.smart_camera.records.remote;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.p2p.core.GestureDetector;
import com.p2p.core.MediaPlayer;
import com.p2p.core.P2PView;
import com.valsavo.client.R;
import com.valsavo.client.base.BaseFragment;
import com.valsavo.client.base.IFullfscreenFragment;
import com.valsavo.client.base.mvp.IPresenter;
import com.valsavo.client.base.mvp.PresentersStorage;
import com.valsavo.client.smart_camera.MediaPlayerFix;
import com.valsavo.client.smart_camera.P2PConnect;
import com.valsavo.client.smart_camera.data.Contact;
import com.valsavo.client.smart_camera.video.VideoFile;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

/**
 * 播放远程录像
 */
public class PlayRecordFragment extends BaseFragment implements
        MediaPlayer.IVideoPTS, IFullfscreenFragment, View.OnClickListener, PlayRemoteRecordView {
    /**
     * Fallback recording for startDownload, used only when play(VideoFile) has not set file.
     */
    public static VideoFile static_file; //当前播放的录像(远程播放)

    /**
     * Command codes passed as the first argument of iRecFilePlayingControl: jump to a position,
     * resume, play by name, previous, next and pause.
     */
    private static final int JUMP = 0X04;
    private static final int START = 0X03;
    private static final int NAMEPLAY = 0X07;
    private static final int PREVIOUS = 0X06;
    private static final int NEXT = 0X05;
    private static final int PAUSE = 0X02;

    /**
     * Matched in onRequestPermissionsResult so that granting storage access retries the download.
     */
    private static final int DOWNLOAD_RECORDING_REQUEST_CODE = 15;
    public Contact mContact;//当前选中的IPC
    /**
     * True while the user drags the seek bar; progress broadcasts are ignored meanwhile so they do
     * not move the thumb under the finger.
     */
    private boolean isScroll;
    /**
     * Makes reject close the P2P connection at most once per fragment instance; it is only reset
     * in onCreate.
     */
    private boolean isReject;
    private VideoFile file; //当前正在播放的录像(远程播放)
    private ImageView ivPause;
    private HalfScreenListener halfScreenListener;
    /**
     * 0 = just started or not yet playing, 1 = playing, 2 = within the last 4 seconds or finished;
     * set by play, the progress broadcast and the state broadcast.
     */
    private int playState;
    /**
     * Last reported position in seconds, returned by getTime.
     */
    private int current;        //时间
    private SeekBar mSeekBar;
    private TextView tvTimeRight;
    private TextView tvTimeLeft;
    private ImageView ivHalfScreen;
    /**
     * date and sdf are reused by convertTime instead of being created for each progress update.
     */
    private Date date;
    private SimpleDateFormat sdf;
    private SimpleDateFormat dateFormat;    // 时间格式
    private ImageView ivDownload;           // 下载
    private TextView tvDownloadProgress;    // 进度
    /**
     * Position in seconds to jump to once the surface is ready; applied only if greater than 0 and
     * then set to -1.
     */
    public int seekPosition;
    private Handler downloadHandler;    // 下载的Handler
    private P2PView pView;
    private Handler mHandler;
    private PlayRemoteRecordPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH_mm_ss");    // 时间格式
        downloadHandler = new Handler();
        sdf = new SimpleDateFormat("HH:mm:ss");
        // UTC keeps the formatted value a plain duration: convertTime(3725) gives "01:01:05"
        // whatever the device time zone.
        sdf.setTimeZone(new SimpleTimeZone(0, "UTC")); // UTC时区
        date = new Date(0);
        // Registered here and cleared in onDestroy, so the player's callbacks reach this fragment
        // only between those two calls.
        MediaPlayer.getInstance().setVideoPTSListener(this);
        mHandler = new Handler();
        isReject = false;
        isScroll = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter is assigned only in attachPresenter; if that has not run, this call fails.
        presenter.bind(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without a host that implements the listener, the half-screen button is never shown in
        // landscape.
        if (activity instanceof HalfScreenListener) {
            this.halfScreenListener = (HalfScreenListener) activity;
        }
        // Registered on attach and unregistered in onDetach, so broadcasts arrive even while the
        // fragment is stopped.
        baseRegFilter();
    }

    public void baseRegFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valsavo.client.P2P_REJECT");
        filter.addAction("com.valsavo.client.PLAYBACK_CHANGE_SEEK");    //播放器改变seekbar
        filter.addAction("com.valsavo.client.PLAYBACK_CHANGE_STATE");      //播放状态
        filter.addAction("com.valsavo.client.RET_GET_ALLARMIMAGE");//保存录像
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(baseReceiver, filter);
    }

    /**
     * 改变播放录像的位置
     *
     * @param progress
     */
    private void jump(int progress) {
        // progress is in seek bar units, which are the seconds reported by the progress broadcast;
        // the byte argument carries no file name here, unlike NAMEPLAY.
        MediaPlayer.iRecFilePlayingControl(JUMP, progress, "test".getBytes());
    }

    @Override
    public void onDetach() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(baseReceiver);
        this.halfScreenListener = null;
        super.onDetach();
    }

    @Override
    public void vSendRendNotify(int xRate, int yRate) {
        if (pView != null && pView.isPanorama()) {
            pView.FilpAction(xRate, yRate);
        }
    }

    public boolean isDownloadInProgress() {
        return presenter.isDownloadInProgress();
    }

    public void play(VideoFile file) {
        // Kept so that startDownload downloads the recording that is actually playing.
        this.file = file;
        play(file.getName());
    }

    /**
     * 按文件名播放远程录像
     */
    private void play(String name) {
        // Resetting to 0 makes early state broadcasts below 2 keep the pause button hidden until
        // playback really starts.
        playState = 0;
        MediaPlayer.iRecFilePlayingControl(NAMEPLAY, 0, name.getBytes()); // iRecFilePlayingControl 播放录像
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbinds before stopping the player; removing mHandler callbacks afterwards stops any
        // pending auto-hide from touching the views after stop.
        presenter.unbind();
        MediaPlayerFix.mp_stop();         //关闭播放器
        MediaPlayer.ReleaseOpenGL();
        mHandler.removeCallbacksAndMessages(null);
    }

    public int getTime() {
        return current;
    }

    private void reject() {
        if (!isReject) {
            isReject = true;
            MediaPlayerFix.p2p_reject(); // P2P关闭连接
        }
    }

    private void showAll() {
        ivPause.setVisibility(View.VISIBLE);
    }

    private void hideAll() {
        ivPause.setVisibility(View.INVISIBLE);
    }

    /**
     * 秒数转换为 HH:mm:ss
     *
     * @param time
     * @return
     */
    private String convertTime(int time) {
        // Seconds become milliseconds for Date; e.g. 90 becomes 90000 ms and is formatted as
        // "00:01:30".
        date.setTime(time * 1000);
        return sdf.format(date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record_play, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ivPause = view.findViewById(R.id.play);
        // Selected means not playing: a click then sends START rather than PAUSE, and the
        // auto-hide runnables leave the button visible.
        ivPause.setSelected(true);
        ivPause.setOnClickListener(this);
        ivPause.setImageResource(R.drawable.selector_pause);
        ivPause.setVisibility(View.GONE);
        playState = 0;
        tvTimeLeft = (TextView) view.findViewById(R.id.tv_time_left);
        tvTimeRight = (TextView) view.findViewById(R.id.tv_time_right);
        mSeekBar = view.findViewById(R.id.seekbar);
        ivHalfScreen = view.findViewById(R.id.iv_half_screen);
        ivHalfScreen.setOnClickListener(this);
        ivHalfScreen.setVisibility(View.GONE);
        ivDownload = (ImageView) view.findViewById(R.id.iv_download);    // 下载
        ivDownload.setOnClickListener(this);
        tvDownloadProgress = (TextView) view.findViewById(R.id.tv_download_progress);    // 下载进度
        tvDownloadProgress.setVisibility(View.GONE);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isScroll = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Clearing the flag first lets progress broadcasts update the bar again; the icon
                // is reset to pause because jumping implies playing on.
                isScroll = false;
                ivPause.setImageResource(R.drawable.selector_pause);
                jump(seekBar.getProgress());
            }
        });

        pView = (P2PView) view.findViewById(R.id.pView); // 画面显示
        pView.setCallBack();
        // The player is started from this callback, not from onViewCreated, because it needs a
        // sized surface.
        pView.getHolder().addCallback(new SurfaceCallback());
        pView.setDeviceType(P2PConnect.getCurrentDeviceType());
        pView.setGestureDetector(new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A single tap on the video goes through the same onClick path as a button,
                // landing in the R.id.pView branch.
                onClick(pView);
                return false;
            }
        }));
    }

    @Override
    public void onDestroyView() {
        // Only the download handler is cleared here; mHandler is cleared in onStop.
        downloadHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        MediaPlayer.getInstance().setVideoPTSListener(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video view is hidden while paused and shown again on resume.
        pView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        pView.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_download:
                startDownload();
                break;
            case R.id.iv_half_screen:
                if (null != halfScreenListener) {
                    halfScreenListener.halfClick();
                }
                break;
            case R.id.play:
                // Only sends the command; the icon and selected state change later when the state
                // broadcast arrives. Leaving state 2 for 0 on replay makes the restart behave like
                // a fresh start.
                if (ivPause.isSelected()) {
                    MediaPlayer.iRecFilePlayingControl(START, 0, new byte[]{});
                    if (playState == 2) {
                        playState = 0;
                    }

                } else {
                    MediaPlayer.iRecFilePlayingControl(PAUSE, 0, new byte[]{});
                }
                break;
            case R.id.pView:        //点击显示暂停按键
                // The button is shown on tap only while playing, then hidden after 1234 ms unless
                // playback has stopped in the meantime.
                if (!ivPause.isSelected()) { // 正在播放
                    showAll();
                    mHandler.postDelayed(new Runnable() { //界面控制显示一段时间后再自动隐藏
                        @Override
                        public void run() {
                            if (!ivPause.isSelected()) {
                                hideAll();
                            }
                        }
                    }, 1234);
                }
                // In landscape each tap hides the status bar again, in case the system brought it
                // back.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    View decorView = getActivity().getWindow().getDecorView();
                    int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;                    // Hide the status bar.

                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | uiOptions);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { // 确认是否授权
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which matches the single permission requested in
        // startDownload.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                case DOWNLOAD_RECORDING_REQUEST_CODE:
                    startDownload();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void attachPresenter() {
        // Reuses a presenter kept for this view id, otherwise creates one for mContact, so
        // mContact should be set before this is called.
        IPresenter presenter = PresentersStorage.INSTANCE.getPresenter(getViewId());
        if (presenter instanceof PlayRemoteRecordPresenter) {
            this.presenter = (PlayRemoteRecordPresenter) presenter;
        } else {
            this.presenter = new PlayRemoteRecordPresenter(mContact);
        }
    }

    @Override
    public IPresenter<PlayRemoteRecordView> getPresenter() {
        return presenter;
    }

    @Override
    public void showDownloadProgress(int percentage) {
        // While a download runs, the percentage text takes the place of the download button;
        // hideDownloadProgress swaps them back.
        ivDownload.setVisibility(View.GONE);
        tvDownloadProgress.setVisibility(View.VISIBLE);
        tvDownloadProgress.setText(percentage + "%");
    }

    @Override
    public void hideDownloadProgress() {
        ivDownload.setVisibility(View.VISIBLE);
        tvDownloadProgress.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        Toast.makeText(getActivity(), R.string.common_error_key, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void pause() {
        MediaPlayer.iRecFilePlayingControl(PAUSE, 0, new byte[]{}); //调用录像流暂停
    }

    @Override
    public void play() {
        MediaPlayer.iRecFilePlayingControl(START, 0, new byte[]{}); //调用录像流播放

    }

    private void startDownload() {
        // 是否授权
        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, DOWNLOAD_RECORDING_REQUEST_CODE);
        } else {
            VideoFile videoFile = null;
            if (null != this.file) {
                videoFile = file;
            } else {
                videoFile = static_file;
            }
            // Neither the current nor the static recording is known, so the user sees an error
            // instead of a download.
            if (null != videoFile) {
                presenter.download(videoFile);
            } else {
                Toast.makeText(getActivity(), R.string.common_error_key, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The camera screens of this package never enter picture-in-picture, so there is nothing to
     * hide.
     */
    @Override
    public void controlInPIP(boolean show) {
    }

    @Override
    public void fullScreen(boolean isFullScreen) {             //全屏/半屏 切换
        // Resizing is skipped while the fragment is not visible; otherwise the view is switched
        // and then stretched to fill its RelativeLayout parent.
        if (isVisible()) {
            if (isFullScreen) {
                pView.fullScreen();
            } else {
                pView.halfScreen();
            }
            pView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Checks the orientation of the screen
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            pView.fullScreen();
            if (halfScreenListener != null) {
                ivHalfScreen.setVisibility(View.VISIBLE);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            pView.halfScreen();
            ivHalfScreen.setVisibility(View.GONE);//竖屏下隐藏半屏按钮
        }
    }

    @Override
    public void vVideoPTS(final long pts) {
    }


    public interface HalfScreenListener {
        void halfClick();
    }

    /**
     * 接收
     */
    private BroadcastReceiver baseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Four actions arrive: connection closed, progress update, player state change and
            // save result.
            if (intent.getAction().equals("com.valsavo.client.P2P_REJECT")) {
                reject();
            } else if (intent.getAction().equals("com.valsavo.client.PLAYBACK_CHANGE_SEEK")) {
                // Extras are read on the receiving thread and the views are updated on the UI
                // thread.
                if (!isScroll) {
                    final int max = intent.getIntExtra("max", 0);
                    current = intent.getIntExtra("current", 0);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSeekBar.setMax(max); // 拖动条最大值
                            mSeekBar.setProgress(current);
                            tvTimeLeft.setText(convertTime(current));   // 播放的时间
                            tvTimeRight.setText(convertTime(max));      // 总录像时间
                            // Example with max 60: current 1 means playing; current 57 gives 61 >
                            // 60, so state 2 unless playback never left 0; current 30 means
                            // playing.
                            if (current < 2) {
                                playState = 1;                      // 状态为播放状态
                                ivPause.setImageResource(R.drawable.selector_pause);
                            } else if (current + 4 > max) {     //距结束不足4秒视为播放结束
                                if (playState == 0) {           //停留在0时间位置时不应该播放状态。
                                    playState = 0;
                                } else {
                                    playState = 2;
                                }
                            } else // 播放中
                            {
                                playState = 1;
                            }
                            // At the end the replay icon is shown and the button is selected, so
                            // the next click sends START.
                            if (current >= max) {           // 播放完毕
                                ivPause.setImageResource(R.drawable.ic_replay_24px);
                                ivPause.setSelected(true);
                                showAll();
                            }
                        }
                    });
                }
            } else if (intent.getAction().equals("com.valsavo.client.PLAYBACK_CHANGE_STATE")) {
                //  播放录像状态改变
                final int state = intent.getIntExtra("state", 0); //播放器状态，2为播放中

                // Before playback starts, any state below 2 keeps the button hidden and ends
                // handling here.
                if (playState == 0) {
                    if (state < 2) {
                        ivPause.setImageResource(R.drawable.selector_pause);
                        ivPause.setVisibility(View.GONE);
                        return;
                    }
                }

                // States 0 and 1 mean stopped: the replay icon appears only after the recording
                // reached its end, and selection makes the next click resume.
                if (state == 0 || state == 1) {     // 未在播放
                    if (playState == 2) {
                        ivPause.setImageResource(R.drawable.ic_replay_black_24dp);
                    }
                    ivPause.setSelected(true);
                } else if (state == 2) {                    // 播放中
                    // State 2 means playing: the button becomes a pause control and hides itself
                    // after 1234 ms if playback is still running.
                    playState = 1;
                    ivPause.setSelected(false);
                    mHandler.postDelayed(new Runnable() { //界面控制显示一段时间后再自动隐藏
                        @Override
                        public void run() {
                            if (!ivPause.isSelected()) {
                                hideAll();
                            }
                        }
                    }, 1234);
                }
                // Any non-zero state brings the button back into view, including the playing case,
                // where the runnable above hides it again.
                if (state != 0) {
                    showAll();
                }
            } else if (intent.getAction().equals("com.valsavo.client.RET_GET_ALLARMIMAGE")) {        //保存录像
                int errorCode = intent.getIntExtra("errorCode", -1);
                int deviceId = intent.getIntExtra("deviceId", -1);
                String fileName = intent.getStringExtra("filename");
                // The reported name is shown with an .mp4 extension instead of .h264.
                fileName = fileName.replace(".h264", ".mp4");
                // On success the download button comes back and pending mHandler callbacks are
                // dropped; a non-zero errorCode changes nothing here.
                if (errorCode == 0) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.common_save_done) + " " + fileName, Toast.LENGTH_SHORT).show();
                    ivDownload.setVisibility(View.VISIBLE);
                    tvDownloadProgress.setVisibility(View.GONE);
                    mHandler.removeCallbacksAndMessages(null);
                }
            }
        }
    };

    private class SurfaceCallback implements SurfaceHolder.Callback {
        /**
         * Makes the player start only on the first surfaceChanged after each surface creation;
         * surfaceDestroyed clears it.
         */
        boolean ready = false;

        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) { // 创建
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
            if (!ready) {
                ready = true;
                try {
                    final MediaPlayer mediaPlayer = MediaPlayer.getInstance();
                    // Created on the thread that delivers surface callbacks, so the delayed seek
                    // below runs there and not on the worker thread.
                    final Handler handle = new Handler();
                    new Thread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Native init and setDisplay must run before start; the seek
                                    // is scheduled 500 ms later so it reaches a player that is
                                    // already running.
                                    MediaPlayer.nativeInit(mediaPlayer);
                                    try {
                                        mediaPlayer.setDisplay(pView); // 画面显示
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    handle.postDelayed(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (seekPosition > 0) {
                                                        jump(seekPosition); // 跳到指定的位置播放
                                                        seekPosition = -1;
                                                    }
                                                }
                                            }, 500);
                                    mediaPlayer.start(15);    // 开始播放
                                }
                            }
                    ).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) { // 摧毁
            // Losing the surface also closes the P2P connection, once per fragment because of
            // isReject.
            reject();
            ready = false;
        }
    }
}
