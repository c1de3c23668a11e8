/*
 * Shows the rooms of the active house with how many devices each holds, plus an all-devices entry,
 * as the first step of choosing a device for a scenario. onCreateView builds a header with a hint
 * and a RecyclerView, and stores its adapter in a field. onViewCreated, which runs after it,
 * subscribes to device counts and pushes each new list into that adapter. Tapping a row opens
 * ScenarioDevicesInRoomListFragment in the same container and forwards both flags and the row's
 * room name.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.state_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.entities_utils.getRoomName
import com.valsavo.client.database.dao.submodel.DevicesCountInRoom
import com.valsavo.client.databinding.CellHeaderSubtextArrowNavigationLayoutBinding
import com.valsavo.client.databinding.SelectorOptionHintLayoutBinding
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.modules.control_center.ValsavoSettingsWiFi.LeftMarginDividerItemDecoration
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class ScenarioDevicesRoomsListFragment : Fragment() {
    /**
     * Read from the fragment arguments with false as the fallback. It picks the hint text and is
     * passed on to the next screen.
     */
    private val isAction: Boolean by argNotNull(IS_ACTION_KEY, false)
    private val hasValueCondition: Boolean by argNotNull(HAS_VALUE_CONDITION_KEY, false)
    private val houseManager: HouseManager by Di.inject()
    private var recyclerView: RecyclerView? = null
    /**
     * Set inside onCreateView and read by the collector in onViewCreated. While null, emitted
     * lists are dropped by the safe call.
     */
    private var adapter: AsyncListDifferDelegationAdapter<DevicesCountInRoom>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // flatMapLatest drops the previous house's count flows whenever the active house changes,
        // and null houses are filtered out. combine emits only once both flows have produced a
        // value, then again on every change. For example, a house count of 7 and rooms [Kitchen 3,
        // Hall 4] become [all devices 7, Kitchen 3, Hall 4]. A null house count shows as 0, and a
        // null room list yields only the all-devices entry.
        val flow = houseManager.activeHouseChanges().filterNotNull().flatMapLatest {
            combine(
                DeviceEntityRepository.getDevicesCountInHouseFlow(it.id, it.houseIdV5),
                DeviceEntityRepository.getDevicesCountInRoomsFlow(it.id, it.houseIdV5)
            ) { devicesInHouse, roomsList ->
                // The "all devices" pseudo-room comes first, followed by the real rooms
                listOf(DevicesCountInRoom(getString(StringsR.string.script_all_devices_room), devicesInHouse ?: 0)) + roomsList.orEmpty()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted when it starts again,
            // which re-subscribes the whole flow. It ends for good when the view lifecycle is
            // destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect {
                    // The AsyncListDiffer inside the adapter diffs the new list against the
                    // current one off the main thread before updating rows.
                    adapter?.items = it
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ViewGroup {
        val layout = SettingLayout(requireContext()).apply {
            this.layoutParams = SettingLayout.params
        }
        // The binding is taken from child 0 of the view that addCustomLayout returns.
        val headerLayoutBinding = SelectorOptionHintLayoutBinding.bind(
            layout.addCustomLayout(R.layout.selector_option_hint_layout).getChildAt(0)
        )
        headerLayoutBinding.headerTv.text = getString(StringsR.string.script_device)

        headerLayoutBinding.hintTv.text = getString(
            if (isAction) StringsR.string.scenario_action_subheader else StringsR.string.if_script_label
        )

        recyclerView = RecyclerView(layout.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            with(AndroidUtils) {
                this@apply.updateMargin(top = context.px(ThemeR.dimen.spacing_xxl))
            }
            background = ContextCompat.getDrawable(context, R.drawable.cell_settings_bg)
            layoutManager = WrapContentLinearLayoutManager(context)
            // Inside apply, a bare adapter would be the RecyclerView's own property. The labelled
            // this stores the same instance in the fragment field that the collector uses.
            adapter = createAdapter().apply { this@ScenarioDevicesRoomsListFragment.adapter = this }
            addItemDecoration(LeftMarginDividerItemDecoration(context))
        }
        layout.addView(recyclerView)
        return layout
    }

    private fun createAdapter() =
        AsyncListDifferDelegationAdapter(object : DiffUtil.ItemCallback<DevicesCountInRoom>() {
            override fun areItemsTheSame(
                oldItem: DevicesCountInRoom,
                newItem: DevicesCountInRoom
            ): Boolean {
                // Rows are matched by room name, so two rooms with equal names count as one item
                // for diffing and animations.
                return oldItem.getRoomName() == newItem.getRoomName()
            }

            override fun areContentsTheSame(
                oldItem: DevicesCountInRoom,
                newItem: DevicesCountInRoom
            ): Boolean {
                // Only the count is compared, so a row is redrawn only when its device number
                // changes.
                return oldItem.count == newItem.count
            }
        },
            adapterDelegateViewBinding<DevicesCountInRoom, DevicesCountInRoom, CellHeaderSubtextArrowNavigationLayoutBinding>(
                { layoutInflater, root -> CellHeaderSubtextArrowNavigationLayoutBinding.inflate(layoutInflater, root, false) }
            ) {
                // The listener is set once per view holder. It reads item when clicked, so it uses
                // whatever row is bound at that moment.
                binding.root.setOnClickListener {
                    // The new fragment replaces the content of R.id.container and slides in, with
                    // no exit animation. The back-stack entry lets Back return to this list.
                    parentFragmentManager
                        .beginTransaction()
                        .setCustomAnimations(
                            R.anim.slide_left,
                            0,
                            R.anim.slide_left,
                            0
                        )
                        .replace(
                            R.id.container,
                            ScenarioDevicesInRoomListFragment().apply {
                                // The two flags reuse this class's keys, while the header text
                                // uses a plain string key.
                                this.arguments = bundleOf(
                                    IS_ACTION_KEY to this@ScenarioDevicesRoomsListFragment.isAction,
                                    HAS_VALUE_CONDITION_KEY to hasValueCondition,
                                    "HEADER_TEXT_KEY" to item.getRoomName()
                                )
                            }
                        ).addToBackStack(ScenarioDevicesInRoomListFragment::class.java.simpleName)
                        .commit()
                }

                bind {
                    binding.mainText.text = item.getRoomName()
                    // For example, a count of 3 renders as "3" followed by a space and the
                    // localized devices-in-group text.
                    binding.secondText.text =
                        "${item.count} ${getString(StringsR.string.devieces_in_group)}"
                }
            }
        )

    /**
     * These argument keys are read by this fragment and also written into the arguments of the
     * room fragment it opens.
     */
    companion object {
        const val IS_ACTION_KEY = "IS_ACTION_KEY"
        const val HAS_VALUE_CONDITION_KEY = "HAS_VALUE_CONDITION_KEY"
    }
}
