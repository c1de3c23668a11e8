/*
 * Stand-in, not the real library: the Java side of the stand-in for WebRTC's media engine
 * (libjingle_peerconnection_so, which org.webrtc of io.github.webrtc-sdk:android loads). The JNI library
 * built from stubs/native/jingle_peerconnection.c hands the natives that the app reaches to the static
 * methods here, so org.webrtc's own Java classes run unchanged. The factory, each peer connection and its
 * observer exist in memory, a handle each. A peer connection takes a remote offer (signalling have-remote-offer),
 * writes an answer from it (the same media, each receive-only; its own ICE credentials and a random DTLS
 * fingerprint: no certificate is made) and, once that answer is set (signalling stable), starts connecting; as the engine does, it tells
 * each change to its observer, and each result to the SdpObserver, on its own signalling thread. Each stream that
 * the offer sends (its msid) reaches the observer as a remote MediaStream with its audio and video tracks, which keep
 * what the app sets on them (enabled, the audio's volume: audioVolumes(), the video's sinks). No media flows but the
 * video frames that a test sends (sendVideoFrame), no candidate is gathered and no remote peer ever answers, so a
 * connection stays CONNECTING until the app closes it (then CLOSED).
 */
package com.valsavo.standin.webrtc;

import org.webrtc.AudioTrack;
import org.webrtc.JavaI420Buffer;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class WebRtcStandIn {

    private WebRtcStandIn() {
    }

    /** One peer connection: its observer and its states. */
    static final class Peer {
        final PeerConnection.Observer observer;
        volatile PeerConnection.SignalingState signaling = PeerConnection.SignalingState.STABLE;
        volatile PeerConnection.PeerConnectionState connection = PeerConnection.PeerConnectionState.NEW;
        volatile SessionDescription remote;
        final List<Track> tracks = new CopyOnWriteArrayList<>();

        Peer(PeerConnection.Observer observer) {
            this.observer = observer;
        }
    }

    /** A remote track that a peer connection receives, and what the app set on it. */
    static final class Track {
        final Peer peer;
        final String kind;
        volatile boolean enabled = true;
        volatile double volume = 1;
        final Set<Long> sinks = ConcurrentHashMap.newKeySet();

        Track(Peer peer, String kind) {
            this.peer = peer;
            this.kind = kind;
        }
    }

    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, Object> HANDLES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The engine's signalling thread: observers hear of every change there, never on the caller's thread. */
    private static final ExecutorService SIGNALING = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "signaling_thread");
        t.setDaemon(true);
        return t;
    });
    /** The engine's decoding thread: the app's video sinks get each received frame there. */
    private static final ExecutorService DECODING = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "decoding_thread");
        t.setDaemon(true);
        return t;
    });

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

    /**
     * Takes the device's offer: each stream that it sends reaches the observer (onAddStream), then signalling moves to
     * have-remote-offer.
     */
    public static void setRemoteDescription(long pc, SdpObserver observer, SessionDescription sdp) {
        Peer p = (Peer) HANDLES.get(pc);
        SIGNALING.execute(() -> {
            if (sdp.type != SessionDescription.Type.OFFER || p.signaling != PeerConnection.SignalingState.STABLE) {
                observer.onSetFailure("Called in wrong state: " + p.signaling);
                return;
            }
            p.remote = sdp;
            for (MediaStream stream : remoteStreams(p, sdp.description)) p.observer.onAddStream(stream);
            p.signaling = PeerConnection.SignalingState.HAVE_REMOTE_OFFER;
            p.observer.onSignalingChange(p.signaling);
            observer.onSetSuccess();
        });
    }

    /** Writes the answer to the remote offer: each of its media sections, received only, on this side's credentials. */
    public static void createAnswer(long pc, SdpObserver observer) {
        Peer p = (Peer) HANDLES.get(pc);
        SIGNALING.execute(() -> {
            if (p.signaling != PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
                observer.onCreateFailure("PeerConnection cannot create an answer in a state other than have-remote-offer.");
                return;
            }
            String ufrag = random(4), pwd = random(24);
            StringBuilder fingerprint = new StringBuilder();
            for (int i = 0; i < 32; i++) fingerprint.append(i == 0 ? "" : ":").append(String.format("%02X", RANDOM.nextInt(256)));
            StringBuilder a = new StringBuilder("v=0\r\no=- " + Math.abs(RANDOM.nextLong()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
            boolean media = false;
            for (String line : p.remote.description.split("\r?\n")) {
                if (line.startsWith("m=")) {
                    media = true;
                    a.append(line.replaceFirst(" \\d+ ", " 9 ")).append("\r\nc=IN IP4 0.0.0.0\r\n");
                    a.append("a=ice-ufrag:").append(ufrag).append("\r\na=ice-pwd:").append(pwd).append("\r\n");
                    a.append("a=fingerprint:sha-256 ").append(fingerprint).append("\r\na=setup:active\r\n");
                } else if (line.startsWith("a=group:") || line.startsWith("a=mid:") || line.equals("a=rtcp-mux")
                    || (media && (line.startsWith("a=rtpmap:") || line.startsWith("a=fmtp:") || line.startsWith("a=rtcp-fb:")))) {
                    a.append(line).append("\r\n");
                } else if (media && (line.equals("a=sendonly") || line.equals("a=sendrecv"))) {
                    a.append("a=recvonly\r\n");
                } else if (media && (line.equals("a=recvonly") || line.equals("a=inactive"))) {
                    a.append("a=inactive\r\n");
                }
            }
            observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, a.toString()));
        });
    }

    /** Sets this side's answer: signalling is stable and the connection starts connecting. */
    public static void setLocalDescription(long pc, SdpObserver observer, SessionDescription sdp) {
        Peer p = (Peer) HANDLES.get(pc);
        SIGNALING.execute(() -> {
            if (sdp.type != SessionDescription.Type.ANSWER || p.signaling != PeerConnection.SignalingState.HAVE_REMOTE_OFFER) {
                observer.onSetFailure("Called in wrong state: " + p.signaling);
                return;
            }
            p.signaling = PeerConnection.SignalingState.STABLE;
            p.observer.onSignalingChange(p.signaling);
            observer.onSetSuccess();
            p.connection = PeerConnection.PeerConnectionState.CONNECTING;
            p.observer.onConnectionChange(p.connection);
        });
    }

    /** The streams of an offer's media sections that send (a=msid:stream track), each with its tracks. */
    private static List<MediaStream> remoteStreams(Peer p, String offer) {
        Map<String, MediaStream> streams = new LinkedHashMap<>();
        String[] sections = offer.split("\r?\nm=");
        for (int i = 1; i < sections.length; i++) {
            String[] lines = sections[i].split("\r?\n");
            String kind = lines[0].split(" ")[0], stream = null;
            boolean sends = false;
            for (String line : lines) {
                if (line.startsWith("a=msid:")) stream = line.substring(7).split(" ")[0];
                if (line.equals("a=sendonly") || line.equals("a=sendrecv")) sends = true;
            }
            if (stream == null || !sends) continue;
            MediaStream s = streams.computeIfAbsent(stream, id -> new MediaStream(keep(id)));
            Track track = new Track(p, kind);
            p.tracks.add(track);
            if (kind.equals("audio")) s.audioTracks.add(new AudioTrack(keep(track)));
            else s.videoTracks.add(new VideoTrack(keep(track)));
        }
        return new ArrayList<>(streams.values());
    }

    public static boolean setEnabled(long track, boolean enabled) {
        ((Track) HANDLES.get(track)).enabled = enabled;
        return true;
    }

    public static void setVolume(long track, double volume) {
        ((Track) HANDLES.get(track)).volume = volume;
    }

    /** A video sink of the app, a handle of its own until it is freed. */
    public static long wrapSink(VideoSink sink) {
        return keep(sink);
    }

    public static void addSink(long track, long sink) {
        ((Track) HANDLES.get(track)).sinks.add(sink);
    }

    public static void removeSink(long track, long sink) {
        ((Track) HANDLES.get(track)).sinks.remove(sink);
    }

    public static void freeSink(long sink) {
        HANDLES.remove(sink);
    }

    /** The app lets go of a track or stream: a track is no longer received. */
    public static void releaseRef(long handle) {
        Object o = HANDLES.remove(handle);
        if (o instanceof Track) ((Track) o).peer.tracks.remove(o);
    }

    /**
     * The device sends a video frame of width x height (its samples all zero): as the engine does with a decoded frame,
     * each sink that the app put on a video track of an open peer connection gets it, on the decoding thread, and the
     * engine lets go of it after.
     */
    public static void sendVideoFrame(int width, int height) {
        int chromaWidth = (width + 1) / 2, chroma = chromaWidth * ((height + 1) / 2);
        DECODING.execute(() -> {
            for (Object o : HANDLES.values()) {
                if (!(o instanceof Peer) || ((Peer) o).signaling == PeerConnection.SignalingState.CLOSED) continue;
                for (Track t : ((Peer) o).tracks) {
                    if (!t.kind.equals("video")) continue;
                    for (long sink : t.sinks) {
                        VideoFrame frame = new VideoFrame(JavaI420Buffer.wrap(width, height, ByteBuffer.allocateDirect(width * height), width,
                            ByteBuffer.allocateDirect(chroma), chromaWidth, ByteBuffer.allocateDirect(chroma), chromaWidth, null), 0, System.nanoTime());
                        ((VideoSink) HANDLES.get(sink)).onFrame(frame);
                        frame.release();
                    }
                }
            }
        });
    }

    /** The volume that the app set on each remote audio track of each open peer connection (1 until it sets one). */
    public static List<Double> audioVolumes() {
        List<Double> volumes = new ArrayList<>();
        for (Object o : HANDLES.values()) {
            if (!(o instanceof Peer) || ((Peer) o).signaling == PeerConnection.SignalingState.CLOSED) continue;
            for (Track t : ((Peer) o).tracks) if (t.kind.equals("audio")) volumes.add(t.volume);
        }
        return volumes;
    }

    /** ICE credential characters (letters and digits). */
    private static String random(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < length; i++) s.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return s.toString();
    }
}
