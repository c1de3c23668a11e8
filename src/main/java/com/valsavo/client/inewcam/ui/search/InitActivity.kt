/*
 * Screen for naming a newly added camera, where InitPresenter makes the decisions and calls back
 * into this activity through InitView. attachPresenter reuses a presenter stored under this view's
 * id or builds one from the intent's device id and camera type. The presenter is bound in onResume
 * and unbound in onPause. Name edits and Next taps are forwarded to it, and it answers through
 * methods such as enableButton, showLoading, showRetry, startChangeRoom and startMain. Room choice
 * runs through RoomsActivity for a result.
 */
package com.valsavo.client.inewcam.ui.search

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.ui.rooms.RoomsActivity
import com.valsavo.client.utils.AndroidUtils
import kotlinx.android.synthetic.main.activity_search_result.*

class InitActivity : ActivityValsavo(), InitView {

    // The two public keys name the intent extras that attachPresenter reads to build a fresh
    // presenter.
    companion object {
        private const val CHANGE_ROOM_REQ_CODE = 120
        const val DEVICE_ID_KEY = "deviceIdKey"
        const val TYPE_CAMERA = "TypeCam"
    }

    private var mProgressDialog: ProgressDialog? = null
    private lateinit var presenter: InitPresenter
    private lateinit var loadingBar: Snackbar

    // Forwards every finished edit of the name field, including the empty text set by the clear
    // button, to the presenter.
    private val nameChangeWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            presenter.deviceNameChanged(s.toString())
        }

        override fun beforeTextChanged(
            s: CharSequence?, start: Int, count: Int, after: Int,
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        mProgressDialog = ProgressDialog(this, R.style.AppTheme_AlertDialogStyle)

        initDefaultToolbar(R.string.add_device_title)
        tv_name.setText(R.string.camera_default_name)
        // The watcher is attached after the default name is set, so that initial text is not
        // reported through deviceNameChanged.
        tv_name.addTextChangedListener(nameChangeWatcher)
        tvDescription.setText(R.string.create_device_name)

        btn_next.setOnClickListener {
            presenter.onNextClick()
        }

        clearName.setOnClickListener {
            tv_name.setText("")
        }

        loadingBar = initLoadingSnackbar()
    }

    override fun enableButton(enabled: Boolean) {
        btn_next.isEnabled = enabled
    }

    override fun startChangeRoom() {
        startActivityForResult(RoomsActivity.createIntent(this, null), CHANGE_ROOM_REQ_CODE)
    }

    // Only RESULT_OK is handled, so a cancelled room picker changes nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // If the result intent or its extra is null, the literal "default_room_name" is
                // passed instead.
                CHANGE_ROOM_REQ_CODE -> presenter.roomSelected(data?.getStringExtra("extra_room_name")
                    ?: "default_room_name")
            }
        }
    }

    override fun getName(): String {
        return tv_name.text.toString()
    }

    override fun getPresenter(): InitPresenter {
        return presenter
    }

    override fun attachPresenter() {
        // A null viewId throws here, and a presenter already stored for this id is kept in place
        // of a new one.
        val p = PresentersStorage.getPresenter(viewId!!)
        if (p is InitPresenter) {
            presenter = p
        } else {
            // Either extra may be null and is handed to the constructor unchanged.
            val deviceId = intent.getStringExtra(DEVICE_ID_KEY)
            val typeCam = intent.getStringExtra(TYPE_CAMERA)
            presenter = InitPresenter(deviceId, typeCam)
        }
    }

    override fun onResume() {
        super.onResume()
        // The bind here and the unbind in onPause tie the presenter's link to this view to the
        // time the activity is resumed.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    // str is a string resource id, shown briefly on a red background.
    override fun showError(str: Int) {
        val snackbar = Snackbar.make(findViewById<View>(android.R.id.content), str, Snackbar.LENGTH_SHORT)
        val sbView = snackbar.view
        sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.pie_color_red))
        snackbar.show()
    }

    override fun showLoading() {
        // The button is disabled while the indefinite loading snackbar is up, which blocks repeat
        // taps until showRetry or a navigation.
        btn_next.isEnabled = false
        loadingBar.show()
    }

    override fun showSetWifiError() {
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            getString(R.string.wifi_device_smartconfig_connect_error),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(getString(R.string.repeat)) {
            snackbar.dismiss()
        }
        snackbar.show()
    }

    override fun showRetry() {
        // This undoes showLoading, then reports the failure and relabels the button as a repeat
        // action.
        btn_next.isEnabled = true
        loadingBar.dismiss()
        showError(R.string.add_new_device_failed)
        btn_next.setText(R.string.repeat)
    }

    // The spinner is inserted at index 0 of the snackbar text's parent so it sits before the text.
    // The cast below works only if that parent uses LinearLayout params, and the bar is sized to a
    // 24dp square.
    private fun initLoadingSnackbar(): Snackbar {
        val snackbar = Snackbar.make(
            findViewById(android.R.id.content),
            R.string.save_processing,
            Snackbar.LENGTH_INDEFINITE
        )
        // add progress
        val tv = snackbar.view.findViewById<View>(R.id.snackbar_text) as View
        val parent = tv.parent as ViewGroup
        val bar = ProgressBar(this)
        parent.addView(bar, 0)
        val layoutParams = bar.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = AndroidUtils.dpToPx(24).toInt()
        layoutParams.height = AndroidUtils.dpToPx(24).toInt()
        layoutParams.gravity = Gravity.CENTER
        bar.layoutParams = layoutParams

        return snackbar
    }

    override fun wifiManager(): WifiManager {
        // The application context is used for the system service rather than the activity.
        return applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    override fun startMain() {
        // CLEAR_TASK with NEW_TASK drops the existing task stack so MainActivity starts fresh,
        // with addDevice true and tab index 4 as extras.
        startActivity(
            Intent(this@InitActivity, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("addDevice", true)
                .putExtra("TAB_TO_OPEN", 4)
        )
    }
}
