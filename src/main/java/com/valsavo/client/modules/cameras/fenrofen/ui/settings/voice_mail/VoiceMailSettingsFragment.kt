/*
 * Shows a settings screen for voice messages: a list of saved recordings, a hold-to-record mic
 * panel and, in choose mode, a send button. onCreateView builds the sections and their bindings in
 * code. onViewCreated then builds the list adapter, hides recording for users without full access,
 * and only then wires the click listeners and starts the flow collectors. Those collectors push
 * view-model state into the views and react to one-shot channel events by showing toasts, opening
 * the naming dialog or popping the screen. Long-pressing an item offers deletion, and naming a
 * finished recording hands it to sendRecord.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Toast
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.entities_utils.hasFullAccess
import com.valsavo.client.databinding.DialogWithTextEditLayoutBinding
import com.valsavo.client.databinding.ItemVoiceMailBinding
import com.valsavo.client.databinding.ViewBlueButtonBinding
import com.valsavo.client.databinding.ViewVoiceListRecordingBinding
import com.valsavo.client.databinding.ViewVoiceRecordingBinding
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.model.VoiceMailInfoChecked
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class VoiceMailSettingsFragment : Fragment() {

    /**
     * Read from the arguments under CHOOSE_MODE. It decides whether the send button is built, so
     * every use of blueButtonBinding is guarded by it.
     */
    internal val chooseMode by argNotNull<Boolean>(CHOOSE_MODE)
    private val naturalId by argNotNull<String>("naturalId")

    internal val viewModel by viewModel<VoiceMailSettingsViewModel>()
    private val houseManager: HouseManager by Di.inject()

    /**
     * Set in onCreateView. blueButtonBinding is only initialised when chooseMode is true.
     */
    internal lateinit var voiceListRecordingBinding: ViewVoiceListRecordingBinding
    internal lateinit var voiceRecordingBinding: ViewVoiceRecordingBinding
    internal lateinit var blueButtonBinding: ViewBlueButtonBinding

    /**
     * Wrapper around the recording panel, kept so that the whole section can be hidden for users
     * without full access.
     */
    private lateinit var voiceRecordingGroup: ViewGroup

    internal var recordingStopped = false
    internal var job: Job? = null
    /**
     * Nullable so that onDestroyView can drop it; the list collector writes through ?. and does
     * nothing once it is null.
     */
    internal var listAdapter: AsyncListDifferDelegationAdapter<VoiceMailInfoChecked>? = null

    // Tint applied to the mic icon while it is held down
    private val tintColor = 0x77EEDDFF

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTransitionName()

        // The adapter and listeners are set up inside this coroutine, so subscribeStates starts
        // only after listAdapter exists and the first list emission has somewhere to go.
        lifecycleScope.launch {
            listAdapter = AsyncListDifferDelegationAdapter(
                diffUtilCallback,
                createVoiceMailDelegate(!houseManager.requireActiveHouse().hasFullAccess()),
            )
            voiceListRecordingBinding.voiceList.adapter = listAdapter
            // Without an item animator, progress and check changes redraw in place instead of
            // cross-fading.
            voiceListRecordingBinding.voiceList.itemAnimator = null

            if (!houseManager.requireActiveHouse().hasFullAccess()) {
                voiceRecordingGroup.isVisible = false
            }

            initClickListeners()
            subscribeStates()
        }
    }

    /**
     * Builds the screen in code in this order: header, list section, recording section, then the
     * send button in choose mode only. Each addView(…, childCount, …) appends at the end.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = SettingLayout(requireContext()).apply {
        layoutParams = SettingLayout.paramsWithoutTopPadding
        val title = getString(StringsR.string.voice_message)
        addHeader(this, title)

        val voiceListLayout = SettingLayout(context)
        addView(voiceListLayout, childCount, SettingLayout.paramsWithoutStartEndPadding)
        voiceListRecordingBinding = ViewVoiceListRecordingBinding.bind(
            voiceListLayout.addCustomLayout(R.layout.view_voice_list_recording).getChildAt(0)
        )

        val voiceRecordingLayout = SettingLayout(context)
        addView(voiceRecordingLayout, childCount, SettingLayout.paramsWithoutStartEndPadding)
        voiceRecordingGroup = voiceRecordingLayout.addCustomLayout(R.layout.view_voice_recording)
        voiceRecordingBinding = ViewVoiceRecordingBinding.bind(voiceRecordingGroup.getChildAt(0))

        if (chooseMode) {
            blueButtonBinding = ViewBlueButtonBinding.bind(
                this.addCustomLayout(R.layout.view_blue_button).getChildAt(0)
            )
        }
    }

    override fun onDestroyView() {
        listAdapter = null
        viewModel.released()

        super.onDestroyView()
    }

    /**
     * Entering uses the centre fade. Returning null on exit leaves the transition to the default
     * handling.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.fade_in_center)
        } else {
            null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initClickListeners() {
        if (chooseMode) {
            // Starts disabled; the list collector enables it once any item is checked.
            blueButtonBinding.btnSend.isEnabled = false
            blueButtonBinding.btnSend.setOnClickListener {
                // With no selected id, the elvis branch pops this screen instead of sending.
                viewModel.selectedVoiceId?.let { viewModel.sendVoiceMail(viewModel.selectedVoiceId!!) }
                    ?: lifecycleScope.launch {
                        parentFragmentManager.popBackStack()
                    }
            }
        }
    }

    // Press starts recording, release stops it, cancel stops it only if still recording
    internal fun handleMicButtonAction(event: MotionEvent, v: View): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                with(ControlFragment) { v.settingPerformHapticFeedback() }
                voiceRecordingBinding.recordBut.isPressed = false
                recordingStopped = false
                voiceRecordingBinding.decription.setTextColor(ThemeColorsRepository.descriptionTextColor())
                voiceRecordingBinding.decription.setText(StringsR.string.description_voice_record_minimum_length)
                val imageView = v as ImageView
                imageView.drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    tintColor,
                    BlendModeCompat.SRC_ATOP
                )
                imageView.invalidate()
                // The start callback is empty; progress reaches the UI only through msecRec.
                viewModel.startRecord {}
            }

            MotionEvent.ACTION_UP -> {
                with(ControlFragment) { v.settingPerformHapticFeedback() }
                voiceRecordingBinding.recordBut.isPressed = true
                recordingStopped = false
                voiceRecordingBinding.decription.setText(StringsR.string.description_voice_record)
                // Calling performClick keeps accessibility services informed of the click, which
                // the suppressed lint check otherwise asks for.
                v.performClick()
                viewModel.stopRecord()
                val imageView = v as ImageView
                imageView.drawable.clearColorFilter()
                imageView.invalidate()
            }

            MotionEvent.ACTION_CANCEL -> {
                voiceRecordingBinding.recordBut.isPressed = false
                // The recording state is read in a coroutine, so the stop can happen after the UI
                // below has already been reset.
                lifecycleScope.launch {
                    if (viewModel.recording.first()) {
                        viewModel.stopRecord()
                    }
                }
                recordingStopped = false
                voiceRecordingBinding.decription.setText(StringsR.string.description_voice_record)
                val imageView = v as ImageView
                imageView.drawable.clearColorFilter()
                imageView.invalidate()
            }

            else -> return false
        }
        return true
    }

    private fun applyTransitionName() {
        // Requires the parent manager to hold at least one fragment whose view exists. Otherwise
        // indexing or requireView throws.
        val cameraFragment = parentFragmentManager.fragments[0]
        val settingsView = cameraFragment.requireView()
        settingsView.transitionName = "settingsCamera"
    }

    private fun addHeader(parent: ViewGroup, headerTitle: String) {
        val isBottomSheet = isBottomSheet()
        // Only the parent type that matches the safe cast acts, and runCatching swallows any
        // exception thrown by its onBackPressed.
        val backNavListener = View.OnClickListener {
            runCatching {
                (parentFragment as? CameraBaseSettingsFragment)?.onBackPressed()
            }
            runCatching {
                (parentFragment as? VoiceMailBaseFragment)?.onBackPressed()
            }
        }

        val header = SettingsToolbarHeader(parent.context).apply {
            setTitle(headerTitle)
            setBackButton(backNavListener)
        }
        parent.addView(header)

        // Outside a bottom sheet the toolbar wraps its content and the title is start-aligned
        // instead of centred.
        if (!isBottomSheet) {
            header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            header.binding.toolbar.isTitleCentered = false
        }
    }

    private fun createVoiceMailDelegate(isGuest: Boolean): AdapterDelegate<List<VoiceMailInfoChecked>> =
        adapterDelegateViewBinding<VoiceMailInfoChecked, VoiceMailInfoChecked, ItemVoiceMailBinding>(
            { layoutInflater, parent -> ItemVoiceMailBinding.inflate(layoutInflater, parent, false) }
        ) {
            binding.root.setOnLongClickListener {
                if (!isGuest) {
                    // Assumes voiceId is non-null for listed items; a null would throw here.
                    // Guests get no dialog, but the long press is still consumed.
                    showDeleteVoiceMailDialog(item.voiceId!!)
                }
                true
            }
            // Only the name is rebound. Change payloads are not read by this block.
            bind {
                binding.nameVoice.text = item.voiceName
            }
        }

    internal fun showDeleteVoiceMailDialog(voiceId: String) {
        // The theme renders the positive button in red, marking removal as destructive.
        val dialog = MaterialAlertDialogBuilder(
            requireContext(),
            ThemeR.style.AppTheme_MaterialDialogTheme_PositiveButtonRed,
        )

        dialog.setTitle(getString(StringsR.string.voice_mail_delete_title))
        dialog.setMessage(getString(StringsR.string.voice_mail_delete_title_mes))

        // Deletion runs only on confirm. The cancel button has no listener and just closes the
        // dialog.
        dialog.setPositiveButton(getString(StringsR.string.common_action_remove)) { di, _ ->
            viewModel.deleteVoiceMail(voiceId)
            di.dismiss()
        }

        dialog.setNegativeButton(getString(StringsR.string.common_action_cancel), null)
        dialog.create().show()
    }

    /**
     * Asks the user to name a finished recording. Only a non-blank name reaches sendRecord.
     */
    internal fun showAddVoiceMailDialog(context: Context) {
        val alertDialog = MaterialAlertDialogBuilder(context)
        val message = getString(StringsR.string.adding_voice_mail)
        alertDialog.setTitle(message)

        val dialogBinding = DialogWithTextEditLayoutBinding.bind(
            View.inflate(
                context,
                R.layout.dialog_with_text_edit_layout,
                null
            )
        )
        val dialogEditText = dialogBinding.dialogEditText.apply { requestFocus() }
        dialogBinding.dialogText.apply {
            textSize = 14.0f
            text = getString(StringsR.string.choose_name_voice_mail)
        }

        val hint = getString(StringsR.string.manage_device_name)

        alertDialog.setView(dialogBinding.root)
        dialogEditText.hint = hint
        alertDialog.setPositiveButton(getString(StringsR.string.common_add_action)) { di, _ ->
            val text = runCatching { dialogEditText.text.toString().trim { it <= ' ' } }.getOrDefault("")
            // A blank name closes the dialog and shows a toast; nothing is sent, so the user has
            // to record again to retry.
            if (text.isEmpty()) {
                di.dismiss()
                Toast.makeText(
                    activity,
                    getString(StringsR.string.name_no_empty),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                di.dismiss()
                viewModel.sendRecord(text)
            }
        }
        alertDialog.setNegativeButton(getString(StringsR.string.common_action_cancel), null)
        alertDialog.create().show()
    }

    /**
     * Marker payload, compared by identity, that tells the adapter only progress or play state
     * changed.
     */
    object ChangeProgressPayload

    private fun subscribeStates() {
        // The local copy resolves the lazy delegate once for all the collectors below.
        val viewModel = viewModel

        val msecRec = viewModel.msecRec
        lifecycleScope.launch {
            // The timer updates while the screen is at least STARTED. The other collectors run
            // only while it is RESUMED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                msecRec.collect { msec ->
                    voiceRecordingBinding.decription.text = ((msec ?: 0) / 1000).toString()
                }
            }
        }

        // receiveAsFlow can be collected again each time the screen resumes. Each channel element
        // goes to only one collector, so each event is shown once.
        val events = viewModel.channelEvent.receiveAsFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                events.collect { event ->
                    Toast.makeText(activity, event.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }

        val needSetName = viewModel.channelNeedSetName.receiveAsFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                needSetName.collect {
                    showAddVoiceMailDialog(requireContext())
                }
            }
        }

        val voiceMailInfoList = viewModel.voiceMailInfoList
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                voiceMailInfoList.collect { voiceMails ->
                    listAdapter?.items = voiceMails
                    if (chooseMode) {
                        // Enabled only when at least one item is checked. For example, [unchecked,
                        // checked] enables it, while an empty list disables it.
                        blueButtonBinding.btnSend.isEnabled = voiceMails.any { it.isChecked }
                    }
                }
            }
        }

        val exit = viewModel.exit.receiveAsFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                exit.collect {
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    companion object {
        /**
         * Tag for identifying this fragment, for example in fragment transactions.
         */
        const val TAG = "VoiceMailSettingsFragment"

        private const val CAMERA_TYPE_KEY = "cameraType"
        private const val CHOOSE_MODE = "chooseMode"

        /**
         * Items are matched by class and voiceId. Contents are compared field by field to decide
         * whether a matched item must rebind.
         */
        val diffUtilCallback: DiffUtil.ItemCallback<VoiceMailInfoChecked> =
            object : DiffUtil.ItemCallback<VoiceMailInfoChecked>() {
                override fun areItemsTheSame(
                    oldItem: VoiceMailInfoChecked,
                    newItem: VoiceMailInfoChecked,
                ): Boolean =
                    oldItem.javaClass == newItem.javaClass && oldItem.voiceId == newItem.voiceId

                override fun areContentsTheSame(
                    oldItem: VoiceMailInfoChecked,
                    newItem: VoiceMailInfoChecked,
                ): Boolean =
                    oldItem.voiceId == newItem.voiceId &&
                        oldItem.isPlaying == newItem.isPlaying &&
                        oldItem.isChecked == newItem.isChecked &&
                        oldItem.progress == newItem.progress &&
                        oldItem.voiceFile == newItem.voiceFile &&
                        oldItem.voiceName == newItem.voiceName &&
                        oldItem.voiceUrl?.equals(newItem.voiceUrl) == true

                // Returns a one-element list holding ChangeProgressPayload when progress or
                // isPlaying differ. It returns null otherwise, which asks for a full rebind.
                override fun getChangePayload(
                    oldItem: VoiceMailInfoChecked,
                    newItem: VoiceMailInfoChecked,
                ): Any? {
                    val payloads = ArrayList<Any>()
                    if (newItem.progress != oldItem.progress || newItem.isPlaying != oldItem.isPlaying) {
                        payloads.add(ChangeProgressPayload)
                    }
                    return if (payloads.isEmpty()) null else payloads
                }
            }

        /**
         * The argument keys must match the argNotNull lookups: "naturalId" as a literal and
         * CHOOSE_MODE for the flag.
         */
        fun newInstance(
            naturalId: String,
            chooseMode: Boolean,
            cameraType: CameraUIConverter.CameraType,
        ): VoiceMailSettingsFragment =
            VoiceMailSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString("naturalId", naturalId)
                    putBoolean(CHOOSE_MODE, chooseMode)
                    putParcelable(CAMERA_TYPE_KEY, cameraType)
                }
            }
    }
}
