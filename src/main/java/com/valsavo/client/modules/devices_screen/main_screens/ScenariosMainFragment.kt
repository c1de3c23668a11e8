/*
 * Shows the dashboard's scenarios in a RecyclerView whose root adapter holds root views, including
 * a security toggle row, and keeps child scenario adapters keyed by scene id in a map.
 * onViewCreated hides every placeholder, wires the add buttons, shows a loading state when the
 * active house changes before all entities are loaded, and defers loading until the first
 * pre-draw. setData installs the root adapter once per view and starts collecting the security
 * state and, on phones, the active house; later calls only reapply spacing and the current root
 * views. updatePlaceHolders picks which empty-state view to show from whether any dashboard view
 * has scenarios and whether the controller is disconnected. The device list updates listener is
 * registered in onResume and removed in onPause.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.devices.DeviceListInteractor
import com.valsavo.client.modules.devices_screen.DashboardScenariosInteractor
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.delegates.ScenariosAdapterDelegates
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.IDashboardView
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.IScenariosRootView
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.IUIScenario
import com.valsavo.client.modules.devices_screen.main_screens.scenario_adapters.model.SecurityView
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.modules.house.HouseInteractor
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.ui.custom.SecurityDashboardView
import com.valsavo.client.ui.view.NoDevicesPlaceholder
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.applyDecoration
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.setDebouncedClickListener
import com.valsavo.client.utils.connection.NetworkStatusTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Needs the experimental coroutine opt-in because onViewCreated uses mapLatest.
 */
@ExperimentalCoroutinesApi
class ScenariosMainFragment : BaseFragmentMvp(R.layout.dashboard_bottom_scenarios_sheet_view) {

    private val dashboardInteractor: DashboardScenariosInteractor by Di.inject()

    internal val houseManager: HouseManager by Di.inject()

    private val houseInteractor: HouseInteractor by Di.inject()

    private val networkStatusTracker: NetworkStatusTracker by Di.inject()

