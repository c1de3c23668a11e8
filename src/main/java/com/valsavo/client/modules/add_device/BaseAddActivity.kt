/*
 * Runs the shared screen flow for adding a device: an abstract MVP activity reads the device and
 * Wi-Fi extras from its intent, builds a pager of pulsing device pages plus a description pager,
 * and forwards button clicks to a BaseAddPresenter. The presenter then drives the screen back
 * through the AddView methods, which toggle progress, state images, texts, buttons and fades. The
 * activity and its inner adapter share the pulsing and image flags, so fragments created later
 * pick up the latest values. The presenter is taken in onCreate and must be a BaseAddPresenter,
 * since the cast fails otherwise.
 */
package com.valsavo.client.modules.add_device

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.databinding.ActivityAddDeviceBinding
import com.valsavo.client.modules.add_device.fragments.DevPulsFragment
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.ui.custom.ParallaxPageTransformer
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.isTablet

/**
 * Subclasses supply the concrete presenter and read the protected Wi-Fi, brand and device-type
 * fields that onCreate fills in.
 */
abstract class BaseAddActivity : BaseActivityMvp(), AddView {

    companion object {
        /**
         * DEVICE_TYPE_KEY and BRAND_KEY also serve as fragment argument keys in
         * ViewPagerAdapter.createFragment.
         */
        const val DEVICE_TYPE_KEY = "deviceTypeKey"
        const val SUB_DEVICE_TYPE_KEY = "subDeviceTypeKey"
        const val BRAND_KEY = "brandKey"
        const val WIFI_SSID_KEY = "ssidKey"
        const val WIFI_PASSWORD_KEY = "passwordKey"
        const val WIFI_ENCRYPT_TYPE_KEY = "wifiEncryptType"
    }

    protected val binding: ActivityAddDeviceBinding by viewBinding(CreateMethod.INFLATE)

    private lateinit var viewPager: ViewPager2
    private lateinit var pagerAdapter: ViewPagerAdapter
    private lateinit var basePresenter: BaseAddPresenter
    protected lateinit var deviceTypeKey: String
    private lateinit var subDeviceTypeKey: String
    protected lateinit var wifiSsid: String
    protected lateinit var wifiPassword: String
    /**
     * Overwritten in onCreate with the intent extra, falling back to 2 when the extra is absent.
     */
    protected var wifiEncrypt: Int = 0
    protected var brand: String? = null
    private var descriptionPagerAdapter: DescriptionPagerAdapter? = null

