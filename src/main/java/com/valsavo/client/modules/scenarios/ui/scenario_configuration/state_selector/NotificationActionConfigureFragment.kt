/*
 * Builds, entirely in code, a scrollable form that configures a notification action in a scenario.
 * The form has a delay picker block, a block with two switches that appears only when cloud
 * options are available, and a message field with a 120-character counter. Callbacks from the
 * picker and switches write into the fragment's fields. A text watcher turns the save button on
 * only for message text that is not blank and fits the counter. On save, those fields become a
 * NotificationActionState that goes to the scenario changes use case, and the back stack returns
 * to the scenario configuration screen.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.NotificationActionState
import com.valsavo.client.databinding.FragmentScrollableContentWithBottomButtonBinding
import com.valsavo.client.databinding.SelectorOptionHintLayoutBinding
import com.valsavo.client.databinding.TextInputLayoutBinding
import com.valsavo.client.modules.scenarios.domain.ConfigurableScenarioChangesUseCase
import com.valsavo.client.modules.scenarios.domain.ScenariosManager
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioConfigureFragment
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.addSwitchItem
import com.valsavo.client.ui.custom.TimePickerType
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import org.koin.core.component.inject

class NotificationActionConfigureFragment : Fragment() {

    companion object {
        const val IS_CLOUD_OPTIONS_AVAILABLE_KEY = "IS_CLOUD_OPTIONS_AVAILABLE_KEY"

        /**
         * Puts the flag into the arguments bundle rather than a constructor, so the value is still
         * there when the system re-creates the fragment.
         */
        fun newInstance(isCloudOptionsAvailable: Boolean) =
            NotificationActionConfigureFragment().apply {
                arguments = bundleOf(
                    IS_CLOUD_OPTIONS_AVAILABLE_KEY to isCloudOptionsAvailable
                )
            }
    }

    private val scenarioChangesUseCase: ConfigurableScenarioChangesUseCase by Di.inject()

    /**
     * The key read here is the one newInstance writes; the second argument passed is false.
     */
    private val isCloudOptionsAvailable by this.argNotNull(IS_CLOUD_OPTIONS_AVAILABLE_KEY, false)

    /**
     * поля для хранения значений допушек
     */
    private var delaySeconds: Int = 0
    /**
     * Both flags start false and change only through the switch callbacks, so when the cloud block
     * is hidden neither extra state is ever added on save.
     */
    private var sendPushMessageToGuestsToo = false
    private var showPushMessageInEvents = false

    /**
     * Both views are assigned in onCreateView; reading them before then throws because they are
     * lateinit.
     */
    private lateinit var textInputLayout: TextInputLayout
    private lateinit var editTextItem: TextInputEditText

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        val binding = FragmentScrollableContentWithBottomButtonBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // The activated state and the enabled state are separate: enabled is set to false
            // further down and is then switched by the text watcher.
            saveButton.isActivated = true

            val childCount = contentContainer.childCount
            val layout = SettingLayout(contentContainer.context)
            // Inserting at the current child count places the setting layout after any views the
            // binding already holds in contentContainer.
            contentContainer.addView(layout, childCount, SettingLayout.params)

            // The view returned by addCustomLayout is a wrapper, and its first child is the
            // inflated hint layout that gets bound here.
            SelectorOptionHintLayoutBinding.bind(
                layout.addCustomLayout(com.valsavo.client.R.layout.selector_option_hint_layout).getChildAt(0)
            ).apply {
                headerTv.text = getString(com.valsavo.client.strings.R.string.scripts_select_condition_pushes)
                hintTv.text = getString(com.valsavo.client.strings.R.string.scripts_push_message_subtitle)
            }

            //Добавляем задержу
            val delayBlockHeader = ""
            val delayBlockTopMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
            val delayBlockBottomMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
            val delayHeaderPaddingTop = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val delayHeaderPaddingBottom = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            // The delay header string is blank, so this branch yields null: no header view is
            // added, and the cell receives no header.
            val delayHeaderItem = if (delayBlockHeader.isNotBlank()) {
                BlockHeaderItem(
                    layout.context,
                    tTop = delayHeaderPaddingTop,
                    tBottom = delayHeaderPaddingBottom
                ).also {
                    it.setMainText(delayBlockHeader)
                    layout.addView(it, BlockHeaderItem.params)
                }
            } else {
                null
            }
            val delayCell = SettingBlockCell(layout.context, delayHeaderItem, false, true)
            val delayCellParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // The top margin is spacing_xs when a header sits above the cell and spacing_xxl
                // when it does not; with the blank header above, the delay cell gets spacing_xxl.
                setMargins(
                    0,
                    if (delayBlockHeader.isNotEmpty()) {
                        AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
                    } else {
                        delayBlockTopMargin
                    },
                    0,
                    delayBlockBottomMargin
                )
                marginStart = 0
                marginEnd = 0
            }
            layout.addView(delayCell, delayCellParams)
            // The picker reports hours, minutes and seconds, and ScenariosManager folds them into
            // a single seconds value; the save handler later splits it back.
            inflateDelayedLaunchOption(
                this@NotificationActionConfigureFragment,
                delayCell,
                TimePickerType.FULL_TIME
            ) { hours, minute, second ->
                delaySeconds =
                    ScenariosManager.createDelayFromPickersPosition(
                        hours,
                        minute,
                        second
                    )
            }
            // разделители между элементами блока
            val delayCellCount = delayCell.children.count()
            // The offset makes up for dividers that were already inserted. For children A, B, C:
            // index 0 inserts at 1, giving A D B C. The iteration then reaches the new divider at
            // index 1 and inserts at 3, giving A D B D C. From index 2 on, the index < 2 check
            // stops further inserts.
            var delayDividerOffset = 1
            delayCell.children.forEachIndexed { index, _ ->
                if (index < delayCellCount - 1) {
                    delayCell.addView(DividerCell(layout.context), index + delayDividerOffset)
                    delayDividerOffset++
                }
            }

            // The whole settings block, including its header and both switches, is built only when
            // the argument allows cloud options.
            if (isCloudOptionsAvailable) {
                val settingsHeader = getString(com.valsavo.client.strings.R.string.settings)
                val settingsTopMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
                val settingsBottomMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
                val settingsHeaderPaddingTop = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
                val settingsHeaderPaddingBottom = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
                // When the settings string is not blank, a header view goes into the layout ahead
                // of the cell and is also handed to the cell.
                val settingsHeaderItem = if (settingsHeader.isNotBlank()) {
                    BlockHeaderItem(
                        layout.context,
                        tTop = settingsHeaderPaddingTop,
                        tBottom = settingsHeaderPaddingBottom
                    ).also {
                        it.setMainText(settingsHeader)
                        layout.addView(it, BlockHeaderItem.params)
                    }
                } else {
                    null
                }
                val settingsCell = SettingBlockCell(layout.context, settingsHeaderItem, false, true)
                val settingsCellParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Because a header is present in the normal case, the cell gets the smaller
                    // spacing_xs top margin so it sits close to its header.
                    setMargins(
                        0,
                        if (settingsHeader.isNotEmpty()) {
                            AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
                        } else {
                            settingsTopMargin
                        },
                        0,
                        settingsBottomMargin
                    )
                    marginStart = 0
                    marginEnd = 0
                }
                layout.addView(settingsCell, settingsCellParams)
                // Each switch callback only records its state in a field; nothing is sent to the
                // use case until the save button is pressed.
                settingsCell.addSwitchItem(
                    getString(com.valsavo.client.strings.R.string.scripts_push_message_rights_send),
                    secondText = getString(com.valsavo.client.strings.R.string.scripts_push_message_rights_send_description)
                ) { _, isChecked ->
                    sendPushMessageToGuestsToo = isChecked
                }
                settingsCell.addSwitchItem(
                    getString(com.valsavo.client.strings.R.string.scripts_push_message_rights_show),
                    secondText = getString(com.valsavo.client.strings.R.string.scripts_push_message_rights_show_description)
                ) { _, isChecked ->
                    showPushMessageInEvents = isChecked
                }
                // Uses the same divider insertion as the delay cell; with exactly the two
                // switches, one divider is placed between them.
                val settingsCellCount = settingsCell.children.count()
                var settingsDividerOffset = 1
                settingsCell.children.forEachIndexed { index, _ ->
                    if (index < settingsCellCount - 1) {
                        settingsCell.addView(DividerCell(layout.context), index + settingsDividerOffset)
                        settingsDividerOffset++
                    }
                }
            }

            val inputBlockHeader = ""
            val inputBlockTopMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
            val inputBlockBottomMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
            val inputHeaderPaddingTop = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val inputHeaderPaddingBottom = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)
            val inputHeaderItem = if (inputBlockHeader.isNotBlank()) {
                BlockHeaderItem(
                    layout.context,
                    tTop = inputHeaderPaddingTop,
                    tBottom = inputHeaderPaddingBottom
                ).also {
                    it.setMainText(inputBlockHeader)
                    layout.addView(it, BlockHeaderItem.params)
                }
            } else {
                null
            }
            // The input block header is blank too, so this cell has no header and takes the
            // spacing_xxl top margin.
            val inputCell = SettingBlockCell(layout.context, inputHeaderItem, false, true)
            val inputCellParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0,
                    if (inputBlockHeader.isNotEmpty()) {
                        AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
                    } else {
                        inputBlockTopMargin
                    },
                    0,
                    inputBlockBottomMargin
                )
                marginStart = 0
                marginEnd = 0
            }
            layout.addView(inputCell, inputCellParams)

            val inputItem = inputCell.addCustomLayout(com.valsavo.client.R.layout.text_input_layout)
            with(AndroidUtils) { inputItem.updateMargin(
                top = AndroidUtils.px(inputItem.context, com.valsavo.client.theme.R.dimen.spacing_xxs),
                bottom = AndroidUtils.px(inputItem.context, com.valsavo.client.theme.R.dimen.spacing_xxs)
            ) }
            // As with the hint layout, the inflated text input layout is the first child of the
            // wrapper that addCustomLayout returns.
            val inputBinding = TextInputLayoutBinding.bind(
                inputItem.getChildAt(0)
            )

            // Turning on error display makes TextInputLayout reserve room for an error line below
            // the field.
            inputBinding.textInputLayout.isErrorEnabled = true
            inputBinding.textInputLayout.hint = getString(com.valsavo.client.strings.R.string.then_device_notification_enter_text)

            // Keeping the edit text in a field lets the save click handler read the message after
            // onCreateView has returned.
            editTextItem = inputBinding.textInputEditText
            textInputLayout = inputBinding.textInputLayout

            inputBinding.textInputEditText.maxLines = 20

            // The counter only shows the count and does not block typing past 120; the watcher
            // below is what keeps longer text from being saved.
            inputBinding.textInputLayout.isCounterEnabled = true
            inputBinding.textInputLayout.counterMaxLength = 120
            inputBinding.textInputEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // For example, "   " disables save because it is blank, 121 characters disable it
                // because they exceed the limit, and "Hi" enables it. A null Editable leaves the
                // button as it was.
                override fun afterTextChanged(s: Editable?) {
                    s?.toString()?.let { value ->
                        saveButton.isEnabled =
                            value.isNotBlank() &&
                                    value.length <= inputBinding.textInputLayout.counterMaxLength
                    }
                }
            })
            val inputCellCount = inputCell.children.count()
            var inputDividerOffset = 1
            inputCell.children.forEachIndexed { index, _ ->
                if (index < inputCellCount - 1) {
                    inputCell.addView(DividerCell(layout.context), index + inputDividerOffset)
                    inputDividerOffset++
                }
            }

            // Save starts disabled and stays so until the watcher sees valid text.
            saveButton.isEnabled = false
            saveButton.setOnClickListener {
                // Extra states are added in a fixed order: delay first, then the guest push flag,
                // then the events flag. Entries whose condition fails are dropped by
                // listOfNotNull.
                scenarioChangesUseCase.addState(
                    NotificationActionState(
                        message = editTextItem.text.toString(),
                        additionalStates = listOfNotNull(
                            //добавляем задержку, если она указана
                            delaySeconds.takeIf { it > 0 }?.let {
                                // Splits the seconds into hours, minutes and seconds. For example,
                                // 3725 gives 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes and 125 %
                                // 60 = 5 seconds. A delay of zero adds no delay state at all.
                                AdditionalState.DelayedLaunchAdditionalState(
                                    (it / 3600),
                                    ((it % 3600) / 60),
                                    ((it % 3600) % 60)
                                )
                            },
                            //добавляем допушки, если их надо
                            AdditionalState.SendPushMessageToGuestsToo.takeIf {
                                // takeIf returns null when the switch is off, which removes the
                                // entry from the list.
                                sendPushMessageToGuestsToo
                            },
                            AdditionalState.ShowPushMessageInEvents.takeIf {
                                showPushMessageInEvents
                            }
                        )
                    )
                )

                // With flags 0 the pop is not inclusive: everything above the entry named after
                // ScenarioConfigureFragment's simple name is removed, and that entry stays. If no
                // entry has that name nothing is popped, and without an activity the call is
                // skipped.
                activity?.supportFragmentManager?.popBackStack(
                    ScenarioConfigureFragment::class.java.simpleName,
                    0
                )
            }
        }

        // The binding root is a NestedScrollView, which matches the narrowed return type of
        // onCreateView.
        return binding.root
    }
}
