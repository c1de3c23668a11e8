/*
 * Shows a bottom sheet listing the statistic periods from a string array, with the period passed
 * in at creation marked, and reports the picked period back to the caller. newInstance stores the
 * period in the arguments, and the lazy period property reads it back once. initUi runs from
 * onViewCreated and builds the list adapter. The adapter's click callback publishes the choice
 * under "resultChoicePeriodKey" and closes the sheet.
 */
package com.valsavo.client.modules.main_screens.statistics

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.BottomSheetSingleChoiceContainerBinding
import com.valsavo.client.modules.control_center.ValsavoSettingsWiFi
import com.valsavo.client.ui.custom.SelectItemDialogAdapter

class ChoicePeriodFragment : BaseBottomSheetFragment(R.layout.bottom_sheet_single_choice_container){
    companion object {
        const val TAG = "ChoicePeriodFragment"
        private const val PERIOD_KEY = "period"
        /**
         * Create the fragment through this factory, because any other construction leaves no
         * period argument and reading period then throws.
         */
        fun newInstance(period: Int) = ChoicePeriodFragment().apply {
            arguments = Bundle().apply {
                putInt(PERIOD_KEY, period)
            }
        }
    }

    private val binding by viewBinding<BottomSheetSingleChoiceContainerBinding>(CreateMethod.BIND)

    /**
     * This is read on first use inside initUi, and a missing or non-Int argument ends in
     * IllegalStateException instead of a default value.
     */
    private val period by lazy{ arguments?.get(PERIOD_KEY) as? Int
        ?: throw IllegalStateException("Value $PERIOD_KEY null") }

    private fun initUi() = with(binding){
        val adapter = SelectItemDialogAdapter(period, resources.getStringArray(com.valsavo.client.strings.R.array.statistic_periods).toList()) {
            // A parent must listen on this same request key to receive the value the adapter hands
            // back under choicePeriodKey.
            setFragmentResult("resultChoicePeriodKey", bundleOf("choicePeriodKey" to it))
            dismiss()
        }
        val layoutManager =  LinearLayoutManager(requireContext())
        choicePeriodList.adapter = adapter
        choicePeriodList.layoutManager = layoutManager
        choicePeriodList.addItemDecoration(ValsavoSettingsWiFi.LeftMarginDividerItemDecoration(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }
}