    /**
     * Keeps the page indicator's active dot in step with the device pager; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    private val pageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.indicator.setActiveItem(position)
            }
        }
    }
    private val descriptionPageListener by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.descriptionIndicator.setActiveItem(position)
            }
        }
    }
    /**
     * Pops the fragment back stack while it has entries and finishes the activity only once the
     * stack is empty.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else finish()
        }
    }

    override fun hasModalWindowMode() = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // In modal mode, an ACTION_DOWN outside the window's hit rect closes the activity and is
        // reported as not handled; all other events pass through normally.
        if (shownAsModalWindow() && ev?.action == MotionEvent.ACTION_DOWN) {
            val outRect = Rect()
            window.decorView.getHitRect(outRect)
            return if (outRect.contains(ev.x.toInt(), ev.y.toInt())) super.dispatchTouchEvent(ev) else {
                finish()
                false
            }
        }
        // A null event is dropped and reported as not handled.
        return if (ev != null) super.dispatchTouchEvent(ev) else false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so the lateinit fields are already set when the
        // base class's onCreate runs; missing strings become empty strings.
        deviceTypeKey = intent.getStringExtra(DEVICE_TYPE_KEY) ?: ""
        subDeviceTypeKey = intent.getStringExtra(SUB_DEVICE_TYPE_KEY) ?: ""
        brand = intent.getStringExtra(BRAND_KEY)
        wifiSsid = intent.getStringExtra(WIFI_SSID_KEY) ?: ""
        wifiPassword = intent.getStringExtra(WIFI_PASSWORD_KEY) ?: ""
        wifiEncrypt = intent.getIntExtra(WIFI_ENCRYPT_TYPE_KEY, 2)
        super.onCreate(savedInstanceState)
        // Registers the callback returned by getOnBackPressedCallback, which is
        // backPressedCallback.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        with(window) {
            // Keeps the screen on for the whole time this activity is shown.
            addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Throws ClassCastException if the base class supplies any other presenter type.
        basePresenter = presenter as BaseAddPresenter
        setContentView(binding.root)

        // Phones show FAQ in the bottom layout, with tap and long-press handlers; tablets use the
        // toolbar menu set up in showFaqButton.
        if (!this.isTablet()) {
            binding.bottomLayout?.bottomLayout?.clickWithDebounce(500L) {
                basePresenter.faqClicked()
            }
            binding.bottomLayout?.bottomLayout?.setOnLongClickListener {
                basePresenter.faqLongClicked()
                true
            }
        }

        // Routes the toolbar's back arrow through the dispatcher so it behaves the same as the
        // system back action.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        descriptionPagerAdapter = DescriptionPagerAdapter()
        binding.descriptionPager.adapter = descriptionPagerAdapter
        binding.descriptionPager.registerOnPageChangeCallback(descriptionPageListener)
        binding.nextBtn.setOnClickListener { basePresenter.nextBtnClicked() }
        binding.secondBtn.setOnClickListener { basePresenter.callSupportClicked() }
        viewPager = binding.pager
        pagerAdapter = ViewPagerAdapter(supportFragmentManager, deviceTypeKey, subDeviceTypeKey, brand, lifecycle)
        viewPager.adapter = pagerAdapter

        // With one page the indicator is hidden; with two it is shown and sized to the page count.
        if (pagerAdapter.itemCount == 1) {
            binding.indicator.isVisible = false
        } else {
            binding.indicator.isVisible = true
            binding.indicator.setItemsCount(pagerAdapter.itemCount)
        }
        viewPager.registerOnPageChangeCallback(pageListener)
        // The transformer is given the device image view id to apply its parallax effect.
        val parallaxPageTransformer = ParallaxPageTransformer(intArrayOf(R.id.ivDeviceImg))
        binding.pager.setPageTransformer(parallaxPageTransformer)
    }

    override fun onDestroy() {
        // Drops the adapters and page callbacks before the view is destroyed.
        descriptionPagerAdapter = null
        binding.descriptionPager.adapter = null
        binding.descriptionPager.unregisterOnPageChangeCallback(descriptionPageListener)
        binding.pager.unregisterOnPageChangeCallback(pageListener)
        super.onDestroy()
    }

    override fun openFaq(page: String) {
        val intentFaq = Intent(this, FaqActivity::class.java)
        // For WifiRFPirSensor devices the FAQ page is chosen by the sub-device type key instead of
        // the presenter's page; putExtra returns the same intent, so intFaq is intentFaq.
        val intFaq = if (DeviceType.isTypeOf(DeviceType.deviceTypeFromString(deviceTypeKey), DeviceType.WifiRFPirSensor)) {
            intentFaq.putExtra("page", subDeviceTypeKey)
        } else {
            intentFaq.putExtra("page", page)
        }
        startActivity(intFaq)
    }

    override fun openModes(naturalId: String, mode: Int) {
    }

    override fun openProperties(naturalId: String, deviceTypeKey: String) {
        // finish only marks this activity to close, so the following startActivity still launches
        // the properties screen.
        finish()
        startActivity(PropertiesSettingActivity.newIntent(this, naturalId, deviceTypeKey))
    }

    override fun openSendNewDeviceLogs(intent: Intent) {
        // Wraps the presenter's intent in a system chooser so the user picks the app that receives
        // the logs.
        startActivity(Intent.createChooser(intent, "share file with"))
    }

    override fun openWifiSettings() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    override fun scanQR() {
    }

    override fun setDescriptionGravity(gravity: Int) {
        binding.description.gravity = gravity
    }

    override fun setStateImage(imgRes: Int) {
        binding.stateImg.load(imgRes)
    }

    override fun setStateImage(imgBitmap: Bitmap?) {
        binding.stateImg.load(imgBitmap)
    }

    override fun showActionTitleAndDescription(actionTitleRes: Int, descriptions: Pair<Int, Int?>) {
        // A second description string switches to the two-page description pager with its
        // indicator; otherwise one plain description text is shown and the pager hidden.
        if (descriptions.second != null) {
            binding.description.visibility = View.GONE
            binding.descriptionPager.visibility = View.VISIBLE
            binding.descriptionIndicator.visibility = View.VISIBLE
            descriptionPagerAdapter?.setStrings(intArrayOf(descriptions.first, descriptions.second!!))
            binding.tvAction.setText(actionTitleRes)
        } else {
            if (binding.descriptionPager.isVisible) {
                binding.descriptionPager.visibility = View.GONE
                binding.descriptionIndicator.visibility = View.GONE
            }
            binding.description.visibility = View.VISIBLE
            binding.tvAction.setText(actionTitleRes)
            binding.description.setText(descriptions.first)
        }
    }

    override fun showBottomProgress(show: Boolean) {
        binding.bottomProgress.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun showButton(show: Boolean) {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        binding.nextBtn.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun showButtonTitle(btnTitleRes: Int) {
        binding.nextBtn.setText(btnTitleRes)
    }

    override fun showCallSupportBtn(show: Boolean) {
        // The build flag overrides the requested state: with support contact disabled, the button
        // stays hidden even when show is true.
        if (!WhiteLabelConfig.isTechSupportConnectAvailableForBuild) {
            binding.secondBtn.visibility = View.GONE
        } else {
            binding.secondBtn.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun showConnectingState(index: Int) {
        // Marks the step at index as done in the state list.
        binding.stateProgressList.setDone(index)
    }

    override fun showDeviceAlreadyAdded() {
        // The dialog cannot be dismissed by back or outside taps, so OK is the only way out.
        val dialog = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked)
                .setTitle(getString(com.valsavo.client.strings.R.string.add_device_title))
                .setMessage(getString(com.valsavo.client.strings.R.string.alert_device_add_double))
                .setCancelable(false)
                .setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { di, _ ->
                    di.dismiss()
                    // CLEAR_TOP removes activities above an existing MainActivity; then this
                    // activity finishes too.
                    val mainIntent = Intent(this, MainActivity::class.java)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(mainIntent)
                    finish()
                }
                .create()
        dialog.show()
    }

    override fun showDeviceImage(show: Boolean) {
        // The flag is stored for pages created later and also applied now to the current page if
        // it exists.
        pagerAdapter.showDeviceImage = show
        pagerAdapter.currentDevPulsFragment()?.showDeviceImage(show)
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    /**
     * Fades six views to full opacity without changing their visibility; showFadeout fades the
     * same six views to zero.
     */
    override fun showFadein(duration: Long) {
        binding.pager.animate().alpha(1f).setDuration(duration).start()
        binding.stateImg.animate().alpha(1f).setDuration(duration).start()
        binding.stateProgress.animate().alpha(1f).setDuration(duration).start()
        binding.descriptionLayout.animate().alpha(1f).setDuration(duration).start()
        binding.nextContainer.animate().alpha(1f).setDuration(duration).start()
        binding.tvAction.animate().alpha(1f).setDuration(duration).start()
    }

