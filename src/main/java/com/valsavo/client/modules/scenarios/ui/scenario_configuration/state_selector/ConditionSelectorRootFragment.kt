/*
 * Hosts the condition-type selection screen as a child fragment. newInstance stores five
 * visibility flags in the arguments bundle, and the delegated properties read them back lazily by
 * key. Once the view exists, the flags are passed to ConditionSelectionOptionsFragment, which is
 * placed in the container through childFragmentManager.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.R
import com.valsavo.client.databinding.ScenarioConfigureContainerFragmentBinding
import kotlinx.coroutines.launch

internal class ConditionSelectorRootFragment : Fragment() {

    /**
     * Each delegate reads its flag from arguments under the explicit companion key on first
     * access; with no default given, a missing flag throws instead of counting as false.
     */
    private val showManualStartCondition by ManualStartConditionProvider(SHOW_MANUAL_START_KEY)
    private val showScheduleCondition by ScheduleConditionProvider(SHOW_SCHEDULE_KEY)
    private val showTimerCondition by TimerConditionProvider(SHOW_TIMER_KEY)
    private val showDeviceStateCondition by DeviceStateConditionProvider(SHOW_DEVICE_STATE_KEY)
    private val showSecurityCondition by SecurityConditionProvider(SHOW_SECURITY_KEY)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        val binding = ScenarioConfigureContainerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, but only adds the options when the container holds no
        // restored child; they are built from the argument flags.
        lifecycleScope.launch {
            if (childFragmentManager.findFragmentById(R.id.container) != null) return@launch
            // Enter and pop-enter use slide_left, and exit and pop-exit have no animation. The
            // back stack entry is named by the options class's simple name.
            childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
                .replace(
                    R.id.container,
                    ConditionSelectionOptionsFragment.newInstance(
                        showManualStartCondition,
                        showScheduleCondition,
                        showTimerCondition,
                        showDeviceStateCondition,
                        showSecurityCondition
                    )
                )
                .addToBackStack(ConditionSelectionOptionsFragment::class.java.simpleName)
                .commit()
        }
    }

    companion object {
        /**
         * Arguments are kept across fragment recreation, so the flags set here are still readable
         * after a configuration change.
         */
        fun newInstance(
            showManualStartCondition: Boolean,
            showScheduleCondition: Boolean,
            showTimerCondition: Boolean,
            showDeviceStateCondition: Boolean,
            showSecurityCondition: Boolean
        ) = ConditionSelectorRootFragment().apply {
            arguments = bundleOf(
                SHOW_MANUAL_START_KEY to showManualStartCondition,
                SHOW_SCHEDULE_KEY to showScheduleCondition,
                SHOW_TIMER_KEY to showTimerCondition,
                SHOW_DEVICE_STATE_KEY to showDeviceStateCondition,
                SHOW_SECURITY_KEY to showSecurityCondition,
            )
        }

        /**
         * These keys are shared by newInstance and the delegates; if the two sides disagree, the
         * lookup finds nothing and the delegate throws.
         */
        const val SHOW_MANUAL_START_KEY = "SHOW_MANUAL_START_KEY"
        const val SHOW_SCHEDULE_KEY = "SHOW_SCHEDULE_KEY"
        const val SHOW_TIMER_KEY = "SHOW_TIMER_KEY"
        const val SHOW_DEVICE_STATE_KEY = "SHOW_DEVICE_STATE_KEY"
        const val SHOW_SECURITY_KEY = "SHOW_SECURITY_KEY"
    }
}
