/*
 * Shows a bottom sheet of general settings for a Yoosee camera: time, time zone, the network
 * connection screen and playback volume. Each onResume registers a local broadcast receiver and
 * then asks YooseeManager for the camera's settings; onPause unregisters the receiver. The replies
 * arrive as broadcasts that fill the volume seekbar and timeZoneIndex, or close the sheet on an
 * error. User changes go out through P2PHandler, MediaPlayer or YooseeManager. The time zone
 * dialog returns its choice through onAction, because the fragment is its SimpleCallback.
 */
package com.valsavo.client.modules.cameras.yoosee.activity

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PHandler
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.database.entities.Device
import com.valsavo.client.databinding.BaseBottomSheetContentBinding
import com.valsavo.client.databinding.TimeSettingsDialogBinding
import com.valsavo.client.modules.cameras.utils.TimeZoneSettingsDialog
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.settings.app.TimeZoneRepository
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SeekbarItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addSeekbarItem
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * The default argument lets the framework recreate the fragment with no arguments. In that case
 * camEntity is a placeholder whose natural id is empty, which onCreate checks for.
 */
class GeneralYooseeSettingsFragment(private val camEntity: YooseeCamEntity = YooseeCamEntity(Device("", houseId = 0))) : BaseBottomSheetFragment(null), SimpleCallback<Int> {

    /**
     * Lazy, so requireView is reached only on first use, in addSettingsItems from onViewCreated,
     * after the view exists. When the base class was given a layout, the binding targets the first
     * child of R.id.container; otherwise it targets the root view.
     */
    private val binding by lazy {
        if (layout != null)
            BaseBottomSheetContentBinding.bind(requireView().findViewById<ViewGroup>(R.id.container)
                .getChildAt(0))
        else
            BaseBottomSheetContentBinding.bind(requireView())
    }

    private var timeZoneDialog: TimeZoneSettingsDialog? = null
    /**
     * Holds a position in TimeZoneSettingsDialog.yooseeTimezoneIndexes, not the camera's raw
     * value. It keeps the starting value until a RET_GET_TIME_ZONE reply replaces it.
     */
    private var timeZoneIndex: Int = 12 //yooseeTimezone
    /**
     * Assigned in addSettingsItems during onViewCreated. The receiver that writes to it is
     * registered only in onResume, which comes later.
     */
    private lateinit var volumeItem: SeekbarItem

