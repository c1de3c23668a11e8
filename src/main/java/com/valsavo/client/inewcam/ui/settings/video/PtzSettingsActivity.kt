/*
 * Shows a device's PTZ settings: a snapshot image for DEVICE_ID, a return switch and an
 * auto-calibration period row, with taps forwarded to the presenter. The controls start dimmed and
 * disabled until the presenter calls showSettingsEnabled(true). The presenter is kept or created
 * as in the other settings screens, bound in onResume and unbound in onPause.
 */
package com.valsavo.client.inewcam.ui.settings.video

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat

import com.valsavo.client.R
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.inewcam.repositories.INewCamSnapshotRepository

class PtzSettingsActivity : ActivityValsavo(), PtzSettingsView {
	companion object {
		const val DEVICE_ID = "device_id"
	}
	
	private lateinit var presenter: PtzSettingsPresenter
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_inew_video_ptz_settings)
		
		initDefaultToolbar(R.string.ptz_control)
		
		findViewById<SwitchCompat>(R.id.back_switch).setOnClickListener {
			presenter.ptzBackSwitchChanged(findViewById<SwitchCompat>(R.id.back_switch).isChecked)
		}
		
		findViewById<LinearLayout>(R.id.ll_auto_calib).setOnClickListener {
			presenter.ptzAutocalibClick()
		}
		
		findViewById<ImageView>(R.id.current_ptz_img).setImageBitmap(
			INewCamSnapshotRepository.getSnapshot(intent.getStringExtra(DEVICE_ID)!!)
		)
		
		// The controls stay locked until the presenter enables them, so nothing can be sent before
		// current values are known.
		showSettingsEnabled(false)
	}
	
	override fun showAutocalibText(resId: Int) {
		findViewById<TextView>(R.id.tv_auto_calib_value).setText(resId)
	}
	
	override fun showPtzBackSwitch(turnOn: Boolean) {
		findViewById<SwitchCompat>(R.id.back_switch).isChecked = turnOn
	}
	
	override fun showAutocalibDialog(defIndex: Int) {

		// Labels come from autocalibResValues and the value sent comes from autocalibValues at the
		// same index, so the two lists must stay in the same order.
		AlertDialog.Builder(this)
			.setTitle(R.string.calibration_period)
			.setSingleChoiceItems(
				presenter.autocalibResValues.map { getString(it) }.toTypedArray(),
				defIndex,
			) { dialog, which ->
				presenter.setAutoCalibValue(presenter.autocalibValues[which])
				// A single-choice dialog does not close on selection by itself.
				dialog.dismiss()
			}
			.show()
	}
	
	override fun showSettingsEnabled(enabled: Boolean) {
		// Disabled rows are drawn at half opacity as well as made unclickable.
		val alpha = if (enabled) 1f else 0.5f
		findViewById<LinearLayout>(R.id.ll_auto_calib).alpha = alpha
		findViewById<LinearLayout>(R.id.ll_auto_calib).isEnabled = enabled
		findViewById<SwitchCompat>(R.id.back_switch).isEnabled = enabled
		findViewById<LinearLayout>(R.id.ll_back).alpha = alpha
		findViewById<LinearLayout>(R.id.ll_back).isEnabled = enabled
	}
	
	override fun attachPresenter() {
		// When no presenter is stored under viewId, the DEVICE_ID extra must be present, otherwise
		// !! throws.
		presenter = PresentersStorage.getPresenter(viewId!!) as? PtzSettingsPresenter ?: PtzSettingsPresenter(intent.getStringExtra(DEVICE_ID)!!)
	}
	
	override fun getPresenter() = presenter
	
	override fun onResume() {
		super.onResume()
		presenter.bind(this)
	}
	
	override fun onPause() {
		super.onPause()
		presenter.unbind()
	}
	
	override fun hasModalWindowMode() = true
}
