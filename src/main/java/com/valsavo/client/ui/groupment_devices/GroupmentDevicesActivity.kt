/*
 * Screen for choosing the devices of a group, or for editing an existing group when an id is
 * passed in the intent. The presenter is bound while the activity is resumed and drives the view
 * through the show methods. showDevices puts GroupEditScreen in place, which reports the current
 * selection through devicesChanged; that method updates the presenter, the title and the save
 * button, and a save click goes back to the presenter. A local group-deleted broadcast, or the
 * presenter calling groupDeleted, finishes the screen with RESULT_CODE_GROUP_DELETED.
 */
package com.valsavo.client.ui.groupment_devices

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.devices.groupment.connection_device.groupment.GroupmentConnectionActivity
import com.valsavo.client.modules.devices.groupment.groupment_devices.GroupmentDevicesPresenter
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.DeviceEditListFragment.SelectedCallback
import com.valsavo.client.modules.devices_screen.main_screens.screens.GroupEditScreen
import android.widget.Button
import android.widget.TextView

class GroupmentDevicesActivity : BaseActivity(), GroupmentDevicesView, SelectedCallback {

    companion object {
        const val RESULT_CODE_GROUP_DELETED = 37
        /**
         * Intent extra with the id of the group being edited; without it, isEditing stays false.
         */
        const val EDITING_GROUPMENT_KEY = "editingGroupmentKey"
    }

    private lateinit var presenter: GroupmentDevicesPresenter

    /**
     * Set by showDevices; devicesChanged reads it to decide whether the save button is enabled and
     * how it is labelled.
     */
    private var isEditing = false

    /**
     * Each getter calls findViewById on every access, so these work only after setContentView;
     * defaultTitle is nullable and is only used through ?.let.
     */
    private val saveButton: Button get() = findViewById(R.id.saveButton)
    private val progressCircle: View get() = findViewById(R.id.progressCircle)
    private val errorPlaceholder: View get() = findViewById(R.id.errorPlaceholder)
    private val contentFrame: View get() = findViewById(R.id.contentFrame)
    private val progress: View get() = findViewById(R.id.progress)
    private val content: View get() = findViewById(R.id.content)
    private val defaultTitle: TextView? get() = findViewById(R.id.defaultTitle)

    /**
     * Registered in onCreate and unregistered in onDestroy, so it also reacts while the activity
     * is paused and the presenter is unbound.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.valsavo.client.action.ACTION_GROUP_DELETED" -> groupDeleted()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_devices_groupment)

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("com.valsavo.client.action.ACTION_GROUP_DELETED"))
        initDefaultToolbar(R.string.group_title)

        // Stays disabled until devicesChanged reports a selection that allows saving.
        saveButton.isEnabled = false
        saveButton.setOnClickListener {
            presenter.saveClicked()
        }
    }

    override fun showCircleLoading(show: Boolean) {
        progressCircle.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showErrorPlaceholder(show: Boolean) {
        errorPlaceholder.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showDevices() {
        val id = intent?.getStringExtra(EDITING_GROUPMENT_KEY)
        isEditing = id != null
        presenter.editingGroupId = id
        val fragment = GroupEditScreen.newInstance(id)
        // replace swaps out any fragment already in contentFrame, so calling showDevices again
        // does not stack screens.
        supportFragmentManager.beginTransaction()
                .replace(contentFrame.id, fragment, null)
                .commit()
        saveButton.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    override fun showHorizontalLoading(show: Boolean) {
        // INVISIBLE keeps the bar's space in the layout, unlike GONE used by the other indicators.
        progress.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun showError() {
        val snackbar = Snackbar.make(content, getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG)
        snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.error_snackbar_color))
        snackbar.show()
    }

    override fun devicesChanged(deviceIds: List<String>) {
        // For example, three ids give the title "<group_title> (3)"; an empty list leaves the
        // plain title.
        val postfix = if (deviceIds.isEmpty()) "" else " (${deviceIds.size})"
        val title = getString(R.string.group_title) + postfix
        // The list is copied into a new ArrayList before it is handed to the presenter.
        presenter.devIdsInHouseWithChannels = ArrayList(deviceIds)
        // A new group needs at least two devices. While editing, the button stays enabled even
        // with one or zero devices; in that case it becomes the red "ungroup" action.
        saveButton.isEnabled = isEditing || deviceIds.size >= 2
        defaultTitle?.let { it.text = title }
        if (isEditing) {
            if (deviceIds.size < 2) {
                saveButton.text = getString(R.string.ungroup)
                saveButton.setBackgroundResource(R.drawable.btn_next_red)
            } else {
                saveButton.text = getString(R.string.save_edit)
                saveButton.setBackgroundResource(R.drawable.btn_next)
            }
        }
    }

    override fun openEditing(deviceIdsWithChannels: List<String>) {
        val intent = Intent(this, GroupmentConnectionActivity::class.java)
        // The receiving activity has to read the array under this same key.
        intent.putExtra("deviceHouseChanneledIdsKey", deviceIdsWithChannels.toTypedArray())
        startActivity(intent)
    }

    override fun groupDeleted() {
        setResult(RESULT_CODE_GROUP_DELETED)
        finish()
    }

    override fun showUngroupDialog() {
        AlertDialog.Builder(this)
                .setTitle(R.string.ungroup_dialog_title)
                .setMessage(getString(R.string.ungroup_dialog_message))
                .setPositiveButton(R.string.ungroup) { dialog, which -> presenter.ungroup() }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
    }

    override fun onResume() {
        super.onResume()
        // Binding in onResume and unbinding in onPause means the presenter calls this view only
        // while it is in the foreground.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun attachPresenter() {
        // viewId!! throws if viewId is null. A presenter already kept in PresentersStorage for
        // this viewId is reused; otherwise a new one is created. This must run before onResume and
        // before any save click, because presenter is lateinit.
        presenter = PresentersStorage.getPresenter(viewId!!) as GroupmentDevicesPresenter? ?: GroupmentDevicesPresenter()
    }

    override fun getPresenter() = presenter

    override fun getContext() = this
}
