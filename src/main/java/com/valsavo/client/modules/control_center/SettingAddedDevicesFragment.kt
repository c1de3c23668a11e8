/*
 * Shows a list of devices picked out by local controller id and opens the settings screen for
 * whichever one is tapped. The ids arrive through the arguments built by newInstance.
 * onViewCreated reads them, creates the adapter and fills it. The list is filled again on every
 * resume and whenever the controller connection manager reports readiness, through a listener
 * registered in onResume and removed in onPause. Filling the list and the lookup before opening
 * settings both run as lifecycle-scope coroutines that query the repository for the active house.
 */
package com.valsavo.client.modules.control_center

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.ListFragment
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.devices.cc.ControllerEntity
import com.valsavo.client.base.devices.cc.scenario.Scenario
import com.valsavo.client.base.devices.group.GroupmentDevice
import com.valsavo.client.base.devices.helper.getDeviceMode
import com.valsavo.client.base.devices.helper.getModuleName
import com.valsavo.client.base.devices.helper.getName
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.DeviceSettingsActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.inflate
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class SettingAddedDevicesFragment : ListFragment(),
        ControllerConnectionManager.IOnReady{

    /**
     * Local controller ids from the IDS argument, in the order given; null when the argument is
     * absent, and then the list stays empty.
     */
    private var idList: ArrayList<String>? = null
    private var deviceAdapter: SettingAddedDevicesAdapter? = null
    /**
     * Both lazies resolve on first access through the getters below.
     */
    private val connectionManagerLazy = Di.inject<ControllerConnectionManager>()
    private val houseManagerLazy = Di.inject<HouseManager>()

    private val connectionManager: ControllerConnectionManager
        get() = connectionManagerLazy.value

    private val houseManager: HouseManager
        get() = houseManagerLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the save item from onCreateOptionsMenu is not shown.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_save_action, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_save_action) {
            val intent = Intent(activity, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK drops every activity in the current task, so the main
            // screen is left alone in a fresh task and back does not return here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("cam", false)
            startActivity(intent)
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Paired with the registration in onResume, so readiness callbacks reload the list only
        // while the fragment is resumed.
        connectionManager.unregisterOnReadyListener(this)
        super.onPause()
    }

    override fun onReady(first: Boolean) {
        reloadDeviceList()
    }

    override fun onResume() {
        super.onResume()
        reloadDeviceList()
        connectionManager.registerOnReadyListener(this)
        val toolbar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        // The host activity may have no view with this id, so the title is set only when one is
        // found.
        if(toolbar != null)
            toolbar.setTitle(com.valsavo.client.strings.R.string.devices_tab );
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setBackgroundColor(ThemeColorsRepository.surfaceColor(activity))
        idList = if (requireArguments().containsKey(IDS)) requireArguments().getStringArrayList(IDS) else null
        deviceAdapter = SettingAddedDevicesAdapter(requireActivity())
        listAdapter = deviceAdapter
        listView.setOnItemClickListener { parent, itemView, position, id -> handleItemClick(parent, itemView, position, id) }
        reloadDeviceList()
    }

    private fun handleItemClick(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
        val naturalId = deviceAdapter?.getItem(position).getNaturalId()
        val deviceMode = deviceAdapter?.getItem(position).getDeviceMode()
        startDeviceSettings(naturalId, deviceMode)
    }

    private fun startDeviceSettings(naturalId: String?, deviceMode: String?) {
        // Tapping a row without a natural id does nothing; a missing mode goes to the repository
        // as an empty string.
        if(naturalId == null) return
        lifecycleScope.launch {
            val devEntity = DeviceEntityRepository.getDeviceByNaturalId(houseManager.requireActiveHouse().id, naturalId, deviceMode ?: "")
            // !! throws when the entity converts to null, ending this coroutine before any screen
            // opens.
            val device = devEntity.toDev()!!
            //отсюда пытаемся перейти в экран настройки девайсов
            val intent = Intent(activity, DeviceSettingsActivity::class.java)
            intent.putExtra("naturalId", naturalId)
            intent.putExtra("rf_zwave_module_type", device.getModuleName())
            intent.putExtra("EXTRA_SHOW_ARROW", true)
            intent.putExtra("First_tuning", true)
            intent.putExtra("save", true)
            intent.putExtra("mode", 1)

            // The launch is tagged with request code 3.
            startActivityForResult(intent, 3)
        }
    }

    private fun reloadDeviceList(){

        lifecycleScope.launch {

            // Before onViewCreated there is no adapter, so an early call just returns.
            val adapter = deviceAdapter ?: return@launch

            adapter.clear()

            val id = idList ?: run {
                adapter.notifyDataSetChanged()
                return@launch
            }

            for (s in id) {

                // Each id reloads all devices of the active house and takes the first one whose
                // localCCId matches. Ids with no match, or whose entity converts to null, add no
                // row: for ids ["7","9"] with only 9 stored, one row is shown.
                val devEntity = DeviceEntityRepository.getDevices(houseManager.requireActiveHouse().id).firstOrNull { dev -> dev.localCCId == s }

                val dev = devEntity.toDev()
                dev?.let { adapter.add(it) }
            }

            // One notify after all adds; the rows follow the order of idList.
            adapter.notifyDataSetChanged()
        }
    }

    private class SettingAddedDevicesAdapter(context: Context) : ArrayAdapter<IBaseDevice>(context, R.layout.setting_added_devices_row) {
        private class ViewHolder {
            var nameView: TextView? = null
            var typeView: TextView? = null
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder
            val result: View
            // A fresh row has its views looked up once and stored as its tag; recycled rows reuse
            // that holder.
            if (convertView == null) {
                holder = ViewHolder()
                result = parent.inflate(R.layout.setting_added_devices_row)
                holder.nameView = result.findViewById(R.id.device_name) as TextView
                holder.typeView = result.findViewById(R.id.device_type) as TextView
                holder.nameView!!.setSingleLine(true)
                holder.nameView!!.ellipsize = TextUtils.TruncateAt.END
                result.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
                result = convertView
            }
            val device = getItem(position)
            holder.nameView?.text = device.getName()
            // The first matching type decides the second line: a camera's or group's model name, a
            // scenario's model name, or a controller's name. Any other device gives null, which a
            // TextView shows as empty.
            holder.typeView?.text = (device as? CameraIP)?.modelName
                    ?: (device as? Scenario)?.getModelName() ?: (device as? ControllerEntity)?.name
                    ?: (device as? GroupmentDevice)?.modelName

            return result
        }
    }

    companion object {

        private const val IDS = "IDS"
        private const val NaturalsIDS = "NaturalsIDS"

        @JvmStatic
        fun newInstance(ids: ArrayList<Pair<String, String>>): SettingAddedDevicesFragment {
            val arguments = Bundle()
            arguments.putStringArrayList(NaturalsIDS, ArrayList(ids.map { it.first }))
            arguments.putStringArrayList(IDS, ArrayList(ids.map { it.second }))
            val fragment = SettingAddedDevicesFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
