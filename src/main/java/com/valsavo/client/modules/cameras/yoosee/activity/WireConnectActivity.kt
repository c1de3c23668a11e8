/*
 * Screen with a connection image and two buttons: one returns to the previous screen, the other
 * opens the manual local camera search and forwards its add or change result to this screen's
 * caller. The camera type comes in the "type_camera" extra and is passed on to the search screen
 * and to the help lookup. While the screen is started, a settings flow keeps the toolbar menu up
 * to date. While resumed, the activity listens for connector password events: a request sends the
 * internal controller PIN, and a wrong password shows or updates the PIN fragment.
 */
package com.valsavo.client.modules.cameras.yoosee.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.Coil
import coil.request.ImageRequest

import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.DeviceActivityMenu
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.databinding.ActivityWireConnectBinding
import com.valsavo.client.di.interfaces.IConnector
import com.valsavo.client.modules.add_device.cam.local_cams.LocalCamsSearchResultActivity
import com.valsavo.client.modules.cameras.yoosee.SmartCameraManager
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.InternalControllerInteractor
import com.valsavo.client.modules.control_center.connector.Connector
import com.valsavo.client.modules.control_center.controlCenterAdding.PinFragment
import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.strings.R as Strings

import kotlinx.coroutines.launch

import org.koin.core.component.inject

class WireConnectActivity : BaseActivityMvp(), DeviceActivityMenu.IHelpActivity, IConnector.PasswordRequestListener {

    private val binding by viewBinding<ActivityWireConnectBinding>(CreateMethod.INFLATE)
    private val connector: Connector by Di.inject()
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val canOpenDeviceSettingsInteractor: CanOpenDeviceSettingsInteractor by Di.inject()
    private val internalControllerInteractor = InternalControllerInteractor()
    /**
     * Read from the intent in onCreate and null if the extra is missing, in which case
     * getDeviceType throws.
     */
    private var cameraType: String? = null
    /**
     * Written by the flow collector in onCreate and read by updateMenu, so the menu shows the
     * latest value.
     */
    var canOpenDeviceSettings = false

    private val buttonClickListener = View.OnClickListener { view -> onButtonClick(view) }

    private fun setButtonListeners() {
        binding.btnList.setOnClickListener(buttonClickListener)
        binding.btnManual.setOnClickListener(buttonClickListener)
    }

    private fun setupToolbar() {
        with(binding.toolbarInclude.toolbar) {
            setNavigationIcon(R.drawable.ios_back_dark)
            setNavigationOnClickListener { view -> onToolbarNavigationClick(view) }
            setTitle(Strings.string.lan_connection)
            inflateMenu(R.menu.device_menu)
            // Runs right after inflateMenu so the items exist; at this point canOpenDeviceSettings
            // is still false until the flow emits.
            updateMenu()
            setOnMenuItemClickListener { item -> onToolbarMenuItemClick(item) }
        }
    }

    private fun onToolbarNavigationClick(view: View) {
        finish()
    }

    private fun onToolbarMenuItemClick(item: MenuItem): Boolean {
        return DeviceActivityMenu.itemSelected(this, item)
    }

    private fun onButtonClick(view: View) {
        when (view.id) {
            R.id.btn_list -> {
                // Finishing here keeps the NOTHING result set in onCreate, so the caller sees no
                // change.
                finish()
            }

            R.id.btn_manual -> {
                val intent = Intent(this, LocalCamsSearchResultActivity::class.java)
                intent.putExtra("type_camera", cameraType)
                intent.putExtra("manual", true)
                // The result comes back through onActivityResult, which passes only add or change
                // codes to the caller.
                startActivityForResult(intent, SmartCameraManager.START_REQUEST_CODE)
            }
        }
    }

    private fun sendInternalControllerPassword() {
        val device = controlCenterManager.connector.connectingId
        // Only an internal controller gets an automatic PIN; for any other device nothing is sent
        // and no PIN screen is shown.
        if (internalControllerInteractor.isInternalController(device)) {
            controlCenterManager.connector.sendPassword(internalControllerInteractor.getInternalControllerPin())
        }
    }

    fun updateMenu() {
        DeviceActivityMenu.prepare(this, canOpenDeviceSettings, binding.toolbarInclude.toolbar.menu)
    }

    private fun showPinFragment() {
        // The "pin" tag is how onIncorrectPassword finds this fragment again, and the back stack
        // entry lets Back remove it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, PinFragment(), "pin")
            .addToBackStack(null)
            .commit()
    }

    override fun attachPresenter() {

    }

    override fun getContext(): Context {
        return this
    }

    /**
     * There is no presenter, so the base class gets null here.
     */
    override fun getPresenter(): IPresenter<out MvpView>? {
        return null
    }

    override fun getDeviceType(): String {
        // Throws if the "type_camera" extra was absent.
        val type = cameraType!!
        // A device type code of 5 gets the fixed help name "RV-3430"; any other code looks up help
        // by the raw type string.
        return when (SmartCameraManager.deviceType(type)) {
            5 -> "RV-3430"
            else -> SmartCameraManager.getCameraHelpByType(type)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request or result codes leave this screen open with its current result.
        if (requestCode == SmartCameraManager.START_REQUEST_CODE && (resultCode == SmartCameraManager.ADD_CAMERA || resultCode == SmartCameraManager.CHANGE_CAMERA)) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // If tinting or loading the image fails, the error is dropped and the screen opens without
        // the picture.
        runCatching {
            val wireConnect: AppCompatImageView = binding.wireConnect
            val drawable: Drawable? = ThemeColorsRepository.changeDrawableColor(this, R.drawable.connecting_n_v_tcamera)
            Coil.imageLoader(wireConnect.context).enqueue(
                ImageRequest.Builder(wireConnect.context)
                    .data(drawable)
                    .target(wireConnect)
                    .build()
            )
        }

        cameraType = intent.getStringExtra("type_camera")

        setupToolbar()
        setButtonListeners()
        // Default result, so leaving without adding a camera reports NOTHING to the caller.
        setResult(SmartCameraManager.NOTHING)

        lifecycleScope.launch {
            // Collection stops when the screen goes below STARTED and restarts from a fresh
            // collect on each start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                canOpenDeviceSettingsInteractor.canOpenDeviceSettings().collect { canOpen ->
                    canOpenDeviceSettings = canOpen
                    updateMenu()
                }
            }
        }
    }

    override fun onIncorrectPassword() {
        // A missing fragment means this is the first wrong password, so the PIN screen is opened;
        // otherwise the open one is told the PIN was wrong.
        val fragment = supportFragmentManager.findFragmentByTag("pin") as PinFragment?
        if (fragment != null) {
            fragment.wrongPin()
        } else {
            showPinFragment()
        }
    }

    override fun onPasswordRequest() {
        // The PIN is sent from the manager's handler rather than from the thread that raised the
        // request.
        controlCenterManager.handler.post {
            sendInternalControllerPassword()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the listener while paused means password events reach this screen only between
        // onResume and onPause.
        connector.setPasswordRequestListener(null)
    }

    override fun onResume() {
        super.onResume()
        connector.setPasswordRequestListener(this)
    }
}
