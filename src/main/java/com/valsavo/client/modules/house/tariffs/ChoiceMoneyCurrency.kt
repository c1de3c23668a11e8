/*
 * Shows the six supported currency codes as a single-choice list and marks the one already stored.
 * Each row is titled with its code and symbol. Picking a row saves that code through
 * TariffCurrencyHelper, but the sheet only goes back when the enclosing fragment is a
 * TariffSettingsFragment; under any other parent the choice is saved and nothing navigates.
 */
package com.valsavo.client.modules.house.tariffs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.databinding.BottomSheetSingleChoiceContainerBinding
import com.valsavo.client.modules.control_center.ValsavoSettingsWiFi
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.ui.custom.SelectItemDialogAdapter

/**
 * Currency choice inside the tariff sheet: the pick is stored by TariffCurrencyHelper and the sheet
 * goes back, which lets a MoneyCurrencyChangeable parent refresh its money values.
 */
class ChoiceMoneyCurrency : Fragment(R.layout.bottom_sheet_single_choice_container) {

    private val binding by viewBinding<BottomSheetSingleChoiceContainerBinding>(CreateMethod.BIND)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This order fixes the row positions, because the index the adapter hands back is used
        // directly on codes, so titles and codes must stay in the same order.
        val codes = listOf(
            StringsR.string.code_money_rus, StringsR.string.code_money_kzt, StringsR.string.code_money_try,
            StringsR.string.code_money_aed, StringsR.string.code_money_eur, StringsR.string.code_money_usd,
        ).map { getString(it) }
        // indexOf yields -1 when the stored code is not one of these six, and that -1 is passed to
        // the adapter as it is.
        val current = codes.indexOf(TariffCurrencyHelper.getTariffCurrencyCode(requireContext()))
        // Each title is the code, a space, then the symbol the helper returns for that code.
        val titles = codes.map { "$it ${TariffCurrencyHelper.getTariffCurrencySymbolByCode(requireContext(), it)}" }
        with(binding) {
            choicePeriodList.adapter = SelectItemDialogAdapter(current, titles) {
                TariffCurrencyHelper.putTariffCurrencyCode(requireContext(), codes[it])
                (parentFragment as? TariffSettingsFragment)?.onBackPressed()
            }
            choicePeriodList.layoutManager = LinearLayoutManager(requireContext())
            choicePeriodList.addItemDecoration(ValsavoSettingsWiFi.LeftMarginDividerItemDecoration(requireContext()))
        }
    }

    companion object {
        fun newInstance() = ChoiceMoneyCurrency()
    }
}
