/*
 * Builds a collapsible settings card for one device, with three arrow rows (HomeKit, events log,
 * about device) whose visibility follows the view model's state. onCreateView builds the whole
 * layout in code and stores the rows in lateinit fields. onViewCreated then updates those rows
 * from the state flow while the view is at least STARTED. A HomeKit tap goes through the view
 * model, which answers with a QR bitmap or null. The other two rows start activities with the
 * device id. The header arrow collapses or expands the card, and arrowExpanded records which state
 * it is in.
 */
package com.valsavo.client.modules.settings.device.group

import android.animation.Animator
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.transition.TransitionManager
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.DialogHomekitQrBinding
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceAboutActivityNew
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsViewModel
import com.valsavo.client.modules.settings.device.notification.DeviceNotificationActivity
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.alsoWhenTrue
import com.valsavo.client.utils.argNotNull

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GroupmentDeviceSimplifiedSettingsFragment : Fragment() {
    /**
     * All four arguments come from the bundle newInstance builds; the literal keys here must match
     * newInstance and the extras sent to the about screen.
     */
    private val deviceNaturalId by argNotNull<String>("naturalId")
    private val deviceMode by argNotNull<String>("deviceModeKey")
    private val deviceName by argNotNull<String>(DEVICE_NAME_KEY)
    /**
     * Only the starting visibility of the events row; once state arrives, showEventList decides
     * it.
     */
    private val isShowEventsLog by argNotNull(IS_SHOW_EVENTS_LOG_KEY, false)

    /**
     * Koin creates the view model with this device's id and mode as parameters.
     */
    val viewModel: DeviceSettingsViewModel by viewModel { parametersOf(deviceNaturalId, deviceMode) }

    /**
     * Assigned in onCreateView, which runs before onViewCreated starts the collector that writes
     * to these rows.
     */
    private lateinit var deviceHomeKit: SingleArrowItem
    private lateinit var deviceEvents: SingleArrowItem
    private lateinit var deviceAbout: SingleArrowItem

    /**
     * True means the card is shown; it starts true, matching the 180° arrow set at the end of
     * onCreateView.
     */
    private var arrowExpanded = true

    private fun onHomeKitClicked(view: View) {
        // A non-null bitmap opens the QR dialog; null only shows the copied-to-clipboard toast.
        viewModel.homeKitClicked { bitmap ->
            if (null != bitmap) {
                showHomeKitQr(bitmap)
            } else {
                showCopiedToast()
            }
        }
    }

    private fun onNotificationsClicked(container: SettingBlockCell, view: View) {
        // The intent is built with the block's context rather than the fragment's.
        startActivity(DeviceNotificationActivity.newIntent(container.context, deviceNaturalId))
    }

    private fun onAboutDeviceClicked(view: View) {
        startActivity(Intent(requireContext(), DeviceAboutActivityNew::class.java)
            .putExtra("naturalId", deviceNaturalId)
            .putExtra("deviceModeKey", deviceMode))
    }

    private fun showHomeKitQr(bmp: Bitmap) {
        val dialogBinding = DialogHomekitQrBinding.inflate(layoutInflater)
        val imageView = dialogBinding.imageView
        // The bitmap is scaled using two dimension resources before it is loaded into the dialog's
        // image.
        val resizedBitmap = AndroidUtils.getResizedBitmap(
            bmp,
            AndroidUtils.px(context, ThemeR.dimen.statistic_pie_chart_size),
            AndroidUtils.px(context, ThemeR.dimen.normal_dialog_width)
        )
        // Coil loads the resized bitmap into the image view asynchronously, so the dialog can be
        // shown before the image appears.
        Coil.imageLoader(imageView.context).enqueue(
            ImageRequest.Builder(imageView.context)
                .data(resizedBitmap)
                .target(imageView)
                .build()
        )

        // A transparent window background lets only the dialog layout's own background show.
        val dialog = MaterialAlertDialogBuilder(ContextThemeWrapper(requireContext(), ThemeR.style.AppTheme_MaterialDialogTheme_ImageDialog))
            .setView(dialogBinding.root)
            .create()
            .apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }

        dialog.show()
        // The width is set after show(), on the window that is now displayed; the height wraps the
        // content.
        dialog.window?.setLayout(AndroidUtils.px(dialog.context, ThemeR.dimen.big_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT)

        // Only a cancel (back press or outside tap) reaches homeKitClosed; dismissing the dialog
        // in other ways does not call it.
        dialog.setOnCancelListener(::onHomeKitDialogDismissed)
    }

    private fun onHomeKitDialogDismissed(di: DialogInterface) {
        viewModel.homeKitClosed()
    }

    private fun showCopiedToast() {
        Toast.makeText(requireContext(), StringsR.string.copy_to_clipboard, Toast.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Emissions equal to the previous state are dropped, so the rows are not updated again for
        // an unchanged state.
        val states = viewModel.viewState.distinctUntilChanged()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and restarts from the flow when
            // it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                states.collect { state ->
                    val showHomeKit = state.showHomeKit.alsoWhenTrue {
                        deviceHomeKit.setSecondText(state.showHomeKitValue)
                    }

                    deviceHomeKit.isVisible = showHomeKit
                    deviceEvents.isVisible = state.showEventList
                    deviceAbout.isVisible = state.showAboutDevice
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup {
        val root = SettingLayout(requireContext())
        root.layoutParams = SettingLayout.paramsWithoutTopBottomPadding

        val title = deviceName

        // These paddings are resolved through the application context, not the fragment's.
        val topPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
        val horizontalPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
        val bottomPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)

        // A blank device name produces no header view, and null is passed to the block instead.
        val header = if (!title.isBlank()) {
            BlockHeaderItem(
                root.context,
                tLeft = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md),
                tRight = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md),
            ).also { item ->
                item.setMainText(title)
                // The header goes into root above the block, not inside it.
                root.addView(item, BlockHeaderItem.getParams())
            }
        } else {
            null
        }

        val block = SettingBlockCell(root.context, header, false, true)
        val blockParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The top margin is spacing_xs under a title and spacing_xxl without one.
        blockParams.setMargins(
            horizontalPadding,
            if (title.isNotEmpty()) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs) else topPadding,
            horizontalPadding,
            bottomPadding
        )
        // Start and end margins are also set, so right-to-left layouts get the same horizontal
        // padding.
        blockParams.marginStart = horizontalPadding
        blockParams.marginEnd = horizontalPadding
        root.addView(block, blockParams)

        // Rows are added in this order: HomeKit, events, about. The divider loop below relies on
        // that order.
        deviceHomeKit = block.addSingleArrowItem(getString(StringsR.string.wifi_device_settings_pass_homekit))
        deviceHomeKit.setOnClickListener(::onHomeKitClicked)
        deviceEvents = block.addSingleArrowItem(getString(StringsR.string.gurnale_events))
        deviceEvents.isVisible = isShowEventsLog
        deviceEvents.setOnClickListener { view: View -> onNotificationsClicked(container = block, view = view) }
        deviceAbout = block.addSingleArrowItem(getString(StringsR.string.about_device))
        deviceAbout.setOnClickListener(::onAboutDeviceClicked)

        // Dividers go between the items; the offset accounts for dividers already inserted
        val itemCount = block.children.count()
        // children is read live, so inserted dividers show up in later iterations. With three
        // rows, itemCount is 3. Index 0 (row 0) inserts a divider at 1, and the offset becomes 2.
        // Index 1 is now that divider; it inserts one at 3. Index 2 fails the check, so the final
        // order is row, divider, row, divider, row.
        var dividerOffset = 1
        block.children.forEachIndexed { index: Int, child: View ->
            if (index < itemCount - 1) {
                block.addView(DividerCell(root.context), index + dividerOffset)
                dividerOffset++
            }
        }

        // The arrow is set up only when the block has a header item.
        block.headerItem?.apply {
            setRightIcon(R.drawable.ic_tiny_arrow) { view ->
                TransitionManager.beginDelayedTransition(block)
                // An expanded card is hidden and a collapsed one shown. The flag flips only at
                // animation end, so a second tap within the 200 ms rotation still reads the old
                // value.
                block.isVisible = !arrowExpanded
                view.animate().rotation(if (arrowExpanded) 0f else 180f).setDuration(200).setListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) = Unit

                    override fun onAnimationEnd(animation: Animator) {
                        // The flag changes only when the rotation finishes.
                        arrowExpanded = !arrowExpanded
                    }

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationRepeat(animation: Animator) = Unit

                }).start()
            }
            // The starting rotation matches arrowExpanded, so the first tap rotates to 0° while
            // hiding the card.
            binding.rightIcon.rotation = if (arrowExpanded) 180f else 0f
            // The right margin is cleared so the arrow sits at the header's edge.
            with(AndroidUtils) { binding.rightIcon.updateMargin(right = 0) }
            setRightIconVisibility(true)
        }

        return root
    }

    companion object {

        private const val DEVICE_NAME_KEY = "DEVICE_NAME_KEY"
        private const val IS_SHOW_EVENTS_LOG_KEY = "IS_SHOW_EVENTS_LOG_KEY"

        /**
         * The only place the argument bundle is filled; isShowEventsLog is false unless the caller
         * passes true.
         */
        fun newInstance(
            naturalId: String,
            deviceMode: String,
            deviceName: String,
            isShowEventsLog: Boolean = false
        ): GroupmentDeviceSimplifiedSettingsFragment {
            return GroupmentDeviceSimplifiedSettingsFragment().apply {
                arguments = bundleOf(
                    "naturalId" to naturalId,
                    "deviceModeKey" to deviceMode,
                    DEVICE_NAME_KEY to deviceName,
                    IS_SHOW_EVENTS_LOG_KEY to isShowEventsLog,
                )
            }
        }
    }
}
