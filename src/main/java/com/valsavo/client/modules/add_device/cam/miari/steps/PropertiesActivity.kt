/*
 * Collects a name, room and icon for each channel of the device being added, showing one or two
 * channel panels depending on the channel count from AddDeviceRepository. The screen layout
 * depends on the device type, and in the two-channel case the panel layout also depends on screen
 * height; the panels are inflated into two fixed containers. Taps on a panel are forwarded to the
 * presenter with a 1-based channel number, and the presenter answers through the PropertiesView
 * methods to fill in text, open pickers and dialogs, and finish. The view is attached in onResume
 * and detached in onPause, so presenter callbacks reach it only while it is resumed.
 */
package com.valsavo.client.modules.add_device.cam.miari.steps

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.properties.BasePropertiesPresenter
import com.valsavo.client.modules.add_device.properties.PropertiesPresenterFactory
import com.valsavo.client.modules.add_device.properties.PropertiesView
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.house.house.model.WallSwitch2Entity
import com.valsavo.client.modules.rooms.RoomsActivity
import com.valsavo.client.ui.view.dialogs.icon_picker.IconPickerDialog
import com.valsavo.client.utils.inflateInto

class PropertiesActivity : BaseActivityMvp(), PropertiesView {

    /**
     * Read once when the activity is constructed; onCreate and setupClickListeners branch on it,
     * and only the values 1 and 2 inflate panels.
     */
    private val channelCount: Int = AddDeviceRepository.channelCount()

