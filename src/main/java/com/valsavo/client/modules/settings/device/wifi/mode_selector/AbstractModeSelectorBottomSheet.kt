package com.valsavo.client.modules.settings.device.wifi.mode_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valsavo.client.databinding.FragmentModeSelectorBinding
import com.valsavo.client.ui.ChooseItem
import com.valsavo.client.ui.SettingChooserBlockCell
import com.valsavo.client.ui.SettingLayout

/**
 * A bottom sheet that lists the modes of its view model under a header, marks the mode it was
 * opened with and hands a newly chosen mode to the view model. Subclasses may add more cells to
 * settingsLayout in onViewCreated.
 */
abstract class AbstractModeSelectorBottomSheet : BottomSheetDialogFragment() {

    abstract val viewModel: AbstractModeSelectorViewModel

    abstract fun getHeaderText(): String

    val natural_id: String?
        get() = arguments?.getString(NATURAL_ID_KEY)

    /**
     * The mode the sheet was opened with, updated when another one is chosen.
     */
    var modeName: String? = null

    lateinit var settingsLayout: SettingLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        modeName = arguments?.getString(MODE_KEY)
        val binding = FragmentModeSelectorBinding.inflate(inflater, container, false)
        binding.header.text = getHeaderText()
        settingsLayout = SettingLayout(binding.root.context)
        binding.lSettingsContainer.addView(settingsLayout)

        val modesCell = SettingChooserBlockCell(settingsLayout.context)
        viewModel.getModes().forEach { mode ->
            val item = ChooseItem(modesCell.context, modesCell)
            item.setMainText(mode.first)
            item.setSecondText(mode.second)
            modesCell.addView(item, ChooseItem.params)
            if (mode.first == modeName) {
                item.binding.chooseIcon.visibility = View.VISIBLE
            }
            // Set after the initial mark, so opening the sheet sends nothing.
            item.setCheckListener {
                if (mode.first != modeName) {
                    modeName = mode.first
                    natural_id?.let { viewModel.changeMode(it, mode.first) }
                }
            }
        }
        settingsLayout.addView(modesCell, SettingChooserBlockCell.paramsSingle)
        return binding.root
    }

    companion object {
        private const val NATURAL_ID_KEY = "NATURAL_ID_KEY"
        private const val MODE_KEY = "MODE_KEY"

        fun <T : AbstractModeSelectorBottomSheet> prepareChildInstance(sheet: T, naturalId: String, mode: String): T {
            sheet.arguments = bundleOf(NATURAL_ID_KEY to naturalId, MODE_KEY to mode)
            return sheet
        }
    }
}
