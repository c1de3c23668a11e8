/*
 * Shows the active house's action scenarios and Wi-Fi scenarios, switching between a progress bar,
 * a no-devices placeholder, a no-scenarios placeholder and the list. onViewCreated sets up a grid,
 * attaches the adapter and wires the placeholder button, then subscribeView merges four view-model
 * flows and picks one screen state on each emission. Each show function sets all four views, so
 * exactly one of them is visible at a time. Selecting a regular scenario goes to the view model,
 * while Wi-Fi selections and add-scenario clicks go to the parent ScenarioFragment.
 */
package com.valsavo.client.ui.main.scenarios.action

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.add_device.add_new_device.main.GridSpacingItemDecoration
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.scenarios.UiScenario
import com.valsavo.client.modules.scenarios.UiWifiScenario
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.ui.main.scenarios.ScenarioFragment
import com.valsavo.client.ui.view.NoDevicesPlaceholder
import com.valsavo.client.ui.view.NoScenariosPlaceholder
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.setItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

@ExperimentalCoroutinesApi
class ActionScenariosListFragment : Fragment(R.layout.fragment_action_scenario_list) {

    private val viewModel: ActionScenariosListViewModel by viewModel()
    private val houseManager: HouseManager by Di.inject()
    /**
     * Lazy, so requireActivity runs only on first access from onViewCreated, when the fragment is
     * attached.
     */
    private val adapter: ActionScenariosListAdapter by lazy {
        ActionScenariosListAdapter(requireActivity(),
            object : ActionScenariosListAdapter.ActionScenariosCallback {
                override fun onScenarioSelected(id: String?) {
                    // A null id is dropped, so the view model only receives non-null ids.
                    id?.let {
                        viewModel.selectScenario(it)
                    }
                }

                // The safe cast makes this a no-op when the parent is not a ScenarioFragment; id
                // and model are passed on unchecked, nulls included.
                override fun onWifiScenarioSelected(id: String?, model: WifiScenarioModel?) {
                    (parentFragment as? ScenarioFragment)?.onWifiScenarioSelected(id, model)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tablets get a two-column grid and other devices one column, both with 16dp spacing
        // converted to pixels.
        if (requireActivity().isTablet()) {
            view.findViewById<RecyclerView>(R.id.list_content).setItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    AndroidUtils.dpToPx(16),
                    true
                )
            )
            view.findViewById<RecyclerView>(R.id.list_content).layoutManager =
                GridLayoutManager(requireActivity(), 2)
        } else {
            view.findViewById<RecyclerView>(R.id.list_content).setItemDecoration(
                GridSpacingItemDecoration(
                    1,
                    AndroidUtils.dpToPx(16),
                    true
                )
            )
            view.findViewById<RecyclerView>(R.id.list_content).layoutManager =
                GridLayoutManager(requireActivity(), 1)
        }

        // The adapter is created here on first use, which is what triggers its lazy initializer.
        view.findViewById<RecyclerView>(R.id.list_content).adapter = adapter

        view.findViewById<NoScenariosPlaceholder>(R.id.no_scenarios_placeholder)
            .setOnButtonClickListener {
                onAddScenarioClicked(it)
            }

        subscribeView()
    }

    private fun subscribeView() {
        // launchWhenStarted suspends collection while the fragment is below STARTED, so no view
        // updates run while it is stopped.
        lifecycleScope.launchWhenStarted {
            // combine waits until each of the four flows has emitted once, then re-runs on every
            // change with the latest values. Checks run in priority order. For example, isLoading
            // false, hasDevices true, no scenarios and one Wi-Fi scenario skips the first three
            // branches and shows the list.
            combine(
                viewModel.isLoading(),
                viewModel.hasDevices(),
                viewModel.scenarios(),
                viewModel.wifiScenarios()
            ) { isLoading, hasDevices, scenarios, wifiScenarios ->
                if (isLoading) {
                    showProgress()
                    return@combine
                }
                if (!hasDevices) {
                    showNoDevices()
                    return@combine
                }

                if (scenarios.isEmpty() && wifiScenarios.isEmpty()) {
                    showNoScenarios()
                    return@combine
                }
                // With no active house the block returns without touching visibility, so whatever
                // state was shown before stays on screen.
                val house = houseManager.getActiveHouse() ?: return@combine
                val ccScenarios = scenarios.map { UiScenario.fromScenario(it, house, requireActivity()) }
                // This local shadows the lambda parameter of the same name; from here on it refers
                // to the mapped UI list.
                val wifiScenarios = wifiScenarios.map {
                    UiWifiScenario.fromScenario(it, house, requireActivity())
                }
                showScenarios()
                updateScenarios(ccScenarios, wifiScenarios)
            }.collect()
        }
    }

    /**
     * Switches to the main dispatcher before handing both lists to the adapter, so the adapter is
     * only updated on the main thread.
     */
    private suspend fun updateScenarios(
        ccScenarios: List<UiScenario>,
        wifiScenarios: List<UiWifiScenario>
    ) = withContext(Dispatchers.Main) {
        adapter.submitScenarios(ccScenarios, wifiScenarios)
    }

    /**
     * view!! throws if this runs after the fragment's view has been destroyed. The other show
     * functions below have the same precondition.
     */
    private suspend fun showNoDevices() = withContext(Dispatchers.Main) {
        view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        view!!.findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder).visibility =
            View.VISIBLE
        view!!.findViewById<NoScenariosPlaceholder>(R.id.no_scenarios_placeholder).visibility =
            View.GONE
        view!!.findViewById<RecyclerView>(R.id.list_content).visibility = View.GONE
    }

    private suspend fun showProgress() = withContext(Dispatchers.Main) {
        view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        view!!.findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder).visibility =
            View.GONE
        view!!.findViewById<NoScenariosPlaceholder>(R.id.no_scenarios_placeholder).visibility =
            View.GONE
        view!!.findViewById<RecyclerView>(R.id.list_content).visibility = View.GONE
    }

    private suspend fun showNoScenarios() = withContext(Dispatchers.Main) {
        view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        view!!.findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder).visibility =
            View.GONE
        view!!.findViewById<NoScenariosPlaceholder>(R.id.no_scenarios_placeholder).visibility =
            View.VISIBLE
        view!!.findViewById<RecyclerView>(R.id.list_content).visibility = View.GONE
    }

    private suspend fun showScenarios() = withContext(Dispatchers.Main) {
        view!!.findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        view!!.findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder).visibility =
            View.GONE
        view!!.findViewById<NoScenariosPlaceholder>(R.id.no_scenarios_placeholder).visibility =
            View.GONE
        view!!.findViewById<RecyclerView>(R.id.list_content).visibility = View.VISIBLE
    }

    /**
     * The call runs in lifecycleScope, so it is cancelled if the fragment is destroyed. It does
     * nothing when the parent is not a ScenarioFragment.
     */
    private fun onAddScenarioClicked(v: View) {
        lifecycleScope.launch {
            (parentFragment as? ScenarioFragment)?.createScenario(true)
        }
    }
}
