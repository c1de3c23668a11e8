/*
 * Builds four AdapterDelegates that render rows of a scenario list: automatic and manual scenario
 * cards, type headers and a security dashboard. Each delegate handles list items of its first type
 * argument. Each one inflates its own view binding and sets up listeners or margins once per view
 * holder in the initializer block. Its bind block then fills the views from the item that is
 * currently bound. The security delegate treats a SecurityStatePayload as a partial update and any
 * other bind as a full bind.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

import android.view.View
import androidx.core.view.isVisible
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.databinding.RootListScenarioItemBinding
import com.valsavo.client.databinding.ScenarioTypeHeaderItemViewBinding
import com.valsavo.client.databinding.SecurityDashboardViewBinding
import com.valsavo.client.theme.R
import com.valsavo.client.theme.getResDependsOnTheme
import com.valsavo.client.ui.custom.SecurityDashboardView
import com.valsavo.client.utils.AndroidUtils

/**
 * Renders UIAutomaticScenarioView items as cards. In selector mode the card shows a selection
 * marker next to the usual name, subtitle and availability icon.
 */
fun initAutomaticScenarioAdapterDelegate(
    isInSelectorMode: Boolean = false,
    onItemClick: (UIAutomaticScenarioView) -> Unit,
    onItemLongClick: (UIAutomaticScenarioView) -> Unit
): AdapterDelegate<List<UIScenariosRootListItem>> {
    return adapterDelegateViewBinding<UIAutomaticScenarioView, UIScenariosRootListItem, RootListScenarioItemBinding>(
        { layoutInflater, parent -> RootListScenarioItemBinding.inflate(layoutInflater, parent, false) }
    ) {
        // This listener is set once per view holder but reads `item` when the click happens, so it
        // always acts on the currently bound item. The selector is flipped from the item's flag as
        // read after the callback returns, so the view updates without waiting for a rebind.
        fun onCellClick(view: View) {
            onItemClick.invoke(item)
            if (isInSelectorMode) {
                binding.selector.isSelected = !item.isSelected
            }
        }

        // Returning true consumes the long press, so no ordinary click fires after it.
        fun onCellLongClick(view: View): Boolean {
            onItemLongClick.invoke(item)
            return true
        }

        // Listeners are attached in the initializer rather than in bind, so recycling a view
        // holder does not register them again.
        binding.cell.setOnClickListener(::onCellClick)

        binding.cell.setOnLongClickListener(::onCellLongClick)

        bind {
            binding.scenarioIconIv.let {
                // Icons are tinted with the theme's colorOnTertiary, except the delete_device
                // drawable and emoji icons, which keep their own colours. The else branch clears
                // any tint left from a recycled row.
                if (item.scenarioIcon != com.valsavo.client.R.drawable.delete_device && !item.isEmojiIcon) {
                    it.setColorFilter(
                        getResDependsOnTheme(context, ru.cloudpayments.sdk.R.attr.colorOnTertiary).data
                    )
                } else {
                    it.clearColorFilter()
                }
                // Coil loads the icon asynchronously straight into the ImageView, using
                // scenarioIcon as the request data.
                Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                        .data(item.scenarioIcon)
                        .target(it)
                        .build()
                )
            }
            binding.scenarioNameTv.text = item.scenarioName
            binding.scenarioStateTv.text = item.getSubtitle(context)
            // The unavailable marker shows only for disabled items, and the selector shows only in
            // selector mode.
            binding.unavailableIcon.isVisible = !item.enabled
            binding.selector.isVisible = isInSelectorMode
            binding.selector.isSelected = item.isSelected

            // The card colour comes from a theme attribute chosen per item, so it follows the
            // active theme.
            binding.cell.setCardBackgroundColor(
                getResDependsOnTheme(context, item.cardBackgroundAttrRes).data
            )
        }
    }
}

