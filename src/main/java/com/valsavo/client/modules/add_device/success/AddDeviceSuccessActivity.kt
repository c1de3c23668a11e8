/*
 * Shows the screen that follows a successful device addition, reusing the add-device layout: the
 * pager is hidden, a success mark is loaded into the image, and two buttons forward clicks to the
 * presenter. The presenter is obtained in attachPresenter, bound in onResume and unbound in
 * onPause, and calls back openMain or startAddingAnother, each of which starts the next activity
 * and finishes this one. System back is swallowed, and in modal mode touches outside the window's
 * hit rect are dropped. Whether a device type extra was passed decides if and where a FAQ entry
 * appears.
 */
package com.valsavo.client.modules.add_device.success

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.Coil
import coil.request.ImageRequest

import com.valsavo.client.R
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityAddDeviceBinding
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.modules.settings.app.faq.FaqActivity
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.isTablet

class AddDeviceSuccessActivity : BaseActivityMvp(), AddDeviceSuccessView {

    private val binding: ActivityAddDeviceBinding by viewBinding(CreateMethod.INFLATE)

    override fun getContext(): AddDeviceSuccessActivity = this

    override fun hasModalWindowMode() = true

    /**
     * Null when the activity was started through the no-argument newIntent, which hides every FAQ
     * entry in setupToolbar.
     */
    private val deviceType: String? by lazy { intent?.extras?.get(DEVICE_TYPE_KEY) as String? }

    /**
     * Assigned in attachPresenter; it must be set before onResume calls bind or before a button is
     * clicked, or access throws.
     */
    private lateinit var presenter: AddDeviceSuccessPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The callback is enabled and does nothing, so system back never leaves this screen and
        // the user must pick one of the two buttons.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        setupToolbar()

        // Constraints are cloned from the container first so that applyTo rewrites only the
        // image's height percent and keeps every other constraint.
        ConstraintSet().apply {
            clone(binding.container)
            constrainPercentHeight(R.id.ivDeviceImg, computeImageHeightRatio())
            applyTo(binding.container)
        }

        with(binding) {
            // INVISIBLE rather than GONE keeps the pager's space in the layout.
            pager.visibility = View.INVISIBLE
            with(ivDeviceImg) {
                visibility = View.VISIBLE
                scaleType = ImageView.ScaleType.CENTER_INSIDE

                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context)
                        .data(R.drawable.ic_add_device_success_mark)
                        .target(this)
                        .build(),
                )
            }

            tvAction.setText(com.valsavo.client.strings.R.string.add_device_success_title)
            description.setText(com.valsavo.client.strings.R.string.add_device_success_description)

            nextBtn.visibility = View.VISIBLE
            nextBtn.setText(com.valsavo.client.strings.R.string.add_device_success_another)
            nextBtn.setOnClickListener {
                presenter.nextClicked()
            }

            secondBtn.visibility = View.VISIBLE
            secondBtn.setText(com.valsavo.client.strings.R.string.home_add_device_end)
            secondBtn.setOnClickListener {
                presenter.finishClicked()
            }
        }
    }

    override fun attachPresenter() {
        // viewId must be non-null here; if the stored presenter is missing or of another type, the
        // safe cast yields null and a fresh presenter is created.
        presenter = PresentersStorage.getPresenter(viewId!!) as? AddDeviceSuccessPresenter ?: AddDeviceSuccessPresenter()
    }

    override fun onPause() {
        super.onPause()
        // Unbinding on pause keeps presenter callbacks from reaching a paused activity.
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun openMain(tabToOpen: Int) {
        // CLEAR_TOP removes activities above an existing MainActivity, which reads the tab index
        // from the "TAB_TO_OPEN" extra.
        startActivity(
            Intent(this, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("TAB_TO_OPEN", tabToOpen),
        )
        finish()
    }

    override fun startAddingAnother() {
        startActivity(
            Intent(this, AddNewDeviceActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
        )
        finish()
    }

    override fun getPresenter(): AddDeviceSuccessPresenter = presenter

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event is reported as not consumed.
        if (ev == null) return false
        if (!shownAsModalWindow()) return super.dispatchTouchEvent(ev)

        // Cancel touch event for any views outside a root
        val outBounds = Rect()
        window.decorView.getHitRect(outBounds)
        // Touches whose coordinates fall outside the decor view's hit rect are not dispatched and
        // are reported as not consumed.
        return if (outBounds.contains(ev.x.toInt(), ev.y.toInt())) {
            super.dispatchTouchEvent(ev)
        } else {
            false
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * The same no-op instance is registered in onCreate and returned to the base class.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = Unit
    }

    private fun openFaq() {
        val intent = Intent(this, FaqActivity::class.java)
        // openFaq is only wired up when deviceType is non-null, so the page extra carries a real
        // type.
        intent.putExtra("page", deviceType)
        startActivity(intent)
    }

    private fun computeImageHeightRatio(): Float {
        val value = TypedValue()
        // The value is read as a float; tablets subtract 0.2 and phones 0.1, so a stored 0.6 gives
        // 0.4 on a tablet and 0.5 on a phone.
        resources.getValue(R.integer.add_img_height, value, true)
        return if (this.isTablet()) {
            value.float - 0.2f
        } else {
            value.float - 0.1f
        }
    }

    private fun setupToolbar() {
        // Without a device type the bottom layout is hidden and the menu cleared, so no FAQ entry
        // exists.
        if (deviceType == null) {
            with(binding) {
                bottomLayout?.bottomLayout?.visibility = View.GONE
                toolbar.menu.clear()
            }
            binding.toolbar.navigationIcon = null
            binding.toolbar.title = getString(com.valsavo.client.strings.R.string.add_device_title)
            return
        }

        if (this.isTablet() && WhiteLabelConfig.isHelpTurnedOnForBuild) {
            // Inflating only when no visible items exist avoids duplicating the FAQ item.
            if (!binding.toolbar.menu.hasVisibleItems()) {
                binding.toolbar.inflateMenu(R.menu.menu_faq)
            }
            binding.toolbar.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_item_faq_action -> {
                        openFaq()
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        } else {
            with(binding) {
                toolbar.menu.clear()
                // On phones, or with help off, FAQ moves to the bottom icon, shown only when help
                // is on; taps are debounced by 500 ms and a long press also opens it.
                bottomLayout?.bottomLayout?.visibility = if (WhiteLabelConfig.isHelpTurnedOnForBuild) View.VISIBLE else View.GONE
                bottomLayout?.ivFaq?.clickWithDebounce(500L) { openFaq() }
                bottomLayout?.ivFaq?.setOnLongClickListener {
                    openFaq()
                    true
                }
            }
        }
        binding.toolbar.navigationIcon = null
        binding.toolbar.title = getString(com.valsavo.client.strings.R.string.add_device_title)
    }

    companion object {
        private const val DEVICE_TYPE_KEY = "deviceTypeKey"

        fun newIntent(context: Context, deviceType: String) =
            Intent(context, AddDeviceSuccessActivity::class.java).apply {
                putExtra(DEVICE_TYPE_KEY, deviceType)
            }

        fun newIntent(context: Context) = Intent(context, AddDeviceSuccessActivity::class.java)
    }
}
