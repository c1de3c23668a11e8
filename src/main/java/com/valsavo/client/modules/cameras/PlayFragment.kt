/*
 * Plays either a recorded camera file or a plain URL in the fragment's RTSP view. onCreate reads
 * the file name and optional camera id from the arguments. With an id it looks up the camera: on a
 * local connection it builds the file URL directly, otherwise it asks the cameras manager to
 * prepare the video and waits for onVideoReady. Any URI is kept in a field and is only passed to
 * the view after onViewCreated has run. The fragment acts as video-ready listener only between
 * onResume and onPause.
 */
package com.valsavo.client.modules.cameras

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.IFullfscreenFragment
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.databinding.FragmentPlayVideoBinding
import com.valsavo.client.modules.valsavoCamerasManager.ValsavoCamerasManager
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.rtsp.view.RtspView
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import valsavo.tag.rtsp_server_relay.RequestVideoInfo
import valsavo.tag.rtsp_server_relay.VideoReady
import timber.log.Timber

class PlayFragment : Fragment(R.layout.fragment_play_video), ValsavoCamerasManager.OnVideoReadyListener,
    IFullfscreenFragment {

    private val binding: FragmentPlayVideoBinding by viewBinding()

    private val controlCenterManager: ControlCenterManager by inject()

    /**
     * Both arguments come from playerFor; a missing FILE makes onCreate return without playing
     * anything.
     */
    private val fileName: String? by lazy { arguments?.get(FILE) as String? }
    private val id: String? by lazy { arguments?.get(ID) as String? }

    /**
     * Last URI to play, kept so onViewCreated can start it if it arrived before the view existed.
     */
    private var uri: Uri? = null
    /**
     * Tells setUri whether binding.rtspView can be used yet.
     */
    private var viewCreated = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.tag("[Yoosee]").d("PlayFragment onViewCreated")
        viewCreated = true
        // A URI set from onCreate was only stored, because the view did not exist then, so it is
        // played here.
        uri?.let {
            Timber.tag("[Yoosee]").d("PlayFragment binding.rtspView.playUri $it")
            binding.rtspView.playUri(it)
        }
        binding.rtspView.rtspCallback = object : RtspView.Companion.RtspCallback {
            override fun onErrorLoadVideo(showError: Boolean) {
            }

            override fun onEndReached() {
            }

            override fun onVideoAvailable() {
                Timber.tag("[Yoosee]").d("PlayFragment rtspCallback onVideoAvailable")
                // Hides the progress indicator through lifecycleScope, which runs the block on the
                // main thread.
                lifecycleScope.launch {
                    binding.progress.visibility = View.GONE
                }
            }

            override fun onRestartPlayer() {
            }

            override fun onNetworkChange() {
            }

            override fun onResolutionKnown(height: Int, width: Int) {
            }

            override fun onDisconnected() {
            }

            override fun onStopped() {

            }
        }
    }

    private fun playCameraFile(camera: CameraIP, name: String) {
        // Local connections play the file URL directly; remote ones go through the relay request
        // below.
        val isLocal = controlCenterManager.controllerConnectionManager.isLocalConnection()
        val url = camera.makeFileURL(controlCenterManager, isLocal, name)
        val uri = Uri.parse(url)
        Timber.tag("[Yoosee]").d("PlayFragment playTsuFile $isLocal $uri")
        if (isLocal) {
            setUri(uri)
        } else {
            // controllerInfo is asserted non-null. With a null or empty remote channel id no
            // request is sent and nothing plays.
            val cc = controlCenterManager.controllerConnectionManager.controllerInfo!!
            // The request carries the controller id and the file URL built as non-local; the
            // answer arrives later in onVideoReady.
            val info = RequestVideoInfo(cc.id, camera.makeFileURL(controlCenterManager, false, name))
            val channelId = cc.remoteChannelId
            if (!channelId.isNullOrEmpty()) {
                controlCenterManager.valsavoCamerasManager.requestVideoInfo(info, channelId)
            }
        }
    }

    private fun playFileByLocalId(id: String, name: String) {
        // An id with no matching camera returns silently, leaving the fragment without a URI.
        val camera = controlCenterManager.project.getCameraFromLocalId(id) ?: return
        Timber.tag("[Yoosee]").d("PlayFragment playTsuFile $name $camera")
        playCameraFile(camera, name)
    }

    private fun setUri(uri: Uri) {
        this.uri = uri
        Timber.tag("[Yoosee]").d("PlayFragment setUri $uri")
        // Before onViewCreated the URI is only stored.
        if (viewCreated) {
            binding.rtspView.playUri(uri)
        }
    }

    override fun fullScreen(f: Boolean) {
        Timber.tag("[Yoosee]").d("PlayFragment fullScreen")
        // Relayouts the view so the video fits the new fullscreen bounds.
        binding.rtspView.requestLayout()
    }

    override fun controlInPIP(show: Boolean) {
        Timber.tag("[Yoosee]").d("PlayFragment controlInPIP")
    }

    companion object {
        const val ID = "ID"
        const val FILE = "FILE"

        @JvmStatic
        fun playerFor(camera: CameraIP?, name: String?): PlayFragment {
            // A null camera, or a camera whose p or localCCId is null, gives a null id, so
            // onCreate treats the name itself as a URL.
            val id = camera?.p?.localCCId
            return PlayFragment().apply {
                arguments = bundleOf(ID to id, FILE to name)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("[Yoosee]").d("PlayFragment onCreate")
        val f = fileName ?: return
        val i = id
        if (i != null) {
            Timber.tag("[Yoosee]").d("PlayFragment onViewCreated playTsuFile $f $id")
            playFileByLocalId(i, f)
        } else {
            // Play by URL instead
            setUri(Uri.parse(f))
        }
    }

    override fun onPause() {
        super.onPause()
        Timber.tag("[Yoosee]").d("PlayFragment onPause")
        // Unregisters so replies that arrive while paused are not delivered to this fragment.
        controlCenterManager.valsavoCamerasManager.videoReadyListener = null
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("[Yoosee]").d("PlayFragment onResume")
        // Replies to requestVideoInfo reach onVideoReady only while this listener is set.
        controlCenterManager.valsavoCamerasManager.videoReadyListener = this
        binding.rtspView.onResume()
    }

    override fun onStop() {
        super.onStop()
        Timber.tag("[Yoosee]").d("PlayFragment onStop")
        binding.rtspView.onStop()
    }

    override fun onVideoReady(videoReady: VideoReady) {
        // Switches to lifecycleScope before parsing play_uri and handing it to setUri.
        lifecycleScope.launch {
            Timber.tag("[Yoosee]").d("PlayFragment onVideoReady")
            val uri = Uri.parse(videoReady.play_uri)
            setUri(uri)
        }
    }

    /**
     * Only logged; the progress indicator stays visible.
     */
    override fun onVideoNotReady() {
        Timber.tag("[Yoosee]").d("PlayFragment CC Video not ready")
    }

    /**
     * Starts another file after creation; a null camera or name is ignored.
     */
    fun playFile(camera: CameraIP?, name: String?) {
        if (camera != null && name != null) {
            Timber.tag("[Yoosee]").d("PlayFragment playFile $name $camera")
            playCameraFile(camera, name)
        }
    }
}