    private fun setData() {
        // The adapter type check makes this block run once per view: onDestroyView sets the
        // adapter to null, so the next view gets a fresh root adapter and fresh collectors.
        if (requireView().findViewById<RecyclerView>(R.id.scenarios).adapter !is AsyncListDifferDelegationAdapter<*>) {
            scenariosAdapter = ScenariosAdapterDelegates.createRootAdapter(object : SecurityDashboardView.SecurityDashboardViewCallback {
                override fun onSecurityToggled(isChecked: Boolean) {
                    // launchWhenResumed suspends the toggle while the fragment is not resumed, so
                    // a toggle that arrives while paused completes after resume.
                    lifecycleScope.launchWhenResumed { toggleSecurity(isChecked) }
                }

                override fun onSecurityLongClick() {
                    lifecycleScope.launch { securityLongClick() }
                }
            })
            requireView().findViewById<RecyclerView>(R.id.scenarios).adapter = scenariosAdapter
            lifecycleScope.launchWhenStarted {
                // Each security value replaces the whole root list with a single SecurityView row,
                // so any other root views are dropped until rootViews is assigned again.
                securityFlow.collect { secValue -> scenariosAdapter?.items = listOf(SecurityView(secValue)) }
            }
            // Only phones track the house here; distinctUntilChangedBy on id ignores new emissions
            // of the same house, so the field changes only when the house id changes.
            if (!isTablet()) lifecycleScope.launchWhenStarted {
                houseManager.activeHouseFlow2().filterNotNull().distinctUntilChangedBy { it.id }.collect { house = it }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.scenarios).applyDecoration(spacingDecoration)
        // rootViews starts as an empty list, so on the first call this clears the root adapter.
        scenariosAdapter?.items = rootViews
    }

    private fun setupClickListeners() {
        // Each add action runs in a coroutine that waits until the lifecycle is at least CREATED;
        // the debounced listener filters out rapid repeat taps.
        view?.findViewById<View>(R.id.add_macros)?.setDebouncedClickListener {
            lifecycleScope.launchWhenCreated { addMacro() }
        }
        view?.findViewById<View>(R.id.add_scenario)?.setDebouncedClickListener {
            lifecycleScope.launchWhenCreated { addScenario() }
        }
        view?.findViewById<MaterialButton>(R.id.placeholder_add_scenario_btn_act)?.setDebouncedClickListener {
            lifecycleScope.launchWhenCreated { addScenarioPlaceholder() }
        }
    }

    private fun updateAddButton(house: House) {
        // Houses with limited access never see the add-scenario button in the placeholder.
        view?.findViewById<MaterialButton>(R.id.placeholder_add_scenario_btn_act)?.visibility = if (house.hasLimitedAccess()) View.GONE else View.VISIBLE
    }

    private fun updatePlaceHolders(house: House) {
        // Runs on the main dispatcher because every step changes view visibility.
        lifecycleScope.launch(Dispatchers.Main) {
            view?.findViewById<ConstraintLayout>(R.id.loading)?.visibility = View.GONE

            // Non-dashboard roots map to empty lists, so flatten counts only dashboard scenarios;
            // for example [SecurityView, dashboard with 2 scenarios] becomes [[], [a, b]], which
            // flattens to 2 items and is not empty.
            val viewsWithScenarios = rootViews.map { if (it is IDashboardView) it.scenarios else listOf() }

            // While flag is false, an empty scenario list changes nothing here apart from hiding
            // the loading view.
            if (!flag) {
                if (viewsWithScenarios.flatten().isNotEmpty()) {
                    view?.findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.no_scenarios_placeholder)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.no_cc_connect)?.visibility = View.GONE
                    if (isTablet() && !house.hasLimitedAccess()) view?.findViewById<LinearLayout>(R.id.linearLayout)?.visibility = View.GONE
                }
            } else {
                // With no scenarios and a disconnected controller, only the
                // no-controller-connection placeholder is shown.
                if ((viewsWithScenarios.flatten().isEmpty() && AllHouseEntitiesSubscription.isControllerDisconnected())) {
                    view?.findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.no_scenarios_placeholder)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.no_cc_connect)?.visibility = View.VISIBLE
                    updateAddButton(house)
                    if (isTablet()) view?.findViewById<LinearLayout>(R.id.linearLayout)?.visibility = View.GONE
                } else if (viewsWithScenarios.flatten().isEmpty() && flag && !AllHouseEntitiesSubscription.isControllerDisconnected()) {
                    view?.findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.no_cc_connect)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.no_scenarios_placeholder)?.visibility = View.VISIBLE
                    updateAddButton(house)
                    if (isTablet() && !house.hasLimitedAccess()) view?.findViewById<LinearLayout>(R.id.linearLayout)?.visibility = View.VISIBLE
                } else {
                    view?.findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.no_scenarios_placeholder)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.no_cc_connect)?.visibility = View.GONE
                    if (isTablet() && !house.hasLimitedAccess()) view?.findViewById<LinearLayout>(R.id.linearLayout)?.visibility = View.VISIBLE
                }
            }
        }
    }

    internal fun resetScenarios() {
        // Tablets get an empty root list; phones keep only the security row, built from the
        // current security value.
        scenariosAdapter?.items = if (isTablet()) listOf() else listOf(SecurityView(securityFlow.value))

        // getOrCreateAdapter creates adapters for scene ids "0" and "1" if they are absent, so
        // clearing them also adds them to the map.
        this.getOrCreateAdapter("0").items = listOf()
        this.getOrCreateAdapter("1").items = listOf()

        view?.findViewById<View>(R.id.no_scenarios_placeholder)?.visibility = View.GONE
        view?.findViewById<View>(R.id.no_cc_connect)?.visibility = View.GONE
        view?.findViewById<LinearLayout>(R.id.linearLayout)?.visibility = View.GONE
    }

    /**
     * Leaves linearLayout as it is and shows only the loading view.
     */
    private fun showLoading() {
        view?.findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder)?.visibility = View.GONE
        view?.findViewById<View>(R.id.no_scenarios_placeholder)?.visibility = View.GONE
        view?.findViewById<View>(R.id.no_cc_connect)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(R.id.loading)?.visibility = View.VISIBLE
    }

    /**
     * Adapters and views
     */
    private var scenariosAdapter: AsyncListDifferDelegationAdapter<IScenariosRootView>? = null
    /**
     * Entries are added only by getOrCreateAdapter and are never removed here; the map belongs to
     * the fragment, not the view, so its adapters outlive view recreation.
     */
    private val scenariosAdaptersById = HashMap<String, AsyncListDifferDelegationAdapter<IUIScenario>>()

    /**
     * Built directly rather than injected; its listener is set and removed in onResume and
     * onPause.
     */
    private val deviceListInteractor = DeviceListInteractor()

    /**
     * When offline it shows a toast and skips the call; when online it always switches the
     * scenario on by passing true.
     */
    private val onScenarioClick: (String) -> Unit = {
        if (!networkStatusTracker.isOnline) {
            Toast.makeText(context, R.string.check_wifi_lte, Toast.LENGTH_LONG).show()
        } else dashboardInteractor.switchScenario(it, true)
    }

    private val onScenarioLongClick: (String) -> Unit = { lifecycleScope.launch { showScenarioActions(it) } }
    /**
     * Same offline guard as onScenarioClick, but the Wi-Fi scenario runs in a coroutine on the
     * fragment's lifecycleScope.
     */
    private val onWifiClick: (WifiScenarioModel) -> Unit = {
        if (!networkStatusTracker.isOnline) {
            Toast.makeText(context, R.string.check_wifi_lte, Toast.LENGTH_LONG).show()
        } else lifecycleScope.launch { runWifiScenario(it) }
    }
    private val onWifiLongClick: (WifiScenarioModel) -> Unit = { lifecycleScope.launch { showWifiActions(it) } }
    private val onConditionLongClick: (String?, WifiScenarioModel?) -> Unit = { sceneId, model -> lifecycleScope.launch { showConditionActions(sceneId, model) } }
    /**
     * Passes the switch state straight through, without the offline check that onScenarioClick
     * applies.
     */
    private val onConditionSwitchChanged: (String, Boolean) -> Unit = { sceneId, enabled -> dashboardInteractor.switchScenario(sceneId, enabled) }

    // the same handler is passed twice to the scenarios adapter
    private val onConditionLongClickListener: (String?, WifiScenarioModel?) -> Unit = onConditionLongClick

    private val visibleFlow = MutableStateFlow(true)
    private var rootViews = listOf<IScenariosRootView>()

    /**
     * Starts as false; a StateFlow does not emit a value equal to the current one, so the
     * collector in setData reruns only when the value changes.
     */
    private val securityFlow = MutableStateFlow(false)

    /**
     * The first call for an id creates an adapter wired to all scenario handlers; later calls with
     * the same id return that same instance.
     */
    private fun getOrCreateAdapter(sceneId: String): AsyncListDifferDelegationAdapter<IUIScenario> {
        if (scenariosAdaptersById.containsKey(sceneId)) return scenariosAdaptersById[sceneId]!!
        else {
            scenariosAdaptersById[sceneId] = ScenariosAdapterDelegates.createScenariosAdapter(
                onScenarioClick,
                onScenarioLongClick,

                onWifiClick,
                onWifiLongClick,

                onConditionLongClick,
                onConditionSwitchChanged,
                onConditionLongClickListener
            )
            return scenariosAdaptersById[sceneId]!!
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is still set during onDestroyView, so requireView works here; clearing the
        // adapter makes setData install a new one for the next view.
        requireView().findViewById<RecyclerView>(R.id.scenarios).adapter = null
        scenariosAdapter = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with setUpdatesListener in onResume, so updates are received only while the
        // fragment is resumed.
        deviceListInteractor.removeUpdatesListener()
    }

    override fun onResume() {
        super.onResume()
        deviceListInteractor.setUpdatesListener(null, object : DeviceListInteractor.IDeviceListUpdatesListener {
            override fun onDeviceListUpdated() {
                // Each device list update starts a new updateScenarios coroutine; updates that
                // arrive quickly can overlap.
                lifecycleScope.launch { updateScenarios() }
            }
        })
    }

    override fun e2() {
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Every placeholder and the tablet layout row start hidden until updatePlaceHolders or
        // showLoading decides what to show.
        this.view?.findViewById<NoDevicesPlaceholder>(R.id.no_devices_placeholder)?.visibility = View.GONE
        this.view?.findViewById<View>(R.id.no_scenarios_placeholder)?.visibility = View.GONE
        this.view?.findViewById<View>(R.id.no_cc_connect)?.visibility = View.GONE
        this.view?.findViewById<LinearLayout>(R.id.linearLayout)?.visibility = View.GONE

        setupClickListeners()

        // distinctUntilChanged drops repeats of an equal house; loading is shown only while the
        // entity subscription has not finished loading, and the collection stops with the view.
        houseManager.activeHouseChanges().filterNotNull().distinctUntilChanged().mapLatest {
           if (!AllHouseEntitiesSubscription.isLoaded()) {
               showLoading()
           }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The listener fires once, just before the view's first draw, and then removes itself;
        // loading then waits until the fragment is started.
        OneShotPreDrawListener.add(view) {
            lifecycleScope.launchWhenStarted { loadAfterPreDraw() }
        }

        // This collection is tied to the view's lifecycleScope, so it stops when the view is
        // destroyed and starts again with the next view.
        AllHouseEntitiesSubscription.updates().launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {

        /**
         * One decoration is shared by every instance of the fragment and adds an 8 dp bottom gap
         * below each item.
         */
        private val spacingDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The dp value is converted to pixels on every call, so the spacing follows the
                // current screen density.
                outRect.bottom = AndroidUtils.dpToPx(8)
            }
        }

        fun newInstance(): ScenariosMainFragment {
            return ScenariosMainFragment()
        }
    }

    /**
     * No presenter is supplied for this fragment.
     */
    override fun t2(): IPresenter<out MvpView>? = null

    /**
     * Stays false unless it is set elsewhere, which keeps updatePlaceHolders in its first branch.
     */
    private var flag = false
    /**
     * On phones it holds the most recent active house whose id differs from the one before.
     */
    private var house: House? = null

}
