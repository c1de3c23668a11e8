/*
 * Plays one local video file in a VideoView with a pause/replay button, a slider seek bar, elapsed
 * and total time labels, and share and delete actions. The path comes from the FILE argument set
 * by playerFor, and play() can replace it later. Once the player is prepared, a main-looper
 * handler reruns updateTimeTask every 250 ms to move the slider and labels. The slider touch
 * callbacks set userSeeking so the updater does not fight a drag, and playbackEnded makes the
 * updater skip its work after completion. The host activity receives delete and half-screen events
 * only if it implements PlayLocalRecordFragmentListener.
 */
package com.valsavo.client.modules.cameras.yoosee.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.IFullfscreenFragment
import com.valsavo.client.databinding.FragmentLocalVideoBinding
import com.valsavo.client.utils.AndroidUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import kotlinx.coroutines.launch
import timber.log.Timber
import com.valsavo.client.strings.R as stringsR
import com.valsavo.client.theme.R as themeR

class PlayLocalRecordFragment : Fragment(R.layout.fragment_local_video), IFullfscreenFragment {

    /**
     * Binds to the view already inflated from fragment_local_video rather than inflating a new
     * one.
     */
    private val binding: FragmentLocalVideoBinding by viewBinding(CreateMethod.BIND)

    /**
     * Created in onCreate; the later !! uses assume onCreate has already run.
     */
    private var handler: Handler? = null
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, the updater leaves the
     * slider value alone but still refreshes the time labels.
     */
    private var userSeeking: Boolean = false
    /**
     * Set on completion so updateTimeTask keeps rescheduling itself but stops overwriting the end
     * position shown by the completion listener.
     */
    private var playbackEnded: Boolean = false

    /**
     * Single Date reused and mutated in place by convertTime.
     */
    private var date: Date? = null

