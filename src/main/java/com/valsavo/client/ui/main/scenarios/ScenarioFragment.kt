/*
 * Shows a two-page scenario screen: page 0 holds action scenarios, page 1 holds condition
 * scenarios, and a floating button creates new ones. Taps on controller scenarios and Wi-Fi
 * scenarios open a remove/change menu. Controller removals go through the delete manager, and
 * their outcome comes back through onDeleteFailed or onScenarioRemoved. Wi-Fi removals call
 * WifiScenarioManager directly inside a coroutine. Every page change, readiness change, scenario
 * load and deletion leads back to updateFabEnabled, which decides whether the button is shown.
 * Listeners are attached in onResume and detached in onPause, so callbacks only reach the fragment
 * while it is resumed.
 */
package com.valsavo.client.ui.main.scenarios

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.control_center.deviceDelete.DeviceDeleteManager
import com.valsavo.client.modules.devices.RfEntityRepository
import com.valsavo.client.modules.devices.rf_868.applyScenario
import com.valsavo.client.modules.devices.rf_868.scenarios.Rf868ScenarioFactory
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.house.house.hasController
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.navigation.ScenarioEditorScreen
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.scenarios.ActionScenarioAdapter
import com.valsavo.client.modules.scenarios.ConditionScenarioAdapter
import com.valsavo.client.modules.scenarios.FavoriteScenariosRepository
import com.valsavo.client.modules.scenarios.ScenarioActivity
import com.valsavo.client.modules.scenarios.ScenarioTabAdapter
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.modules.scenarios.interactor.CCScenarioInteractor
import com.valsavo.client.modules.scenarios.interactor.WifiScenarioInteractor
import com.valsavo.client.modules.scenarios.scenarios.Scenario
import com.valsavo.client.modules.scenarios.scenariosManager.ScenariosManager
import com.valsavo.client.modules.scenarios.scenariosManager.interfaces.IScenariosManager
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.ui.custom.CustomTabLayout
import com.valsavo.client.ui.custom.SwipableViewPager
import com.valsavo.client.utils.hasEditAccess
import com.valsavo.client.utils.isEditAvailable
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

