/*
 * Shows a camera's recorded video for one day: a horizontal list of records, a strip of 24 hour
 * buttons, a time ruler and a calendar picker for choosing the day. The fragment reads its camera
 * and callback holders from its arguments, builds the view model from them, and in onViewCreated
 * subscribes to the view model's flows so the lists, seek bar and screen state follow its data.
 * User input goes the other way: hour taps go through selectHour to setHourToPlay, ruler drags are
 * throttled into onThumbMoved, and a date picked in the calendar goes to dayClick or
 * noVideoForDay. Between onResume and onPause a local broadcast receiver listens for orientation
 * changes, and the ruler's swipe vibration is stopped on landscape, on hide and on pause.
 */
package com.valsavo.client.modules.cameras.new_control.records

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast

import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.databinding.FragmentPlaybackBinding
import com.valsavo.client.modules.cameras.fenrofen.data.settings.FenrofenReceivePlaybackInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.record.FenrofenSDCardInteractor
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment
import com.valsavo.client.modules.cameras.new_control.records.adapter.HourDiffUtil
import com.valsavo.client.modules.cameras.new_control.records.adapter.VideoDiffUtil
import com.valsavo.client.modules.cameras.new_control.records.adapter.hoursAdapterDelegate
import com.valsavo.client.modules.cameras.new_control.records.adapter.recordAdapterDelegate
import com.valsavo.client.modules.cameras.new_control.records.calendar.CalendarPickerControl
import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder
import com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder
import com.valsavo.client.modules.cameras.new_control.records.model.Hour
import com.valsavo.client.ui.view.WrapCenterLinearLayoutManager
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.clickWithDebounce

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

@Suppress("TooManyFunctions")
class PlaybackFragment : Fragment(R.layout.fragment_playback) {
    /**
     * Binds to the view already inflated from the layout passed to the Fragment constructor, so it
     * is only valid while that view exists.
     */
    internal val binding by viewBinding<FragmentPlaybackBinding>(CreateMethod.BIND)
    /**
     * Stays null below API 29 and until onViewCreated runs; performHaptic then either skips the
     * vibration or uses view feedback.
     */
    private var vibrator: Vibrator? = null

