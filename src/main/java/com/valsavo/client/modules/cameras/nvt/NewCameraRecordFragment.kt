/*
 * Shows and edits a camera's recording settings: whether video is never saved, always saved, or
 * saved only when a linked scenario fires, plus clip length, stream quality, saving to the
 * controller and the cloud token. onViewCreated reads the camera from the control-center project,
 * fills the views and picks the record option. onResume registers the token, scenario, delete and
 * storage-status listeners, and onPause removes all of them. Scenario changes, token replies and
 * storage broadcasts arrive asynchronously and update the views in place. The host reads the
 * result through getCameraSettings, which also switches the linked scenario on or off.
 */
package com.valsavo.client.modules.cameras.nvt

import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.devices.cc.scenario.Scenario
import com.valsavo.client.databinding.DialogNewCameraVideoSettingsBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.ProjectValsavo
import com.valsavo.client.modules.control_center.PropertyUpdateListener
import com.valsavo.client.modules.control_center.controllerLink.ControllerLinkBack
import com.valsavo.client.modules.control_center.deviceDelete.DeviceDeleteManager
import com.valsavo.client.modules.scenarios.domain.IScenariosManager
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioActivity
import com.valsavo.client.modules.scenarios.ui.scenario_details.ScenarioDetailsViewBottomSheet
import com.valsavo.client.strings.R
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import valsavo.tag.functional.GetStorageStatusResponse
import valsavo.tag.homebuilder.ListTokenResponse
import valsavo.tag.homebuilder.TokenInfo

