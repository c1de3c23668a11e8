/*
 * Lists the house's rooms so the user can pick one, add one, rename one or delete one, and hands
 * the picked name back to the caller as the activity result. An optional room name in the
 * launching intent seeds the view model's selection. The view model's rooms flow and its
 * selected-room state are combined, and each emission rebuilds the adapter's list. Row taps, row
 * edits, row deletes and the FAB all end in the view model. Add, rename and delete are refused
 * with a demo toast when the project is a demo.
 */
package com.valsavo.client.modules.house.rooms

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.entities_utils.getLocalizeName
import com.valsavo.client.base.entities_utils.makeRoom
import com.valsavo.client.base.entities_utils.trueName
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.database.entities.Room
import com.valsavo.client.databinding.ActivityRoomsBinding
import com.valsavo.client.databinding.DialogNewRoomBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.settings.app.faq.ui.recycler.LineDivider
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

open class RoomsActivity : BaseActivity() {

    protected val binding: ActivityRoomsBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel: RoomsViewModel by viewModel()

    /**
     * Read through an untyped get plus a cast, so a present extra must be a String; null when the
     * intent carries no such extra.
     */
    private val mRoomName: String? by lazy {
        intent?.extras?.get(EXTRA_ROOM_NAME) as String?
    }

    /**
     * The three row callbacks are, in order: pick a room by name, open the shared dialog in edit
     * mode with that name, and delete the Room.
     */
    protected val adapter: AsyncListDifferDelegationAdapter<RoomUI> by lazy {
        AsyncListDifferDelegationAdapter(
            DiffUtilRoomsItemCallback(),
            initRoomsDelegate(
                { selectRoom(it) },
                { showRoomDialog(true, it) },
                { removeRoom(it) }
            )
        )
    }

    /**
     * Subclasses can override what a pick does; by default it returns the name with RESULT_OK and
     * closes.
     */
    protected open fun selectRoom(roomName: String) {
        setResultRoomName(roomName)
        finish()
    }

    private fun setResultRoomName(roomName: String) {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(EXTRA_ROOM_NAME, roomName)
        )
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onFabClick(view: View) {
        showNewRoomDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setTitle(getString(StringsR.string.Devices_Setting_location))
        with(binding) {
            toolbar.setNavigationOnClickListener(::onBackClick)
            listRooms.adapter = adapter
            // The whole list is replaced on every emission, and with no animator rows swap in
            // place without change animations.
            listRooms.itemAnimator = null
            listRooms.addItemDecoration(
                LineDivider(
                    this@RoomsActivity,
                    R.drawable.grey_line,
                    with(AndroidUtils) { this@RoomsActivity.px(ThemeR.dimen.spacing_xxl) }
                )
            )
            fab.setOnClickListener(::onFabClick)
        }
        // The incoming name is passed through getLocalizeName before it becomes the selection.
        mRoomName?.let {
            viewModel.selectRoom(it.getLocalizeName())
        }
        subscribeRoomsFlow()
    }

    private fun subscribeRoomsFlow() {
        // Example: rooms Kitchen, bath and the default room; the filter drops the default by its
        // localized name, the comparator gives bath, Kitchen, and a fresh default room is appended
        // after them.
        viewModel.roomsFlow.combine(viewModel.selectRoom) { rooms, selectRoom ->
            // the default room is always shown last, after the sorted rooms
            adapter.items = rooms
                .filterNot { it.trueName == getString(StringsR.string.default_room_name) }
                .sortedWith(RoomComparator())
                .plus(makeRoom("default_room_name")).map { it.toRoomUI(selectRoom) }
        }.launchIn(lifecycleScope)
    }

    /**
     * Runs the delete off the main thread, then returns to Main for the selection and snackbar
     * updates.
     */
    fun removeRoom(room: Room) {
        if (controlCenterManager.project.isDemo) {
            AndroidUtils.toastDemoStand(this).show()
            return
        }
        lifecycleScope.launch(dispatcherIO) {
            // Stops silently, with no snackbar, when the view model reports the delete failed.
            if (!viewModel.removeRoom(room)) return@launch


            withContext(Dispatchers.Main) {
                // Deleting the selected room moves the selection to the default room, so the
                // selection never points at a missing row.
                if (room.trueName == viewModel.selectRoom.value) {
                    viewModel.selectRoom("default_room_name".getLocalizeName())
                }
                showSnackbar(StringsR.string.room_deleted)
            }
        }
    }

