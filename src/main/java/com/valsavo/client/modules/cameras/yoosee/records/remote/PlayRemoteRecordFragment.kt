/*
 * Plays a recorded video file from a camera over a P2P playback channel, with pause and resume,
 * seeking, full and half screen, and download. onResume opens the connection and keeps the
 * returned channelId. Broadcasts for that channel then drive the start chain: P2P_ACCEPT opens
 * audio, P2P_READY calls sendStartBrod, and P2P_WINDOW_READY_TO_START runs playFile, which starts
 * the native player once the surface can be drawn on. State and seek broadcasts update the pause
 * button, slider, time labels and playState, and download results arrive as RET_GET_ALLARMIMAGE.
 * onStop closes the channel, unregisters the receiver and resets channelId to -1, so the next
 * onResume reconnects.
 */
package com.valsavo.client.modules.cameras.yoosee.records.remote

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.google.android.material.slider.Slider
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.IFullfscreenFragment
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.FragmentRecordPlayBinding
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.hasExternalDirectoryPermission
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.requestExternalDirectoryPermission
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Fragment view for PlayRemoteRecordPresenter; camEntity and staticFile must both be set before
 * the view is created and resumed, because initPView and the connect call read them.
 */
class PlayRemoteRecordFragment :
	BaseFragmentMvp(R.layout.fragment_record_play),
	IFullfscreenFragment,
	View.OnClickListener,
	PlayRemoteRecordView {
	private val binding by viewBinding<FragmentRecordPlayBinding>()
	lateinit var camEntity: YooseeCamEntity

	/**
	 * Volatile because the main thread writes it and the background play thread in playFile polls
	 * it.
	 */
	@Volatile
	private var channelReady = false
	/**
	 * One Date reused by convertTime, which overwrites its time on every call.
	 */
	private var currentTime: Date? = null
	private var fileNameFormat: SimpleDateFormat? = null
	private var screenListener: HalfScreenListener? = null
	/**
	 * True while the user drags the slider; seek broadcasts are ignored meanwhile so they do not
	 * move the thumb under the finger.
	 */
	internal var isScrolling = false
	/**
	 * 0 before progress is seen, and again after play(filename) or a resume from the end zone; 1
	 * while playing; 2 once the position is within the last 4 seconds.
	 */
	internal var playState = 0
	private var presenter: PlayRemoteRecordPresenter? = null
	/**
	 * Set by the surface callbacks on the main thread and read by the play thread, hence volatile.
	 */
	@Volatile
	private var surfaceReady = false
	/**
	 * Allows exactly one reconnect after a reject; a second reject before the next accept shows an
	 * error instead.
	 */
	private var playRejected = false
	private var timeFormat: SimpleDateFormat? = null
	/**
	 * -1 means no open playback connection; every channel-specific broadcast is compared against
	 * it.
	 */
	internal var channelId = -1
	lateinit var staticFile: VideoFile
	/**
	 * Registered both with LocalBroadcastManager and with the activity context, so it handles
	 * these actions from either source.
	 */
	private val baseReceiver: BroadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(
			context: Context,
			intent: Intent,
		) {
			when (intent.getAction()) {
				"com.valsavo.client.RET_GET_ALLARMIMAGE" -> {
					// A missing extra gives -1, which falls into the generic error branch.
					val errorCode = intent.getIntExtra("errorCode", -1)
					// Shown in the toast with the .h264 extension swapped for .mp4; String.format
					// prints null as "null" when the extra is absent.
					val fileName = intent.getStringExtra("filename")?.replace(".h264", ".mp4")
					Timber.tag("[Yoosee]").w("PlayRecordFragment RET_GET_ALLARMIMAGE - error=${errorCode}; filename=${fileName}")
					when (errorCode) {
						// Success: the presenter is told the download finished and the download
						// icon replaces the progress text.
						0 -> {
							presenter?.setDownloadSuccess()
							Toast.makeText(
								getActivity(),
								String.format(
									Locale.US,
									"%s %s",
									requireActivity().getString(StringsR.string.common_save_done),
									fileName,
								),
								Toast.LENGTH_SHORT,
							).show()
							binding.ivDownload.isVisible = true
							binding.tvDownloadProgress.isVisible = false
						}

						8 -> {
							Toast.makeText(
								getActivity(),
								String.format(
									Locale.US,
									"%s %s",
									requireActivity().getString(StringsR.string.common_error_key),
									errorCode,
								),
								Toast.LENGTH_SHORT,
							).show()
							presenter?.stopDownload()
							binding.ivDownload.isVisible = true
							binding.tvDownloadProgress.isVisible = false
						}

						else -> {
							Toast.makeText(
								getActivity(),
								String.format(
									Locale.US,
									"%s %s",
									requireActivity().getString(StringsR.string.common_error_key),
									errorCode,
								),
								Toast.LENGTH_SHORT,
							).show()
							// Any error code other than 0 and 8 stops the download.
							presenter?.stopDownload()
							binding.ivDownload.isVisible = true
							binding.tvDownloadProgress.isVisible = false
						}
					}
				}

				"com.valsavo.client.PLAYBACK_CHANGE_STATE" -> {
					// Broadcasts for any other channel are ignored, including ones for a channel
					// replaced after a reject.
					val channel = intent.getIntExtra("channel", -1)
					Timber.tag("[Yoosee]").w("PlayRecordFragment PLAYBACK_CHANGE_STATE $channel")
					if (channel != channelId) {
						return
					}

					val state = intent.getIntExtra("state", 0)
					Timber.tag("[Yoosee]").w("PlayRecordFragment PLAYBACK_CHANGE_STATE - state = $state")
					// lifecycleScope runs this on the main thread and drops it once the fragment's
					// lifecycle is destroyed.
					lifecycleScope.launch {
						// Before any progress, states 0 and 1 keep the button hidden with the
						// pause drawable.
						if (playState == 0 && state < 2) {
							binding.ivPause.load(R.drawable.selector_pause)
							binding.ivPause.isVisible = false
							return@launch
						}
						when (state) {
							// States 0 and 1 mark the button selected, the paused look; in the end
							// zone (playState 2) the replay icon is shown instead.
							0, 1 -> {
								if (playState == 2) {
									binding.ivPause.load(R.drawable.ic_replay_black)
								}
								binding.ivPause.isSelected = true
							}

							// State 2 means playing: the button is deselected and hidden after one
							// second unless playback was paused in between.
							2 -> {
								playState = 1
								binding.ivPause.isSelected = false
								binding.pView.delayOnLifeCycle(1000) {
									if (!binding.ivPause.isSelected) {
										hideAll()
									}
								}
							}
						}
						// State 0 leaves visibility as it is; every other state shows the button.
						if (state != 0) {
							showAll()
						}
					}
				}

				"com.valsavo.client.PLAYBACK_CHANGE_SEEK" -> {
					val channel = intent.getIntExtra("channel", -1)
					Timber.tag("[Yoosee]").w("PlayRecordFragment PLAYBACK_CHANGE_SEEK $channel")
					if (channel != channelId) {
						return
					}
					Timber.tag("[Yoosee]").w("PlayRecordFragment PLAYBACK_CHANGE_SEEK - isScroll = $isScrolling")
					lifecycleScope.launch {
						if (!isScrolling) {
							val max = intent.getIntExtra("max", 0)
							val time = intent.getIntExtra("current", 0)
							Timber.tag("[Yoosee]").w("PlayRecordFragment set max - $max; time - $time")
							// valueTo is kept at 1 or more and the value at 0 or more.
							if (binding.seekBar.valueTo != max.toFloat()) {
								binding.seekBar.valueTo = max.coerceAtLeast(1).toFloat()
							}
							binding.seekBar.value = time.coerceAtLeast(0).toFloat()
							binding.tvTimeLeft.text = convertTime(time)
							binding.tvTimeRight.text = convertTime(max)

							// Example with max 120: time 1 gives playState 1; time 60 gives 1;
							// time 117 (117+4 > 120) gives 2 unless playState was 0; time 120 also
							// shows the selected replay button.
							if (time < 2) {
								playState = 1
								binding.ivPause.load(R.drawable.selector_pause)
							} else {
								playState = if ((time + 4) > max) {
									if (playState != 0) 2 else 0
								} else {
									1
								}
							}
							if (time >= max) {
								binding.ivPause.load(R.drawable.ic_replay)
								binding.ivPause.isSelected = true
								showAll()
							}
						}
					}
				}

				"com.valsavo.client.P2P_ACCEPT" -> {
					val channel = intent.getIntExtra("channel", -1)
					Timber.tag("[Yoosee]").w("PlayRecordFragment P2P_ACCEPT $channel")
					if (channel != channelId) {
						return
					}

					// Accept clears the reject flag so a later reject may retry again, and
					// channelReady lets playFile go ahead.
					playRejected = false
					channelReady = true
					binding.pView.changeWindow(channelId)
					Timber.tag("[Yoosee]").w("PlayRecordFragment P2PHandler.getInstance().openAudioAndStartPlaying $channelId")
					P2PHandler.getInstance().openAudioAndStartPlaying(channelId, 2)
				}

				"com.valsavo.client.P2P_REJECT" -> {
					val code = intent.getIntExtra("code", 0)
					Timber.tag("[Yoosee]").w("PlayRecordFragment P2P_REJECT code=$code")
					val channel = intent.getIntExtra("channel", -1)
					Timber.tag("[Yoosee]").w("PlayRecordFragment P2P_REJECT $channel")
					if (channel != channelId) {
						return
					}
					// Retry only if no reject has come since the last accept or connect.
					val retry = !playRejected
					playRejected = true
					Timber.tag("[Yoosee]").d("P2PHandler.getInstance().finish($channelId)")
					P2PHandler.getInstance().finish(channelId)
					// showError with an empty message falls back to the common error string.
					if (!retry) {
						showError("")
						return
					}
					Timber.tag("[Yoosee]").d(
						"P2PHandler.getInstance().playbackConnect ${camEntity.naturalId} ${staticFile.name}",
					)
					// After a first reject the same file is reconnected on a new channel. From then on,
					// broadcasts carrying the old id fail the channel check and are ignored.
					channelId = P2PHandler.getInstance().playbackConnect(
						camEntity.naturalId,
						camEntity.naturalId,
						P2PHandler.getInstance().EntryPassword(camEntity.password),
						staticFile.name,
						0,
						0,
						896,
						896,
						0,
						0,
						0,
						0,
					)
					Timber.tag("[Yoosee]").d(
						"P2PHandler.getInstance().playbackConnect ${camEntity.naturalId} mChannelID $channelId",
					)
				}

				"com.valsavo.client.P2P_READY" -> {
					val channel = intent.getIntExtra("channel", -1)
					Timber.tag("[Yoosee]").w("PlayRecordFragment P2P_READY $channel")
					if (channel != channelId) {
						return
					}
					Timber.tag("[Yoosee]").w("PlayRecordFragment sendStartBrod()")
					// Next step of the start chain; the player itself starts on
					// P2P_WINDOW_READY_TO_START.
					binding.pView.sendStartBrod(channelId)
				}

				"com.p2p.core.P2P_WINDOW_READY_TO_START" -> {
					// This action carries the channel under the key "channelId", not "channel".
					val channel = intent.getIntExtra("channelId", -1)
					Timber.tag("[Yoosee]").w("PlayRecordFragment P2P_WINDOW_READY_TO_START $channel")
					if (channel != channelId) {
						return
					}
					playFile()
				}

				else -> {
					Timber.tag("[Yoosee]").w("PlayRecordFragment intent.getAction() ${intent.getAction()}")
				}
			}
		}
	}

	private val mediaPlayer = MediaPlayer.getInstance()

	/**
	 * Unregisters first so repeated onStart calls never register twice; runCatching absorbs the
	 * exception Context.unregisterReceiver throws for a receiver that is not registered.
	 * P2P_MONITOR_NUMBER_CHANGE only reaches the logging branch.
	 */
	private fun baseRegFilter() {
		Timber.tag("[Yoosee]").d("PlayRecordFragment baseRegFilter")

		val intentFilter = IntentFilter()
		intentFilter.addAction("com.valsavo.client.P2P_REJECT")
		intentFilter.addAction("com.valsavo.client.P2P_ACCEPT")
		intentFilter.addAction("com.valsavo.client.P2P_MONITOR_NUMBER_CHANGE")
		intentFilter.addAction("com.valsavo.client.P2P_READY")
		intentFilter.addAction("com.p2p.core.P2P_WINDOW_READY_TO_START")
		intentFilter.addAction("com.valsavo.client.PLAYBACK_CHANGE_SEEK")
		intentFilter.addAction("com.valsavo.client.PLAYBACK_CHANGE_STATE")
		intentFilter.addAction("com.valsavo.client.RET_GET_ALLARMIMAGE")

		runCatching {
			LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(baseReceiver)
			requireActivity().unregisterReceiver(baseReceiver)
		}
		LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
			baseReceiver,
			intentFilter,
		)
		// RECEIVER_NOT_EXPORTED limits context broadcasts to ones sent from inside the app.
		ContextCompat.registerReceiver(
			requireActivity(),
			baseReceiver,
			intentFilter,
			ContextCompat.RECEIVER_NOT_EXPORTED,
		)
	}

	/**
	 * Formats a count of seconds as HH:mm:ss in UTC by setting the shared Date, e.g. 3725 becomes
	 * 01:02:05; returns an empty string if timeFormat is not set.
	 */
	internal fun convertTime(time: Int): String {
		Timber.tag("[Yoosee]").d("PlayRecordFragment convertTime $time")
		currentTime?.time = (time * 1000).toLong()
		return timeFormat?.format(currentTime ?: "") ?: ""
	}

	internal fun hideAll() {
		Timber.tag("[Yoosee]").d("PlayRecordFragment hideAll")
		binding.ivPause.isInvisible = true
	}

	private fun initPView() {
		Timber.tag("[Yoosee]").d("PlayRecordFragment initPView")

		// Readiness is set in surfaceChanged, not surfaceCreated, and cleared when the surface
		// goes away, so the play thread waits for a sized surface.
		binding.pView.getHolder().addCallback(object : SurfaceHolder.Callback {
			override fun surfaceCreated(holder: SurfaceHolder) {}

			override fun surfaceChanged(
				holder: SurfaceHolder,
				format: Int,
				width: Int,
				height: Int,
			) {
				Timber.tag("[Yoosee]").w("PlayRecordFragment surfaceChanged")
				surfaceReady = true
			}

			override fun surfaceDestroyed(holder: SurfaceHolder) {
				Timber.tag("[Yoosee]").w("PlayRecordFragment surfaceDestroyed")
				surfaceReady = false
			}
		})

		binding.pView.setLayoutType(1)
		binding.pView.setCallBack()
		binding.pView.setOnClickListener(this)
		// The device type passed depends only on whether the model string equals "RV-3430".
		binding.pView.setDeviceType(if (camEntity.model == "RV-3430") 5 else 7)
		binding.pView.halfScreen(channelId)
	}

	/**
	 * Asks the player to jump to the given position, in the slider's seconds, on the current
	 * channel; called when a drag ends.
	 */
	private fun sendPlaybackControl(value: Int) {
		Timber.tag("[Yoosee]").w("MediaPlayer.iRecFilePlayingControl $value")
		MediaPlayer.iRecFilePlayingControl(
			channelId,
			JUMP,
			value,
			"test".toByteArray(),
		)
	}

	/**
	 * Does nothing until P2P_ACCEPT has set channelReady. The native start runs on a daemon thread
	 * that polls every 100 ms until surfaceReady is set or the holder's surface is valid. It gives
	 * up if onStop clears channelReady or the view has been collected. The WeakReference keeps the
	 * waiting thread from holding the view alive, and exceptions from the native calls are only
	 * logged.
	 */
	private fun playFile(): Job {
		return lifecycleScope.launch {
			Timber.tag("[Yoosee]").d("PlayRecordFragment playFile")
			if (channelReady) {
				val surfaceRef = WeakReference(binding.pView)

				val playThread = Thread {
					// Wait until the surface can be drawn on before starting native playback
					while (!surfaceReady) {
						if (!channelReady) {
							return@Thread
						}
						val holder = surfaceRef.get()?.holder ?: return@Thread
						if (holder?.surface?.isValid == true) {
							break
						}
						Thread.sleep(100)
					}
					try {
						Timber.tag("[Yoosee]").w("PlayRecordFragment MediaPlayer.nativeInit(mPlayer)")
						MediaPlayer.nativeInit(mediaPlayer)
						mediaPlayer.setDisplay(channelId, surfaceRef.get()?.holder?.surface)
						Timber.tag("[Yoosee]").w("PlayRecordFragment mPlayer.start $channelId")
						mediaPlayer.start(
							channelId,
							15,
						)
					} catch (e: Exception) {
						Timber.tag("[Yoosee]").e(e)
					}
				}
				playThread.isDaemon = true
				playThread.start()
			}
		}
	}

	internal fun showAll() {
		Timber.tag("[Yoosee]").d("PlayRecordFragment showAll")
		binding.ivPause.isVisible = true
	}

	/**
	 * Without storage permission it only requests it with request code 123; the download is not
	 * started by this call.
	 */
	private fun startDownload() {
		Timber.tag("[Yoosee]").d("PlayRecordFragment startDownload")
		if (hasExternalDirectoryPermission()) {
			presenter?.download(staticFile, camEntity)
		} else {
			requireActivity().requestExternalDirectoryPermission(123)
		}
	}

	/**
	 * Reuses the presenter kept in PresentersStorage under viewId when it has the right type,
	 * otherwise creates a new one; viewId must be non-null here.
	 */
	override fun attachPresenter() {
		Timber.tag("[Yoosee]").d("PlayRecordFragment attachPresenter")
		val presenter = PresentersStorage.getPresenter(viewId!!)
		if (presenter is PlayRemoteRecordPresenter) {
			this.presenter = presenter
		} else {
			this.presenter = PlayRemoteRecordPresenter()
		}
	}

	override fun controlInPIP(show: Boolean) {
		Timber.tag("[Yoosee]").d("PlayRecordFragment controlInPIP $show")
		binding.controlPlayer.visibility = if (show) View.VISIBLE else View.GONE
	}

	/**
	 * Full screen fills the parent and clears the aspect ratio. Half screen uses height 0 with
	 * ratio "H,16:9", so ConstraintLayout derives the height from the width. The player view is
	 * told the new window mode and orientation only after the delay, once the layout request has
	 * been made.
	 */
	override fun fullScreen(f: Boolean) {
		Timber.tag("[Yoosee]").d("PlayRecordFragment fullScreen $f")
		if (f) {
			val layoutParams = binding.pView.layoutParams
			layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
			layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
			(layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = ""
			binding.ivFullScreen.isVisible = false
			binding.ivHalfScreen.isVisible = true
		} else {
			val layoutParams = binding.pView.layoutParams
			layoutParams?.height = 0
			layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
			(layoutParams as? ConstraintLayout.LayoutParams)?.dimensionRatio = "H,16:9"
			binding.ivFullScreen.isVisible = true
			binding.ivHalfScreen.isVisible = false
		}
		binding.pView.requestLayout()
		binding.pView.delayOnLifeCycle {
			if (f) {
				binding.pView.fullScreen(channelId)
			} else {
				binding.pView.halfScreen(channelId)
			}
			binding.pView.setOritation(
				channelId,
				ValsavoApplication.context.resources.configuration.orientation,
			)
		}
	}

	override fun getPresenter(): PlayRemoteRecordPresenter? {
		return this.presenter
	}

	/**
	 * False when no presenter is attached.
	 */
	fun isDownloadInProgress(): Boolean {
		return presenter?.isDownloadInProgress() ?: false
	}

	override fun hideDownloadProgress() {
		Timber.tag("[Yoosee]").d("PlayRecordFragment hideDownloadProgress")
		binding.ivDownload.isVisible = true
		binding.tvDownloadProgress.isVisible = false
	}

	override fun onClick(view: View) {
		Timber.tag("[Yoosee]").d("PlayRecordFragment onClick")
		when (view.id) {
			R.id.iv_download -> startDownload()
			R.id.iv_full_screen -> {
				screenListener?.fullClick()
				// While paused, it sends START and then PAUSE 300 ms later, so playback ends up
				// paused again after the switch.
				if (binding.ivPause.isSelected) {
					lifecycleScope.launch {
						Timber.tag("[Yoosee]").w("MediaPlayer.iRecFilePlayingControl")
						MediaPlayer.iRecFilePlayingControl(
							channelId,
							START,
							0,
							byteArrayOf(),
						)
						delay(300)
						Timber.tag("[Yoosee]").w("MediaPlayer.iRecFilePlayingControl")
						MediaPlayer.iRecFilePlayingControl(
							channelId,
							PAUSE,
							0,
							byteArrayOf(),
						)
					}
				}
			}

			R.id.iv_half_screen -> screenListener?.halfClick()
			R.id.iv_pause -> {
				// A selected button means paused, so a tap resumes; the selection itself changes
				// only when the next PLAYBACK_CHANGE_STATE broadcast arrives.
				if (binding.ivPause.isSelected) {
					Timber.tag("[Yoosee]").w("MediaPlayer.iRecFilePlayingControl")
					MediaPlayer.iRecFilePlayingControl(
						channelId,
						START,
						0,
						byteArrayOf(),
					)
					// Resuming from the end zone resets playState to 0, so the next state
					// broadcasts below 2 hide the button again.
					if (playState == 2) {
						playState = 0
					}
				} else {
					Timber.tag("[Yoosee]").w("MediaPlayer.iRecFilePlayingControl")
					MediaPlayer.iRecFilePlayingControl(
						channelId,
						PAUSE,
						0,
						byteArrayOf(),
					)
				}
			}

			// A tap on the video shows the button for one second unless playback is paused; in
			// landscape it also ORs flag 4 into the decor view's system UI visibility.
			R.id.pView -> {
				if (!binding.ivPause.isSelected) {
					showAll()
					binding.pView.delayOnLifeCycle(1000) {
						if (!binding.ivPause.isSelected) {
							hideAll()
						}
					}
				}
				if (ValsavoApplication.context.resources.configuration.orientation
					== Configuration.ORIENTATION_LANDSCAPE
				) {
					val decorView = requireActivity().window.decorView
					decorView.systemUiVisibility = decorView.systemUiVisibility or 4
				}
			}
		}
	}

	/**
	 * timeFormat uses UTC so a count of seconds formats as a duration with no local offset;
	 * isStoped is cleared for the new instance.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Timber.tag("[Yoosee]").d("PlayRecordFragment onCreate")
		fileNameFormat = SimpleDateFormat("yyyy-MM-dd HH_mm_ss", Locale.US)
		timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
		timeFormat?.timeZone = SimpleTimeZone(0, "UTC")
		currentTime = Date(0)
		isScrolling = false
		isStoped = false
	}

	override fun onDetach() {
		screenListener = null
		super.onDetach()
		Timber.tag("[Yoosee]").d("PlayRecordFragment onDetach")
	}

	/**
	 * If the host activity does not implement HalfScreenListener, the screen buttons are hidden. A
	 * connection is opened only when channelId is -1, that is on first resume or after onStop
	 * reset it.
	 */
	override fun onResume() {
		super.onResume()
		Timber.tag("[Yoosee]").d("PlayRecordFragment onResume")
		if (requireActivity() is HalfScreenListener) {
			screenListener = requireActivity() as HalfScreenListener
		} else {
			binding.screenControl.isVisible = false
		}
		if (channelId == -1) {
			playRejected = false
			channelId = P2PHandler.getInstance().playbackConnect(
				camEntity.naturalId,
				camEntity.naturalId,
				P2PHandler.getInstance().EntryPassword(camEntity.password),
				staticFile.name,
				0,
				0,
				896,
				896,
				0,
				0,
				0,
				0,
			)
		}
	}

	/**
	 * The receiver is registered here, before onResume connects, so the first accept broadcast is
	 * not missed.
	 */
	override fun onStart() {
		super.onStart()
		Timber.tag("[Yoosee]").d("PlayRecordFragment onStart")
		presenter?.bind(this)
		baseRegFilter()
	}

	/**
	 * Closing the channel is wrapped in runCatching, so failures are ignored. Clearing
	 * channelReady ends a waiting play thread, and channelId -1 makes the next onResume reconnect.
	 */
	override fun onStop() {
		super.onStop()
		Timber.tag("[Yoosee]").d("PlayRecordFragment onStop")
		Timber.tag("[Yoosee]").w("PlayRecordFragment P2PHandler.getInstance().finish $channelId")
		runCatching {
			YooseeManager.finish(channelId)
		}
		presenter?.unbind()
		runCatching {
			LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(baseReceiver)
			requireActivity().unregisterReceiver(baseReceiver)
		}
		channelReady = false
		playRejected = true
		channelId = -1
		isStoped = true
	}

	/**
	 * The pause button starts selected and hidden; on tablets the whole download container is
	 * hidden and gets no click listener.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		Timber.tag("[Yoosee]").d("PlayRecordFragment onViewCreated")
		binding.ivPause.isSelected = true
		binding.ivPause.setOnClickListener(this)
		binding.ivPause.load(R.drawable.selector_pause)
		binding.ivPause.isVisible = false
		playState = 0
		if (isTablet()) {
			binding.downloadContainer.isVisible = false
		} else {
			binding.ivDownload.setOnClickListener(this)
			binding.tvDownloadProgress.isVisible = false
		}
		binding.ivHalfScreen.setOnClickListener(this)
		binding.ivFullScreen.setOnClickListener(this)

		binding.seekBar.setLabelFormatter { value: Float ->
			convertTime(value.toInt())
		}
		// When a drag ends, tracking stops, the pause drawable is restored and a JUMP to the
		// chosen second is sent.
		binding.seekBar.addOnSliderTouchListener(
			object : Slider.OnSliderTouchListener {
				override fun onStartTrackingTouch(slider: Slider) {
					isScrolling = true
				}

				override fun onStopTrackingTouch(slider: Slider) {
					isScrolling = false
					binding.ivPause.load(R.drawable.selector_pause)
					sendPlaybackControl(slider.value.toInt())
				}
			},
		)

		initPView()

		// Measures the left label holding the zero-time text with unspecified specs and gives both
		// labels that width plus spacing_xxs, so they stay equal and do not shift as the digits
		// change.
		lifecycleScope.launch {
			binding.tvTimeLeft.text = getString(StringsR.string.zero_time)
			binding.tvTimeLeft.measure(0, 0)
			val widthLeft = binding.tvTimeLeft.measuredWidth
			binding.tvTimeLeft.layoutParams?.width =
				AndroidUtils.px(requireContext(), ThemeR.dimen.spacing_xxs) + widthLeft
			binding.tvTimeRight.layoutParams?.width = widthLeft +
				AndroidUtils.px(requireContext(), ThemeR.dimen.spacing_xxs)
		}
	}

	override fun pause() {
		Timber.tag("[Yoosee]").w("PlayRecordFragment pause")
		MediaPlayer.iRecFilePlayingControl(
			channelId,
			PAUSE,
			0,
			byteArrayOf(),
		)
	}

	override fun play() {
		Timber.tag("[Yoosee]").w("PlayRecordFragment play")
		MediaPlayer.iRecFilePlayingControl(
			channelId,
			START,
			0,
			byteArrayOf(),
		)
	}

	/**
	 * In right-to-left layouts the percent sign comes first, e.g. 40 shows as "%40" rather than
	 * "40%".
	 */
	override fun showDownloadProgress(progress: Int) {
		val progressText =
			if (ValsavoApplication.context.resources.configuration
				.layoutDirection == View.LAYOUT_DIRECTION_RTL
			) {
				"%$progress"
			} else {
				"$progress%"
			}
		Timber.tag("[Yoosee]").d("PlayRecordFragment showDownloadProgress progressText")
		binding.ivDownload.isVisible = false
		binding.tvDownloadProgress.isVisible = true
		binding.tvDownloadProgress.text = progressText
	}

	override fun showError(mes: String) {
		Timber.tag("[Yoosee]").d("PlayRecordFragment showError")
		Toast.makeText(
			getActivity(),
			mes.ifEmpty { getString(StringsR.string.common_error_key) },
			Toast.LENGTH_SHORT,
		).show()
	}

	/**
	 * A null file is ignored; the file is kept in staticFile for later reconnects and its name is
	 * sent as a NAMEPLAY command on the current channel.
	 */
	fun play(file: VideoFile?) {
		Timber.tag("[Yoosee]").w("PlayRecordFragment play(file) $file")
		file ?: return
		this.staticFile = file
		return play(file.name)
	}

	/**
	 * playState returns to 0 so the pause button stays hidden until progress is reported.
	 */
	private fun play(filename: String) {
		Timber.tag("[Yoosee]").d("PlayRecordFragment play $filename")
		playState = 0
		Timber.tag("[Yoosee]").w("MediaPlayer.iRecFilePlayingControl")
		MediaPlayer.iRecFilePlayingControl(
			channelId,
			NAMEPLAY,
			0,
			filename.toByteArray(),
		)
	}

	companion object {
		// Playback control commands for MediaPlayer.iRecFilePlayingControl
		private const val JUMP = 4
		private const val NAMEPLAY = 7
		private const val PAUSE = 2
		private const val START = 3

		/**
		 * Shared by all instances: onCreate sets it to false and onStop sets it back to true.
		 */
		var isStoped = true
	}

	/**
	 * Implemented by the host activity; the full and half screen buttons forward their clicks to
	 * it.
	 */
	interface HalfScreenListener {
		fun fullClick()

		fun halfClick()
	}
}
