/*
 * Base screen for editing one device's settings. It forwards user actions (name typing, icon
 * picks, room results, the save item and back presses) to the presenter and draws what the
 * presenter sends back. onCreate must set up the content transition before calling super.onCreate,
 * then reads the device id from the launching intent. Subclasses call setupToolbar themselves.
 * Every presenter call casts the inherited presenter, so it must be a BaseDeviceSettingsPresenter
 * or the cast throws. Back presses go to the presenter, which either leaves through navigateBack
 * or discards the edits.
 */
package com.valsavo.client.ui.settings.device.base

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.transition.Transition
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.ui.animations.TransitionHelper
import com.valsavo.client.ui.custom.ValsavoToolbar
import com.valsavo.client.ui.view.dialogs.icon_picker.IconPickerDialog
import com.valsavo.client.utils.hideKeyboard
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

abstract class BaseDeviceSettingsActivity : BaseActivityMvp(), BaseDeviceSettingsView {

    /**
     * Intent extra keys shared with screens that launch this one; only DEVICE_ID_KEY is read here,
     * and REQUEST_CODE_DEVICE_VIEW is matched in onActivityResult.
     */
    companion object {
        const val POSITION_KEY = "adapterPosition"
        const val DEVICE_ID_KEY = "deviceIdKey"
        const val DEVICE_TYPE_KEY = "deviceTypeKey"
        const val DEVICE_WIFI_RF_KEY = "deviceWifiRfKey"
        const val DEVICE_CHANNEL_KEY = "deviceChannelKey"
        const val REQUEST_CODE_DEVICE_VIEW = 1
    }

    /**
     * Assigned in onCreate; if the intent lacks DEVICE_ID_KEY it stays unset, and reading it
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var deviceId: String

    /**
     * Null until setupToolbar runs, or if the layout has no toolbar; the save item inside it
     * starts hidden.
     */
    var menu: Menu? = null
        private set