    /**
     * The time zone is set to UTC in onCreate, so a millisecond count formats as a duration:
     * 3_725_000 ms gives "01:02:05". Because HH is the hour of the day, 24 hours or more wraps
     * back to 00.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    private var filePath: String? = null

    private var listener: PlayLocalRecordFragmentListener? = null

    interface PlayLocalRecordFragmentListener {

        fun deleteLocalFile()
        fun halfClick()
    }

    companion object {

        const val FILE = "FILE"

        /**
         * A null file leaves FILE absent, so onCreate reads null and the view shows the no-file
         * message.
         */
        fun playerFor(file: String?): PlayLocalRecordFragment {
            Timber.tag("[Yoosee]")
                .d("PlayLocalRecordFragment playerFor $file")
            val fragment = PlayLocalRecordFragment()
            val arguments = Bundle()
            file?.apply {
                arguments.putString(FILE, this)
            }
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun controlInPIP(isPlay: Boolean) {
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment controlInPIP")
        with(binding.controlPlayer) {
            visibility = if (isPlay) View.VISIBLE else View.GONE
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment onAttach")
        if (activity is PlayLocalRecordFragmentListener) listener = activity
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment onConfigurationChanged")
        // The half-screen button appears only in landscape and only when a listener exists to
        // receive halfClick.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (listener != null)
                binding.ivHalfScreen.visibility = View.VISIBLE
        } else
            binding.ivHalfScreen.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment onCreate")
        timeFormat.timeZone = SimpleTimeZone(0, "UTC")

        date = Date(0)
        // requireArguments throws if the fragment was constructed without an arguments bundle, as
        // opposed to through playerFor.
        filePath = requireArguments().getString(FILE)
        handler = Handler(Looper.getMainLooper())
    }


    override fun onDetach() {
        super.onDetach()
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment onDetach")
        listener = null
    }

    override fun onStop() {
        super.onStop()
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment onStop")
        // Clears both the progress updater and any pending hide of the pause button. Updates
        // restart only when the prepared listener calls startProgressUpdates again.
        handler!!.removeCallbacksAndMessages(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment onViewCreated")
        with(binding) {

            videoView.setOnPreparedListener { mp ->
                Timber.tag("[Yoosee]")
                    .d("PlayLocalRecordFragment binding.videoView.setOnPreparedListener")
                // Playback starts automatically once prepared. Clearing isSelected marks the state
                // as playing, which is the convention shared with the click listener and
                // hidePause.
                ivPause.load(R.drawable.selector_pause)
                ivPause.visibility = View.VISIBLE
                ivPause.isSelected = false
                hidePause()
                videoView.start()
                if (seekBar.valueTo != mp.duration.toFloat())
                    // coerceAtLeast(1) keeps valueTo positive, so a reported duration of 0 or -1
                    // becomes 1.
                    seekBar.valueTo = mp.duration.coerceAtLeast(1).toFloat()
                seekBar.value = 0f
                startProgressUpdates()
            }

            // Any touch reveals the pause button. While playing, it is hidden again after the
            // hidePause delay. Returning true consumes the event.
            videoView.setOnTouchListener { view, motionEvent ->
                ivPause.visibility = View.VISIBLE
                if (!ivPause.isSelected)
                    hidePause()
                return@setOnTouchListener true
            }
            // Starts in the paused state with the button hidden until the player is prepared.
            ivPause.isSelected = true
            ivPause.setOnClickListener(clickListener)
            ivPause.load(R.drawable.selector_pause)
            ivPause.visibility = View.GONE
            ivShare.setOnClickListener(clickListener)
            ivDelete.setOnClickListener(clickListener)
            ivHalfScreen.setOnClickListener(clickListener)
            ivHalfScreen.visibility = View.GONE
            // Selected plus the replay icon means the next tap goes through the paused branch of
            // clickListener and calls start() again.
            videoView.setOnCompletionListener {
                playbackEnded = true
                ivPause.load(R.drawable.ic_replay)
                ivPause.isSelected = true
                ivPause.visibility = View.VISIBLE
                seekBar.value = videoView.duration.coerceAtLeast(0).toFloat()
                tvTimeLeft.text = videoView.duration.convertTime()
            }
            // The thumb label shows the slider value, which is in milliseconds, as HH:mm:ss.
            seekBar.setLabelFormatter { value ->
                return@setLabelFormatter value.toInt().convertTime()
            }

            seekBar.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: Slider) {
                    userSeeking = true
                }

                override fun onStopTrackingTouch(slider: Slider) {
                    userSeeking = false
                    ivPause.load(R.drawable.selector_pause)
                    // The slider range equals the duration in milliseconds, so the thumb value can
                    // be passed straight to seekTo.
                    videoView.seekTo(slider.value.toInt())
                }
            })

            // Same branch logic as play(), applied to the path read from the arguments.
            if (filePath != null) {
                playbackEnded = false
                videoView.setVideoPath(filePath)
                tvNoFile.isVisible = false
                ivDelete.isVisible = true
            } else {
                tvNoFile.isVisible = true
                ivDelete.isVisible = false
            }

            // Size both time labels to fit the widest time text
            lifecycleScope.launch {
                tvTimeLeft.text = getString(stringsR.string.zero_time)
                tvTimeLeft.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
                val zeroTimeWidth = tvTimeLeft.measuredWidth
                tvTimeLeft.layoutParams?.apply {
                    // The right label, which shows the total duration, gets the same width plus
                    // the spacing_xxs padding.
                    width = zeroTimeWidth + AndroidUtils.px(requireContext(), themeR.dimen.spacing_xxs)
                }
                tvTimeRight.layoutParams?.apply {
                    width = zeroTimeWidth + AndroidUtils.px(requireContext(), themeR.dimen.spacing_xxs)
                }
            }
        }
    }

    /**
     * For the pause button, selected means paused or ended, so a tap starts playback and schedules
     * a hide. Otherwise the tap pauses. The icon is reset from replay back to the pause selector
     * and the selected flag is flipped.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { view ->

        when (view.id) {
            R.id.iv_pause -> {
                binding.apply {
                    if (ivPause.isSelected) {
                        playbackEnded = false
                        videoView.start()
                        hidePause()
                    } else {
                        videoView.pause()
                    }
                    ivPause.load(R.drawable.selector_pause)
                    ivPause.isSelected = !ivPause.isSelected
                }
            }
            R.id.iv_delete -> showDeleteConfirm()
            R.id.iv_share -> shareMovie()
            R.id.iv_half_screen -> listener?.halfClick()
        }
    }

    /**
     * After 1234 ms the button is hidden, but only if it is still unselected, meaning playback is
     * still running.
     */
    private fun hidePause() {
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment hidePause")
        handler!!.postDelayed({
            Timber.tag("[Yoosee]").d("PlayLocalRecordFragment mHandler!!.postDelayed")
            if (!binding.ivPause.isSelected)
                binding.ivPause.visibility = View.GONE
        }, 1234)
    }

    /**
     * Swaps the shown file. It needs the view to exist because it writes through binding. A
     * non-null path is prepared again, and the prepared listener restarts playback and updates. A
     * null path stops playback and the updater.
     */
    fun play(file: String?) {
        filePath = file
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment play $file")

        if (filePath != null) {
            playbackEnded = false
            binding.videoView.setVideoPath(filePath)
            binding.tvNoFile.isVisible = false
            binding.ivDelete.isVisible = true
        } else {
            binding.videoView.stopPlayback()
            handler!!.removeCallbacks(updateTimeTask)
            binding.tvNoFile.isVisible = true
            binding.ivDelete.isVisible = false
        }
    }

    /**
     * Reposts itself before doing any work, so the 250 ms loop continues until onStop or
     * play(null) removes it, even after playback has ended.
     */
    private val updateTimeTask: Runnable = object : Runnable {
        override fun run() {
            Timber.tag("[Yoosee]")
                .d("PlayLocalRecordFragment updateTimeTask")
            handler!!.postDelayed(this, 250)
            if (playbackEnded) return
            val duration = binding.videoView.duration
            val currentDuration = binding.videoView.currentPosition
            with(binding) {
                if (!userSeeking) {
                    // Durations can change after preparation, so the range is rechecked on each
                    // tick with the same floor of 1.
                    if (seekBar.valueTo != duration.toFloat())
                        seekBar.valueTo = duration.coerceAtLeast(1).toFloat()
                    seekBar.value = currentDuration.coerceAtLeast(0).toFloat()
                }
                tvTimeLeft.text = currentDuration.convertTime()
                tvTimeRight.text = duration.convertTime()
            }
        }
    }

    /**
     * Shares one Date and one SimpleDateFormat, neither of which is thread-safe, so every caller
     * must run on the same thread.
     */
    private fun Int.convertTime(): String {
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment convertTime $this")
        date!!.setTime(this.toLong())
        return timeFormat.format(date)
    }

    private fun startProgressUpdates() {
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment updateProgressBar")
        // The first update runs after 100 ms; each later one follows 250 ms after the previous.
        handler!!.postDelayed(updateTimeTask, 100)
    }

    private fun shareMovie() {
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment shareMovie $filePath")
        // Does nothing when no file is loaded. The file is exposed as a content URI under the
        // packageName.provider authority, and the read-permission flag lets the chosen app open
        // it.
        filePath?.apply {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "video/mp4"
            val contentUri = FileProvider.getUriForFile(
                requireActivity(),
                "${ValsavoApplication.context.packageName}.provider",
                File(this)
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(shareIntent, getString(stringsR.string.common_share)))
        }
    }

    private fun showDeleteConfirm() {
        MaterialAlertDialogBuilder(
            requireActivity(),
            R.style.AppTheme_MaterialDialogTheme
        )
            .setMessage(stringsR.string.remove)
            .setPositiveButton(stringsR.string.common_ok) { _, _ -> deleteFile() }
            .setNegativeButton(stringsR.string.common_cancel, null)
            .create()
            .show()
    }

    private fun deleteFile() {
        Timber.tag("[Yoosee]")
            .d("PlayLocalRecordFragment deleteFile $filePath")
        if (filePath != null) {
            // Playback is stopped before the file is removed.
            binding.videoView.stopPlayback()
            if (!File(filePath!!).delete()) {
                Timber.tag("[Yoosee]").w("PlayLocalRecordFragment deleteFile failed $filePath")
                // On failure the path, the visible state and the listener are all left untouched.
                return
            }
            filePath = null
            binding.tvNoFile.isVisible = true
            binding.ivDelete.isVisible = false
            // Only runs after a successful delete, once the view already shows the no-file state.
            listener?.deleteLocalFile()
        }
    }

    /**
     * Intentionally empty: full-screen changes need no handling here.
     */
    override fun fullScreen(isFullScreen: Boolean) {}
}
