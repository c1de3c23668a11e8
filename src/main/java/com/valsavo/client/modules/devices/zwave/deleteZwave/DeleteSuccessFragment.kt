/*
 * Shows the outcome of a Z-Wave device deletion by comparing the device id in the fragment's
 * arguments with the list of deleted devices that the host reports through
 * DeleteZwaveClickListener. If that id is in the list, or no id was given, a success panel with a
 * done button appears. Otherwise a panel shows the first reported device, a "+N" badge for any
 * others, and buttons to retry or close. The listener is captured in onAttach and read in
 * onCreateView, so the fragment must be attached before its view is built.
 */
package com.valsavo.client.modules.devices.zwave.deleteZwave

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.AlertDeleteAdapter
import com.valsavo.client.modules.devices.cc.RealDevice

import kotlinx.coroutines.launch

import org.koin.core.component.inject

class DeleteSuccessFragment : Fragment() {
    private lateinit var rightDeviceDeletedView: View
    private lateinit var btnSuccess: AppCompatButton
    private lateinit var otherDeviceDeletedView: LinearLayout
    private lateinit var deviceDeletedView: View
    private lateinit var imgIcon: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvRoom: TextView
    private lateinit var subDevicesLayout: RelativeLayout
    private lateinit var imgSubDevices: ImageView
    private lateinit var countSubDevices: TextView
    private lateinit var btnRepeat: AppCompatButton
    private lateinit var btnCloseDeleting: AppCompatButton

    private var listener: DeleteZwaveClickListener? = null
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private var devices: ArrayList<RealDevice>? = null
    private var deviceId: String? = null
    private var deletedDevice: RealDevice? = null
    private var deletedDeviceIds: ArrayList<String>? = null


    /**
     * A null deviceID returns true without reading devices. Otherwise devices must be non-null for
     * the !! to pass. For example, id "7" against devices with ids "3" and "7" gives true.
     */
    private fun containsDeviceId(deviceID: String?, devices: List<RealDevice>?): Boolean {
        // Without a specific device id the deletion is treated as successful
        if (deviceID == null) return true
        return devices!!.any { it.deviceID == deviceID }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement the listener, or this cast throws ClassCastException.
        listener = context as DeleteZwaveClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The reported list is fetched once per view creation and may be null. Both the id check
        // and the failure branch dereference it with !!.
        devices = listener!!.getDeletedDevices()
        return inflater.inflate(R.layout.success_delete_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rightDeviceDeletedView = view.findViewById(R.id.rightDeviceDeleted)
        btnSuccess = rightDeviceDeletedView.findViewById(R.id.btnSuccess)
        otherDeviceDeletedView = view.findViewById(R.id.otherDeviceDeleted)
        deviceDeletedView = view.findViewById(R.id.deletedDeviceView)
        imgIcon = deviceDeletedView.findViewById(R.id.imgIcon)
        tvName = deviceDeletedView.findViewById(R.id.tvName)
        tvRoom = deviceDeletedView.findViewById(R.id.tvRoom)
        subDevicesLayout = deviceDeletedView.findViewById(R.id.subDevicesLayout)
        imgSubDevices = deviceDeletedView.findViewById(R.id.imgSubDevices)
        countSubDevices = deviceDeletedView.findViewById(R.id.countSubDevices)
        btnRepeat = view.findViewById(R.id.btnRepeat)
        btnCloseDeleting = view.findViewById(R.id.btnCloseDeleting)

        // Both panels start hidden, and the coroutine below makes exactly one of them visible.
        rightDeviceDeletedView.isVisible = false
        otherDeviceDeletedView.isVisible = false
        // Runs in the fragment's lifecycleScope, so the work is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            if (arguments != null) {
                deviceId = requireArguments().getString(KEY_ID)
                deletedDeviceIds = requireArguments().getStringArrayList(KEY_DELETED_DEVICES)
            }
            if (deviceId != null) {
                val valsavo = controlCenterManager.project
                deletedDevice = valsavo.getDeviceFromID(deviceId!!)
            }

            // True selects the success panel. False selects the failure panel, which describes the
            // devices the host reported.
            val isDeleteSuccess = containsDeviceId(deviceId, devices)
            if (isDeleteSuccess) {
                rightDeviceDeletedView.isVisible = true
                btnSuccess.setOnClickListener { listener!!.onDeleteDone() }
            } else {
                otherDeviceDeletedView.isVisible = true

                // The tap-to-list dialog is wired only when several devices were reported. With a
                // single device, tapping the panel does nothing.
                if (devices!!.size > 1) {
                    otherDeviceDeletedView.setOnClickListener {
                        val alertDialog = MaterialAlertDialogBuilder(it.context)
                        // Inflated with a null parent because the dialog builder takes ownership
                        // of the view through setView.
                        val view = LayoutInflater.from(otherDeviceDeletedView.context)
                            .inflate(R.layout.alert_listview, null)
                        val alertTitle = view.findViewById<TextView>(R.id.alertTitle)
                        alertTitle.isVisible = false
                        alertDialog.setView(view)
                        val getDeletedDevices = view.findViewById<ListView>(R.id.alertList)
                        val deviceSelectorAdapter =
                            AlertDeleteAdapter(otherDeviceDeletedView.context, devices)
                        // The adapter receives the whole reported list, so the dialog shows every
                        // device, including the one summarised in the panel.
                        getDeletedDevices.adapter = deviceSelectorAdapter
                        alertDialog.show()
                    }
                }

                // The failure branch reads index 0 unconditionally, so it requires at least one
                // reported device.
                imgIcon.setImageResource(devices!![0].getDeviceView().resNoActive)
                tvName.text = devices!![0].getDeviceName()
                tvRoom.text = devices!![0].getRoom().getLocalizeName()
                if (devices!!.size > 1) {
                    subDevicesLayout.isVisible = true
                    imgSubDevices.setImageResource(devices!![1].getDeviceView().resNoActive)
                    // The badge counts devices beyond the first. For example, three reported
                    // devices show the first device's details, the second device's icon and "+2".
                    countSubDevices.text = "+${devices!!.size - 1}"
                }

                // Retry and close are delegated to the host. The fragment keeps no state of its
                // own for either action.
                btnRepeat.setOnClickListener { listener!!.onRepeatDelete() }
                btnCloseDeleting.setOnClickListener { listener!!.onDeleteDone() }
            }
        }

    }

    /**
     * Implemented by the host activity. It supplies the deleted-device list and handles the done
     * and retry actions.
     */
    interface DeleteZwaveClickListener {
        fun onDeleteDone()
        fun getDeletedDevices(): ArrayList<RealDevice>?
        fun onRepeatDelete()
    }

    companion object {

        const val KEY_ID = "DeviceId"
        const val KEY_DELETED_DEVICES = "DeletedDevices"
        /**
         * A null bundle leaves the arguments null, so deviceId stays null and the success panel is
         * shown.
         */
        fun newInstance(bundle: Bundle?) = DeleteSuccessFragment().apply { this.arguments = bundle }

    }
}
