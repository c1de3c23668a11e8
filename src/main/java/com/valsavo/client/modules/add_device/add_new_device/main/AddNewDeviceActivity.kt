/*
 * Runs the add-new-device screen: a navigation host whose fragments switch between the category
 * list and a search screen as a collapsing search view expands and collapses, plus a barcode scan
 * whose contents go to the presenter. The presenter is obtained in attachPresenter, then bound in
 * onResume and unbound in onPause. The same two callbacks attach and detach the activity on the
 * shared device holder and add and remove the search listener. Every back press goes through one
 * callback: it collapses search first, then reopens the main screen if this is the task root, or
 * else pops the navigation stack. Tablet and phone layouts wire different controls, which is why
 * many binding views are nullable.
 */
package com.valsavo.client.modules.add_device.add_new_device.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceHolder
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityAddNewDeviceBinding
import com.valsavo.client.modules.add_device.add_new_device.search.CollapsingSearchView
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import com.valsavo.client.modules.add_device.qr.qrscanner.ScannerActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.rcp03.adding_to_house.IccSelectHouseActivity
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.alsoWhenFalse
import com.valsavo.client.utils.isTablet
import org.koin.core.component.inject

class AddNewDeviceActivity : BaseActivityMvp(), AddNewDeviceView {

    val binding: ActivityAddNewDeviceBinding by viewBinding(CreateMethod.INFLATE)

    private val inputMethodManager by lazy { getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager }
    private val deviceHolder: DeviceHolder by Di.inject()

    private lateinit var presenter: AddNewDevicePresenter

    /**
     * Both callbacks pop back to the category destination and keep it, because inclusive is false.
     * An expand therefore always pushes the search fragment on top of the category screen and
     * never stacks a second search fragment, and a collapse returns to the category screen. The
     * toolbar title fades out on expand and back in on collapse, over 300 ms each.
     */
    private val searchStateListener by lazy {
        object : CollapsingSearchView.StateListener {
            override fun onCollapse() {
                binding.toolbarTitle?.animate()?.alpha(1f)?.setDuration(300)?.start()
                getNavController().popBackStack(R.id.addNewDeviceCategoryFragment, false)
            }

            override fun onExpand() {
                binding.toolbarTitle?.animate()?.alpha(0f)?.setDuration(300)?.start()
                getNavController().popBackStack(R.id.addNewDeviceCategoryFragment, false)
                getNavController().navigate(R.id.searchNewDeviceFragment)
            }
        }
    }

    fun startAddCCIfNeed(){
        presenter.startAddCCIfNeed()
    }

    override fun noNeedStartAddCC() {
        showToast(com.valsavo.client.strings.R.string.this_cc_in_house)
    }

    override fun startAddDevice(startAdd: () -> Unit) {
        startAdd.invoke()
    }

