/*
 * Hosts the screen where a newly added RF device gets its name and icon, and forwards every user
 * action to RfDeviceConnectionPresenter, which owns the device and decides the next step. The
 * presenter is reused from PresentersStorage when one exists for this view id. It is bound in
 * onResume and unbound in onPause, so its callbacks reach the screen only while the screen is in
 * the foreground. Results from the room picker (request code 1) and from
 * ConnectionScenarioActivity (request code 2) become presenter calls that advance its setup step.
 * Every edit of the name field is pushed to the presenter.
 */
package com.valsavo.client.ui.connection_device.rf_devices

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.valsavo.client.R
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.house.model.WifiDevicesRfEntity
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.modules.devices.groupment.connection_device.BaseConnectionActivity

class RfDeviceConnectionActivity : BaseConnectionActivity(), RfDeviceConnectionView {

    /**
     * Set once the room picker has returned a room; after that, onResume no longer asks the
     * presenter to pop up the keyboard, and nothing shown resets it.
     */
    private var notShowKeyBoard = false

    private lateinit var presenter: RfDeviceConnectionPresenter

    override fun showLoading(loading: Boolean) {

    }

    override fun initUi() {
        findViewById<Button>(R.id.completeBtn).setOnClickListener {
            presenter.completeClicked()
        }
        findViewById<ImageView>(R.id.deviceIcon).setOnClickListener {
            presenter.initIconPicker()
        }
        findViewById<ImageView>(R.id.clearName).setOnClickListener {
            findViewById<EditText>(R.id.deviceName).text.clear()
        }
        // The watcher also fires for the setText in updateDeviceContent, so names set from code
        // are written back to the device too.
        findViewById<EditText>(R.id.deviceName).addTextChangedListener(btnWatcher)
    }

    override fun updateDeviceContent(device: WifiDevicesRfEntity) {
        val deviceName = findViewById<EditText>(R.id.deviceName)
        deviceName.setText(device.name)
        // Puts the cursor after the last character, so typing appends to the name.
        deviceName.setSelection(deviceName.text.length)
        findViewById<TextView>(R.id.helpInfo).text = getString(R.string.create_device_name)
        // Shows the icon kept in the image field (the one picked in the icon picker). Without one,
        // the type's picture is shown, which throws if the type has no matching DeviceView.
        val deviceType = DeviceView.fromString(device.img) ?: DeviceView.fromString(device.type)!!
        updateDeviceImg(deviceType)
    }

    override fun attachPresenter() {
        // Reusing the stored presenter for this view id keeps the loaded device and the current
        // setup step when the activity is recreated; a null getViewId() throws here.
        val presenter = PresentersStorage.getPresenter(getViewId()!!)
        if (presenter == null) {
            this.presenter = RfDeviceConnectionPresenter()
        } else {
            this.presenter = presenter as RfDeviceConnectionPresenter
        }
    }

    override fun getPresenter(): IPresenter<out IView> {
        return presenter
    }

    override fun getContext(): Context {
        return this
    }

    override fun getPassingData() {
        val id = intent.getStringExtra("id")
        // A missing extra becomes an empty string, which the presenter treats as a missing device
        // id and reports through wrongDeviceId.
        presenter.setInitData(id ?: "")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Brings the keyboard back whenever a dialog shown over this screen closes.
        showKeyBoard()
    }

    override fun updateIcon(icon: DeviceView) {
        presenter.updateDeviceIcon(icon)
    }

    override fun requestFocusAndShowKeyboard() {
        findViewById<EditText>(R.id.deviceName)?.requestFocus()
        showKeyBoard()
    }

    override fun requestFocusForDefName() {
        // Focus is dropped first; the presenter then refocuses the field and shows the keyboard
        // only if the name is still empty or equal to the type's default name.
        findViewById<EditText>(R.id.deviceName)?.clearFocus()
        presenter.showKeyboardForDefName()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 1 returns the picked room; saving it advances the presenter's step
                // by one, e.g. from 0 to 1, which opens the first scenario screen.
                1 -> {
                    notShowKeyBoard = true
                    val newRoomName = data?.getStringExtra("extra_room_name") ?: ""
                    presenter.updateRoom(newRoomName)
                }
            }
        }
        // The scenario screen opened with request code 2 moves setup to the next step on result
        // codes 0, 1 or 2.
        if (requestCode == 2 && (resultCode == 0 || resultCode == 1 || resultCode == 2)) {
            presenter.completeSetupScenarios()
        }
    }

    /**
     * isFinal marks the last button to configure, e.g. button 2 of a two-button switch.
     */
    override fun showAddRfSwitchScenario(type: String, isCondition: Boolean, btnNum: Int, deviceId: String, isFinal: Boolean) {
        val intent = Intent(this, ConnectionScenarioActivity::class.java)
        intent.putExtra("device_type", type)
        intent.putExtra("is_condition_scenario", isCondition)
        intent.putExtra("button", btnNum)
        intent.putExtra("device_id", deviceId)
        intent.putExtra("is_final", isFinal)
        startActivityForResult(intent, 2)
    }

    override fun onBackPressed() {
        // super is not called, so leaving goes only through the presenter, which saves the device
        // and then reports setup as completed.
        presenter.backPressed()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
        // Binding first replays the presenter's current state; the keyboard request comes after
        // that.
        if (!notShowKeyBoard) {
            presenter.showKeyboardForDefName()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    private val btnWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // The clear icon is hidden, not removed, when the field is empty; the presenter
            // replaces an empty name with the type's default name.
            findViewById<ImageView>(R.id.clearName).visibility = if (s.isEmpty()) View.INVISIBLE else View.VISIBLE
            presenter.updateDeviceName(s.toString())
        }
    }
}
