/*
 * Shows a house's scenarios in a grid, with manual and automatic scenario tiles grouped under
 * section headers, using one adapter that can also render a security dashboard item. onViewCreated
 * sets the list's top padding, builds the delegation adapter, and installs a grid layout manager
 * whose span lookup reads the adapter's current items. It then collects the view model's scenario
 * flow while the view is started. Each emission first updates the loading and placeholder
 * visibility, then rebuilds the item list, passes it through the subclass hook and hands it to the
 * adapter, whose diff callback decides which rows to rebind. Subclasses supply the span count, the
 * top padding and the final list changes, and newInstance picks the tablet or mobile subclass.
 */
package com.valsavo.client.modules.scenarios.ui.scenarios_list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.Di
import com.valsavo.client.databinding.FragmentScenariosMainListBinding
import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioActivity
import com.valsavo.client.modules.scenarios.ui.scenario_details.ScenarioDetailsViewBottomSheet
import com.valsavo.client.ui.custom.SecurityDashboardView
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.connection.NetworkStatusTracker
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import com.valsavo.client.strings.R as StringsR

abstract class ScenariosMainFragment : Fragment(R.layout.fragment_scenarios_main_list) {

    /**
     * Bound with CreateMethod.BIND to the view inflated from the layout given to the Fragment
     * constructor, so it is usable only while that view exists.
     */
    val binding by viewBinding<FragmentScenariosMainListBinding>(CreateMethod.BIND)

    protected val viewModel by viewModel<ScenariosMainListViewModel>()

    /**
     * Null until onViewCreated assigns it, which is why the flow collector and the span lookup
     * reach it through safe calls.
     */
    protected var adapter: AsyncListDifferDelegationAdapter<UIScenariosRootListItem>? = null

    private val networkStatusTracker by Di.inject<NetworkStatusTracker>()

    /**
     * Read when the layout manager is built, and again inside every span lookup, where full-width
     * rows return it as their span.
     */
    protected abstract val spanCount: Int

    protected abstract val scenariosListTopPadding: Int

    /**
     * Applied as the last step to every list built from the flow. Its result is exactly what the
     * adapter receives, so the list built here holds only headers and scenario items.
     */
    protected abstract fun List<UIScenariosRootListItem>.additionalListManipulations(): List<UIScenariosRootListItem>

    /**
     * Builds an adapter with delegates for the security dashboard, section headers, manual
     * scenarios and automatic scenarios. A long press on either scenario kind opens the details
     * sheet, and isCCScript is true only when the id parses as an Int: "42" gives true, while
     * "abc" or "" give false.
     */
    private fun getDashboardAdapter(): AsyncListDifferDelegationAdapter<UIScenariosRootListItem> =
        AsyncListDifferDelegationAdapter(
            getDiffUtilCallback(),
            initSecurityAdapterDelegate(
                object : SecurityDashboardView.SecurityDashboardViewCallback {
                    // The permission check is a suspending view model call, so it runs in a
                    // coroutine and the settings screen starts only if that check returns true.
                    override fun onLongClick() {
                        lifecycleScope.launch {
                            if (viewModel.isHouseCanOpenSettings()) {
                                startActivity(Intent(requireActivity(), HouseSettingsActivity::class.java))
                            }
                        }
                    }

                    // The toggle callback is synchronous, so the suspending view model call is
                    // wrapped in the fragment's lifecycleScope.
                    override fun toggleSecurity(isSecurityOn: Boolean) {
                        lifecycleScope.launch {
                            viewModel.toggleSecurity(isSecurityOn)
                        }
                    }
                },
            ),
            initScenarioTypeHeaderAdapterDelegate(isTablet = isTablet()),
            initManualScenarioAdapterDelegate(
                isInSelectorMode = false,
                onItemClick = { uiManualScenarioView ->
                    if (networkStatusTracker.checkActiveConnection()) {
                        // Connectivity is checked before any coroutine starts, so when offline the
                        // scenario is never sent and only the toast below appears.
                        lifecycleScope.launch {
                            viewModel.launchManualScenario(uiManualScenarioView)
                        }
                    } else {
                        Toast.makeText(context, StringsR.string.check_wifi_lte, Toast.LENGTH_LONG).show()
                    }
                },
                onItemLongClick = { uiManualScenarioView ->
                    ScenarioDetailsViewBottomSheet
                        .newInstance(
                            uiManualScenarioView.scenarioId,
                            isCCScript = uiManualScenarioView.scenarioId.toIntOrNull() != null,
                        )
                        .show(parentFragmentManager, "ScenarioDetailsViewBottomSheet")
                },
            ),
            initAutomaticScenarioAdapterDelegate(
                isInSelectorMode = false,
                onItemClick = { },
                onItemLongClick = { uiAutomaticScenario ->
                    ScenarioDetailsViewBottomSheet
                        .newInstance(
                            uiAutomaticScenario.scenarioId,
                            isCCScript = uiAutomaticScenario.scenarioId.toIntOrNull() != null,
                        )
                        .show(parentFragmentManager, "ScenarioDetailsViewBottomSheet")
                },
            ),
        )

