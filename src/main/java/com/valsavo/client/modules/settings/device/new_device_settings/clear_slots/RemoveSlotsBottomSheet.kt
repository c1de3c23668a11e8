/*
 * Shows a bottom sheet that explains clearing slots, asks the user to confirm, then has a view
 * model built with naturalId remove them. onViewCreated fills the texts and wires the remove
 * button. The button opens a confirmation dialog, and confirming calls removeFromScenarios with a
 * success callback and a no-network callback. The binding is created lazily, so it may only be
 * read once the fragment's view exists.
 */
package com.valsavo.client.modules.settings.device.new_device_settings.clear_slots

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.FragmentInfoClearSlotsBottomSheetBinding
import com.valsavo.client.utils.AndroidUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class RemoveSlotsBottomSheet(val naturalId: String) :
    BaseBottomSheetFragment(R.layout.fragment_info_clear_slots_bottom_sheet) {

    // Binds the content placed in the container when a layout is set, otherwise the root view
    private val binding: FragmentInfoClearSlotsBottomSheetBinding by lazy {
        // requireView throws if the view is not yet created or already destroyed, so the first
        // access must happen from onViewCreated onward. When layout is set, the first child of
        // R.id.container is bound.
        val bindingView = if (layout != null) {
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        } else {
            requireView()
        }
        // Calls the generated class's static bind(View) by reflection; the null receiver works
        // because the method is static.
        FragmentInfoClearSlotsBottomSheetBinding::class.java
            .getMethod("bind", View::class.java)
            .invoke(null, bindingView) as FragmentInfoClearSlotsBottomSheetBinding
    }

    /**
     * Resolved lazily through Koin, which passes naturalId to the view model's constructor.
     */
    val viewModel by viewModel<RemoveSlotsViewModel>(parameters = { parametersOf(naturalId) })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            header.text = getString(StringsR.string.setting_delete_scripts_title)
            AndroidUtils.setDifferentTypefaceText(infoTextFirst) {
                addLight(
                    getString(StringsR.string.setting_delete_scripts_info)
                )
            }

            // Builds one text from a bold prefix, with a trailing space as separator, and a light
            // body.
            AndroidUtils.setDifferentTypefaceText(infoTextSecond) {
                addBold(getString(StringsR.string.setting_delete_scripts_info_sub) + " ")

                addLight(
                    getString(StringsR.string.setting_delete_scripts_info_text)
                )
            }
            btnRemove.setOnClickListener { onDeleteClicked() }
        }
    }

    private fun onDeleteClicked() {
        val alertDialogBuilder = MaterialAlertDialogBuilder(
            requireContext(),
            ThemeR.style.AppTheme_MaterialDialogTheme_PositiveButtonRed
        ).apply {
            setTitle(getString(StringsR.string.setting_delete_scripts_alert))
            setMessage(getString(StringsR.string.setting_delete_scripts_alert_sub))
            setNegativeButton(getString(StringsR.string.common_cancel), null)
            // this is the builder from apply, passed on so its context can be reused for a later
            // dialog.
            setPositiveButton(getString(StringsR.string.main_delete)) { dialog, _ ->
                onDeleteConfirmed(dialog, this)
            }
        }

        alertDialogBuilder.create().show()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, alertDialogBuilder: MaterialAlertDialogBuilder) {
        // Neither callback runs before this call; the no-network alert uses the builder's context,
        // not the fragment's, because the sheet is dismissed just before it.
        viewModel.removeFromScenarios(
            onRemove = {
                Toast.makeText(
                    requireContext(),
                    getString(StringsR.string.succes_clear_slots),
                    Toast.LENGTH_SHORT
                ).show()
                dismissAllowingStateLoss()
            },
            onNetworkDisabled = {
                dismissAllowingStateLoss()
                MaterialAlertDialogBuilder(alertDialogBuilder.context, ThemeR.style.AppTheme_AlertDialog)
                    .setTitle(StringsR.string.no_internet)
                    .setPositiveButton(StringsR.string.common_ok, null).create().show()
            })
        // Closes the confirmation at once, without waiting for either callback.
        dialog.dismiss()
    }

    companion object {
        const val TAG: String = "RemoveSlotsBottomSheet"

        /**
         * Only forwards naturalId to the constructor.
         */
        fun newInstance(naturalId: String): RemoveSlotsBottomSheet {
            return RemoveSlotsBottomSheet(naturalId)
        }
    }
}
