/*
 * Shows editable properties (name, room, icon) for a device being added, with one or two channel
 * panels depending on the channel count read from AddDeviceRepository. onCreate picks a layout and
 * inflates a panel layout into each container, and bindClickListeners sends taps to the presenter.
 * The presenter answers through the PropertiesView methods to fill text and icons or open pickers
 * and dialogs. Room choices return through two result launchers, one per channel, and the
 * presenter holds this view only between onResume and onPause.
 */
package com.valsavo.client.modules.add_device.properties

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.success.AddDeviceSuccessActivity
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.house.house.model.WallSwitch2Entity
import com.valsavo.client.modules.rooms.RoomsActivity
import com.valsavo.client.ui.view.dialogs.icon_picker.IconPickerDialog
import com.valsavo.client.utils.inflateInto

class PropertiesActivity : BaseActivityMvp(), PropertiesView {
    /**
     * Assigned in initPresenter, which reuses a stored presenter or builds one from the device
     * type; every listener and launcher callback reads it, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: BasePropertiesPresenter

    /**
     * Read once when the activity is constructed; onCreate builds panels only for 1 and 2, and
     * bindClickListeners wires exactly this many panels.
     */
    private val channelCount: Int = AddDeviceRepository.getChannelCount()

    /**
     * Registered as a field so registration happens before the activity starts, as the Activity
     * Result API requires; a result without the extra yields an empty room name for channel 1.
     */
    private val channel1RoomLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val roomName = result.data?.getStringExtra("extra_room_name") ?: ""
            presenter.updateRoom(roomName, 1)
        }
    }

    /**
     * Same as the channel 1 launcher, but the chosen room is applied to channel 2.
     */
    private val channel2RoomLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val roomName = result.data?.getStringExtra("extra_room_name") ?: ""
            presenter.updateRoom(roomName, 2)
        }
    }

    override fun providePresenter(): BasePropertiesPresenter = presenter

    override fun getContext(): PropertiesActivity = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_properties)
        val defaultDisplay = windowManager.defaultDisplay
        // The second setContentView replaces the first hierarchy entirely, so this layout must
        // contain every id looked up below (both containers, divider, ivBack, btnSave).
        if (isWifiWallSwitch2()) {
            setContentView(R.layout.activity_add_properties_3317)
        }
        val displayMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(displayMetrics)
        val density = resources.displayMetrics.density
        // Screen height in dp
        val bottomPadding = (displayMetrics.heightPixels / density).toDouble()
        when (channelCount) {
            // A single channel fills only container 1, hides its channel label, shows the divider
            // and removes container 2 from the layout.
            1 -> {
                inflateInto(
                    findViewById(R.id.propertiesContainer1),
                    R.layout.layout_add_properties,
                    true
                )
                findViewById<FrameLayout>(R.id.propertiesContainer1).findViewById<View>(R.id.sensorNumber)
                    .visibility = View.GONE
                findViewById<View>(R.id.divider).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.propertiesContainer2).visibility = View.GONE
            }

            // Example: 1920 px at density 3.0 gives 640 dp, under NORMAL_SCREEN_HEIGHT_DP, so both
            // panels use the small layout; 2400 px at density 3.0 gives 800 dp and the normal
            // layout.
            2 -> {
                // Short screens get the compact layout
                if (bottomPadding < NORMAL_SCREEN_HEIGHT_DP) {
                    inflateInto(
                        findViewById(R.id.propertiesContainer1),
                        R.layout.layout_add_properties_small,
                        true
                    )
                    inflateInto(
                        findViewById(R.id.propertiesContainer2),
                        R.layout.layout_add_properties_small,
                        true
                    )
                } else {
                    inflateInto(
                        findViewById(R.id.propertiesContainer1),
                        R.layout.layout_add_properties,
                        true
                    )
                    inflateInto(
                        findViewById(R.id.propertiesContainer2),
                        R.layout.layout_add_properties,
                        true
                    )
                }
                // For this switch variant only the labels are swapped: container 1 shows the
                // channel_2 text, yet room, name and click callbacks still treat container 1 as
                // channel 1.
                if (isWifiWallSwitch2()) {
                    findViewById<FrameLayout>(R.id.propertiesContainer1).findViewById<TextView>(R.id.sensorNumber)
                        .setText(R.string.channel_2)
                    findViewById<FrameLayout>(R.id.propertiesContainer2).findViewById<TextView>(R.id.sensorNumber)
                        .setText(R.string.channel_1)
                } else {
                    findViewById<FrameLayout>(R.id.propertiesContainer1).findViewById<TextView>(R.id.sensorNumber)
                        .setText(R.string.channel_1)
                    findViewById<FrameLayout>(R.id.propertiesContainer2).findViewById<TextView>(R.id.sensorNumber)
                        .setText(R.string.channel_2)
                }
            }
        }
        // The arrow is hidden here and its listener cleared in bindClickListeners; together with
        // the empty onBackPressed, neither the arrow nor the back key leaves this screen.
        findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        bindClickListeners()
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause and attaching on resume keeps the presenter's view reference limited
        // to the visible period.
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    /**
     * Empty body without a super call, so back presses are ignored regardless of canGoBack.
     */
    override fun onBackPressed() {
    }

    override fun initPresenter() {
        // A presenter already stored under this activity's handle is reused only if it is a
        // BasePropertiesPresenter; otherwise the factory builds one. The !! throws if the handle
        // is null.
        val basePresenter = PresentersStorage.get(requireHandle()!!) as? BasePropertiesPresenter
        presenter = basePresenter ?: PropertiesPresenterFactory.createPresenter()
    }

    override fun canGoBack(): Boolean {
        return true
    }

    /**
     * Channel 1 writes to container 1; any other value writes to container 2.
     */
    override fun setRoomName(room: String, channel: Int) {
        if (channel == 1) {
            findViewById<FrameLayout>(R.id.propertiesContainer1).findViewById<TextView>(R.id.selectedRoom)
                .text = room
        } else {
            findViewById<FrameLayout>(R.id.propertiesContainer2).findViewById<TextView>(R.id.selectedRoom)
                .text = room
        }
    }

    override fun setChannelName(name: String, channel: Int) {
        if (channel == 1) {
            findViewById<FrameLayout>(R.id.propertiesContainer1).findViewById<TextView>(R.id.sensorName)
                .text = name
        } else {
            findViewById<FrameLayout>(R.id.propertiesContainer2).findViewById<TextView>(R.id.sensorName)
                .text = name
        }
    }

    /**
     * Prefills the input with the current name; OK passes the edited text and channel to
     * presenter.updateName, while Cancel has no listener and just closes the dialog.
     */
    override fun showRenameDialog(name: String, channel: Int) {
        val builder = MaterialAlertDialogBuilder(this)
        val dialogView = View.inflate(this, R.layout.dialog_with_text_edit_layout, null as ViewGroup?)
        val textView = dialogView.findViewById<TextView>(R.id.dialogTitle)
        val editText = dialogView.findViewById<EditText>(R.id.dialogInput)
        textView.setText(R.string.manage_device_name)
        editText.setText(name)
        builder.setView(dialogView)
        builder.setPositiveButton(
            getString(R.string.common_ok),
            DialogInterface.OnClickListener { _, _ ->
                presenter.updateName(editText.text.toString(), channel)
            })
        builder.setNegativeButton(getString(R.string.common_cancel), null as DialogInterface.OnClickListener?)
        val dialog = builder.create()
        dialog.window!!.setSoftInputMode(4)
        dialog.show()
        // Focus is requested after show so the input is the active field once the dialog is on
        // screen.
        editText.requestFocus()
    }

    /**
     * The launcher is chosen by channel so the returned room reaches the right panel; any value
     * other than 1 uses the channel 2 launcher.
     */
    override fun openRoomPicker(currentRoom: String, channel: Int) {
        val intent = RoomsActivity.createIntent(this, currentRoom)
        if (channel == 1) {
            channel1RoomLauncher.launch(intent)
        } else {
            channel2RoomLauncher.launch(intent)
        }
    }

    /**
     * The first callback forwards the picked icon to presenter.selectIcon and the second to
     * presenter.applyIcon, both tagged with this channel.
     */
    override fun showIconPicker(currentIcon: DeviceView, channel: Int) {
        IconPickerDialog.newInstance(
            currentIcon,
            { presenter.selectIcon(it, channel) },
            { presenter.applyIcon(it, channel) }
        ).show(supportFragmentManager, "dialog")
    }

    /**
     * Clones the panel's current constraints so only one connection changes: doubleCalculatorView
     * is attached to ivIcon2 for 2, ivIcon3 for 3, and ivIcon1 for any other value.
     */
    override fun alignIconsToChannel(icon: Int, channel: Int) {
        val constraintLayout = findViewById<FrameLayout>(
            if (channel == 1) R.id.propertiesContainer1 else R.id.propertiesContainer2
        ).findViewById<ConstraintLayout>(R.id.iconsContainer)
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        var iconId = R.id.ivIcon1
        when (icon) {
            2 -> iconId = R.id.ivIcon2
            3 -> iconId = R.id.ivIcon3
        }
        constraintSet.connect(R.id.doubleCalculatorView, 7, iconId, 7)
        constraintSet.applyTo(constraintLayout)
    }

    /**
     * With show false the icon row is hidden and the images are left untouched; with true the
     * three images are set from resNoActive, but iconLayout is not made visible again.
     */
    override fun setIcons(show: Boolean, img1: DeviceView, img2: DeviceView, img3: DeviceView, channel: Int) {
        val frameLayout = findViewById<FrameLayout>(
            if (channel == 1) R.id.propertiesContainer1 else R.id.propertiesContainer2
        )
        if (!show) {
            frameLayout.findViewById<View>(R.id.iconLayout).visibility = View.GONE
            return
        }
        frameLayout.findViewById<ImageView>(R.id.ivIcon1).setImageResource(img1.resNoActive)
        frameLayout.findViewById<ImageView>(R.id.ivIcon2).setImageResource(img2.resNoActive)
        frameLayout.findViewById<ImageView>(R.id.ivIcon3).setImageResource(img3.resNoActive)
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task sharing its affinity,
     * so the success screen is started first and back from it does not reenter this flow.
     */
    override fun showSuccess(name: String) {
        startActivity(Intent(this, AddDeviceSuccessActivity::class.java).putExtra("nameKey", name))
        finishAffinity()
    }

    /**
     * True only when the repository's entity is a WallSwitch2Entity whose type equals that string;
     * the repository is queried again on each call.
     */
    private fun isWifiWallSwitch2(): Boolean {
        if (AddDeviceRepository.getDeviceEntity() is WallSwitch2Entity) {
            return (AddDeviceRepository.getDeviceEntity() as WallSwitch2Entity).type == "wifi_wallswitch_2_v2"
        }
        return false
    }

    /**
     * Save goes to presenter.save; then panels 1 to channelCount get their listeners, and the loop
     * exits by return once the last channel is wired, so with one channel container 2 gets none.
     */
    private fun bindClickListeners() {
        findViewById<MaterialButton>(R.id.btnSave).setOnClickListener(View.OnClickListener { presenter.save() })
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(null)
        val propertiesContainers  = listOf<View>(
            findViewById<FrameLayout>(R.id.propertiesContainer1),
            findViewById<FrameLayout>(R.id.propertiesContainer2)
        )
        var next: Int
        var channel = 1
        while (channel <= this.channelCount) {
            next = channel + 1
            val view = propertiesContainers[channel - 1]
            // Copied into a val because channel is a var: lambdas capturing the var would all see
            // its final value instead of their own channel.
            val currentChannel: Int = channel
            view.findViewById<View>(R.id.sensorName).setOnClickListener(View.OnClickListener { presenter.showName(currentChannel) })
            view.findViewById<View>(R.id.selectedRoom).setOnClickListener(View.OnClickListener { presenter.showRoom(currentChannel) })
            // The three icon slots call restoreIcon with their position 1 to 3, matching the icon
            // index used by alignIconsToChannel.
            view.findViewById<View>(R.id.ivIcon1).setOnClickListener(View.OnClickListener { presenter.restoreIcon(1, currentChannel) })
            view.findViewById<View>(R.id.ivIcon2).setOnClickListener(View.OnClickListener { presenter.restoreIcon(2, currentChannel) })
            view.findViewById<View>(R.id.ivIcon3).setOnClickListener(View.OnClickListener { presenter.restoreIcon(3, currentChannel) })
            view.findViewById<View>(R.id.ivAll).setOnClickListener(View.OnClickListener { presenter.showIcon(currentChannel) })
            if (channel == this.channelCount) {
                return
            } else {
                channel = next
            }
        }
    }

    companion object {
        /**
         * Screen height in dp below which a two-channel screen uses the compact panel layout.
         */
        private const val NORMAL_SCREEN_HEIGHT_DP = 650
    }
}