    /**
     * Lazy, so every call to getDiffUtilCallback returns the same callback instance.
     */
    private val diffUtilCallbackLazy = lazy {
        object : DiffUtil.ItemCallback<UIScenariosRootListItem>() {
            override fun areItemsTheSame(
                oldItem: UIScenariosRootListItem,
                newItem: UIScenariosRootListItem,
            ): Boolean = when {
                // Any two security items count as the same row. Both headers built here carry the
                // same houseId, so any old header matches any new header, and a changed headerText
                // shows up as a content change.
                oldItem is UISecurityView && newItem is UISecurityView -> true

                oldItem is UIScenarioHeaderView && newItem is UIScenarioHeaderView ->
                    oldItem.houseId == newItem.houseId

                oldItem is UIManualScenarioView && newItem is UIManualScenarioView ->
                    oldItem.scenarioId == newItem.scenarioId

                oldItem is UIAutomaticScenarioView && newItem is UIAutomaticScenarioView ->
                    oldItem.scenarioId == newItem.scenarioId

                else -> false
            }

            /**
             * Pairs not listed, including two UISecurityView items, fall through to true, so the
             * differ never rebinds the security row for a content change.
             */
            override fun areContentsTheSame(
                oldItem: UIScenariosRootListItem,
                newItem: UIScenariosRootListItem,
            ): Boolean = when {
                oldItem is UIScenarioHeaderView && newItem is UIScenarioHeaderView ->
                    oldItem.headerText == newItem.headerText

                // Only icon, name and enabled are compared, so a change in any other scenario
                // field does not rebind its tile.
                oldItem is UIManualScenarioView && newItem is UIManualScenarioView ->
                    oldItem.scenarioIcon == newItem.scenarioIcon &&
                        oldItem.scenarioName == newItem.scenarioName &&
                        oldItem.enabled == newItem.enabled

                oldItem is UIAutomaticScenarioView && newItem is UIAutomaticScenarioView ->
                    oldItem.scenarioIcon == newItem.scenarioIcon &&
                        oldItem.scenarioName == newItem.scenarioName &&
                        oldItem.enabled == newItem.enabled

                else -> true
            }
        }
    }

    private fun getDiffUtilCallback(): DiffUtil.ItemCallback<UIScenariosRootListItem> =
        diffUtilCallbackLazy.value

