/*
 * Hosts a nested action-selection flow. The companion's newInstance packs six boolean flags into
 * the fragment arguments under its keys, and the delegated properties read them back.
 * onViewCreated passes them to ActionSelectionOptionsFragment.newInstance, which builds the first
 * child fragment. onCreateView supplies the view that holds the child, and it runs before
 * onViewCreated in the Fragment lifecycle.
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
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.launch

class ActionSelectorRootFragment : Fragment() {

    /**
     * Each flag is read from the arguments under its companion key, so the arguments must be set
     * before these properties are first read, as newInstance does.
     */
    private val showSecurityAction by argNotNull<Boolean>(SHOW_SECURITY_KEY)
    private val showDeviceStateAction by argNotNull<Boolean>(SHOW_DEVICE_STATE_KEY)
    private val showTimerAction by argNotNull<Boolean>(SHOW_TIMER_KEY)
    private val showPushMessageAction by argNotNull<Boolean>(SHOW_PUSH_MESSAGE_KEY)
    private val showSnapshotAction by argNotNull<Boolean>(SHOW_SNAPSHOT_KEY)
    /**
     * Unlike the other five flags, this one passes false to argNotNull as a second argument.
     */
    private val hasValueCondition by argNotNull<Boolean>(HAS_VALUE_CONDITION_KEY, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only when R.id.container holds no fragment yet, adding the options fragment built
        // from the flags in the arguments.
        if (childFragmentManager.findFragmentById(R.id.container) != null) return
        lifecycleScope.launch {
            // Enter and pop-enter both slide in from slide_left. Exit and pop-exit are 0, so the
            // outgoing fragment gets no animation. The transaction goes on the child back stack
            // under the options fragment's simple class name.
            childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_left,
                    0,
                    R.anim.slide_left,
                    0,
                )
                .replace(
                    R.id.container,
                    ActionSelectionOptionsFragment.newInstance(
                        showSecurityAction,
                        showDeviceStateAction,
                        showTimerAction,
                        showPushMessageAction,
                        showSnapshotAction,
                        hasValueCondition,
                    )
                )
                .addToBackStack(ActionSelectionOptionsFragment::class.java.simpleName)
                .commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        // attachToParent is false because the FragmentManager adds the returned root to the
        // container itself. The binding is not stored anywhere.
        val binding = ScenarioConfigureContainerFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    companion object {

        /**
         * The flags are passed on to ActionSelectionOptionsFragment.newInstance in this same
         * order, so any reordering must match there.
         */
        fun newInstance(
            showSecurity: Boolean,
            showDeviceState: Boolean,
            showTimer: Boolean,
            showPushMessage: Boolean,
            showSnapshot: Boolean,
            hasValueCondition: Boolean,
        ): ActionSelectorRootFragment = ActionSelectorRootFragment()
            .apply {
                arguments = bundleOf(
                    SHOW_SECURITY_KEY to showSecurity,
                    SHOW_DEVICE_STATE_KEY to showDeviceState,
                    SHOW_TIMER_KEY to showTimer,
                    SHOW_PUSH_MESSAGE_KEY to showPushMessage,
                    SHOW_SNAPSHOT_KEY to showSnapshot,
                    HAS_VALUE_CONDITION_KEY to hasValueCondition,
                )
            }

        /**
         * Each key's value equals its constant's name.
         */
        const val SHOW_SECURITY_KEY = "SHOW_SECURITY_KEY"
        const val SHOW_DEVICE_STATE_KEY = "SHOW_DEVICE_STATE_KEY"
        const val SHOW_TIMER_KEY = "SHOW_TIMER_KEY"
        const val SHOW_PUSH_MESSAGE_KEY = "SHOW_PUSH_MESSAGE_KEY"
        const val SHOW_SNAPSHOT_KEY = "SHOW_SNAPSHOT_KEY"
        const val HAS_VALUE_CONDITION_KEY = "HAS_VALUE_CONDITION_KEY"
    }
}
