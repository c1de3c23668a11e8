/*
 * Shows the scenario list or one of three status views: a progress bar, a no-devices placeholder
 * or a no-scenarios placeholder. onViewCreated sets up a one- or two-column grid and the adapter,
 * then starts subscribeView. subscribeView combines four view-model flows and, on each emission,
 * picks the view to show. Before scenarios are shown, they are mapped to UI models for the active
 * house. Selections and scenario creation go to a parent ScenarioFragment, and enable toggles go
 * to the view model.
 */
package com.valsavo.client.ui.main.scenarios.condition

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
import com.valsavo.client.utils.isLargeScreen
import com.valsavo.client.utils.replaceItemDecorations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class ConditionScenariosListFragment : Fragment(R.layout.fragment_condition_scenario_list) {
    private val houseManager: HouseManager by Di.inject()

    private val viewModel by viewModel<ConditionScenariosListViewModel>()

    /**
     * Built lazily on first access in onViewCreated, because requireActivity only works once the
     * fragment is attached.
     */
    private val adapter: ConditionScenariosListAdapter by lazy {
        ConditionScenariosListAdapter(
            requireActivity(),
            object : ConditionScenariosListAdapter.ConditionScenariosCallback {
                // The as? cast gives null under any parent that is not a ScenarioFragment, and
                // then the selection is dropped.
                override fun onWifiScenarioSelected(wifiScenarioId: String?, wifiScenarioModel: WifiScenarioModel?) {
                    (parentFragment as? ScenarioFragment)?.onWifiScenarioSelected(wifiScenarioId, wifiScenarioModel)
                }

                override fun onScenarioEnabledChanged(scenarioId: String, enabled: Boolean) {
                    // Forwards the scenario id and the switch's new state unchanged.
                    viewModel.setScenarioProperty(scenarioId, enabled)
                }
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.list_content)

        // In both branches the first GridSpacingItemDecoration argument equals the
        // GridLayoutManager span count: 2 on large screens, 1 otherwise.
        if (isLargeScreen(requireActivity())) {
            val columnSpacing = AndroidUtils.dpToPx(16)
            recyclerView.replaceItemDecorations(GridSpacingItemDecoration(2, columnSpacing, true))
            recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        } else {
            val columnSpacing = AndroidUtils.dpToPx(16)
            recyclerView.replaceItemDecorations(GridSpacingItemDecoration(1, columnSpacing, true))
            recyclerView.layoutManager = GridLayoutManager(requireActivity(), 1)
        }

        recyclerView.adapter = adapter

        val placeholder = requireView().findViewById<NoScenariosPlaceholder>(R.id.no_scenarios_placeholder)
        placeholder.setOnButtonClickListener {
            onNoScenariosButtonClick(it)
        }

        subscribeView()
    }

    /**
     * Same parent rule as the adapter callback: any other parent ignores the click.
     */
    private fun onNoScenariosButtonClick(view: View) {
        (parentFragment as? ScenarioFragment)?.createScenario(false)
    }

    /**
     * Each show function makes one of the four views visible and hides the other three.
     * withContext(Main) keeps the view changes on the main thread.
     */
    private suspend fun showNoDevices() {
        withContext(Dispatchers.Main) {
            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            requireView().findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder).visibility = View.VISIBLE
            requireView().findViewById<NoScenariosPlaceholder>(R.id.no_scenarios_placeholder).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.list_content).visibility = View.GONE
        }
    }

    private suspend fun showNoScenarios() {
        withContext(Dispatchers.Main) {
            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            requireView().findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder).visibility = View.GONE
            requireView().findViewById<NoScenariosPlaceholder>(R.id.no_scenarios_placeholder).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.list_content).visibility = View.GONE
        }
    }

    private suspend fun showProgress() {
        withContext(Dispatchers.Main) {
            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            requireView().findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder).visibility = View.GONE
            requireView().findViewById<NoScenariosPlaceholder>(R.id.no_scenarios_placeholder).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.list_content).visibility = View.GONE
        }
    }

    private suspend fun showScenarios() {
        withContext(Dispatchers.Main) {
            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            requireView().findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder).visibility = View.GONE
            requireView().findViewById<NoScenariosPlaceholder>(R.id.no_scenarios_placeholder).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.list_content).visibility = View.VISIBLE
        }
    }

    /**
     * The Wi-Fi list is the first parameter here, but the adapter takes it second.
     */
    private suspend fun updateScenarios(wifiScenarios: List<UiWifiScenario>, scenarios: List<UiScenario>) {
        withContext(Dispatchers.Main) {
            adapter.setScenarios(scenarios, wifiScenarios)
        }
    }

    private fun subscribeView() {
        // The block is paused while the fragment's lifecycle is below STARTED.
        lifecycleScope.launchWhenStarted {
            // combine emits once every flow has a value, then again whenever any one changes,
            // always passing the latest value of each.
            combine(
                viewModel.emptyState,
                viewModel.loading,
                viewModel.debouncedScenarios,
                viewModel.wifiScenarios,
            ) { state, devicesEmpty, scenarios, newWifiScenarios ->
                if (state) {
                    // Branches are tried in order, so while the first flow (bound as state) is
                    // true, the progress bar wins over everything else.
                    showProgress()
                } else if (!devicesEmpty) {
                    // Reached when state is false and the second flow, bound as devicesEmpty, is
                    // false, even if scenarios exist.
                    showNoDevices()
                } else if (scenarios.isEmpty() && newWifiScenarios.isEmpty()) {
                    // Both lists must be empty for this case; one Wi-Fi scenario alone still goes
                    // to the list branch.
                    showNoScenarios()
                } else {
                    // With no active house, the block returns without touching any view, so the
                    // last shown state stays on screen.
                    val house = houseManager.getActiveHouse() ?: return@combine
                    val uiScenarios = scenarios.map { scenario -> UiScenario.fromScenario(scenario, house, requireActivity()) }
                    val uiWifiScenarios = newWifiScenarios.map { wifiScenario -> UiWifiScenario.fromScenario(wifiScenario, house, requireActivity()) }
                    showScenarios()
                    updateScenarios(uiWifiScenarios, uiScenarios)
                }
            }.collect()
        }
    }
}