    /**
     * The flow is obtained once. repeatOnLifecycle cancels collection when the view stops and
     * collects the same flow again on each restart, and updates stop when the view lifecycle ends.
     */
    private fun startScenariosObserving() {
        val scenariosFlow = viewModel.getScenariosFlow()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null holder means the data has not loaded yet. updateViewStates then shows the
                // loading view, and the list built here is empty before the subclass hook runs.
                scenariosFlow.collect { holder ->
                    updateViewStates(holder)
                    adapter?.items =
                        arrayListOf<UIScenariosRootListItem>().apply {
                            holder?.apply {
                                // Each header is added only before a non-empty group. For example,
                                // two manual and zero automatic scenarios give [fast_action
                                // header, manual1, manual2].
                                if (manualScenarios.isNotEmpty()) {
                                    addAll(
                                        listOf<UIScenariosRootListItem>(
                                            UIScenarioHeaderView(
                                                houseId = viewModel.houseId,
                                                headerText = requireContext().getString(StringsR.string.fast_action),
                                            ),
                                        ),
                                    )
                                    addAll(manualScenarios)
                                }

                                if (automaticScenarios.isNotEmpty()) {
                                    addAll(
                                        listOf<UIScenariosRootListItem>(
                                            UIScenarioHeaderView(
                                                houseId = viewModel.houseId,
                                                headerText = requireContext().getString(StringsR.string.automatic_action),
                                            ),
                                        ),
                                    )
                                    addAll(automaticScenarios)
                                }
                            }
                        }.additionalListManipulations()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the top padding is replaced, and the other three sides keep their values from the
        // layout.
        binding.scenarios.setPadding(
            binding.scenarios.paddingLeft,
            scenariosListTopPadding,
            binding.scenarios.paddingRight,
            binding.scenarios.paddingBottom,
        )

        adapter = getDashboardAdapter()

        binding.scenarios.apply {
            layoutManager =
                WrapContentGridLayoutManager(this@ScenariosMainFragment.context, spanCount).apply {
                    // Reads the adapter's items at lookup time, so spans always follow the list
                    // last submitted. Security and header rows fill the row, and every other item
                    // takes one column.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        // Security dashboard and section headers take the full row
                        override fun getSpanSize(position: Int): Int =
                            when (this@ScenariosMainFragment.adapter?.items?.get(position)) {
                                is UISecurityView -> spanCount
                                is UIScenarioHeaderView -> spanCount
                                else -> 1
                            }
                    }
                }

            adapter = this@ScenariosMainFragment.adapter
            // With no item animator, list updates apply without change animations.
            itemAnimator = null
        }

        binding.noScenariosPlaceholder.setClickWithDebounce {
            // Guards against starting ScenarioActivity when the click arrives after the fragment
            // has dropped below CREATED.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                startActivity(Intent(context, ScenarioActivity::class.java))
            }
        }

        // Started last so the adapter and layout manager exist before the first emission reaches
        // them.
        startScenariosObserving()
    }

    /**
     * Open so subclasses can change the state handling. A null holder shows only the loading view.
     * Otherwise loading hides, and an empty result shows one of two placeholders: the
     * no-connection placeholder when isCCWithoutConnection is true, or the no-scenarios
     * placeholder when it is false.
     */
    open fun updateViewStates(scenarios: ScenariosHolder?) {
        if (scenarios != null) {
            val isScenariosEmpty =
                scenarios.manualScenarios.isEmpty() &&
                    scenarios.automaticScenarios.isEmpty()
            binding.loading.isVisible = false
            binding.noScenariosPlaceholder.isVisible = isScenariosEmpty && !viewModel.isCCWithoutConnection
            // The placeholder's button is hidden for limited-access users even while the
            // placeholder itself is visible.
            binding.noScenariosPlaceholder.isVisibleButton(isVisiblity = !viewModel.isLimitedAccessToHouse)
            binding.noCcConnect.placeholderNoCcConnect.isVisible = isScenariosEmpty && viewModel.isCCWithoutConnection
        } else {
            binding.loading.isVisible = true
            binding.noScenariosPlaceholder.isVisible = false
            binding.noCcConnect.placeholderNoCcConnect.isVisible = false
        }
    }

    companion object {
        /**
         * Chooses the concrete subclass, so callers only see the abstract type and its span and
         * padding come from the returned subclass.
         */
        fun newInstance(isTablet: Boolean): ScenariosMainFragment =
            if (isTablet) TabletScenariosMainFragment() else MobileScenariosMainFragment()
    }
}
