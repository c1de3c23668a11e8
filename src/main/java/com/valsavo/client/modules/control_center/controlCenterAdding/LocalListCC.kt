/*
 * Lists local controllers found by the connector's search and lets the user pick one to connect
 * to. Password requests are answered with the built-in controller PIN, or with a PIN typed into a
 * PinFragment. When the connection manager reports ready, the controller is added to the active
 * house and the success screen opens. Search and listeners start in onResume and stop in onPause,
 * both posted to the control center handler, while list updates run on the application main
 * handler. selectedController and pin are set by the list click and PIN entry, and onReady reads
 * both.
 */
package com.valsavo.client.modules.control_center.controlCenterAdding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityLocalCcBinding
import com.valsavo.client.di.interfaces.IConnector
import com.valsavo.client.modules.add_device.success.AddDeviceSuccessActivity
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.InternalControllerInteractor
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.libnetjv.wrapers.ControllerInfo
import com.valsavo.libnetjv.wrapers.KnownControllerList
import com.valsavo.libnetjv.wrapers.UnknownControllerList
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Receives search, password and ready callbacks only between onResume and onPause, when it is
 * registered.
 */
class LocalListCC :
    BaseActivity(),
    FragmentManager.OnBackStackChangedListener,
    IConnector.SearchControllersListener,
    IConnector.PasswordRequestListener,
    PinFragment.IComplite,
    ControllerConnectionManager.IOnReady {
    private val binding by viewBinding<ActivityLocalCcBinding>(CreateMethod.INFLATE)

    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val interactor = InternalControllerInteractor() // обвязка для работы с локальным контроллером

    private var adapter: CCAdapter? = null
    private var selectedController: ControllerInfo? = null
    /**
     * Starts empty, then holds either the internal controller PIN or the user's entry, whichever
     * was sent last.
     */
    private var pin: String? = ""

    private var listView: ListView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        setupViews()
        initHelp()
    }

    private fun setupViews() {
        // Notify-on-change is off so each clear and add in updateControllerList skips its own
        // redraw; one notifyDataSetChanged runs after the whole list is rebuilt.
        adapter = CCAdapter(this).apply { setNotifyOnChange(false) }
        listView =
            binding.list.apply {
                adapter = this@LocalListCC.adapter
                setOnItemClickListener { _, _, position, _ ->
                    selectedController = this@LocalListCC.adapter?.getItem(position)!!.info
                    // Connecting may lead to a password request, which arrives through
                    // onPasswordRequest.
                    controlCenterManager.connector.connectImmediately(selectedController)
                }
            }
        binding.toolbar.apply {
            setNavigationOnClickListener(::onNavigationClick)
            setOnMenuItemClickListener(::onMenuItemClick)
        }
    }

    private fun onNavigationClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_close -> {
                openMainActivity()
                return true
            }
        }
        return false
    }

    private fun initHelp() {
        // Only the visibility depends on the build flag; the center button below is set up either
        // way.
        if (!WhiteLabelConfig.isHelpTurnedOnForBuild) {
            binding.bottom.visibility = View.GONE
        }
        binding.bottom.setCenterButton(R.drawable.ic_sign_help_circe) {
            startActivity(
                Intent(this, FaqActivity::class.java).apply {
                    // The FAQ screen receives the controller type key under "page".
                    putExtra("page", Types.TYPE_CONTROLLER.key)
                },
            )
        }
    }

    private inner class NamedInfo(val info: ControllerInfo) {
        /**
         * ArrayAdapter shows this text in each row, for example "Home" for a controller named
         * Home, or the default project name when the name is null or empty.
         */
        override fun toString(): String =
            if (info.name != null && info.name.isNotEmpty()) {
                info.name
            } else {
                getString(R.string.project_default_name)
            }
    }

    /**
     * Rows inflate row_cc and put each item's toString into its text1 view.
     */
    private class CCAdapter(context: Context) : ArrayAdapter<NamedInfo>(context, R.layout.row_cc, android.R.id.text1)

    override fun onPasswordRequest() {
        /**
         * Posted to the control center handler, the same one that starts and stops the search.
         */
        controlCenterManager.handler.post { this.sendStoredPassword() }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here, and registering again in onResume, keeps onReady from running while
        // the screen is paused.
        controlCenterManager.controllerConnectionManager.unregisterOnReadyListener(this)
        controlCenterManager.handler.post { this.stopSearching() }
        supportFragmentManager.removeOnBackStackChangedListener(this)
    }

    private fun sendStoredPassword() {
        // Only the internal controller, matched by connectingId, gets its PIN sent automatically;
        // any other controller goes the wrong-password path, which opens the PIN screen.
        if (interactor.isInternalController(controlCenterManager.connector.connectingId)) {
            pin = interactor.getInternalControllerPin()
            controlCenterManager.connector.sendPassword(pin)
        } else {
            // On the first request no "pin" fragment exists yet, so this opens the PIN screen
            // instead of marking an entry wrong.
            onIncorrectPassword()
        }
    }

    private fun stopSearching() {
        // Listeners are detached first, so search and password callbacks stop reaching this
        // activity before the search ends.
        controlCenterManager.connector.setSearchControllersListener(null)
        controlCenterManager.connector.setPasswordRequestListener(null)
        controlCenterManager.connector.stopSearch()
    }

    override fun onIncorrectPassword() {
        // showWrongPin works with fragments, so it is moved onto the UI thread.
        runOnUiThread { this.showWrongPin() }
    }

    override fun onResume() {
        super.onResume()
        controlCenterManager.controllerConnectionManager.registerOnReadyListener(this)
        controlCenterManager.handler.post { this.startSearching() }
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    private fun startSearching() {
        // Listeners are set before startSearch so the first results and password requests are
        // delivered here.
        controlCenterManager.connector.setSearchControllersListener(this)
        controlCenterManager.connector.setPasswordRequestListener(this)
        controlCenterManager.connector.startSearch()
    }

    override fun onFindControllers(
        knownList: KnownControllerList,
        unknownList: UnknownControllerList,
    ) {
        // knownList is ignored; only unknown controllers are listed, and the adapter is changed on
        // the main handler.
        ValsavoApplication.mMainHandler.post { updateControllerList(unknownList) }
    }

    private fun updateControllerList(unknownList: UnknownControllerList) {
        Timber.e("CCC onFindControllers")
        // Each result replaces the whole list, so entries from earlier results do not pile up.
        adapter?.clear()
        for (info in unknownList.list) {
            adapter?.add(NamedInfo(info))
        }
        adapter?.notifyDataSetChanged()
    }

    private fun showWrongPin() {
        // Looks up the same "pin" tag that showPinFragment uses.
        val pinFragment: PinFragment? = supportFragmentManager.findFragmentByTag("pin") as PinFragment?
        if (pinFragment != null) {
            pinFragment.wrongPin()
        } else {
            showPinFragment()
        }
    }

    private fun showPinFragment() {
        val pinFragment: Fragment = PinFragment()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, pinFragment, "pin")
            .addToBackStack(null)
            .commit()
    }

    override fun onBackStackChanged() {
        // For example, opening the PIN screen brings the count to 1 and hides the list. Back
        // brings it to 0, which disconnects, shows the list and hides the keyboard.
        if (supportFragmentManager.backStackEntryCount == 0) {
            controlCenterManager.connector.disconnect()
            listView?.visibility = View.VISIBLE
            with(AndroidUtils) { this@LocalListCC.hideInputMethod() }
        } else {
            listView?.visibility = View.GONE
        }
    }

    override fun onComplite(pin: String?) {
        // The entered PIN is kept so onReady can store it with the controller.
        this.pin = pin
        controlCenterManager.connector.sendPassword(pin)
    }

    // Once connected, registers the selected controller in the active house and opens the success screen
    override fun onReady(first: Boolean) {
        lifecycleScope.launch {
            // With no active house or no selected controller the coroutine ends and the screen
            // stays open.
            val networkId = houseManager.getActiveHouse()?.id ?: return@launch
            val info = selectedController ?: return@launch
            ControllerRepository.addControllerToHouse(
                houseId = networkId,
                ccId = info.id,
                name = info.name,
                pin = pin!!,
            )
            controlCenterManager.project.projectName = info.name
            // Runs only after addControllerToHouse returns, for the same house.
            ControllerRepository.addCloudDevicesToController(networkId)
            startActivity(AddDeviceSuccessActivity.newIntent(this@LocalListCC, Types.TYPE_CONTROLLER.key))
            // Finishing removes this screen, so Back from the success screen does not return to
            // the list.
            finish()
        }
    }

    private fun openMainActivity() {
        // The clear-task flags leave MainActivity as the only activity in the new task.
        startActivity(Intent(this, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK })
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Back first pops the PIN fragment; the activity finishes only once the back stack is empty.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
            }
        }
}
