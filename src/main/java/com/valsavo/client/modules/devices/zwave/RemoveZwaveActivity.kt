/*
 * Runs a screen for removing a Z-wave device. When a "naturalId" extra is given, it looks up that
 * device's model to show its image and to place a pulsing marker. The delete button puts
 * controlCenterManager.addDeleteManager into delete mode, and the result comes back through the
 * DeleteCallback methods. This activity is registered as the callback in onResume and unregistered
 * in onPause. Each outcome cross-fades a title and description and shows either a ready button or
 * a repeat button. Deleted devices are also passed to HouseUploader in applicationScope rather
 * than the activity's lifecycleScope.
 */
package com.valsavo.client.modules.devices.zwave

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.IBaseCC
import com.valsavo.client.base.devices.helper.getId
import com.valsavo.client.base.devices.helper.getModelName
import com.valsavo.client.base.devices.helper.getNaturalId
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityRemoveZwaveLayoutBinding
import com.valsavo.client.modules.cameras.inewcam.ui.calendar.AnimationListener
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteManager
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.devices.DeviceEntityRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.utils.coroutines.applicationScope
import java.util.ArrayList
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

class RemoveZwaveActivity: BaseActivity(), AddDeleteManager.DeleteCallback {

    private val binding: ActivityRemoveZwaveLayoutBinding
            by viewBinding(CreateMethod.INFLATE)

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    private val onBackPressedCallback: OnBackPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = closeScreen()
    }

    private val controlCenterManager by Di.inject<ControlCenterManager>()
    private val addDeleteManager by Di.inject<AddDeleteManager>()

    /**
     * Null when the activity starts without the extra; closeScreen and containsDeletedDevice both
     * branch on that. A non-String value under the key makes the cast throw.
     */
    private val deletingNaturalId: String? by lazy {
        intent?.extras?.get("naturalId") as String?
    }

    /**
     * Set only for models that ZwaveConstants gives a bias for. While it is null, startPulsing and
     * stopPulsing do nothing, so the marker never appears.
     */
    private var pulsingBias: Pair<Float, Float>? = null

    private val fadeInAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_in_start)
    }

    private val fadeOutAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_out)
    }

    /**
     * One listener serves every message, so its fields are overwritten on each call. If a second
     * message starts before the fade-out ends, the newest title and description are the ones
     * shown.
     */
    private val animationListener by lazy {
        object : AnimationListener() {
            var title: String = ""
            var description: String = ""

            override fun onAnimationStart(animation: Animation?) {}

            /**
             * The text is swapped only once the container has faded out, then it fades back in.
             */
            override fun onAnimationEnd(animation: Animation?) {
                binding.title.text = title
                binding.description.text = description
                binding.container.startAnimation(fadeInAnimation)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        }
    }

    private fun showStatusMessage(title: String, description: String){
        fadeOutAnimation.setAnimationListener(animationListener)
        animationListener.title = title
        animationListener.description = description
        binding.container.startAnimation(fadeOutAnimation)
    }

    /**
     * With a target device, the screen returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which
     * clears the activities above an existing MainActivity in the task. Without one, it just
     * finishes.
     */
    private fun closeScreen() {
        if (deletingNaturalId == null) {
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
        }
    }

    /**
     * Without a natural id it returns early, so neither the image nor the bias is applied. If no
     * entity is found, or it does not convert to IBaseCC, modelName becomes "" and the layout is
     * still applied with it.
     */
    private fun initDeleteInstruction() = lifecycleScope.launch {
        val houseId = houseManager.requireActiveHouse().id
        val deviceNaturalId = deletingNaturalId ?: return@launch

        val deviceCc = DeviceEntityRepository.getDeviceByNaturalId(houseId, deviceNaturalId)?.firstOrNull()
            .toDev() as? IBaseCC

        val modelName = deviceCc?.getModelName().orEmpty()
        applyDeviceLayout(modelName)
    }

    /**
     * Coil loads the model's image into ivDeviceImg asynchronously.
     */
    private fun applyDeviceLayout(modelName: String) = with(binding.devPuls) {
        Coil.imageLoader(ivDeviceImg.context).enqueue(
            ImageRequest.Builder(ivDeviceImg.context)
                .data(ZwaveConstants.getImageRes(modelName))
                .target(ivDeviceImg)
                .build()
        )

        // The constraints are cloned from the container, changed and applied back, which moves
        // animateContainer within the free space. For example, a pair of (0.3f, 0.6f) places it
        // 30% from the left and 60% from the top.
        ZwaveConstants.getPulsingBias(modelName)?.let {
            pulsingBias = it
            ConstraintSet().also { constraintSet ->
                constraintSet.clone(container)
                constraintSet.setHorizontalBias(animateContainer.id, it.first)
                constraintSet.setVerticalBias(animateContainer.id, it.second)
                constraintSet.applyTo(container)
            }
        }
    }

    // Without a specific device to delete, any deletion counts as success
    private fun containsDeletedDevice(deletingDeviceNaturalId: String?, deletedDevices: ArrayList<IBaseCC>?): Boolean {
        return if (deletingDeviceNaturalId == null) {
            true
        } else {
            // A device matches on either its id or its natural id. A null list counts as no match.
            deletedDevices?.any { deletingDeviceNaturalId == it.getId() || deletingDeviceNaturalId == it.getNaturalId() } ?: false
        }
    }

    /**
     * Resets the screen to the delete button. Pressing it enables delete mode and shows progress
     * until a DeleteCallback method replaces that state.
     */
    private fun initDeleteState() {
        with (binding) {
            progress.visibility = View.GONE
            deleteButton.visibility = View.VISIBLE
            resultButton.visibility = View.GONE
            deleteButton.setOnClickListener {
                controlCenterManager.addDeleteManager.enableDeleteCCMode()
                showProgress()
            }
        }
    }

    private fun showSuccessState() {
        with (binding) {
            progress.visibility = View.GONE
            deleteButton.visibility = View.GONE
            resultButton.visibility = View.VISIBLE

            resultButton.setText(getString(StringsR.string.common_ready_action))
            resultButton.setOnClickListener { closeScreen() }
        }
    }


    /**
     * Retrying restores the initialization message, enables delete mode again and returns to the
     * progress state.
     */
    private fun showRepeatState() {
        with (binding) {
            progress.visibility = View.GONE
            deleteButton.visibility = View.GONE
            resultButton.visibility = View.VISIBLE

            resultButton.setText(getString(StringsR.string.add_device_repeat))
            resultButton.setOnClickListener {
                showStatusMessage(getString(StringsR.string.delete_mode), getString(StringsR.string.delete_mode_initialization))
                controlCenterManager.addDeleteManager.enableDeleteCCMode()
                showProgress()
            }
        }
    }

    private fun startPulsing() {
        with(binding.devPuls.animateContainer) {
            pulsingBias?.also {
                visibility = View.VISIBLE
                startAnimation()
            }
        }
    }

    private fun stopPulsing() {
        with(binding.devPuls.animateContainer) {
            pulsingBias?.also {
                visibility = View.GONE
                stopAnimation()
            }
        }
    }


    private fun showProgress() {
        with (binding) {
            progress.visibility = View.VISIBLE
            deleteButton.visibility = View.GONE
            resultButton.visibility = View.GONE
        }
    }

    /**
     * The error text, when present, is only logged; the user sees fixed strings.
     */
    override fun deleteError(error: String?) {
        error?.let {
            Timber.w(it)
        }
        showStatusMessage(getString(StringsR.string.delete_error_fail), getString(StringsR.string.delete_fail_error))
        showRepeatState()
    }

    override fun deleteSuccess(deletedDevices: ArrayList<IBaseCC>?) {
        // A null list leaves the screen showing progress.
        deletedDevices ?: return

        // Each deleted device is handed to HouseUploader, including a device other than the one
        // this screen targets.
        applicationScope.launch {
            deletedDevices.forEach {
                HouseUploader.deleteDevice(it)
            }
        }
        // For example, if the target is "A" and only "B" was removed, the screen reports that
        // another device was deleted and offers a retry.
        if (containsDeletedDevice(deletingNaturalId, deletedDevices)) {
            showStatusMessage(getString(R.string.delete_succes_title), getString(StringsR.string.delete_from_project_succes))
            showSuccessState()
        } else {
            showStatusMessage(getString(StringsR.string.delete_another_device), getString(StringsR.string.delete_another_device_from))
            showRepeatState()
        }
    }

    /**
     * Called when delete mode ends without any device being found.
     */
    override fun deleteTimeOver() {
        showStatusMessage(getString(StringsR.string.device_not_found), getString(StringsR.string.delete_tsu_not_find))
        showRepeatState()
    }

    override fun unbindSuccess() {
    }

    override fun deleteModeEnabled() {
        // Do nothing
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    /**
     * Any state left in addDeleteManager is cleared before super.onCreate runs and before this
     * screen registers as its callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        addDeleteManager.clean()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        initDeleteInstruction()
    }

    /**
     * The toolbar is set up only once a non-null title arrives. Its back arrow goes through the
     * dispatcher, so it also ends in closeScreen.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        title?.also {
            with (binding.toolbar) {
                this.title = it.toString()
                setNavigationIcon(R.drawable.ic_back)
                setNavigationOnClickListener {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    /**
     * initDeleteState runs on every resume, so a result state shown before a pause is replaced by
     * the delete button again.
     */
    override fun onResume() {
        super.onResume()
        startPulsing()
        initDeleteState()
        addDeleteManager.setDeleteCallback(this)
    }

    /**
     * Delete mode is turned off on every pause, but adding mode is disabled only when the activity
     * is finishing. Clearing the callback stops results from reaching a paused screen.
     */
    override fun onPause() {
        super.onPause()
        stopPulsing()
        controlCenterManager.addDeleteManager.disableDeleteCCMode()
        if (isFinishing) {
            addDeleteManager.disableAddingCCMode()
        }
        addDeleteManager.setDeleteCallback(null)
    }

}
