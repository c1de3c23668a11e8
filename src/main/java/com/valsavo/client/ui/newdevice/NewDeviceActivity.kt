/*
 * Runs the screen where the user picks a kind of device to add. It shows either a grouped,
 * expandable catalogue or a flat list of sub-models, plus a search bar with suggestions and a
 * counter of devices found nearby. The presenter is created in onCreate, attached in onResume and
 * detached in onPause. While attached, it drives the screen through setDevices, setSubDevices,
 * showFound and the dialog methods. Each pick from the catalogue, the sub-model list or a search
 * suggestion is passed to presenter.startAddingDevice, and back presses are passed to the
 * presenter instead of calling the default handler.
 */
package com.valsavo.client.ui.newdevice

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ExpandableListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.mancj.materialsearchbar.MaterialSearchBar
import com.valsavo.client.R
import com.valsavo.client.activities.ValsavoSettingsUpdateCC
import com.valsavo.client.adapters.DeviceSuggestionAdapter
import com.valsavo.client.adapters.NewDeviceAdapter
import com.valsavo.client.adapters.interfaces.ListItemListener
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.base.BaseView
import com.valsavo.client.model.entity.SmartDevice
import com.valsavo.client.presenter.NewDevicePresenter
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.ui.newdevice.tile_add_new_device.TileAddNewDeviceActivity
import com.valsavo.client.ui.wifi_firmware_update.WifiFirmwareUpdateActivity
import com.valsavo.client.utils.AbstractAnimationListener
import com.valsavo.client.utils.AbstractTextWatcher

import kotlinx.android.synthetic.main.activity_add_single_device.*

