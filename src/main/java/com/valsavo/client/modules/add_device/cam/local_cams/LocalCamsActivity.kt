/*
 * Hosts the screen for adding a camera found on the local network, with a list of found cameras, a
 * pull-to-refresh search and buttons for the wireless and access-point setup paths. The activity
 * only forwards clicks and refreshes to LocalCamsPresenter, which calls back through the
 * LocalCamsView methods here to fill the list, toggle placeholders and loading, or open the next
 * screen. The presenter is attached to the view in onResume and detached in onPause, so its
 * callbacks reach this activity only while it is resumed. The camera family and model name come
 * from the launching intent and decide which buttons show and what extras the next screens
 * receive.
 */
package com.valsavo.client.modules.add_device.cam.local_cams

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityLocalCamsBinding
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.cameras.yoosee.add.NetworkSelectorActivity
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.isTablet
import timber.log.Timber

@Suppress("DEPRECATION")
class LocalCamsActivity : BaseActivityMvp(), LocalCamsView {
    companion object {
        const val CAMERA_FAMILY_KEY = "cameraFamilyKey"

        const val CAMERA_MODEL_KEY = "cameraModelKey"
    }

    /**
     * Set in attachPresenter, which must run before onCreate's listeners or the resume binding
     * touch it.
     */
    private lateinit var localPresenter: LocalCamsPresenter

    private lateinit var camsAdapter: LocalCamsAdapter

