/*
 * Plays a recorded video file of a camera in an IJK video view and lets the host switch it to full
 * screen. With a local controller connection the file URL is built and played directly; otherwise
 * a RequestVideoInfo is sent over the controller's remote channel and playback starts when the
 * camera manager calls back onVideoReady with a play URI. The chosen URI is kept in mUri and
 * applied either at once or when the surface is created, since playback needs a live surface. The
 * fragment is the manager's video-ready listener only between onResume and onPause.
 */
package com.valsavo.client.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.percentlayout.widget.PercentFrameLayout;

import com.valsavo.client.R;
import com.valsavo.client.base.IFullfscreenFragment;
import com.valsavo.client.core.ValsavoManager;
import com.valsavo.client.modules.valsavoCamerasManager.ValsavoCamerasManager;
import com.valsavo.client.ui.custom.IjkVideoView;
import com.valsavo.client.video.BaseCamera;

import valsavo.tag.rtsp_server_relay.RequestVideoInfo;
import valsavo.tag.rtsp_server_relay.VideoReady;

public class PlayFragment extends Fragment implements ValsavoCamerasManager.OnVideoReadyListener, IFullfscreenFragment {

	public static final String ID = "ID";
	public static final String FILE = "FILE";
    private ValsavoManager valsavoManager;

    private IjkVideoView mVideoView;
    private ProgressBar mProgress;


    /**
     * URI waiting to be played; it survives surface loss and is reapplied when a new surface is
     * created.
     */
    private Uri mUri;
    private boolean viewReady;
    /**
     * NaN means the normal height percent has not been read from the layout yet.
     */
    private float normalHeightPercent = Float.NaN;

    /**
     * Either argument may be omitted; onCreate decides how to play from which ones are present.
     */
    public static PlayFragment playerFor(BaseCamera camera, String file) {
        PlayFragment fragment = new PlayFragment();
        Bundle arguments = new Bundle();
        if (camera != null) arguments.putString(ID, camera.getDeviceID());
        if (file != null) arguments.putString(FILE, file);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        valsavoManager     = ValsavoManager.getInstance();
        String   cameraID = getArguments().getString(ID);
        String tsuFile    = getArguments().getString(FILE);

        // With both a camera ID and a file, the camera builds the URL; with a file alone, the file
        // string itself is used as the URI; with neither, nothing plays.
        if (cameraID != null && tsuFile != null) {
            playTsuFile(cameraID, tsuFile);
        } else {
            if (tsuFile != null) setUri(Uri.parse(tsuFile));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_play_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mVideoView = view.findViewById(R.id.surface_video);
        mProgress  = view.findViewById(R.id.progress);

        mVideoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            showError();
            return false;
        });
        mVideoView.setOnInfoListener((mediaPlayer, what, extra) -> false);
        // Playback starts as soon as the player is prepared, and only then is the loading
        // indicator hidden.
        mVideoView.setOnPreparedListener(mediaPlayer -> {
            mediaPlayer.start();
            mProgress.setVisibility(View.GONE);
        });

        mVideoView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The URI can arrive before the surface exists, so any pending one is applied
                // here.
                viewReady = true;
                if (mUri != null) {
                    mVideoView.setVideoURI(mUri);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Later URIs are only stored until a new surface is created.
                viewReady = false;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The listener is set only while resumed, so remote replies arriving in the background are
        // not delivered here.
        valsavoManager.getValsavoCamerasManager().setVideoReadyListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        valsavoManager.getValsavoCamerasManager().setVideoReadyListener(null);

    }

    /**
     * Errors and missing remote video leave the progress indicator showing.
     */
    private void showError() {
        mProgress.setVisibility(View.VISIBLE);
    }

    public void playFile(BaseCamera camera, String tsuFile) {
        if (camera != null && tsuFile != null) {
            playTsuFile(camera, tsuFile);
        }
    }

    /**
     * An unknown camera ID or a null file is ignored without feedback.
     */
    public void playTsuFile(String videoID, String tsuFile) {
        BaseCamera camera = valsavoManager.getProject().getCameraFromID(videoID);
        if (camera != null && tsuFile != null) playTsuFile(camera, tsuFile);
    }

    private void playTsuFile(BaseCamera camera, String tsuFile) {
        // The connection type decides both the URL form and whether the file can be played
        // directly.
        boolean isLocal = valsavoManager.getControllerConnectionManager().isLocalConnection();
        Uri uri = Uri.parse(camera.makeFileURL(isLocal, tsuFile));

        if (isLocal) {
            setUri(uri);
        } else {
            // For remote playback the controller's ID and the non-local file URL form the request,
            // and the answer arrives later through onVideoReady.
            String id = valsavoManager.getControllerConnectionManager().getControllerInfo().getId();
            RequestVideoInfo info = new RequestVideoInfo(id, camera.makeFileURL(false, tsuFile));
            String to = valsavoManager.getControllerConnectionManager().getControllerInfo().getRemoteChannelId();
            // No request is sent when the controller has no remote channel ID.
            if (to != null && !to.isEmpty()) {
                valsavoManager.getValsavoCamerasManager().requestVideoInfo(info, to);
            }
        }
    }

    /**
     * Always remembers the URI but starts loading only when the surface is ready, showing the
     * progress indicator until onPrepared hides it.
     */
    private void setUri(Uri uri) {
        mUri = uri;
        if (viewReady) {
            mProgress.setVisibility(View.VISIBLE);
            mVideoView.setVideoURI(uri);
        }
    }

    @Override
    public void onVideoReady(VideoReady videoReady) {
        setUri(Uri.parse(videoReady.getPlay_uri()));
    }


    @Override
    public void onVideoNotReady() {
        showError();
    }

    @Override
    public void fullScreen(boolean isFullScreen) {
        // Changes are made only while the fragment is visible, when the video view exists.
        if (isVisible()) {
            PercentFrameLayout.LayoutParams params = (PercentFrameLayout.LayoutParams) mVideoView.getLayoutParams();
            // The layout's normal height is read once, before the first change, e.g. 0.4 becomes
            // 1.0 in full screen and returns to 0.4 afterwards.
            if (Float.isNaN(normalHeightPercent)) {
                normalHeightPercent = params.getPercentLayoutInfo().heightPercent;
            }
            params.getPercentLayoutInfo().heightPercent = isFullScreen ? 1f : normalHeightPercent;
            mVideoView.requestLayout();
        }
    }

    @Override
    public void controlInPIP(boolean show) {
    }

}
