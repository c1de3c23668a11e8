/*
 * Shows two relay modes, switch and roller, as checkable rows in one settings block, with a
 * container below them for the chosen mode's detailed settings. onCreateView builds the rows and
 * fills checkItems; tapping a row pushes its mode into viewModel.mainMode. onViewCreated collects
 * that flow while the view is started: it moves the check mark, sets an activity result once the
 * mode differs from the first one seen, and swaps in the child settings fragment for that mode.
 * The collector relies on checkItems and the container that onCreateView has already created.
 */
package com.valsavo.client.modules.settings.device.mode.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.settings.device.mode.domain.RollerMode
import com.valsavo.client.modules.settings.device.mode.domain.SwitchMode
import com.valsavo.client.modules.settings.device.mode.domain.TwoChannelRelayMode
import com.valsavo.client.R
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TwoChannelRelayModeSelectorFragment : AbstractDeviceModeSelectorFragment() {
    /**
     * True only while the latest collected mode differs from the first non-null mode this view
     * received.
     */
    private var modeChanged = false

    /**
     * One entry per mode, filled in onCreateView; the collector uses it to show the check icon on
     * the selected row only.
     */
    private val checkItems: MutableMap<TwoChannelRelayMode, CheckItem> = mutableMapOf()
    /**
     * The order here sets the order of the rows on screen.
     */
    private val modes: List<TwoChannelRelayMode> = listOf(SwitchMode, RollerMode)

    /**
     * The device id and channel come from the base fragment and are handed to the view model when
     * it is created.
     */
    override val viewModel: TwoChannelRelayModeSelectorViewModel by viewModel {
        parametersOf(deviceNaturalId, channel)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Baseline for change detection; it is captured per view, so a recreated view takes its
        // first emission as the new baseline.
        var oldMode: TwoChannelRelayMode? = null
        val flow = viewModel.mainMode.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it is started
            // again, so UI updates happen only while it is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { mode ->
                    if (oldMode == null) oldMode = mode

                    // Example: the first emission is SwitchMode, so the baseline is SwitchMode and
                    // nothing is set. A later RollerMode sets result 100 with change_mode true.
                    // Going back to SwitchMode clears the flag but does not undo the result
                    // already set.
                    modeChanged = oldMode != mode
                    if (modeChanged) activity?.setResult(
                        100,
                        Intent().putExtra("change_mode", modeChanged)
                    )
                    checkItems.forEach { (k, v) ->
                        v.setCheckedIconVisibility(k == mode)
                    }
                    // Every emission replaces the child fragment, so the settings below always
                    // match the mode that is checked.
                    childFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.dummy_fragment_container,
                            newInstance(
                                devNaturalId = deviceNaturalId,
                                devModeSettingsType = when (mode) {
                                    SwitchMode -> DeviceModeSettingsType.OneChannelRelayModeSettings
                                    RollerMode -> DeviceModeSettingsType.RollerAdditionModeSettings
                                },
                                channel = channel,
                                isInternalSetting = true,
                            ),
                        )
                        .commit()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup = SettingLayout(requireContext()).apply {
        // Top and side spacing use the same xxl dimension; the bottom uses xs.
        layoutParams = SettingLayout.params

        val topSpacing = AndroidUtils.px(context, ThemeR.dimen.spacing_xxl)
        val startSpacing = AndroidUtils.px(context, ThemeR.dimen.spacing_xxl)
        val endSpacing = AndroidUtils.px(context, ThemeR.dimen.spacing_xxl)
        val bottomSpacing = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        val headerStartSpacing = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val headerEndSpacing = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

        val headerText = ""
        // A header view is created and added only when the text is not blank; otherwise the cell
        // gets null.
        val headerItem = if (headerText.isNotBlank()) {
            BlockHeaderItem(context, 0, headerStartSpacing, headerEndSpacing, 0, false, false, true).also {
                it.mainText = headerText
                addView(it, BlockHeaderItem.params)
            }
        } else {
            null
        }

        SettingBlockCell(context, headerItem, false, false).run {
            val cell = this
            this@apply.addView(this, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // setMargins takes left, top, right, bottom; marginStart and marginEnd are set
                // next so the side margins follow the layout direction.
                setMargins(
                    endSpacing,
                    if (headerText.isNotEmpty()) {
                        // A smaller top gap is used when a header sits directly above the block.
                        AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                    } else {
                        topSpacing
                    },
                    startSpacing,
                    bottomSpacing,
                )
                marginStart = startSpacing
                marginEnd = endSpacing
            })

            modes.forEach { mode ->
                val title = getString(mode.modeNameRes)
                val twoChannelSubtitle = getString(mode.modeDescriptionRes)

                // Each row's click handler emits its own mode, which drives the collector in
                // onViewCreated.
                cell.addCheckItem(
                    mainText = title,
                    secondText = twoChannelSubtitle,
                ) { viewModel.mainMode.tryEmit(mode) }.let { checkItem ->
                    checkItems[mode] = checkItem
                }
            }

            // Insert a divider after every item except the last one
            val viewsCount = this.children.count()
            // viewsCount is taken before any insertion. With two rows it is 2: at index 0 a
            // divider goes in at position 1 and dividerCount becomes 2; index 1 is now that
            // divider and fails the check, giving row, divider, row.
            var dividerCount = 1
            this.children.forEachIndexed { index, _ ->
                with(this) {
                    if (index < viewsCount - 1) {
                        addView(context.let { DividerCell(it) }, index + dividerCount++)
                    }
                }
            }
        }

        // Added last so the mode-specific settings appear below the choices; the child fragment is
        // placed into this container.
        addCustomLayout(
            layoutRes = R.layout.fragment_dummy_container
        )
    }
}