    /**
     * Registered while the activity is being constructed, which registerForActivityResult requires
     * before the STARTED state; every result is passed to handleRoomResult.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleRoomResult(result) }

    /**
     * When the view it is attached to loses focus, hides the soft keyboard using the name field's
     * window token.
     */
    val focusChangeListener: View.OnFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.tvDeviceName).windowToken, 0)
        }
    }
    /**
     * Sends the whole current text to the presenter after each edit, including text set through
     * setDeviceName when this watcher is attached.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            (presenter as BaseDeviceSettingsPresenter<*>).onNameChanged(s.toString())
        }
    }

    /**
     * Acts only on RESULT_OK with data; a missing "extra_room_name" becomes an empty string. The
     * 250 ms broadcast runs in lifecycleScope, so it is dropped if the activity is destroyed
     * first.
     */
    private fun handleRoomResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data ?: return

            val room = data.getStringExtra("extra_room_name")
            (presenter as BaseDeviceSettingsPresenter<*>).onRoomChanged(room.orEmpty())

            // Let the room change settle before asking the device list to reload
            lifecycleScope.launch {
                delay(250)
                ValsavoApplication.broadcast(Intent("DEVICE#UPDATE_LIST"))
            }
        }
    }

    /**
     * Calls the framework back handling directly, skipping this class's onBackPressed override,
     * which would route back into the presenter again.
     */
    private fun finishAfterBackPress() {
        super.onBackPressed()
    }

    override fun getContext(): BaseDeviceSettingsActivity {
        return this
    }

    /**
     * requestWindowFeature must come before the content view is set, which is why onCreate calls
     * this before super.onCreate. When the shared-element enter transition ends, the name field is
     * laid out again.
     */
    private fun setupSharedTransition() {
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.sharedElementEnterTransition?.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition?) {}
            override fun onTransitionEnd(transition: Transition?) {
                findViewById<EditText>(R.id.tvDeviceName).requestLayout()
            }
            override fun onTransitionCancel(transition: Transition?) {}
            override fun onTransitionPause(transition: Transition?) {}
            override fun onTransitionResume(transition: Transition?) {}
        })
        TransitionHelper.applyTransition(this, R.transition.transition)
    }

    /**
     * Runs from onCreate and again after each setDeviceName, replacing the editor listener each
     * time; the safe calls skip a layout that has no name field.
     */
    private fun setupDeviceNameEditor() {
        findViewById<EditText>(R.id.tvDeviceName)?.imeOptions = EditorInfo.IME_ACTION_DONE
        findViewById<EditText>(R.id.tvDeviceName)?.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        findViewById<EditText>(R.id.tvDeviceName)?.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(v, actionId, event)
        }
    }

    /**
     * Consumes the Done action or an Enter key-down by hiding the keyboard; every other action
     * returns false so default handling runs.
     */
    private fun handleEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            (event?.keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN)
        ) {
            hideKeyboard(this)
            return true
        }
        return false
    }

    /**
     * The toolbar's up arrow finishes at once, with no presenter check for unsaved edits.
     */
    private fun onNavigationClick(v: View) {
        finish()
    }

    /**
     * Only the check item is consumed, and it triggers a save.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_check -> {
                (presenter as BaseDeviceSettingsPresenter<*>).onSaveClicked()
                true
            }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupSharedTransition()
        super.onCreate(savedInstanceState)
        // A missing device id returns early, so the name editor is not set up.
        deviceId = intent.getStringExtra(DEVICE_ID_KEY) ?: return
        setupDeviceNameEditor()
    }

    /**
     * The dialog's two callbacks both pass the chosen icon value to the presenter.
     */
    override fun showIconPicker(currentIcon: DeviceView) {
        IconPickerDialog.newInstance(
            currentIcon,
            {
                (presenter as BaseDeviceSettingsPresenter<*>).onIconChanged(it.value)
            },
            {
                (presenter as BaseDeviceSettingsPresenter<*>).onIconChanged(it.value)
            }
        ).show(supportFragmentManager, "iconPickerDialog")
    }

    override fun setDeviceName(name: String) {
        findViewById<EditText>(R.id.tvDeviceName).setText(name)
        setupDeviceNameEditor()
    }

    /**
     * Posted to the main handler, so finishing happens after the current call returns and can be
     * requested from any thread.
     */
    override fun navigateBack() {
        ValsavoApplication.mainHandler.post { finishAfterBackPress() }
    }

    override fun onDeviceDeleted() {
        ValsavoApplication.mainHandler.post { deleteDeviceAndExit() }
    }

    /**
     * Marks the launching intent with isDelete=true and returns it as an OK result before leaving.
     */
    private fun deleteDeviceAndExit() {
        intent.putExtra("isDelete", true)
        setResult(RESULT_OK, intent)
        navigateBack()
    }

    private fun onIconClicked(
        currentView: DeviceView,
        view: View
    ) {
        (presenter as BaseDeviceSettingsPresenter<*>).onIconSelected(currentView)
    }

    /**
     * fromInt returning null for an unrecognised code makes the !! throw. Clicking the icon
     * reopens the picker through the presenter, starting from this icon.
     */
    override fun showDeviceIcon(icon: Int) {
        Timber.Forest.d("Show image $icon")
        val view = DeviceView.fromInt(icon)!!
        findViewById<ImageView>(R.id.ivDeviceIcon).apply {
            setImageResource(view.resActive)
            setOnClickListener {
                onIconClicked(view, it)
            }
        }
    }

    /**
     * Icon result path for REQUEST_CODE_DEVICE_VIEW; a missing value extra falls back to
     * UNKNOWN_DEVICE.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_DEVICE_VIEW -> {
                    val deviceViewResult = data.getIntExtra("com.valsavo.client.deviceview.value", DeviceView.UNKNOWN_DEVICE.value)
                    (presenter as BaseDeviceSettingsPresenter<*>).onIconChanged(deviceViewResult)
                }
            }
        }
    }

    /**
     * Back is decided by the presenter instead of finishing immediately.
     */
    override fun onBackPressed() {
        (presenter as BaseDeviceSettingsPresenter<*>).onBackPressed()
    }

    override fun setRoom(room: String) {
        findViewById<TextView>(R.id.tvRoom).text = room
    }

    /**
     * Protected so subclasses can call it once their layout is set; the check item is hidden until
     * saving is enabled.
     */
    protected fun setupToolbar() {
        findViewById<ValsavoToolbar>(R.id.toolbar)?.setNavigationOnClickListener(this::onNavigationClick)
        findViewById<ValsavoToolbar>(R.id.toolbar)?.inflateMenu(R.menu.menu_check)
        menu = findViewById<ValsavoToolbar>(R.id.toolbar)?.menu
        menu?.findItem(R.id.item_check)?.isVisible = false
        findViewById<ValsavoToolbar>(R.id.toolbar)?.setOnMenuItemClickListener(this::onMenuItemClick)
    }

    /**
     * Tells the base activity that this screen uses a shared-element transition.
     */
    override fun hasSharedTransition(): Boolean = true
}