@ExperimentalCoroutinesApi
class ScenarioFragment : BaseFragmentMvp(), ConditionScenarioAdapter.ConditionScenariosCallback, ActionScenarioAdapter.ActionScenariosCallback,
    ScenarioTabAdapter.FabShowHideListener, ControllerConnectionManager.IOnReady, DeviceDeleteManager.DeleteCallback, IScenariosManager.ScenarioLoadListener {

    /**
     * These lookups run again on every access, so they return null before the view exists and
     * after it is destroyed. Callers use ?. or !! to match.
     */
    private val viewPager: SwipableViewPager? get() = this.view?.findViewById(R.id.viewPager)
    private val tabLayout: CustomTabLayout? get() = this.view?.findViewById(R.id.tabLayout)
    private val fab: FloatingActionButton? get() = this.view?.findViewById(R.id.fab)
    /**
     * Holds the cached result of updateFabEnabled, which showFab combines with edit availability.
     * It starts false, so the button stays hidden until the first computation finishes.
     */
    private var fabEnabled = false

    private val handler = Handler()
    /**
     * The dialog cannot be cancelled by the user. It stays up until one of these closes it: the
     * timeout coroutine in removeScenario, onDeleteFailed, onScenarioRemoved,
     * postRemoveWifiScenario, or the finally block in removeWifiScenario. Because the builder
     * calls requireActivity, the first access must happen while the fragment is attached.
     */
    private val mProgressDialog: ProgressDialog by lazy {
        ProgressDialog(requireActivity(), R.style.AppTheme_AlertDialogStyle).also {
            it.setCancelable(false)
            it.setMessage(getString(R.string.remove_f_device_process_title))
        }
    }
    private val scenarioTabAdapter: ScenariosTabAdapter by lazy { ScenariosTabAdapter(childFragmentManager) }

    private val ccScenarioInteractor: CCScenarioInteractor by Di.inject()
    private val controllerConnectionManager: ControllerConnectionManager by Di.inject()
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val houseManager: HouseManager by Di.inject()
    private val scenariosManager: ScenariosManager by Di.inject()
    private val wifiScenarioInteractor: WifiScenarioInteractor by Di.inject()


    /**
     * Recomputes the button state for any broadcast it receives. onPause unregisters it from the
     * local broadcast manager.
     */
    private val updateReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateFabEnabled()
        }
    }

    /**
     * After this runs, delete results no longer reach the fragment. A controller delete still in
     * flight can then only have its progress dialog closed by the timeout coroutine.
     */
    override fun onPause() {
        controllerConnectionManager.removeOnReadyListener(this)
        scenariosManager.removeLoadListener(this)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver)
        super.onPause()
        controlCenterManager.deviceDeleteManager.setCallback(null)
    }

    /**
     * Re-attaches every listener and recomputes the button at once, because state changes that
     * happened while paused were not delivered.
     */
    override fun onResume() {
        super.onResume()
        controllerConnectionManager.addOnReadyListener(this)
        scenariosManager.addLoadListener(this)
        controlCenterManager.deviceDeleteManager.setCallback(this)
        updateFabEnabled()
    }

    override fun onReadyStateChanged(ready: Boolean) {
        updateFabEnabled()
    }

    override fun onStateChanged() {
        updateFabEnabled()
    }

    /**
     * Sends one boolean property, P_ID_ON_OFF, to the scenario. For example, switching a scenario
     * off sends id 1 with the value false.
     */
    override fun onDeviceStateChanged(scenarioId: String, newState: Boolean) {
        val changes = arrayOf(
            PropertyControllerBoolean(P_ID_ON_OFF, newState)
        )
        controlCenterManager.setProperties(scenarioId, PropertyControllerList(changes))
    }

    /**
     * Runs the scenario by setting P_ID_EXECUTE_MACROS to true. A null scenarioId is passed
     * through to setProperties unchanged.
     */
    override fun onDeviceClick(scenarioId: String?) {
        val changes = arrayOf(
            PropertyControllerBoolean(P_ID_EXECUTE_MACROS, true)
        )
        controlCenterManager.setProperties(scenarioId, PropertyControllerList(changes))
    }

    /**
     * A non-null Wi-Fi model selects the Wi-Fi menu with macros set to false. Otherwise scenarioId
     * must be non-null, or the !! throws a NullPointerException.
     */
    override fun onConditionDeviceClick(scenarioId: String?, model: WifiScenarioModel?) {
        if (model != null) {
            showWiFiAlertMenu(model, false)
        } else {
            showAlertMenu(scenarioId!!)
        }
    }

    /**
     * Works the same way as onConditionDeviceClick, but passes macros as true. The Wi-Fi menu
     * later forwards that flag as the "wifi_macros" extra when editing.
     */
    override fun onWifiScenarioClick(scenarioId: String?, model: WifiScenarioModel?) {
        if (model != null) {
            showWiFiAlertMenu(model, true)
        } else {
            showAlertMenu(scenarioId!!)
        }
    }

    override fun onScenariosLoaded(ready: Boolean, scenarios: MutableList<Scenario>?) {
        updateFabEnabled()
    }

    /**
     * The click listener is installed on the freshly inflated view. The fab getter cannot be used
     * here because this.view is not set until onCreateView returns.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_scenario, container, false)
        setupFab(view)
        return view
    }

    /**
     * Posts to the main handler and asks for confirmation. In demo projects it only shows a toast.
     * Otherwise it shows the progress dialog, starts an 8-second fallback that closes it, and
     * starts the delete. The real outcome arrives later through onScenarioRemoved or
     * onDeleteFailed.
     */
    private fun removeScenario(id: String, name: String, module: String) {
        ValsavoApplication.mainHandler().post {
            MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialThemeNoTitle)
                .setMessage(getString(R.string.remove_script_notification_message))
                .setPositiveButton(getString(R.string.all_yes)) { dialog, _ ->
                    if (controlCenterManager.projectState.isDemo) {
                        Toast.makeText(context, "Demo", Toast.LENGTH_LONG).show()
                    } else {
                        mProgressDialog.show()

                        // Hide the progress if the removal does not finish in time
                        lifecycleScope.launch {
                            // ERROR_TIMEOUT is in milliseconds, so 8000 means 8 seconds. The
                            // isShowing check makes it harmless when a callback has already closed
                            // the dialog.
                            delay(ERROR_TIMEOUT.toLong())
                            withContext(Dispatchers.Main) {
                                if (mProgressDialog.isShowing) {
                                    mProgressDialog.dismiss()
                                }
                            }
                        }

                        controlCenterManager.deviceDeleteManager.deleteDevice(id, name, module)
                    }
                }.setNegativeButton(getString(R.string.all_no), null).create().show()
        }
    }

    /**
     * Nothing is shown when there is no active house or the house cannot add scenarios. The menu
     * lists Remove at position 0 and change at position 1. When the house has no controllable
     * Wi-Fi devices, only Remove is offered, so position 1 cannot be chosen.
     */
    private fun showWiFiAlertMenu(wsm: WifiScenarioModel, macros: Boolean) = lifecycleScope.launch {
        val house = houseManager.getActiveHouse() ?: return@launch
        if (house.canAddScenarios()) {
            var alertOptions = arrayOf(getString(R.string.remove), getString(R.string.common_change_action))

            val hasWifiDevices = WiFiEntityRepository.hasControllableDevices(house.id)
            if (!hasWifiDevices) {
                alertOptions = arrayOf(getString(R.string.remove))
            }

            val alert = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialThemeNoTitle)
            alert.setItems(alertOptions) { _, position ->
                lifecycleScope.launch {
                    when (position) {
                        0 -> { // Remove
                            removeWifiScenario(wsm)
                        }
                        1 -> { // Edit
                            val intent = Intent(activity, ScenarioActivity::class.java)
                            intent.putExtra("wifi_macros", macros)
                            intent.putExtra("wifi", true)
                            // A numeric scriptId becomes the key; otherwise wsm.id is used. For
                            // example, scriptId "12" gives 12, while "abc" or null gives wsm.id.
                            intent.putExtra("ScenarioKey", wsm.scriptId?.toIntOrNull() ?: wsm.id)
                            // When the scenario is a favorite for this house, two extra values go
                            // to the editor: showOnMainKey and the stored dvValue.
                            val favorite = FavoriteScenariosRepository.getFavorite(wsm.deviceID, house.id)
                            if (favorite != null) {
                                intent.putExtra("showOnMainKey", true)
                                intent.putExtra("dvValueKey", favorite.dvValue)
                            }
                            startActivity(intent)
                        }
                    }
                }
            }
            alert.create().show()
        }
    }

    /**
     * The builder is null when the fragment has no activity. In that case every following ?. call
     * does nothing and no dialog appears.
     */
    private fun removeWifiScenario(wsm: WifiScenarioModel) {
        val alertBuilder = when {
            activity != null -> MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialThemeNoTitle)
            else -> null
        }

        alertBuilder?.setMessage(getString(R.string.remove_script_notification_message))
        alertBuilder?.setPositiveButton(getString(R.string.all_yes)) { _, _ ->
            lifecycleScope.launch {
                if (controlCenterManager.projectState.isDemo) {
                    Toast.makeText(context, "Demo", Toast.LENGTH_LONG).show()
                } else {
                    mProgressDialog.show()

                    // If deleteScenario returns false, no further work is done. Any exception
                    // shows the error toast. The finally block closes the progress dialog on every
                    // path.
                    try {
                        val removed = WifiScenarioManager.deleteScenario(wsm)
                        if (removed) {
                            postRemoveWifiScenario(wsm)

                            // The factory returns a map from string keys to commands. Each entry
                            // is applied according to its key, as the comment below describes.
                            val commands = Rf868ScenarioFactory.create(wsm)
                            commands.entries.forEach {
                                // Numeric keys address every device, other keys a single device by id
                                val nodeId = runCatching { it.key.toInt() }.getOrNull()
                                if (nodeId != null) {
                                    DeviceManager.getAllDevices().forEach { d -> applyScenario(d, it.value) }
                                } else {
                                    val deviceId = it.key
                                    // Only an online device is sent the commands in this branch.
                                    // The numeric-key branch applies them to every known device
                                    // without checking whether it is online.
                                    val device = DeviceManager.findDevice(deviceId)?.takeIf { d -> d.isOnline() }
                                    if (device != null) {
                                        applyScenario(device, it.value)
                                    }
                                }
                            }

                            WifiScenarioManager.removeLocally(wsm)

                            // Asks the pager adapter to rebuild its pages so the removed scenario
                            // disappears from the list.
                            scenarioTabAdapter.notifyDataSetChanged()
                        }
                    } catch (e: Exception) {
                        Toast.makeText(context, getString(R.string.message_error_scenario_delete), Toast.LENGTH_SHORT).show()
                    } finally {
                        if (mProgressDialog.isShowing) {
                            mProgressDialog.dismiss()
                        }
                    }
                }
            }
        }
        alertBuilder?.setNegativeButton(getString(R.string.all_no), null)
        alertBuilder?.create()?.show()
    }

    /**
     * The work is queued on the main handler, so it runs only after the current main-thread task
     * yields. The isShowing check keeps a repeated dismissal harmless.
     */
    private fun postRemoveWifiScenario(wsm: WifiScenarioModel) {
        ValsavoApplication.mainHandler().post {
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }
            WifiScenarioManager.removeLocally(wsm)
        }
    }

    /**
     * Returns silently when there is no active house, the house cannot add scenarios, or the
     * manager does not know the scenario. The favorite entry is read before the menu opens so the
     * edit intent can carry it.
     */
    private fun showAlertMenu(scenarioId: String) = lifecycleScope.launch {
        val house = houseManager.getActiveHouse() ?: return@launch
        if (house.canAddScenarios()) {
            val scenario = scenariosManager.getScenario(scenarioId) ?: return@launch

            val favoriteEntity = FavoriteScenariosRepository.getFavorite(scenario.deviceID, house.id)

            val alertOptions = arrayOf(
                getString(R.string.remove),
                getString(R.string.common_change_action)
            )

            val alert = MaterialAlertDialogBuilder(requireActivity(), R.style.AlertDialogMaterialThemeNoTitle)
            alert.setItems(alertOptions) { _, option ->
                when (option) {
                    0 -> { // Remove
                        // Passes the scenario's device id, name and module to the confirmation and
                        // delete flow.
                        removeScenario(scenario.deviceID, scenario.deviceName, scenario.moduleName)
                    }
                    1 -> { // Edit
                        val intent = Intent(activity, ScenarioActivity::class.java)
                        intent.putExtra("macros", scenario.isMacros)
                        intent.putExtra("ScenarioKey", scenario.deviceID)

                        if (favoriteEntity != null) {
                            intent.putExtra("showOnMainKey", true)
                            intent.putExtra("dvValueKey", favoriteEntity.dvValue)
                        }

                        startActivity(intent)
                    }
                }
            }
            alert.create().show()
        }
    }

    /**
     * Both the page listener and the tab listener call updateFabEnabled, so the button follows the
     * current page. The !! calls throw if the layout has no tabLayout or viewPager.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewPager?.adapter = scenarioTabAdapter
        tabLayout!!.setupWithViewPager(viewPager)
        updateFabEnabled()

        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateFabEnabled()
            }
        })

        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager?.setCurrentItem(tab.position)
                updateFabEnabled()
            }

        })

        // On split layouts the tabs are hidden and swiping is disabled. Pages then change only
        // through scrollToTab or setCurrentItem.
        val isSplit = resources.getBoolean(R.bool.isSplit)
        tabLayout!!.visibility = if (isSplit) View.GONE else View.VISIBLE
        viewPager?.setSwipeEnabled(!isSplit)

        // requireArguments throws when the fragment has no arguments. A missing key gives -1,
        // which means no page is selected here.
        val position = requireArguments().getInt("DETAILS_POSITION_KEY", -1)
        scrollToTab(position, null)
    }

    /**
     * Posts the work so it runs after the current main-thread task. It returns if the view is
     * already gone. A position of -1 refreshes the button but leaves the page unchanged.
     */
    @ExperimentalCoroutinesApi
    fun scrollToTab(position: Int, searchMap: Map<String, Any>?) {
        ValsavoApplication.mainHandler().post {
            viewPager ?: return@post
            updateFabEnabled()

            if (position == -1) {
                return@post
            }

            viewPager?.setCurrentItem(position)
        }
    }

    /**
     * The listener is installed only when hasEditAccess is true; otherwise tapping the button does
     * nothing. Page 0 asks for an action scenario and any other page for a condition scenario.
     */
    private fun setupFab(view: View) {
        val context = ValsavoApplication.instance()
        if (hasEditAccess(context)) {
            view.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
                createScenario(viewPager?.currentItem == 0)
            }
        }
    }

    /**
     * Hides the button only when the isTablet resource is true, and posts the call through the
     * default handler. On other configurations this call leaves the button unchanged.
     */
    override fun hideFab() {
        if (requireContext().resources.getBoolean(R.bool.isTablet)) {
            ValsavoApplication.defaultHandler().post { fab?.hide() }
        }
    }

    /**
     * Shows the button only when edit access is available and fabEnabled is true, and hides it in
     * every other case. It is therefore also the path used to hide the button.
     */
    override fun showFab() {
        val needShow = isEditAvailable(this) && fabEnabled
        if (needShow) {
            fab?.show()
        } else {
            fab?.hide()
        }
    }

    /**
     * A controller takes priority. With a controller, the full editor opens only when the app is
     * online and connected; otherwise a toast asks the user to connect. Without a controller, any
     * Wi-Fi device from the first flow emission opens the Wi-Fi-only editor. For example, a
     * controller house in offline mode shows the toast even if it has Wi-Fi devices.
     */
    fun createScenario(isAction: Boolean) = lifecycleScope.launch {
        val house = houseManager.getActiveHouse() ?: return@launch
        val hasController = house.hasController()
        val hasWifiDevices = WiFiEntityRepository.observeDevices(house.id).first().isNotEmpty()

        when {
            hasController -> {
                if (!controlCenterManager.isOfflineMode() && controlCenterManager.connectionManager.isConnected()) {
                    Navigator.navigateTo(ScenarioEditorScreen(onlyWifi = false, actions = isAction))
                } else {
                    Toast.makeText(requireContext(), ValsavoApplication.appContext().getString(R.string.should_connect_to_project_description),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            hasWifiDevices -> {
                Navigator.navigateTo(ScenarioEditorScreen(onlyWifi = true, actions = isAction))
            }
            else -> {
                Toast.makeText(
                    requireContext(),
                    ValsavoApplication.appContext().getString(R.string.dont_have_devices_for_scenario),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Each call launches a new coroutine, so overlapping calls may finish in any order, and the
     * last one to finish sets the state. Page 0 checks both action lists and page 1 checks both
     * condition lists. Any other page, or a missing pager, returns early and leaves fabEnabled
     * unchanged.
     */
    fun updateFabEnabled() = lifecycleScope.launch {
        val house = houseManager.getActiveHouse() ?: return@launch
        val canCreateWifiScenario: Boolean = when (viewPager?.currentItem) {
            0 -> {
                wifiScenarioInteractor.getActionScenarios(house).isNotEmpty()
                        || ccScenarioInteractor.getActionScenarios(house).isNotEmpty()
            }
            1 -> {
                wifiScenarioInteractor.getConditionScenarios(house).isNotEmpty()
                        || ccScenarioInteractor.getConditionScenarios(house).isNotEmpty()
            }
            else -> return@launch
        }

        if (!isEditAvailable(this@ScenarioFragment)) {
            fabEnabled = false
            // Only this branch asks the activity to rebuild its options menu. The branch below
            // only hides the button.
            requireActivity().invalidateOptionsMenu()
            showFab()
            return@launch
        } else if (!house.canAddScenarios()) {
            fabEnabled = false
            showFab()
            return@launch
        }

        // For example, on page 1 an empty Wi-Fi condition list plus one controller condition
        // scenario gives true. If the house has no controller and its only Wi-Fi devices are of
        // type "cm", hasAdequateDevices returns false and the button stays hidden.
        fabEnabled = hasAdequateDevices(house) && canCreateWifiScenario
        showFab()
    }

    /**
     * A controller alone is enough. Without one, the house needs at least one Wi-Fi device whose
     * stickType is not "cm". On page 0 that is sufficient; on other pages the RF repository's
     * scenario-device check decides.
     */
    private suspend fun hasAdequateDevices(house: House): Boolean {
        val hasController = house.hasController()
        if (hasController) return true
        val hasWifiDevices = WiFiEntityRepository.getDevices(houseId = house.id).filter { it.stickType != "cm" }.isNotEmpty()

        return when {
            !hasWifiDevices -> false
            viewPager?.currentItem == 0 -> true
            else -> RfEntityRepository.hasScenarioDevices(houseId = house.id)
        }
    }

    /**
     * The fragment runs without a presenter and handles all events itself.
     */
    override fun createPresenter(): IPresenter<out MvpView>? {
        return null
    }

    /**
     * Posted to the main handler so the dialog and the toast are handled on the main thread
     * whichever thread reports the failure.
     */
    override fun onDeleteFailed() {
        ValsavoApplication.mainHandler().post {
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }
            Toast.makeText(context, getString(R.string.remove_rf_device_failed_title), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onControllerDisconnected() {
    }

    /**
     * Closes the progress dialog and recomputes the button, because the scenario lists have
     * changed.
     */
    override fun onScenarioRemoved() {
        ValsavoApplication.mainHandler().post {
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }

            updateFabEnabled()
        }
    }

    companion object {
        /**
         * Timeout in milliseconds before the progress dialog for a controller delete is closed.
         */
        const val ERROR_TIMEOUT = 8000

        /**
         * Property ids sent with setProperties by onDeviceStateChanged and onDeviceClick.
         */
        const val P_ID_ON_OFF = 1
        const val P_ID_EXECUTE_MACROS = 18
    }
}