fun initManualScenarioAdapterDelegate(
    isInSelectorMode: Boolean = false,
    onItemClick: (UIManualScenarioView) -> Unit,
    onItemLongClick: (UIManualScenarioView) -> Unit
): AdapterDelegate<List<UIScenariosRootListItem>> {
    // Has the same body as the automatic delegate but matches UIManualScenarioView, so a change to
    // the card's look must be made in both to stay consistent.
    return adapterDelegateViewBinding<UIManualScenarioView, UIScenariosRootListItem, RootListScenarioItemBinding>(
        { layoutInflater, parent -> RootListScenarioItemBinding.inflate(layoutInflater, parent, false) }
    ) {
        fun onCellClick(view: View) {
            onItemClick.invoke(item)
            if (isInSelectorMode) {
                binding.selector.isSelected = !item.isSelected
            }
        }

        fun onCellLongClick(view: View): Boolean {
            onItemLongClick.invoke(item)
            return true
        }

        binding.cell.setOnClickListener(::onCellClick)

        binding.cell.setOnLongClickListener(::onCellLongClick)

        bind {
            binding.scenarioIconIv.let {
                if (item.scenarioIcon != com.valsavo.client.R.drawable.delete_device && !item.isEmojiIcon) {
                    it.setColorFilter(
                        getResDependsOnTheme(context, ru.cloudpayments.sdk.R.attr.colorOnTertiary).data
                    )
                } else {
                    it.clearColorFilter()
                }
                Coil.imageLoader(it.context).enqueue(
                    ImageRequest.Builder(it.context)
                        .data(item.scenarioIcon)
                        .target(it)
                        .build()
                )
            }
            binding.scenarioNameTv.text = item.scenarioName
            binding.scenarioStateTv.text = item.getSubtitle(context)
            binding.unavailableIcon.isVisible = !item.enabled
            binding.selector.isVisible = isInSelectorMode
            binding.selector.isSelected = item.isSelected

            binding.cell.setCardBackgroundColor(
                getResDependsOnTheme(context, item.cardBackgroundAttrRes).data
            )
        }
    }
}

/**
 * Renders section headers whose text comes from headerText.
 */
fun initScenarioTypeHeaderAdapterDelegate(isTablet: Boolean): AdapterDelegate<List<UIScenariosRootListItem>> {
    return adapterDelegateViewBinding<UIScenarioHeaderView, UIScenariosRootListItem, ScenarioTypeHeaderItemViewBinding>(
        { layoutInflater, parent -> ScenarioTypeHeaderItemViewBinding.inflate(layoutInflater, parent, false) }
    ) {
        // Margins depend only on isTablet, so they are set once per view holder instead of on
        // every bind.
        with(AndroidUtils) {
            binding.headerTv.apply {
                setMargins(
                    startMarginInPx = context.px(R.dimen.spacing_xs),
                    topMarginInPx = if (isTablet) {
                        context.px(R.dimen.after_big_padding)
                    } else {
                        context.px(R.dimen.spacing_lg)
                    },
                    endMarginInPx = context.px(R.dimen.spacing_xs),
                    bottomMarginInPx = context.px(R.dimen.spacing_xs),
                )
            }
        }

        bind {
            binding.headerTv.text = item.headerText
        }
    }
}

/**
 * Renders the security dashboard, which talks back to the screen through the given callback.
 */
fun initSecurityAdapterDelegate(callback: SecurityDashboardView.SecurityDashboardViewCallback): AdapterDelegate<List<UIScenariosRootListItem>> {
    return adapterDelegateViewBinding<UISecurityView, UIScenariosRootListItem, SecurityDashboardViewBinding>(
        { layoutInflater, parent -> SecurityDashboardViewBinding.inflate(layoutInflater, parent, false) }
    ) {
        with(AndroidUtils) {
            binding.securityDashboardView.apply {
                setMargins(
                    startMarginInPx = context.px(R.dimen.spacing_xs),
                    topMarginInPx = 0,
                    endMarginInPx = context.px(R.dimen.spacing_xs),
                    bottomMarginInPx = context.px(R.dimen.spacing_xs)
                )
            }

            // `list` holds the payloads passed to this bind, and it is empty for a full bind.
            bind { list ->
                val v = binding.securityDashboardView
                // Only the first payload is checked. A full bind sets the callback and reads the
                // state from the item.
                if (list.isEmpty() || list[0] !is SecurityStatePayload) {
                    v.setCallback(callback)
                    v.updateSecurityState(item.isSecurityOn)
                    // The feedback argument follows the state: when isSecurityOn is false it
                    // passes 2, and when it is true it passes 1.
                    v.hapticFeedback(if (!item.isSecurityOn) 2 else 1)
                } else {
                    // Payload update: only the security state changes, the callback stays bound
                    val alarmed = (list[0] as SecurityStatePayload).isAlarmed
                    // On a partial update the state comes from the payload's isAlarmed, not from
                    // item.isSecurityOn, and the same mapping gives the feedback argument.
                    v.updateSecurityState(alarmed)
                    v.hapticFeedback(if (!alarmed) 2 else 1)
                }
            }
        }
    }
}
