/*
 * Builds three view-binding adapter delegates for one statistics list whose items share the
 * UIListStatisticItem type: consumption rows, water pipe titles and selectable meter cards. Each
 * delegate inflates its layout once per view holder and then fills the views from the current item
 * in bind. Meter selection is not changed here. A click passes the item to the caller's callbacks,
 * and the card stroke shows item.selected only when the list binds that item again.
 */
package com.valsavo.client.modules.main_screens.statistics.new_statistics

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.ItemConsumptionBinding
import com.valsavo.client.databinding.ItemSelectableMeterBinding
import com.valsavo.client.databinding.SmartHomeFilterItemTitleBinding
import com.valsavo.client.modules.house.tariffs.TariffCurrencyHelper
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UIListStatisticItem
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiConsumption
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiPipe
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiSelectableMeter
import com.valsavo.client.theme.ThemeColorsRepository

@SuppressLint("SetTextI18n")
fun consumptionDelegate() = adapterDelegateViewBinding<UiConsumption, UIListStatisticItem, ItemConsumptionBinding>(
    { layoutInflater, root -> ItemConsumptionBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        // Known kinds map to localized labels. Any other kind string is shown as it is, both as
        // the label and as the unit, so kind "gas" with consumption 5 gives "gas: 5 gas".
        val consumptionType = when (item.kind) {
            "electro" -> getString(com.valsavo.client.strings.R.string.electro_consumption)
            "hot" -> getString(com.valsavo.client.strings.R.string.hot_consumption)
            "cold" -> getString(com.valsavo.client.strings.R.string.cold_consumption)
            "heat" -> getString(com.valsavo.client.strings.R.string.heat_consumption)
            else -> item.kind
        }
        // Hot and cold both use the cubic-metre unit string.
        val currency = when (item.kind) {
            "electro" -> getString(com.valsavo.client.strings.R.string.kw_h_unit)
            "hot" -> getString(com.valsavo.client.strings.R.string.m_v3_unit)
            "cold" -> getString(com.valsavo.client.strings.R.string.m_v3_unit)
            "heat" -> getString(com.valsavo.client.strings.R.string.gkal_unit)
            else -> item.kind
        }
        // With no cost the text stops after the unit, as in "label: 12 unit". With a cost it adds
        // the tariff currency symbol inside literal braces, as in "label: 12 unit - 30 {symbol}".
        binding.consumptionText.text = if (item.cost == null) {
            "$consumptionType: ${item.consumption} $currency"
        } else {
            "$consumptionType: ${item.consumption} $currency - ${item.cost} {${TariffCurrencyHelper.getTariffCurrencySymbol(ValsavoApplication.context)}}"
        }

    }
}

fun pipeDelegate() = adapterDelegateViewBinding<UiPipe, UIListStatisticItem, SmartHomeFilterItemTitleBinding>(
    { layoutInflater, root -> SmartHomeFilterItemTitleBinding.inflate(layoutInflater, root, false) }
) {
    bind {
        binding.title.text = "${getString(com.valsavo.client.strings.R.string.title_water_pipe)} ${item.pipe}"
    }
}

fun selectableMeterDelegate(
    selectCallback: (UiSelectableMeter) -> Unit,
    unselectCallback: (UiSelectableMeter) -> Unit,
) = adapterDelegateViewBinding<UiSelectableMeter, UIListStatisticItem, ItemSelectableMeterBinding>(
    { layoutInflater, root -> ItemSelectableMeterBinding.inflate(layoutInflater, root, false) }
) {
    // The listener is set once per holder and reads item when the click happens, so it acts on
    // whichever item is bound at that moment. Selected items go to unselectCallback and all others
    // go to selectCallback.
    itemView.setOnClickListener {
        if (item.selected)
            unselectCallback(item)
        else
            selectCallback(item)
    }

    bind {
        with(binding) {
            deviceIcon.load(item.icon)
            deviceName.text = item.title
            deviceType.text =
                when (item.type) {
                    UiSelectableMeter.Type.HOT -> getString(com.valsavo.client.strings.R.string.hot_water_meter_name)
                    UiSelectableMeter.Type.COLD -> getString(com.valsavo.client.strings.R.string.cold_water_meter_name)
                    UiSelectableMeter.Type.HEAT -> getString(com.valsavo.client.strings.R.string.heat_meter_name)
                    UiSelectableMeter.Type.ELECTRO -> getString(com.valsavo.client.strings.R.string.electricity_meter_name)
                }
            deviceValue.text = item.value
            // The stroke is set again on every bind, so a recycled holder does not keep the last
            // item's selection colour.
            refreshStrokeColor(item)
        }
    }
}

private fun AdapterDelegateViewBindingViewHolder<UiSelectableMeter, ItemSelectableMeterBinding>.refreshStrokeColor(
    item: UiSelectableMeter
) {
    applyStrokeColor(item)
}

private fun AdapterDelegateViewBindingViewHolder<UiSelectableMeter, ItemSelectableMeterBinding>.applyStrokeColor(
    connection: UiSelectableMeter
) {
    // A selected card uses the theme's primary colour. An unselected card uses a fixed colour
    // resource.
    binding.cell.strokeColor = if (connection.selected) {
        ThemeColorsRepository.primaryColorContext(context)
    } else {
        ContextCompat.getColor(context, com.valsavo.client.theme.R.color.itemColorStrokeNewAzure)
    }
}
