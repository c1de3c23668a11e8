/*
 * Connects the app to a control center identified by a QR string. The string is decoded into an id
 * and password, a controller search runs while the activity is resumed, and a connect call is
 * scheduled when the search reports controllers. Password requests are answered with a built-in
 * PIN for internal controllers, or through a PinFragment after an incorrect password. When the
 * connection manager reports ready while the connector is still connecting, the controller is
 * saved to the house and MainActivity is started as a fresh task. Listeners are attached in
 * onPostResume and onResume and detached in onPause, and the callbacks share decodeResult,
 * enteredPin and houseId.
 */
package com.valsavo.client.modules.control_center.controlCenterAdding

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.helper.delete
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.database.entities.House
import com.valsavo.client.databinding.ActivityCcconnectBinding
import com.valsavo.client.databinding.RateDialogSuggestBinding
import com.valsavo.client.di.interfaces.IConnector
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.InternalControllerInteractor
import com.valsavo.client.modules.control_center.QrDecoder
import com.valsavo.client.modules.control_center.ServerConnectionManager
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.libnetjv.wrapers.ControllerInfo
import com.valsavo.libnetjv.wrapers.KnownControllerList
import com.valsavo.libnetjv.wrapers.ServerConnectionStatus
import com.valsavo.libnetjv.wrapers.UnknownControllerList

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

import timber.log.Timber

