/*
 * Shows a list of localized room names for a split screen, with an optional top row for the house
 * or central controller that shows security state and connection status. newInstance puts the
 * first selected position and a cameras flag into the arguments. attachPresenter then reuses a
 * presenter from PresentersStorage or builds one in camera or device mode. The presenter is bound
 * in onResume and unbound in onPause, and the overridden view methods redraw the list and the
 * controller row. A tapped row goes to presenter.headlineSelected, and showRoomSelected passes the
 * room name on to the hosting SplitView activity.
 */
package com.valsavo.client.ui.main.control.headline.room

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.utils.OnItemClickListener
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.base.split.HeadlinesFragment
import com.valsavo.client.base.split.SplitView
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.House
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onModuleCommand.deviceNative.Room
import com.valsavo.client.scenarios.ScenarioSecurity
import com.valsavo.client.ui.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.ui.main.control.headline.HeadlineAdapter
import com.valsavo.client.ui.settings.cc.CCSettingsActivity
import com.valsavo.libnetjv.wrapers.ControllerAvailability

class HeadlineRoomsFragment : HeadlinesFragment(), HeadlineRoomsView {
    private lateinit var adapter: HeadlineAdapter
    private lateinit var presenter: HeadlineRoomsPresenter
    /**
     * Only read, never reassigned here. When true, the controller row's connection label shows
     * security state instead of connection state.
     */
    private var showSecurityStatus: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_room_headlines, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = HeadlineAdapter(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                presenter.headlineSelected(position)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.headlinesList).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.headlinesList).itemAnimator = DefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.headlinesList).adapter = adapter

        // If the argument is missing, position 1 is used. newInstance always stores it.
        showSelectedHeadline(arguments!!.getInt("headlinePositionKey", 1))
    }

    /**
     * Any row's selection styling may change, so every row is redrawn rather than only the old and
     * new ones.
     */
    override fun showSelectedHeadline(position: Int) {
        adapter.selectedItem = position
        adapter.notifyDataSetChanged()
    }

    override fun showRooms(rooms: MutableList<String>, showCC: Boolean) {
        if (showCC) {
            // Position 0 is added to the adapter's invisible positions whenever showCC is true.
            // The separate controllerRow is shown in its place.
            adapter.invisibleItemsPositions.add(0)
            requireView().findViewById<View>(R.id.controllerRow).visibility = View.VISIBLE
        } else {
            requireView().findViewById<View>(R.id.controllerRow).visibility = View.GONE
        }

        // Raw room names become display names before the comparison below, so a change only in
        // localization still counts as different data.
        val localizedRooms = rooms.map { r -> Room(r).localizeName }

        // The lists are compared element by element, so a change in order or in duplicates
        // also refreshes the list.
        if (adapter.data != localizedRooms) {
            adapter.data = localizedRooms
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The host activity must implement SplitView, or this cast throws ClassCastException. The room
     * name goes out under ROOM_NAME_KEY.
     */
    override fun showRoomSelected(room: String, position: Int) {
        (activity as SplitView).headlineSelected(position, mapOf(ROOM_NAME_KEY to room))

        // Redraw the previously selected and the newly selected rows with their neighbours above
        mutableSetOf(adapter.selectedItem - 1, adapter.selectedItem).apply {
            adapter.selectedItem = position
            add(adapter.selectedItem - 1)
            add(adapter.selectedItem)
        }.filterNot { it < 0 }.apply {
            forEach { adapter.notifyItemChanged(it) }
        }
    }

    /**
     * There are two modes. House security is used when the house has no controller attached, and
     * controller security otherwise. With no active house, a default House() stands in.
     */
    override fun showHouseAlarm(ccManager: ControllerConnectionManager) {
        // setPadding takes raw pixels, not dp, so the inset varies with screen density.
        requireView().findViewById<View>(R.id.controllerRow).setPadding(16, 0, 16, 0)
        val house = HouseManager.getInstance().activeHouse ?: House()
        val valsavoManager = ValsavoManager.getInstance()
        val isHouseSecurity = !house.isControllerAttached
        val availability = ccManager.availability
        val controllerInfo = ccManager.controllerInfo

        // The VirtualSecurity device comes from the current project. It is used only in controller
        // mode, and otherwise a default ScenarioSecurity is created.
        val securityDevice = ValsavoManager.getInstance().project.getDeviceFromID(DeviceType.VirtualSecurity.toString())
        val security = if (securityDevice != null && !isHouseSecurity) {
            securityDevice as ScenarioSecurity
        } else {
            ScenarioSecurity()
        }
        val statusText = R.string.inner_notification_home_on_security

        requireView().findViewById<View>(R.id.controllerRow).findViewById<TextView>(R.id.connection).visibility = View.GONE

        // In house mode, isOn follows house.isAlarmed. In controller mode it needs security to be
        // active, on, and not awaiting a property update. The controller icons below follow
        // security.isStatus alone.
        val isOn = isHouseSecurity && house.isAlarmed || (!isHouseSecurity && !security.isPropertyUpdated && security.isActive && security.isStatus)

        if (isHouseSecurity) {
            if (isOn) {
                requireView().findViewById<View>(R.id.controllerRow).findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_home_circle_active)
                requireView().findViewById<View>(R.id.controllerRow).findViewById<ImageView>(R.id.security).setImageResource(R.drawable.ic_lock_active)
            } else {
                requireView().findViewById<View>(R.id.controllerRow).findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_home_circle)
                requireView().findViewById<View>(R.id.controllerRow).findViewById<ImageView>(R.id.security).setImageResource(R.drawable.ic_lock_open)
            }
        } else {
            if (security.isStatus) {
                requireView().findViewById<View>(R.id.controllerRow).findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_cc_circle_active)
                requireView().findViewById<View>(R.id.controllerRow).findViewById<ImageView>(R.id.security).setImageResource(R.drawable.ic_lock_active)
            } else {
                requireView().findViewById<View>(R.id.controllerRow).findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_cc_circle)
                requireView().findViewById<View>(R.id.controllerRow).findViewById<ImageView>(R.id.security).setImageResource(R.drawable.ic_lock_open)
            }
        }
        // The label is first made visible for controller mode, then hidden again in the house
        // branch below.
        requireView().findViewById<View>(R.id.controllerRow).findViewById<TextView>(R.id.connection).visibility = View.VISIBLE

        if (isHouseSecurity) {
            requireView().findViewById<View>(R.id.controllerRow).findViewById<TextView>(R.id.connection).visibility = View.GONE
            val resId = if (house.isAlarmed) {
                statusText
            } else {
                R.string.inner_notification_home_without_security
            }
            requireView().findViewById<View>(R.id.controllerRow).findViewById<TextView>(R.id.name).setText(resId)
        } else {
            // With controller info and availability both known, the name shows the project name
            // and the label shows the connection kind. NONE switches the name to the house
            // controller's name, and any other enum value leaves the label empty.
            if (!showSecurityStatus && controllerInfo != null && availability != null) {
                requireView().findViewById<View>(R.id.controllerRow).findViewById<TextView>(R.id.name).text = valsavoManager.project.projectName

                val resId: String = when (availability) {
                    ControllerAvailability.LOCAL -> {
                        context!!.getString(R.string.connection_state_local)
                    }
                    ControllerAvailability.REMOTE -> {
                        context!!.getString(R.string.connection_state_remote)
                    }
                    ControllerAvailability.NONE -> {
                        requireView().findViewById<View>(R.id.controllerRow).findViewById<TextView>(R.id.name).text = house.controller.name
                        context!!.getString(R.string.connection_state_none)
                    }
                    else -> ""
                }
                requireView().findViewById<View>(R.id.controllerRow).findViewById<TextView>(R.id.connection).text = resId
            } else if (showSecurityStatus) {
                requireView().findViewById<View>(R.id.controllerRow).findViewById<TextView>(R.id.connection).setText(if (security.isStatus) {
                    statusText
                } else {
                    R.string.inner_notification_home_without_security
                })
            } else {
                // This is reached when controller info or availability is null, which is shown the
                // same as no connection.
                requireView().findViewById<View>(R.id.controllerRow).findViewById<TextView>(R.id.connection).setText(R.string.connection_state_none)
                requireView().findViewById<View>(R.id.controllerRow).findViewById<TextView>(R.id.name).text = house.controller.name
            }
        }

        // The listener captures house, security and availability from this call. It therefore acts
        // on those values until the next showHouseAlarm call replaces it. In controller mode a tap
        // does nothing without a connection. Otherwise it flips the security flag before telling
        // the presenter.
        requireView().findViewById<View>(R.id.controllerRow).findViewById<LinearLayout>(R.id.deviceLayout).setOnClickListener {
            if (isHouseSecurity) {
                presenter.changeHouseAlarm(house)
            } else {
                if (availability != ControllerAvailability.NONE && availability != null) {
                    val securityStatus = !security.isStatus
                    security.switchSecurity(securityStatus)

                    presenter.changeHouseAlarm(house)
                }
            }
        }

        // Returning true consumes the long press, so the click listener above does not also fire.
        requireView().findViewById<View>(R.id.controllerRow).findViewById<LinearLayout>(R.id.deviceLayout).setOnLongClickListener {
            if (isHouseSecurity) {
                requireContext().startActivity(Intent(context, HouseSettingsActivity::class.java))
            } else {
                requireContext().startActivity(Intent(context, CCSettingsActivity::class.java))
            }
            true
        }

        var alpha: Float = 1F
        // In controller mode, an unknown or NONE availability dims the row to half opacity as a
        // disabled hint. House mode always stays fully opaque.
        if ((availability == ControllerAvailability.NONE || availability == null) && !isHouseSecurity) {
            alpha = .5F
        }
        requireView().findViewById<View>(R.id.controllerRow).alpha = alpha
    }

    override fun onResume() {
        super.onResume()
        // Binding only while resumed keeps presenter callbacks from reaching a paused fragment's
        // views.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun attachPresenter() {
        // viewId must already be set, or the !! throws. A stored presenter is reused so its state
        // survives recreating the fragment.
        val presenter = PresentersStorage.getPresenter(viewId!!)
        if (presenter == null) {
            // This reads the flag stored by newInstance. A fragment built without it gets false,
            // which is device mode.
            val forCameras = arguments!!.getBoolean(FOR_CAMERAS_KEY)
            // Presenter mode: 2 for cameras, 1 for devices
            this.presenter = HeadlineRoomsPresenter(if (forCameras) 2 else 1)
        } else {
            // The stored presenter must be a HeadlineRoomsPresenter, or this cast throws
            // ClassCastException.
            this.presenter = presenter as HeadlineRoomsPresenter
        }
    }

    override fun getPresenter(): HeadlineRoomsPresenter {
        return presenter
    }

    companion object {
        /**
         * This key is public because the SplitView receiving the map reads the room name under it.
         */
        const val ROOM_NAME_KEY = "roomNameKey"
        private const val FOR_CAMERAS_KEY = "forCamerasKey"

        /**
         * Use this factory instead of the constructor. onViewCreated and attachPresenter both read
         * these arguments with !!, so a fragment without them crashes.
         */
        fun newInstance(headlinePosition: Int, forCams: Boolean) = HeadlineRoomsFragment().apply {
            arguments = Bundle().apply {
                putInt("headlinePositionKey", headlinePosition)
                putBoolean(FOR_CAMERAS_KEY, forCams)
            }
        }
    }
}
