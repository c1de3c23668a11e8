/*
 * Lets the user name a newly added Wi-Fi device and choose its icon and room, passing each change
 * to WifiDeviceConnectionPresenter. The presenter is bound in onResume and unbound in onPause.
 * Typed text flows through btnWatcher into updateDeviceName, and the complete button sends the
 * name again before starting the room change. Results from the room picker (request code 1) and
 * from Relay2ModeActivity come back through onActivityResult. notShowKeyBoard links
 * onActivityResult to the next onResume so the keyboard stays closed after a room is picked.
 */
package com.valsavo.client.ui.connection_device.wifi_device_connection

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

import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.house.model.WifiDevicesEntity2ch
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.modules.devices.groupment.connection_device.BaseConnectionActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.ui.settings.device.mode.Relay2ModeActivity

class WifiDeviceConnectionActivity :
  BaseConnectionActivity(), WifiDeviceConnectionView, DialogInterface.OnDismissListener {
  /**
   * Set only after a successful room-change result, and never reset in this class, so every later
   * onResume also skips showKeyboardForDefName.
   */
  private var notShowKeyBoard = false
  /**
   * Assigned in attachPresenter; any use before that throws UninitializedPropertyAccessException.
   */
  private lateinit var presenter: WifiDeviceConnectionPresenter

  /**
   * These getters call findViewById on every access instead of caching the view.
   */
  private val completeBtn: Button get() = findViewById(R.id.completeBtn)
  private val deviceIcon: ImageView get() = findViewById(R.id.deviceIcon)
  private val clearName: ImageView get() = findViewById(R.id.clearName)
  private val deviceName: EditText get() = findViewById(R.id.deviceName)
  private val helpInfo: TextView get() = findViewById(R.id.helpInfo)

  companion object {
    private const val MODE_REQUEST_CODE = 3
  }

  override fun initUi() {
    completeBtn.setOnClickListener {
      // The current text is sent again here so the presenter holds the latest name when the room
      // change begins.
      presenter.updateDeviceName(deviceName.text.toString())
      presenter.initChangingRoom()
    }

    deviceIcon.setOnClickListener {
      presenter.initIconPicker()
    }

    clearName.setOnClickListener {
      deviceName.text.clear()
    }

    deviceName.addTextChangedListener(btnWatcher)
  }

  override fun updateDeviceContent(device: WifiDevicesEntity, channel: Int) {
    // For two-channel devices, combined channels share one name and image. Otherwise channel 1
    // picks the second-channel fields and any other value falls back to channel 0, so channel 2
    // would show name0.
    val (name, img) = if (device is WifiDevicesEntity2ch) {
      if (device.isChannelsCombined) {
        device.combinedChannelsName to device.combinedChannelsImg
      } else {
        if (channel == 1) device.name1 to device.img1 else device.name0 to device.img0
      }
    } else {
      device.name to device.img
    }

    deviceName.setText(name)
    // Moves the cursor to the end of the filled-in name.
    deviceName.setSelection(deviceName.text.length)
    // The hint follows the same choice: per-channel text only when the channels are not combined.
    helpInfo.text = if (device is WifiDevicesEntity2ch && !device.isChannelsCombined) {
      if (channel == 1) getString(R.string.name_second_channel)
      else getString(R.string.name_first_channel)
    } else {
      getString(R.string.create_device_name)
    }
    // An image string that DeviceView does not recognise falls back to UNKNOWN_DEVICE.
    updateDeviceImg(DeviceView.fromString(img) ?: DeviceView.UNKNOWN_DEVICE)
  }

  override fun updateIcon(icon: DeviceView) {
    presenter.updateDeviceIcon(icon)
  }

  override fun requestFocusAndShowKeyboard() {
    deviceName.requestFocus()
    showKeyBoard()
  }

  override fun requestFocusForDefName() {
    // The nullable lookup skips clearing focus when the view is absent.
    findViewById<EditText>(R.id.deviceName)?.clearFocus()
    presenter.showKeyboardForDefName()
  }

  override fun showError(errorTitle: Int) {
    Snackbar
      .make(completeBtn, errorTitle, Snackbar.LENGTH_SHORT)
      .show()
  }

  override fun showLoading(loading: Boolean) {}

  override fun deviceSetupCompleted() {
    // The flags clear activities above MainActivity, and the extras ask it to open tab 0 with the
    // added-device state.
    this.startActivity(
      Intent(this, MainActivity::class.java)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .putExtra("addDevice", true)
        .putExtra("TAB_TO_OPEN", 0)
    )
    this.finish()
  }

  override fun attachPresenter() {
    // Reuses the presenter stored for this view id when there is one, and otherwise creates a new
    // one; a null view id makes !! throw.
    val presenters = PresentersStorage.getPresenter(getViewId()!!)
    if (presenters == null)
      presenter = WifiDeviceConnectionPresenter()
    else
      presenter = presenters as WifiDeviceConnectionPresenter
  }

  override fun getPresenter(): IPresenter<out IView> {
    return presenter
  }

  override fun getContext(): Context = this

  override fun getPassingData() {
    val id = intent.getStringExtra("id")
    val brand = intent.getStringExtra("brand")

    // Either extra may be null and is passed to the presenter unchanged.
    presenter.setInitData(id, brand)
  }

  override fun wrongDeviceId() {
    finish()
  }

  override fun startConfigMode(deviceId: String) {
    startActivityForResult(
      Intent(this, Relay2ModeActivity::class.java)
        .putExtra("deviceIdKey", deviceId)
        .putExtra("fromAddingKey", true),
      MODE_REQUEST_CODE
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Canceled results are ignored, so notShowKeyBoard stays as it was.
    if (resultCode != Activity.RESULT_OK) return

    when (requestCode) {
      // room change result
      1 -> {
        notShowKeyBoard = true
        // Missing data or a missing extra gives an empty room name.
        val roomName = data?.getStringExtra("extra_room_name") ?: ""
        presenter.updateRoom(roomName)
      }
      MODE_REQUEST_CODE -> {
        presenter.updateDeviceEntity()
      }
    }
  }

  override fun onBackPressed() {
    // super is not called, so the activity closes only if the presenter ends it.
    presenter.backPressed()
  }

  override fun onDismiss(dialog: DialogInterface?) {
    showKeyBoard()
  }

  override fun onResume() {
    super.onResume()
    // Binding comes first so the presenter has a view when asked to show the keyboard.
    presenter.bind(this)
    if (!notShowKeyBoard)
      presenter.showKeyboardForDefName()

  }

  override fun onPause() {
    super.onPause()
    presenter.unbind()
  }

  private val btnWatcher = object : TextWatcher {
    override fun afterTextChanged(s: Editable) {
      // INVISIBLE hides the clear icon for empty text but keeps its layout space.
      clearName.visibility = if (s.isEmpty()) View.INVISIBLE else View.VISIBLE
      presenter.updateDeviceName(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
  }
}
