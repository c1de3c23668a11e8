/*
 * Lets the user list, add, rename and delete the rooms of the active house and, when opened with a
 * room name, pick one and return it to the caller. The list is rebuilt on every onResume and after
 * each edit by merging several room sources into a set and sorting it. Edits go through
 * RoomHelper, are persisted with controlCenterManager.saveProject(), and add and rename are
 * blocked for a read-only project. The fields roomIsChecked, selectedRoomName and roomChanged
 * carry the selection through edits, back navigation and instance-state save and restore.
 */
package com.valsavo.client.modules.rooms

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.room.dao.RealDevicesDaoRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.deviceNative.DefaultRoom
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.house.house.getController
import com.valsavo.client.modules.iot.devices.DevicesRepository
import com.valsavo.client.ui.custom.ValsavoToolbar
import com.valsavo.client.utils.AndroidUtils
import java.util.Collections
import kotlinx.coroutines.launch
import org.koin.core.component.inject

open class RoomsActivity : BaseActivityMvp() {

    protected lateinit var roomsList: ListView
    private lateinit var fab: FloatingActionButton
    /**
     * Set by the delete and edit listeners just before they act: true when the touched room's true
     * name equals the adapter's selected name, so that a rename or delete of that room also moves
     * the selection.
     */
    private var roomIsChecked: Boolean = false
    /**
     * Null when the screen was opened without a room, which makes the list non-checkable; it is
     * also the name returned on back press.
     */
    private var selectedRoomName: String? = null


    protected val adapter: RoomAdapter by lazy {
        RoomAdapter(this)
    }

    private val houseManager: HouseManager by Di.inject()

    /**
     * Becomes true only when the selected room is renamed, and decides whether onBackPressed
     * reports RESULT_OK or RESULT_CANCELED.
     */
    private var roomChanged: Boolean = false

    private val controlCenterManager: ControlCenterManager by Di.inject()

    private fun addRoom(name: String) {
        if (controlCenterManager.getProject().readOnly) {
            AndroidUtils.createReadOnlyDialog(this).show()
        } else {
            // A duplicate name adds and saves nothing, but the list is still refreshed; an empty
            // name is not rejected here, unlike in renameRoom.
            if (!RoomHelper.hasRoomNamed(this, name)) {
                RoomHelper.addRoom(name)
                controlCenterManager.saveProject()
            }
            updateRoomAdapter()
        }
    }

