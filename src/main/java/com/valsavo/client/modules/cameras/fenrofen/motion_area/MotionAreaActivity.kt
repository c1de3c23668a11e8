/*
 * A landscape, full-screen activity for editing a camera's motion-detection area. It loads a
 * camera info object, a natural id and a house id from intent extras, then gets a stored presenter
 * or creates a new one. The presenter's image and region flows fill the preview and the drawing
 * field while the activity is started. Button taps either change the field directly or call the
 * presenter. The presenter is bound in onResume and unbound in onPause.
 */
package com.valsavo.client.modules.cameras.fenrofen.motion_area

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import coil.load

import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityMotionAreaBinding
import com.valsavo.client.modules.cameras.fenrofen.motion_area.ui.MotionAreaView
import com.valsavo.client.utils.imgPress

import kotlinx.coroutines.launch

class MotionAreaActivity : BaseActivityMvp(), IMotionAreaView {

    private val binding by viewBinding<ActivityMotionAreaBinding>(CreateMethod.INFLATE)
    /**
     * Each extra is read lazily, so a missing or wrongly typed extra throws only on first access.
     * For cameraInfo that happens when the presenter is created; for naturalId and houseId it
     * happens on the check tap.
     */
    private val cameraInfo: CameraInfo by lazy {
        intent.extras?.get(CAMERA_INFO_KEY) as? CameraInfo
            ?: throw IllegalStateException("Value cameraInfo null")
    }
    private val naturalId: String by lazy {
        // This key is a plain literal and must match the one written in createIntent.
        intent.extras?.get("naturalId") as? String
            ?: throw IllegalStateException("Value naturalId null")
    }
    private val houseId: Int by lazy {
        intent.extras?.get(HOUSE_ID_KEY) as? Int ?: throw IllegalStateException("Value houseId null")
    }
    private lateinit var presenter: MotionAreaPresenter
    override fun getContext(): MotionAreaActivity = this

    companion object {
        private const val CAMERA_INFO_KEY = "cameraInfo"
        private const val HOUSE_ID_KEY = "houseId"

        /**
         * Builds the only intent shape the lazy readers above accept: the camera info as a
         * Serializable, naturalId as a String and houseId as an Int.
         */
        fun createIntent(
            context: Context,
            cameraInfo: CameraInfo,
            naturalId: String,
            houseId: Int,
        ): Intent {
            return Intent(context, MotionAreaActivity::class.java).apply {
                putExtras(Bundle().apply {
                    putSerializable(CAMERA_INFO_KEY, cameraInfo)
                    putString("naturalId", naturalId)
                    putInt(HOUSE_ID_KEY, houseId)
                })
            }
        }
    }

    private fun bindClickListeners() {
        binding.btnSelectAll.setOnClickListener { presenter.selectAllClicked() }
        binding.btnClear.setOnClickListener { presenter.clearAllClicked() }
        binding.pencil.setOnTouchListener(imgPress())
        // Both pencil buttons toggle between drawing and erasing the motion area
        binding.pencil.setOnClickListener {
            // The state is read from the field itself, so the icons follow it. For example,
            // DRAWING becomes CLEANING with the pencil icon dimmed and the eraser icon lit; any
            // other state goes back to DRAWING.
            if (binding.motionAreaField.drawingState == MotionAreaView.DrawingState.DRAWING) {
                binding.pencil.load(R.drawable.ic_pencil_inactive)
                binding.unpencil.load(R.drawable.ic_unpencil_active)
                binding.motionAreaField.drawingState = MotionAreaView.DrawingState.CLEANING
            } else {
                binding.pencil.load(R.drawable.ic_pencil_active)
                binding.unpencil.load(R.drawable.ic_unpencil_inactive)
                binding.motionAreaField.drawingState = MotionAreaView.DrawingState.DRAWING
            }
        }
        binding.unpencil.setOnTouchListener(imgPress())
        binding.unpencil.setOnClickListener {
            if (binding.motionAreaField.drawingState == MotionAreaView.DrawingState.DRAWING) {
                binding.pencil.load(R.drawable.ic_pencil_inactive)
                binding.unpencil.load(R.drawable.ic_unpencil_active)
                binding.motionAreaField.drawingState = MotionAreaView.DrawingState.CLEANING
            } else {
                binding.pencil.load(R.drawable.ic_pencil_active)
                binding.unpencil.load(R.drawable.ic_unpencil_inactive)
                binding.motionAreaField.drawingState = MotionAreaView.DrawingState.DRAWING
            }
        }
        binding.back.setOnTouchListener(imgPress())
        // Goes through the dispatcher rather than finish(), so the button follows the same path as
        // the system back gesture.
        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.check.setOnTouchListener(imgPress())
        binding.check.setOnClickListener {
            // The regions are read from the field at tap time and sent with the two ids; an error
            // from a missing id extra would surface here.
            presenter.saveRegions(
                naturalId,
                houseId,
                binding.motionAreaField.getRegionsFromArea()
            )
        }
    }

    private fun showPreview(bitmap: Bitmap) {
        binding.areaImg.load(bitmap)
    }

    private fun subscribePreview() {
        // The flow is captured once. repeatOnLifecycle starts collecting on each STARTED and
        // cancels on stop, and null frames are ignored so the last preview stays.
        val imageRelay = presenter.imageRelay
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                imageRelay.collect {
                    if (it != null) {
                        showPreview(it)
                    }
                }
            }
        }
    }

    private fun subscribeRegions() {
        val regionsRelay = presenter.regionsRelay
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                regionsRelay.collect {
                    showRegions(it)
                }
            }
        }
    }

    private fun showRegions(regions: IntArray) {
        binding.motionAreaField.fillAreaFromRegions(regions)
    }

    override fun attachPresenter() {
        // Reuses a presenter kept under this view's id when there is one, otherwise creates one
        // for the camera.
        presenter = PresentersStorage.getPresenter(viewId!!) as MotionAreaPresenter? ?: MotionAreaPresenter(cameraInfo)
    }

    override fun clearMotionArea() {
        binding.motionAreaField.clearArea()
    }

    override fun motionAreaSaved() {
        // A confirmed save leaves the screen the same way as the back button.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated lazily, so its root must be set as content before any view is
        // touched.
        setContentView(binding.root)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Draws edge to edge and hides the status and navigation bars. A swipe shows them only
        // briefly.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, binding.rootView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Display cutout modes exist only from API 28, so older devices keep the default.
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        bindClickListeners()
        // Both subscriptions read the lateinit presenter, so it must already be attached here or
        // the read throws.
        subscribePreview()
        subscribeRegions()
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        // bind and unbind are paired, so the presenter holds this activity only between onResume
        // and onPause.
        presenter.bind(this)
    }

    override fun selectAllMotionArea() {
        binding.motionAreaField.fillAreaFull()
    }

    /**
     * Property initializers run during construction, so this callback exists before onCreate
     * registers it. It is tied to this lifecycle, so it is removed on destroy.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun toastSuccess() {
        Toast.makeText(this, getString(com.valsavo.client.strings.R.string.save_changes), Toast.LENGTH_LONG).show()
    }

    override fun getPresenter(): MotionAreaPresenter = presenter

    override fun getOnBackPressedCallback(): OnBackPressedCallback {
        return onBackPressedCallback
    }
}
