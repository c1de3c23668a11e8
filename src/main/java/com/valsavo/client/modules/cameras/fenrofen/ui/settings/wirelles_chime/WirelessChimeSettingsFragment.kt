/*
 * Builds a wireless chime settings screen for one camera in code. The screen stacks cards for an
 * enable switch, four melody choices, a volume slider and a delete row, followed by an add button.
 * User actions flow one way into the view model: enabling, choosing a melody, setting volume and
 * deleting. Four flows from the view model come back through the subscribe functions, which set
 * the switch, checks, slider progress, enabled state and visibility. The lateinit view fields are
 * assigned in onCreateView and read by those collectors, so the subscriptions must start only
 * after the view exists, as onViewCreated does. The add button asks for confirmation and then
 * swaps a PulsingChime fragment into the parent's container on the back stack.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.utils.argNotNull
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.view.children
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.databinding.SettingsButtonBinding
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SeekbarItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SwitchItem
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.addSeekbarItem
import com.valsavo.client.ui.addSwitchItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.clickWithDebounce
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * Lives in the parent fragment manager, where replaceFragment and setSettingsTransitionName look
 * for their container and sibling fragments.
 */
class WirelessChimeSettingsFragment : Fragment() {

    /**
     * Read lazily from the "naturalId" argument, the same key newInstance writes, so the fragment
     * must be built through newInstance or given that argument another way.
     */
    private val naturalId: String by argNotNull("naturalId")

    /**
     * The Koin delegate resolves on first access and passes naturalId as the constructor
     * parameter, so the view model is tied to one camera for this fragment's life.
     */
    internal val viewModel: FenrofenWirelessChimeSettingsViewModel by viewModel {
        parametersOf(naturalId)
    }

    /**
     * This field and the other lateinit fields below are set only in onCreateView. Reading any of
     * them earlier throws UninitializedPropertyAccessException, which is why every collector
     * starts in onViewCreated.
     */
    internal lateinit var wirelessSwitch: SwitchItem
    internal lateinit var melodyCell: SettingBlockCell
    internal lateinit var melody1: CheckItem
    internal lateinit var melody2: CheckItem
    internal lateinit var melody3: CheckItem
    internal lateinit var melody4: CheckItem
    internal lateinit var volumeCell: SettingBlockCell
    internal lateinit var volumeSeekbar: SeekbarItem
    internal lateinit var deleteCell: SettingBlockCell
    internal lateinit var btnDeleteWirelessChimeItem: ComplexItem
    internal lateinit var btnAddWirelessChimeItem: SettingsButtonBinding


    /**
     * PulsingChime.newInstance() is passed as the argument Bundle. The fragment manager creates
     * the PulsingChime from its class and hands it that bundle, tagged with PulsingChime.getTAG().
     */
    private fun openPulsingChime(){

        replaceFragment(
            PulsingChime::class.java ,
            PulsingChime.newInstance(),
            PulsingChime.getTAG()
        )
    }



    private fun setSettingsTransitionName(){
        // Takes the first fragment in the parent manager, not necessarily this one. It throws if
        // that list is empty or if that fragment has no view yet.
        parentFragmentManager.fragments[0].requireView().transitionName = "settingsCamera"
    }

    /**
     * Back is handled only when the parent fragment is a CameraBaseSettingsFragment; under any
     * other parent the tap does nothing.
     */
    private fun navigateBack(view: View) {
        (parentFragment as? CameraBaseSettingsFragment)?.onBackPressed()
    }