    private fun renameRoom(oldName: String?, newName: String) {
        if (controlCenterManager.getProject().readOnly) {
            AndroidUtils.createReadOnlyDialog(this).show()
        } else if (newName.isEmpty()) {
            Snackbar.make(fab, R.string.settings_project_name_room_no_empty, Snackbar.LENGTH_SHORT).show()
        } else {
            // Renaming to the same name or to an existing name does nothing: no save and no
            // refresh.
            if (newName != oldName && !RoomHelper.hasRoomNamed(this, newName)) {
                RoomHelper.renameRoom(newName, oldName!!)
                controlCenterManager.saveProject()

                // When the renamed room was the selected one, the selection follows the new name
                // and back press will report RESULT_OK.
                if (roomIsChecked) {
                    selectedRoomName = newName
                    roomChanged = true
                }
                updateRoomAdapter()
            }
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun confirmRoomName(isEditing: Boolean, oldName: String?, editName: EditText, dialog: DialogInterface, which: Int) {
        if (isEditing) {
            // The trim drops leading and trailing spaces and control characters, so "  Kitchen\t"
            // becomes "Kitchen".
            renameRoom(oldName, editName.text.toString().trim { it <= ' ' })
            return
        }
        addRoom(editName.text.toString().trim { it <= ' ' })
    }

    private fun finishOnClick(view: View) {
        finish()
    }

    private fun newRoomOnClick(view: View) {
        showNewRoomDialog()
    }

    private fun showNewRoomDialog() {
        showRoomDialog(false, null)
    }


    /**
     * Only the selection listener calls this, and it finishes right after.
     */
    private fun setResultWithRoom(room: String?) {
        val intent = Intent()
        intent.putExtra(EXTRA_ROOM_NAME, room)
        setResult(Activity.RESULT_OK, intent)
    }


    /**
     * Runs on lifecycleScope, so the work is cancelled with the activity. The adapter is cleared
     * first, so with no active house the list stays empty.
     */
    private fun updateRoomAdapter() = lifecycleScope.launch {
        val roomsSet = HashSet<Room>()
        adapter.clear()
        val activeHouse = houseManager.getActiveHouse() ?: return@launch

        // the default room is always listed
        roomsSet.add(DefaultRoom())

        // rooms of the current project
        val userRoomsFromCC = controlCenterManager.getProject()
        roomsSet.addAll(userRoomsFromCC.getRooms())

        // rooms of the devices bound to the house controller
        val uid = activeHouse.getController()?.deviceID
        // Controller-bound devices are queried only when the controller has a non-empty id;
        // associateBy keeps one key per distinct room of those devices.
        if (!uid.isNullOrEmpty()) {
            roomsSet.addAll(
                RealDevicesDaoRepository.getDeviceWithTypeByControllerId(uid!!).associateBy {
                    it.room
                }.keys
            )
        }

        // rooms of the house's device entities
        roomsSet.addAll(DeviceEntityRepository
            .getAllRooms(activeHouse.id).map { Room.makeRoom(it) })

        // rooms of the house's devices
        roomsSet.addAll(DevicesRepository.getRoomNames(activeHouse.idV5).map { Room.makeRoom(it) })

        val roomList = ArrayList(roomsSet)
        // Sorts by true name ignoring case, so "bedroom" comes before "Kitchen".
        Collections.sort(roomList, RoomComparator(this@RoomsActivity))
        adapter.addAll(roomList)
        // The selection must be set again after each rebuild, because clear removed the items it
        // referred to.
        adapter.setSelectedName(selectedRoomName)
        adapter.notifyDataSetChanged()
    }

    protected fun showRoomDialog(isEditing: Boolean, editedRoomName: String?) {
        val alertDialogBuilder = MaterialAlertDialogBuilder(this)
        alertDialogBuilder.setTitle(if (isEditing) R.string.editing_room else R.string.new_room)

        val view = View.inflate(this, R.layout.dialog_new_room, null)

        val editName = view.findViewById<EditText>(R.id.edit_room_name)
        // Limits the typed name to 25 characters.
        editName.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(25))

        if (isEditing) {
            editName.setText(editedRoomName)
            editName.setSelection(editName.text.length)
        }

        editName.requestFocus()

        // The positive button passes editedRoomName as the old name, so a rename targets the room
        // whose dialog was opened.
        alertDialogBuilder.setNegativeButton(R.string.common_cancel) { dialog, which -> this.dismissDialog(dialog, which) }
                .setPositiveButton(getString(R.string.common_ready_action)) { dialog, which -> this.confirmRoomName(isEditing, editedRoomName, editName, dialog, which) }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.setView(view)
        alertDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // The buttons are read after show, because AlertDialog creates them only then; a null
        // transformationMethod removes the default text transform.
        alertDialog.show()
        val btPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val btNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        btPositive.transformationMethod = null
        btPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_medium))
        btNegative.transformationMethod = null
        btNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_medium))
    }

    protected fun setRoomIsChecked(aRoomIsChecked: Boolean) {
        roomIsChecked = aRoomIsChecked
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun getContext(): Context = this

    override fun createPresenter(): IPresenter<out MvpView>? {
        return null
    }

    override fun onPresenterDetach() {

    }

    /**
     * If the deleted room was the selected one, the selection falls back to the default room name.
     */
    protected fun deleteRoom(room: Room?) {
        RoomHelper.removeRoom(room!!)
        controlCenterManager.saveProject()

        if (roomIsChecked) {
            selectedRoomName = getString(R.string.default_room_name)
        }
        updateRoomAdapter()
        Snackbar.make(fab, R.string.room_deleted, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Always returns the current selection name, with RESULT_OK only if the selected room was
     * renamed.
     */
    override fun onBackPressed() {
        val data = Intent()
        data.putExtra(EXTRA_ROOM_NAME, selectedRoomName)
        setResult(if (roomChanged) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rooms)

        val toolbar = findViewById<ValsavoToolbar>(R.id.toolbar)

        // Toolbar navigation finishes without calling setResult, unlike back press.
        toolbar.setNavigationOnClickListener { view -> finishOnClick(view) }

        roomsList = findViewById(R.id.listView)
        fab = findViewById(R.id.fab)
        if (intent != null) {
            selectedRoomName = intent.getStringExtra(RoomsActivity.EXTRA_ROOM_NAME)
        }

        // A room name in the intent puts the screen into selection mode with checkable rows.
        val isCallerInSelectionMode = selectedRoomName != null
        adapter.setCheckable(isCallerInSelectionMode)
        if (selectedRoomName != null) {
            // From here on selectedRoomName holds the value Room.getLocalizeName gives for the
            // passed name.
            selectedRoomName = Room(selectedRoomName!!).getLocalizeName()
        }

        roomsList.adapter = adapter

        adapter.setOnRoomActionsListener(object : RoomAdapter.OnRoomActionsListener {
            override fun onRoomDelete(position: Int) {
                val room = roomsList.getItemAtPosition(position) as Room
                // The checked flag is updated even for the default room, which is then neither
                // deleted nor edited.
                setRoomIsChecked(room.getTrueName(this@RoomsActivity) == adapter.getSelectedName())
                if (Room.isDefaultRoom(room.name)) {
                    return
                }
                deleteRoom(room)
            }

            override fun onRoomEdit(position: Int) {
                val room = roomsList.getItemAtPosition(position) as Room
                setRoomIsChecked(room.getTrueName(this@RoomsActivity) == adapter.getSelectedName())
                if (Room.isDefaultRoom(room.name)) {
                    return
                }
                showRoomDialog(true, room.getTrueName(this@RoomsActivity))
            }

            override fun onRoomSelected(position: Int) {
                val room = roomsList.getItemAtPosition(position) as Room
                // Returns the trimmed true name of the tapped room and closes the screen.
                setResultWithRoom(room.getTrueName(this@RoomsActivity).trim { it <= ' ' })
                finish()
            }
        })

        fab.setOnClickListener { view -> newRoomOnClick(view) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // Android calls this after onCreate and before onResume, so these values replace the ones
        // read from the intent before the list is refreshed.
        super.onRestoreInstanceState(savedInstanceState)
        // The checked flag, the selected room name and the changed flag are restored here.
        roomIsChecked = savedInstanceState.getBoolean(STATE_ROOM_IS_CHECKED)
        selectedRoomName = savedInstanceState.getString(STATE_SELECTED_ROOM_NAME)
        roomChanged = savedInstanceState.getBoolean(STATE_ROOM_CHANGED)
    }

    override fun onResume() {
        super.onResume()
        title = getString(R.string.Devices_Setting_location)
        updateRoomAdapter()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_ROOM_IS_CHECKED, roomIsChecked)
        outState.putString(STATE_SELECTED_ROOM_NAME, selectedRoomName)
        outState.putBoolean(STATE_ROOM_CHANGED, roomChanged)
    }

    /**
     * Orders rooms by the name getTrueName returns, using case-insensitive string order.
     */
    private class RoomComparator(private val mContext: Context) : Comparator<Room> {

        override fun compare(room1: Room, room2: Room): Int {
            val name1 = room1.getTrueName(mContext)
            val name2 = room2.getTrueName(mContext)
            return String.CASE_INSENSITIVE_ORDER.compare(name1, name2)
        }
    }

    companion object {
        /**
         * The same key carries the room name into the screen and back out in the result.
         */
        const val EXTRA_ROOM_NAME = "extra_room_name"
        const val STATE_ROOM_IS_CHECKED = "state_room_is_checked"
        private const val STATE_SELECTED_ROOM_NAME = "state_selected_room_name"
        private const val STATE_ROOM_CHANGED = "state_room_changed"

        @JvmStatic
        fun newIntent(context: Context?, roomName: String?): Intent {
            val intent = Intent(context, RoomsActivity::class.java)
            roomName?.let {
                intent.putExtra(EXTRA_ROOM_NAME, it)
            }
            return intent
        }
    }
}
