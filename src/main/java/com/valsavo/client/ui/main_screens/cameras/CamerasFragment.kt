/*
 * Shows the user's cameras grouped by room in an expandable RecyclerView and acts as the passive
 * view of CamerasPresenter. The presenter pushes device lists, previews, states and collapsed
 * rooms in through the update methods, which load them into ExpandableCamerasAdapter and refresh
 * it. Taps, long taps, menu picks and room expand or collapse events go back to the presenter,
 * which decides what to show or open. The presenter is reused from PresentersStorage when one
 * exists for this view id, and it is bound only between onResume and onPause. Which groups are
 * expanded is saved in the instance state and restored when the view is rebuilt.
 */
package com.valsavo.client.ui.main_screens.cameras

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils
import com.valsavo.client.R
import com.valsavo.client.activities.CameraSettingsActivity
import com.valsavo.client.activities.VideoActivity
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.base.split.DetailsFragment
import com.valsavo.client.base.split.IDetailsFragmentHouseChangedListener
import com.valsavo.client.entity.SmartCameraManager
import com.valsavo.client.enums.CamDefenceState
import com.valsavo.client.enums.CamState
import com.valsavo.client.house.HouseManager.IDevice
import com.valsavo.client.house.model.ChinaCameraEntity
import com.valsavo.client.inewcam.model.entities.INewCamEntity
import com.valsavo.client.modules.cameras.inewcam.ui.video.PlayActivity
import com.valsavo.client.ui.main_screens.DeviceAddCallback
import com.valsavo.client.video.BaseCamera

import kotlinx.android.synthetic.main.fragment_cameras_list.*

class CamerasFragment : DetailsFragment(), CamerasView, IDetailsFragmentHouseChangedListener {

    companion object {
        /**
         * Bundle key for the expandable item manager's saved state; written in onSaveInstanceState
         * and read back in onViewCreated.
         */
        private const val SAVED_INSTANCE_STATE_KEY: String = "previous_save_state"

        /**
         * When detailsParams is non-null it must contain "roomNameKey", because getValue throws
         * for a missing key; a null map stores a null room name.
         */
        fun newInstance(detailsPosition: Int, detailsParams: Map<String, Any>?): CamerasFragment {
            val args = Bundle().apply {
                putInt("detailsPositionKey", detailsPosition)
                val str = detailsParams?.getValue("roomNameKey") as String?
                putString("roomNameKey", str)
            }
            return CamerasFragment().apply {
                arguments = args
            }
        }
    }