    // Stops the swipe vibration of the time line once the screen turns to landscape
    private val orientationReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                intent.action?.let { action ->
                    when (action) {
                        "com.valsavo.client.action.ACTION_ORIENTATION_CHANGED" -> {
                            // Any exception from reading the binding or stopping the vibration is
                            // swallowed, so a broadcast that arrives when there is no view does
                            // nothing.
                            runCatching {
                                // A missing "data" extra counts as portrait, so only an explicit
                                // landscape value stops the vibration.
                                if (intent.getIntExtra("data", Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) {
                                    binding.playbackControl.trLine.stopVibrateSwipe()
                                }
                            }
                        }
                    }
                }
            }
        }

    internal val hourAdapter by lazy {
        AsyncListDifferDelegationAdapter(
            HourDiffUtil(),
            hoursAdapterDelegate(HourSelectedListener(this@PlaybackFragment)),
        )
    }

    internal val videoFileAdapter by lazy {
        AsyncListDifferDelegationAdapter(
            VideoDiffUtil(),
            recordAdapterDelegate(PlaybackFragmentVideoFileClick(this@PlaybackFragment)),
        )
    }

    /**
     * Holds the picker currently shown; openCalendar dismisses it before putting a new one in its
     * place, so at most one picker is shown from here.
     */
    internal var calendarPicker: CalendarPickerControl? = null

    /**
     * These read the bundle that newInstance builds, using the companion keys, and throw if a key
     * is missing.
     */
    private val cameraType: CameraUIConverter.CameraType by argNotNull(CameraType)
    private val naturalId: String by argNotNull("naturalId")
    private val autostart: Boolean by argNotNull(Autostart)
    private val onPlaybackHolder: PlaybackInterfaceHolder by argNotNull(PlaybackInterfaceHolder)
    private val onStartHolder: StartInterfaceHolder by argNotNull(StartInterfaceHolder)

    /**
     * Koin parameters are positional. Fenrofen cameras pass seven values in this order, while every
     * other type passes four, leading with two nulls.
     */
    internal val viewModel: PlaybackViewModel by viewModel {
        when {
            cameraType is CameraUIConverter.CameraType.Fenrofen -> {
                // This lambda runs only when the view model is first created, so each view model
                // gets its own SD card interactor.
                val sdCardInteractor = FenrofenSDCardInteractor()
                val receivePlaybackInteractor: FenrofenReceivePlaybackInteractor by Di.inject()
                parametersOf(
                    naturalId,
                    cameraType,
                    sdCardInteractor,
                    receivePlaybackInteractor,
                    autostart,
                    onPlaybackHolder,
                    onStartHolder,
                )
            }
            else -> {
                // The two leading nulls fill the naturalId and cameraType slots, so the holders
                // keep the same positions they would have after those slots.
                parametersOf(
                    null,
                    null,
                    onPlaybackHolder,
                    onStartHolder,
                )
            }
        }
    }

    /**
     * Created on first use, which must happen while the fragment is attached because it calls
     * requireContext.
     */
    internal val recordLayoutManager by lazy {
        WrapContentLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false).apply {
            this.stackFromEnd = false
        }
    }

    /**
     * Formats in the device time zone, while utcHourFormat formats in UTC; initHours uses this one
     * and updateTimeTitle uses the UTC one.
     */
    private val hourFormat = SimpleDateFormat("HH", Locale.US)

    /**
     * Set back to true in every onResume and cleared by the first updateHoursList or
     * updateTimeTitle call that scrolls, so the hour strip is positioned once per resume.
     */
    private var needsInitialScroll = true

    /**
     * Month names follow the device locale, but the time zone is UTC, like the other two formats
     * below.
     */
    internal val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    private val utcHourFormat = SimpleDateFormat("HH", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    internal val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Holds 24 entries, "00" to "23", none checked, so an hour's number is also its index in the
     * list.
     */
    val hours: List<Hour> by lazy {
        val calendar = Calendar.getInstance(Locale.getDefault())
        (0 until 24).map { hour ->
            calendar.set(Calendar.HOUR_OF_DAY, hour)
            Hour(hourFormat.format(calendar.time), false, false)
        }
    }
    var playbackSpeed = 1
    var controlsVisible = true
    var calendarShowing = false

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // initHours sets the adapter and the full hour list before any subscription can push new
        // data into it.
        initUi()
        initHours()
        subscribeUiState()
        subscribeDayVideos()
        subscribeNewVideosUpdate()
        subscribeHours()
        subscribeSeekbarData()
        subscribeSeekbarThumb()
        setupCalendarButtons()

        // API 31 and above get the default vibrator from VibratorManager, API 29 and 30 get the
        // Vibrator service directly, and older versions get null.
        vibrator = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                requireContext().getSystemService(Vibrator::class.java)
            }
            else -> null
        }
    }

    private fun initHours() {
        with(binding.playbackControl.hoursList) {
            adapter = hourAdapter
        }
        // Gets the current local hour as a number, for example 14:37 gives "14" and so 14, and
        // uses it as the position to scroll to.
        updateHoursList(hours, Calendar.getInstance(Locale.getDefault()).time.let { hourFormat.format(it) }.toInt())
    }

    /**
     * Checks only the item whose number equals the tapped hour, comparing as Ints so "07" and "7"
     * match. Each item's flag is changed in place and then copied, so the adapter receives new
     * item instances.
     */
    fun selectHour(hour: Hour) {
        val new =
            hourAdapter.items.map {
                it.isChecked = it.hour.toInt() == hour.hour.toInt()
                it.copy()
            }
        val hourInt = hour.hour.toInt()
        updateHoursList(new, hourInt)
        viewModel.setHourToPlay(hour.hour.toInt())
    }

    /**
     * On API 33 and above this returns true without reading the setting; below that, a missing
     * HAPTIC_FEEDBACK_ENABLED value counts as 0, meaning disabled.
     */
    private fun isHapticEnabled(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
            Settings.System.getInt(
                requireContext().contentResolver,
                Settings.System.HAPTIC_FEEDBACK_ENABLED,
                0,
            ) != 0

    /**
     * On API 29 and above with haptics on, a heavy click is played through the vibrator, which
     * does nothing if the vibrator is null. Otherwise, on API 23 and above, including API 29 and
     * above with haptics off, the view's key feedback is used. Below API 23 nothing happens.
     */
    internal fun performHaptic(v: View) {
        when {
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && isHapticEnabled() -> {
                vibrator?.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK))
            }
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M -> {
                v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            }
        }
    }

    private fun initUi() {
        binding.recordsList.apply {
            layoutManager = recordLayoutManager
            adapter = videoFileAdapter
            addItemDecoration(SpaceItemDecoration())
            // With no item animator, list updates are drawn at once without change animations.
            itemAnimator = null
        }
        // The ruler listener feeds this flow, and awaitClose clears the listener when collection
        // is cancelled, which happens when the view's lifecycle scope ends. sample(200) passes on
        // only the latest time in each 200 ms window, so a drag reaches onThumbMoved at most five
        // times a second.
        val timeChanged =
            callbackFlow {
                binding.playbackControl.trLine.onTimeChangedListener =
                    TimeRuleChangedListener(this@PlaybackFragment, this@callbackFlow)

                awaitClose {
                    ClearTimeChangedListenerAction(this@PlaybackFragment)()
                }
            }.sample(200).onEach { time -> viewModel.onThumbMoved(time) }

        // Collects for as long as the view exists, not only while started, unlike the
        // subscriptions below.
        timeChanged.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Like the other subscribe functions below, this collects only while the view lifecycle is at
     * least STARTED.
     */
    private fun subscribeDayVideos(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            launchDayVideos(this@PlaybackFragment, Lifecycle.State.STARTED, viewModel.dayVideos)
        }

    private fun subscribeHours(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            launchHours(this@PlaybackFragment, Lifecycle.State.STARTED, viewModel.availableHours)
        }

    private fun subscribeNewVideosUpdate() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects from CREATED, so jump requests are still taken while the view is stopped.
            // receiveAsFlow reads from the channel, so each request is handled by one collector
            // only once.
            repeatOnLifecycle(Lifecycle.State.CREATED) { collectNewVideosUpdate(this, viewModel.jumpToNewVideo.receiveAsFlow()) }
        }
    }

    private fun subscribeSeekbarData(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            subscribeSeekbarData(Lifecycle.State.STARTED, viewModel.seekBarData)
        }

    private fun subscribeSeekbarThumb(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            subscribeSeekbarThumb(Lifecycle.State.STARTED, viewModel.seekbarThumb)
        }

    private fun subscribeUiState(): Job =
        viewLifecycleOwner.lifecycleScope.launch {
            launchAndCollectUiState(Lifecycle.State.STARTED, viewModel.viewState, this@PlaybackFragment)
        }

    /**
     * Both calendar buttons act the same way; the long haptic plays only when month data is
     * already loaded, which is the case in which openCalendar actually opens the picker.
     */
    private fun setupCalendarButtons() {
        binding.playbackControl.icCalendar.clickWithDebounce {
            if (viewModel.calendarCurrentMonthData.value != null) {
                with(ControlFragment) { it.settingPerformHapticLongFeedback() }
            }
            openCalendar()
        }
        binding.btnCalendar.clickWithDebounce {
            if (viewModel.calendarCurrentMonthData.value != null) {
                with(ControlFragment) { it.settingPerformHapticLongFeedback() }
            }
            openCalendar()
        }
    }

    /**
     * With no month data loaded yet, this only asks for the SD card status and shows nothing.
     * Otherwise it stops the swipe vibration, marks the controls visible and replaces any open
     * picker with a new one.
     */
    private fun openCalendar() {
        val value = viewModel.calendarCurrentMonthData.value
        if (value == null) {
            viewModel.getSdStatus()
        } else {
            binding.playbackControl.trLine.stopVibrateSwipe()
            controlsVisible = true
            calendarPicker?.dismiss()
            calendarPicker =
                CalendarPickerControl.getInstance(
                    calendarCurMonthData = value,
                    getCalendarMonthData = { month -> viewModel.playbackInteractor.getCalendarMonthData(month)!! },
                    onDateSelect = { date, success ->
                        binding.recordsList.isVisible = false
                        binding.playbackControl.root.isVisible = false
                        binding.progress.isVisible = false
                        binding.tvNoRecords.isVisible = false
                        binding.placeholderNoSd.isVisible = false
                        binding.btnCalendar.isVisible = false
                        if (success) {
                            // The picker reported a successful selection, so the day's videos are
                            // requested, and errors are passed to a handler bound to this
                            // fragment.
                            viewModel.dayClick(
                                date,
                                CalendarErrorHandler(this),
                            )
                        } else {
                            // The date is stored first so the no-video state applies to the day
                            // that was picked.
                            viewModel.currentDate = date
                            viewModel.noVideoForDay()
                        }
                    },
                )
            calendarPicker?.show(parentFragmentManager, "Calendar")
            // Called after show so the view model records that the calendar is open.
            viewModel.showCalendar()
        }
    }

    /**
     * notifyDataSetChanged rebinds every row after setItems. On the first call after a resume, a
     * one-shot layout listener removes itself and then centers the hour once the list has been
     * laid out. The plain scrollToPosition runs on every call. The hour is used directly as a
     * position, which relies on the list running from 00 to 23.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateHoursList(
        list: List<Hour>,
        hour: Int,
    ) {
        hourAdapter.setItems(list)
        hourAdapter.notifyDataSetChanged()
        if (needsInitialScroll) {
            binding.playbackControl.hoursList.also { hoursList ->
                hoursList.viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            binding.playbackControl.hoursList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            WrapCenterLinearLayoutManager.scrollToCenterElement(
                                binding.playbackControl.hoursList,
                                hour,
                            )
                        }
                    },
                )
            }
            needsInitialScroll = false
        }
        binding.playbackControl.hoursList.scrollToPosition(hour)
    }

    /**
     * The title and hour are both computed in UTC. For example, 50_400_000 ms gives hour "14", and
     * the title reads 01 January 1970 in an English locale. The strip is only re-marked when the
     * checked hour's text differs from this hour.
     */
    internal fun updateTimeTitle(millisec: Long) {
        val calendar = Calendar.getInstance(Locale.getDefault()).apply { timeInMillis = millisec }
        val hour = utcHourFormat.format(calendar.time)
        binding.playbackControl.title.text = dateFormat.format(calendar.time)
        // Compares text: both formats write two-digit Locale.US hours, so "14" matches only "14".
        if (hourAdapter.items.firstOrNull { it.isChecked }?.hour != hour) {
            val new =
                hourAdapter.items.map {
                    it.isChecked = it.hour == hour
                    it.copy()
                }
            updateHoursList(new, hour.toInt())
        } else if (needsInitialScroll) {
            // Launched in the fragment's lifecycle scope, not the view's.
            lifecycleScope.launch {
                binding.playbackControl.hoursList.smoothScrollToPosition(hour.toInt())
            }
            needsInitialScroll = false
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            binding.playbackControl.trLine.stopVibrateSwipe()
        }
    }

    /**
     * Unregistering here pairs with the registration in onResume, so orientation broadcasts are
     * handled only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()

        binding.playbackControl.trLine.stopVibrateSwipe()

        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(orientationReceiver)
    }

    /**
     * Each resume asks for SD card status again and lets the hour strip be positioned once more.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getSdStatus()
        needsInitialScroll = true
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            orientationReceiver,
            IntentFilter().apply { addAction("com.valsavo.client.action.ACTION_ORIENTATION_CHANGED") },
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Notifies the view model after the view is gone; the ruler listener is cleared separately
        // when the timeChanged flow is cancelled.
        viewModel.onViewDestroy()
    }

    fun openDayListIfNeed() {
        viewModel.openDayListIfNeed()
    }

    fun showToast(
        @StringRes stringRes: Int,
    ) {
        Toast.makeText(requireContext(), stringRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * These keys are shared between newInstance and the argNotNull properties, so a key renamed on
     * one side only makes the fragment throw when it reads that argument.
     */
    companion object {
        const val CameraType = "cameraType"
        private const val Autostart = "autostart"
        const val PlaybackInterfaceHolder = "playbackInterfaceHolder"
        const val StartInterfaceHolder = "startInterfaceHolder"

        /**
         * autostart defaults to true. bundleOf throws IllegalArgumentException for values it
         * cannot store, so the camera type and both holders must be types a Bundle accepts, such
         * as Parcelable or Serializable.
         */
        @JvmStatic
        fun newInstance(
            cameraType: CameraUIConverter.CameraType,
            naturalId: String,
            autostart: Boolean = true,
            onPlaybackHolder: PlaybackInterfaceHolder,
            onStartHolder: StartInterfaceHolder,
        ): PlaybackFragment =
            PlaybackFragment().apply {
                arguments =
                    bundleOf(
                        CameraType to cameraType,
                        "naturalId" to naturalId,
                        Autostart to autostart,
                        PlaybackInterfaceHolder to onPlaybackHolder,
                        StartInterfaceHolder to onStartHolder,
                    )
            }

        private const val RECORD_CHILD_COUNT = 4
        private const val ITEMS_SCROLL_THRESHOLD = 30
    }

    /**
     * The margin is read once, from the application context, when the decoration is created. Every
     * item except the one at adapter position 0 gets it on the left, and every item gets it at the
     * bottom, so with three records spacing appears only between them and under each one.
     */
    private class SpaceItemDecoration(
        @Px private val margin: Int =
            AndroidUtils.px(ValsavoApplication.getContext(), com.valsavo.client.theme.R.dimen.spacing_md),
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.left = margin
            }
            outRect.bottom = margin
        }
    }
}