    override fun showFadeout(duration: Long) {
        binding.pager.animate().alpha(0f).setDuration(duration).start()
        binding.stateImg.animate().alpha(0f).setDuration(duration).start()
        binding.stateProgress.animate().alpha(0f).setDuration(duration).start()
        binding.descriptionLayout.animate().alpha(0f).setDuration(duration).start()
        binding.nextContainer.animate().alpha(0f).setDuration(duration).start()
        binding.tvAction.animate().alpha(0f).setDuration(duration).start()
    }

    override fun showFaqButton(show: Boolean) {
        if (this.isTablet()) {
            if (show) {
                // The menu is inflated only when it has no visible items, so repeated calls do not
                // add a second FAQ item.
                if (!binding.toolbar.menu.hasVisibleItems()) {
                    binding.toolbar.inflateMenu(R.menu.menu_faq)
                }
                // The click listener is set again on every call; only the FAQ item is handled.
                binding.toolbar.setOnMenuItemClickListener { item ->
                    if (item.itemId == R.id.menu_item_faq_action) {
                        basePresenter.faqClicked()
                        true
                    } else {
                        false
                    }
                }
            } else {
                binding.toolbar.menu.clear()
            }
        } else {
            // On phones the bottom FAQ layout appears only when show is true and help is turned on
            // for the build.
            binding.bottomLayout?.bottomLayout?.isVisible = show && WhiteLabelConfig.isHelpTurnedOnForBuild
        }
    }

