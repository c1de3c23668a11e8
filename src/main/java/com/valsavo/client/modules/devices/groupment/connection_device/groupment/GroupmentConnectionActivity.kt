/*
 * Lets the user name a group device and pick its icon before moving on to room selection for the
 * group. Each name edit and icon choice goes to GroupmentConnectionPresenter, and
 * updateGroupmentContent writes the presenter's name and image back into the views. The complete
 * button asks the presenter to start room change. openRoomsList then turns a defaults map into the
 * CreatingGroupRoomsActivity intent. The presenter is bound in onResume and unbound in onPause.
 */
package com.valsavo.client.modules.devices.groupment.connection_device.groupment


import com.valsavo.client.ui.connection_device.groupment.GroupmentConnectionPresenter
import com.valsavo.client.ui.connection_device.groupment.GroupmentConnectionView
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.view.isInvisible

import coil.load

import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.devices.groupment.connection_device.BaseConnectionActivity
import com.valsavo.client.modules.house.rooms.CreatingGroupRoomsActivity
import com.valsavo.client.strings.R

/**
 * Activity responsible for naming and choosing icon for groupment device
 * */
class GroupmentConnectionActivity :
    BaseConnectionActivity(),
    GroupmentConnectionView {
    companion object {
        /**
         * Intent key for the string array that getPassingData requires; if the array is missing,
         * the !! there throws.
         */
        const val DEVICE_HOUSE_IDS_CHANNELED_KEY = "deviceHouseChanneledIdsKey"
    }

    /**
     * Set by attachPresenter, which must run before getPassingData or any click, since reading an
     * unset lateinit throws.
     */
    private lateinit var presenter: GroupmentConnectionPresenter

    /**
     * True only when the intent holds this key with the value true; missing or non-Boolean values
     * give false.
     */
    private val isInitiatedFromGroupList: Boolean by ArgNotNullProvider("IS_CREATING_FROM_GROUP_LIST_SCREEN_KEY", false)

    /**
     * Runs after every edit. The clear button hides only for empty text, while completing needs
     * non-blank text, so "  " shows the clear button but keeps complete disabled. Each edit also
     * sends the name to the presenter.
     */
    private val btnWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            binding.clearName.isInvisible = s.isNullOrEmpty()
            binding.completeBtn.isEnabled = s.isNotBlank()
            presenter.updateGroupmentName(s.toString())
        }
    }

    /**
     * Sends the current text again before starting room change, so the presenter holds exactly the
     * text shown at that moment.
     */
    private fun onCompleteClick(view: View) {
        presenter.updateGroupmentName(binding.deviceName.text.toString())
        presenter.initChangingRoom()
    }

    private fun onIconClick(view: View) {
        presenter.initIconPicker()
    }

    private fun onClearNameClick(view: View?) {
        binding.deviceName.text?.clear()
    }

    override fun attachPresenter() {
        // Reuses a presenter kept in PresentersStorage under this viewId, so its state carries
        // over; otherwise it creates a fresh one. viewId must be non-null here or the !! throws.
        val storedPresenter = PresentersStorage.getPresenter(viewId!!)
        presenter = if (storedPresenter == null) {
            GroupmentConnectionPresenter()
        } else {
            storedPresenter as GroupmentConnectionPresenter
        }
    }

    override fun getPassingData() {
        presenter.setInitData(intent.getStringArrayExtra(DEVICE_HOUSE_IDS_CHANNELED_KEY)!!)
    }

    override fun getPresenter(): IPresenter<out MvpView> = presenter

    override fun initUi() {
        binding.completeBtn.setOnClickListener(::onCompleteClick)
        binding.deviceIcon.setOnClickListener(::onIconClick)
        binding.clearName.setOnClickListener(::onClearNameClick)
        binding.deviceName.addTextChangedListener(btnWatcher)
        binding.toolbar.title = getString(R.string.group_device_title)
    }

    override fun onDismiss(dialog: DialogInterface?) {
        showKeyBoard()
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    /**
     * Pairs with unbind in onPause. After each bind, the presenter is asked to handle focusing the
     * name field.
     */
    override fun onResume() {
        super.onResume()
        presenter.bind(this)
        presenter.showKeyboardForDefName()
    }

    /**
     * Missing name, image or type entries become empty strings, and isInitiatedFromGroupList is
     * passed through as is.
     */
    override fun openRoomsList(deviceIdsChanneled: Array<String>, defaults: MutableMap<String, String>) {
        val name = defaults["name"].orEmpty()
        val image = defaults["image"].orEmpty()
        val scanType = defaults["type"].orEmpty()
        startActivity(
            CreatingGroupRoomsActivity.createIntent(
                this,
                name,
                image,
                scanType,
                deviceIdsChanneled,
                isInitiatedFromGroupList
            )
        )
    }

    override fun requestFocusAndShowKeyboard() {
        binding.deviceName.requestFocus()
        showKeyBoard()
    }

    /**
     * Runs after an icon pick through the base listeners. It clears focus first and leaves
     * refocusing to the presenter.
     */
    override fun requestFocusForDefName() {
        binding.deviceName.clearFocus()
        presenter.showKeyboardForDefName()
    }

    override fun showError(errorTitle: String) {
        val snackBar = Snackbar.make(binding.completeBtn, errorTitle, Snackbar.LENGTH_SHORT)
        snackBar.show()
    }

    /**
     * setText fires btnWatcher, which updates both buttons and sends the name back to the
     * presenter. The cursor then moves to the end of the text, or to 0 if the text is null.
     */
    override fun updateGroupmentContent(name: String, image: Drawable) {
        binding.deviceName.setText(name)
        binding.deviceName.setSelection(binding.deviceName.text?.length ?: 0)
        binding.helpInfo.text = getString(R.string.create_group_name)
        binding.deviceIcon.load(image)
    }

    /**
     * Only the picked icon's strPresent string reaches the presenter.
     */
    override fun updateIcon(icon: DeviceView) {
        presenter.updateGroupmentIcon(icon.strPresent)
    }

    override fun wrongDeviceId() {
        finish()
    }

    /**
     * Empty, so the base behaviour of restarting the task at MainActivity never runs for this
     * screen.
     */
    override fun deviceSetupCompleted() {}

    override fun getContext(): Context = this

    override fun showLoading(loading: Boolean) {}
}
