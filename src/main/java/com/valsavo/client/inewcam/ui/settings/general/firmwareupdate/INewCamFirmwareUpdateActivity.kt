/*
 * Runs the firmware update screen for one device as a modal window. The presenter drives it by
 * calling the show methods, which switch the image, header, version labels, description and one
 * action button between states. The presenter comes from PresentersStorage when a cached one of
 * the right type exists; otherwise it is built from the device id extra. It is bound to this view
 * only between onResume and onPause. Each state that shows the button also sets its text and
 * replaces its click listener, so a tap runs the action of the last such state.
 */
package com.valsavo.client.inewcam.ui.settings.general.firmwareupdate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import com.valsavo.client.R
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.utils.ui_utils.animText
import com.valsavo.client.utils.ui_utils.animateTo
import com.transitionseverywhere.Fade
import com.transitionseverywhere.TransitionManager
import kotlinx.android.synthetic.main.activity_inewcam_wireframe_update.*

class INewCamFirmwareUpdateActivity : BaseActivity(), INewCamFirmwareUpdateView {

    // This is lateinit, so attachPresenter must have assigned it before onCreate calls
    // startSearchingUpdate, or Kotlin throws UninitializedPropertyAccessException.
    private lateinit var presenter: INewCamFirmwareUpdatePresenter

    companion object {
         /**
          * Intent extra key read in attachPresenter, and only when no suitable cached presenter
          * exists.
          */
         const val DEVICE_ID = "device_id"
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inewcam_wireframe_update)
        initDefaultToolbar(R.string.update_camera_software)

