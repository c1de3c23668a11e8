/*
 * Runs the flow for adding a controller by QR code. A scan result comes back through
 * onActivityResult and is decoded into a controller id and password. These go to the
 * search-and-add interactor, whose search restarts on every resume and whose success callback
 * opens the success screen. While the activity is resumed, it also answers the connector's
 * password callbacks: internal controllers get their built-in PIN, and a wrong password shows a
 * PIN fragment whose result updates the pending id and password. The interactor's search is
 * stopped in onDestroy.
 */
package com.valsavo.client.modules.control_center.controlCenterAdding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityAddingCcBinding
import com.valsavo.client.di.interfaces.IConnector
import com.valsavo.client.modules.add_device.success.AddDeviceSuccessActivity
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.InternalControllerInteractor
import com.valsavo.client.modules.control_center.QrDecoder
import com.valsavo.client.modules.control_center.SearchAndAddControllerInteractor
import com.valsavo.client.modules.control_center.connector.Connector
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class ControlCenterAddingActivity : BaseActivity(), IConnector.PasswordRequestListener, PinFragment.IComplite {

    /**
     * The binding is inflated by the delegate, and onCreate sets its root as the content view
     * before any view is touched.
     */
    private val binding: ActivityAddingCcBinding by viewBinding(CreateMethod.INFLATE)

    private val connector: Connector by Di.inject()

    private val qrDecoder: QrDecoder by Di.inject()

    /**
     * Both interactors are created per activity instance rather than injected, so the id and
     * password set on searchAndAddInteractor live only as long as this screen.
     */
    private val internalControllerInteractor = InternalControllerInteractor()
    private val searchAndAddInteractor = SearchAndAddControllerInteractor()

    private var pin: String? = null
    private val controlCenterManager: ControlCenterManager by Di.inject()

    /**
     * Set only from a decoded QR code; until then onComplite returns before updating the
     * interactor.
     */
    private var controllerId: String? = null

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The first fragment is committed without addToBackStack, so back pops while any
            // entry exists and otherwise closes the screen.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    /**
     * The "pin" tag lets onIncorrectPassword find an existing instance instead of stacking a
     * second one, and the back stack entry lets back return to the previous fragment.
     */
    private fun showPinFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, PinFragment(), "pin").addToBackStack(null).commit()
    }

    private fun startControllerSearch() {

        // Called from onResume, so the search is started again each time the screen comes back to
        // the foreground.
        searchAndAddInteractor.startSearch(object : SearchAndAddControllerInteractor.ControllerAddingListener {

            override fun controllerAdded() {
                // lifecycleScope runs on the main thread, so hiding the overlay and starting the
                // next activity are done there whatever thread reports the addition.
                lifecycleScope.launch {
                    hideProgress()
                    startActivity(AddDeviceSuccessActivity.newIntent(this@ControlCenterAddingActivity, Types.TYPE_CONTROLLER.key))
                    finish()
                }
            }
        })
    }

    /**
     * The overlay is hidden through delayOnLifeCycle rather than directly, so the change is tied
     * to the view's lifecycle.
     */
    fun hideProgress() {
        binding.clLoading.delayOnLifeCycle {
            binding.clLoading.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A null result means the request was not the scanner's, and only super handles it.
        val result: IntentResult? =
            IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)

        if (result != null) {
            // Null contents mean the scan ended without a code, and nothing is shown.
            if (result.contents != null) {
                // qr code string
                val scannedCode = result.contents
                val decodedData = qrDecoder.decodeCC(scannedCode)
                try {
                    controllerId = decodedData?.id
                } catch (e: Exception) {
                }


                // Both values must be present; for a string that decodeCC cannot read, decodedData
                // is null and the incorrect-code toast is shown instead.
                if (controllerId != null && decodedData != null) {
                    binding.clLoading.visibility = View.VISIBLE
                    searchAndAddInteractor.setData(controllerId ?: return, decodedData.password)

                    // When a controller is found and connecting, the chooser opens after a 5000 ms
                    // wait on the IO dispatcher, switching to Main for UI work; otherwise it opens
                    // at once. Both paths pass the raw scanned string as "QR_STRING".
                    if (searchAndAddInteractor.findControllerAndConnect()) {
                        lifecycleScope.launch(dispatcherIO) {
                            delay(5000)
                            withContext(Dispatchers.Main) {
                                hideProgress()
                                startActivity(
                                    Intent(
                                        this@ControlCenterAddingActivity,
                                        IntroAddingCCChoose::class.java
                                    ).putExtra(
                                        "QR_STRING", scannedCode
                                    )
                                )
                            }
                        }
                    } else {
                        hideProgress()
                        startActivity(
                            Intent(this, IntroAddingCCChoose::class.java).putExtra(
                                "QR_STRING", scannedCode
                            )
                        )
                    }
                } else {
                    Toast.makeText(this, com.valsavo.client.strings.R.string.home_guest_check_incorrect, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // Reached for every result, so request codes other than the scanner's still go to the base
        // class.
        super.onActivityResult(requestCode, resultCode, intent)

    }

    override fun onComplite(pin: String?) {
        // set device password
        this.pin = pin
        // The PIN is kept and forwarded to the connector currently handling the connection, and it
        // replaces the QR one as the password saved with the controller.
        controlCenterManager.connector.sendPassword(pin)
        // If no QR has set controllerId, or the PIN is null, the interactor keeps its earlier
        // data.
        searchAndAddInteractor.setData(controllerId ?: return, pin ?: return)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registers the same callback object the override below returns.
        onBackPressedDispatcher.addCallback(getOnBackPressedCallback())
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, ControlCenterAddingFirstFragment())
            .commit()

        // Only the bar's visibility depends on the build flag; the help button is still set up.
        if (!WhiteLabelConfig.isHelpTurnedOnForBuild) {
            binding.bottom.visibility = View.GONE
        }

        binding.bottom.setCenterButton(
            R.drawable.ic_sign_help_circe
        ) {
            // The loading overlay is hidden before the FAQ opens on the controller page.
            hideProgress()
            val i = Intent(this, FaqActivity::class.java)
            i.putExtra("page", Types.TYPE_CONTROLLER.key)
            startActivity(i)
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with startSearch in onResume.
        searchAndAddInteractor.stopSearch()
    }

    override fun onIncorrectPassword() {
        lifecycleScope.launch {
            hideProgress()
            // An existing PIN fragment is told the PIN was wrong; otherwise a new one is shown so
            // the user can enter it.
            val result = supportFragmentManager.findFragmentByTag("pin") as PinFragment?

            if (result != null) {
                result.wrongPin()
            } else {
                showPinFragment()
            }
        }
    }

    override fun onPasswordRequest() {
        lifecycleScope.launch {
            // Only internal controllers get an automatic reply; for any other id nothing is sent
            // from here.
            if (internalControllerInteractor.isInternalController(controlCenterManager.connector.connectingId)) {
                controlCenterManager.connector.sendPassword(internalControllerInteractor.getInternalControllerPin())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The listener is registered only between onResume and onPause, so password callbacks do
        // not reach a paused screen.
        connector.setPasswordRequestListener(null)
    }

    override fun onResume() {
        super.onResume()
        startControllerSearch()
        connector.setPasswordRequestListener(this)
    }

}
