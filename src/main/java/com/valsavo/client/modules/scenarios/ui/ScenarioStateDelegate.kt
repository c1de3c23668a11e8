/*
 * Builds adapter delegates that draw the rows of a ScenarioStateItem list: header and placeholder
 * rows for the action and condition blocks, and one row per ScenarioState. Each factory inflates
 * its view binding, sets click listeners once when the view holder is created, and fills the views
 * in bind, which runs again each time a recycled view gets a new item. The callbacks come from the
 * caller, so these delegates only forward add and remove clicks and never change the list
 * themselves.
 */
package com.valsavo.client.modules.scenarios.ui

import androidx.core.view.isVisible
import coil.load
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.base.scenarios.domain.ScenarioStateItem
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.VideoRecordActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ManualStartConditionState
import com.valsavo.client.databinding.ScenarioBlockHeaderItemBinding
import com.valsavo.client.databinding.ScenarioBlockPlaceholderItemBinding
import com.valsavo.client.databinding.ScenarioStateItemBinding
import com.valsavo.client.strings.R
import com.valsavo.client.theme.ThemeRepository

/**
 * Header for the action block; apart from its item type it matches the condition header and the
 * generic version below.
 */
fun initActionScenarioStateBlockHeaderDelegate(
    onAddButtonClick: () -> Unit,
) =
    adapterDelegateViewBinding<ScenarioActionBlockHeaderItem, ScenarioStateItem, ScenarioBlockHeaderItemBinding>(
        { layoutInflater, parent -> ScenarioBlockHeaderItemBinding.inflate(layoutInflater, parent, false) },
    ) {
        binding.addButtonIv.setOnClickListener { onAddButtonClick() }
        // A non-empty payload list means a partial rebind, so only the add button's visibility is
        // refreshed; a full bind also sets the header text from nameRes.
        bind { if (it.isNotEmpty()) binding.addButtonIv.isVisible = item.showAddButton else {
            binding.headerTv.setText(getString(item.nameRes))
            binding.addButtonIv.isVisible = item.showAddButton
        } }
    }

/**
 * Same layout and binding as the action header, matched against ScenarioConditionBlockHeaderItem.
 */
fun initConditionScenarioStateBlockHeaderDelegate(
    onAddButtonClick: () -> Unit,
) =
    adapterDelegateViewBinding<ScenarioConditionBlockHeaderItem, ScenarioStateItem, ScenarioBlockHeaderItemBinding>(
        { layoutInflater, parent -> ScenarioBlockHeaderItemBinding.inflate(layoutInflater, parent, false) },
    ) {
        binding.addButtonIv.setOnClickListener { onAddButtonClick() }
        bind {
            if (it.isNotEmpty()) binding.addButtonIv.isVisible = item.showAddButton else {
                binding.headerTv.setText(getString(item.nameRes))
                binding.addButtonIv.isVisible = item.showAddButton
            }
        }
    }

/**
 * T must be reified because adapterDelegateViewBinding checks each list item against T at runtime
 * to decide whether this delegate handles it.
 */
inline fun <reified T : ScenarioStateBlockHeaderItem> initScenarioStateBlockHeaderDelegate(
    noinline onAddButtonClick: () -> Unit,
) =
    adapterDelegateViewBinding<T, ScenarioStateItem, ScenarioBlockHeaderItemBinding>(
        { layoutInflater, parent -> ScenarioBlockHeaderItemBinding.inflate(layoutInflater, parent, false) },
    ) {
        binding.addButtonIv.setOnClickListener { onAddButtonClick() }
        bind {
            if (it.isNotEmpty()) binding.addButtonIv.isVisible = item.showAddButton else {
                binding.headerTv.setText(getString(item.nameRes))
                binding.addButtonIv.isVisible = item.showAddButton
            }
        }
    }

fun initScenarioStateActionBlockPlaceholderDelegate(
    onAddButtonClick: () -> Unit,
) =
    adapterDelegateViewBinding<ScenarioStateActionBlockPlaceholderItem, ScenarioStateItem, ScenarioBlockPlaceholderItemBinding>(
        { layoutInflater, parent -> ScenarioBlockPlaceholderItemBinding.inflate(layoutInflater, parent, false) },
    ) {
        // The description never depends on the item, so it is set once at creation and bind only
        // toggles the add button.
        binding.descriptionTv.text = context.getString(R.string.scenario_action_subheader)
        binding.addButtonIv.setOnClickListener { onAddButtonClick() }

        bind {
            binding.addButtonIv.isVisible = item.showAddButton
        }
    }

