/*
 * Provides the shared screen shell for the device connection flow. It inflates the common
 * connection layout, makes the toolbar back arrow finish the screen, and gives default versions of
 * the BaseConnectionView callbacks. Subclasses supply data loading, UI setup, name focusing and
 * icon updates through the abstract hooks. onCreate calls these hooks, and so do the icon picker
 * listeners.
 */
package com.valsavo.client.modules.devices.groupment.connection_device

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.databinding.ActivityConnectionCommonBinding
import com.valsavo.client.modules.house.rooms.RoomsActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.ui.view.dialogs.icon_picker.IconPickerDialog

/**
 * Base activity for connection screens with common behaviour functions
 *
 * */
abstract class BaseConnectionActivity : BaseActivityMvp(), BaseConnectionView,
    DialogInterface.OnDismissListener {
    /**
     * ICON_PICKER_TAG is the fragment tag used to show the icon picker. CHANGE_ROOM_REQ_CODE is
     * the request code startChangeRoom uses for the rooms screen.
     */
    companion object {
        const val ICON_PICKER_TAG = "dialog"

        const val CHANGE_ROOM_REQ_CODE = 1
    }

    val binding: ActivityConnectionCommonBinding by viewBinding(CreateMethod.INFLATE)

    private fun onNavigationClick(view: View) {
        finish()
    }

    /**
     * Starts MainActivity in a new, cleared task so the whole connection flow leaves the back
     * stack, then finishes this screen too.
     */
    override fun deviceSetupCompleted() {
        startActivity(
            Intent(this, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    /**
     * Order matters here. The layout is set before getPassingData and initUi touch binding views.
     * getPassingData runs before initUi, so initUi can already use the passed data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        getPassingData()
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        initUi()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        showKeyBoard()
    }

    override fun requestFocusAndShowKeyboard() {}

    override fun showError(errorTitle: String) {
        val snackBar = Snackbar.make(binding.completeBtn, errorTitle, Snackbar.LENGTH_SHORT)
        snackBar.show()
    }

    /**
     * Both listeners go to the dialog, and by default each one applies the chosen icon and then
     * refocuses the name.
     */
    override fun showIconPicker() {
        IconPickerDialog.newInstance(iconDialogResultListener, emojiDialogResultListener)
            .show(supportFragmentManager, ICON_PICKER_TAG)
    }

    protected fun showKeyBoard() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Opens the rooms list with a null second argument, and its result comes back under
     * CHANGE_ROOM_REQ_CODE.
     */
    override fun startChangeRoom() {
        startActivityForResult(
            RoomsActivity.createIntent(this, null),
            CHANGE_ROOM_REQ_CODE
        )
    }

    override fun updateDeviceContent(device: RfDeviceEntity) {}

    override fun updateDeviceContent(device: WifiDeviceEntity, channel: Int) {}

    override fun wrongDeviceId() {
        finish()
    }

    abstract fun getPassingData()
    abstract fun initUi()

    abstract fun requestFocusForDefName()
    abstract fun updateIcon(icon: DeviceView)

    /**
     * Left open so subclasses can swap the reaction. By default updateIcon always runs before
     * requestFocusForDefName.
     */
    open val iconDialogResultListener: (DeviceView) -> Unit = { icon ->
        updateIcon(icon)
        requestFocusForDefName()
    }

    open val emojiDialogResultListener: (DeviceView) -> Unit = { icon ->
        updateIcon(icon)
        requestFocusForDefName()
    }
}
