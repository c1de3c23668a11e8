/*
 * Shows the active house's intercoms as two grids: intercoms with a camera as 2-column preview
 * tiles, and all other visible devices as 4-column tiles. Once the view is first about to draw, a
 * combined flow of house entities and the active house refilters the list into devices and
 * rebuilds both grids through setupList. Tile callbacks unlock a relay, start watching an
 * intercom, or rename it, each in its own coroutine on the fragment's lifecycleScope. watchJob is
 * the one piece of shared state: it holds the current watch coroutine so a new watch first cancels
 * the last.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.add_device.add_new_device.main.GridSpacingItemDecoration
import com.valsavo.client.modules.devices_screen.dashboard_adapters.DashboardIntercomDeviceAdapter
import com.valsavo.client.modules.devices_screen.dashboard_adapters.DashboardIntercomsAdapter
import com.valsavo.client.modules.devices_screen.models.IViewDevice
import com.valsavo.client.modules.devices_screen.models.IntercomUiDevice
import com.valsavo.client.modules.house.AllHouseEntitiesSubscription
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.iot.intercoms.repositories.IntercomRelaysRepository
import com.valsavo.client.ui.adapter.delegate.DeviceViewMode
import com.valsavo.client.ui.view.dialogs.ChangeNameDialog
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.setDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class DoorsMainFragment : BaseFragmentMvp(R.layout.main_doors_fragment_view) {

    companion object {
        fun newInstance(): DoorsMainFragment {
            val fragment = DoorsMainFragment()
            return fragment
        }
    }

    /**
     * Resolved lazily, so the HouseManager is fetched on the first read of houseManager, not at
     * fragment construction.
     */
    private val houseManagerLazy: Lazy<HouseManager> = Di.inject()

    private val houseManager: HouseManager
        get() = houseManagerLazy.value

    override fun initViews() {

    }

    override fun createPresenter(): IPresenter<out MvpView>? {
        return null
    }

    /**
     * Holds the last filtered device list; each emission of the house subscription replaces it,
     * and setupList reads only this field.
     */
    var devices = listOf<IViewDevice>()

    /**
     * A hidden device is shown only when the active house has show_hidden set; every non-hidden
     * device is shown. Suspends because the active house is read from HouseManager.
     */
    private suspend fun isDeviceVisible(device: IntercomUiDevice): Boolean {
        return when (val active = houseManager.firstActiveHouse()) {
            else -> {
                when {
                    !active.show_hidden && device.isHidden -> {
                        false
                    }
                    else -> true
                }
            }
        }
    }

    private fun launchHouseSubscription() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // combine re-runs the filter whenever either the entity list or the active house
            // emits, so switching houses or toggling show_hidden refilters the same entities. The
            // lambda stores into devices instead of returning a value.
            combine(
                AllHouseEntitiesSubscription.observeEntities(),
                houseManager.activeHouseFlow()
                ) { dev, _ ->
                    devices = dev.filter { isDeviceVisible(it) }
            }
                .onEach {
                    // Rebuilds both grids from devices after every combined emission.
                    setupList()
                }
                .flowOn(Dispatchers.Main)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    /**
     * Passes true and two empty callbacks to unlockRelay, so success or failure is not reported
     * back here.
     */
    private fun openDoor(intercomId: Int) {
        lifecycleScope.launch {
            IntercomRelaysRepository.unlockRelay(requireActivity(), intercomId,true, {}, {})
        }
    }

    private fun setupList() {
        // Splits by id: with A (intercom with camera), B (intercom without camera) and C (another
        // device), adapter1 is [A] and adapter2 is [B, C]; any device whose id matches a camera
        // intercom is left out of adapter2.
        val adapter1 = devices.filterIsInstance(IntercomUiDevice::class.java).filter { it.camera != null }
        val adapter2 = devices.filter { dev ->
            adapter1.find { it.id == dev.id } == null
        }
        // ---- Adapter for intercoms with preview
        view?.findViewById<RecyclerView>(R.id.with_preview_items)?.apply {
            // With no camera intercoms the preview grid is hidden, and its adapter and layout are
            // not set up.
            if (adapter1.isEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // Two columns with 8 dp spacing; the last argument is false, as in the 4-column
                // grid below.
                setDecoration(GridSpacingItemDecoration(2, AndroidUtils.dpToPx(8), false))
                layoutManager = GridLayoutManager(this@DoorsMainFragment.context, 2, LinearLayoutManager.VERTICAL, false)

                adapter = DashboardIntercomDeviceAdapter(
                    adapter1,
                    mode = DeviceViewMode.NORMAL,
                    { dev, _ -> watchDoor(dev.intercomId) },
                    { dev, _ -> openDoor(dev.intercomId) }
                )
            }
        }
        // ---- Adapter for intercoms without preview
        view?.findViewById<RecyclerView>(R.id.without_preview_items)?.apply {
            // Four columns with 8 dp spacing for the remaining devices; this grid's visibility is
            // not changed here.
            setDecoration(GridSpacingItemDecoration(4, AndroidUtils.dpToPx(8), false))
            layoutManager = GridLayoutManager(this@DoorsMainFragment.context, 4, LinearLayoutManager.VERTICAL, false)

            adapter = DashboardIntercomsAdapter(
                adapter2,
                mode = DeviceViewMode.NORMAL,
                { dev, v -> openDoor(dev.intercomId) },
                { dev, _ ->
                    lifecycleScope.launch {
                        // Renaming is offered only when the first active house allows device
                        // settings; otherwise the tap does nothing.
                        if (houseManager.firstActiveHouse().canOpenDeviceSettings()) {
                            ChangeNameDialog.show(requireContext(), dev.name) {

                                lifecycleScope.launch {
                                    // it is the name entered in the dialog; the update runs in a
                                    // new coroutine after the dialog returns it.
                                    IntercomRelaysRepository.updateName(dev.intercomId, it)
                                }
                            }
                        }
                    }
                },
                { dev, _ -> watchDoor(dev.intercomId) }
            )
        }

        // An empty filtered list swaps the scroll content for the placeholder and fills in its
        // title and text.
        if (devices.isEmpty()) {
            view?.findViewById<NestedScrollView>(R.id.content)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.view_devices_placeholder)?.visibility = View.VISIBLE

            view?.findViewById<LinearLayout>(R.id.view_devices_placeholder)?.apply {
                findViewById<TextView>(R.id.title)?.text = getString(R.string.no_intercoms_connect)
                findViewById<TextView>(R.id.text)?.text = getString(R.string.request_to_uk_connect_you)
            }
        } else {
            view?.findViewById<NestedScrollView>(R.id.content)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.view_devices_placeholder)?.visibility = View.GONE
        }
    }

    private var watchJob: Job? = null

    /**
     * Cancels any running watch before starting another, so at most one watch coroutine is held in
     * watchJob.
     */
    private fun watchDoor(intercomId: Int) {
        if (watchJob?.isActive == true) {
            watchJob?.cancel()
        }

        watchJob = lifecycleScope.launch {
            IntercomRelaysRepository.startWatchIntercom(requireActivity(), intercomId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener fires once just before the first draw and then removes itself, so the
        // subscription starts after the view is laid out.
        OneShotPreDrawListener.add(view) {
            launchHouseSubscription()
        }
    }

}
