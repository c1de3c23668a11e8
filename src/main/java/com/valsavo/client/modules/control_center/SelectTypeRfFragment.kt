/*
 * Lists RF device types given as strings and reports the tapped one to the host activity.
 * newInstance stores the names in the arguments. onCreate converts each name with
 * DeviceType.fromString into deviceTypes and sets the activity toolbar title. onViewCreated binds
 * RfTypeAdapter to that list, and the adapter reuses row views through a ViewHolder kept in each
 * view's tag. The host context must implement OnRfTypeSelectListener, because onAttach casts it
 * and the click handler dereferences it.
 */
package com.valsavo.client.modules.control_center

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.R
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.databinding.FragmentSelectRfTypeBinding

class SelectTypeRfFragment : Fragment(R.layout.fragment_select_rf_type) {
    private val binding: FragmentSelectRfTypeBinding by viewBinding(CreateMethod.BIND)

    /**
     * Filled in onCreate and handed by reference to the adapter, so its order is the row order.
     */
    private val deviceTypes = arrayListOf<DeviceType>()
    private var listener: OnRfTypeSelectListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that doesn't implement the interface fails here with a ClassCastException.
        this.listener = context as OnRfTypeSelectListener?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar is looked up in the activity layout; if there is none, the title is not set.
        val toolbar: Toolbar? = requireActivity().findViewById(R.id.toolbar)
        toolbar?.title = this.getString(com.valsavo.client.strings.R.string.add_device_select_rf_type_title)
        // Missing arguments or a missing "types" key give null here, which leaves the list, and so
        // the screen, empty.
        val strings: ArrayList<String>? = if (arguments != null){
            requireArguments().getStringArrayList(TYPES)
        }else{
            null
        }
        if(strings != null) {
            strings.forEach {
                // Conversion keeps the order of the strings passed to newInstance; for example,
                // two names give two rows in the same order.
                val dt = DeviceType.fromString(it)
                deviceTypes.add(dt)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lv : ListView = binding.listView
        val adapter = RfTypeAdapter(view.context, deviceTypes)
        lv.adapter = adapter
        lv.setOnItemClickListener {
                _: AdapterView<*>?,
                _: View?,
                position: Int,
                _: Long
            ->

            val dt: DeviceType = adapter.getItem(position)
            // The listener was set in onAttach, which runs before the view exists, so it is
            // non-null by the time a row can be tapped.
            listener!!.onRfTypeSelected(dt)
        }
    }

    interface OnRfTypeSelectListener {
        fun onRfTypeSelected(type: DeviceType?)
    }

    private class RfTypeAdapter(
        private val context: Context,
        private val items: ArrayList<DeviceType>
    ) : BaseAdapter() {
        override fun getItem(position: Int): DeviceType {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            // Every row reports id 0; the click handler works from position instead.
            return 0
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val vh: ViewHolder
            val view: View
            val row: DeviceType = getItem(position)
            // On first use, the row layout is inflated and its two views are cached in a
            // ViewHolder in the tag. Recycled views reuse that holder instead of calling
            // findViewById again.
            if (convertView == null) {
                val inflater = context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE
                ) as LayoutInflater

                vh = ViewHolder()
                view = inflater.inflate(R.layout.select_rf_type_row, parent, false)
                vh.setIconView(view.findViewById<View>(R.id.iv_icon) as ImageView)
                vh.setNameView(view.findViewById<View>(R.id.tv_name) as TextView)
                view.tag = vh
            } else {
                view = convertView
                vh = convertView.tag as ViewHolder
            }
            // Only seven types get an icon and label; any other type falls to the empty else
            // branch and sets nothing on the row.
            when(row) {
                DeviceType.SmokeSensor -> {
                    // Coil's load extension loads the drawable resource into the ImageView
                    // asynchronously.
                    vh.getIconView()!!.load(R.drawable.type_smoke_sensor)
                    vh.getNameView()!!.text = context.getString(R.string.smoke_sensor_name)
                }
                DeviceType.FloodSensor -> {
                    vh.getIconView()!!.load(R.drawable.type_water)
                    vh.getNameView()!!.text = context.getString(R.string.flood_sensor)
                }
                DeviceType.BinarySensor -> {
                    vh.getIconView()!!.load(R.drawable.type_open)
                    vh.getNameView()!!.text = context.getString(R.string.binary_sensor)
                }
                DeviceType.PirSensor -> {
                    vh.getIconView()!!.load(R.drawable.type_motion_sensor)
                    vh.getNameView()!!.text = context.getString(R.string.pir_sensor)
                }
                DeviceType.GasSensor -> {
                    vh.getIconView()!!.load(R.drawable.type_gas)
                    vh.getNameView()!!.text = context.getString(R.string.gas_sensor)
                }
                DeviceType.RFTempHumiditySensor ->{
                    vh.getIconView()!!.load(R.drawable.type_temp_humidity)
                    vh.getNameView()!!.text = context.getString(com.valsavo.client.strings.R.string.temperature_humidity_sensor)
                }
                // Shares the flood_sensor label with FloodSensor but uses its own icon.
                DeviceType.FloodSensorPlus -> {
                    vh.getIconView()!!.load(R.drawable.type_water_plus)
                    vh.getNameView()!!.text = context.getString(R.string.flood_sensor)
                }
                else->{}
            }
            return view
        }
    }

    /**
     * Holds a row's icon and name views and lives in the row view's tag.
     */
    private class ViewHolder {
        fun getIconView(): ImageView? {
            return iconView
        }

        fun setIconView(iconView: ImageView?) {
            this.iconView = iconView
        }

        fun getNameView(): TextView? {
            return nameView
        }

        fun setNameView(nameView: TextView?) {
            this.nameView = nameView
        }

        private var iconView: ImageView? = null
        private var nameView: TextView? = null
    }

    companion object {
        /**
         * Argument key shared by newInstance and onCreate.
         */
        private const val TYPES = "types"

        @JvmStatic
        fun newInstance(types: ArrayList<String>?): SelectTypeRfFragment {
            val fragment = SelectTypeRfFragment()
            val bundle = Bundle()
            // A null list is stored as is, which later gives an empty screen.
            bundle.putStringArrayList(TYPES, types)
            fragment.arguments = bundle
            return fragment
        }
    }
}
