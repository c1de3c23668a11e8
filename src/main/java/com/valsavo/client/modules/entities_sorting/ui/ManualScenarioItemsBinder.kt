/*
 * Fills one manual scenario row from the view holder's current item on each call, ignoring
 * payloads so the whole row is redrawn. The icon gets a theme-colour tint unless it is the delete
 * drawable or an emoji, and is then loaded asynchronously into the icon view. Name, subtitle,
 * unavailable marker and card colour are then set from the same item.
 */
package com.valsavo.client.modules.entities_sorting.ui

import androidx.core.view.isVisible

import coil.Coil
import coil.request.ImageRequest

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.databinding.RootListScenarioItemBinding
import com.valsavo.client.modules.scenarios.ui.scenarios_list.UIManualScenarioView
import com.valsavo.client.theme.getResDependsOnTheme

internal class ManualScenarioItemsBinder(
    private val viewHolder: AdapterDelegateViewBindingViewHolder<UIManualScenarioView, RootListScenarioItemBinding>
) : (List<Any>) -> Unit {
    override fun invoke(payloads: List<Any>) {
        viewHolder.binding.apply {
            with(scenarioIconIv) {
                // Clearing the tint in the else branch matters because a reused row may still
                // carry the previous item's filter.
                if (viewHolder.item.scenarioIcon != com.valsavo.client.R.drawable.delete_device && !viewHolder.item.isEmojiIcon) {
                    val color = getResDependsOnTheme(viewHolder.context, 
                        ru.cloudpayments.sdk.R.attr.colorOnTertiary
                    ).data
                    setColorFilter(color)
                } else clearColorFilter()
                val iconRes = viewHolder.item.scenarioIcon
                val request = ImageRequest.Builder(context)
                    .data(iconRes)
                    .target(this)
                Coil.imageLoader(context).enqueue(request.build())
            }
            scenarioNameTv.text = viewHolder.item.scenarioName
            scenarioStateTv.text = viewHolder.item.getSubtitle(viewHolder.context)
            // The marker is visible only when the item is disabled.
            unavailableIcon.isVisible = !viewHolder.item.enabled
            // The background colour is resolved from the item's theme attribute, so it tracks the
            // active theme.
            cell.setCardBackgroundColor(
                getResDependsOnTheme(viewHolder.context, viewHolder.item.cardBackgroundAttrRes).data
            )
        }
    }
}