    override fun showProgressAndTime(show: Boolean) {
        if (show) {
            // Visibility and the progress animation are switched together, so a hidden progress
            // view does not keep animating.
            binding.stateProgress.visibility = View.VISIBLE
            binding.stateProgress.startProgressAnimation()
        } else {
            binding.stateProgress.visibility = View.GONE
            binding.stateProgress.stopProgressAnimation()
        }
    }

    override fun showStateImage(show: Boolean) {
        binding.stateImg.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showStateList(show: Boolean, statesArrayRes: Int?) {
        if (show) {
            binding.stateProgressList.visibility = View.VISIBLE
            // The state labels are replaced each time the list is shown; hiding leaves the labels
            // unchanged.
            binding.stateProgressList.setTextArray(statesArrayRes)
        } else {
            binding.stateProgressList.visibility = View.GONE
        }
    }

    override fun showTimeLeft(time: Long) {
        binding.stateProgress.setTimeLeft(time)
    }

    override fun startPulsing() {
        // The indicator reappears only when there are two pages; stopPulsing hides it regardless.
        if (pagerAdapter.itemCount > 1) binding.indicator.isVisible = true
        // Stored so pages created later start pulsing, and applied now to the current page.
        pagerAdapter.startPulsing = true
        pagerAdapter.currentDevPulsFragment()?.startPulsing()
    }

    override fun stopPulsing() {
        binding.indicator.isVisible = false
        pagerAdapter.startPulsing = false
        pagerAdapter.currentDevPulsFragment()?.stopPulsing()
    }

    /**
     * Builds one DevPulsFragment per page; the shared flags are copied into each fragment's
     * arguments when it is created.
     */
    inner class ViewPagerAdapter(
            val fm: FragmentManager,
            private val deviceTypeKeyArg: String,
            private val subDeviceTypeKeyArg: String,
            private val brandArg: String?,
            lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle) {

        /**
         * Both flags are read by createFragment, so changing them later affects only pages created
         * afterward; existing pages are updated through currentDevPulsFragment.
         */
        var showDeviceImage = true
        var startPulsing = true

        override fun createFragment(position: Int): Fragment {
            var fragment: Fragment
            // Page 0 shows the main device type and page 1 the sub-device type; otherwise the
            // arguments are identical.
            if (position == 0) {
                fragment = DevPulsFragment()
                val args = Bundle()
                args.putString(DEVICE_TYPE_KEY, deviceTypeKeyArg)
                args.putString(BRAND_KEY, brandArg)
                args.putBoolean("PULSING", startPulsing)
                args.putBoolean("IMAGE_SHOW", showDeviceImage)
                fragment.arguments = args
            } else {
                fragment = DevPulsFragment()
                val args = Bundle()
                args.putString(DEVICE_TYPE_KEY, subDeviceTypeKeyArg)
                args.putString(BRAND_KEY, brandArg)
                args.putBoolean("PULSING", startPulsing)
                args.putBoolean("IMAGE_SHOW", showDeviceImage)
                fragment.arguments = args
            }
            return fragment
        }

        // FragmentStateAdapter tags its fragments as "f" + item id
        fun currentDevPulsFragment(): DevPulsFragment? {
            // getItemId is not overridden, so the id equals the position; this returns null when
            // that page's fragment has not been created yet.
            val fragment = fm.findFragmentByTag("f${viewPager.currentItem}")
            return if (fragment is DevPulsFragment) fragment else null
        }

        override fun getItemCount(): Int {
            // Two pages only when a sub-device type is present and the brand is neither of the two
            // listed values; a null brand counts as not listed. For example, sub type "x" with
            // brand null gives 2, and an empty sub type gives 1.
            return if (subDeviceTypeKeyArg.isNotEmpty() && brandArg != "breezer_tion" && brandArg != "breezer_tion_4s") 2 else 1
        }
    }
}
