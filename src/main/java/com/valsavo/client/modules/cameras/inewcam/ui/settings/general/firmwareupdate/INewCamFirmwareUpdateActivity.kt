/*
 * Screen that checks for and installs camera firmware, driven by a presenter taken from
 * PresentersStorage or built for the device id in the launch intent. The presenter reports each
 * state by calling one of the show methods. Every one of them rewrites the same views: an image, a
 * header, a description, two version labels and one action button. For that reason each state sets
 * text and visibility itself instead of relying on what was shown before. onCreate starts the
 * check, and onPause and onResume forward the lifecycle to the presenter.
 */
package com.valsavo.client.modules.cameras.inewcam.ui.settings.general.firmwareupdate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.ui.custom.ValsavoToolbar
import com.valsavo.client.utils.setImageRes
import com.valsavo.client.utils.setTextValue

class INewCamFirmwareUpdateActivity : BaseActivityMvp(), INewCamFirmwareUpdateView {

    companion object {
        /**
         * Intent extra key holding the id of the camera whose firmware is checked.
         */
        const val DEVICE_ID = "device_id"
    }

    override lateinit var presenter: INewCamFirmwareUpdatePresenter

    override fun initPresenter() {
        // Reuses a stored presenter only when it has the right type; otherwise a new one is built.
        // If the device id extra is missing, the method returns before presenter is assigned.
        presenter = PresentersStorage.get(presenterId!!) as? INewCamFirmwareUpdatePresenter
            ?: INewCamFirmwareUpdatePresenter(intent.getStringExtra(DEVICE_ID) ?: return)
    }

    override fun getContext(): Context = this