    private val binding: ActivityLocalCamsBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Read on first access; the !! throws if the launching intent lacks a DeviceTypeFamily under
     * CAMERA_FAMILY_KEY, so every caller must supply it.
     */
    private val family: DeviceTypeFamily by lazy {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(CAMERA_FAMILY_KEY, DeviceTypeFamily::class.java)
        } else {
            intent.getSerializableExtra(CAMERA_FAMILY_KEY) as? DeviceTypeFamily
        }!!
    }
    private val modelName: String? by lazy {
        intent.getStringExtra(CAMERA_MODEL_KEY)
    }
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Pops one fragment if the back stack has entries; with an empty stack
                // popBackStack is skipped and the activity finishes instead.
                supportFragmentManager
                    .takeIf { it.backStackEntryCount > 0 }
                    ?.popBackStack() ?: finish()
            }
        }

    private fun onFaqClick(v: View?) {
        localPresenter.faqClicked()
    }

    private fun onBackClick(v: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onWirelessClick(v: View?) {
        localPresenter.btnWirelessClicked()
    }

    private fun onRemoteWifiClick(v: View?) {
        localPresenter.btnApClicked()
    }

    private fun onRemoteWifi2Click(v: View?) {
        localPresenter.btnApClicked()
    }

    private fun onSwipeRefresh() {
        localPresenter.search()
    }

    override fun attachPresenter() {
        // Reuses a presenter kept in PresentersStorage for this view id so it survives recreation,
        // otherwise builds a new one; a missing model name becomes an empty string, and a null
        // view id throws.
        localPresenter = PresentersStorage.getPresenter(getViewId()!!) as? LocalCamsPresenter ?: LocalCamsPresenter(intent, modelName.orEmpty(), family)
    }

    /**
     * При открытии активити в качестве модального окна при клике вне модальной зоны - закрываем активити
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent?) = if (
        shownAsModalWindow() &&
        ev?.action == MotionEvent.ACTION_DOWN
    ) {
        // Hit rect of the whole window's decor view, in the same coordinates as the touch, used to
        // tell whether a press landed outside the modal area.
        val window = Rect()
        this.window.decorView.getHitRect(window)
        if (!window.contains(ev.x.toInt(), ev.y.toInt())) {
            this.finish()
            // The outside press is consumed here and not passed on to any view.
            false
        } else {
            super.dispatchTouchEvent(ev)
        }
    } else ev?.let {
        // A null event is never dispatched and yields false.
        super.dispatchTouchEvent(it)
    } ?: false

    override fun getContext(): LocalCamsActivity {
        return this
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(getOnBackPressedCallback())
        // Builds with help disabled hide the bottom help layout; showFaqButton later keeps it
        // hidden the same way.
        if (!WhiteLabelConfig.isHelpTurnedOnForBuild) {
            binding.bottomLayout?.bottomLayout?.isVisible = false
        }
        // A 500 ms debounce keeps repeated taps from opening several help screens.
        binding.bottomLayout?.bottomLayout?.clickWithDebounce(500L) {
            localPresenter.faqClicked()
        }
        camsAdapter = LocalCamsAdapter { cameraID ->
            localPresenter.camClicked(cameraID)
        }
        binding.list.layoutManager = WrapContentLinearLayoutManager(this)
        binding.list.itemAnimator = DefaultItemAnimator()
        binding.list.adapter = camsAdapter
        // The tablet help button exists only in the tablet layout, hence the nullable binding
        // access.
        if (isTablet()) {
            binding.localCamsFaqTablet?.setOnClickListener {
                onFaqClick(it)
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackClick(
                it
            )
        }
        binding.wireless.setOnClickListener {
            onWirelessClick(
                it
            )
        }
        binding.btnRemoteWifi.setOnClickListener {
            onRemoteWifiClick(
                it
            )
        }
        binding.btnRemoteWifi2.setOnClickListener {
            onRemoteWifi2Click(
                it
            )
        }
        // These two model names disable the wireless button; the second also swaps the
        // access-point button for its alternate, and showSmartConfigBtn checks the same name to
        // pick which one it copies from.
        if (modelName == "RV-3405") {
            binding.wireless.isInvisible = true
            binding.wireless.isEnabled = false
        } else if (modelName == "RV-3416") {
            binding.wireless.isInvisible = true
            binding.wireless.isEnabled = false
            binding.btnRemoteWifi.isGone = true
            binding.btnRemoteWifi2.isVisible = true
        }
        binding.swiperefresh.setOnRefreshListener { onSwipeRefresh() }
        binding.swiperefresh.setColorSchemeColors(ThemeColorsRepository.primaryColor(this))
    }

    override fun onPause() {
        super.onPause()
        // Detaching here stops presenter callbacks from reaching a paused activity.
        localPresenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        localPresenter.bind(this)
    }

    override fun openFaq(page: String) {
        val intent = Intent(this, FaqActivity::class.java)
        intent.putExtra("page", page)
        startActivity(intent)
    }

    override fun openSearchResultGaozhi(naturalId: String) {
        Timber.d("Выбрано локальное добавление камеры ${family.name}, naturalId = $naturalId")
        startActivity(
            Intent(this, LocalCamsSearchResultActivity::class.java).apply {
                putExtra("naturalId", naturalId)
                putExtra("type_camera", modelName)
                putExtra(CAMERA_FAMILY_KEY, family)
                // Copies this activity's own launch extras last, so any key already in them, such
                // as CAMERA_FAMILY_KEY, overwrites the value put just above.
                putExtras(intent)
            }
        )
    }

    /**
     * Flag 0 asks the next screen to create a password, flag 1 does not, and any other value
     * returns without opening anything.
     */
    override fun openSearchResultYoosee(contact: YooseeCamEntity, flag: Int) {
        val intent = Intent(this, LocalCamsSearchResultActivity::class.java)
        when (flag) {
            0 -> {
                intent.putExtra("isCreatePassword", true)
            }

            1 -> {
                intent.putExtra("isCreatePassword", false)
            }

            else -> {
                return
            }
        }
        intent.putExtra("type_camera", modelName)
        // The camera entity goes to the result screen through a static setter rather than as an
        // extra, so it must be set before startActivity.
        LocalCamsSearchResultActivity.setAddingCamEntity(contact)
        startActivity(intent)
    }

    override fun renameWirelessConnection(res: Int) {
        binding.btnRemoteWifi.setText(res)
        binding.wireless.setText(res)
    }

    override fun setCams(cameras: List<CamItem>) {
        camsAdapter.items = cameras
        // Replaces the whole list and rebinds every row instead of diffing.
        camsAdapter.notifyDataSetChanged()
    }

    override fun showCams(show: Boolean) {
        binding.contentLayout.isVisible = show
    }

    override fun showEmptyPlaceholder(show: Boolean) {
        binding.ivPlaceholder.isVisible = show
        binding.tvPlaceholderTitle.isVisible = show
        binding.tvPlaceholderDescription.isVisible = show
    }

    override fun showFaqButton(show: Boolean) {
        if (isTablet()) {
            binding.localCamsFaqTablet?.isVisible = show
        } else {
            binding.bottomLayout?.bottomLayout?.isVisible = show && WhiteLabelConfig.isHelpTurnedOnForBuild
        }
    }

    override fun showLoading(show: Boolean) {
        // Writes isRefreshing only when it differs from the requested state: refreshing with show
        // false stops it, idle with show true starts it, and the other two cases change nothing.
        if (binding.swiperefresh.isRefreshing) {
            if (!show) {
                binding.swiperefresh.isRefreshing = show
            }
        } else if (show) {
            binding.swiperefresh.isRefreshing = show
        }
    }

    override fun showSmartConfigBtn(show: Boolean) {
        // Showing is a no-op because the buttons are already in their layout state; only hiding
        // takes action.
        if (show) return
        binding.btnRemoteWifi.isGone = true
        binding.btnRemoteWifi2.isGone = true
        // With both access-point buttons gone, the wireless button takes the text and bottom
        // margin of whichever one this model uses, so it fills that button's place.
        if (modelName == "RV-3416") {
            binding.wireless.text = binding.btnRemoteWifi2.text
            binding.wireless.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = (binding.btnRemoteWifi2.layoutParams as ConstraintLayout.LayoutParams).bottomMargin
            }
        } else {
            binding.wireless.text = binding.btnRemoteWifi.text
            binding.wireless.updateLayoutParams<ConstraintLayout.LayoutParams> {
                bottomMargin = (binding.btnRemoteWifi.layoutParams as ConstraintLayout.LayoutParams).bottomMargin
            }
        }
    }

    override fun startAddingGaozhi() {
        // Marks the access-point flag in AddDeviceRepository before the network selector opens;
        // the Fenrofen path below leaves it unchanged.
        AddDeviceRepository.setAP(true)
        Timber.d("Выбрано беспроводное подключение Gaozhi")
        startActivity(
            Intent(this, NetworkSelectorActivity::class.java).apply {
                putExtra("deviceTypeKey", modelName)
                putExtra("classTypeKey", "searchInewCam")
            }
        )
    }

    override fun startAddingFenrofen() {
        Timber.d("Выбрано беспроводное подключение Fenrofen")
        startActivity(
            Intent(this, NetworkSelectorActivity::class.java).apply {
                putExtra("deviceTypeKey", modelName)
                putExtra("classTypeKey", "searchFenrofenCam")
            }
        )
    }

    override fun startAddingYoosee(ap: Boolean) {
        // Unlike the other two add paths, the access-point flag here comes from the presenter.
        AddDeviceRepository.setAP(ap)
        Timber.d("Выбрано беспроводное подключение Yoosee")
        startActivity(
            Intent(this, NetworkSelectorActivity::class.java).apply {
                putExtra("deviceTypeKey", modelName)
                // A pattern with one capture group of three to ten digits, handed to the network
                // selector along with the model name.
                putExtra("wi_fi_regex", ".*GW_.*_(\\d{3,10}).*")
                putExtra("classTypeKey", "searchChinaCam")
            }
        )
    }

    override fun getPresenter(): LocalCamsPresenter {
        return localPresenter
    }

    /**
     * The same callback instance is registered in onCreate, so back presses from the toolbar, via
     * onBackClick, go through it too.
     */
    override fun getOnBackPressedCallback(): OnBackPressedCallback {
        return backPressedCallback
    }
}