    /**
     * Only the entering transition is customised; returning null on exit leaves the default
     * behaviour.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) AnimationUtils.loadAnimation(activity, R.anim.fade_in_center) else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the framework through the no-argument constructor, the sheet has only the
        // default camera, with no natural id, and closes.
        if (savedInstanceState != null && camEntity.naturalId.isEmpty()) dismiss()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    /**
     * The receiver is registered before the settings request, so replies that come back quickly
     * are not missed.
     */
    override fun onResume() {
        super.onResume()
        registerReceiver()
        YooseeManager.getOtherSettings(camEntity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addSettingsItems()
    }

    /**
     * Appends a SettingLayout after the container's existing children. The layout holds one block
     * with three clickable rows and a volume seekbar, and dividers are then placed between the
     * rows.
     */
    private fun addSettingsItems() {
        binding.container.run {
            val remainingView = SettingLayout(context)
            addView(remainingView, childCount, SettingLayout.params)

            // Dimension resources are converted to pixels once and reused for the block's margins
            // and the header's indents.
            val marginTop = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
            val mdSpace = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val indentLeft = mdSpace
            val marginLeft = mdSpace
            val marginRight = mdSpace
            val marginBottom = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
            val headerIndentLeft = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val headerIndentRight = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

            val headerCell = if ("".isNotBlank()) {
                BlockHeaderItem(remainingView.context, 0, headerIndentLeft, headerIndentRight, 0, false, false, true)
                    .also {
                        it.mainText = ""
                        remainingView.addView(it, BlockHeaderItem.params)
                    }
            } else null

            val block = SettingBlockCell(remainingView.context, headerCell, false, true)
            remainingView.addView(block,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(marginRight,
                        if ("".isNotEmpty()) marginBottom else marginTop,
                        marginLeft,
                        marginBottom)
                    marginStart = indentLeft
                    marginEnd = marginRight
                })

            block.addComplexItem(block.resources.getString(StringsR.string.time),
                block.resources.getString(StringsR.string.time_settings_note))
                .setOnClickListener { openTimeSettings(this@GeneralYooseeSettingsFragment, it) }
            block.addComplexItem(block.resources.getString(StringsR.string.settings_timezone_title),
                block.resources.getString(StringsR.string.smartcamera_setting_timezone_note))
                .setOnClickListener { openTimeZoneDialog(this@GeneralYooseeSettingsFragment, it) }
            block.addComplexItem(block.resources.getString(StringsR.string.camera_settings_button),
                block.resources.getString(StringsR.string.smartcamera_setting_new_connection_note_cam))
                .setOnClickListener { openNetControl(this@GeneralYooseeSettingsFragment, it) }
            // The progress starts at 9 until RET_GET_VIDEO_VOLUME brings the camera's value. Only
            // onStopTrackingTouch sends a command, so one drag produces a single volume change,
            // not one per step.
            volumeItem = block.addSeekbarItem(block.context.getString(StringsR.string.volume), progress = 9,
                progressChangeListener = object : SeekBar.OnSeekBarChangeListener {
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        switchVideoVolume(seekBar.progress)
                    }

                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                })

            // each inserted divider shifts the positions of the following items
            val itemCount = block.children.count()
            // Worked example with four items I0 to I3: at index 0 a divider goes to position 1
            // (offset becomes 2). At index 1 it goes to position 3, and at index 2 to position 5,
            // giving I0 D I1 D I2 D I3. The later indices fail the itemCount - 1 check, so no
            // divider follows the last item.
            var offset = 1
            block.children.forEachIndexed { index, _ ->
                if (index < itemCount - 1) {
                    block.addView(DividerCell(remainingView.context), index + offset)
                    offset++
                }
            }
        }
    }

    /**
     * The camera is handed to the dialog by setting its property directly, not through fragment
     * arguments.
     */
    private fun openTimeSettings(fragment: GeneralYooseeSettingsFragment, view: View) {
        val timeSettings = TimeSettings().apply { camEntity = fragment.camEntity }
        timeSettings.show(fragment.requireActivity().supportFragmentManager, "time")
    }

    /**
     * The dialog opens on the current timeZoneIndex. The dialog is given this fragment as its
     * listener, so its choice comes back in onAction.
     */
    private fun openTimeZoneDialog(fragment: GeneralYooseeSettingsFragment, view: View) {
        timeZoneDialog = TimeZoneSettingsDialog().also { dialog ->
            dialog.tzValue = fragment.timeZoneIndex
            dialog.mListener = fragment
        }
        timeZoneDialog!!.show(fragment.requireActivity().supportFragmentManager, "time zone")
    }

    /**
     * NetControlActivity identifies the camera only by the "naturalId" extra.
     */
    private fun openNetControl(fragment: GeneralYooseeSettingsFragment, view: View) {
        fragment.startActivity(Intent(fragment.requireActivity(), NetControlActivity::class.java)
            .putExtra("naturalId", fragment.camEntity.naturalId))
    }

    /**
     * Dispatches on the action string. Each branch handles one of the four actions added in
     * registerReceiver.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.valsavo.client.ACK_RET_GET_NPC_SETTINGS") {
                Timber.tag("[Yoosee]").w("Constants.P2P.ACK_RET_GET_NPC_SETTINGS")
                val result = intent.getIntExtra("result", -1)
                // Any result other than 9997, including the -1 used when the extra is missing,
                // shows an error toast and closes the sheet.
                if (result != 9997) {
                    Timber.tag("[Yoosee]").w("Constants.P2P.ACK_RET_GET_NPC_SETTINGS error")
                    Toast.makeText(requireContext(), StringsR.string.common_error_key, Toast.LENGTH_SHORT)
                        .show()
                    this@GeneralYooseeSettingsFragment.dismiss()
                }
            } else if (intent.action == "com.valsavo.client.RET_GET_VIDEO_VOLUME") {
                Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_VIDEO_VOLUME")
                val value = intent.getIntExtra("value", 0)
                // A reply without a "value" extra sets the seekbar to 0.
                volumeItem.setProgress(value)
            } else if (intent.action == "com.valsavo.client.RET_SET_VIDEO_VOLUME") {
                Timber.tag("[Yoosee]").w("Constants.P2P.RET_SET_VIDEO_VOLUME")
                val result = intent.getIntExtra("result", -1)
                // Only result 0 is acted on. On success the settings are requested again, so the
                // seekbar then shows the camera's stored volume; other results are dropped without
                // feedback.
                if (result == 0) {
                    Toast.makeText(requireContext(),
                        StringsR.string.modify_success,
                        Toast.LENGTH_SHORT).show()
                    YooseeManager.getOtherSettings(camEntity)
                }
            } else if (intent.action == "com.valsavo.client.RET_GET_TIME_ZONE") {
                Timber.tag("[Yoosee]").w("Constants.P2P.RET_GET_TIME_ZONE")
                val value = intent.getIntExtra("state", -1)
                // indexOf gives -1 when the camera's value is not in the list, and that -1 is what
                // the time zone dialog then receives.
                timeZoneIndex = TimeZoneSettingsDialog.yooseeTimezoneIndexes.indexOf(value)
            }
        }
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS")
        filter.addAction("com.valsavo.client.RET_GET_TIME_ZONE")
        filter.addAction("com.valsavo.client.RET_SET_VIDEO_VOLUME")
        filter.addAction("com.valsavo.client.RET_GET_VIDEO_VOLUME")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, filter)
    }

    /**
     * Date and time dialog. OK packs the picked values into one Int and sends it to the camera
     * through MediaPlayer.iSetNPCDateTime.
     */
    class TimeSettings : AppCompatDialogFragment() {
        var camEntity: YooseeCamEntity? = null
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val binding: TimeSettingsDialogBinding = TimeSettingsDialogBinding.bind(
                View.inflate(requireActivity(), R.layout.time_settings_dialog, null))
            val builder = MaterialAlertDialogBuilder(requireActivity())
            builder.setView(binding.root)
                .setTitle(StringsR.string.time_settings)
                .setPositiveButton(getString(StringsR.string.action_ok)) { _, _ ->
                    val c = binding.datePicker.year
                    // DatePicker months are zero-based, which is why the packing below adds 1.
                    val m = binding.datePicker.month
                    val d = binding.datePicker.dayOfMonth
                    val h: Int = binding.timePicker.currentHour.toInt()
                    val min: Int = binding.timePicker.currentMinute.toInt()
                    // packed date/time: year since 2000, month, day, hour, minute
                    val data = (min) or
                            (h shl 6) or
                            (d shl 12) or
                            (m + 1 shl 18) or
                            (c - 2000 shl 24)
                    // In Kotlin, infix shl binds looser than +, so m + 1 shl 18 shifts (m + 1).
                    // Minute, hour, day and month each take 6 bits, and the year offset starts at
                    // bit 24. Example: 2024-03-15 14:30 gives 30 + 896 + 61440 + 786432 +
                    // 402653184 = 403501982.
                    Timber.tag("[Yoosee]")
                        .w("MediaPlayer.iSetNPCDateTime ${GeneralYooseeSettingsFragment.i++ % 1000} $data ${camEntity?.naturalId}")

                    // The shared companion counter, taken modulo 1000, is passed as the command
                    // id. naturalId and the EntryPassword result are converted with toInt, which
                    // throws NumberFormatException if they are not numeric.
                    MediaPlayer.iSetNPCDateTime(camEntity!!.naturalId.toInt(),
                        P2PHandler.getInstance().EntryPassword(camEntity!!.password).toInt(),
                        GeneralYooseeSettingsFragment.i++ % 1000,
                        data,
                        0)
                }
                .setNegativeButton(StringsR.string.action_cancel, null)


            // Only the hour is preset, to the current local hour; the minute and date keep the
            // pickers' own initial values.
            binding.timePicker.setIs24HourView(true)
            binding.timePicker.currentHour = Calendar.getInstance(Locale.getDefault())[Calendar.HOUR_OF_DAY]
            return builder.create()
        }
    }

    /**
     * A null choice is stored as -1 and still sent to the camera.
     */
    override fun onAction(value: Int?) {
        timeZoneIndex = value ?: -1
        YooseeManager.setTimeZone(camEntity, timeZoneIndex)
    }

    /**
     * The P2P call runs on dispatcherIO inside lifecycleScope, which keeps it off the main thread.
     */
    private fun switchVideoVolume(value: Int) {
        lifecycleScope.launch {
            withContext(dispatcherIO) {
                delay(0L)
                Timber.tag("[Yoosee]")
                    .w("P2PHandler.getInstance().setVideoVolume $value ${camEntity.naturalId}")
                P2PHandler.getInstance().setVideoVolume(camEntity.naturalId,
                    P2PHandler.getInstance().EntryPassword(camEntity.password), value, 0)
            }
        }
    }

    companion object {
        const val TAG = "GeneralYooseeSettingsFragment"
        /**
         * A single counter shared by all instances and the TimeSettings dialog. It is reduced
         * modulo 1000 where it is used.
         */
        var i = 0

        fun newInstance(camEntity: YooseeCamEntity) = GeneralYooseeSettingsFragment(camEntity)

        /**
         * Finds the device's current GMT offset among the offsets in the time_zones string array,
         * then returns the yoosee index at the same position, or -1 when nothing matches. This
         * depends on the array and yooseeTimezoneIndexes being in the same order.
         */
        fun getCurrentTimezoneIndexForChinaCamera(): Int {
            val c = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US)
            // SimpleDateFormat formats in its own default (device) time zone, not in the GMT
            // calendar's zone, so this yields the device zone's offset in GMT form.
            val dateFormatter = SimpleDateFormat("ZZZZ", Locale.US)
            // With Locale.US, the "ZZZZ" pattern produces text such as "GMT+02:00", which
            // transformGmtOffsetToSeconds turns into seconds.
            val currentTz = dateFormatter.format(c.time)
            val camTz = TimeZoneRepository.transformGmtOffsetToSeconds(currentTz)

            // Only the first space-separated token of each array entry is converted; the rest of
            // the entry is ignored.
            val allTz = ValsavoApplication.context.resources.getStringArray(StringsR.array.time_zones)
                .map { TimeZoneRepository.transformGmtOffsetToSeconds(it.split(" ", limit = 2).first()) }

            // If several entries share the same offset, the first one wins.
            for (i in allTz.indices) {
                if (allTz[i] == camTz)
                    return TimeZoneSettingsDialog.yooseeTimezoneIndexes[i]
            }
            return -1
        }
    }
}