class CCConnectActivity : BaseActivityMvp(), IConnector.SearchControllersListener,
    ServerConnectionManager.ServerConnectionListener,
    IConnector.PasswordRequestListener,
    PinFragment.IComplite, ControllerConnectionManager.IOnReady {

    /**
     * Restored from saved state. When true, a Connected server status makes the connector call
     * connect(true).
     */
    private var waitRecreateController = false
    private val binding: ActivityCcconnectBinding by viewBinding(CreateMethod.INFLATE)
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private var serverConnectionManager: ServerConnectionManager? = null
    private val internalControllerInteractor: InternalControllerInteractor = InternalControllerInteractor()
    private var connector: IConnector? = null
    /**
     * Id of the panel currently shown. switchView uses it to ignore a switch to the same panel,
     * and the back handler fades out from it.
     */
    private var currentViewId = 0
    /**
     * Only saved in onSaveInstanceState and restored in onCreate.
     */
    private var closeLocked = false
    private var qrString: String? = null
    private val qrDecoder: QrDecoder = KoinJavaComponent.get(QrDecoder::class.java)
    /**
     * Re-decoded from qrString in onCreate and on every search callback. Its id and password feed
     * every connect call and are the fallback password when saving.
     */
    private var decodeResult: QrDecoder.DecodeResult? = null
    private var houseId = 0
    /**
     * Last PIN sent to the controller. When set, it is stored with the controller in place of the
     * QR password.
     */
    private var enteredPin: String? = null

    override fun getContext(): Context = this

    override fun getPresenter(): IPresenter<out MvpView>? = null

    override fun attachPresenter() {
    }

    /**
     * With the help panel visible, back fades to the searching panel. Otherwise it reopens
     * IntroAddingCCChoose with the same QR string, clearing activities above it, and this screen
     * finishes.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.showNeUdalos.visibility == View.VISIBLE) {
                switchView(
                    findViewById(currentViewId),
                    binding.searching
                )
            } else {
                val intent = Intent(this@CCConnectActivity, IntroAddingCCChoose::class.java)
                intent.putExtra("QR_STRING", qrString)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)

                this@CCConnectActivity.finish()
            }
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    private fun initToolbar() {
        val toolbar = binding.toolbarInclude.toolbar

        toolbar.setNavigationIcon(R.drawable.ic_back)
        // Routed through the dispatcher so the toolbar arrow and the system back button run the
        // same callback.
        toolbar.setNavigationOnClickListener { v: View? -> onBackPressedDispatcher.onBackPressed() }

        toolbar.inflateMenu(R.menu.menu_close_action)
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.menu_item_close_action) {
                // The close action asks for confirmation in a dialog that reuses the
                // rate-suggestion layout with its image hidden.
                val builder: MaterialAlertDialogBuilder =
                    MaterialAlertDialogBuilder(this, R.style.ValsavoAppMaterialAlertDialog)
                val bindingCust: RateDialogSuggestBinding = RateDialogSuggestBinding.bind(
                    View.inflate(this, R.layout.rate_dialog_suggest, null)
                )
                bindingCust.imPlaceholderLikes.visibility = View.GONE
                bindingCust.imPlaceholderLikes.load(
                    ThemeColorsRepository.changeDrawableColor(this, R.drawable.ic_placeholder_likes)
                )
                bindingCust.title.setText(StringsR.string.cc_manual_cancel_header)
                val text = """
${getString(StringsR.string.cc_manual_cancel_1)}

${getString(StringsR.string.cc_manual_cancel_2)}
""".trimIndent()
                bindingCust.text2.text = text

                builder.setView(bindingCust.root)
                    .setPositiveButton(StringsR.string.abort) { dialog: DialogInterface, which: Int ->
                        lifecycleScope.launch {
                            val house: House = houseManager.getActiveHouse() ?: return@launch
                            val controller =
                                house.getController() ?: return@launch

                            controller.delete()

                            val intentMain = Intent(this@CCConnectActivity, MainActivity::class.java)
                            intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            startActivity(intentMain)

                            dialog.dismiss()
                            dialog.cancel()
                        }
                    }
                    .setNegativeButton(StringsR.string.cancel, null)
                    .create()
                builder.show()

                // True marks the close item as handled. Any other item returns false so other
                // handlers can process it.
                return@setOnMenuItemClickListener true
            } else {
                return@setOnMenuItemClickListener false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both managers are taken from ControlCenterManager before super.onCreate, so they are set
        // before any lifecycle callback uses them.
        connector = controlCenterManager.connector
        serverConnectionManager = controlCenterManager.serverConnectionManager

        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initToolbar()

        onBackPressedDispatcher.addCallback(this, this.onBackPressedCallback)

        binding.imCcConnectionLan.load(
            ThemeColorsRepository.changeDrawableColor(this, R.drawable.ic_cc_connection_lan)
        )
        binding.imCcConnectionLanError.load(
            ThemeColorsRepository.changeDrawableColor(this, R.drawable.ic_cc_connection_lan_error)
        )

        // The searching panel is the first view shown.
        currentViewId = binding.searching.id

        // A fresh start hides the keyboard and sets the title. A recreation restores the two flags
        // saved in onSaveInstanceState instead.
        if (savedInstanceState == null) {
            with(AndroidUtils) { this@CCConnectActivity.hideInputMethod() }
            setTitle(StringsR.string.add_cc)
        } else {
            waitRecreateController = savedInstanceState.getBoolean(STATE_WAIT_RECREATE_CONTROLLER_LINK, false)
            closeLocked = savedInstanceState.getBoolean(STATE_LOCK_CLOSE, false)
        }

        // The "didn't work" link fades from the current panel to the help panel.
        binding.tvNeudalos.setOnClickListener { v -> switchView(findViewById(currentViewId), binding.showNeUdalos) }

        qrString = getIntent().getStringExtra("QR_STRING")
        // -1 when the extra is absent. The value is passed unchanged to ControllerRepository on
        // save.
        houseId = getIntent().getIntExtra("HOUSE_ID", -1)
        decodeResult = qrDecoder.decodeCC(qrString)

        // The help link appears after 10 seconds. lifecycleScope cancels this if the activity is
        // destroyed first.
        lifecycleScope.launch {
            delay(10000)
            binding.tvNeudalos.visibility = View.VISIBLE
        }
    }

    /**
     * The server listener, search listener, search and ready listener start here, after the
     * activity has fully resumed. onPause stops each of them.
     */
    override fun onPostResume() {
        super.onPostResume()

        serverConnectionManager?.setListener(this)
        connector?.setSearchControllersListener(this)
        connector?.startSearch()

        registerReadyListener()
    }

    override fun onPause() {
        super.onPause()
        with(AndroidUtils) { this@CCConnectActivity.hideInputMethod() }

        serverConnectionManager?.setListener(null)
        connector?.stopSearch()
        connector?.setSearchControllersListener(null)
        connector?.setPasswordRequestListener(null)
        // runCatching swallows any exception from unregistering, so the rest of onPause is not
        // affected.
        runCatching { unregisterReadyListener() }
    }

    override fun onResume() {
        super.onResume()
        connector?.setPasswordRequestListener(this)
    }

    override fun onStatusUpdate(
        status: ServerConnectionStatus?,
    ) {
        if (status === ServerConnectionStatus.Connected) {
            if (waitRecreateController) {
                connector?.connect(true)
            }
        }
    }

    /**
     * The unknown list is scanned before the known list. The first controller whose id equals the
     * QR id schedules connect(id, password) after 2 s and returns. If neither list matches,
     * connect with the same QR values is scheduled after 1 s anyway. For example, with unknown ids
     * [A, B] and QR id B, connect(B, pwd) runs 2000 ms later and the known list is not checked.
     * Each search callback can schedule another connect. The qrString must decode to a non-null
     * result, or the !! operators throw.
     */
    override fun onFindControllers(
        knownList: KnownControllerList,
        unknownList: UnknownControllerList,
    ) {
        for (i in unknownList.list.indices) {
            if (unknownList.list.size > 0) {
                Timber.d("onFindunknownControllers: " + unknownList.list[i].id)
                decodeResult = qrDecoder.decodeCC(qrString)
                if (unknownList.list[i].id ==
                    decodeResult!!.id
                ) {
                    lifecycleScope.launch {
                        delay(2000)
                        controlCenterManager.connector.connect(decodeResult!!.id, decodeResult!!.password)
                    }

                    return
                }
            }
        }
        for (i in knownList.list.indices) {
            if (knownList.list.size > 0) {
                Timber.d("onFindknownControllers: " + knownList.list[i].info.id)
                decodeResult = qrDecoder.decodeCC(qrString)
                if (knownList.list[i].info.id == decodeResult!!.id) {
                    lifecycleScope.launch {
                        delay(2000)
                        controlCenterManager.connector.connect(decodeResult!!.id, decodeResult!!.password)
                    }

                    return
                }
            }
        }

        lifecycleScope.launch {
            delay(1000)
            controlCenterManager.connector.connect(decodeResult!!.id, decodeResult!!.password)
        }
    }

    private fun registerReadyListener() {
        controlCenterManager.controllerConnectionManager.registerOnReadyListener(this)
    }

    private fun unregisterReadyListener() {
        controlCenterManager.controllerConnectionManager.unregisterOnReadyListener(this)
    }

    /**
     * Acts only while the connector is still connecting. It waits 1 s on applicationScope, so the
     * work can outlive this activity. If controllerInfo is null by then, nothing is saved and no
     * navigation happens.
     */
    override fun onReady(first: Boolean) {
        Timber.d("onReady: ")
        if (connector!!.isConnecting) {
            applicationScope.launch {
                delay(1000)
                val info = controlCenterManager.controllerConnectionManager.controllerInfo
                if (info != null) {
                    saveControllerToHouse(info)

                    // The project name is set to the controller's reported name.
                    controlCenterManager.project.projectName = info.name

                    val main = Intent(this@CCConnectActivity, MainActivity::class.java)
                    // NEW_TASK with CLEAR_TASK removes this activity and the whole adding flow
                    // from the back stack.
                    main.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    main.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(main)
                }
            }
        }
    }

    private fun saveControllerToHouse(info: ControllerInfo) {
        // The stored password is the last PIN sent after a password request (typed into
        // PinFragment, or the built-in one), or the one decoded from the QR string otherwise.
        ControllerRepository.addControllerToHouse(houseId, info.id, info.name, enteredPin ?: decodeResult!!.password)
        // After the controller row is added, the house's cloud devices are attached to it.
        ControllerRepository.addCloudDevicesToController(houseId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(STATE_LOCK_CLOSE, closeLocked)
        outState.putBoolean(STATE_WAIT_RECREATE_CONTROLLER_LINK, waitRecreateController)
    }

    /**
     * The callback is posted to the manager's handler. Only an internal controller, as judged by
     * the connecting id, gets its PIN sent automatically. Other controllers get nothing here, and
     * the PinFragment appears only after onIncorrectPassword.
     */
    override fun onPasswordRequest() {
        controlCenterManager.handler.post {
            val connectingId: String? = controlCenterManager.connector.connectingId
            if (internalControllerInteractor.isInternalController(connectingId)) {
                enteredPin = internalControllerInteractor.getInternalControllerPin()
                controlCenterManager.connector.sendPassword(enteredPin)
            }
        }
    }

    /**
     * A PinFragment already attached under the "pin" tag is told the PIN was wrong. Otherwise a
     * new one is shown.
     */
    override fun onIncorrectPassword() {
        var fragment = supportFragmentManager.findFragmentByTag("pin") as PinFragment?
        if (fragment != null) {
            fragment.wrongPin()
        } else {
            showPinFragment()
        }
    }

    /**
     * Adding the fragment to the back stack lets back pop the PIN screen before the activity's own
     * back handling.
     */
    private fun showPinFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, PinFragment(), "pin")
            .addToBackStack(null)
            .commit()
    }

    /**
     * The `in` view fades out and the `out` view is made visible and fades in. `in` is set to GONE
     * only when out's fade-in animation ends. The call does nothing if `out` is already the
     * current panel.
     */
    private fun switchView(`in`: View, out: View) {
        if (out.id == currentViewId) return

        currentViewId = out.id

        val animOut = AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_out)
        val animIn = AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_in_start)
        animIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                `in`.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        out.visibility = View.VISIBLE
        `in`.startAnimation(animOut)
        out.startAnimation(animIn)
    }

    /**
     * Mirrors the title onto the custom toolbar, which is the title shown on screen.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.toolbarInclude.toolbar.setTitle(title)
    }

    /**
     * PinFragment callback. The PIN is stored first so that saveControllerToHouse uses it if the
     * connection later becomes ready.
     */
    override fun onComplite(pin: String?) {
        enteredPin = pin
        controlCenterManager.connector.sendPassword(pin)
    }

    /**
     * Bundle keys for the two flags kept across activity recreation.
     */
    companion object {
        private const val STATE_WAIT_RECREATE_CONTROLLER_LINK = "stateWaitRecreateController"
        private const val STATE_LOCK_CLOSE = "lockClose"
    }
}