    fun showRoomDialog(toEditName: Boolean, previousName: String?) {
        val dialogBinding = DialogNewRoomBinding.bind(
            View.inflate(this, R.layout.dialog_new_room, null)
        )
        // Caps typed names at 25 characters for both new and renamed rooms.
        dialogBinding.dialogEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(25))
        with(dialogBinding.dialogEditText) {
            if (toEditName) {
                setText(previousName)
                //move cursor to end of text
                setSelection(text?.length ?: 0)
            }
            requestFocus()
            val roomDialog = MaterialAlertDialogBuilder(
                this@RoomsActivity,
                R.style.AppTheme_MaterialDialogTheme
            ).run {
                setTitle(if (toEditName) StringsR.string.editing_room else StringsR.string.new_room)
                setNegativeButton(StringsR.string.common_cancel, ::dismissDialog)
                setPositiveButton(StringsR.string.common_ok) { dialog, pos ->
                    confirmRoomDialog(dialogBinding.dialogEditText, toEditName, previousName, dialog, pos)
                }
                create()
                setView(dialogBinding.root)
                // show() builds and displays the dialog and returns it, so roomDialog is the
                // visible dialog whose window gets the keyboard mode below.
                show()
            }
            // Opens the keyboard with the dialog so the focused field can be typed into at once.
            roomDialog.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
        }
    }

    private fun dismissDialog(dialog: DialogInterface, pos: Int) {
        dialog.dismiss()
    }

    private fun confirmRoomDialog(
        roomName: TextInputEditText,
        toEditName: Boolean,
        previousName: String?,
        dialog: DialogInterface,
        which: Int
    ) {
        with(AndroidUtils) { hideKeyboard(roomName) }
        // Returns on null or empty text; whitespace-only text passes here and trims to an empty
        // string below.
        if (roomName.text?.isEmpty() != false) return
        if (toEditName) {
            editRoom(previousName, roomName.text.toString().trim { it <= ' ' })
        } else {
            addNewRoom(roomName.text.toString().trim { it <= ' ' })
        }
    }

    private fun addNewRoom(newRoomName: String) {
        // Adding is also blocked by the global HouseManager.DEMO flag, which rename and delete do
        // not check.
        if (controlCenterManager.project.isDemo || HouseManager.DEMO) {
            AndroidUtils.toastDemoStand(this).show()
        } else {
            viewModel.addRoom(newRoomName.trim { it <= ' ' })
        }
    }

    private fun editRoom(previousName: String?, newName: String) {
        if (controlCenterManager.project.isDemo) {
            AndroidUtils.toastDemoStand(this).show()
        } else if (newName.isEmpty()) {
            showSnackbar(StringsR.string.settings_project_name_room_no_empty)
        } else {
            // Submitting the unchanged name does nothing; otherwise previousName must be non-null,
            // which holds when the dialog was opened from a row.
            if (newName != previousName) {
                lifecycleScope.launch(dispatcherIO) {
                    if (viewModel.renameRoom(previousName!!, newName)) {
                        // The selection follows a renamed room only when the rename succeeded and
                        // that room was selected.
                        if (previousName == viewModel.selectRoom.value) {
                            viewModel.selectRoom(newName)
                        }
                    }
                }
            }
        }
    }

    private fun showNewRoomDialog() {
        showRoomDialog(false, null)
    }

    private val controlCenterManager: ControlCenterManager by Di.inject()

    fun showSnackbar(@StringRes message: Int) {
        Snackbar.make(binding.fab, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hasFlatModalWindowMode(): Boolean = true

    override fun hasModalWindowMode(): Boolean = true

    /**
     * Orders rooms by trueName ignoring case, so "bath" comes before "Kitchen".
     */
    private class RoomComparator : Comparator<Room> {
        override fun compare(room1: Room, room2: Room): Int {
            return room1.trueName.compareTo(room2.trueName, true)
        }
    }

    companion object {

        const val EXTRA_ROOM_NAME = "extra_room_name"

        /**
         * Without a name the extra is left out, mRoomName stays null and no room starts selected.
         */
        @JvmStatic
        fun createIntent(context: Context?, roomName: String?): Intent {
            return Intent(context, RoomsActivity::class.java).apply {
                roomName?.let {
                    putExtra(EXTRA_ROOM_NAME, it)
                }
            }
        }
    }
}
