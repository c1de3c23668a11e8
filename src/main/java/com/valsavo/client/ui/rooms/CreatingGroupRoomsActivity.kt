/*
 * Lets the user pick a room for a new group whose name, image, type and device ids arrive as
 * intent extras, then hands them to a presenter that creates the group. The room list, adapter and
 * dialogs come from RoomsActivity; this class adds the room-action listener and the view
 * callbacks. The presenter is attached, bound in onResume and unbound in onPause, and after it
 * reports success the app restarts on MainActivity in a fresh task.
 */
package com.valsavo.client.ui.rooms

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.adapters.RoomAdapter
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.onModuleCommand.deviceNative.Room
import com.valsavo.client.modules.main_screens.main_activity.MainActivity

class CreatingGroupRoomsActivity : RoomsActivity(), CreatingGroupRoomsView {

    /**
     * Intent extra keys a caller must set before starting this screen; each is read with a
     * non-null assertion when a room is picked.
     */
    companion object {
        const val GROUP_NAME_KEY = "groupNameKey"
        const val GROUP_IMAGE_KEY = "groupImageKey"
        const val GROUP_TYPE_KEY = "groupTypeKey"
        const val DEV_IDS_KEY = "devIdsKey"
    }

    private lateinit var presenter: CreatingGroupRoomsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val groupname = intent.getStringExtra(GROUP_NAME_KEY)
        val groupImage = intent.getStringExtra(GROUP_IMAGE_KEY)
        val groupType = intent.getStringExtra(GROUP_TYPE_KEY)
        val deviceIds = intent.getStringArrayExtra(DEV_IDS_KEY)

        mAdapter.setOnRoomSelectedListener(object : RoomAdapter.OnRoomActionsListener {
            override fun onRoomSelected(position: Int) {
                val room = rooms.getItemAtPosition(position) as Room
                val roomTrueName = room.getTrueName(this@CreatingGroupRoomsActivity)
                // Any missing extra throws here. The trim predicate drops leading and trailing
                // chars at or below space, so " Kitchen\n" becomes "Kitchen".
                presenter.create(groupname!!, groupImage!!, groupType!!, roomTrueName.trim { it <= ' ' }, deviceIds!!.toList())
            }

            override fun onRoomEdited(position: Int) {
                val room = rooms.getItemAtPosition(position) as Room
                // The flag is set even for default rooms, which then return without opening the
                // rename dialog.
                roomIsChecked = room.getTrueName(this@CreatingGroupRoomsActivity) == mAdapter.roomName
                if (Room.isDefaultRoom(room.name)) {
                    return
                }
                enterRoomNameDialog(true, room.getTrueName(this@CreatingGroupRoomsActivity))
            }

            override fun onRoomDeleted(position: Int) {
                val room = rooms.getItemAtPosition(position) as Room
                roomIsChecked = room.getTrueName(this@CreatingGroupRoomsActivity) == mAdapter.roomName
                // Default rooms are never removed from this screen.
                if (Room.isDefaultRoom(room.name)) {
                    return
                }
                removeRoom(room)
            }

        })
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun showLoading(show: Boolean) {
        findViewById<ProgressBar>(R.id.progress).visibility = if (show) { View.VISIBLE } else { View.INVISIBLE }
    }

    override fun showError() {
        val snackbar = Snackbar.make(findViewById<LinearLayout>(R.id.content), getString(R.string.no_internet_connection), Snackbar.LENGTH_LONG)
        val sbView = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.error_snackbar_color))
        snackbar.show()
    }

    override fun created() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the current task, so MainActivity becomes its root and
        // back does not return to this flow.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun getPresenter(): CreatingGroupRoomsPresenter {
        return presenter
    }

    /**
     * Reuses a presenter stored under viewId, otherwise makes a new one; it must run before
     * onResume, or the lateinit presenter access throws.
     */
    override fun attachPresenter() {
        val viewId = viewId!!
        val p = PresentersStorage.getPresenter(viewId)
        if (p == null) {
            presenter = CreatingGroupRoomsPresenter()
        } else {
            presenter = p as CreatingGroupRoomsPresenter
        }
    }
}
