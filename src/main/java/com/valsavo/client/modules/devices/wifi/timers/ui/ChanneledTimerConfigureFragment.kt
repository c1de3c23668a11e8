/*
 * Extends the timer configuration screen with a channel picker. selectChannel builds a block of
 * check items, one per channel from the view model, separated by dividers, and records each item
 * against its channel. Tapping an item sends that channel to the view model. The view observes the
 * view model's selectedChannel flow to move the check mark and to recheck whether saving is
 * allowed. The view model gets a group or single-device interactor depending on isGroup.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.devices.wifi.timers.domain.GroupTimersInteractor
import com.valsavo.client.modules.devices.wifi.timers.domain.TimersInteractor
import com.valsavo.client.modules.devices.wifi.timers.domain.WifiTimersInteractor
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf

open class ChanneledTimerConfigureFragment : TimerConfigureFragment() {

    /**
     * Subclasses can override this to relabel the block; a blank string suppresses the header.
     */
    protected open val channelsBlockNameResId: Int
        get() = com.valsavo.client.strings.R.string.chose_channel

    /**
     * Filled by selectChannel and read by the selection collector; a key must equal the emitted
     * selection for its check mark to show.
     */
    internal val channelCheckItems = mutableMapOf<ChannelItem, CheckItem>()

    override val viewModel: ChanneledTimerConfigureViewModel by viewModel<ChanneledTimerConfigureViewModel> {
        // The same naturalId and houseId parameters feed whichever interactor is chosen below.
        val parametersDef: ParametersDefinition = { parametersOf(naturalId, houseId) }
        val interactor: TimersInteractor = if (isGroup) {
            Di.get<GroupTimersInteractor>(parameters = parametersDef)
        } else {
            Di.get<WifiTimersInteractor>(parameters = parametersDef)
        }
        parametersOf(
            interactor,
            editTimerId,
            editTimerSlot,
            editTimerOnOff,
            editTimerValue,
            editTimerIsEnabled,
        )
    }

    /**
     * Saving stays disabled until a channel is chosen, on top of the base conditions.
     */
    override val isNeedToEnableSaveButton: Boolean
        get() = super.isNeedToEnableSaveButton && viewModel.selectedChannel.value != null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null and repeated selections are dropped, so the check marks only change when a
        // different channel is picked.
        val selectedChannelFlow = viewModel.selectedChannel
            .filterNotNull()
            .distinctUntilChanged()
        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and resumes when it returns
            // there.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedChannelFlow.collect { selectedChannel ->
                    validateSaveButton()
                    // Only the item whose channel equals the selection shows the icon; every other
                    // item hides it.
                    channelCheckItems.forEach { (channel, checkItem) ->
                        checkItem.setCheckedIconVisibility(channel == selectedChannel)
                    }
                }
            }
        }
    }

    override fun SettingLayout.selectChannel() {
        // The block is built in a coroutine on the fragment's lifecycle scope, so building stops
        // if that scope is cancelled.
        lifecycleScope.launch {
            val layout = this@selectChannel
            val channelsBlockNameResId = channelsBlockNameResId
            val channelsBlockNameText = getString(channelsBlockNameResId)
            val horizontalPaddingTop = AndroidUtils.px(
                ValsavoApplication.context,
                com.valsavo.client.theme.R.dimen.spacing_xxl,
            )
            // A blank label creates no header, and the block receives a null header.
            val header = if (channelsBlockNameText.isNotBlank()) {
                BlockHeaderItem(context = layout.context).apply {
                    mainText = channelsBlockNameText
                    layout.addView(this, BlockHeaderItem.params)
                }
            } else {
                null
            }
            val channelBlock = SettingBlockCell(layout.context, header, false, true).apply {
                layout.addView(
                    this,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        val top = when {
                            channelsBlockNameText.isEmpty() -> horizontalPaddingTop
                            else -> AndroidUtils.px(
                                ValsavoApplication.context,
                                com.valsavo.client.theme.R.dimen.spacing_xs,
                            )
                        }
                        setMargins(0, top, 0, 0)
                        // Both horizontal margins end up zero.
                        marginStart = 0
                        marginEnd = marginStart
                    },
                )
            }

            // Each item's click only forwards its channel to the view model; the check mark is set
            // by the collector in onViewCreated.
            for (channel in viewModel.getChannels(naturalId, houseId)) {
                val checkItem = channelBlock.addCheckItem(
                    mainText = channel.name,
                    clickListener = {
                        viewModel.selectChannel(channel)
                    },
                )
                channelCheckItems[channel] = checkItem
                // Called after every insertion with all channels added so far.
                viewModel.getInitialChannel(channelCheckItems.keys)
            }

            // Counted before any divider is added, so it bounds the insertions even though the
            // live children sequence grows during the loop.
            val itemsCount = channelBlock.children.count()
            // Every inserted divider shifts the following children by one position
            var dividerOffset = 1
            channelBlock.children.forEachIndexed { index, _ ->
                if (index < itemsCount - 1) {
                    val divider = DividerCell(context = layout.context)
                    // With items A, B, C: index 0 inserts at 1 (A D B C), index 1 inserts at 3 (A
                    // D B D C), and index 2 is the last item, so it gets no divider.
                    channelBlock.addView(divider, index + dividerOffset)
                    dividerOffset++
                }
            }
        }
    }
}