    private fun onWirelessSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        // Ignores changes made while the button is not pressed. If a check set from code, as
        // subscribeChimeStatus does, reaches this listener, it is not sent back to the view model.
        if (!button.isPressed) return
        viewModel.enableWirelessChime(isChecked)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Only entering gets the fade; returning null on exit leaves the exit to whatever
        // animations the transaction set.
        return if (enter) AnimationUtils.loadAnimation(activity, R.anim.fade_in_center) else null
    }

    private fun replaceFragment(
       fragmentClass: Class<out Fragment>,
       newBundle: Bundle?,
       fragmentTag: String
   ){
        parentFragmentManager.commit {
            // The four animations are enter, exit, pop enter and pop exit. Popping the back stack
            // therefore replays the same pair that the forward replace used.
            setCustomAnimations(
                R.anim.scale_down, R.anim.scale_up,
                R.anim.scale_down, R.anim.scale_up
            )
            // Replaces whatever sits in R.id.container of the parent manager, which may include
            // this fragment. addToBackStack lets back bring it back.
            replace(R.id.container, fragmentClass, newBundle, fragmentTag)
            addToBackStack("settings")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Root of the whole screen; every card and the add button below are appended to it in
        // order, so code order is on-screen order.
        val settingLayout = SettingLayout(requireContext())
        settingLayout.layoutParams = SettingLayout.paramsWithoutTopPadding

        val title = getString(StringsR.string.wireless_call)
        // Decides the toolbar style: outside a bottom sheet the toolbar wraps its content and its
        // title is left-aligned instead of centred.
        val bottomSheet = isBottomSheet()
        val toolbarHeader = SettingsToolbarHeader(settingLayout.context).apply {
            setTitle(title)
            setBackButton { navigateBack(it) }
        }
        settingLayout.addView(toolbarHeader)

        if (!bottomSheet) {
            toolbarHeader.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            toolbarHeader.binding.toolbar.isTitleCentered = false
        }

        // Each of the four run blocks repeats one recipe: an optional header, a card with margins,
        // its items, then dividers between those items.
        settingLayout.apply {

            run {
                val blockTitle = ""
                // Pixel sizes are taken from the application context instead of the fragment's
                // context, so they come from application-level resources.
                val spacingXxl = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xxl) }
                val spacingMd = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
                val spacingXs = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
                // the header is only shown for a non-blank block title
                val headerItem = if (blockTitle.isNotBlank()) {
                    // Inside settingLayout.apply, addView goes to settingLayout. The header
                    // therefore sits above the card as a sibling and is also handed to the card.
                    BlockHeaderItem(
                        context,
                        tLeft = spacingMd,
                        tRight = spacingMd
                    ).also {
                        it.mainText = blockTitle
                        addView(it, BlockHeaderItem.params)
                    }
                } else null

                // Everything inside this run, such as addSwitchItem, addView and children, acts on
                // the new card, while settingLayout.addView puts the card into the screen.
                SettingBlockCell(context, headerItem, false, true).run {
                    settingLayout.addView(
                        this,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            // A titled card gets only spacingXs on top because its header already
                            // separates it. An untitled card gets the larger spacingXxl gap.
                            setMargins(
                                spacingMd,
                                if (blockTitle.isNotEmpty()) spacingXs else spacingXxl,
                                spacingMd,
                                spacingXs
                            )
                            marginStart = spacingMd
                            marginEnd = spacingMd
                        }
                    )


                    // The listener passes through onWirelessSwitchChanged, so only pressed toggles
                    // reach enableWirelessChime.
                    wirelessSwitch = addSwitchItem(
                        resources.getString(StringsR.string.wireless_call)
                    ) { button, isChecked -> onWirelessSwitchChanged(button, isChecked) }
                    // dividers
                    children.count().also { count ->
                        var dividerCount = 1
                        // This card holds only the switch, so the count is 1, index 0 fails index
                        // < 0, and no divider is added.
                        children.forEachIndexed { index, _ ->
                            if (index < count - 1) {
                                addView(DividerCell(context), index + dividerCount)
                                dividerCount += 1
                            }
                        }
                    }
                }
            }

            run {
                // This is the only card with a non-blank title, so it is the only one with a
                // header and the smaller top margin.
                val blockTitle = getString(StringsR.string.choose_melody)
                val spacingXxl = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xxl) }
                val spacingMd = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
                val spacingXs = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
                val headerItem = if (blockTitle.isNotBlank()) {
                    BlockHeaderItem(
                        context,
                        tLeft = spacingMd,
                        tRight = spacingMd
                    ).also {
                        it.mainText = blockTitle
                        addView(it, BlockHeaderItem.params)
                    }
                } else null

                SettingBlockCell(context, headerItem, false, true).run {
                    settingLayout.addView(
                        this,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(
                                spacingMd,
                                if (blockTitle.isNotEmpty()) spacingXs else spacingXxl,
                                spacingMd,
                                spacingXs
                            )
                            marginStart = spacingMd
                            marginEnd = spacingMd
                        }
                    )
                    // Kept so subscribeChimeStatus can enable or disable each row of this card
                    // together.
                    melodyCell = this
                    // The handler skips the view model when this item already reads as checked.
                    // Items 1 to 4 map to melody0Enable through melody3Enable, and the checkmark
                    // itself is set later by subscribeChimeMelody.
                    melody1 = addCheckItem(getString(StringsR.string.melody) + " 1") {
                        if (!melody1.isChecked()) viewModel.melody0Enable()
                    }

                    melody2 = addCheckItem(getString(StringsR.string.melody) + " 2") {
                        if (!melody2.isChecked()) viewModel.melody1Enable()
                    }

                    melody3 = addCheckItem(getString(StringsR.string.melody) + " 3") {
                        if (!melody3.isChecked()) viewModel.melody2Enable()
                    }

                    melody4 = addCheckItem(getString(StringsR.string.melody) + " 4") {
                        if (!melody4.isChecked()) viewModel.melody3Enable()
                    }

                    // dividers
                    children.count().also { count ->
                        var dividerCount = 1
                        // children reads the group live by index, so each insert shifts later
                        // rows. With rows A B C D and count 4: index 0 inserts at 1 giving A d B C
                        // D; index 1 inserts at 3; index 2 inserts at 5. From index 3 on, the test
                        // fails, leaving A d B d C d D.
                        children.forEachIndexed { index, _ ->
                            if (index < count - 1) {
                                addView(DividerCell(context), index + dividerCount)
                                dividerCount += 1
                            }
                        }
                    }
                }
            }

            run {
                val blockTitle = ""
                val spacingXxl = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xxl) }
                val spacingMd = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
                val spacingXs = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
                val headerItem = if (blockTitle.isNotBlank()) {
                    BlockHeaderItem(
                        context,
                        tLeft = spacingMd,
                        tRight = spacingMd
                    ).also {
                        it.mainText = blockTitle
                        addView(it, BlockHeaderItem.params)
                    }
                } else null

                SettingBlockCell(context, headerItem, false, true).run {
                    settingLayout.addView(
                        this,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(
                                spacingMd,
                                if (blockTitle.isNotEmpty()) spacingXs else spacingXxl,
                                spacingMd,
                                spacingXs
                            )
                            marginStart = spacingMd
                            marginEnd = spacingMd
                        }
                    )
                    // Kept so subscribeChimeStatus can enable or disable the slider row.
                    volumeCell = this
                    // Progress changes during a drag are ignored; only lifting the finger sends
                    // the final value.
                    volumeSeekbar = addSeekbarItem(
                        context.getString(StringsR.string.volume),
                        progressChangeListener = object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(
                                seekBar: SeekBar?,
                                progress: Int,
                                fromUser: Boolean
                            ) {
                            }

                            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                            }

                            override fun onStopTrackingTouch(seekBar: SeekBar) {
                                // One request per drag. Progress set from code in
                                // subscribeChimeVolume does not trigger this callback, so incoming
                                // values are not echoed back.
                                viewModel.switchMelodyVolume(seekBar.progress)
                            }

                        }
                    )
                    // dividers
                    children.count().also { count ->
                        var dividerCount = 1
                        children.forEachIndexed { index, _ ->
                            if (index < count - 1) {
                                addView(DividerCell(context), index + dividerCount)
                                dividerCount += 1
                            }
                        }
                    }
                }
            }

            run {
                val blockTitle = ""
                val spacingXxl = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xxl) }
                val spacingMd = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
                val spacingXs = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
                val headerItem = if (blockTitle.isNotBlank()) {
                    BlockHeaderItem(
                        context,
                        tLeft = spacingMd,
                        tRight = spacingMd
                    ).also {
                        it.mainText = blockTitle
                        addView(it, BlockHeaderItem.params)
                    }
                } else null

                SettingBlockCell(context, headerItem, false, true).run {
                    settingLayout.addView(
                        this,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(
                                spacingMd,
                                if (blockTitle.isNotEmpty()) spacingXs else spacingXxl,
                                spacingMd,
                                spacingXs
                            )
                            marginStart = spacingMd
                            marginEnd = spacingMd
                        }
                    )
                    // Hidden or shown as a whole by subscribeChimeStatus, along with the delete
                    // row inside it.
                    deleteCell = this
                    // Red text marks the row as destructive.
                    btnDeleteWirelessChimeItem = addComplexItem(resources.getString(StringsR.string.delete_wireless_chime)).apply {
                        binding.mainText.setTextColor(Color.RED)
                    }
                    // The debounce limits rapid repeat taps. Only OK calls deleteWirelessChimes;
                    // Cancel has a null listener and just closes the dialog.
                    btnDeleteWirelessChimeItem.clickWithDebounce {
                        MaterialAlertDialogBuilder(
                            requireContext(),
                            R.style.AppTheme_MaterialDialogTheme
                        )
                            .setTitle(getString(StringsR.string.delete_wireless_chime_title))
                            .setMessage(
                                getString(StringsR.string.delete_wireless_chime_question)
                            )
                            .setPositiveButton(StringsR.string.common_ok) { _, _ ->
                                viewModel.deleteWirelessChimes()
                            }
                            .setNegativeButton(getString(StringsR.string.common_cancel), null).create()
                            .show()
                    }
                    // Starts hidden; it appears only after a Success status with the chime
                    // enabled.
                    btnDeleteWirelessChimeItem.isVisible = false

                    // dividers
                    children.count().also { count ->
                        var dividerCount = 1
                        children.forEachIndexed { index, _ ->
                            if (index < count - 1) {
                                addView(DividerCell(context), index + dividerCount)
                                dividerCount += 1
                            }
                        }
                    }
                }
            }
            // The binding is made on the first child of what addCustomLayout returns, so
            // settings_button's root must be that child for bind to succeed.
            btnAddWirelessChimeItem = addCustomLayout(R.layout.settings_button).getChildAt(0).let(SettingsButtonBinding::bind)
            btnAddWirelessChimeItem.btn.text = getString(
                StringsR.string.add_wireless_chime
            )
            // Starts hidden; the first Success status from subscribeChimeStatus shows it.
            btnAddWirelessChimeItem.root.isVisible = false
            // The same confirm pattern as delete; OK leads to openPulsingChime and the fragment
            // replacement.
            btnAddWirelessChimeItem.btn.clickWithDebounce {
                MaterialAlertDialogBuilder(
                    requireContext(),
                    R.style.AppTheme_MaterialDialogTheme
                )
                    .setTitle(getString(StringsR.string.add_wireless_chime_title))
                    .setMessage(
                        getString(StringsR.string.add_wireless_chime_question)
                    )
                    .setPositiveButton(StringsR.string.common_ok) { _, _ ->
                        openPulsingChime()
                    }
                    .setNegativeButton(getString(StringsR.string.common_cancel), null).create()
                    .show()
            }
        }

        return settingLayout
    }

    /**
     * Maps a Success value of 0 to 3 onto melody 1 to 4. Any other value and any non-Success state
     * leave the checks as they are.
     */
    private fun subscribeChimeMelody(): Job {
        val wirelessChimeMelody = viewModel.wirelessChimeMelody
        return viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // starts again on the next start, and ends with the view's lifecycle.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                wirelessChimeMelody.collect { state ->
                    when ((state as? UiSettingState.Success)?.value) {
                        0 -> melody1.setChecked(true)
                        1 -> melody2.setChecked(true)
                        2 -> melody3.setChecked(true)
                        3 -> melody4.setChecked(true)
                    }
                }
            }
        }
    }

    /**
     * A non-Success state returns early and changes nothing. For example, Success(false) turns the
     * switch off, disables the melody and volume rows, hides the delete card and still shows the
     * add button.
     */
    private fun subscribeChimeStatus(): Job {
        val wirelessChimeStatus = viewModel.wirelessChimeStatus
        return viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                wirelessChimeStatus.collect { state ->
                    val isEnabled = (state as? UiSettingState.Success)?.value ?: return@collect

                    wirelessSwitch.checked = isEnabled

                    // Only the cards' direct children are enabled or disabled, not the cards
                    // themselves.
                    melodyCell.forEach { view -> view.isEnabled = isEnabled }
                    volumeCell.forEach { view -> view.isEnabled = isEnabled }

                    btnDeleteWirelessChimeItem.isVisible = isEnabled
                    btnAddWirelessChimeItem.root.isVisible = true //TODO: добавить проверку на кол трелей
                    // The row and its card are toggled separately, so the card also takes no space
                    // when hidden.
                    deleteCell.isVisible = isEnabled
                }
            }
        }
    }

    /**
     * A Success value is written straight to the slider's progress. Non-Success states and null
     * values leave it where it is.
     */
    private fun subscribeChimeVolume(): Job {
        val wirelessChimeVolume = viewModel.wirelessChimeVolume
        return viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                wirelessChimeVolume.collect { state ->
                    (state as? UiSettingState.Success)?.value?.let { volumeSeekbar.binding.seekbar.progress = it }
                }
            }
        }
    }

    /**
     * Collects enableWirelessChimeState with an empty body, so the flow is collected while the
     * view is started but nothing on screen changes.
     */
    private fun subscribeEnableChime(): Job {
        val enableWirelessChimeState = viewModel.enableWirelessChimeState
        return viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                enableWirelessChimeState.collect { }
            }
        }
    }

    /**
     * Runs after onCreateView, so every lateinit view field the collectors touch has been
     * assigned. Each subscribe call returns a Job that is not kept, since the view lifecycle scope
     * already ends them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSettingsTransitionName()

        subscribeChimeStatus()
        subscribeEnableChime()
        subscribeChimeMelody()
        subscribeChimeVolume()
    }

    /**
     * TAG is public for callers that tag transactions. The arguments keys used by newInstance must
     * match the ones read by the delegates.
     */
    companion object {
        const val TAG = "WirelessChimeSettingsFragment"
        private const val CAMERA_TYPE_KEY = "cameraType"

        /**
         * Writes naturalId under the key read by argNotNull, and the camera type as a Parcelable
         * under CAMERA_TYPE_KEY.
         */
        fun newInstance(naturalId: String, cameraType: CameraUIConverter.CameraType): WirelessChimeSettingsFragment {
            return WirelessChimeSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString("naturalId", naturalId)
                    putParcelable(CAMERA_TYPE_KEY, cameraType)
                }
            }
        }
    }
}
