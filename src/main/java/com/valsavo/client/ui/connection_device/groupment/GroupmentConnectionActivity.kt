/*
 * Screen for naming a device group and picking its icon before choosing rooms. Each edit of the
 * name and each chosen icon goes to a presenter, which keeps them in a map of group defaults. The
 * presenter pushes the name and rendered icon back through updateGroupmentContent. It is reused
 * from PresentersStorage by view id when one is stored, bound in onResume and unbound in onPause.
 * The complete button hands the device ids and the defaults map to the rooms screen.
 */
package com.valsavo.client.ui.connection_device.groupment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.modules.devices.groupment.connection_device.BaseConnectionActivity
import com.valsavo.client.ui.rooms.CreatingGroupRoomsActivity

class GroupmentConnectionActivity : BaseConnectionActivity(), GroupmentConnectionView, DialogInterface.OnDismissListener {
    /**
     * Assigned only in attachPresenter; because it is lateinit, any listener, lifecycle callback
     * or getPassingData that reaches it before then throws.
     */
    private lateinit var presenter: GroupmentConnectionPresenter

    // Hides the clear button for an empty name and keeps the presenter's name in sync
    private val btnWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            findViewById<ImageView>(R.id.clearName).visibility = if (s.isEmpty()) View.INVISIBLE else View.VISIBLE
            presenter.updateGroupmentName(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    companion object {
        const val DEVICE_HOUSE_IDS_CHANNELED_KEY = "deviceHouseChanneledIdsKey"
    }

    override fun initUi() {
        findViewById<Button>(R.id.completeBtn).setOnClickListener {
            // The name is stored before initChangingRoom so the defaults map handed to the rooms
            // screen holds the field's current text.
            presenter.updateGroupmentName(findViewById<EditText>(R.id.deviceName).text.toString())
            presenter.initChangingRoom()
        }
        findViewById<ImageView>(R.id.deviceIcon).setOnClickListener { presenter.initIconPicker() }
        findViewById<ImageView>(R.id.clearName).setOnClickListener { findViewById<EditText>(R.id.deviceName).text.clear() }
        findViewById<EditText>(R.id.deviceName).addTextChangedListener(btnWatcher)

        defaultTitle?.text = getString(R.string.group_device_title)
    }

    override fun updateGroupmentContent(name: String, image: Drawable) {
        // setText fires btnWatcher, which writes the same name back into the presenter and updates
        // the clear button's visibility.
        findViewById<EditText>(R.id.deviceName).setText(name)
        // Puts the cursor at the end of the new text, e.g. position 6 after "Lights".
        findViewById<EditText>(R.id.deviceName).setSelection(findViewById<EditText>(R.id.deviceName).text.length)
        findViewById<TextView>(R.id.helpInfo).text = getString(R.string.create_group_name)
        findViewById<ImageView>(R.id.deviceIcon).setImageDrawable(image)
    }

    /**
     * The presenter stores the icon's string form and then re-renders both name and icon through
     * updateGroupmentContent.
     */
    override fun updateIcon(icon: DeviceView) {
        presenter.updateGroupmentIcon(icon.strPresent)
    }

    override fun requestFocusAndShowKeyboard() {
        findViewById<EditText>(R.id.deviceName).requestFocus()
        showKeyBoard()
    }

    /**
     * Focus is cleared first; the presenter re-focuses the field and opens the keyboard only when
     * the stored name is empty.
     */
    override fun requestFocusForDefName() {
        findViewById<EditText>(R.id.deviceName)?.clearFocus()
        presenter.showKeyboardForDefName()
    }

    override fun showError(errorTitle: Int) {
        Snackbar.make(findViewById<Button>(R.id.completeBtn), errorTitle, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Any of the keys "name", "image" or "type" missing from defaults is put as a null string
     * extra.
     */
    override fun openRoomsList(deviceIdsChanneled: Array<String>, defaults: MutableMap<String, String>) {
        Intent(this, CreatingGroupRoomsActivity::class.java)
                .apply {
                    putExtra("groupNameKey", defaults["name"])
                    putExtra("groupImageKey", defaults["image"])
                    putExtra("groupTypeKey", defaults["type"])

                    putExtra("devIdsKey", deviceIdsChanneled)
                }
                .also { startActivity(it) }
    }

    override fun attachPresenter() {
        // getViewId returning null throws here. A stored presenter for this id is reused along
        // with its defaults map; otherwise a fresh one starts with empty data.
        getViewId()!!.also { viewId ->
            PresentersStorage.getPresenter(viewId)?.also { presenter ->
                this.presenter = presenter as GroupmentConnectionPresenter
            } ?: run {
                this.presenter = GroupmentConnectionPresenter()
            }
        }
    }

    override fun getPresenter(): IPresenter<out IView> {
        return presenter
    }

    override fun getContext(): Context? {
        return this
    }

    override fun getPassingData() {
        // The extra is required, and a missing array throws at the !!. setInitData then loads the
        // defaults synchronously from these ids.
        intent.getStringArrayExtra(DEVICE_HOUSE_IDS_CHANNELED_KEY)!!.also {
            presenter.setInitData(it)
        }
    }

    override fun deviceSetupCompleted() {
    }

    override fun showLoading(loading: Boolean) {
    }

    override fun wrongDeviceId() {
        finish()
    }

    /**
     * Reopens the keyboard whenever a dialog using this activity as its dismiss listener closes.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        showKeyBoard()
    }

    override fun onResume() {
        super.onResume()
        // bind pushes the stored name and icon into the view before the keyboard check, which
        // reads the same stored name.
        presenter.bind(this)
        presenter.showKeyboardForDefName()
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }
}
