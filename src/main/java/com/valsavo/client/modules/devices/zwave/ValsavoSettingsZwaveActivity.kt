/*
 * Runs a Z-Wave settings screen on top of the ZwaveManager held by ControlCenterManager: it lists
 * the controller's nodes, refreshes them on pull-to-refresh and every five seconds while the
 * screen is in the foreground, and offers toolbar actions for inclusion, exclusion, learn mode,
 * SIS role and stick reset. The activity registers itself as the manager's listener in
 * onPostResume and removes itself in onPause, so responses are handled only between those two
 * calls. A small state value (common, remove-failed or replace-failed) decides what a tap on a
 * node does and what Back does. Menu items are enabled from the controller capabilities, which are
 * re-read on resume and whenever they finish loading.
 */
package com.valsavo.client.modules.devices.zwave

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityZwaveBinding
import com.valsavo.client.modules.control_center.AddSensorToCCActivity
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager

import java.util.Timer
import java.util.TimerTask

import org.koin.core.component.inject

import valsavo.tag.zwave.ControllerCaps
import valsavo.tag.zwave.DisableSisRoleResponse
import valsavo.tag.zwave.NodeInfo
import valsavo.tag.zwave.RemoveDeviceResponse
import valsavo.tag.zwave.ReplaceFailedDeviceResponse
import valsavo.tag.zwave.ResetStickResponse
import valsavo.tag.zwave.SetSisRoleResponse