    /**
     * One launcher per channel, because the result callback cannot tell which channel opened the
     * room picker; a missing room extra becomes an empty string.
     */
    private val roomLauncher1 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            presenter.updateRoom(result.data?.getStringExtra("extra_room_name") ?: "", 1)
        }
    }

    private val roomLauncher2 = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            presenter.updateRoom(result.data?.getStringExtra("extra_room_name") ?: "", 2)
        }
    }

    /**
     * Assigned in loadPresenter; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: BasePropertiesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base layout is set first and replaced for the v2 wall switch, so both layouts must
        // define the same container and view ids used below.
        setContentView(R.layout.activity_add_properties)
        val display = windowManager.defaultDisplay
        if (isWifiWallSwitch2())
            setContentView(R.layout.activity_add_properties_3317)
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        val density = resources.displayMetrics.density
        // Height in dp, for example 1920 px at density 3.0 gives 640 dp, which is below 650 and
        // selects the compact panels for two channels.
        val heightInDp = displayMetrics.heightPixels / density

        when (channelCount) {
            1 -> {
                inflateInto(findViewById(R.id.propertiesContainer1), R.layout.layout_add_properties, true)
                // With one channel the channel label is hidden, a divider is shown and the second
                // container is removed from layout.
                findViewById<FrameLayout>(R.id.propertiesContainer1).findViewById<View>(R.id.tvChannel).visibility = View.GONE
                findViewById<View>(R.id.divider).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.propertiesContainer2).visibility = View.GONE
            }

            2 -> {
                if (heightInDp < NORMAL_SCREEN_HEIGHT_DP) {
                    inflateInto(findViewById(R.id.propertiesContainer1), R.layout.layout_add_properties_small, true)
                    inflateInto(findViewById(R.id.propertiesContainer2), R.layout.layout_add_properties_small, true)
                } else {

                    inflateInto(findViewById(R.id.propertiesContainer1), R.layout.layout_add_properties, true)
                    inflateInto(findViewById(R.id.propertiesContainer2), R.layout.layout_add_properties, true)
                }
                // For the v2 wall switch the labels are swapped, so the first container shows the
                // channel 2 label while its listeners still pass channel 1 to the presenter.
                if (isWifiWallSwitch2()) {
                    findViewById<FrameLayout>(R.id.propertiesContainer1).findViewById<TextView>(R.id.tvChannel)
                        .setText(R.string.channel_2)
                    findViewById<FrameLayout>(R.id.propertiesContainer2).findViewById<TextView>(R.id.tvChannel)
                        .setText(R.string.channel_1)
                } else {
                    findViewById<FrameLayout>(R.id.propertiesContainer1).findViewById<TextView>(R.id.tvChannel)
                        .setText(R.string.channel_1)
                    findViewById<FrameLayout>(R.id.propertiesContainer2).findViewById<TextView>(R.id.tvChannel)
                        .setText(R.string.channel_2)
                }
            }

        }


        // Together with the cleared listener and the empty onBackPressed, this leaves no in-screen
        // way back from this step.
        findViewById<ImageView>(R.id.ivBack).visibility = View.GONE

        setupClickListeners()
    }

    private fun setupClickListeners() {

        findViewById<MaterialButton>(R.id.btnSave).setOnClickListener {
            presenter.prepareData()
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(null)

        val containers = listOf(
            findViewById<FrameLayout>(R.id.propertiesContainer1),
            findViewById<FrameLayout>(R.id.propertiesContainer2)
        )
        // i is the 1-based channel number and containers[i-1] its panel; each lambda captures its
        // own i, so channel 2's taps always report 2.
        for (i in 1..channelCount) {
            containers[i-1].run {
                findViewById<View>(R.id.tvName).setOnClickListener {
                    presenter.showName(i)
                }
                findViewById<View>(R.id.tvRoom).setOnClickListener {
                    presenter.showRoom(i)
                }
                // The first argument is the icon slot 1 to 3, the second the channel.
                findViewById<View>(R.id.ivIcon1).setOnClickListener {
                    presenter.restoreIcon(1, i)
                }
                findViewById<View>(R.id.ivIcon2).setOnClickListener {
                    presenter.restoreIcon(2, i)
                }
                findViewById<View>(R.id.ivIcon3).setOnClickListener {
                    presenter.restoreIcon(3, i)
                }
                findViewById<View>(R.id.ivAll).setOnClickListener {
                    presenter.showIcon(i)
                }
            }
        }
    }

    /**
     * Returns the instance already chosen in loadPresenter rather than building a new one.
     */
    override fun createPresenter(): BasePropertiesPresenter = presenter

    override fun setChannelName(name: String, channel: Int) {
        // Any channel other than 1 goes to the second container; the other per-channel view
        // methods below follow the same rule.
        if (channel == 1) {
            findViewById<FrameLayout>(R.id.propertiesContainer1).findViewById<TextView>(R.id.tvName).text = name
        } else {
            findViewById<FrameLayout>(R.id.propertiesContainer2).findViewById<TextView>(R.id.tvName).text = name
        }
    }

    override fun setRoomName(room: String, channel: Int) {
        if (channel == 1) {
            findViewById<FrameLayout>(R.id.propertiesContainer1).findViewById<TextView>(R.id.tvRoom).text = room
        } else {
            findViewById<FrameLayout>(R.id.propertiesContainer2).findViewById<TextView>(R.id.tvRoom).text = room
        }
    }

    override fun openRoomPicker(currentRoom: String, channel: Int) {
        val intent = RoomsActivity.createIntent(this, currentRoom)
        if (channel == 1) {
            roomLauncher1.launch(intent)
        } else {
            roomLauncher2.launch(intent)
        }
    }


    override fun loadPresenter() {
        // A presenter kept in PresentersStorage under this key is reused, so its state survives
        // recreation of the activity; otherwise the factory builds a fresh one.
        val key = presenterKey()!!
        val oldPresenter = PresentersStorage.getPresenter(key) as? BasePropertiesPresenter
        presenter = oldPresenter ?: PropertiesPresenterFactory.createPresenter()


    }

    override fun onBackPressed() {
        // Back navigation is disabled on this step
    }

    override fun getContext(): PropertiesActivity = this

    override fun isNavigationEnabled(): Boolean {
        return true
    }

    override fun onPause() {
        super.onPause()
        // Detaching here stops presenter callbacks while the activity is paused, including while
        // the room picker is in front.
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun showIconPicker(currentIcon: DeviceView, channel: Int) {
        // The first callback goes to pickIcon and the second to selectIcon, both bound to the
        // channel that opened the dialog.
        IconPickerDialog.newInstance(
            currentIcon,
            { presenter.pickIcon(it, channel) },
            { presenter.selectIcon(it, channel) })
            .show(supportFragmentManager, "dialog")
    }

    // Aligns the end of the marker with the end of the selected icon
    override fun alignIconsToChannel(iconId: Int, channel: Int) {
        val constraintLayout = if (channel == 1) {
            findViewById<FrameLayout>(R.id.propertiesContainer1).findViewById<ConstraintLayout>(R.id.iconsContainer)
        } else {
            findViewById<FrameLayout>(R.id.propertiesContainer2).findViewById<ConstraintLayout>(R.id.iconsContainer)
        }
        // Cloning copies the current constraints, so only the one connection changed below differs
        // when the set is applied.
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        // An iconId outside 1 to 3 leaves the target at the first icon.
        var targetId = R.id.ivIcon1
        when(iconId) {
            1 -> {
                targetId = R.id.ivIcon1
            }

            2 -> {
                targetId = R.id.ivIcon2
            }

            3 -> {
                targetId = R.id.ivIcon3
            }
        }
        val viewId = R.id.ivAlarmIcon
        val side = ConstraintSet.END

        // Joins the END edge of the marker to the END edge of the chosen icon, for example iconId
        // 2 puts the marker's end under ivIcon2's end.
        constraintSet.connect(viewId, side, targetId, side)
        constraintSet.applyTo(constraintLayout)
    }

    override fun showRenameDialog(name: String, channel:Int) {
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this)
        val dialogLayout: View = View.inflate(this, R.layout.dialog_with_text_edit_layout, null)
        val title = dialogLayout.findViewById<TextView>(R.id.tv_title)
        val dialogEditText = dialogLayout.findViewById<EditText>(R.id.dialog_edit_text)
        title.setText(R.string.manage_device_name)
        dialogEditText.setText(name)
        builder.setView(dialogLayout)
        // The entered text is passed on as typed, including an empty string; Cancel only
        // dismisses.
        builder.setPositiveButton(getString(R.string.common_ok)) { di: DialogInterface, i: Int ->
            val enteredText = dialogEditText.text.toString()
            presenter.updateName(enteredText, channel)
        }
        builder.setNegativeButton(getString(R.string.common_cancel), null)
        val dialog: Dialog = builder.create()
        // Asks for the keyboard to open with the dialog, and focus is requested after show so the
        // field receives it.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
        dialogEditText.requestFocus()
    }

    /**
     * Returns the name to the caller under the nameKey extra with RESULT_OK, then closes this
     * step.
     */
    override fun showSuccess(name: String) {
        val data = Intent()
        data.putExtra("nameKey", name)
        setResult(RESULT_OK, data)
        finish()
    }

    private fun isWifiWallSwitch2(): Boolean {
        // True only when the current device is a WallSwitch2Entity whose type equals that exact
        // string.
        return AddDeviceRepository.currentDevice() is WallSwitch2Entity &&
                (AddDeviceRepository.currentDevice() as WallSwitch2Entity).type == "wifi_wallswitch_2_v2"
    }

    override fun setIcons(isVisible: Boolean, img1: DeviceView, img2: DeviceView, img3: DeviceView, channel: Int) {
        var container = if (channel == 1) {
            findViewById<FrameLayout>(R.id.propertiesContainer1)
        } else {
            findViewById<FrameLayout>(R.id.propertiesContainer2)
        }
        // Hiding removes the whole icon row; the visible branch only sets the inactive images and
        // does not make the row visible again.
        if (!isVisible) {
            container.findViewById<View>(R.id.iconLayout).visibility = View.GONE
        } else {
            container.findViewById<ImageView>(R.id.ivIcon1).setImageResource(img1.resNoActive)
            container.findViewById<ImageView>(R.id.ivIcon2).setImageResource(img2.resNoActive)
            container.findViewById<ImageView>(R.id.ivIcon3).setImageResource(img3.resNoActive)
        }

    }

    companion object {

        /**
         * Height threshold in dp that selects the compact or regular panel layout in the
         * two-channel case.
         */
        private val NORMAL_SCREEN_HEIGHT_DP = 650
    }

}
