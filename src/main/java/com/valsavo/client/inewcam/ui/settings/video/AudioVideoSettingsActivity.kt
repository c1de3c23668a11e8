/*
 * Lets the user view and change a device's image and sound settings through a presenter. Taps on
 * the video-mode row, the picture switch and the volume bar are passed to the presenter. The
 * presenter answers through showVolume, showRotation, showVideoMode and showVideoModeDialog. The
 * presenter is bound in onResume and unbound in onPause, so it only calls back while the screen is
 * in front. needToast ties a user volume change to the next showVolume call, and a success toast
 * appears only in that case.
 */
package com.valsavo.client.inewcam.ui.settings.video

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat

import com.valsavo.client.R
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.base.mvp.PresentersStorage

class AudioVideoSettingsActivity : ActivityValsavo(), VideoSettingsView {
	companion object {
		const val DEVICE_ID = "device_id"
	}
	
	private lateinit var presenter: VideoSettingsPresenter
	
	private val qualities = arrayOf(
		R.string.high_quality_1080p,
		R.string.medium_quality_360p,
		R.string.low_quality_160p,
	)
	
	/**
	 * The dialog lists these labels in this order and passes the chosen string resource id itself
	 * to setVideoMode, so reordering this array changes both the labels and the values sent.
	 */
	private val videomodes = arrayOf(
		R.string.color_soft,
		R.string.color_standart,
		R.string.color_colourful,
	)
	
	private var needToast = false
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_inew_video_control)
		
		initDefaultToolbar(R.string.image_sound)
		
		findViewById<LinearLayout>(R.id.videomode).setOnClickListener {
			presenter.onVideoModeClick()
		}
		
		findViewById<SwitchCompat>(R.id.picture_switch).setOnClickListener {
			presenter.setRotation(findViewById<SwitchCompat>(R.id.picture_switch).isChecked)
		}
		
		// The minimum stays at its default of 0, so volume runs from 0 to 30.
		findViewById<SeekBar>(R.id.seek_volume).max = 30
		findViewById<SeekBar>(R.id.seek_volume).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			
			// Holds the progress at the start of each drag. It is -1 until the first touch.
			var oldProgress = -1
			
			override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
			}
			
			override fun onStartTrackingTouch(bar: SeekBar) {
				oldProgress = bar.progress
			}
			
			override fun onStopTrackingTouch(bar: SeekBar) {
				val newVolume = bar.progress
				// A drag released where it began, such as 12 back to 12, sends nothing and shows
				// no toast.
				if (newVolume != oldProgress) {
					needToast = true
					// The bar stays disabled until the presenter replies through showVolume, which
					// blocks a second change while one is pending.
					bar.isEnabled = false
					presenter.setVolume(newVolume)
				}
			}
			
		})
	}
	
	override fun showVideoModeDialog() {
		AlertDialog.Builder(this)
			.setTitle(R.string.color)
			.setItems(videomodes.map { getString(it) }.toTypedArray()) { dialog, which ->
				presenter.setVideoMode(videomodes[which])
			}
			.show()
	}
	
	override fun showVolume(volume: Int) {
		// The toast appears only when showVolume answers a user drag, not when the presenter
		// pushes a volume on its own.
		if (needToast) {
			Toast.makeText(this, R.string.modify_success, Toast.LENGTH_SHORT).show()
		}
		findViewById<SeekBar>(R.id.seek_volume).isEnabled = true
		findViewById<SeekBar>(R.id.seek_volume).progress = volume
		needToast = false
	}
	
	override fun showRotation(enabled: Boolean) {
		findViewById<SwitchCompat>(R.id.picture_switch).isChecked = enabled
	}
	
	override fun showVideoMode(videomodeRes: Int) {
		findViewById<LinearLayout>(R.id.videomode).visibility = View.VISIBLE
		findViewById<TextView>(R.id.tv_videomode).setText(videomodeRes)
	}
	
	override fun attachPresenter() {
		// A presenter stored under viewId is reused. If there is none, a new one is built, which
		// requires the DEVICE_ID extra, otherwise !! throws.
		presenter = PresentersStorage.getPresenter(viewId!!) as? VideoSettingsPresenter ?: VideoSettingsPresenter(intent.getStringExtra(DEVICE_ID)!!)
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
