/*
 * Builds a menu of scenario action types and opens the matching configuration screen when one of
 * them is tapped. newInstance packs five visibility flags and a value-condition flag into the
 * arguments bundle, and the delegated properties read them back when onCreateView runs. The view
 * is a SettingLayout with a hint header and one SettingBlockCell that holds the enabled items,
 * with dividers added between them once all items are in place. Each tap (except timer) swaps the
 * view in R.id.container through the parent fragment manager with a slide-in animation and adds
 * the change to the back stack, so Back returns to this menu.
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
import androidx.fragment.app.FragmentManager
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.SelectorOptionHintLayoutBinding
import com.valsavo.client.modules.scenarios.domain.LocalConfigurableScenarioUseCase
import com.valsavo.client.modules.scenarios.domain.ScenarioConditionCloudDeviceFilter
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import org.koin.core.component.get
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as CR

class ActionSelectionOptionsFragment : Fragment() {

    /**
     * Each flag is read from arguments under its companion key; newInstance sets all five, so
     * create the fragment through it.
     */
    private val showSecurityAction by argNotNull<Boolean>(SHOW_SECURITY_KEY)
    private val showDeviceStateAction by argNotNull<Boolean>(SHOW_DEVICE_STATE_KEY)
    private val showTimerAction by argNotNull<Boolean>(SHOW_TIMER_KEY)
    private val showPushMessageAction by argNotNull<Boolean>(SHOW_PUSH_MESSAGE_KEY)
    private val showSnapshotAction by argNotNull<Boolean>(SHOW_SNAPSHOT_KEY)
    /**
     * Unlike the flags above, this one is given false as a second argument; it is only passed on
     * to the device list when the device state item is tapped.
     */
    private val hasValueCondition by argNotNull(HAS_VALUE_CONDITION_KEY, false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ViewGroup {
        return SettingLayout(requireContext()).apply {
            layoutParams = SettingLayout.params
            // The binding is made on the first child of the view returned by addCustomLayout, so
            // the hint layout's root has to sit at index 0 there.
            SelectorOptionHintLayoutBinding.bind(
                addCustomLayout(R.layout.selector_option_hint_layout).getChildAt(0)
            ).also { binding ->
                with(binding) {
                    headerTv.text = getString(StringsR.string.scripts_then_key)
                    hintTv.text = getString(StringsR.string.scenario_action_subheader)
                }
            }
            // Both spacings are turned into pixels with the application context: spacing_xxl goes
            // above the cell and spacing_xs below it.
            val spacingXxl = AndroidUtils.px(ValsavoApplication.context, CR.dimen.spacing_xxl)
            val spacingXs = AndroidUtils.px(ValsavoApplication.context, CR.dimen.spacing_xs)
            // The cell has no title, so no block header is shown above it
            val cell = SettingBlockCell(context, null, false, true)
            addView(
                cell,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, spacingXxl, 0, spacingXs)
                    // setMargins only sets left and right, so the relative start and end margins
                    // are also zeroed to keep the cell edge to edge in either layout direction.
                    marginStart = 0
                    marginEnd = 0
                }
            )
            cell.apply {
                // Items are added in a fixed order: security, device state, timer, push message,
                // snapshot. If every flag is false the cell stays empty and the divider loop below
                // adds nothing.
                if (showSecurityAction) {
                    addComplexItem(
                        mainText = getString(StringsR.string.category_security_control),
                        secondText = getString(StringsR.string.security_control_action_hint),
                        image = R.drawable.ic_shield_thin_line
                    ).setOnClickListener { openSecurityStateSelector(parentFragmentManager) }
                }
                // hasValueCondition from the arguments is forwarded to the device and room list.
                if (showDeviceStateAction) {
                    addComplexItem(
                        mainText = getString(StringsR.string.device_status),
                        secondText = getString(StringsR.string.device_state_action_hint),
                        image = R.drawable.ic_add_device
                    ).setOnClickListener { openDeviceStateSelector(parentFragmentManager, hasValueCondition) }
                }
                // Timer opens no screen; tapping it only shows a toast.
                if (showTimerAction) {
                    addComplexItem(
                        mainText = getString(StringsR.string.timer),
                        secondText = getString(StringsR.string.timer_action_hint),
                        image = R.drawable.ic_timer
                    ).setOnClickListener { showNotImplementedToast() }
                }
                // Di.get() resolves the use case from the Koin container when the item is tapped,
                // not when the view is built.
                if (showPushMessageAction) {
                    addComplexItem(
                        mainText = getString(StringsR.string.scripts_select_condition_pushes),
                        secondText = getString(StringsR.string.scripts_select_condition_pushes_action_hint),
                        image = CR.drawable.phosphor_envelope_light
                    ).setOnClickListener { openPushMessageActionConfig(Di.get(), parentFragmentManager) }
                }
                if (showSnapshotAction) {
                    addComplexItem(
                        mainText = getString(StringsR.string.camera_screenshot),
                        secondText = getString(StringsR.string.camera_screenshot_hint),
                        image = CR.drawable.phosphor_camera_light
                    ).setOnClickListener { openSnapshotActionConfig(parentFragmentManager) }
                }
            }
            // Put a divider between neighbouring items
            val itemCount = cell.children.count()
            // itemCount is taken before any divider is added, and each insert shifts later items
            // right by one, which the offset makes up for. With items A, B, C: index 0 inserts at
            // 1 giving A D B C, then index 1 inserts at 3 giving A D B D C, and index 2 and above
            // add nothing.
            var dividerOffset = 1
            cell.children.forEachIndexed { index, _ ->
                if (index < itemCount - 1) {
                    cell.addView(DividerCell(context), index + dividerOffset)
                    dividerOffset++
                }
            }
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and the delegates above; HAS_VALUE_CONDITION_KEY is
         * also written into the device list's arguments.
         */
        const val SHOW_SECURITY_KEY = "SHOW_SECURITY_KEY"
        const val SHOW_DEVICE_STATE_KEY = "SHOW_DEVICE_STATE_KEY"
        const val SHOW_TIMER_KEY = "SHOW_TIMER_KEY"
        const val SHOW_PUSH_MESSAGE_KEY = "SHOW_PUSH_MESSAGE_KEY"
        const val SHOW_SNAPSHOT_KEY = "SHOW_SNAPSHOT_KEY"
        const val HAS_VALUE_CONDITION_KEY = "HAS_VALUE_CONDITION_KEY"

        fun newInstance(
            showSecurity: Boolean,
            showDeviceState: Boolean,
            showTimer: Boolean,
            showPushMessage: Boolean,
            showSnapshot: Boolean,
            hasValueCondition: Boolean
        ) = ActionSelectionOptionsFragment().apply {
            arguments = bundleOf(
                SHOW_SECURITY_KEY to showSecurity,
                SHOW_DEVICE_STATE_KEY to showDeviceState,
                SHOW_TIMER_KEY to showTimer,
                SHOW_PUSH_MESSAGE_KEY to showPushMessage,
                SHOW_SNAPSHOT_KEY to showSnapshot,
                HAS_VALUE_CONDITION_KEY to hasValueCondition
            )
        }

        /**
         * These helpers are SettingBlockCell extensions so the click lambdas inside cell.apply can
         * call them. This one tells the notification screen whether the use case's condition
         * device filter is a ScenarioConditionCloudDeviceFilter.
         */
        private fun SettingBlockCell.openPushMessageActionConfig(
            localConfigurableScenarioUseCase: LocalConfigurableScenarioUseCase,
            fragmentManager: FragmentManager
        ) =
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
                .replace(R.id.container, NotificationActionConfigureFragment.newInstance(localConfigurableScenarioUseCase.conditionDeviceFilter is ScenarioConditionCloudDeviceFilter))
                .addToBackStack(NotificationActionConfigureFragment::class.java.simpleName)
                .commit()

        /**
         * Opens the snapshot configuration screen with no arguments.
         */
        private fun SettingBlockCell.openSnapshotActionConfig(fragmentManager: FragmentManager) =
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
                .replace(R.id.container, SnapshotActionConfigureFragment())
                .addToBackStack(SnapshotActionConfigureFragment::class.java.simpleName)
                .commit()

        /**
         * Opens the state selector in its security mode, passing true to newSecurityInstance.
         */
        private fun SettingBlockCell.openSecurityStateSelector(fragmentManager: FragmentManager) =
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
                .replace(R.id.container, DeviceStateSelectorRootFragment.newSecurityInstance(true))
                .addToBackStack(DeviceStateSelectorRootFragment::class.java.simpleName)
                .commit()

        /**
         * Opens the device and room list with the action flag set, so it is used to pick an action
         * rather than a condition.
         */
        private fun SettingBlockCell.openDeviceStateSelector(fragmentManager: FragmentManager, hasValueCondition: Boolean) =
            fragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
                .replace(R.id.container, ScenarioDevicesRoomsListFragment().apply {
                    // "IS_ACTION_KEY" is written as a literal, so it must match the key
                    // ScenarioDevicesRoomsListFragment reads.
                    arguments = bundleOf(
                        "IS_ACTION_KEY" to true,
                        HAS_VALUE_CONDITION_KEY to hasValueCondition
                    )
                })
                .addToBackStack(ScenarioDevicesRoomsListFragment::class.java.simpleName)
                .commit()

        /**
         * Uses the cell's own context for the toast, which is why this helper is also a
         * SettingBlockCell extension.
         */
        private fun SettingBlockCell.showNotImplementedToast() =
            Toast.makeText(context, "Not Implemented", Toast.LENGTH_LONG).show()
    }

}
