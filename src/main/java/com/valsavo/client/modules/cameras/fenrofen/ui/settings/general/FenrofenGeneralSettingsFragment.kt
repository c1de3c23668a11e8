/*
 * Builds a bottom-sheet settings screen for one camera, with a volume slider, an LED switch and an
 * About entry, all added in code to a single block. User actions on the slider and switch go to
 * the view model, and four flows from the view model push availability and current values back
 * into the same items. The item fields are assigned in onCreateView and read by the collectors
 * started in onViewCreated, so view creation must come before the subscriptions. The About entry
 * opens a separate dialog fragment using the CameraInfo given at construction.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.FenrofenCameraBaseSettingsFragment
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.about.FenrofenAboutCameraFragment
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SeekbarItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SwitchItem
import com.valsavo.client.ui.addSeekbarItem
import com.valsavo.client.ui.addSwitchItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.applyChildStyle
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class FenrofenGeneralSettingsFragment(
    private val camInfo: CameraInfo,
) : BaseBottomSheetFragment(R.layout.fragment_yoosee_general_settings) {

    private val viewModel: FenrofenGeneralSettingsViewModel by viewModel()

    /**
     * Both items are assigned in onCreateView and later updated by the flow collectors; reading
     * them before the view exists throws.
     */
    private lateinit var volumeItem: SeekbarItem
    private lateinit var ledItem: SwitchItem

    /**
     * Only entering gets the fade-in; on exit the method returns null, so no custom animation is
     * used.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        val animationRes = if (enter) R.anim.fade_in_center else 0

        return if (animationRes == 0) null else AnimationUtils.loadAnimation(activity, animationRes)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = SettingLayout(requireContext())
        layout.layoutParams = SettingLayout.defaultLayoutParams()

        val title = getString(R.string.common_main_list)
        val header = SettingsToolbarHeader(layout.context)
        header.setTitle(title)
        // Going back does nothing unless the parent fragment is a FenrofenCameraBaseSettingsFragment.
        header.setBackButton {
            (parentFragment as? FenrofenCameraBaseSettingsFragment)?.navigateBack()
        }
        layout.addView(header)

        val paddingStart = AndroidUtils.dpToPx(16)
        val paddingTop = AndroidUtils.dpToPx(8)
        val paddingEnd = AndroidUtils.dpToPx(8)
        val paddingBottom = AndroidUtils.dpToPx(4)
        val block = SettingBlockCell(layout.context)
        val blockTitle = ""
        // A header item is only added for a block with a title
        if (blockTitle.isNotEmpty()) {
            val blockHeader = BlockHeaderItem(block.context, paddingTop, paddingStart, paddingEnd, paddingBottom)
            blockHeader.setMainText(blockTitle)
            layout.addView(blockHeader, BlockHeaderItem.defaultLayoutParams())
        }
        layout.addView(block)

        // The slider ranges from 0 to 100. The volume is sent only when the finger is lifted, so a
        // drag produces one view-model call with the final value rather than one per step.
        volumeItem = block.addSeekbarItem(
            block.context.getString(R.string.volume),
            max = 100,
            listener = object : SeekBar.OnSeekBarChangeListener {
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    viewModel.setSpeakerVolume(seekBar.progress)
                }

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            }
        )
        // Checking isPressed means only a real user tap is forwarded. When the ledEnabled
        // collector sets isChecked, the switch is not pressed, so the new state is not sent back
        // to the view model.
        ledItem = block.addSwitchItem(
            block.resources.getString(R.string.smartcamera_setting_led),
            listener = { switch, state ->
                if (switch.isPressed)
                    viewModel.setLedEnabled(state)
            }
        )
        block.addComplexItem(
            block.resources.getString(R.string.manage_device_about_title),
            block.resources.getString(R.string.smartcamera_setting_about_desription)
        ).setOnClickListener {
            showAboutDialog()
        }

        // Put a divider between neighbouring items of the block
        val itemCount = block.children.count()
        // The offset starts at 1 so each divider lands just after the item it follows. With items
        // A, B and C, the first divider goes in at index 1 (A D B C), the second at index 3 (A D B
        // D C), and C gets none because only indexes below itemCount - 1 qualify.
        var insertedDividers = 1
        block.children.forEachIndexed { index, _ ->
            if (index < itemCount - 1) {
                block.addView(DividerCell(layout.context), index + insertedDividers)
                insertedDividers++
            }
        }

        layout.children.forEachIndexed { index, _ ->
            layout.applyChildStyle(index, false, false)
        }

        return layout
    }

    /**
     * This runs after onCreateView, so the lateinit items already exist when the collectors first
     * touch them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeLedAvailable()
        subscribeLedEnabled()

        subscribeSpeakerAvailable()
        subscribeSpeakerVolume()
    }

    /**
     * launchWhenStarted pauses collection while the fragment is below STARTED, so views are
     * updated only while the screen is visible. All four collectors follow the same pattern.
     */
    private fun subscribeLedAvailable() = lifecycleScope.launchWhenStarted {
        viewModel.ledAvailable.collect { available ->
            ledItem.isVisible = available
        }
    }

    private fun subscribeLedEnabled() = lifecycleScope.launchWhenStarted {
        viewModel.ledEnabled.collect { enabled ->
            ledItem.isChecked = enabled
        }
    }

    private fun subscribeSpeakerAvailable() = lifecycleScope.launchWhenStarted {
        viewModel.speakerCapable.collect { available ->
            volumeItem.isVisible = available
        }
    }

    private fun subscribeSpeakerVolume() = lifecycleScope.launchWhenStarted {
        viewModel.speakerVolume.collect { volume ->
            volumeItem.setProgress(volume)
        }
    }

    private fun showAboutDialog() {
        // The About dialog is shown through the activity's fragment manager rather than this
        // fragment's child manager, so it is not nested inside this bottom sheet.
        FenrofenAboutCameraFragment.create(camInfo)
            .show(requireActivity().supportFragmentManager, "AboutMiariCameraFragment")
    }

    companion object {

        const val TAG = "GeneralYooseeSettingsFragment"

        private const val IDENTIFIER = "identifier"

        /**
         * The camera info is passed as a constructor argument.
         */
        fun create(camInfo: CameraInfo) = FenrofenGeneralSettingsFragment(
            camInfo = camInfo
        )
    }

}