    override fun isToolbarVisible() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inewcam_wireframe_update)
        findViewById<ValsavoToolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        // First check runs on every creation; its result arrives later through one of the show
        // methods.
        presenter.checkConnection()
    }

    override fun onPause() {
        super.onPause()
        // Paired with resume(this) below so the presenter only talks to the view while it is in
        // the foreground.
        presenter.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume(this)
    }

    /**
     * Fades the next layout changes inside the container over 200 ms; only showSdMounted,
     * showNoUpdate and showTimeout call it.
     */
    private fun startContainerTransition() {
        TransitionManager.beginDelayedTransition(
            findViewById<LinearLayout>(R.id.container),
            Fade().setDuration(200)
        )
    }

    private fun setAnimatedIcon(@DrawableRes id: Int) {
        // create can return null, so start is a safe call and the image is then cleared.
        val drawable = AnimatedVectorDrawableCompat.create(this, id)
        findViewById<AppCompatImageView>(R.id.image).setImageDrawable(drawable)
        drawable?.start()
    }

    override fun showVersion(ver: String) {
        findViewById<TextView>(R.id.curver).apply {
            text = getString(R.string.current_version, ver)
            visibility = View.VISIBLE
        }
    }

    override fun showVersionNumber(ver: String) {
        findViewById<TextView>(R.id.actualver).apply {
            visibility = View.VISIBLE
            text = getString(R.string.available_version, ver)
        }
    }

    /**
     * Memory card is ready: shows the install button wired to startFirmwareUpdate and hides the
     * description.
     */
    override fun showSdMounted() {
        startContainerTransition()
        findViewById<AppCompatImageView>(R.id.image).apply {
            setImageRes(R.drawable.ic_update)
        }
        findViewById<TextView>(R.id.header).apply {
            setTextValue(getString(R.string.update_camera_available))
        }
        findViewById<TextView>(R.id.description).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.next_btn).apply {
            visibility = View.VISIBLE
            text = getString(R.string.install_update)
            setOnClickListener {
                presenter.startFirmwareUpdate()
            }
        }
    }

    override fun showSdWaiting() {
        // Re-enables the button that showUpdateAvailable leaves disabled.
        findViewById<AppCompatButton>(R.id.next_btn).isEnabled = true
    }

    /**
     * Install button is shown but disabled until showSdWaiting enables it; its listener is bound
     * here already.
     */
    override fun showUpdateAvailable() {
        findViewById<AppCompatImageView>(R.id.image).apply {
            setImageRes(R.drawable.ic_sd_card)
        }
        findViewById<TextView>(R.id.header).apply {
            setTextValue(getString(R.string.update_camera_need_memory_card))
        }
        findViewById<AppCompatButton>(R.id.next_btn).apply {
            text = getString(R.string.install_update)
            visibility = View.VISIBLE
            isEnabled = false
            setOnClickListener {
                presenter.startFirmwareUpdate()
            }
        }
    }

    /**
     * Hides the button, the available version and the description so nothing can be tapped while
     * the spinner runs.
     */
    override fun showUpdateStarted() {
        findViewById<TextView>(R.id.header).setTextValue(getString(R.string.check_updates))
        findViewById<AppCompatButton>(R.id.next_btn).visibility = View.GONE
        findViewById<TextView>(R.id.actualver).visibility = View.GONE
        findViewById<TextView>(R.id.description).visibility = View.GONE
        setAnimatedIcon(R.drawable.anim_downloading_circle_spinner)
    }

    /**
     * Also hides the current version, which showUpdateStarted keeps visible.
     */
    override fun showUpdateProgress() {
        setAnimatedIcon(R.drawable.anim_downloading_circle_spinner)
        findViewById<TextView>(R.id.header).setTextValue(getString(R.string.installing_update))
        findViewById<TextView>(R.id.description).apply {
            text = getString(R.string.installing_update_descripyion)
            visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.actualver).visibility = View.GONE
        findViewById<TextView>(R.id.curver).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.next_btn).visibility = View.GONE
    }

    /**
     * Button here calls onUpdateFinished instead of starting an install, and the description holds
     * manual-install text.
     */
    override fun showNoUpdate() {
        startContainerTransition()
        findViewById<AppCompatImageView>(R.id.image).apply {
            setImageRes(R.drawable.ic_download_to_sd_card)
        }
        findViewById<TextView>(R.id.header).setTextValue(getString(R.string.update_camera_available))
        findViewById<AppCompatButton>(R.id.next_btn).apply {
            visibility = View.VISIBLE
            text = getString(R.string.update_camera_link)
            setOnClickListener {
                presenter.onUpdateFinished()
            }
        }
        findViewById<TextView>(R.id.description).apply {
            visibility = View.VISIBLE
            text = getString(R.string.install_update_manual_descripyion)
        }
    }

    /**
     * Shows the install-failure image and text; the button restarts the whole flow through
     * checkConnection.
     */
    override fun showUpdateDone() {
        findViewById<AppCompatImageView>(R.id.image).setImageRes(R.drawable.ic_error_update)
        findViewById<TextView>(R.id.header).setTextValue(getString(R.string.install_update_fail))
        findViewById<TextView>(R.id.description).apply {
            visibility = View.VISIBLE
            text = getString(R.string.install_update_fail_descripyion)
        }
        findViewById<AppCompatButton>(R.id.next_btn).apply {
            visibility = View.VISIBLE
            text = getString(R.string.retry_update)
            setOnClickListener {
                presenter.checkConnection()
            }
        }
    }

    override fun showTimeout(startTime: Long) {
        // wait until the next multiple of 2666 ms counted from startTime
        val deltaUpdate = 2666L
        // Example: 5000 ms after startTime, 5000 % 2666 = 2334, so diff = 332 ms. At exactly 0 ms
        // elapsed, diff is the full 2666 ms, never 0.
        val diff = deltaUpdate - ((System.currentTimeMillis() - startTime) % deltaUpdate)
        startContainerTransition()
        // Posted on the image view, so the header and icon change on the main thread after diff
        // ms.
        findViewById<AppCompatImageView>(R.id.image).postDelayed({
            findViewById<TextView>(R.id.header).text = getString(R.string.update_camera_latest)
            setAnimatedIcon(R.drawable.anim_downloading_circle_to_check)
        }, diff)
    }

    /**
     * Success state: the spinner animates into a check mark and every control is hidden.
     */
    override fun showVersionChanged() {
        setAnimatedIcon(R.drawable.anim_downloading_circle_to_check)
        findViewById<TextView>(R.id.header).setTextValue(getString(R.string.install_update_success))
        findViewById<TextView>(R.id.description).visibility = View.GONE
        findViewById<TextView>(R.id.actualver).visibility = View.GONE
        findViewById<AppCompatButton>(R.id.next_btn).visibility = View.GONE
    }

    /**
     * Check failure; the button reruns checkConnection. The description is left as the previous
     * state set it.
     */
    override fun showError() {
        findViewById<AppCompatImageView>(R.id.image).setImageRes(R.drawable.ic_error_update)
        findViewById<TextView>(R.id.header).setTextValue(getString(R.string.check_updates_fail))
        findViewById<AppCompatButton>(R.id.next_btn).apply {
            visibility = View.VISIBLE
            text = getString(R.string.repeat)
            setOnClickListener {
                presenter.checkConnection()
            }
        }
    }

    /**
     * Opens a system share chooser with a fixed plain-text link; no view in this screen is
     * changed.
     */
    override fun hideDialog() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://vendor.example/rv3409/")
        startActivity(Intent.createChooser(sendIntent, getString(R.string.common_share)))
    }
}
