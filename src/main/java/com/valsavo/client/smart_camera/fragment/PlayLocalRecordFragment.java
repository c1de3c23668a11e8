/*
 * Plays one recorded video file whose path comes in the fragment arguments, with a tap-to-show
 * play/pause overlay, a seek bar, elapsed and total time labels, and share and delete actions. The
 * VideoView's prepared callback starts playback and begins a Handler loop that refreshes the seek
 * bar and labels every 250 ms until onStop clears the Handler. The overlay's selected state stands
 * for "paused or finished", and the touch, click and hide logic all read it to decide whether the
 * overlay stays visible. A host activity that implements the nested listener hears about the
 * half-screen button and each successful delete, and play() switches files while the view exists.
 */
package com.valsavo.client.smart_camera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.valsavo.client.R;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.base.IFullfscreenFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

public class PlayLocalRecordFragment extends Fragment implements IFullfscreenFragment {
    public static final String FILE = "FILE";
    private VideoView videoView;
    private String path;
    private ImageView ivPause;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The formatter runs in UTC so a millisecond count prints as a plain duration; for example
        // 75000 ms prints as 00:01:15 and is not shifted by the device's zone offset. HH wraps at
        // 24 hours.
        sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(new SimpleTimeZone(0, "UTC"));
        // One Date is reused by convertTime for every conversion instead of allocating a new one
        // on each tick.
        date = new Date(0);
        // The arguments must be set, as playerFor does; when it was given a null path the key is
        // absent, path stays null and onViewCreated shows the no-file text.
        path = getArguments().getString(FILE);
        mHandler = new Handler();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The refresh loop reposts itself, so it would run forever without this; pending
        // overlay-hide tasks are dropped as well.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PlayLocalRecordFragmentListener)
            this.listener = (PlayLocalRecordFragmentListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frament_local_video, container, false);
    }

    private boolean isScroll;
    private PlayLocalRecordFragmentListener listener;
    private boolean isComplete = false;
    private Handler mHandler;
    private TextView tvNoFile;
    private SeekBar mSeekBar;
    private TextView tvTimeLeft;
    private TextView tvTimeRight;
    private SimpleDateFormat sdf;
    private Date date;
    private ImageView ivShare;
    private ImageView ivDelete;
    private ImageView ivHalfScreen;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoView = (VideoView) view.findViewById(R.id.video_view);
        // Preparing puts the overlay into the playing state (not selected) and schedules its hide.
        // The seek bar max becomes the duration in milliseconds, so every progress value is a
        // playback position in ms.
        videoView.setOnPreparedListener(mp -> {
            ivPause.setImageResource(R.drawable.selector_pause);
            ivPause.setVisibility(View.VISIBLE);
            ivPause.setSelected(false);
            hidePause();
            videoView.start();
            mSeekBar.setProgress(0);
            mSeekBar.setMax(mp.getDuration());
            updateProgressBar();
        });
        // Any touch on the video shows the overlay; while playing it hides again after the delay,
        // and while paused it stays. Returning true consumes the touch.
        videoView.setOnTouchListener((v, event) -> {
            ivPause.setVisibility(View.VISIBLE);
            if (!ivPause.isSelected())
                hidePause();
            return true;
        });

        ivPause = (ImageView) view.findViewById(R.id.iv_pause);
        // Selected (paused) and hidden until the prepared callback clears it, so the overlay
        // cannot be tapped before the file is ready.
        ivPause.setSelected(true);
        ivPause.setOnClickListener(clickListener);
        ivPause.setImageResource(R.drawable.selector_pause);
        ivPause.setVisibility(View.GONE);

        tvNoFile = (TextView) view.findViewById(R.id.tv_no_file);
        tvTimeLeft = (TextView) view.findViewById(R.id.tv_time_left);
        tvTimeRight = (TextView) view.findViewById(R.id.tv_time_right);
        mSeekBar = (SeekBar) view.findViewById(R.id.seek_bar);
        ivShare = (ImageView) view.findViewById(R.id.iv_share);
        ivShare.setOnClickListener(clickListener);
        ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(clickListener);
        ivHalfScreen = (ImageView) view.findViewById(R.id.iv_half_screen);
        ivHalfScreen.setOnClickListener(clickListener);
        ivHalfScreen.setVisibility(View.GONE);

        // At the end, isComplete freezes the refresh loop and the overlay turns into a selected
        // replay button, so a tap takes the start branch of the click handler. The bar and left
        // label are pinned to the full duration.
        videoView.setOnCompletionListener(mp -> {
            isComplete = true;
            ivPause.setImageResource(R.drawable.ic_replay_24px);
            ivPause.setSelected(true);
            ivPause.setVisibility(View.VISIBLE);
            mSeekBar.setProgress(videoView.getDuration());
            tvTimeLeft.setText(convertTime(videoView.getDuration()));
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The refresh loop's own setProgress calls also reach here with fromUser false, so
                // only user drags seek the video.
                if (fromUser) {
                    ivPause.setImageResource(R.drawable.selector_pause);
                    videoView.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the user drags, the loop stops moving the seek bar so it does not fight
                // the finger; the time labels keep updating.
                isScroll = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isScroll = false;
            }
        });
        if (path != null) {
            isComplete = false;
            videoView.setVideoPath(path);
            tvNoFile.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            tvNoFile.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.iv_pause:
                // Selected means paused or finished, so a tap clears isComplete, starts playback
                // and schedules the hide; otherwise it pauses. Resetting the icon replaces the
                // replay icon, and the selected flag then flips to match the new state.
                if (ivPause.isSelected()) {
                    isComplete = false;
                    videoView.start();
                    hidePause();
                } else videoView.pause();
                ivPause.setImageResource(R.drawable.selector_pause);
                ivPause.setSelected(!ivPause.isSelected());
                break;
            case R.id.iv_share:
                shareMovie();
                break;
            case R.id.iv_delete:
                openDeleteDialog();
                break;
            case R.id.iv_half_screen:
                // The half-screen button only acts when a host listener is attached.
                if (listener != null)
                    listener.halfClick();
        }
    };

    private void updateProgressBar() {
        // The first refresh runs 100 ms after preparation; the task then reschedules itself.
        mHandler.postDelayed(updateTimeTask, 100);
    }

    private Runnable updateTimeTask = new Runnable() {
        public void run() {
            // The task reposts before the completion check, so it keeps polling after the end;
            // once a replay clears isComplete, updates resume without a new post.
            mHandler.postDelayed(this, 250);
            if (isComplete)
                return;
            int currentTime = videoView.getCurrentPosition();
            int duration = videoView.getDuration();
            if (!isScroll) {
                mSeekBar.setProgress(currentTime);
                mSeekBar.setMax(duration);
            }
            tvTimeLeft.setText(convertTime(currentTime));
            tvTimeRight.setText(convertTime(duration));
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing videoView makes play() only store the path while no view exists; onViewCreated
        // then loads that stored path.
        videoView = null;
    }

    /**
     * Switches the shown file. A null path stops playback, stops the refresh loop and shows the
     * no-file text.
     */
    public void play(String path) {
        this.path = path;
        if (videoView != null) {
            if (this.path != null) {
                isComplete = false;
                videoView.setVideoPath(this.path);
                tvNoFile.setVisibility(View.GONE);
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                videoView.stopPlayback();
                mHandler.removeCallbacks(updateTimeTask);
                tvNoFile.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.GONE);
            }
        }
    }

    private void hidePause() {
        // The check runs when the delay ends, so if the user paused in the meantime the overlay
        // stays visible.
        mHandler.postDelayed(() -> {
            if (!ivPause.isSelected())
                ivPause.setVisibility(View.GONE);
        }, 1234);
    }

    /**
     * Omits the key for a null path, which makes the player open in its no-file state.
     */
    public static PlayLocalRecordFragment playerFor(String path) {
        PlayLocalRecordFragment fragment = new PlayLocalRecordFragment();
        Bundle bundle = new Bundle();
        if (path != null)
            bundle.putString(FILE, path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The half-screen button appears only in landscape and only when a listener exists, since
        // its click does nothing without one.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (listener != null)
                ivHalfScreen.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ivHalfScreen.setVisibility(View.GONE);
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
    public void fullScreen(boolean full) {
    }

    /**
     * Shares through a FileProvider content URI with a read grant, so the receiving app can open
     * the file without direct file access.
     */
    public void shareMovie() {
        if (path != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/mp4");
            Uri uri = FileProvider.getUriForFile(getActivity(), ValsavoApplication.getContext().getPackageName() + ".provider", new File(path));
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.common_share)));
        }
    }

    private void deleteFile() {
        if (this.path != null) {
            // Playback stops before the file is removed. A failed delete leaves the path and
            // views as they are.
            if (videoView != null)
                videoView.stopPlayback();
            if (!new File(path).delete())
                return;
            path = null;
            tvNoFile.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.GONE);
            if (listener != null)
                listener.deleteLocalFile();
        }
    }

    public void openDeleteDialog() {
        // Deletion runs only after the user confirms; the negative button just dismisses the
        // dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.remove)
                .setPositiveButton(R.string.all_yes, (di, i) -> {
                    deleteFile();
                })
                .setNegativeButton(R.string.all_no, null)
                .create().show();
    }

    /**
     * Takes milliseconds. It mutates the shared date and formatter, so it must stay on one thread,
     * here the main thread.
     */
    private String convertTime(int time) {
        date.setTime(time);
        return sdf.format(date);
    }

    /**
     * Implemented by the host activity and picked up in onAttach.
     */
    public interface PlayLocalRecordFragmentListener {
        void halfClick();

        void deleteLocalFile();
    }
}
