/*
 * Shows a picker in which the user chooses one notification value for a device push setting:
 * "always", "off" or "alarm". onViewCreated starts buildLayout. buildLayout adds a SettingLayout
 * to the bound container, holding a toolbar header, one SettingBlockCell and a cancel button row.
 * updateList then fills that block with one check item per value. Tapping an item stores the value
 * in chosenValue, rebuilds the list, passes the value to onChooseCallback and dismisses the sheet.
 */
package com.valsavo.client.modules.house.house_settings_flow.push_settings.device_push_setting

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.BaseBottomSheetContentBinding
import com.valsavo.client.databinding.ButtonRowBinding
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * chosenValue is the initial selection and is overwritten on each tap. A string other than the
 * three values leaves every row unchecked.
 */
class PushSettingsValueBottomSheetDialog(
    val onChooseCallback: (chosenValue: String) -> Unit,
    var chosenValue: String
) :
    BaseBottomSheetFragment(null) {

    /**
     * Assigned in buildLayout just before the first updateList call. Calling updateList before
     * that throws UninitializedPropertyAccessException.
     */
    private lateinit var itemsCheckers: SettingBlockCell

    /**
     * Resolved lazily through requireView, so it must not be read before the fragment's view
     * exists.
     */
    private val binding by lazy {
        // When the inherited layout is set, the content is the first child of R.id.container.
        // Otherwise the fragment's root view itself is bound.
        if (layout != null) {
            //use app base bottom sheet
            BaseBottomSheetContentBinding.bind(
                requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
            )
        } else {
            //use standard bottom sheet
            BaseBottomSheetContentBinding.bind(requireView())
        }
    }

    private fun buildLayout() {
        val container = binding.container
        val childCount = container.childCount
        val layout = SettingLayout(container.context)
        // Index childCount appends the new layout after whatever the container already holds.
        container.addView(layout, childCount, SettingLayout.paramsWithoutTopPadding)

        val title = ValsavoApplication.context.getString(StringsR.string.send_notifications)
        val bottomSheet = isBottomSheet()
        val header = SettingsToolbarHeader(layout.context)
        header.setTitle(title)
        header.setBackButton(null)
        layout.addView(header)
        // Outside a bottom sheet the toolbar wraps its content height and its title is not
        // centered.
        if (!bottomSheet) {
            header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            header.binding.toolbar.isTitleCentered = false
        }

        val spacingTop = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xxl) }
        val blockMarginStart = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
        val blockMarginEnd = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
        val blockMarginBottom = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
        val headerPaddingStart = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
        val headerPaddingEnd = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }

        // The block header is only added for a non-blank header text
        val headerText = ""
        // Stays null unless headerText is non-blank. It is passed to SettingBlockCell either way.
        var blockHeader: BlockHeaderItem? = null
        if (headerText.isNotBlank()) {
            blockHeader = BlockHeaderItem(
                layout.context, 0, headerPaddingStart, headerPaddingEnd, 0, false, false, true
            )
            blockHeader.mainText = headerText
            layout.addView(blockHeader, BlockHeaderItem.params)
        }

        val blockCell = SettingBlockCell(layout.context, blockHeader, false, true)
        val blockParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes left, top, right, bottom. The top margin is spacing_xs when a header
        // text exists and spacing_xxl otherwise.
        blockParams.setMargins(
            blockMarginEnd,
            if (headerText.isNotEmpty()) with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) } else spacingTop,
            blockMarginStart,
            blockMarginBottom
        )
        // Start and end margins are set after setMargins, so they decide the horizontal margins in
        // both layout directions. Both are spacing_md here.
        blockParams.marginStart = blockMarginStart
        blockParams.marginEnd = blockMarginEnd
        layout.addView(blockCell, blockParams)

        // Insert a divider after every child except the last one
        val count = blockCell.children.count()
        // insertOffset counts the dividers already inserted, which shifts each new one past
        // earlier inserts. For children A, B, C, index 0 inserts at 1 and index 1 at 1 + 2 = 3,
        // giving A, D, B, D, C.
        var insertOffset = 1
        blockCell.children.forEachIndexed { index, _ ->
            if (index < count - 1) {
                blockCell.addView(DividerCell(layout.context), index + insertOffset)
                insertOffset++
            }
        }
        // The field must be set before updateList reads it. updateList starts with removeAllViews,
        // so the block is rebuilt from scratch there.
        itemsCheckers = blockCell
        updateList()

        //BottomSheet cancel button
        val cancelButtonLayout = layout.addCustomLayout(R.layout.button_row)
        // Binds the first child of the inflated button_row. Cancel goes through onBackPressed, so
        // onChooseCallback is not called.
        ButtonRowBinding.bind(cancelButtonLayout.getChildAt(0)).cancelBtn.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Rebuilds the three rows from chosenValue. Only the row whose key equals it is checked and
     * shows its check group. For example, chosenValue "off" checks only the second row.
     */
    private fun updateList() {
        itemsCheckers.removeAllViews()
        itemsCheckers.apply {
            val valueCellAlways =
                addCheckItem(
                    mainText = ValsavoApplication.context.getString(StringsR.string.notify_value_title_always),
                ).apply {
                    if (chosenValue == "always") {
                        setChecked(true)
                    }
                    setCheckGroupVisibility(chosenValue == "always")
                    // The order matters: store the new key, redraw so the check moves to this row,
                    // report it to the caller, then close the sheet.
                    setClickListener {
                        chosenValue = "always"
                        updateList()
                        onChooseCallback(chosenValue)
                        dismiss()
                    }
                }
            itemsCheckers.addDividerForView(valueCellAlways)

            val valueCellOff =
                addCheckItem(
                    mainText = ValsavoApplication.context.getString(StringsR.string.notify_value_title_off),
                ).apply {
                    if (chosenValue == "off") {
                        setChecked(true)
                    }
                    setCheckGroupVisibility(chosenValue == "off")
                    setClickListener {
                        // Same sequence as the "always" row, with the key "off".
                        chosenValue = "off"
                        updateList()
                        onChooseCallback(chosenValue)
                        dismiss()
                    }
                }
            itemsCheckers.addDividerForView(valueCellOff)


            val valueCellAlarm =
                addCheckItem(
                    mainText = ValsavoApplication.context.getString(StringsR.string.notify_value_title_alarm),
                ).apply {
                    if (chosenValue == "alarm") {
                        setChecked(true)
                    }
                    setCheckGroupVisibility(chosenValue == "alarm")
                    // Same sequence again, with the key "alarm".
                    setClickListener {
                        chosenValue = "alarm"
                        updateList()
                        onChooseCallback(chosenValue)
                        dismiss()
                    }
                }
            itemsCheckers.addDividerForView(valueCellAlarm)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope dispatches on Main.immediate, so from onViewCreated on the main thread
        // the build runs at once. The coroutine is cancelled if the lifecycle is destroyed first.
        lifecycleScope.launch {
            buildLayout()
        }
    }

}
