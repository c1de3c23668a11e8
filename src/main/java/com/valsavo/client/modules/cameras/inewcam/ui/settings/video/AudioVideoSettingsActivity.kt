/*
 * Screen for a camera's colour mode, picture rotation switch and volume slider, driven by a
 * VideoSettingsPresenter. The presenter is reused from PresentersStorage under this screen's tag,
 * or else built from the DEVICE_ID extra. User actions go to the presenter, which answers through
 * showColorMode, showVolume, showRotation and onSettingsSaved. The view is attached in onResume
 * and dropped in onPause, so callbacks reach it only while it is in the foreground. The
 * pendingSave flag links a user's volume drag to the confirmation toast shown when the new volume
 * comes back.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings.video

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.ui.custom.ValsavoToolbar

class AudioVideoSettingsActivity : BaseActivityMvp(), VideoSettingsView {
    /**
     * Dialog items appear in this order, and the tapped position indexes back into this array, so
     * setImageTone receives the string resource id itself.
     */
    private val colorModes = arrayOf(R.string.color_soft, R.string.color_standart, R.string.color_colourful)
    private lateinit var presenter: VideoSettingsPresenter

    // Needed to inform if volume was changed by presenter or by user
    private var pendingSave = false

    override fun initPresenter() {
        val settingsUUID = getPresenterTag()!!
        val presenter: IPresenter? = PresentersStorage.find(settingsUUID)

        if (presenter is VideoSettingsPresenter) {
            this.presenter = presenter
        } else {
            // Without a device id extra, the method returns with presenter still unassigned.
            val deviceId = intent.getStringExtra(DEVICE_ID) ?: return
            this.presenter = VideoSettingsPresenter(deviceId)
        }
    }

    override fun showColorMode(modePos: Int) {
        findViewById<LinearLayout>(R.id.videomode).visibility = View.VISIBLE
        // modePos goes to setText(Int), so it is treated as a string resource id rather than as a
        // list position.
        findViewById<TextView>(R.id.tv_videomode).setText(modePos)
    }

    override fun getPresenter() = presenter
    override fun getContext(): Context = this

    override fun onSettingsSaved() {
        // This colour picker is opened from the presenter's onSettingsSaved callback, which
        // follows a tap on the video mode row.
        MaterialAlertDialogBuilder(this)
                .setTitle(R.string.color)
                .setItems(colorModes.map { getString(it) }.toTypedArray()) { _, position ->
                    presenter.setImageTone(colorModes[position])
                }
                .show()
    }

    override fun showVolume(volume: Int) {
        // The toast shows only after a user drag set pendingSave, so a volume pushed without a
        // user change stays silent.
        if (pendingSave) Toast.makeText(this, R.string.modify_success, Toast.LENGTH_SHORT).show()
        // Re-enables the slider that onStopTrackingTouch disabled while the change was pending.
        findViewById<SeekBar>(R.id.seek_volume).isEnabled = true
        findViewById<SeekBar>(R.id.seek_volume).progress = volume
        pendingSave = false
    }

    override fun showRotation(isRotated: Boolean) {
        findViewById<SwitchCompat>(R.id.picture_switch).isChecked = isRotated
    }

    override fun isBackNavigationEnabled() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_inew_video_control)

        findViewById<ValsavoToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        findViewById<LinearLayout>(R.id.videomode).setOnClickListener {
            presenter.notifySettingsSaved()
        }

        findViewById<SwitchCompat>(R.id.picture_switch).setOnClickListener {
            presenter.setImageInversion(findViewById<SwitchCompat>(R.id.picture_switch).isChecked)
        }

        // The range is 0..30, but onProgressChanged lifts 0 to 1, so the usable range is 1..30.
        findViewById<SeekBar>(R.id.seek_volume).max = 30
        findViewById<SeekBar>(R.id.seek_volume).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            private var lastProgress = -1

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, byUser: Boolean) {
                if (progress < 1) {
                    // For example, dragging to 0 sets progress to 1, which fires this callback
                    // again with 1 and then stops.
                    seekBar.progress = 1
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Remembers the value at touch start, so releasing on the same value sends
                // nothing.
                lastProgress = seekBar.progress
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val newProgress = seekBar.progress
                if (newProgress != lastProgress) {
                    pendingSave = true
                    // The slider stays disabled until showVolume reports the result.
                    seekBar.isEnabled = false
                    presenter.setVolume(newProgress)
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        presenter.dropView()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    companion object {
        const val DEVICE_ID = "device_id"
    }
}
