/*
 * Shows one active session's details in a bottom sheet and lets the user end that session when it
 * belongs to another device. Once the view exists, populateDetails builds a header with the
 * session name and a cell of four copyable rows (time, OS, location and IP) separated by dividers.
 * When the session's uid differs from this device's hardware id, an outlined button is appended.
 * Tapping it opens a confirmation dialog whose positive choice calls revokeSession. A successful
 * delete runs the caller's onRevoke callback and then dismisses the sheet.
 */
package com.valsavo.client.modules.settings.app.sessions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.deleteSessionById
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.BaseBottomSheetContentBinding
import com.valsavo.client.databinding.ItemButtonOutlinedBinding
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.uid.HardwareRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.showDebugToast
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * Both constructor parameters have defaults, so the fragment can be created without arguments;
 * such an instance holds an empty session with id 0 and a no-op callback.
 */
class DetailedSessionBottomSheet(
    val activeSessionUI: ActiveSessionsActivity.ActiveSessionUI = ActiveSessionsActivity.ActiveSessionUI(0, "", "", "", "", "", "", "", ""),
    val onRevoke: () -> Unit = {}
) : BaseBottomSheetFragment(null) {
    // Lazy, so it must first be read only after the fragment has a view, because requireView
    // throws before that. When the base class has a layout, the sheet content is bound from the
    // first child of R.id.container; otherwise the whole root view is bound.
    private val binding by lazy {
        if (layout != null) {
            BaseBottomSheetContentBinding.bind((requireView().findViewById<ViewGroup>(R.id.container)).getChildAt(0))
        } else {
            BaseBottomSheetContentBinding.bind(requireView())
        }
    }
    private val hardwareRepository: HardwareRepository by Di.inject()

    private var sessionContainer: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the sheet has lost its session and the list's revoke callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // lifecycleScope runs on the main thread and is cancelled when the fragment's lifecycle is
        // destroyed; populateDetails itself does not suspend.
        lifecycleScope.launch {
            populateDetails()
        }
    }

    // True means the session was opened on a different device; only then is the end-session button
    // offered.
    private fun isOtherDevice(): Boolean = activeSessionUI.uid != hardwareRepository.getHardwareId()

    private fun revokeSession() {
        lifecycleScope.launch {
            // Any exception from the delete call is caught here, so on failure the sheet stays
            // open, onRevoke is not called, and the user sees only a debug toast.
            runCatching {
                IOTApi.deleteSessionById(activeSessionUI.id)
            }.onSuccess {
                // The caller's callback runs before dismiss, while the fragment is still attached.
                onRevoke()
                dismiss()
            }.onFailure {
                it.printStackTrace()
                it.message.toString().showDebugToast()
            }
        }
    }

    private fun showEndSessionDialog() {
        // Only the positive button revokes; cancel, back or tapping outside just close the dialog
        // and leave the session intact.
        MaterialAlertDialogBuilder(requireContext(), R.style.AppTheme_MaterialDialogTheme)
            .setTitle(ValsavoApplication.context.getString(StringsR.string.end_session))
            .setMessage(ValsavoApplication.context.getString(StringsR.string.end_session_desc))
            .setPositiveButton(StringsR.string.account_over) { _, _ -> revokeSession() }
            .setNegativeButton(StringsR.string.common_cancel) { _, _ -> }
            .setOnDismissListener { }
            .setCancelable(true)
            .create()
            .show()
    }

    private fun addEndSessionButton() {
        // Inflated with no parent, so the layout's own root params are not applied and are
        // replaced below with full width, wrap height and medium_big_padding on the left and
        // right.
        val view = View.inflate(context, R.layout.item_button_outlined, null)
        val endSessionButton: MaterialButton = ItemButtonOutlinedBinding.bind(view).btn
        endSessionButton.text = endSessionButton.context.getString(StringsR.string.end_session)
        val params =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.leftMargin = AndroidUtils.px(endSessionButton.context, ThemeR.dimen.medium_big_padding)
        params.rightMargin = AndroidUtils.px(endSessionButton.context, ThemeR.dimen.medium_big_padding)
        endSessionButton.layoutParams = params
        endSessionButton.setOnClickListener { showEndSessionDialog() }
        // Index childCount appends the button after everything already in containerLayout.
        binding.containerLayout.addView(
            view,
            binding.containerLayout.childCount
        )
    }

    private fun copyToClipboard(text: String) {
        val clipboard = ValsavoApplication.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first argument is only the clip's label; the session value is the copied text.
        clipboard.setPrimaryClip(ClipData.newPlainText("Скопировано в буфер обмена", text))
    }

    private fun populateDetails() {
        // Clearing first makes a repeated call rebuild the layout instead of stacking a second
        // copy; it also leaves childCount at 0, so settingLayout goes in at index 0.
        binding.container.removeAllViews()

        val container = binding.container
        val childCount = container.childCount
        val layoutParams = SettingLayout.paramsWithoutTopPadding
        val settingLayout = SettingLayout(container.context)
        container.addView(settingLayout, childCount, layoutParams)

        val name = activeSessionUI.name
        val bottomSheet = isBottomSheet()
        val header = SettingsToolbarHeader(settingLayout.context)
        header.setTitle(name)
        header.setBackButton(null)
        settingLayout.addView(header)
        // Outside a bottom sheet, the toolbar shrinks to its content and the title is
        // start-aligned instead of centered.
        if (!bottomSheet) {
            header.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            header.binding.toolbar.isTitleCentered = false
        }

        // Pixel sizes resolved from theme dimensions; the start and end values all come from
        // spacing_md.
        val cellTopMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val cellMarginEnd = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val cellMarginStart = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val cellBottomMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
        val headerStartPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val headerEndPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)

        // The block has no header text, so no header item is shown above it
        val headerText = ""
        var headerItem: BlockHeaderItem? = null
        if (headerText.isNotBlank()) {
            headerItem = BlockHeaderItem(
                settingLayout.context,
                tLeft = headerStartPadding,
                tRight = headerEndPadding
            )
            headerItem.setMainText(headerText)
            settingLayout.addView(headerItem, BlockHeaderItem.params)
        }

        val cell = SettingBlockCell(settingLayout.context, headerItem, false, true)
        val cellParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The top margin is spacing_xs when a header item sits above the cell; otherwise it is the
        // larger spacing_xxl gap.
        cellParams.setMargins(
            cellMarginStart,
            if (headerText.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else cellTopMargin,
            cellMarginEnd,
            cellBottomMargin
        )
        // Relative start and end margins take precedence over the left and right values set above
        // once layout direction is resolved; both are spacing_md, so the result is the same in
        // either direction.
        cellParams.marginStart = cellMarginEnd
        cellParams.marginEnd = cellMarginStart
        settingLayout.addView(cell, cellParams)

        // Each row pairs a session value with a caption and an icon; tapping a row copies the text
        // read from binding.mainText at tap time.
        cell.addComplexItem(
            activeSessionUI.detailedTime,
            secondText = cell.context.getString(StringsR.string.date_time),
            image = R.drawable.ic_time_watch
        ).apply {
            setOnClickListener {
                copyToClipboard(binding.mainText.text.toString())
            }
        }
        cell.addComplexItem(
            activeSessionUI.osVersion,
            secondText = cell.context.getString(StringsR.string.os_title),
            image = R.drawable.ic_general_smartphone
        ).apply {
            setOnClickListener {
                copyToClipboard(binding.mainText.text.toString())
            }
        }
        cell.addComplexItem(
            activeSessionUI.location,
            secondText = cell.context.getString(StringsR.string.geoposition),
            image = R.drawable.ic_geo
        ).apply {
            setOnClickListener {
                copyToClipboard(binding.mainText.text.toString())
            }
        }
        cell.addComplexItem(
            activeSessionUI.ip,
            secondText = cell.context.getString(StringsR.string.ip_adress),
            image = R.drawable.ic_network_global
        ).apply {
            setOnClickListener {
                copyToClipboard(binding.mainText.text.toString())
            }
        }

        // Insert a divider after every item except the last one
        val itemCount = cell.children.count()
        // The children iterator reads childCount live, so it also visits the inserted dividers.
        // With four items A B C D: index 0 inserts at 1, giving A d B C D; index 1 inserts at 3,
        // giving A d B d C D; index 2 inserts at 5, giving A d B d C d D. From index 3 onward the
        // condition index < 3 fails, so no divider follows D.
        var dividerOffset = 1
        cell.children.forEachIndexed { index, _ ->
            if (index < itemCount - 1) {
                cell.addView(DividerCell(settingLayout.context), index + dividerOffset)
                dividerOffset++
            }
        }

        sessionContainer = container
        // The current device's own session never gets an end-session button here.
        if(isOtherDevice()) {
            addEndSessionButton()
        }
    }
}