    /**
     * Finishes first and then starts the properties screen with NEW_TASK and CLEAR_TOP, so any
     * activities above an existing instance in that task are cleared.
     */
    override fun openProperties(naturalId: String, deviceTypeKey: String) {
        finish()
        startActivity(
            PropertiesSettingActivity.newIntent(this, naturalId, deviceTypeKey).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }

    /**
     * Registered in a property initializer so the launcher exists before the activity is started,
     * as the Activity Result API requires.
     */
    private val scanLauncher = registerForActivityResult(ScanContract(), ::onScanResult)

    private fun onScanResult(result: ScanIntentResult) {
        // A cancelled scan yields null contents and is ignored.
        result.contents?.let { presenter.addDeviceByBarcode(it) }
    }

    override fun startAddCC() {
        startActivity(Intent(this, IccSelectHouseActivity::class.java))
    }

    private fun onBackButtonClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onRootClicked(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun onToolbarNavigationClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun startScan() {
        hideKeyboard()
        // Hides the keyboard before the scanner opens, and limits scanning to one-dimensional
        // barcode formats.
        scanLauncher.launch(ScannerActivity.newScanOptions("add_device", ScanOptions.ONE_D_CODE_TYPES))
    }

    private fun hideKeyboard() {
        currentFocus?.let {
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun attachPresenter() {
        // viewId must be non-null here or the call throws. A presenter kept in PresentersStorage
        // is reused, so its state survives recreation; otherwise a fresh one is created.
        presenter = PresentersStorage.getPresenter(viewId!!) as? AddNewDevicePresenter
            ?: AddNewDevicePresenter()
    }

    /**
     * Enabled from construction, so it takes over every back press once onCreate registers it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // An expanded search is collapsed and consumes the press, so nothing else happens on
            // that press.
            if (binding.collapsingSearchView?.isExpanded == true) {
                binding.collapsingSearchView?.collapse()
                return
            }

            // As task root, a plain finish would leave no screen behind, so the main screen is
            // started before finishing.
            if(isTaskRoot){
                val intent = Intent(
                    this@AddNewDeviceActivity,
                    MainActivity::class.java
                )
                startActivity(intent)
                finish()
            }
            else
                getNavController().popBackStack().alsoWhenFalse {
                    finish()
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Check which request we're responding to
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val intent = Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("cam", true)
                }

                startActivity(intent)
                finish()
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // In modal mode, a touch-down outside the window's hit rect finishes the activity and
        // returns false, so the event is not dispatched. For example, with a rect of
        // (0,0,800,1200), a touch at (900,100) closes the screen, while one at (400,100) is passed
        // on to super.
        if (shownAsModalWindow() && ev?.action == MotionEvent.ACTION_DOWN) {
            val rect = Rect()
            window.decorView.getHitRect(rect)
            if (!rect.contains(ev.x.toInt(), ev.y.toInt())) {
                finish()
            } else {
                return super.dispatchTouchEvent(ev)
            }
            return false
        } else {
            // A null event is not dispatched and reports false.
            return if (ev == null) false else super.dispatchTouchEvent(ev)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this, getOnBackPressedCallback())

        // On tablets, the back button and a tap on the root (which hides the keyboard) are wired
        // here. The scan button becomes visible only when the device has a hardware camera, but
        // its click listener is set either way.
        if (isTablet()) {
            binding.addNewDeviceBack?.setOnClickListener(::onBackButtonClicked)
            binding.addNewDeviceRoot.setOnClickListener(::onRootClicked)
            if(AndroidUtils.hasHardwareCamera(this)) {
                binding.scanQr?.visibility = View.VISIBLE
            }

            binding.scanQr?.setOnClickListener {
                startScan()
            }
        } else {
            // On phones, the toolbar navigation icon acts as back, and the bottom bar's center
            // barcode button starts a scan. The bar is shown only when a camera exists.
            binding.toolbar?.setNavigationOnClickListener(::onToolbarNavigationClicked)
            if(AndroidUtils.hasHardwareCamera(this)) {
                binding.addNewDeviceMainBottomActionBar?.visibility = View.VISIBLE
            }

            binding.addNewDeviceMainBottomActionBar?.setCenterButton(R.drawable.ic_barcode_bottom) { startScan() }
        }
    }

    override fun onPause() {
        super.onPause()
        // Undoes the three registrations made in onResume, so nothing stays bound to this activity
        // while it is paused.
        presenter.unbind()
        deviceHolder.detachActivity()
        binding.collapsingSearchView?.removeListener(searchStateListener)
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
        deviceHolder.attachActivity(this)
        binding.collapsingSearchView?.addListener(searchStateListener)
    }

    override fun hasModalWindowMode(): Boolean {
        return false
    }

    override fun showToast(stringRes: Int) {
        Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show()
    }

    override fun getContext(): Context {
        return this
    }

    fun getNavController() = findNavController(R.id.nav_host_fragment)

    override fun getOnBackPressedCallback() = backPressedCallback

    override fun getPresenter() = presenter
}
