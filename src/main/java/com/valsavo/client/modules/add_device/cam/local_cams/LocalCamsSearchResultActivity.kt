package com.valsavo.client.modules.add_device.cam.local_cams

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivitySearchResultBinding
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import kotlinx.coroutines.launch

/**
 * Result of the local camera search. It shows the chosen camera and, on Next, hands it to the
 * adding flow and opens its properties. Three callers start it: LocalCamsActivity for a found
 * Gaozhi camera ("naturalId", already started in AddDeviceRepository) or a found Yoosee camera
 * (set through setAddingCamEntity), and WireConnectActivity with "manual", where the id is typed
 * in. It finishes with result 1001 once the properties are opened.
 */
class LocalCamsSearchResultActivity : BaseActivity() {

    private val binding: ActivitySearchResultBinding by viewBinding(CreateMethod.INFLATE)

    private val naturalIdExtra: String? by lazy { intent.getStringExtra("naturalId") }
    private val cameraType: String by lazy { intent.getStringExtra("type_camera").orEmpty() }
    private val isManual: Boolean by lazy { intent.getBooleanExtra("manual", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val camEntity = addingCamEntity
        binding.clLoading.isVisible = false
        binding.clError.isVisible = false
        // Only a manual search asks for the camera id; otherwise the found camera is shown.
        binding.clEnterName.isVisible = isManual
        binding.textHeader.text = when {
            isManual -> ""
            camEntity != null -> camEntity.name.ifEmpty { camEntity.naturalId }
            else -> naturalIdExtra.orEmpty()
        }
        binding.clearName.setOnClickListener { binding.tvName.setText("") }
        binding.btnFinish.setOnClickListener { finish() }
        binding.btnNext.setOnClickListener { onNextClick() }
    }

    private fun onNextClick() = lifecycleScope.launch {
        val camEntity = addingCamEntity
        val naturalId = when {
            isManual -> binding.tvName.text?.toString()?.trim().orEmpty()
            camEntity != null -> camEntity.naturalId
            else -> naturalIdExtra.orEmpty()
        }
        if (naturalId.isEmpty()) {
            binding.clError.visibility = View.VISIBLE
            return@launch
        }
        // A Gaozhi camera was already put into AddDeviceRepository by LocalCamsPresenter.
        if (isManual || camEntity != null) {
            AddDeviceRepository.startedAddingYoosee(
                naturalId,
                // A typed-in camera starts with its factory password.
                camEntity?.password ?: "123",
                cameraType
            )
        }
        addingCamEntity = null
        startActivity(PropertiesSettingActivity.newIntent(this@LocalCamsSearchResultActivity, naturalId, cameraType))
        setResult(RESULT_ADDED)
        finish()
    }

    companion object {
        private const val RESULT_ADDED = 1001

        private var addingCamEntity: YooseeCamEntity? = null

        /**
         * The found Yoosee camera is handed over here rather than as an intent extra.
         */
        fun setAddingCamEntity(camEntity: YooseeCamEntity?) {
            addingCamEntity = camEntity
        }
    }
}
