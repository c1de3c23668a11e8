/*
 * Shows a device's or group's timers as a collapsible list of headers and timer rows, and opens a
 * configuration screen for new or existing timers. The fragment arguments choose the interactor,
 * and the view model is built with it. After the view model reports whether the list is editable,
 * the adapter is created. Meanwhile the timers flow is collected while the fragment is started,
 * and each emission is stored in lastItems. That way a list that arrives before the adapter exists
 * is applied as soon as the adapter is assigned.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.database.dao.DeviceDao
import com.valsavo.client.databinding.WifiTimersFragmentBinding
import com.valsavo.client.modules.devices.wifi.timers.domain.BallValveTimersInteractor
import com.valsavo.client.modules.devices.wifi.timers.domain.GroupTimersInteractor
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerHeaderItem
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerHolderItem
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerItemBaseModel
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.modules.devices.wifi.timers.domain.WifiTimersInteractor
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class TimersFragment : Fragment(R.layout.wifi_timers_fragment) {

    private val binding by viewBinding<WifiTimersFragmentBinding>()

    private val naturalId by argNotNull<String>("id")

    private val houseId by argNotNull<Int>("HOUSE_ID_KEY")

    /**
     * Defaults to false when the argument is absent, so the non-group interactor is used.
     */
    private val isGroup: Boolean by argNotNull("isGroupKey", false)

    private val timerMode by argNotNull<TimerMode>("TIMER_MODE_KEY", TimerMode.DEFAULT)

    /**
     * Stays null until the editability check in onViewCreated finishes, so emissions before then
     * only reach lastItems.
     */
    private var adapter: AsyncListDifferDelegationAdapter<TimerItemBaseModel>? = null

    private var lastItems: List<TimerItemBaseModel>? = null

    /**
     * Marker placed in a change payload when a timer row's isOnOff flag differs, so a delegate can
     * tell this change apart from a full rebind.
     */
    object OnOfChangedPayload

    private val diffUtilUIListItemCallback by lazy {
        object : DiffUtil.ItemCallback<TimerItemBaseModel>() {
            /**
             * Headers count as the same item when their names match, and timer rows when their ids
             * match. A header and a timer row are never the same item.
             */
            override fun areItemsTheSame(
                oldItem: TimerItemBaseModel,
                newItem: TimerItemBaseModel,
            ): Boolean = if (oldItem is TimerHeaderItem && newItem is TimerHeaderItem) {
                oldItem.name == newItem.name
            } else if (oldItem is TimerHolderItem && newItem is TimerHolderItem) {
                oldItem.id == newItem.id
            } else {
                false
            }

            override fun areContentsTheSame(
                oldItem: TimerItemBaseModel,
                newItem: TimerItemBaseModel,
            ): Boolean = if (oldItem is TimerHeaderItem && newItem is TimerHeaderItem) {
                // A header's contents are equal only when both the name and the collapsed state
                // match, so toggling collapse rebinds the header.
                !(
                    oldItem.name != newItem.name ||
                        oldItem.isCollapsed != newItem.isCollapsed
                    )
            } else if (oldItem is TimerHolderItem && newItem is TimerHolderItem) {
                // A timer row's contents are compared on isOnOff and the timer value object, with
                // equality as that type defines it.
                !(
                    oldItem.isOnOff != newItem.isOnOff ||
                        oldItem.timer != newItem.timer
                    )
            } else {
                true
            }

            /**
             * Returns the list of payload markers, or null when none apply. For example, a row
             * whose timer changed but whose isOnOff did not yields an empty list. That becomes
             * null, and the row is fully rebound.
             */
            override fun getChangePayload(oldItem: TimerItemBaseModel, newItem: TimerItemBaseModel): Any? {
                val diffBundle = mutableListOf<Any>()
                if (oldItem is TimerHolderItem && newItem is TimerHolderItem) {
                    if (oldItem.isOnOff != newItem.isOnOff) {
                        diffBundle.add(OnOfChangedPayload)
                    }
                } else if (oldItem is TimerHeaderItem && newItem is TimerHeaderItem) {
                    if (oldItem.name != newItem.name) {
                        diffBundle.add(NameChangedPayload)
                    }
                } else {
                    return super.getChangePayload(oldItem, newItem)
                }
                return if (diffBundle.isEmpty()) null else diffBundle
            }
        }
    }

    /**
     * BALL_VALVE mode is checked before isGroup. A group opened in BALL_VALVE mode therefore still
     * gets BallValveTimersInteractor, which alone receives a DeviceDao from Di.
     */
    val viewModel: TimersViewModel by viewModel {
        parametersOf(
            when {
                timerMode == TimerMode.BALL_VALVE -> BallValveTimersInteractor(
                    naturalId = naturalId,
                    houseId = houseId,
                    deviceDao = Di.get<DeviceDao>(),
                )
                isGroup -> GroupTimersInteractor(naturalId, houseId)
                else -> WifiTimersInteractor(naturalId, houseId)
            },
        )
    }

    /**
     * The header delegate toggles collapse through the view model. The timer delegate opens
     * editing for a tapped row and forwards switch changes to changeEnabledState.
     */
    private fun getAdapter(isEditable: Boolean): AsyncListDifferDelegationAdapter<TimerItemBaseModel> =
        AsyncListDifferDelegationAdapter(
            diffUtilUIListItemCallback,
            initChannelHeaderAdapterDelegate(viewModel::changeCollapseState),
            initTimerAdapterDelegate(timerMode,
                isEditable,
                openEdit = {
                    startTimerConfiguration(it)
                },
                switchEnabled = { timer, isChecked ->
                    viewModel.changeEnabledState(timer, isChecked)
                },
            ),
        )

    private fun showMaxTimersDialog() {
        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.MaterialAlertDialogTheme,
        )
            .setTitle(StringsR.string.wifi_timers_max)
            .setMessage(StringsR.string.wifi_timers_max_description)
            .setCancelable(true)
            .setPositiveButton(StringsR.string.common_ok) { di, which -> dismissDialog(di, which) }
            .create()
            .show()
    }

    /**
     * The button index is ignored, and any press just closes the dialog.
     */
    private fun dismissDialog(di: DialogInterface, which: Int) {
        di.dismiss()
    }

    /**
     * A null item means creating a new timer. The work runs in a coroutine because it awaits view
     * model queries before starting the activity.
     */
    private fun startTimerConfiguration(timerHolderItem: TimerHolderItem? = null) {
        lifecycleScope.launch {
            when {
                // Only creation is gated by the limit check. Editing an existing timer always
                // opens the configuration screen.
                timerHolderItem == null && !viewModel.isNewTimerCreationAvailable() ->
                    showMaxTimersDialog()
                else -> {
                    // The arguments are copied so the extras added below don't alter this
                    // fragment's own arguments. The id, house and mode arguments are passed on
                    // unchanged.
                    val bundle = arguments?.let { Bundle(it) } ?: Bundle()
                    if (timerHolderItem != null) {
                        // These edit extras are added only for an existing timer, so their
                        // presence marks an edit rather than a new timer.
                        bundle.putInt("EDIT_TIMER_ID_KEY", timerHolderItem.id)
                        bundle.putInt("EDIT_TIMER_SLOT_KEY", timerHolderItem.slotNumber)
                        bundle.putBoolean("EDIT_TIMER_ON_OFF_KEY", timerHolderItem.isOnOff)
                        bundle.putInt("EDIT_TIMER_VALUE_KEY", timerHolderItem.timer.value)
                        bundle.putBoolean("EDIT_TIMER_IS_ENABLED_KEY", timerHolderItem.timer.isEnabled)
                        bundle.putSerializable("EDIT_TIMER_ACTION_CRANE_KEY", timerHolderItem.timer.actionCrane)
                    }

                    // The free-slot flags are read fresh on each launch, so they reflect the
                    // timers as they are when the screen opens.
                    bundle.putBoolean(
                        "IS_TMR_ON_HAS_FREE_SLOTS_KEY",
                        viewModel.isTmrOnHasFreeSlots()
                    )

                    bundle.putBoolean(
                        "IS_TMR_OFF_HAS_FREE_SLOTS_KEY",
                        viewModel.isTmrOffHasFreeSlots()
                    )

                    startActivity(
                        Intent(
                            requireContext(),
                            TimerConfigureActivity::class.java
                        ).also {
                            it.putExtras(bundle)
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.layoutManager = LinearLayoutManager(requireContext())

        // The adapter's delegates depend on isEditable, so the adapter can only be built after
        // that query returns. Items already collected are then applied at once.
        lifecycleScope.launch {
            val isEditable = viewModel.isEditable()
            adapter = getAdapter(isEditable).also {
                binding.list.adapter = it
                lastItems?.let { items -> it.setItems(items) }
            }
            // Hiding the add button for non-editable lists is the only guard against creating
            // timers from this screen.
            binding.addTimerButton.isVisible = isEditable
        }

        binding.addTimerButton.setOnClickListener { startTimerConfiguration() }

        // The flow is obtained once. The nested repeatOnLifecycle collects it only while the
        // fragment is started, cancelling on stop and collecting again from scratch on the next
        // start.
        lifecycleScope.launch {
            val flow = viewModel.getTimersFlow()

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { value: List<TimerItemBaseModel> ->
                        binding.timerEmpty.placeholder.isVisible = value.isEmpty()
                        // The value is kept so the adapter launch above can apply it once it
                        // has assigned the adapter. The placeholder still updates from the same
                        // emission.
                        lastItems = value
                        adapter?.setItems(value)
                    }
                }
            }
        }
    }
}
