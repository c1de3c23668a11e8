/*
 * Stand-in, not the real library: the Java side of the stand-in for WebRTC's media engine
 * (libjingle_peerconnection_so, which org.webrtc of io.github.webrtc-sdk:android loads). The JNI library
 * built from stubs/native/jingle_peerconnection.c hands the natives that the app reaches to the static
 * methods here, so org.webrtc's own Java classes run unchanged. The factory, each peer connection and its
 * observer exist in memory, a handle each. No media ever flows and no remote peer ever connects: a peer
 * connection stays NEW until the app closes it (then CLOSED, told to its observer as the engine tells it).
 */
package com.valsavo.standin.webrtc;

import org.webrtc.PeerConnection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class WebRtcStandIn {

    private WebRtcStandIn() {
    }

    /** One peer connection: its observer and its states. */
    static final class Peer {
        final PeerConnection.Observer observer;
        volatile PeerConnection.SignalingState signaling = PeerConnection.SignalingState.STABLE;
        volatile PeerConnection.PeerConnectionState connection = PeerConnection.PeerConnectionState.NEW;

        Peer(PeerConnection.Observer observer) {
            this.observer = observer;
        }
    }

    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();

    private static long keep(Object o) {
        long h = NEXT.getAndIncrement();
        HANDLES.put(h, o);
        return h;
    }

    /* Nothing to set up: the stand-in has no engine threads, field trials or native log. */

    public static void initializeAndroidGlobals() {
    }

    public static void initializeFieldTrials(String fieldTrials) {
    }

    public static void deleteLoggable() {
    }

    /**
     * The handle of a part that holds nothing here: the factory (the C side wraps it in a PeerConnectionFactory)
     * and the parts its builder makes first (codec factories, the audio device module).
     */
    public static long createPart(String kind) {
        return keep(kind);
    }

    public static long createPeerConnectionObserver(PeerConnection.Observer observer) {
        return keep(observer);
    }

    /** A new peer connection, telling the observer of that handle. */
    public static long createPeerConnection(long observer) {
        return keep(new Peer((PeerConnection.Observer) HANDLES.get(observer)));
    }

    public static PeerConnection.PeerConnectionState connectionState(long pc) {
        return ((Peer) HANDLES.get(pc)).connection;
    }

    public static void close(long pc) {
        Peer p = (Peer) HANDLES.get(pc);
        if (p.signaling == PeerConnection.SignalingState.CLOSED) return;
        p.signaling = PeerConnection.SignalingState.CLOSED;
        p.connection = PeerConnection.PeerConnectionState.CLOSED;
        p.observer.onSignalingChange(p.signaling);
        p.observer.onConnectionChange(p.connection);
    }
}