class ValsavoSettingsZwaveActivity
    : BaseActivity(), ZwaveManager.ResetControllerListener,
    ZwaveManager.LoadNodesListListener,
    ZwaveManager.CapabilitiesListener,
    ZwaveManager.SISListener,
    ZwaveManager.RemoveReplaceFailedResponseListener {

    private val binding: ActivityZwaveBinding by viewBinding(CreateMethod.INFLATE)
    private val controlCenterManager: ControlCenterManager by Di.inject()
    // Set in onCreate from controlCenterManager; the capability checks, menu handlers and
    // onPostResume dereference it with !!, so they rely on that assignment having produced a
    // non-null manager.
    private var zwaveManager: ZwaveManager? = null
    private var controllerConnectionManager: ControllerConnectionManager? = null
    // Created by startNodesUpdateTimer and cancelled and cleared by stopNodesUpdateTimer, so at
    // most one refresh timer exists at a time.
    private var nodesTimer: Timer? = null
    // The same list instance is handed to the adapter, so setNodes changes it in place instead of
    // replacing it, and the adapter keeps seeing the current contents.
    private val nodes: MutableList<NodeInfo> = mutableListOf()
    private var nodesAdapter: ZwaveNodesAdapter? = null
    // Holds one of the three state constants and decides how node taps and Back behave.
    private var state = COMMON_STATE

    // In either selection mode Back only leaves that mode: from REPLACE_FAILED_STATE one press
    // returns to COMMON_STATE, and a second press finishes the activity.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (state != COMMON_STATE) {
                setState(COMMON_STATE)
            } else {
                finish()
            }
        }
    }

    // Each capability check returns false while capabilities are still loading, even if the stale
    // list already holds the flag.
    private fun canExcludeNode(): Boolean {
        return !zwaveManager!!.isCapabilitiesLoading && zwaveManager!!.capabilities.contains(ControllerCaps.CAN_EXCLUDE_NODE)
    }

    private fun canIncludeNode(): Boolean {
        return !zwaveManager!!.isCapabilitiesLoading && zwaveManager!!.capabilities.contains(ControllerCaps.CAN_INCLUDE_NODE)
    }

    private fun canRemoveFailedNode(): Boolean {
        return !zwaveManager!!.isCapabilitiesLoading && zwaveManager!!.capabilities.contains(ControllerCaps.CAN_REMOVE_FAILED_NODE)
    }

    private fun canReplaceFailedNode(): Boolean {
        return !zwaveManager!!.isCapabilitiesLoading && zwaveManager!!.capabilities.contains(ControllerCaps.CAN_REPLACE_FAILED_NODE)
    }

    private fun setState(state: Int) {
        // The value is clamped to the range of the constants, so setState(5) gives
        // REPLACE_FAILED_STATE and setState(-1) gives COMMON_STATE; entering either selection mode
        // also shows a long toast prompting the user to pick a node.
        this.state = state.coerceAtMost(REPLACE_FAILED_STATE).coerceAtLeast(COMMON_STATE)
        when (this.state) {
            COMMON_STATE -> {
                title = getString(StringsR.string.z_wave)
            }
            REMOVE_FAILED_STATE -> {
                title = getString(StringsR.string.z_wave_remove)
                showToast(getString(StringsR.string.z_wave_select_remove))
            }
            REPLACE_FAILED_STATE -> {
                title = getString(StringsR.string.z_wave_replace)
                showToast(getString(StringsR.string.z_wave_select_replace))
            }
        }
    }

    // setState changes the title through this setter, so the override keeps the toolbar title in
    // step with the activity title.
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.toolbarInclude.toolbar.title = title
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback

    // The passed list is ignored; updateMenuItems reads the capabilities straight from the
    // manager.
    override fun onCapabilitiesLoaded(capabilities: List<ControllerCaps>) {
        updateMenuItems()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both managers are read before super.onCreate, so they are already set when the base
        // class code runs and when setupToolbar calls updateMenuItems.
        controllerConnectionManager = controlCenterManager.controllerConnectionManager
        zwaveManager = controlCenterManager.zwaveManager

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Long clicks do nothing, and in COMMON_STATE a tap does nothing either; in a selection
        // mode only a node marked failed opens the confirmation dialog, and any other node gets an
        // explanatory toast.
        nodesAdapter = ZwaveNodesAdapter(nodes, object : ZwaveNodesAdapter.NodeClickListener {
            override fun onNodeLongClickListener(view: View?, info: NodeInfo?) {}

            override fun onNodeClickListener(info: NodeInfo?) {
                when (state) {
                    REMOVE_FAILED_STATE -> {
                        if (info!!.isFailed) {
                            showRemoveFailedDialog(info.node_id)
                        } else {
                            showToast(getString(StringsR.string.z_wave_remove_failed))
                        }
                    }
                    REPLACE_FAILED_STATE -> {
                        if (info!!.isFailed) {
                            showReplaceFailedDialog(info.node_id)
                        } else {
                            showToast(getString(StringsR.string.z_wave_replace_failed))
                        }
                    }
                }
            }
        }
        )

        val manager = WrapContentLinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        binding.zwaveListContent.zwaveNodesList.layoutManager = manager
        binding.zwaveListContent.zwaveNodesList.adapter = nodesAdapter
        binding.zwaveListContent.zwaveNodesList.addItemDecoration(SimpleDividerItemDecoration(this))
        // Pull-to-refresh asks for both the node list and the capabilities; the spinner is turned
        // off in onNodesListLoaded.
        binding.zwaveListContent.zwaveListContent.setOnRefreshListener {
            zwaveManager?.requestNodesList()
            zwaveManager?.requestControllerCapabilities()
        }

        // Starting in COMMON_STATE sets the initial toolbar title.
        setState(COMMON_STATE)
    }

    private fun setupToolbar() = with(binding) {
        with(toolbarInclude.toolbar) {
            setNavigationIcon(R.drawable.ic_back_icon)
            setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
            inflateMenu(R.menu.zwave_settings_menu)
            // Menu items are enabled right after inflation, which needs zwaveManager to be set
            // already.
            updateMenuItems()
            setOnMenuItemClickListener {
                when (it.itemId) {
                    // Picking the same mode's menu item a second time toggles back to
                    // COMMON_STATE.
                    R.id.removeFailed -> setState(if (state == REMOVE_FAILED_STATE) COMMON_STATE else REMOVE_FAILED_STATE)
                    R.id.replaceFailed -> setState(if (state == REPLACE_FAILED_STATE) COMMON_STATE else REPLACE_FAILED_STATE)
                    R.id.setAsSIS -> zwaveManager!!.setAsSIS()
                    R.id.disableSIS -> zwaveManager!!.disableSISRole()
                    R.id.learnMode -> openLearnMode()
                    R.id.resetStick -> showResetStickDialog()
                    // Without the capability the user gets a toast; with it but a controller that
                    // is not ready, the tap is consumed silently.
                    R.id.excludeNode -> {
                        if (canExcludeNode()) {
                            if (controllerConnectionManager!!.isReady) {
                                startActivity(Intent(applicationContext, RemoveZwaveActivity::class.java))
                            }
                        } else {
                            showToast(getString(StringsR.string.z_wave_exclusion_mode_not))
                        }
                    }
                    R.id.includeNode -> {
                        if (canIncludeNode()) {
                            if (controllerConnectionManager!!.isReady) {
                                startActivity(AddSensorToCCActivity.newIntent(this@ValsavoSettingsZwaveActivity,
                                    DeviceType.UnknownDevice.toString()))
                            }
                        } else {
                            showToast(getString(StringsR.string.z_wave_inclusion_mode_not))
                        }
                    }
                    else -> return@setOnMenuItemClickListener false
                }
                // Every known item is reported as handled; unknown ids fall through to false
                // above.
                true
            }
        }
    }

    private fun openLearnMode() {
        startActivity(Intent(this, ValsavoSettingsZwaveLearnActivity::class.java))
    }

    // The capability is checked again when OK is pressed, so if it has disappeared since the
    // dialog opened, confirming does nothing and the selection mode stays active.
    private fun showRemoveFailedDialog(id: Byte) {
        val builder = MaterialAlertDialogBuilder(this, R.style.CustomMaterialAlertDialog)
        builder.setMessage(StringsR.string.z_wave_remove_failed_device)
            .setPositiveButton(StringsR.string.common_ok) { _, _ ->
                if (canRemoveFailedNode()) {
                    zwaveManager!!.requestRemoveFailedDevice(id)
                    setState(COMMON_STATE)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
        val dialog = builder.create()
        dialog.show()
    }

    // Works the same way as showRemoveFailedDialog, but gated on the replace capability and
    // sending a replace request.
    private fun showReplaceFailedDialog(id: Byte) {
        val builder = MaterialAlertDialogBuilder(this, R.style.CustomMaterialAlertDialog)
        builder.setMessage(StringsR.string.z_wave_replace_failed_device)
            .setPositiveButton(StringsR.string.common_ok) { _, _ ->
                if (canReplaceFailedNode()) {
                    zwaveManager!!.requestReplaceFailedDevice(id)
                    setState(COMMON_STATE)
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
        val dialog = builder.create()
        dialog.show()
    }

    private fun updateMenuItems() = with(binding) {
        val menu = toolbarInclude.toolbar.menu
        val learnMode = menu.findItem(R.id.learnMode)
        val removeFailed = menu.findItem(R.id.removeFailed)
        val replaceFailed = menu.findItem(R.id.replaceFailed)
        val includeNode = menu.findItem(R.id.includeNode)
        val excludeNode = menu.findItem(R.id.excludeNode)

        // Items are looked up with safe calls, so a menu without one of these ids is simply
        // skipped; learn mode uses the same loading-and-flag test as the can* helpers.
        learnMode?.isEnabled = !zwaveManager!!.isCapabilitiesLoading
                && zwaveManager!!.capabilities.contains(ControllerCaps.CAN_ENTER_LEARN_MODE)
        removeFailed?.isEnabled = canRemoveFailedNode()
        replaceFailed?.isEnabled = canReplaceFailedNode()
        includeNode?.isEnabled = canIncludeNode()
        excludeNode?.isEnabled = canExcludeNode()
    }

    override fun onDisableSISRoleResponse(response: DisableSisRoleResponse) {
        if (response.isStatus) {
            Toast.makeText(this, StringsR.string.z_wave_sis_off, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, StringsR.string.z_wave_sis_not_off, Toast.LENGTH_SHORT).show()
        }
    }

    // Stops the refresh spinner, if it is showing, before replacing the displayed nodes.
    override fun onNodesListLoaded(nodes: List<NodeInfo>) {
        with(binding) {
            if (zwaveListContent.zwaveListContent.isRefreshing) {
                zwaveListContent.zwaveListContent.isRefreshing = false
            }
        }
        setNodes(nodes)
    }

    // Unregistering here and stopping the timer means no periodic requests or callbacks reach a
    // paused screen.
    override fun onPause() {
        super.onPause()
        zwaveManager?.removeNodesListListener(this)
        zwaveManager?.removeCapabilitiesListener(this)
        zwaveManager?.removeSISListener(this)
        zwaveManager?.removeResetStickListener(this)
        stopNodesUpdateTimer()
    }

    override fun onPostResume() {
        super.onPostResume()
        zwaveManager?.addNodesListListener(this)
        zwaveManager?.addCapabilitiesListener(this)
        zwaveManager?.addSISListeners(this)
        zwaveManager?.addResetStickListener(this)
        updateMenuItems()

        // If the manager is not in the middle of a load, its cached list is shown at once rather
        // than waiting five seconds for the first timer tick.
        if (!zwaveManager!!.isNodesListLoading) {
            setNodes(zwaveManager!!.nodesList)
        }
        startNodesUpdateTimer()
    }

    // Responses to remove and replace requests are accepted but have no visible effect here.
    override fun onRemoveFailedResponseListener(response: RemoveDeviceResponse) {}

    override fun onReplaceFailedResponseListener(response: ReplaceFailedDeviceResponse) {}

    // Shows a short toast chosen by the response's status flag.
    override fun onResetControllerResponseListener(response: ResetStickResponse) {
        if (response.isStatus) {
            Toast.makeText(this, StringsR.string.z_wave_reset_succes, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, StringsR.string.z_wave_reset_not_succes, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSISRoleResponse(response: SetSisRoleResponse) {
        if (response.isStatus) {
            Toast.makeText(this, StringsR.string.z_wave_sis_mode_on, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, StringsR.string.z_wave_sis_mode_off, Toast.LENGTH_SHORT).show()
        }
    }

    private fun showResetStickDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.CustomMaterialAlertDialog)
        builder.setMessage(StringsR.string.z_wave_reset_stick_exactly)
            .setPositiveButton(StringsR.string.common_ok) { _, _ -> zwaveManager!!.resetController() }
            .setNegativeButton(android.R.string.cancel, null)
        val dialog = builder.create()
        dialog.show()
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    // Timer runs this on its own background thread, so the request is posted to the UI thread, and
    // any exception it throws is swallowed rather than allowed to crash the app.
    private inner class UpdateNodesTask : TimerTask() {
        override fun run() {
            runOnUiThread {
                try {
                    zwaveManager?.requestNodesList()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun startNodesUpdateTimer() {
        // Stopping first keeps repeated resumes from leaving two timers running.
        stopNodesUpdateTimer()
        nodesTimer = Timer()
        // The first request comes 5000 ms after scheduling and then repeats every 5000 ms.
        nodesTimer!!.schedule(UpdateNodesTask(), UPDATE_NODES_TIMEOUT.toLong(), UPDATE_NODES_TIMEOUT.toLong())
    }

    private fun stopNodesUpdateTimer() {
        nodesTimer?.cancel()
        nodesTimer = null
    }

    // Replaces the shared list's contents and fully rebinds the adapter.
    private fun setNodes(nodes: List<NodeInfo>) {
        this.nodes.clear()
        this.nodes.addAll(nodes)
        nodesAdapter?.notifyDataSetChanged()
    }

    // Draws the grey_line drawable below every visible child, spanning the list's width minus its
    // left and right padding.
    class SimpleDividerItemDecoration : RecyclerView.ItemDecoration {
        private val divider: Drawable?

        constructor(context: Context?) {
            // The context must not be null, or the !! throws during construction.
            divider = ContextCompat.getDrawable(context!!, R.drawable.grey_line)
        }

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount

            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // For example, a child whose bottom is at 200 px with an 8 px bottom margin and a
                // 2 px tall drawable gets a divider from 208 to 210 px.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider!!.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
    }

    companion object {
        /**
         * The states are consecutive from 0 to 2, which is what the clamping in setState depends
         * on.
         */
        private const val COMMON_STATE = 0
        private const val REMOVE_FAILED_STATE = 1
        private const val REPLACE_FAILED_STATE = 2

        /**
         * Refresh period in milliseconds for the node-list timer.
         */
        private const val UPDATE_NODES_TIMEOUT = 5000
    }
}