    private lateinit var presenter: CamerasPresenter
    private lateinit var expMgr: RecyclerViewExpandableItemManager
    private lateinit var adapter: ExpandableCamerasAdapter
    // Two-column grid in which a room header spans both columns and each camera takes one. For
    // example, a header at position 0 fills its row, and cameras at positions 1 and 2 share the
    // next row.
    private val gridLM by lazy {
        GridLayoutManager(context, 2, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Uses the wrapped adapter because its positions count headers and children
                    // together, which matches the layout manager's positions.
                    val type = wrappedAdapter.getItemViewType(position)
                    return if (RecyclerViewExpandableItemManager.isGroupViewType(type))
                        2 else 1
                }
            }
        }
    }
    private val linearLM by lazy {
        LinearLayoutManager(context)
    }

    // Adapter produced by expMgr around adapter; it is the one actually set on the list, so it is
    // the one asked about view types.
    private lateinit var wrappedAdapter: RecyclerView.Adapter<*>
    // Set only when the host context implements DeviceAddCallback, and cleared on detach.
    private var addClickCallback: DeviceAddCallback? = null
    // Created on first use in showProgressDialog and reused after that until the view is
    // destroyed.
    private var progressDialog: ProgressDialog? = null

    override fun attachPresenter() {
        // Reuses the presenter stored under this view's id so its state survives recreation;
        // otherwise a new one is built from the "detailsPositionKey" argument, with -1 when the
        // argument or the arguments are missing.
        presenter = PresentersStorage.getPresenter(getViewId()!!) as CamerasPresenter?
            ?: CamerasPresenter(arguments?.getInt("detailsPositionKey", -1) ?: -1)
    }

    override fun getPresenter(): IPresenter<out IView> {
        return presenter
    }

    // Replaces all adapter data and redraws, then sets each room's group open or closed.
    override fun updateData(
        showRoomNames: Boolean, cameras: Map<String, List<IDevice>>, ccCameras: Map<String, List<BaseCamera>>,
        rooms: Set<String>, collapsedRooms: Set<String>, previews: Map<String, Bitmap>
    ) {
        adapter.apply {
            setSmartCameras(cameras)
            setCcCameras(ccCameras)
            setPreviews(previews)
            setRooms(rooms)
            setShowRoomNames(showRoomNames)
            notifyDataSetChanged()
        }
        // The group position is the room's index in the iteration order of rooms. For example,
        // rooms {"Hall", "Kitchen"} with collapsed {"Kitchen"} expand group 0 and collapse group
        // 1.
        rooms.forEach {
            if (collapsedRooms.contains(it)) expMgr.collapseGroup(rooms.indexOf(it))
            else expMgr.expandGroup(rooms.indexOf(it))
        }
    }

    // Camera states are keyed by string, and the whole list is redrawn instead of single items.
    override fun updateCamerasStates(states: Map<String, CamState>) {
        adapter.apply {
            setStates(states)
            notifyDataSetChanged()
        }
    }

    override fun updateCamerasDefenceStates(defenceStates: Map<String, CamDefenceState>) {
        adapter.apply {
            setDefenceStates(defenceStates)
            notifyDataSetChanged()
        }
    }

    override fun openDoor(camera: ChinaCameraEntity) {
        SmartCameraManager.open(camera)
    }

    // Switches both the layout manager and the adapter's item style together, so that grid cells
    // and list rows are not mixed.
    override fun showGrid(show: Boolean) {
        btnViewType.setImageResource(if (show) R.drawable.ic_view_grid else R.drawable.ic_view_list)
        if (show) cameraList.layoutManager = gridLM
        else cameraList.layoutManager = linearLM
        adapter.setShowAsGrid(show)
        // Forces a fresh layout and rebind, so items already shown redraw in the new style.
        cameraList.layoutManager!!.requestLayout()
        adapter.notifyDataSetChanged()
    }

    override fun showFab(show: Boolean) {
        if (show) fab.show()
        else fab.hide()
    }

    override fun showDetails(position: Int) {
        presenter.headlineSelected(position)
    }

    // VideoActivity receives the camera through the "idCamera" extra.
    override fun openCcCamera(camera: BaseCamera) {
        val i = Intent(activity, VideoActivity::class.java)
        i.putExtras(Bundle().apply {
            putString("idCamera", camera.getDeviceID())
        })
        startActivity(i)
    }

    // Picks the player by concrete device type. Any IDevice that is neither type is ignored.
    override fun openCamera(camera: IDevice) {
        if (camera is ChinaCameraEntity)
            SmartCameraManager.play(activity, camera.deviceID)
        else if (camera is INewCamEntity) {
            startActivity(
                Intent(context, PlayActivity::class.java).putExtra("naturalId", camera.deviceID)
            )
        }
    }

    override fun houseChanged(headlinePosition: Int) {
        presenter.houseChanged(headlinePosition)
    }

    override fun openSavedVideos(camera: IDevice) {
        SmartCameraManager.startSmartCameraHistory(activity, camera.deviceID)
    }

    // yesAction runs only on the positive button; the negative button just closes the dialog.
    override fun showRemoveCameraDialog(yesAction: () -> Unit) {
        AlertDialog.Builder(context!!)
            .setMessage(getString(R.string.remove_device_notification_message))
            .setPositiveButton(getString(R.string.all_yes)) { _, _ ->
                yesAction.invoke()
            }
            .setNegativeButton(getString(R.string.all_no), null)
            .show()
    }

    // The positive button opens the system battery saver settings screen.
    override fun showBatterySavingDialog() {
        AlertDialog.Builder(context!!)
            .setMessage(getString(R.string.battery_saving_dialog_message))
            .setPositiveButton(getString(R.string.menu_settings_project)) { _, _ ->
                val intent = Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS)
                startActivity(intent)
            }
            .setNegativeButton(getString(R.string.common_cancel), null)
            .show()
    }

    override fun openCcCameraSettings(camera: BaseCamera) {
        val intent = Intent(activity, CameraSettingsActivity::class.java)
        intent.putExtra("id", camera.getDeviceID())
        startActivity(intent)
    }

    // Hides both the list and the placeholder, so neither content nor a message is visible.
    override fun showNoContent() {
        content.visibility = View.GONE
        placeholder.visibility = View.GONE
    }

    // The same placeholder serves loading and empty states; here its spinner is visible and the
    // text is the loading message.
    override fun showLoading() {
        content.visibility = View.GONE
        placeholder.visibility = View.VISIBLE
        placeholder.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.VISIBLE
        placeholder.findViewById<TextView>(R.id.text).text = getString(R.string.camera_load)
    }

    // The dialog cannot be cancelled by the user, so it stays up until called with false.
    // Dismissing keeps the instance, and a later show reuses it.
    override fun showProgressDialog(show: Boolean) {
        if (show) {
            if (progressDialog == null) progressDialog =
                ProgressDialog(activity, R.style.AppTheme_AlertDialogStyle).also {
                    it.setMessage(getString(R.string.remove_f_device_process_title))
                    it.setCancelable(false)
                }
            progressDialog?.show()
        } else progressDialog?.dismiss()
    }

    override fun showDeleteFailed() {
        Toast.makeText(activity, getString(R.string.remove_device_failed), Toast.LENGTH_SHORT).show()
    }

    override fun showCameras() {
        content.visibility = View.VISIBLE
        placeholder.visibility = View.GONE
    }

    // Same placeholder as showLoading, but with the spinner hidden and a hint to add a camera.
    override fun showEmptyPlaceholder() {
        content.visibility = View.GONE
        placeholder.visibility = View.VISIBLE
        placeholder.findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
        placeholder.findViewById<TextView>(R.id.text).text = getString(R.string.added_camera)
    }

    // Menu for BaseCamera items: id 0 opens settings and id 1 removes, shown in that order. The
    // listener returns true only for these ids.
    override fun showPopupForCamera(v: View, camera: BaseCamera) {
        val popup = PopupMenu(activity!!, v)
        popup.menu.add(Menu.NONE, 0, 1, R.string.camera_manage_settings_title)
        popup.menu.add(Menu.NONE, 1, 2, R.string.remove)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                0 -> presenter.showSettingsClicked(camera)
                1 -> presenter.removeCameraClicked(camera)
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        popup.show()
    }

    // Each item is added only when its flag is set. The ids here mean remove (0), saved videos (1)
    // and open door (2), unlike the other overload, where 0 is settings.
    override fun showPopupForCamera(
        v: View, camera: IDevice, showRemoveItem: Boolean,
        showSavedVideosItem: Boolean, showOpenDoorItem: Boolean
    ) {
        // The theme wrapper styles this popup with AppTheme_PopupMenu.
        val wrapper = ContextThemeWrapper(activity, R.style.AppTheme_PopupMenu)
        val popup = PopupMenu(wrapper, v)
        if (showRemoveItem)
            popup.menu.add(Menu.NONE, 0, Menu.NONE, R.string.remove)
        if (showSavedVideosItem)
            popup.menu.add(Menu.NONE, 1, Menu.NONE, R.string.smartcamera_saved_video)
        if (showOpenDoorItem)
            popup.menu.add(Menu.NONE, 2, Menu.NONE, R.string.camera_open)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                0 -> presenter.removeCameraClicked(camera)
                1 -> presenter.showSavedVideosClicked(camera)
                2 -> presenter.openDoorClicked(camera)
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
        popup.show()
    }

    // The dialog is not cancelable, so it closes only through its close button. The message is two
    // paragraphs joined by a blank line.
    override fun showIncorrectPasswordDialog(cameraName: String) {
        val view = View.inflate(context, R.layout.valsavo_info_dialog, null)
        view.findViewById<TextView>(R.id.title).text = getString(R.string.no_access_to_device, cameraName)
        val message = getString(R.string.no_access_to_device_description1_camera) + "\n\n" +
                getString(R.string.no_access_to_device_description2_camera)
        view.findViewById<TextView>(R.id.message).text = message
        AlertDialog.Builder(context!!)
            .setView(view)
            .setPositiveButton(getString(R.string.common_close)) { d, _ -> d.dismiss() }
            .setCancelable(false)
            .create()
            .show()
    }

    // The header text is the format string filled with the camera name.
    override fun showUnavailableDialog(cameraName: String) {
        val view = View.inflate(context, R.layout.valsavo_info_dialog, null)
        view.findViewById<TextView>(R.id.message).setText(R.string.dialog_unavailable_device_message)
        view.findViewById<TextView>(R.id.title).text =
            String.format(context!!.getString(R.string.dialog_unavailable_device_header), cameraName)
        AlertDialog.Builder(context!!)
            .setView(view)
            .setPositiveButton(R.string.common_ok, null)
            .create()
            .show()
    }

    // Shows or removes the header view without touching the list.
    override fun enableHeader(show: Boolean) {
        header.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cameras_list, container, false)
    }

    // The expandable manager is rebuilt from any saved state, and its listeners are set before the
    // first updateData expands or collapses groups. The adapter is wrapped and attached only after
    // this.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fab.setOnClickListener {
            presenter.fabClicked()
        }
        btnViewType.setOnClickListener {
            presenter.btnViewTypeClicked()
        }

        // restore the expanded/collapsed groups saved in onSaveInstanceState
        val eimSavedState: Parcelable? = savedInstanceState?.getParcelable(SAVED_INSTANCE_STATE_KEY)
        expMgr = RecyclerViewExpandableItemManager(eimSavedState)
        expMgr.setOnGroupCollapseListener(object : RecyclerViewExpandableItemManager.OnGroupCollapseListener {
            override fun onGroupCollapse(groupPosition: Int, fromUser: Boolean, payload: Any?) {
                // Converts the group position to a room name, so the presenter tracks collapsed
                // rooms by name rather than by index.
                presenter.roomCollapsed(adapter.getRoomName(groupPosition))
            }
        })
        expMgr.setOnGroupExpandListener(object : RecyclerViewExpandableItemManager.OnGroupExpandListener {
            override fun onGroupExpand(groupPosition: Int, fromUser: Boolean, payload: Any?) {
                presenter.roomExpanded(adapter.getRoomName(groupPosition))
                // Scrolls only when the user opened the group, so expansions made by updateData do
                // not move the list.
                if (fromUser) expMgr.scrollToGroup(groupPosition, adapter.getChildHeight())
            }
        })
        // The second argument is true only for a tablet in landscape. The activity must be a
        // BaseActivity, or the cast throws.
        adapter = ExpandableCamerasAdapter(
            context!!, (activity as BaseActivity).isTablet() && (activity as BaseActivity).isLandscape(),
            object : ExpandableCamerasAdapter.OnCameraItemClickListener {
                override fun onCameraClick(c: BaseCamera) {
                    presenter.ccCameraClicked(c)
                }

                override fun onCameraClick(c: IDevice) {
                    presenter.cameraClicked(c)
                }

                override fun onDoorOpenClick(c: IDevice) {
                    presenter.openDoorClicked(c)
                }
            },
            object : ExpandableCamerasAdapter.OnCameraItemLongClickListener {
                override fun onCameraItemLongClick(v: View, c: BaseCamera) {
                    presenter.ccCameraLongClicked(v, c)
                }

                override fun onCameraItemLongClick(v: View, c: IDevice) {
                    presenter.cameraLongClicked(v, c)
                }
            },
            { expMgr.isGroupExpanded(it) })

        // wrappedAdapter is first assigned here, and the grid's span lookup depends on it.
        wrappedAdapter = expMgr.createWrappedAdapter(adapter)
        cameraList.adapter = wrappedAdapter
        // The list starts in linear mode until the presenter calls showGrid.
        cameraList.layoutManager = linearLM
        expMgr.attachRecyclerView(cameraList)
    }

    // Does nothing when the host did not implement DeviceAddCallback.
    override fun openAddingDevices() {
        addClickCallback?.deviceAdd(true)
    }

    override fun onResume() {
        super.onResume()
        // The presenter is attached to this view only while the fragment is resumed and is
        // detached again in onPause.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    // Frees the manager and the wrapper chain, detaches the layout manager from the list and
    // dismisses any open progress dialog before the view goes away.
    override fun onDestroyView() {
        expMgr.release()
        WrapperAdapterUtils.releaseAll(wrappedAdapter)
        cameraList.layoutManager = null
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the expanded and collapsed groups so onViewCreated can restore them.
        outState.putParcelable(SAVED_INSTANCE_STATE_KEY, expMgr.savedState)
        super.onSaveInstanceState(outState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is taken from the host context only when it implements DeviceAddCallback.
        if (context is DeviceAddCallback)
            addClickCallback = context
    }

    override fun onDetach() {
        super.onDetach()
        addClickCallback = null
    }
}
