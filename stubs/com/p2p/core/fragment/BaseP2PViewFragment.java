// Stand-in for the Yoosee/Gwell P2P SDK base class com.p2p.core.fragment.BaseP2PViewFragment: a Fragment holding the P2PView; only the in-tree BasePlayBackFragment extends it.
package com.p2p.core.fragment;

import androidx.fragment.app.Fragment;

import com.p2p.core.GestureDetector;
import com.p2p.core.P2PView;

/**
 * Base of the SDK's playback fragments. The hooks the SDK would call on stream events are no-ops
 * here, since no stream ever starts.
 */
public abstract class BaseP2PViewFragment extends Fragment {

    /** The playback's video view; the subclass sets it from its layout. */
    protected P2PView pView;

    /** The channel the stream plays on, as given to initP2PView. */
    protected int channelId;

    /** Keeps the channel and hands the gesture listener to pView when there is one. */
    public void initP2PView(int channelId, int oriSurfaceId, GestureDetector.SimpleOnGestureListener listener) {
        this.channelId = channelId;
        if (pView != null && getContext() != null) {
            pView.setGestureDetector(new GestureDetector(getContext(), listener));
        }
    }

    /** Would start rendering the stream; without a camera there is nothing to render. */
    public void startPlay() {
    }

    protected void onAvBytesPerSec(int bytesPerSec) {
    }
}