class NewCameraRecordFragment : Fragment(com.valsavo.client.R.layout.dialog_new_camera_video_settings),
    ControllerLinkBack.OnListTokenListener, IScenariosManager.ScenarioLoadListener, DeviceDeleteManager.DeleteCallback {

    private val binding by viewBinding(DialogNewCameraVideoSettingsBinding::bind)
    private val controlCenterManager by Di.inject<ControlCenterManager>()

    /**
     * Receives the storage-status broadcast that getExternalStorage in onResume asks for. With
     * mounted storage the slider may reach 59, which is 60 minutes after the +1 offset. Without it
     * the maximum is 1 (2 minutes) and the info button is shown. The value is clamped before
     * valueTo is lowered, because the Material slider rejects a value above valueTo.
     */
    private val storageStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.valsavo.client.action.ACTION_STORAGE_STATUS") {
                val status = IntentCompat.getParcelableExtra(intent, "data", GetStorageStatusResponse::class.java)
                // A missing extra and an unmounted status both count as no storage.
                val isStorageConnected = status?.let {
                    it.is_mounted
                } == true
                binding.seekLenght.value = binding.seekLenght.value.coerceAtMost(if (isStorageConnected) 59f else 1f)
                binding.seekLenght.valueTo = if (isStorageConnected) {
                    59f
                } else {
                    1f
                }
                binding.infoLengthBtn.visibility = if (isStorageConnected) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Set in onAttach only when the host activity implements the interface. Otherwise it stays
     * null and a click on the sync row does nothing.
     */
    private var settingsListener: NewCameraSettingFragment.OnCameraSettingsListener? = null
    /**
     * Scenarios that target this camera with video slice info, rebuilt by reloadScenarios. Only
     * the first entry is shown, opened or switched on and off.
     */
    private val scenarios: MutableList<Scenario> = ArrayList()
    private var tokenInfo: TokenInfo? = null
    /**
     * Record length in the minutes shown to the user. -1 means it has not yet been read from the
     * camera, so onViewCreated initialises it once per fragment instance and a slider choice
     * survives view recreation. It is not written to the saved-state bundle.
     */
    private var recordLength = -1
    private var cameraId: String? = null
    private var camera: CameraIP? = null
    private var tokenLoaded = false
    private var scenariosManager: IScenariosManager? = null
    /**
     * Parallel to qualityLabels: index i holds the quality whose label is qualityLabels[i]. Both
     * stay empty until updateQualityOptions runs, and that happens only from applyRecordState, so
     * the quality dialog can open with no items.
     */
    private var qualities: Array<CameraIP.Quality?> = arrayOfNulls<CameraIP.Quality>(0)
    private var qualityLabels: Array<String?> = arrayOfNulls(0)
    private lateinit var progressDialog : ProgressDialog

    /**
     * Started at construction. Each property update for a scenario the manager knows triggers
     * reloadScenarios, but only while the fragment is RESUMED. Below that state flowWithLifecycle
     * cancels the upstream, which unregisters the listener through awaitClose.
     */
    init {
        observePropertyUpdates()
            .filterNotNull()
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach {
                reloadScenarios()
            }.flowOn(dispatcherIO)
            .launchIn(lifecycleScope)
    }

    /**
     * Long-click handler: opens the details of the first matching scenario and does nothing if
     * there is none. It returns true, so the long click is consumed in both cases.
     */
    private fun openScenarioDetails(): Boolean {
        scenarios.firstOrNull()?.let { scenario ->
            val reusable = true
            val bottom = ScenarioDetailsViewBottomSheet.newInstance(scenario.getScriptId(), reusable)
            bottom.show(parentFragmentManager, "ScenarioDetailsViewBottomSheet")
        }

        return true
    }

    /**
     * Bridges the control center's listener callbacks into a flow. The callback is not a suspend
     * context, so it launches a child of the producer to send the id. A null is emitted first, and
     * the collector in init filters it out.
     */
    private fun observePropertyUpdates(): Flow<String?> = callbackFlow {
        val listener = object : PropertyUpdateListener {
            override fun onPropertyUpdate(id: String) {
                if (scenariosManager?.containsScenario(id) == true) {
                    launch {
                        trySend(id)
                    }
                }
            }
        }
        trySend(null)
        controlCenterManager.addPropertyUpdateListener(listener)

        awaitClose {
            controlCenterManager.removePropertyUpdateListener(listener)
        }
    }

    /**
     * Unchecks all three buttons first so that exactly one ends up checked. In ConditionRecord the
     * preview and add-condition views are set later, by updateScriptPreview, after reloadScenarios
     * runs. The quality list is rebuilt from the camera's playlists on every call.
     */
    private fun applyRecordState(recordState: RecordState) {
        resetSaveButtons()
        when (recordState) {
            RecordState.NoRecord -> {
                binding.doNotSaveButton.isChecked = true
                binding.recordLayout.visibility = View.GONE
                binding.shadow.visibility = View.VISIBLE
            }
            RecordState.AlwaysRecord -> {
                binding.alwaysSaveButton.isChecked = true
                binding.recordLayout.visibility = View.VISIBLE
                binding.scriptPreview.visibility = View.GONE
                binding.tvAddCondition.visibility = View.GONE
                binding.shadow.visibility = View.GONE
                camera?.let { updateQualityOptions(it) }
            }
            RecordState.ConditionRecord -> {
                binding.scriptSaveButton.isChecked = true
                reloadScenarios()
                binding.recordLayout.visibility = View.VISIBLE
                binding.shadow.visibility = View.GONE
            }
        }
        camera?.let { updateQualityOptions(it) }
    }

    /**
     * Builds the quality choices from the camera's playlists. Entries with an empty name or an
     * unparseable quality are skipped, and duplicates are kept. The list is sorted in descending
     * natural order. The displayed text changes only if the camera's recordQuality is among the
     * found qualities; otherwise the old text stays and selectedQualityIndex may return -1.
     */
    private fun updateQualityOptions(cameraIP: CameraIP) {
        val labelHigh = getString(R.string.high_quality_1080p)
        val labelMedium = getString(R.string.medium_quality_360p)
        val labelLow = getString(R.string.low_quality_160p)
        val cameraQuality = cameraIP.recordQuality
        var quality: CameraIP.Quality
        val playLists = cameraIP.playLists
        val qualityList = mutableListOf<CameraIP.Quality>()
        for (playList in playLists) {
            if (playList.name.isNotEmpty()) {
                CameraIP.Quality.fromString(playList.quality)?.let {
                    qualityList.add(it)
                }
            }
        }

        Collections.sort(qualityList, Collections.reverseOrder())

        qualityLabels = arrayOfNulls(qualityList.size)
        qualities = arrayOfNulls(qualityList.size)

        for ((i, q) in qualityList.withIndex()) {
            quality = q
            qualities[i] = quality
            when (quality) {
                CameraIP.Quality.HIGH -> {
                    qualityLabels[i] = labelHigh
                    if (cameraQuality == CameraIP.Quality.HIGH)
                        binding.quality.text = labelHigh
                }
                CameraIP.Quality.MEDIUM -> {
                    qualityLabels[i] = labelMedium
                    if (cameraQuality == CameraIP.Quality.MEDIUM)
                        binding.quality.text = labelMedium
                }
                CameraIP.Quality.LOW -> {
                    qualityLabels[i] = labelLow
                    if (cameraQuality == CameraIP.Quality.LOW)
                        binding.quality.text = labelLow
                }

                else -> {}
            }
        }
    }

    /**
     * Shows the preview of the first matching scenario, or the add-condition prompt when no
     * scenario matches.
     */
    private fun updateScriptPreview() {
        binding.scriptPreview.visibility = if (scenarios.isEmpty()) View.GONE else View.VISIBLE
        binding.tvAddCondition.visibility = if (scenarios.isEmpty()) View.VISIBLE else View.GONE
        scenarios.firstOrNull()?.let {
            binding.scriptName.text = it.getScriptName()
        }
    }

    private fun showExternalStorageNote() {
        MaterialAlertDialogBuilder(
            requireActivity(), R.style.AppTheme_MaterialDialogTheme
        ).setMessage(R.string.add_external_storage_note).setPositiveButton(
            R.string.common_ok, null
        ).show()
    }

    /**
     * The preselected item is found by matching the displayed text against the labels. An index of
     * -1 leaves no item preselected.
     */
    private fun showQualityDialog() {
        val builder = MaterialAlertDialogBuilder(
            requireActivity(),
            com.valsavo.client.theme.R.style.AppTheme_MaterialDialogTheme_RightCheckBox
        )
        builder.setTitle(getString(R.string.camera_settings_save_quality))
            .setSingleChoiceItems(qualityLabels, selectedQualityIndex()) { dialog, item ->
                onQualitySelected(dialog, item)
            }
        val dialog: Dialog = builder.create()
        dialog.show()
    }

    /**
     * The label text is set first, so selectedQualityIndex resolves to the tapped item, or to the
     * last item with the same label. A null entry falls back to MEDIUM. An out-of-range index only
     * dismisses the dialog.
     */
    private fun onQualitySelected(dialog: DialogInterface, item: Int) {
        if (item >= 0 && item < qualities.size) {
            binding.quality.text = qualityLabels[item]
            camera?.recordQuality = qualities[selectedQualityIndex()] ?: CameraIP.Quality.MEDIUM
        }

        dialog.dismiss()
    }

    private fun resetSaveButtons() {
        binding.alwaysSaveButton.isChecked = false
        binding.doNotSaveButton.isChecked = false
        binding.scriptSaveButton.isChecked = false
    }

    /**
     * Filters inside the lifecycle scope. A scenario is kept when it is not a macro, its first
     * action targets this camera, and that action's video slice info also names this camera. A
     * scenario with no actions throws IndexOutOfBoundsException and is skipped. The shared list is
     * cleared before it is filled, so it reflects only the latest reload.
     */
    private fun reloadScenarios() {
        lifecycleScope.launch {
            // Copies the manager's list before iterating. A missing manager gives an empty result,
            // which clears the preview.
            val scenariosList = ArrayList<Scenario>(scenariosManager?.getScenarios() ?: emptyList())
            scenarios.clear()
            for (scenario in scenariosList) {
                try {
                    if (!scenario.isMacros) {
                        val action = scenario.description.actions[0]
                        if (action.device.device_id == cameraId) {
                            if (action.isSetVideo_slice_info && cameraId == action.video_slice_info.device_id) {
                                scenarios.add(scenario)
                            }
                        }
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }

            updateScriptPreview()
        }
    }

    /**
     * Linear scan that returns the last index whose label equals the displayed text. It returns -1
     * when nothing matches, for example before any quality list has been built.
     */
    private fun selectedQualityIndex(): Int {
        var ii = -1
        for (i in qualityLabels.indices) {
            if (qualityLabels[i] == binding.quality.text)
                ii = i
        }

        return ii
    }

    /**
     * Puts the screen into conditional mode before leaving, so that after the return
     * restoreRecordState and the reload show this camera's scenarios. The editor opens only when
     * the controller connection is ready; otherwise a toast says the function is unavailable.
     */
    private fun openScriptEditor() {
        resetSaveButtons()
        binding.scriptSaveButton.isChecked = true
        binding.shadow.visibility = View.GONE
        binding.recordLayout.visibility = View.VISIBLE
        reloadScenarios()
        if (controlCenterManager.controllerConnectionManager.isReady) {
            val intent = Intent(activity, ScenarioActivity::class.java)
            intent.putExtra("CC_CAMERA_ID_KEY", cameraId)

            startActivity(intent)
        } else {
            AndroidUtils.toastFunctionUnavailable(requireActivity()).show()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is NewCameraSettingFragment.OnCameraSettingsListener) {
            settingsListener = context
        }
    }

    /**
     * Restores tokenLoaded so that a recreated fragment ignores further token-list replies. The
     * camera id comes from the arguments set by newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            tokenInfo = savedInstanceState.getParcelable(STATE_TOKEN_INFO)
            tokenLoaded = savedInstanceState.getBoolean(STATE_TOKEN_LOAD)
        }
        scenariosManager = controlCenterManager.scenariosManager
        cameraId = arguments?.getString(CAMERA_ID_KEY)
    }

    /**
     * Applies the camera's record token from the first reply only. A reply with a false status
     * still sets tokenLoaded, so later replies are ignored as well. If several tokens share the
     * id, the last one wins.
     */
    override fun onListTokenResponse(response: ListTokenResponse) {
        if (response.isStatus && !tokenLoaded) {
            val project: ProjectValsavo = controlCenterManager.project
            val camera = project.getCameraFromLocalId(cameraId ?: "")
            camera?.let { camera ->
                for (info in response.tokens) {
                    if (info.id == camera.recordToken) {
                        tokenInfo = info
                        changeToken(tokenInfo)
                    }
                }
            }
        }
        tokenLoaded = true
    }

    /**
     * Undoes every registration made in onResume, so these callbacks stop while the fragment is
     * paused.
     */
    override fun onPause() {
        controlCenterManager.onListTokenListener = null
        scenariosManager?.unregisterScenarioLoadListener(this)
        controlCenterManager.deviceDeleteManager.setCallback(null)
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(storageStatusReceiver)
        super.onPause()
    }

    /**
     * Locale.US keeps the number in ASCII digits. For example, 5 gives "5 " followed by the
     * minutes suffix string.
     */
    private fun formatRecordLength(length: Int) : String {
        return String.format(
            Locale.US, "%d %s",
            length, getString(R.string.smartcamera_record_min)
        )
    }

    /**
     * Runs after onViewCreated, so recordLength is already set here. The slider holds minutes
     * minus one: recordLength 5 gives value 4. A recordLength of 0 (no camera) gives -1, which is
     * clamped to valueFrom. The receiver is registered before getExternalStorage is called so that
     * the reply broadcast finds it.
     */
    override fun onResume() {
        super.onResume()

        val toolbar = requireActivity().findViewById<Toolbar>(com.valsavo.client.R.id.toolbar)
        toolbar?.title = getString(R.string.smartcamera_settings_record)

        controlCenterManager.onListTokenListener = this
        scenariosManager?.registerScenarioLoadListener(this)
        controlCenterManager.deviceDeleteManager.setCallback(this)

        binding.seekLenght.value = (recordLength - 1).toFloat().coerceAtLeast(binding.seekLenght.valueFrom)
        binding.tvLength.text = formatRecordLength(recordLength)

        val lbmFilter = IntentFilter("com.valsavo.client.action.ACTION_STORAGE_STATUS")
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            storageStatusReceiver,
            lbmFilter
        )
        controlCenterManager.getExternalStorage()

        restoreRecordState()
    }

    /**
     * Reapplies view visibility from whichever option is checked, for example after returning from
     * the scenario editor. If no option is checked, nothing changes.
     */
    private fun restoreRecordState(){
        if (binding.doNotSaveButton.isChecked) {
            binding.recordLayout.visibility = View.GONE
        } else {
            if (binding.alwaysSaveButton.isChecked) {
                binding.recordLayout.visibility = View.VISIBLE
                binding.scriptPreview.visibility = View.GONE
                binding.tvAddCondition.visibility = View.GONE
            } else {
                if (binding.scriptSaveButton.isChecked) {
                    reloadScenarios()
                    binding.recordLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(STATE_TOKEN_INFO, tokenInfo)
        outState.putBoolean(STATE_TOKEN_LOAD, tokenLoaded)
        super.onSaveInstanceState(outState)
    }

    override fun onScenarioClean() {
        reloadScenarios()
    }

    /**
     * Ignores the passed list and queries the manager again through the same camera filter.
     */
    override fun onScenarioLoad(status: Boolean, scenarios: List<Scenario>?) {
        reloadScenarios()
    }

    /**
     * The camera and token are read before the listeners are attached and before the record option
     * is chosen, because applyRecordState needs camera to build the qualities.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here so that deleteError and deleteSuccess find it initialised. These callbacks
        // become reachable only once onResume registers the delete callback.
        progressDialog = ProgressDialog(view.context, R.style.AppTheme_MaterialDialogTheme)
        progressDialog.setMessage(getString(R.string.remove_f_device_process_title))
        progressDialog.setCancelable(false)

        // A null camera id is looked up as an empty string. If no camera is found, camera stays
        // null and most settings keep their defaults.
        camera = controlCenterManager.project.getCameraFromLocalId(cameraId ?: "")

        val tokenID = camera?.recordToken ?: ""
        val token = controlCenterManager.project.getTokenByID(tokenID)
        tokenInfo = token
        changeToken(token)

        binding.infoLengthBtn.setOnClickListener{
            showExternalStorageNote()
        }
        binding.quality.setOnClickListener{
            showQualityDialog()
        }
        binding.scriptPreview.setOnLongClickListener{
            openScenarioDetails()
        }
        binding.tvAddCondition.setOnClickListener{
            openScriptEditor()
        }
        binding.doNotSaveLayout.setOnClickListener{
            applyRecordState(RecordState.NoRecord)
        }
        binding.alwaysSaveLayout.setOnClickListener{
            applyRecordState(RecordState.AlwaysRecord)
        }
        binding.scriptSaveLayout.setOnClickListener{
            applyRecordState(RecordState.ConditionRecord)
        }
        // Tablet projects hide the save-to-controller option and drop its click handler.
        if (controlCenterManager.project.isTablet) {
            binding.saveToControllerLayout.visibility = View.GONE
            binding.saveToControllerLayout.setOnClickListener(null)
        } else {
            binding.saveToControllerLayout.visibility = View.VISIBLE
            binding.saveToControllerLayout.setOnClickListener{
                binding.saveToController.isChecked = !binding.saveToController.isChecked
            }
        }
        binding.cameraSyncRow.cameraSyncRow.setOnClickListener{
            settingsListener?.onChangeCloudClick(tokenInfo)
        }

        // Converts the camera's stored length to minutes by integer division: 300 gives 5, and 90
        // gives 1.
        if (recordLength < 0) {
            recordLength = (camera?.recordLength ?: 0) / 60
        }

        binding.seekLenght.setLabelFormatter { value ->
            value.toInt().toString()
        }
        // Only user drags update recordLength, as value plus one. Programmatic clamps from the
        // storage receiver move the slider but change neither the text nor recordLength.
        binding.seekLenght.addOnChangeListener{ slider, value, fromUser ->
            if (fromUser) {
                recordLength = (value + 1).toInt()
                binding.tvLength.text = formatRecordLength(recordLength)
            }
        }

        // Maps the camera's record mode to the controller checkbox: ALL and LOCAL check it, CLOUD
        // and NO clear it. ALL and CLOUD request the token list, which is answered through
        // onListTokenResponse. NO, an unknown mode and a missing camera select NoRecord.
        when (camera?.recordMode) {
            CameraIP.RecordMode.ALL ->{
                binding.saveToController.isChecked = true
                controlCenterManager.getTokens()
            }
            CameraIP.RecordMode.CLOUD ->{
                binding.saveToController.isChecked = false
                controlCenterManager.getTokens()
            }
            CameraIP.RecordMode.NO ->{
                binding.saveToController.isChecked = false
                applyRecordState(RecordState.NoRecord)
            }
            CameraIP.RecordMode.LOCAL ->{
                binding.saveToController.isChecked = true
            }
            else -> {
                applyRecordState(RecordState.NoRecord)
            }
        }
        // Script mode then picks the option for any mode other than NO: ONLY_SCRIPT gives
        // conditional recording and ALWAYS gives always recording. For ALL, CLOUD or LOCAL with
        // any other script mode, this method checks no option.
        if (camera?.scriptMode == CameraIP.ScriptMode.ONLY_SCRIPT) {
            if (camera?.recordMode != CameraIP.RecordMode.NO) {
                applyRecordState(RecordState.ConditionRecord)
            }
        }
        if (camera?.scriptMode == CameraIP.ScriptMode.ALWAYS) {
            if (camera?.recordMode != CameraIP.RecordMode.NO) {
                applyRecordState(RecordState.AlwaysRecord)
            }
        }
    }

    /**
     * Reached through the delete callback registered in onResume. It hides the progress dialog if
     * it is showing and reports the failure in a toast.
     */
    override fun deleteError() {
        if (progressDialog.isShowing) progressDialog.dismiss()
        Toast.makeText(
            context,
            getString(R.string.remove_rf_device_failed_title),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun deleteSuccess() {
        if (progressDialog.isShowing) progressDialog.dismiss()
        reloadScenarios()
    }

    /**
     * Reads the chosen settings from the views. Do-not-save clears the cloud flag and the token
     * id. Conditional mode sets ONLY_SCRIPT, and every other case keeps ALWAYS. As a side effect,
     * the first matching scenario is switched on in conditional mode and off otherwise. Any
     * exception during the reads returns null instead of partial settings.
     */
    fun getCameraSettings(): Settings? {
        try {
            var scriptMode = CameraIP.ScriptMode.ALWAYS
            var isCloudVideoRecord = binding.saveToController.isChecked

            var tokenID = tokenInfo?.id ?: ""

            if (binding.doNotSaveButton.isChecked) {
                isCloudVideoRecord = false
                tokenID = ""
            } else {
                if (binding.scriptSaveButton.isChecked) scriptMode = CameraIP.ScriptMode.ONLY_SCRIPT
            }

            if (scenarios.isNotEmpty()) {
                if (binding.doNotSaveButton.isChecked || binding.alwaysSaveButton.isChecked) {
                    sendRecordProperty(scenarios[0].getScriptId(), false)
                } else {
                    sendRecordProperty(scenarios[0].getScriptId(), true)
                }
            }

            val qualityIndex = selectedQualityIndex()
            // An unmatched label (index -1) falls back to MEDIUM. A null entry in qualities is
            // passed through as null.
            val quality = if (qualityIndex >= 0 && qualityIndex < qualities.size) qualities[qualityIndex] else CameraIP.Quality.MEDIUM

            // Converts the slider back to the camera's unit: value 4 gives 60 * 5 = 300, the
            // inverse of the division in onViewCreated.
            val length = (60 * (binding.seekLenght.value + 1)).toInt()

            return Settings(
                cameraId,
                isCloudVideoRecord,
                tokenID,
                length,
                scriptMode,
                quality,
            )
        } catch (ignored: Exception) {
            return null
        }
    }

    /**
     * Sends one boolean property under P_ID_ON_OFF to the scenario with the given id.
     */
    private fun sendRecordProperty(id: String, status: Boolean) {
        val propertyControllers = arrayOf(PropertyControllerBoolean(P_ID_ON_OFF, status))

        controlCenterManager.sendProperty(id, PropertyControllerList(propertyControllers))
    }


    /**
     * Public so the host can push a newly chosen token. A null token shows the not-used title and
     * hides the logo and login. Known token types load their logo; any other type keeps whatever
     * logo the view already holds. For one type, a mail domain is appended when the login has no
     * @, so the row shows a full address.
     */
    fun changeToken(tokenInfo: TokenInfo?) {
        this.tokenInfo = tokenInfo
        if (tokenInfo == null) {
            binding.cameraSyncRow.title.text = getString(R.string.camera_settings_do_not_use_by)
            binding.cameraSyncRow.logo.visibility = View.GONE
            binding.cameraSyncRow.login.visibility = View.GONE
        } else {
            binding.cameraSyncRow.title.text = getString(R.string.camera_settings_cloud_sync_title)
            binding.cameraSyncRow.logo.visibility = View.VISIBLE
            binding.cameraSyncRow.login.visibility = View.VISIBLE
            var login: String = tokenInfo.login
            when (tokenInfo.type) {
                "yandex" -> {
                    binding.cameraSyncRow.logo.load(com.valsavo.client.R.drawable.cell_yandex_logo)
                    if (!login.contains("@")) login = "$login@yandex.ru"
                }
                "google", "google_webapp" ->
                    binding.cameraSyncRow.logo.load(com.valsavo.client.R.drawable.cell_google_logo)
            }
            binding.cameraSyncRow.login.text = login
        }
    }

    /**
     * Snapshot returned by getCameraSettings. tokenID is empty when nothing is saved or no token
     * is set. recordLength is in the camera's unit, minutes times 60. quality may be null when the
     * qualities array held a null.
     */
    class Settings(
        val id: String?,
        val saveVideoOnController: Boolean,
        val tokenID: String,
        val recordLength: Int,
        val scriptMode: CameraIP.ScriptMode,
        val quality: CameraIP.Quality?,
    ) {
        override fun toString(): String {
            return "Settings(id: $id" +
                    "saveVideoOnController: $saveVideoOnController, " +
                    "tokenID $tokenID, " +
                    "scriptMode $scriptMode" +
                    ")"
        }
    }

    /**
     * Three mutually exclusive options matching the do-not-save, always-save and script-save
     * buttons.
     */
    private enum class RecordState {
        NoRecord,
        AlwaysRecord,
        ConditionRecord
    }

    companion object {
        /**
         * Property id that sendRecordProperty uses to switch a scenario on or off.
         */
        const val P_ID_ON_OFF = 1

        private const val CAMERA_ID_KEY = "cameraID"
        private const val STATE_TOKEN_INFO = "stateTokenInfo"
        private const val STATE_TOKEN_LOAD = "stateIsTokenLoad"

        @JvmStatic
        fun newInstance(id: String?): NewCameraRecordFragment {
            val args = Bundle()
            args.putString(CAMERA_ID_KEY, id)
            val fragment = NewCameraRecordFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
