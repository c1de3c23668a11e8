/*
 * Shows a list of scenario condition types and sends the user to the screen that sets up the one
 * they pick. Five Boolean flags decide which entries are built inside one block cell; newInstance
 * stores them in the arguments, and per-flag delegates read them back lazily. The manual-start
 * entry records its state directly in the scenario-changes use case and pops back to the
 * configuration screen. The schedule, device-state and security entries each replace the contents
 * of R.id.container with their own fragment and push a back-stack entry, so Back returns here.
 * Once the entries are added, dividers are threaded between them.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.ManualStartConditionState
import com.valsavo.client.databinding.SelectorOptionHintLayoutBinding
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioConfigureFragment
import com.valsavo.client.strings.R.string
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.utils.AndroidUtils
import org.koin.mp.KoinPlatformTools

class ConditionSelectionOptionsFragment : Fragment() {
    companion object {
        const val SHOW_MANUAL_START_KEY = "SHOW_MANUAL_START_KEY"
        const val SHOW_SCHEDULE_KEY = "SHOW_SCHEDULE_KEY"
        const val SHOW_TIMER_KEY = "SHOW_TIMER_KEY"
        const val SHOW_DEVICE_STATE_KEY = "SHOW_DEVICE_STATE_KEY"
        const val SHOW_SECURITY_KEY = "SHOW_SECURITY_KEY"
        /**
         * Every flag must be supplied here. The delegates below are built with a null default, so
         * a fragment created without these arguments throws when its view is first built.
         */
        fun newInstance(
            showManualStart: Boolean,
            showSchedule: Boolean,
            showTimer: Boolean,
            showDeviceState: Boolean,
            showSecurity: Boolean,
        ) = ConditionSelectionOptionsFragment().apply {
            // These are the same constants the delegates read. If the two sides drift apart, the
            // lookup falls through to the null default and throws.
            arguments = bundleOf(
                SHOW_MANUAL_START_KEY to showManualStart,
                SHOW_SCHEDULE_KEY to showSchedule,
                SHOW_TIMER_KEY to showTimer,
                SHOW_DEVICE_STATE_KEY to showDeviceState,
                SHOW_SECURITY_KEY to showSecurity,
            )
        }
    }

    /**
     * Each flag is resolved on first read, which happens in onCreateView after the arguments
     * exist. A missing or non-Boolean entry ends in an IllegalStateException, because every
     * default here is null.
     */
    private val showManualStartCondition by ManualStartArgProvider(SHOW_MANUAL_START_KEY, null)
    private val showScheduleCondition by ScheduleArgProvider(SHOW_SCHEDULE_KEY, null)
    private val showTimerCondition by TimerArgProvider(SHOW_TIMER_KEY, null)
    private val showDeviceStateCondition by DeviceStateArgProvider(SHOW_DEVICE_STATE_KEY, null)
    private val showSecurityCondition by SecurityArgProvider(SHOW_SECURITY_KEY, null)
    /**
     * Resolved through Koin from Di only on first use, which here means the first tap on the
     * manual-start entry. It is never touched if that entry is hidden.
     */
    private val useCase by lazy(KoinPlatformTools.defaultLazyMode(), ScenarioChangesUseCaseInitializer(Di, null, null))
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewGroup = with(requireContext()) {
        // The outer layout holds a hint header and then a single block cell, and that cell owns
        // every condition entry and every divider.
        SettingLayout(this).apply {
            layoutParams = SettingLayout.params
            // The binding needs the hint layout's root, which is child 0 of the view that
            // addCustomLayout returns.
            SelectorOptionHintLayoutBinding.bind(addCustomLayout(R.layout.selector_option_hint_layout).getChildAt(0)).apply {
                headerTv.text = getString(string.scripts_if_key)
                hintTv.text = getString(string.if_script_label)
            }
            // The block cell is added to the outer layout before any entries are created, and the
            // trailing apply then fills it. Inside that apply, addComplexItem, addView and
            // children all refer to the cell, not to the outer layout.
            SettingBlockCell(context, null, false, true).also {
                addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Vertical margins come from theme spacing dimensions converted to pixels, and
                    // horizontal margins are set to zero.
                    topMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
                    bottomMargin = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xs)
                    marginStart = 0
                    marginEnd = 0
                })
            }.apply {
                if (showManualStartCondition) {
                    addComplexItem(
                        mainText = getString(R.string.script_manual_start),
                        secondText = getString(string.script_manual_start_hint),
                        image = R.drawable.ic_tap
                    ).setOnClickListener {
                        // The state is recorded before the pop, so it is already in the use case
                        // when the configuration screen is back on top. popBackStack with flag 0
                        // removes every entry above the one named after ScenarioConfigureFragment
                        // but keeps that entry itself.
                        useCase.addState(ManualStartConditionState)
                        activity?.supportFragmentManager?.popBackStack(
                            ScenarioConfigureFragment::class.java.simpleName, 0
                        )
                    }
                }
                if (showScheduleCondition) {
                    addComplexItem(
                        mainText = getString(string.timetable),
                        secondText = getString(string.timetable_hint),
                        image = R.drawable.ic_calendar
                    ).setOnClickListener {
                        // A new configure fragment takes this one's place in R.id.container, and
                        // its back-stack entry is named after its class. The slide animation runs
                        // only on enter and pop-enter; both exit animations are 0.
                        val fragment = ScheduleConditionConfigureFragment()
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
                            .replace(R.id.container, fragment)
                            .addToBackStack(ScheduleConditionConfigureFragment::class.java.simpleName)
                            .commit()
                    }
                }
                if (showTimerCondition) {
                    addComplexItem(
                        mainText = getString(string.timer),
                        secondText = getString(string.timer_condition_hint),
                        image = R.drawable.ic_timer
                    ).setOnClickListener {
                        Toast.makeText(context, "Not Implemented", Toast.LENGTH_LONG).show()
                    }
                }
                if (showDeviceStateCondition) {
                    addComplexItem(
                        mainText = getString(string.device_status),
                        secondText = getString(string.device_state_condition_hint),
                        image = R.drawable.ic_add_device
                    ).setOnClickListener {
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
                            .replace(R.id.container, ScenarioDevicesRoomsListFragment().apply {
                                // The list is opened with IS_ACTION_KEY set to false. The key is a
                                // bare string here, so it must match the key the list fragment
                                // reads.
                                arguments = bundleOf("IS_ACTION_KEY" to false)
                            })
                            .addToBackStack(ScenarioDevicesRoomsListFragment::class.java.simpleName)
                            .commit()
                    }
                }
                if (showSecurityCondition) {
                    addComplexItem(
                        mainText = getString(string.category_security_control),
                        secondText = getString(string.security_control_condition_hint),
                        image = R.drawable.ic_shield_thin_line
                    ).setOnClickListener {
                        // The security entry reuses the device-state selector through
                        // newSecurityInstance(false) and names its back-stack entry after
                        // DeviceStateSelectorRootFragment.
                        parentFragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
                            .replace(R.id.container, DeviceStateSelectorRootFragment.newSecurityInstance(false))
                            .addToBackStack(DeviceStateSelectorRootFragment::class.java.simpleName)
                            .commit()
                    }
                }
                // Insert a divider after every item but the last; each inserted divider shifts the following items by one.
                children.count().let { count ->
                    var offset = 1
                    // count is taken before any insertion, so the bound counts entries only. With
                    // entries A, B, C: index 0 inserts at 1, giving A, D, B, C; index 1 inserts at
                    // 3, giving A, D, B, D, C; index 2 fails the bound. The iteration then walks
                    // over the inserted children too, but adds nothing more.
                    children.forEachIndexed { index, _ ->
                        if (index < count - 1) {
                            addView(DividerCell(context), index + offset)
                            offset++
                        }
                    }
                }
            }
        }
    }
}
