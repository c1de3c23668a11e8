/*
 * Builds a settings screen where the user picks one of three binary-switch operating modes for a
 * device, and marks the mode currently chosen. onCreateView builds a SettingLayout holding one
 * SettingBlockCell with a CheckItem per mode, stores each item in modeItems, and puts dividers
 * between the items. Tapping an item emits its mode into the view model's simpleBinarySwitchMode
 * flow. onViewCreated collects that same flow while the view is started and toggles the check
 * icons. onCreateView runs before onViewCreated, so modeItems is already filled when collection
 * starts.
 */
package com.valsavo.client.modules.settings.device.mode.ui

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
import com.valsavo.client.modules.settings.device.mode.domain.ButtonBinaryMode
import com.valsavo.client.modules.settings.device.mode.domain.ClassicBinaryMode
import com.valsavo.client.modules.settings.device.mode.domain.SimpleBinarySwitchMode
import com.valsavo.client.modules.settings.device.mode.domain.ToggleBinaryMode
import com.valsavo.client.theme.R
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SimpleBinarySwitchModeSelectorFragment : AbstractDeviceModeSelectorFragment() {

    /**
     * Keyed by mode and filled in onCreateView. Putting the same mode again replaces its entry, so
     * a rebuilt view leaves at most three items here.
     */
    private val modeItems = mutableMapOf<SimpleBinarySwitchMode, CheckItem>()
    /**
     * The order of this list sets the order in which the items appear in the block.
     */
    private val modes = listOf(
        ClassicBinaryMode,
        ButtonBinaryMode,
        ToggleBinaryMode
    )

    /**
     * Koin builds the view model with deviceNaturalId and channel from the base fragment as its
     * parameters.
     */
    override val viewModel: SimpleBinarySwitchModeSelectorViewModel by viewModel {
        parametersOf(deviceNaturalId, channel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // подписка на поток режима работы устройства для визуализации выбранного режима
        val selectedModeFlow = viewModel.simpleBinarySwitchMode.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedModeFlow.collect { selectedMode ->
                    modeItems.forEach { (mode, checkItem) ->
                        checkItem.setCheckedIconVisibility(mode == selectedMode)
                    }
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup = SettingLayout(requireContext()).apply {
        layoutParams = SettingLayout.params
        // блок с выбором режима работы устройства
        // отступы для блока настроек с селектором
        val sTopMargin = if (isInternalSetting) 0 else AndroidUtils.px(context, R.dimen.spacing_xxl)
        val sStartMargin = if (isInternalSetting) 0 else AndroidUtils.px(context, R.dimen.spacing_xxl)
        val sEndMargin = if (isInternalSetting) 0 else AndroidUtils.px(context, R.dimen.spacing_xxl)
        val sBottomMargin = if (isInternalSetting) 0 else AndroidUtils.px(context, R.dimen.spacing_xxl)
        // заголовок блока (добавляется только для непустого текста)
        val headerText = ""
        val modeBlockHeader = if (headerText.isNotBlank()) {
            BlockHeaderItem(
                context = context,
                tLeft = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
                tBottom = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md)
            ).also { header ->
                header.mainText = headerText
                addView(header, BlockHeaderItem.params)
            }
        } else {
            null
        }
        // блок настройки
        val modeBlock = SettingBlockCell(
            context,
            modeBlockHeader,
            false,
            true
        ).also { modeBlock ->
            val modeLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    sStartMargin,
                    if (headerText.isNotEmpty()) {
                        AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xs)
                    } else {
                        sTopMargin
                    },
                    sEndMargin,
                    sBottomMargin
                )
                marginStart = sStartMargin
                marginEnd = sEndMargin
            }
            addView(modeBlock, modeLayoutParams)
            // CheckItem для выбора соответствующего режима работы устройства
            modes.forEach { mode ->
                val title = getString(mode.modeNameRes)
                val description = getString(mode.modeDescriptionRes)
                // The click only emits the mode. The icon itself changes later, through the
                // collector in onViewCreated.
                val item = modeBlock.addCheckItem(title, description) {
                    viewModel.simpleBinarySwitchMode.tryEmit(mode)
                }
                modeItems[mode] = item
            }
            // разделители между пунктами; смещение учитывает уже вставленные разделители
            val childCount = modeBlock.children.count()
            var dividerOffset = 1
            // With three children, childCount is 3. Index 0 inserts a divider at 1 and the offset
            // becomes 2, then index 1 inserts at 3. Index 2 is past the limit, which gives child,
            // divider, child, divider, child.
            modeBlock.children.forEachIndexed { index, _ ->
                if (index < childCount - 1) {
                    modeBlock.addView(DividerCell(context), index + dividerOffset)
                    dividerOffset++
                }
            }
        }
    }
}