fun initScenarioStateConditionBlockPlaceholderDelegate(
    onAddButtonClick: () -> Unit,
) =
    adapterDelegateViewBinding<ScenarioStateConditionBlockPlaceholderItem, ScenarioStateItem, ScenarioBlockPlaceholderItemBinding>(
        { layoutInflater, parent -> ScenarioBlockPlaceholderItemBinding.inflate(layoutInflater, parent, false) },
    ) {
        // The text is fixed at creation, and bind leaves the add button as the layout inflated it.
        binding.descriptionTv.text = context.getString(R.string.if_script_label)
        binding.addButtonIv.setOnClickListener { onAddButtonClick() }

        bind { }
    }

fun initScenarioStateDeviceDelegate(
    showRemoveButton: Boolean,
    onRemoveButtonClick: (ScenarioState) -> Unit,
) =
    adapterDelegateViewBinding<ScenarioState, ScenarioStateItem, ScenarioStateItemBinding>(
        { layoutInflater, parent -> ScenarioStateItemBinding.inflate(layoutInflater, parent, false) },
    ) {
        // The listener is attached once but reads item when clicked, so it always reports the
        // state currently bound to this row.
        binding.removeButtonIv.setOnClickListener { onRemoveButtonClick(item) }
        bind {
            // A VideoRecordActionState row never shows the remove button, even when
            // showRemoveButton is true.
            binding.removeButtonIv.isVisible =
                showRemoveButton && (item !is VideoRecordActionState)
            val icon = item.getIconRes(context)
            binding.icon.load(icon)
            // A resource id of 0 means no icon, so the view is hidden instead of left empty.
            binding.icon.isVisible = icon != 0
            val title = item.getTitle(context)
            binding.mainText.text = title
            binding.mainText.isVisible = title.isNotBlank()
            // Both branches set a text appearance when one resolves, so a recycled row does not
            // keep the title style of a ManualStartConditionState it showed before.
            if (item is ManualStartConditionState) {
                with(ThemeRepository) { context.getTextAppearance(ru.cloudpayments.sdk.R.attr.textAppearanceTitleMedium) }?.let { id -> binding.mainText.setTextAppearance(context, id.toInt()) }
            } else {
                with(ThemeRepository) { context.getTextAppearance(ru.cloudpayments.sdk.R.attr.textAppearanceBodyMedium) }?.let { id -> binding.mainText.setTextAppearance(context, id.toInt()) }
            }
            val subtext = item.getSubtext(context)
            binding.secondText.text = subtext
            binding.secondText.isVisible = subtext.isNotBlank()

            // A disabled state shows the alert icon, and the lines below fade its texts and icon
            // to 0.7 alpha.
            binding.alertIcon.isVisible = !item.isEnabled

            val alpha = if (item.isEnabled) 1f else 0.7f
            binding.mainText.alpha = alpha
            binding.secondText.alpha = alpha
            binding.icon.alpha = alpha

            // Each extra layout shows if any additional state of its type is present, and is
            // hidden otherwise.
            binding.delayedLaunchLayout.isVisible =
                item.additionalStates.any { it is AdditionalState.DelayedLaunchAdditionalState }
            binding.sendToGuestsLayout.isVisible =
                item.additionalStates.any { it is AdditionalState.SendPushMessageToGuestsToo }
            binding.showEventLayout.isVisible =
                item.additionalStates.any { it is AdditionalState.ShowPushMessageInEvents }
            // If several delayed-launch states are present, the last one's text wins. Each part
            // that is greater than zero gets a leading space, and each zero part becomes an empty
            // string, so 0 h 5 min 0 s passes only the minutes text to the template.
            item.additionalStates.forEach {
                if (it is AdditionalState.DelayedLaunchAdditionalState) {
                    binding.delayedLaunchDescriptionTv.text = getString(
                        R.string.scenario_delayed_subtext_template,
                        "${if (it.hours > 0) " ${getString(R.string.scenario_delayed_subtext_hours, it.hours)}" else ""}",
                        "${if (it.minutes > 0) " ${getString(R.string.scenario_delayed_subtext_minutes, it.minutes)}" else ""}",
                        "${if (it.seconds > 0) " ${getString(R.string.scenario_delayed_subtext_seconds, it.seconds)}" else ""}",
                    )
                }
            }
        }
    }
