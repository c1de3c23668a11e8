/*
 * Drives the screen for adding a camera over Wi-Fi. It reads the network credentials and camera
 * model from the launching intent, shows one of four panels as the presenter asks, lists access
 * points for the user to pick, and hands off to InitActivity once a device id is known. The
 * presenter is built or reused in attachPresenter, bound in onResume and unbound in onPause.
 * Button taps, list taps and scan or connect events from the base class all go to the presenter,
 * which calls back through the SearchINewCamView methods. Without an "SSID" extra the activity
 * finishes at once.
 */
package com.valsavo.client.inewcam.ui.search

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.DeviceActivityMenu
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.smart_camera.add.BaseNetworkChooserActivity
import com.valsavo.client.smart_camera.add.Network
import com.valsavo.client.smart_camera.global.SmartCameraManager
import com.valsavo.client.smart_camera.utils.Utils
import com.valsavo.client.ui.animations.PulsingLayout
import com.squareup.picasso.Picasso

import kotlin.Pair

class SearchINewCamActivity : BaseNetworkChooserActivity(),
    SearchINewCamView, DeviceActivityMenu.HelpActivity {

    /**
     * Set in attachPresenter; getPresenter checks isInitialized, but onResume, onPause and the
     * click listeners assume it is already set.
     */
    private lateinit var presenterRef: SearchINewCamPresenter

    private lateinit var apAdapter: ArrayAdapter<String>

    /**
     * Camera model from the "TypeCam" extra; it picks the device image, the layout change in
     * startPulsing and the help type, and is passed on to InitActivity.
     */
    private var typeCam = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every later step needs the SSID extra, so the activity closes before inflating any
        // layout; attachPresenter makes the same check.
        if (intent == null || !intent.hasExtra("SSID")) {
            finish()
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            setContentView(R.layout.network_chooser_activity)

            initDefaultToolbar(R.string.add_device_title)

            // Throws if "TypeCam" is missing, even when "SSID" is present.
            typeCam = getIntent().getStringExtra("TypeCam")!!
            // Every ImageView tagged "deviceImg" anywhere in the content view gets the model's
            // picture through Picasso.
            Utils.getViewsByTag(this.findViewById<View>(android.R.id.content) as ViewGroup, "deviceImg").forEach {
                if (it is ImageView) {
                    Picasso.with(ValsavoApplication.getContext()).load(SmartCameraManager.getDrawableForModel(typeCam)).into(it)
                }
            }

            findViewById<TextView>(R.id.ap_mask).text = "0A-********"

            apAdapter = ArrayAdapter(this, R.layout.simple_list_item)
            // Auto-notify is off so setAp can clear and refill the list, then redraw once with its
            // own notifyDataSetChanged call.
            apAdapter.setNotifyOnChange(false)
            findViewById<ListView>(R.id.list).adapter = apAdapter
            findViewById<ListView>(R.id.list).onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The tapped row's text, one of the names given to setAp, goes to the
                    // presenter.
                    presenterRef.connectAP(apAdapter.getItem(position)!!)
                }

            }

            findViewById<AppCompatButton>(R.id.btn_end_preparations).setOnClickListener {
                presenterRef.endPreparations()
            }
            findViewById<AppCompatButton>(R.id.btn_go_to_settings).setOnClickListener {
                presenterRef.onWiFiSettingClick()
            }

            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
    }

    override fun attachPresenter() {
        if (intent == null || !intent.hasExtra("SSID")) {
            finish()
        } else {
            // Reuses the stored presenter for this view id if it is a SearchINewCamPresenter,
            // otherwise builds one from the extras; a missing "PASSWORD" or "TypeCam" makes the !!
            // throw.
            presenterRef =
                PresentersStorage.getPresenter(
                    getViewId()!!
                ) as? SearchINewCamPresenter
                    ?: SearchINewCamPresenter(
                        getIntent().getStringExtra("SSID")!!,
                        getIntent().getStringExtra("PASSWORD")!!,
                        getIntent().getIntExtra("TYPE", 2) + 1,
                        getIntent().getStringExtra("TypeCam")!!
                    )
        }
    }

    /**
     * Shows the pulsing container and positions it inside the preparations layout by constraint
     * bias, first value horizontal and second vertical, then starts its animation.
     */
    override fun startPulsing(pulsingBias: Pair<Float, Float>, resetDrawableRes: Int) {
        findViewById<PulsingLayout>(R.id.animateContainer).visibility = View.VISIBLE
        ConstraintSet().let {
                it.clone(findViewById<ConstraintLayout>(R.id.preparations))
                it.setHorizontalBias(R.id.animateContainer, pulsingBias.first)
                it.setVerticalBias(R.id.animateContainer, pulsingBias.second)
                findViewById<ImageView>(R.id.resetBtn).setImageResource(resetDrawableRes)
                // Only "RV-3406" and "RV-3408" get a 4:3 image ratio and their own title and
                // description; other models keep the layout defaults.
                when (typeCam) {
                    "RV-3406", "RV-3408" -> {
                        it.setDimensionRatio(R.id.imageView11,"4:3")
                        findViewById<TextView>(R.id.tv_off_mobile).setText(R.string.cam_3408_adding_title)
                        findViewById<TextView>(R.id.tv_reaction).setText(R.string.cam_3408_adding_description)
                    }
                }
                // The bias and ratio changes take effect only once the cloned set is applied back
                // to the same layout.
                it.applyTo(findViewById<ConstraintLayout>(R.id.preparations))
            findViewById<PulsingLayout>(R.id.animateContainer)?.startAnimation()
        }
    }

    override fun stopPulsing() {
        findViewById<PulsingLayout>(R.id.animateContainer)?.stopAnimation()
    }

    /**
     * Returns null until attachPresenter has run, instead of letting the property access throw.
     */
    override fun getPresenter(): SearchINewCamPresenter? =
        if (::presenterRef.isInitialized) {
            presenterRef
        } else {
            null
        }

    override fun wifiManager(): WifiManager = wifiManager

    override fun onResume() {
        super.onResume()
        // Binding here and unbinding in onPause keeps presenter calls into this view to the time
        // it is in the foreground.
        presenterRef.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenterRef.unbind()
    }

    /**
     * Scan results from the base class pass through unchanged; the presenter decides which panel
     * and list follow.
     */
    override fun onNetworkReceived(networks: MutableMap<String, Network>) {
        presenterRef.onFoundNetworks(networks)
    }

    override fun onNetworkConnected() {
        presenterRef.onConnectToNetwork()
    }

    /**
     * Replaces the whole list; with auto-notify off, this single call redraws after both clear and
     * addAll.
     */
    override fun setAp(ap: List<String>) {
        apAdapter.clear()
        apAdapter.addAll(ap)
        apAdapter.notifyDataSetChanged()
    }

    /**
     * Only one panel stays visible, because hideAll first hides all four; Search and Connecting
     * share the connection panel.
     */
    override fun showState(state: SearchINewCamView.State) {
        hideAll()
        when (state) {
            SearchINewCamView.State.Preparation -> {
                findViewById<ConstraintLayout>(R.id.preparations).visibility = View.VISIBLE
            }
            SearchINewCamView.State.Connecting,
            SearchINewCamView.State.Search -> {
                findViewById<ConstraintLayout>(R.id.connection).visibility = View.VISIBLE
            }
            SearchINewCamView.State.MultipleAP -> {
                findViewById<LinearLayout>(R.id.ap_devices).visibility = View.VISIBLE
            }
            SearchINewCamView.State.FoundAP -> {
                findViewById<ConstraintLayout>(R.id.choose_ap).visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Sends the device id, the camera type and all of this activity's extras to InitActivity, then
     * finishes so Back does not return to the search.
     */
    override fun initCamera(id: String) {
        startActivity(
            Intent(this, InitActivity::class.java)
                .putExtra("deviceIdKey", id)
                .putExtra("TypeCam", typeCam)
                .putExtras(intent)
        )
        finish()
    }

    override fun openWiFiSettings() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden panels take no space.
     */
    private fun hideAll() {
        findViewById<ConstraintLayout>(R.id.preparations).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.connection).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ap_devices).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.choose_ap).visibility = View.GONE
    }

    /**
     * Lets the presenter block or allow the end-preparations button.
     */
    override fun btnEnable(en: Boolean) {
        findViewById<AppCompatButton>(R.id.btn_end_preparations).isEnabled = en
    }

    override fun showErrorMsg() {
        Toast.makeText(this, getString(R.string.connection_wifi_error), Toast.LENGTH_SHORT).show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean = DeviceActivityMenu.inflate(this, menu)

    override fun onPrepareOptionsMenu(menu: Menu): Boolean = DeviceActivityMenu.prepare(this, menu)

    /**
     * Menu items that DeviceActivityMenu does not handle fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = DeviceActivityMenu.itemSelected(this, item) || super.onOptionsItemSelected(item)

    /**
     * The help type comes from the camera model in typeCam.
     */
    override fun getDeviceType(): String = SmartCameraManager.getCameraHelpByType(typeCam)
}
