/*
 * Shows a camera's recorded clips for playback as a calendar of days, a list of one day's clips
 * and a time ruler, and switches among them as the view model's flows emit. onViewCreated wires
 * adapters and listeners in initUi, then launches five collectors on the view lifecycle scope, and
 * each collector writes through binding. User actions go back to the view model: day click, clip
 * click, the end of a ruler drag and the action button. A day or clip selection also switches the
 * host activity into playback mode. onDestroyView cancels the view model's scope and then drops
 * the binding.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentMiariPlaybackCalendarBinding
import com.valsavo.client.modules.cameras.fenrofen.ui.monitor.FenrofenMonitorActivity
import com.valsavo.client.modules.cameras.fenrofen.ui.monitor.playback.FenrofenPlaybackViewModel.ViewState
import com.valsavo.client.ui.ruler.bean.OnBarMoveListener
import kotlinx.coroutines.flow.collect
import org.koin.core.component.inject
import timber.log.Timber

class FenrofenPlaybackFragment : Fragment() {
    private val viewModel: FenrofenPlaybackViewModel by Di.inject()

    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is only non-null
     * between them.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentMiariPlaybackCalendarBinding? = null
    /**
     * Lazy on the fragment rather than the view, so one adapter instance is reattached by initUi
     * each time the view is recreated.
     */
    private val videoFileAdapter by lazy {
        // Selecting a clip starts playing that file and switches the host activity into playback
        // mode. The hard cast throws if the host is not FenrofenMonitorActivity.
        VideoFileAdapter {
            viewModel.onVideoClick(it.file)
            (requireActivity() as FenrofenMonitorActivity).setPlaybackMode(true)
        }
    }

    /**
     * Each state shows one group of views and hides the rest. VideoList and Playback show the same
     * group, the clip list plus the ruler, and get the calendar button; every other state gets the
     * close button. launchWhenStarted pauses collection while the view is below STARTED.
     */
    private fun subscribeUiState() = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        viewModel.observeViewState().collect { state ->
            when (state) {
                is ViewState.Calendar -> {
                    showCloseButton()
                    binding.calendarView.visibility = View.VISIBLE

                    binding.progress.visibility = View.GONE
                    binding.videoList.visibility = View.GONE
                    binding.noVideo.visibility = View.GONE
                    binding.noSdCard.visibility = View.GONE
                    binding.timeRulerContainer.visibility = View.GONE
                }

                is ViewState.Progress -> {
                    showCloseButton()
                    binding.progress.visibility = View.VISIBLE

                    binding.calendarView.visibility = View.GONE
                    binding.videoList.visibility = View.GONE
                    binding.noVideo.visibility = View.GONE
                    binding.noSdCard.visibility = View.GONE
                    binding.timeRulerContainer.visibility = View.GONE
                }

                is ViewState.VideoList -> {
                    showCalendarButton()
                    binding.videoList.visibility = View.VISIBLE
                    binding.timeRulerContainer.visibility = View.VISIBLE

                    binding.noVideo.visibility = View.GONE
                    binding.calendarView.visibility = View.GONE
                    binding.noSdCard.visibility = View.GONE
                    binding.progress.visibility = View.GONE
                }

                is ViewState.Playback -> {
                    showCalendarButton()
                    binding.videoList.visibility = View.VISIBLE
                    binding.timeRulerContainer.visibility = View.VISIBLE

                    binding.noVideo.visibility = View.GONE
                    binding.calendarView.visibility = View.GONE
                    binding.noSdCard.visibility = View.GONE
                    binding.progress.visibility = View.GONE
                }

                is ViewState.NoVideo -> {
                    showCloseButton()
                    binding.noVideo.visibility = View.VISIBLE

                    binding.progress.visibility = View.GONE
                    binding.videoList.visibility = View.GONE
                    binding.calendarView.visibility = View.GONE
                    binding.noSdCard.visibility = View.GONE
                    binding.timeRulerContainer.visibility = View.GONE
                }

                is ViewState.NoSdCard -> {
                    showCloseButton()
                    binding.noSdCard.visibility = View.VISIBLE

                    binding.noVideo.visibility = View.GONE
                    binding.calendarView.visibility = View.GONE
                    binding.videoList.visibility = View.GONE
                    binding.progress.visibility = View.GONE
                    binding.timeRulerContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The single action button is reconfigured on every state change, so its icon and click
     * handler always match the latest state.
     */
    private fun showCalendarButton() = binding.actionButton.run {
        setImageResource(R.drawable.ic_calendar)
        setOnClickListener(::onCalendarButtonClick)
    }

    private fun onCalendarButtonClick(view: View) {
        viewModel.showCalendar()
    }

    private fun showCloseButton() = binding.actionButton.run {
        setImageResource(R.drawable.ic_close)
        setOnClickListener(::onCloseButtonClick)
    }

    /**
     * Uses a safe cast, unlike the hard casts elsewhere, so the click does nothing if the host is
     * another activity.
     */
    private fun onCloseButtonClick(view: View) {
        (requireActivity() as? FenrofenMonitorActivity)?.closePlayback()
    }

    /**
     * Each emission redraws the full month range with its playback and alarm day markers, then
     * scrolls to the last month of the range.
     */
    private fun subscribeCalendar() = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        viewModel.observeCalendarData().collect { calendar ->
            with(binding) {
                calendarView.setup(
                    calendar.startMonth,
                    calendar.endMonth,
                    calendar.playbackDays,
                    calendar.alarmDays
                )
                calendarView.scrollToMonth(calendar.endMonth)
            }
        }
    }

    /**
     * The whole list is replaced on every emission. The scroll is skipped when selectedPosition is
     * RecyclerView.NO_POSITION, and it is posted so it runs after the list has handled the new
     * items.
     */
    private fun subscribeDayVideos() = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        viewModel.observeDayVideos().collect { videos ->
            with(videoFileAdapter) {
                replaceItems(videos.videos)
                with(binding) {
                    if (videos.selectedPosition != RecyclerView.NO_POSITION) {
                        videoList.post {
                            videoList.smoothScrollToPosition(videos.selectedPosition)
                        }
                    }
                }
            }
        }
    }

    /**
     * The same timeSlots list goes to both the video and alarm setters. Zoom and colours are
     * reapplied on every emission: alarm slots red, video slots blue.
     */
    private fun subscribeSeekbarData() = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        viewModel.observeSeekbarData().collect { data ->
            Timber.d("show ${data.timeSlots.size} videos")
            data.timeSlots.forEach { slot ->
                Timber.d("TimeSlot type = ${slot.type}")
            }
            with(binding) {
                timeRuler.setVideoTimeSlot(data.timeSlots)
                timeRuler.setAlarmTimeSlot(data.timeSlots)

                timeRuler.setZoom(-300)
                timeRuler.setAlarmBg(ResourcesCompat.getColor(resources, R.color.red, null))
                timeRuler.setVideoBg(ResourcesCompat.getColor(resources, R.color.blue, null))
            }
        }
    }

    /**
     * Stops any ongoing ruler scroll before moving the ruler to the reported time, which is
     * widened to Long for the ruler.
     */
    private fun subscribeSeekbarThumb() = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        viewModel.observeSeekTime().collect { time ->
            Timber.d("trLine.currentTimeMillis = $time")
            with(binding) {
                timeRuler.stopScroll()
                timeRuler.setCurrentPlayTimeMillis(time.toLong())
            }
        }
    }

    private fun initUi() = with(binding) {
        // The adapter is attached here, before any collector can call replaceItems on it.
        videoList.setLayoutManager(LinearLayoutManager(requireContext()))
        videoList.setAdapter(videoFileAdapter)
        // The day load is started with an error callback that shows a toast. Playback mode is set
        // right away, without waiting for the load to finish. The hard cast throws if the host is
        // not FenrofenMonitorActivity.
        calendarView.setOnDayClickListener { day ->
            viewModel.onDayClick(day.date) {
                showToast(R.string.error_when_loading_video)
            }
            (requireActivity() as FenrofenMonitorActivity).setPlaybackMode(true)
        }
        // Only onBarMoveFinish acts, so a seek is requested once, when the user releases the
        // ruler, and not during the drag.
        timeRuler.setOnBarMoveListener(object : OnBarMoveListener {
            override fun onBarMove(time: Long) {
            }

            override fun onBarMoveStart() {
            }

            override fun onMoveExceedStartTime() {
            }

            override fun onMoveExceedEndTime() {
            }

            override fun onBarDrag(dragging: Boolean, time: Long) {
            }

            override fun onBarScaleFinish() {
            }

            override fun onBarMoveFinish(time: Long) {
                viewModel.onThumbMoved(time)
            }
        })
    }

    /**
     * Short toast using the fragment's context; requireContext throws if the fragment is detached.
     */
    fun showToast(@StringRes message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMiariPlaybackCalendarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model's scope is cancelled on every view teardown, before the binding is
        // cleared.
        viewModel.cancelScope()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners and the adapter are set up before the collectors start, so early emissions
        // find a fully wired view.
        initUi()
        subscribeUiState()
        subscribeCalendar()
        subscribeDayVideos()
        subscribeSeekbarData()
        subscribeSeekbarThumb()
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the injected view model.
         */
        @JvmStatic
        fun newInstance() = FenrofenPlaybackFragment()
    }
}
