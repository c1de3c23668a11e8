/*
 * Receives a WebRTC media stream as the answering side, with signaling carried over
 * webRtcWebSocketManager. init stores the disconnect callback, builds the factory once and creates
 * a peer connection whose events all go to pcObserver. setRemoteDescription applies an incoming
 * offer; the observer reacts to HAVE_REMOTE_OFFER by calling makeSdpAnswer, and the answer and
 * each local ICE candidate go back over the socket. When a stream arrives, its first video track
 * is drawn into surfaceWebRtcView and its first audio track follows the muted flag. A ticker
 * started at construction sends a ping while the connection is CONNECTED, and makeCloseSession or
 * disconnect ends the session.
 */
package com.valsavo.client.modules.iot.webrtc

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.tickerFlow
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.AudioTrack
import org.webrtc.CandidatePairChangeEvent
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.IceCandidateErrorEvent
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack
import timber.log.Timber

/**
 * init must run before initializePeerConnections or negotiation, because the factory it builds is
 * dereferenced with !! when each connection is created.
 */
class SdpInteractor constructor(
    private val webRtcWebSocketManager: WebRtcWebSocketManager,
) {

    private var scope: CoroutineScope? = null
    /**
     * Called only when the connection state reaches FAILED; closing by disconnect or
     * makeCloseSession does not invoke it.
     */
    private var onDisconnected: (() -> Unit)? = null
    private var peerConnectionFactory: PeerConnectionFactory? = null
    var peerConnection: PeerConnection? = null
    /**
     * Held weakly so this object does not keep the view alive; if the view is gone, onAddStream
     * passes null to addSink.
     */
    var surfaceWebRtcView: WeakReference<SurfaceViewRenderer>? = null
    /**
     * Kept separately from the tracks so that a mute or unmute made before a stream arrives is
     * applied to the audio track that onAddStream adds later.
     */
    private var muted: Boolean = false
    /**
     * After onAddStream each list holds at most one track, the most recent stream's first track of
     * that kind.
     */
    private val audioTracks = mutableListOf<AudioTrack>()
    private val videoTracks = mutableListOf<VideoTrack>()
    /**
     * Created at construction; its context is required, via !!, by both codec factories in
     * initializePeerConnectionFactory.
     */
    var rootEglBase: EglBase? = EglBase.create()


    /**
     * One observer instance is shared by every connection this class creates, so callbacks from a
     * replaced connection still write to the same track lists.
     */
    private val pcObserver: PeerConnection.Observer = object : PeerConnection.Observer {

        // Swaps in the new stream's tracks: old tracks are disabled and disposed, each call
        // wrapped in runCatching so one failing track does not stop the rest, then the lists are
        // refilled. The stream must carry at least one video track, as index 0 is read directly;
        // audio is optional.
        override fun onAddStream(mediaStream: MediaStream) {
            Timber.d("[WEBRTC WS] onAddStream: ${mediaStream.videoTracks.size}")
            audioTracks.forEach {
                runCatching { it.setEnabled(false) }
                runCatching { it.dispose() }
            }
            videoTracks.forEach {
                runCatching { it.setEnabled(false) }
                runCatching { it.dispose() }
            }

            videoTracks.clear()
            audioTracks.clear()

            videoTracks.add(mediaStream.videoTracks[0])

            if (mediaStream.audioTracks.isNotEmpty()) {
                audioTracks.add(mediaStream.audioTracks[0])
            }

            videoTracks.lastOrNull()?.setEnabled(true)
            audioTracks.lastOrNull()?.setEnabled(true)
            videoTracks.lastOrNull()?.addSink(surfaceWebRtcView?.get())

            // Applies the current muted flag to the new track, e.g. after mute() was called with
            // no stream present, the new track starts at volume 0.0.
            audioTracks.forEach {
                if (muted)
                    it.setVolume(0.0)
                else it.setVolume(1.0)
            }
        }

        override fun onAddTrack(
            rtpReceiverP: RtpReceiver?,
            mediaStreams: Array<out MediaStream>?,
        ) {
            super.onAddTrack(rtpReceiverP, mediaStreams)
            Timber.d("[WEBRTC WS] onAddTrack: ${mediaStreams?.size}")
        }

        override fun onConnectionChange(newState: PeerConnection.PeerConnectionState?) {
            super.onConnectionChange(newState)
            Timber.d("[WEBRTC WS] onConnectionChange: ${newState?.name}")

            // Only FAILED triggers the callback; DISCONNECTED, which may recover, and CLOSED do
            // not.
            if (newState == PeerConnection.PeerConnectionState.FAILED) {
                onDisconnected?.invoke()
            }
        }

        override fun onDataChannel(dataChannel: DataChannel) {
            Timber.d("[WEBRTC WS] onDataChannel: ")
            // Incoming messages are decoded as UTF-8 and only logged; buffer and state changes are
            // ignored.
            dataChannel.registerObserver(object : DataChannel.Observer {
                override fun onBufferedAmountChange(amount: Long) {
                }

                override fun onStateChange() {
                }

                override fun onMessage(buffer: DataChannel.Buffer?) {
                    Timber.d("[WEBRTC ONMESSAGE] onMessage: ${StandardCharsets.UTF_8.decode(buffer?.data)}")
                }
            })
        }

        // Forwards each locally gathered candidate to the signaling socket through
        // makeIceCandidateOffer, using the candidate line, its m-line index and mid.
        override fun onIceCandidate(iceCandidate: IceCandidate) {
            Timber.d("[WEBRTC WS] onIceCandidate: ")
            val json = JSONObject()
            try {
                json.put("type", "candidate")
                json.put("label", iceCandidate.sdpMLineIndex)
                json.put("id", iceCandidate.sdpMid)
                json.put("candidate", iceCandidate.sdp)

                Timber.d("[WEBRTC WS] onIceCandidate: sending candidate $json")

                makeIceCandidateOffer(
                    iceCandidate.sdp, iceCandidate.sdpMLineIndex,
                    iceCandidate.sdpMid
                )
            } catch (e: JSONException) {
                Timber.e(e)
            }
        }

        override fun onIceCandidateError(event: IceCandidateErrorEvent?) {
            super.onIceCandidateError(event)
            val errorCode = event?.errorCode
            val errorText = event?.errorText
            Timber.d("[WEBRTC WS] onIceCandidateError: $errorCode $errorText")
        }

        override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>) {
            Timber.d("[WEBRTC WS] onIceCandidatesRemoved: ")
        }

        override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState) {
            Timber.d("[WEBRTC WS] onIceConnectionChange: ${iceConnectionState.name}")
        }

        override fun onIceConnectionReceivingChange(b: Boolean) {
            Timber.d("[WEBRTC WS] onIceConnectionReceivingChange: ")
        }

        override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState) {
            Timber.d("[WEBRTC WS] onIceGatheringChange: ")
        }

        override fun onRemoveStream(mediaStream: MediaStream) {
            Timber.d("[WEBRTC WS] onRemoveStream: ")
        }

        override fun onRemoveTrack(rtpReceiver: RtpReceiver?) {
            super.onRemoveTrack(rtpReceiver)
            Timber.d("[WEBRTC WS] onRemoveTrack: ${rtpReceiver?.id()} }")
        }

        override fun onRenegotiationNeeded() {
            Timber.d("[WEBRTC WS] onRenegotiationNeeded: ")
        }

        override fun onSelectedCandidatePairChanged(event: CandidatePairChangeEvent?) {
            super.onSelectedCandidatePairChanged(event)
            Timber.d("[WEBRTC WS] onSelectedCandidatePairChanged: ${event?.reason} ${event?.remote}")
        }

        override fun onSignalingChange(signalingState: PeerConnection.SignalingState) {
            Timber.d("[WEBRTC WS] onSignalingChange: ${signalingState.name}")

            // Drives the answering half of negotiation: setRemoteDescription leads to
            // HAVE_REMOTE_OFFER, which creates the answer; setting it as local description returns
            // to STABLE, where the current tracks are re-enabled.
            when (signalingState) {
                PeerConnection.SignalingState.HAVE_REMOTE_OFFER -> {
                    makeSdpAnswer()
                }
                PeerConnection.SignalingState.STABLE -> {
                    videoTracks.lastOrNull()?.setEnabled(true)
                    audioTracks.lastOrNull()?.setEnabled(true)
                }
                else -> Unit
            }

        }

        override fun onStandardizedIceConnectionChange(newState: PeerConnection.IceConnectionState?) {
            super.onStandardizedIceConnectionChange(newState)
            Timber.d("[WEBRTC WS] onStandardizedIceConnectionChange: ${newState?.name}")
        }

        override fun onTrack(transceiver: RtpTransceiver?) {
            super.onTrack(transceiver)
            Timber.d("[WEBRTC WS] onTrack: ${transceiver?.sender} }")
        }

    }

    /**
     * The ticker runs in applicationScope, not in the scope given to init, so it starts with each
     * instance and keeps ticking across reconnects; the filter only skips pings while no
     * connection exists or it is not CONNECTED.
     */
    init {
        // Keep-alive ping, sent only while the peer connection is connected
        tickerFlow(10.toDuration(DurationUnit.SECONDS), 5.toDuration(DurationUnit.SECONDS))
            .filter {
                peerConnection?.connectionState() == PeerConnection.PeerConnectionState.CONNECTED
            }
            .onEach {
                sendWebrtcPing()
            }
            .launchIn(applicationScope)
    }


    // Closes the peer connection off the calling thread
    private fun closePeerConnectionAsync() {
        // A new single-thread executor is made per call; shutdown() right after execute() still
        // lets the queued disposal finish, and the thread then ends.
        val executor = Executors.newSingleThreadExecutor()
        // The reference is cleared before the connection is disposed, so init never disposes it a
        // second time. A later initializePeerConnections() is needed before negotiating again.
        val connection = peerConnection
        peerConnection = null

        executor.execute {
            kotlin.runCatching {
                Timber.d("[WEBRTC WS] peerConnection close")
                connection?.dispose()
            }.exceptionOrNull()?.printStackTrace()
        }

        executor.shutdown()
    }

    /**
     * May return null if the factory cannot build a connection, leaving peerConnection null so
     * later calls become no-ops through ?. calls.
     */
    private fun createPeerConnection(factory: PeerConnectionFactory): PeerConnection? {
        val rtcConfig = createRtcConfiguration()
        return factory.createPeerConnection(rtcConfig, pcObserver)
    }

    private fun initializePeerConnectionFactory() {
        Timber.d("[WEBRTC WS] initializePeerConnectionFactory")
        // Global WebRTC initialization runs before the factory builder, which depends on it.
        val initializationOptions = PeerConnectionFactory.InitializationOptions.builder(
            ValsavoApplication.context
        ).setEnableInternalTracer(false)
            .createInitializationOptions()

        PeerConnectionFactory.initialize(initializationOptions)

        // The ignore mask has a single bit set (value 16), and the network monitor is turned off
        // so network changes are not tracked by the library.
        val options =
            PeerConnectionFactory.Options().apply { networkIgnoreMask = 1 shl 4;disableNetworkMonitor = true }

        // The two true arguments enable the Intel VP8 encoder and H.264 high profile in the
        // default encoder factory.
        val hardwareVideoEncoder = DefaultVideoEncoderFactory(
            rootEglBase!!.eglBaseContext,
            true,
            true
        )

        val hardwareDecoderFactory =
            DefaultVideoDecoderFactory(rootEglBase!!.eglBaseContext)

        peerConnectionFactory = PeerConnectionFactory.builder()
            .setOptions(options)
            .setVideoDecoderFactory(hardwareDecoderFactory)
            .setVideoEncoderFactory(hardwareVideoEncoder)
            .createPeerConnectionFactory()
    }

    /**
     * Logs whether the render view is still reachable on each ping, then sends the ping message
     * over the socket.
     */
    private fun sendWebrtcPing() {
        Timber.d("[WEBRTC WS] surfaceWebRtcView: ${surfaceWebRtcView?.get()}")
        webRtcWebSocketManager.sendMessage(
            WsJsonRpcMessages.webrtc_ping()
        )
    }

    /**
     * Builds the ICE setup: a single TURN server, and with RELAY transport only relayed candidates
     * are used, so connectivity depends on that server being reachable with these credentials.
     */
    private fun createRtcConfiguration(): PeerConnection.RTCConfiguration {
        val iceServers: MutableList<PeerConnection.IceServer> = ArrayList()

        iceServers.add(
            PeerConnection.IceServer
                .builder("turn:coturn.example")
                .setPassword("YOUR_TURN_PASSWORD")
                .setUsername("webrtc")
                .createIceServer()
        )

        // TCP candidates are disabled and RTCP must be multiplexed; GATHER_CONTINUALLY keeps
        // gathering after connecting, so onIceCandidate can fire, and send candidates, at any
        // time.
        val config = PeerConnection.RTCConfiguration(iceServers).apply {
            bundlePolicy = PeerConnection.BundlePolicy.MAXCOMPAT
            candidateNetworkPolicy = PeerConnection.CandidateNetworkPolicy.LOW_COST
            tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED
            this.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN
            iceTransportsType = PeerConnection.IceTransportsType.RELAY
            rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE
            continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        }

        return config
    }

    /**
     * Closes without disposing or clearing the reference, so the same object stays in
     * peerConnection; errors from close() are swallowed by runCatching.
     */
    fun disconnect() {
        Timber.d("[WEBRTC WS] peerConnection close")
        runCatching {
            peerConnection?.close()
        }
    }

    /**
     * Any previous connection is disposed synchronously on the calling thread before a new one is
     * created.
     */
    fun init(scope: CoroutineScope, onDisconnected: () -> Unit) {
        this.scope = scope
        this.onDisconnected = onDisconnected

        runCatching { peerConnection?.dispose() }
        peerConnection = null
        // The factory is built once and reused, so a connection still being disposed keeps its
        // threads.
        if (peerConnectionFactory == null) initializePeerConnectionFactory()
        initializePeerConnections()
    }

    /**
     * Replaces peerConnection without disposing the old one, so callers outside init must release
     * it first.
     */
    fun initializePeerConnections() {
        Timber.d("[WEBRTC WS] initializePeerConnections")
        peerConnection = createPeerConnection(peerConnectionFactory!!)
    }

    /**
     * Tells the remote side the session is over before tearing down locally; after this,
     * peerConnection is null until a connection is created again.
     */
    fun makeCloseSession() {
        webRtcWebSocketManager.sendMessage(WsJsonRpcMessages.webrtc_close)
        closePeerConnectionAsync()
    }

    fun makeIceCandidateOffer(candidate: String, sdpMLineIndex: Int, sdpMid: String) {
        webRtcWebSocketManager.sendMessage(
            WsJsonRpcMessages.webrtc_ice_candidate(
                candidate,
                sdpMLineIndex,
                sdpMid
            )
        )
    }

    /**
     * Does nothing when no connection exists. Only the answer's creation is observed here; the
     * local description is set with a no-op observer, and the SDP is sent right away, even if
     * setting it later fails.
     */
    fun makeSdpAnswer() {
        Timber.d("[WEBRTC WS] makeSdpAnswer")

        peerConnection?.createAnswer(object : SimpleSdpObserver() {

            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                Timber.d("[WEBRTC WS]  peerConnection?.createAnswer onCreateSuccess")
                peerConnection?.setLocalDescription(SimpleSdpObserver(), sessionDescription)

                try {
                    webRtcWebSocketManager.sendMessage(
                        WsJsonRpcMessages.webrtc_sdp_get(sessionDescription.description)
                    )
                } catch (e: JSONException) {
                    Timber.e(e)
                }

            }

            override fun onCreateFailure(s: String) {
                super.onCreateFailure(s)
                Timber.d("[WEBRTC WS]  peerConnection?.createAnswer onCreateFailure $s")
            }

            override fun onSetFailure(s: String) {
                super.onSetFailure(s)
                Timber.d("[WEBRTC WS]  peerConnection?.createAnswer onSetFailure")
            }

            override fun onSetSuccess() {
                Timber.d("[WEBRTC WS]  peerConnection?.createAnswer onSetSuccess")
            }

        }, MediaConstraints())
    }

    /**
     * Silences every current audio track by volume rather than disabling it, and records the state
     * for tracks added later.
     */
    fun mute() {
        muted = true
        audioTracks.forEach {
            it.setVolume(0.0)
        }
    }

    /**
     * Always treats the given SDP as an OFFER, which is what leads onSignalingChange to
     * HAVE_REMOTE_OFFER and the answer; for this set operation only onSetSuccess or onSetFailure
     * is reported.
     */
    fun setRemoteDescription(sdp: String?) {
        peerConnection?.setRemoteDescription(object : SimpleSdpObserver() {

            override fun onCreateSuccess(sessionDescription: SessionDescription) {
                Timber.d("[WEBRTC WS]  SdpInteractor.peerConnection?.setRemoteDescription onCreateSuccess")
            }

            override fun onCreateFailure(s: String) {
                super.onCreateFailure(s)
                Timber.d("[WEBRTC WS]  SdpInteractor.peerConnection?.setRemoteDescription onCreateFailure $s")
            }

            override fun onSetFailure(s: String) {
                super.onSetFailure(s)
                Timber.d("[WEBRTC WS]  SdpInteractor.peerConnection?.setRemoteDescription onSetFailure $s")
            }

            override fun onSetSuccess() {
                Timber.d("[WEBRTC WS]  SdpInteractor.peerConnection?.setRemoteDescription onSetSuccess")
            }
        }, SessionDescription(SessionDescription.Type.OFFER, sdp))
    }

    /**
     * Restores full volume (1.0) on current tracks and records the state for tracks added later.
     */
    fun unmute() {
        muted = false
        audioTracks.forEach {
            it.setVolume(1.0)
        }
    }

    /**
     * No-op base so callers override only the callbacks they need; used directly where the result
     * is ignored, as in setLocalDescription.
     */
    open class SimpleSdpObserver : SdpObserver {
        override fun onCreateSuccess(sessionDescription: SessionDescription) {}

        override fun onSetSuccess() {}

        override fun onCreateFailure(s: String) {}

        override fun onSetFailure(s: String) {}
    }

}
