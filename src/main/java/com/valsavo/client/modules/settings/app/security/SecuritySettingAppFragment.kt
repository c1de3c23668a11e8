/*
 * Builds a security settings screen, shown as a bottom sheet or full page, with items for setting,
 * changing and removing a PIN code. onViewCreated assembles the views in code and only then
 * subscribes to the view model's hasPinCode flow. Each emission rewires what the PIN item does and
 * whether the remove item is visible. Every action first asks for confirmation in a dialog, then
 * opens PinCodeActivity with the matching PinCodeOperation.
 */
package com.valsavo.client.modules.settings.app.security

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.BaseBottomSheetContentBinding
import com.valsavo.client.modules.settings.app.confidentiality.pincode.PinCodeActivity
import com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor.PinCodeInteractor
import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeOperation
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.SingleArrowItem
import com.valsavo.client.ui.addSingleArrowItem
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SecuritySettingAppFragment : BaseBottomSheetFragment(null) {

    // Binds the content inflated into the container, or the root view when no layout is set
    private val binding: BaseBottomSheetContentBinding by lazy {
        if (layout != null) {
            // Calls the generated static bind through reflection, so the receiver is null. When a
            // layout is set, the binding targets the first child of R.id.container. Because the
            // property is lazy and uses requireView, the first access must come after the view
            // exists, which is why it is first read in onViewCreated.
            BaseBottomSheetContentBinding::class.java.getMethod("bind", View::class.java)
                .invoke(
                    null,
                    requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
                ) as BaseBottomSheetContentBinding
        } else {
            BaseBottomSheetContentBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, requireView()) as BaseBottomSheetContentBinding
        }
    }

    /**
     * Resolves the PinCodeInteractor from Di and passes it as the creation parameter that Koin
     * hands to the view model's constructor.
     */
    private val viewModel by viewModel<SecuritySettingsAppViewModel> {
        val pinCodeInteractor: PinCodeInteractor by Di.inject()
        parametersOf(pinCodeInteractor)
    }

    /**
     * Assigned in onViewCreated; subscribePinCodState reads them, so it must run after the views
     * are built or the lateinit access throws.
     */
    private lateinit var pinCodeItem: SingleArrowItem
    private lateinit var removePinCodeItem: SingleArrowItem

    companion object {

        const val TAG = "securitySettingApp"

        fun newInstance(): SecuritySettingAppFragment {
            return SecuritySettingAppFragment()
        }
    }

    /**
     * Builds the whole hierarchy in code: a SettingLayout with a toolbar header and one block cell
     * holding the two PIN items, with dividers between them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.container) {
            // Appends at index childCount, so the childCount.dec() lookup on the next line returns
            // the layout just added.
            addView(SettingLayout(context), childCount, SettingLayout.paramsWithoutTopPadding)
            with(getChildAt(childCount.dec()) as SettingLayout) categoryLayout@{

                SettingsToolbarHeader(context).apply {
                    setTitle(getString(com.valsavo.client.strings.R.string.category_security_control))
                    setBackButton(::onBackClick)
                    this@categoryLayout.addView(this)
                    // Outside a bottom sheet, the toolbar height wraps its content and the title
                    // is not centered.
                    if (!isBottomSheet()) binding.toolbar.apply {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        setTitleCentered(false)
                    }
                }

                // Margins come from the theme spacing dimensions through AndroidUtils.px, using
                // the application context rather than the fragment's.
                val itemMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
                val mainMarginSmall = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
                val mainMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
                val subMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
                val blockHeaderMarginStart = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
                val blockHeaderMarginEnd = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)

                var blockHeaderItem: BlockHeaderItem? = null
                if ("".isNotBlank()) {
                    blockHeaderItem = BlockHeaderItem(
                        context,
                        tLeft = blockHeaderMarginStart,
                        tRight = blockHeaderMarginEnd
                    )
                        .apply {
                            setMainText("")
                            this@categoryLayout.addView(this, BlockHeaderItem.params)
                        }
                }

                SettingBlockCell(
                    context,
                    blockHeaderItem,
                    alwaysShowHeader = false,
                    true
                ).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // The arguments are left, top, right, bottom. The marginStart and
                        // marginEnd set just below take precedence over left and right once the
                        // layout direction is resolved, so start gets mainMargin and end gets
                        // mainMarginSmall.
                        setMargins(
                            mainMarginSmall,
                            if ("".isNotEmpty()) {
                                AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
                            } else {
                                itemMargin
                            },
                            mainMargin,
                            subMargin
                        )
                        marginStart = mainMargin
                        marginEnd = mainMarginSmall
                    }

                    this@categoryLayout.addView(this)

                    // No click listener is set here, because what a tap does depends on the
                    // current PIN state; subscribePinCodState attaches it on each emission.
                    pinCodeItem = addSingleArrowItem(
                        resources.getString(com.valsavo.client.strings.R.string.pin_code)
                    )

                    // This item always leads to removal, but it stays visible only while a PIN
                    // exists.
                    removePinCodeItem = addSingleArrowItem(
                        resources.getString(com.valsavo.client.strings.R.string.pin_code_remove)
                    ).apply {
                        setOnClickListener {
                            showRemovePinCodeDialog()
                        }
                    }

                    // size is the child count before any divider is added. Each divider goes at
                    // index + counter, which skips the dividers already inserted. With items A, B,
                    // C (size 3), index 0 inserts at 1 giving A D B C, then index 1 inserts at 3
                    // giving A D B D C. Later indices are at least size - 1, so they add nothing,
                    // and no divider follows the last item.
                    val size = children.count()
                    var counter = 1
                    this@apply.children.forEachIndexed { index, _ ->
                        if (index < size.dec()) {
                            addView(DividerCell(this@categoryLayout.context), index.plus(counter))
                            counter++
                        }
                    }
                }
            }
        }

        subscribePinCodState()
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    /**
     * repeatOnLifecycle starts collecting each time the fragment reaches STARTED and cancels on
     * stop. Each value replaces the PIN item's listener: true opens the change dialog, false the
     * setup dialog. The remove item is shown only for true, so it stays hidden until the first
     * value arrives.
     */
    private fun subscribePinCodState() {
        val pinCodState = viewModel.hasPinCode
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pinCodState.collect { enableState ->
                    pinCodeItem.setOnClickListener {
                        when (enableState) {
                            true -> showChangingPinCodDialog()
                            false -> showSetPinCodDialog()
                        }
                    }
                    removePinCodeItem.isVisible = enableState
                }
            }
        }
    }

    /**
     * On confirmation, opens PinCodeActivity in Add mode; the shown code only offers this when
     * hasPinCode is false.
     */
    private fun showSetPinCodDialog() {
        val title = resources.getString(com.valsavo.client.strings.R.string.pin_code)
        val subtitle = resources.getString(com.valsavo.client.strings.R.string.pin_code_setup_question)
        showConfirmDialog(
            title = title,
            message = subtitle,
            onPositiveClick = {
                startActivity(
                    PinCodeActivity.newIntent(
                        requireContext(),
                        PinCodeOperation.Add
                    )
                )
            }
        )
    }

    /**
     * On confirmation, opens PinCodeActivity in Change mode; reached only when hasPinCode is true.
     */
    private fun showChangingPinCodDialog() {
        val title = resources.getString(com.valsavo.client.strings.R.string.changing_pin)
        val subtitle = resources.getString(com.valsavo.client.strings.R.string.pin_code_changing_question)
        showConfirmDialog(
            title = title,
            message = subtitle,
            onPositiveClick = {
                startActivity(
                    PinCodeActivity.newIntent(
                        requireContext(),
                        PinCodeOperation.Change
                    )
                )
            }
        )
    }

    /**
     * On confirmation, opens PinCodeActivity in Remove mode.
     */
    private fun showRemovePinCodeDialog() {
        val title = resources.getString(com.valsavo.client.strings.R.string.pin_code_remove)
        val subtitle = resources.getString(com.valsavo.client.strings.R.string.pin_code_remove_question)
        showConfirmDialog(
            title = title,
            message = subtitle,
            onPositiveClick = {
                startActivity(
                    PinCodeActivity.newIntent(
                        requireContext(),
                        PinCodeOperation.Remove
                    )
                )
            }
        )
    }

    /**
     * Only the positive button runs onPositiveClick. The cancel button has a null listener, so it
     * just dismisses the dialog and nothing else happens.
     */
    private fun showConfirmDialog(
        title: String,
        message: String,
        onPositiveClick: () -> Unit,
    ) {
        MaterialAlertDialogBuilder(requireContext(), R.style.ValsavoMaterialAlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { _, _ ->
                onPositiveClick.invoke()
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
            .show()
    }
}