class NewDeviceActivity : ActivityValsavo(), BaseView,
    MaterialSearchBar.OnSearchActionListener {
    // Title of the last catalogue child that was tapped; picks from the sub-model list or from
    // suggestions do not change it. It survives recreation through onSaveInstanceState and
    // onRestoreInstanceState under the key "device".
    private var device: String? = null
    private lateinit var presenter: NewDevicePresenter
    private lateinit var adapter: NewDeviceAdapter
    private lateinit var deviceModelAdapter: SmartDeviceModelAdapter

    // Empty text hides the suggestions without asking the presenter. Any other text is searched,
    // and the results replace the last suggestions. If there are no matches, the list is hidden so
    // that an empty dropdown does not stay open.
    private val searchBarWatcher: AbstractTextWatcher = object : AbstractTextWatcher() {
        override fun afterTextChanged(editable: Editable) {
            if (editable.toString() == "") {
                searchBar.hideSuggestionsList()
                return
            }
            val devices: List<SmartDevice> = presenter.searchDevice(editable.toString())
            searchBar.updateLastSuggestions(devices)
            if (devices.isEmpty()) {
                searchBar.hideSuggestionsList()
            }
        }
    }

    // The setter calls invalidateOptionsMenu so that onPrepareOptionsMenu runs again. While this
    // is true, that method returns false and the search action is not shown.
    private var showSubDevices = false
        private set(value) {
            field = value
            invalidateOptionsMenu()
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_single_device)
        initDefaultToolbar(R.string.devices_add_button)

        // The presenter is only created here; it gets this view in onResume, so presenter work
        // that needs the screen happens after that.
        presenter = NewDevicePresenter()
        adapter = NewDeviceAdapter()
        deviceModelAdapter = SmartDeviceModelAdapter(this)

        list.setAdapter(adapter)
        // The title is stored before the presenter starts adding the device. Returning true marks
        // the click as handled.
        list.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
                val smartDevice = adapter.getChild(groupPosition, childPosition)
                device = smartDevice.title
                presenter.startAddingDevice(smartDevice)
                return true
            }
        })

        device_sub_models.adapter = deviceModelAdapter
        device_sub_models.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The non-null assertion relies on position being inside the adapter's current
                // items.
                val device = deviceModelAdapter.getItem(position)!!
                presenter.startAddingDevice(device)
            }
        }

        local.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(Intent(this@NewDeviceActivity, LocalDevicesActivity::class.java))
            }
        })

        searchBar.setOnSearchActionListener(this)
        searchBar.addTextChangeListener(searchBarWatcher)
        searchBar.setHint(getString(R.string.device_search))

        val suggestionsAdapter: DeviceSuggestionAdapter =
            DeviceSuggestionAdapter(LayoutInflater.from(this))
        suggestionsAdapter.setListItemListener(object : ListItemListener<SmartDevice> {
            override fun onListItemClick(smartDevice: SmartDevice, position: Int) {
                presenter.startAddingDevice(smartDevice)
            }
        })
        searchBar.setCustomSuggestionAdapter(suggestionsAdapter)

        // Asks for coarse location only when it is not held and the platform has runtime
        // permissions (API 23 and above). Otherwise the presenter is told at once through
        // grantLocation. Request code 1 is the one checked in onRequestPermissionsResult.
        if ((ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
            && Build.VERSION.SDK_INT >= 23
        ) {
            requestPermissions(arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION), 1)
        } else {
            presenter.grantLocation()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        // Suggestions are cleared and the presenter detached so it stops updating a screen that is
        // no longer in the foreground.
        searchBar.clearSuggestions()
        presenter.unbind()
    }

    override fun getPresenter(): NewDevicePresenter {
        return presenter
    }

    // Loading state is ignored; this screen shows no progress indicator.
    public override fun showLoading(loading: Boolean) {
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the request is cancelled. A denial or a cancellation leaves
        // the presenter without a grantLocation call, and no message is shown.
        if (requestCode == 1 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.grantLocation()
            }
        }
    }

    // The counter appears only when both conditions hold. For example, count 3 with show true
    // shows "3", while count 0 or show false hides the whole row.
    fun showFound(count: Int, show: Boolean) {
        if (count > 0 && show) {
            local.visibility = View.VISIBLE
            tv_number.text = count.toString()
        } else {
            local.visibility = View.GONE
        }
    }

    // Switches to catalogue mode, which also brings the search action back. With expandAll, every
    // group is expanded. Otherwise only group 0 is expanded, and only when the map contains the
    // connected_earlier key, so that group is expected to be first in adapter order.
    fun setDevices(devices: Map<Int, List<SmartDevice>>, expandAll: Boolean) {
        showSubDevices = false
        list.visibility = View.VISIBLE
        device_sub_models.visibility = View.GONE
        adapter.data = devices

        if (expandAll) {
            for (i in 0..<adapter.groupCount) {
                list.expandGroup(i)
            }
        } else if (devices.containsKey(R.string.connected_earlier)) {
            list.expandGroup(0)
        }
    }

    // Switches to sub-model mode and replaces the adapter contents in full. Because showSubDevices
    // becomes true, the search action is hidden.
    fun setSubDevices(subDevices: List<SmartDevice>) {
        showSubDevices = true
        list.visibility = View.GONE
        device_sub_models.visibility = View.VISIBLE
        deviceModelAdapter.clear()
        deviceModelAdapter.addAll(subDevices)
        deviceModelAdapter.notifyDataSetChanged()
    }

    public override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // The String is stored as a Serializable and read back with getString. A null title is
        // stored and restored as null.
        bundle.putSerializable("device", device)
    }

    public override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)
        device = bundle.getString("device")
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val searchMenu: MenuItem = menu.add(Menu.NONE, 1, Menu.NONE, R.string.device_search)
        searchMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        searchMenu.setIcon(R.drawable.search_big)
        return super.onCreateOptionsMenu(menu)
    }

    // Returning false while sub-models are shown keeps the options menu, and so the search action,
    // off screen.
    public override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return !showSubDevices
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST is 1. On success, MainActivity becomes the root of a fresh task, with the
        // "addDevice" and "cam" flags set as extras, and this screen finishes.
        if (requestCode == REQUEST && resultCode == Activity.RESULT_OK) {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.putExtra("addDevice", true)
            intent.putExtra("cam", true)
            startActivity(intent)
            finish()
        }
    }

    public override fun onBackPressed() {
        presenter.onBackPressed()
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Id 1 is the search item added in onCreateOptionsMenu. It reveals the bar with a slide-in
        // animation and opens it for typing.
        if (item.itemId == 1) {
            searchBar.visibility = View.VISIBLE
            startAnimation(searchBar, R.anim.fab_slide_in_from_right, false)
            searchBar.enableSearch()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // The listener is attached just after the animation starts; the end callback comes later, so
    // it still fires. With hideAfter true, the view becomes GONE when the animation ends, which is
    // how the search bar is hidden after sliding out.
    private fun startAnimation(toAnimate: View, animationRes: Int, hideAfter: Boolean) {
        val animation: Animation = AnimationUtils.loadAnimation(this, animationRes)
        toAnimate.startAnimation(animation)
        animation.setAnimationListener(object : AbstractAnimationListener() {
            public override fun onAnimationEnd(animation: Animation) {
                if (hideAfter) {
                    toAnimate.visibility = View.GONE
                }
            }
        })
    }

    // errorTitle is a string resource id, shown as a short snackbar on the activity's content
    // view.
    override fun showError(errorTitle: Int) {
        Snackbar.make(findViewById<View?>(android.R.id.content), errorTitle, Snackbar.LENGTH_SHORT)
            .show()
    }

    override fun onButtonClicked(code: Int) {
    }

    // Closing the search slides the bar out and hides it, then runs an empty search. Its result is
    // not used here. Suggestions are cleared when the search opens and when it closes.
    public override fun onSearchStateChanged(enabled: Boolean) {
        if (!enabled) {
            startAnimation(searchBar, R.anim.fab_slide_out_to_left, true)
            presenter.searchDevice("")
        }
        searchBar.clearSuggestions()
    }

    // The returned list is not used here, so any visible change from a confirmed search must come
    // from the presenter.
    public override fun onSearchConfirmed(text: CharSequence) {
        presenter.searchDevice(text.toString())
    }

    // Hands the device type to the tile-mode add screen in the "TYPE_DEVICES" extra.
    fun startActivityAddDeviceTileMode(typeDevices: Int) {
        val intent = Intent(this, TileAddNewDeviceActivity::class.java)
        intent.putExtra("TYPE_DEVICES", typeDevices)
        startActivity(intent)
    }

    // Shows the info dialog for a required update. Cancel only dismisses it. OK dismisses it, then
    // shows the ValsavoSettingsUpdateCC fragment tagged "update".
    fun showNeedCCUpdate() {
        val view = View.inflate(this, R.layout.valsavo_info_dialog, null)
        val title = view.findViewById<View>(R.id.title) as TextView
        title.setText(com.valsavo.client.R.string.update_tsu)
        val message = view.findViewById<View>(R.id.message) as TextView
        message.setText(com.valsavo.client.R.string.rf_firmware_update_required)
        AlertDialog
            .Builder(this)
            .setView(view)
            .setNegativeButton(com.valsavo.client.R.string.common_cancel,
                DialogInterface.OnClickListener({ di: DialogInterface?, i: Int -> di?.dismiss() }))
            .setPositiveButton(
                com.valsavo.client.R.string.common_ok,
                DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                    dialogInterface?.dismiss()
                    ValsavoSettingsUpdateCC().show(
                        supportFragmentManager,
                        "update"
                    )
                } as DialogInterface.OnClickListener?)
            .create()
            .show()
    }

    // Same dialog layout with a different title. OK opens WifiFirmwareUpdateActivity, and Cancel
    // only dismisses.
    fun showNeedWifiUpdate() {
        val view = View.inflate(this, R.layout.valsavo_info_dialog, null)
        val title = view.findViewById<View>(R.id.title) as TextView
        title.setText(com.valsavo.client.R.string.common_update_available)
        val message = view.findViewById<View>(R.id.message) as TextView
        message.setText(com.valsavo.client.R.string.rf_firmware_update_required)
        AlertDialog
            .Builder(this)
            .setView(view)
            .setNegativeButton(com.valsavo.client.R.string.common_cancel,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, i: Int) {
                        dialogInterface.dismiss()
                    }
                })
            .setPositiveButton(
                com.valsavo.client.R.string.common_ok,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
                        val intent = Intent(
                            this@NewDeviceActivity,
                            WifiFirmwareUpdateActivity::class.java
                        )
                        startActivity(intent)
                    }
                })
            .create()
            .show()
    }

    // Information only: tells the user an update is running, and its single button dismisses the
    // dialog.
    fun showWifiDevicesUpdating() {
        val view = View.inflate(this, R.layout.valsavo_info_dialog, null)
        val title = view.findViewById<View>(R.id.title) as TextView
        title.setText(com.valsavo.client.R.string.wait)
        val message = view.findViewById<View>(R.id.message) as TextView
        message.setText(com.valsavo.client.R.string.update_updating)
        AlertDialog
            .Builder(this)
            .setView(view)
            .setPositiveButton(
                com.valsavo.client.R.string.common_ok,
                DialogInterface.OnClickListener({ dialogInterface: DialogInterface?, i: Int -> dialogInterface?.dismiss() }))
            .create()
            .show()
    }

    // The resource id -1 is never inflated because getView is overridden. Each call inflates a new
    // child row, ignores convertView, hides the icon and shows only the device title.
    private class SmartDeviceModelAdapter(context: Context) :
        ArrayAdapter<SmartDevice>(context, -1) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val device = getItem(position)

            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_new_device_child, parent, false)

            view.findViewById<View>(R.id.iv_icon).visibility = View.GONE
            val title = view.findViewById<TextView>(R.id.tv_name)
            title.text = device!!.title

            return view
        }
    }

    companion object {
        const val EXTRA_DEVICE_TYPE: String = "deviceType"
        const val EXTRA_DEVICE_HELP: String = "deviceHelpPage"
        /**
         * Request code compared in onActivityResult.
         */
        const val REQUEST: Int = 1
    }
}
