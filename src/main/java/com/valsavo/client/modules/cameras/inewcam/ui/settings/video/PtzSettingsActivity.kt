/*
 * Screen for a camera's PTZ settings: the springback switch, the auto-calibration period, and a
 * snapshot of the camera. Its PtzSettingsPresenter is reused from PresentersStorage or built from
 * the DEVICE_ID extra. It is bound through bindView in onResume and dropped in onPause. Both
 * settings rows start greyed out and disabled in onCreate, and stay that way until the presenter
 * calls setAutoCalibEnabled(true) after the device replies. Taps on the switch and on the
 * calibration row go to the presenter, which answers by updating the switch, the label or the
 * dialog.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings.video

import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.cameras.inewcam.repositories.INewCamSnapshotRepository
import com.valsavo.client.ui.custom.ValsavoToolbar

class PtzSettingsActivity : BaseActivityMvp(), PtzSettingsView {
    private lateinit var presenter: PtzSettingsPresenter

    override fun initPresenter() {
        val settingsUUID = getPresenterTag()!!
        val presenter: IPresenter? = PresentersStorage.find(settingsUUID)

        if (presenter is PtzSettingsPresenter) {
            this.presenter = presenter
        } else {
            // The !! throws if the DEVICE_ID extra is absent.
            this.presenter = PtzSettingsPresenter(intent.getStringExtra(DEVICE_ID)!!)
        }
    }

    override fun setBackSwitch(enabled: Boolean) {
        findViewById<SwitchCompat>(R.id.back_switch).isChecked = enabled
    }

    override fun getContext(): Context = this
    override fun getPresenter() = presenter

    override fun isBackNavigationEnabled() = true

    /**
     * valueRes is a string resource id, one of the presenter's calibPeriodLabels.
     */
    override fun showAutoCalibValue(valueRes: Int) {
        findViewById<TextView>(R.id.tv_auto_calib_value).setText(valueRes)
    }

    override fun setAutoCalibEnabled(enabled: Boolean) {
        // Disabled rows are drawn at half opacity, and enabled rows at full opacity.
        val alpha = if (enabled) 1f else 0.5f
        findViewById<LinearLayout>(R.id.ll_auto_calib).alpha = alpha
        findViewById<LinearLayout>(R.id.ll_auto_calib).isEnabled = enabled
        findViewById<SwitchCompat>(R.id.back_switch).isEnabled = enabled
        findViewById<LinearLayout>(R.id.ll_back).alpha = alpha
        findViewById<LinearLayout>(R.id.ll_back).isEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_inew_video_ptz_settings)

        findViewById<ValsavoToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        findViewById<SwitchCompat>(R.id.back_switch).setOnClickListener {
            presenter.setSpringback(findViewById<SwitchCompat>(R.id.back_switch).isChecked)
        }
        findViewById<LinearLayout>(R.id.ll_auto_calib).setOnClickListener {
            presenter.requestCalibrationDialog()
        }

        // The snapshot for the same device id is fetched from the repository once, in onCreate.
        findViewById<ImageView>(R.id.current_ptz_img).setImageBitmap(INewCamSnapshotRepository.getSnapshot(intent.getStringExtra(DEVICE_ID)!!))

        // The rows stay disabled until the presenter reports the device's PTZ state.
        setAutoCalibEnabled(false)
    }

    override fun onPause() {
        super.onPause()
        presenter.dropView()
    }

    override fun onResume() {
        super.onResume()
        presenter.bindView(this)
    }

    /**
     * selectedIndex marks the current choice, and the picked position indexes
     * intervalSecondsOptions; for example, position 1 ("daily") sends 86400 seconds.
     */
    override fun showCalibrationDialog(selectedIndex: Int) {
        MaterialAlertDialogBuilder(this)
                .setTitle(R.string.calibration_period)
                .setSingleChoiceItems(
                        presenter
                                .calibPeriodLabels
                                .map { getString(it) }
                                .toTypedArray(),
                        selectedIndex,
                        { dialogInterface, which ->
                            presenter.setInterval(presenter.intervalSecondsOptions[which])
                            // The dialog has no buttons, so it is dismissed right after a single
                            // pick.
                            dialogInterface.dismiss()
                        })
                .show()
    }

    companion object {
        const val DEVICE_ID = "device_id"
    }
}