        // Runs on every creation, including recreation with a cached presenter, so a search starts
        // again each time.
        presenter.startSearchingUpdate()
    }

    override fun showCurVer(ver: String) {
        curver.text = getString(R.string.current_version, ver)
        curver.visibility = View.VISIBLE
    }

    override fun showActualVer(ver: String) {
        actualver.visibility = View.VISIBLE
        actualver.text = getString(R.string.available_version, ver)
    }

    override fun showSearchingForUpdate() {
        header.animText(getString(R.string.check_updates))
        next_btn.visibility = View.GONE
        actualver.visibility = View.GONE
        description.visibility = View.GONE
        // The spinner loops while searching; showDontNeedUpdate later waits for its cycle to end
        // before swapping it out.
        swapAnimImage(R.drawable.anim_downloading_circle_spinner)
    }

    override fun showUpdateFotaAvailable() {
        listenTextChangesToFade()
        image.animateTo(R.drawable.ic_update)
        header.animText(getString(R.string.update_camera_available))
        description.visibility = View.GONE
        next_btn.visibility = View.VISIBLE
        next_btn.text = getString(R.string.install_update)
        next_btn.setOnClickListener {
            presenter.startFtpUpdate()
        }
    }

    override fun showUpdateManualAvailable() {
        listenTextChangesToFade()
        image.animateTo(R.drawable.ic_download_to_sd_card)
        header.animText(getString(R.string.update_camera_available))
        description.visibility = View.VISIBLE
        next_btn.visibility = View.VISIBLE
        next_btn.text = getString(R.string.update_camera_link)
        description.text = getString(R.string.install_update_manual_descripyion)
        next_btn.setOnClickListener {
            presenter.shareFireframeLink()
        }
    }

    override fun showDontNeedUpdate(startTime: Long) {
        // The delay lets the spinner finish its current cycle. For example, if the search started
        // 3000 ms ago, 3000 % 2666 = 334, and the check image is swapped in 2666 - 334 = 2332 ms
        // later, at the next cycle boundary.
        val animationCycle = 2666L
        val postTime = animationCycle - (System.currentTimeMillis() - startTime) % animationCycle
        listenTextChangesToFade()
        // Posting through the image view runs the header and image change on the UI thread after
        // the computed delay.
        image.postDelayed({
            header.text = getString(R.string.update_camera_latest)
            swapAnimImage(R.drawable.anim_downloading_circle_to_check)
        }, postTime) //завершение текущего цикла анимации
    }

    override fun showSearchingFail() {
        image.animateTo(R.drawable.ic_error_update)
        header.animText(getString(R.string.check_updates_fail))
        next_btn.visibility = View.VISIBLE
        next_btn.text = getString(R.string.repeat)
        next_btn.setOnClickListener {
            presenter.startSearchingUpdate()
        }
    }

    override fun showInsertSdcard() {
        image.animateTo(R.drawable.ic_sd_card)
        header.animText(getString(R.string.update_camera_need_memory_card))
        next_btn.text = getString(R.string.install_update)
        next_btn.visibility = View.VISIBLE
        // The button stays disabled until the presenter calls enableNextButton. The listener is
        // set now so that a tap works as soon as the button is enabled.
        next_btn.isEnabled = false
        next_btn.setOnClickListener {
            presenter.startFtpUpdate()
        }
    }

    override fun showUpdateProcessing() {
        swapAnimImage(R.drawable.anim_downloading_circle_spinner)
        header.animText(getString(R.string.installing_update))
        description.text = getString(R.string.installing_update_descripyion)
        description.visibility = View.VISIBLE
        // Both version labels are hidden while installing. showUpdateSuccessful hides only
        // actualver, so curver stays hidden after success unless showCurVer runs again.
        actualver.visibility = View.GONE
        curver.visibility = View.GONE
        next_btn.visibility = View.GONE
    }

    override fun showUpdateSuccessful() {
        swapAnimImage(R.drawable.anim_downloading_circle_to_check)
        header.animText(getString(R.string.install_update_success))
        description.visibility = View.GONE
        actualver.visibility = View.GONE
        next_btn.visibility = View.GONE
    }

    override fun showUpdateUnSuccessful() {
        image.animateTo(R.drawable.ic_error_update)
        header.animText(getString(R.string.install_update_fail))
        description.visibility = View.VISIBLE
        description.text =  getString(R.string.install_update_fail_descripyion)
        next_btn.text = getString(R.string.retry_update)
        next_btn.visibility = View.VISIBLE
        next_btn.setOnClickListener {
            presenter.startSearchingUpdate()
        }
    }

    override fun shareWireframeLink() {
        // A text/plain ACTION_SEND intent is wrapped in a chooser, so the user picks the app that
        // receives the link.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "https://vendor.example/rv3409/")
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.common_share))
        startActivity(shareIntent)
    }

    override fun enableNextButton() {
        next_btn.isEnabled = true
    }

    private fun swapAnimImage(animationId: Int) {
        // create returns null if the resource cannot be loaded. The image is then cleared, and the
        // safe call skips start.
        val licenseAnimation = AnimatedVectorDrawableCompat.create(this, animationId)
        image.setImageDrawable(licenseAnimation)
        licenseAnimation?.start()
    }

    private fun listenTextChangesToFade() {
        // Records the container's current layout. Changes to its children made before the next
        // frame are then animated as a 200 ms fade, so it must be called before those changes.
        TransitionManager.beginDelayedTransition(container, Fade().setDuration(200))
    }

    override fun attachPresenter() {
        val presenterFromCache = PresentersStorage.getPresenter(viewId!!)
        // A cached presenter of another type is ignored, and a fresh one is created for the device
        // id. viewId!! throws if viewId is null.
        if (presenterFromCache == null || presenterFromCache !is INewCamFirmwareUpdatePresenter) {
            val deviceId = intent.getStringExtra(DEVICE_ID)
            this.presenter = INewCamFirmwareUpdatePresenter(deviceId)
        } else {
            this.presenter = presenterFromCache
        }
    }

    override fun getPresenter(): INewCamFirmwareUpdatePresenter {
        return presenter
    }

    override fun showTitleName(name: String) {
        title = name
    }

    override fun onResume() {
        super.onResume()
        // Binding in onResume and unbinding in onPause limits the presenter's view reference to
        // the time the screen is in the foreground.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun getContext(): Context {
        return this
    }

}
