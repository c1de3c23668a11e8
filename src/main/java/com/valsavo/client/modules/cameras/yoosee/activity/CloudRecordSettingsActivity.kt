/*
 * Shows and saves the recording settings of one camera, chosen by the "naturalId" extra. onCreate
 * loads the camera entity for the active house and asks ChinaCameraCloudHackService for a linked
 * CameraIP. If one is found, the record settings fragment fills the content frame; if not, a
 * search fragment does, and its onAdd callback repeats the lookup and swaps in the record
 * fragment. The cloud choice opens a token list on the back stack, and the chosen token goes back
 * to the record fragment. On back press the fragment's settings are sent to the controller, then
 * stored and uploaded.
 */
package com.valsavo.client.modules.cameras.yoosee.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.Di
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.databinding.ActivityChinaCloudSettingsBinding
import com.valsavo.client.modules.cameras.nvt.NewCameraRecordFragment
import com.valsavo.client.modules.cameras.nvt.NewCameraSettingFragment
import com.valsavo.client.fragments.TokenListFragment
import com.valsavo.client.modules.cameras.yoosee.ChinaCameraCloudHackService
import com.valsavo.client.modules.cameras.yoosee.fragment.SearchChinaValsavoCameraFragment
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.R
import com.valsavo.client.strings.R.string
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.house.hasController
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import valsavo.tag.homebuilder.DeviceInfo
import valsavo.tag.homebuilder.TokenInfo

class CloudRecordSettingsActivity :
    BaseActivityMvp(),
    NewCameraSettingFragment.OnCameraSettingsListener,
    TokenListFragment.TokenListListener,
    SearchChinaValsavoCameraFragment.ISearchListener
{

    companion object {
        /**
         * onCreate reads the extra under the same "naturalId" key; if it is missing, onCreate
         * returns early and the content frame stays empty.
         */
        fun createIntent(context: Context, naturalId: String): Intent {
            return Intent(context, CloudRecordSettingsActivity::class.java)
                .putExtra("naturalId", naturalId)
        }
    }

    private val binding: ActivityChinaCloudSettingsBinding by viewBinding(CreateMethod.INFLATE)

    // Set only inside onCreate's coroutine once the camera is found, so onAdd and saveSettings
    // need that load to have finished before they read it.
    private lateinit var camEntity: YooseeCamEntity
    // Stays null until a lookup succeeds; hasChinaCamera mirrors that result and is only read in
    // onCreate.
    private var chinaCamera: CameraIP? = null
    private var hasChinaCamera = false

    private val controlCenterManager: ControlCenterManager by Di.inject()

    private fun setupToolbar() {
        val toolbar = binding.toolbarInclude.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { navigateBack() }
        toolbar.setTitle(string.smartcamera_settings_record)
    }

    private fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    // The same instance is registered with the dispatcher in onCreate, so the toolbar arrow and
    // the system back press take one path.
    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The tag is "RecordSettings", as set in onCreate and onAdd; while the search fragment
            // is shown, nothing is found and nothing is saved.
            val recordFragment =
                supportFragmentManager.findFragmentByTag("RecordSettings")
                        as NewCameraRecordFragment?
            recordFragment?.getCameraSettings()?.let {
                saveSettings(it)
            }

            // If the token list is open, back only closes it; otherwise the activity finishes.
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }
    }

    private fun saveSettings(recordSettings: NewCameraRecordFragment.Settings) {
        val project = controlCenterManager.project
        // If the project has no camera with that local id, nothing is saved.
        val camera = project.getCameraFromLocalId(recordSettings.id!!) ?: return

        // The controller flag and the presence of a token pick the mode: both give ALL, controller
        // only gives LOCAL, token only gives CLOUD, neither gives NO. An empty tokenID counts as
        // no token.
        if (recordSettings.saveVideoOnController) {
            if (recordSettings.tokenID.isEmpty()) {
                camera.recordMode = CameraIP.RecordMode.LOCAL
            } else {
                camera.recordMode = CameraIP.RecordMode.ALL
            }
        } else {
            if (recordSettings.tokenID.isEmpty()) {
                camera.recordMode = CameraIP.RecordMode.NO
            } else {
                camera.recordMode = CameraIP.RecordMode.CLOUD
            }
        }
        camera.recordToken = recordSettings.tokenID
        camera.scriptMode = recordSettings.scriptMode
        // A null quality falls back to MEDIUM.
        camera.recordQuality = recordSettings.quality ?: CameraIP.Quality.MEDIUM
        camera.recordLength = recordSettings.recordLength

        camera.sendProperties(controlCenterManager)
        // The controller gets the name of camEntity, so the device name there follows the entity's
        // name.
        controlCenterManager.renameDevice(DeviceInfo(camera.id, camEntity.name, camera.moduleName))

        // Runs in applicationScope rather than lifecycleScope, whose jobs are cancelled when the
        // activity is destroyed; back press calls finish right after this.
        applicationScope.launch {
            camera.updateInDb()
            HouseUploader.modifyDevice(camera, true)
        }
    }

    override fun getPresenter(): IPresenter<out MvpView>? = null

    override fun attachPresenter() {
    }

    override fun getContext(): CloudRecordSettingsActivity {
        return this
    }

    override fun onChangeRecordSettings() {
    }

    override fun onDeleteCameraButtonClick() {
    }

    // Popping first removes the token list, so the record fragment found next is the one on
    // screen.
    override fun onTokenSelected(choosedToken: TokenInfo?) {
        supportFragmentManager.popBackStackImmediate()

        val recordFragment =
            supportFragmentManager.findFragmentByTag("RecordSettings")
                    as NewCameraRecordFragment?
        recordFragment?.changeToken(choosedToken)
    }

    override fun setTitle(sequence: CharSequence?) {
        binding.toolbarInclude.toolbar.title = sequence
    }

    override fun setTitle(titleId: Int) {
        binding.toolbarInclude.toolbar.title = getString(titleId)
    }

    override fun onGetRoom(): String {
        return getString(string.choose_room)
    }

    // Added to the back stack, so back returns to the record fragment; the current token id is
    // passed, or null if there is none.
    override fun onChangeCloudClick(currentToken: TokenInfo?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame,
                TokenListFragment.newInstance(currentToken?.id))
            .addToBackStack(null)
            .commit()
    }

    override fun onChangeRoomButtonClick(roomName: String?) {
    }

    // Run after the search; if the lookup still finds nothing, the screen is left unchanged.
    override fun onAdd() {
        lifecycleScope.launch {
            chinaCamera = ChinaCameraCloudHackService.getForChinaId(camEntity) ?: return@launch
            hasChinaCamera = true

            // Not added to the back stack, so back from here finishes the activity instead of
            // returning to the search.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame,
                    NewCameraRecordFragment.newInstance(chinaCamera!!.p.localCCId),
                    "RecordSettings")
                .commit()

            invalidateOptionsMenu()
        }
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupToolbar()

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        lifecycleScope.launch {
            // If there is no active house, no extra or no camera, the coroutine ends and the
            // content frame stays empty.
            val house = houseManager.getActiveHouse() ?: return@launch
            camEntity = YooseeRepository
                .getCameraByNaturalId(intent.getStringExtra("naturalId") ?: return@launch, house.id)
                ?: return@launch

            chinaCamera = ChinaCameraCloudHackService.getForChinaId(camEntity)
            hasChinaCamera = chinaCamera != null

            val controllerReady = controlCenterManager.controllerConnectionManager.isReady
            // Example: a house without a controller gives 1; a house with one whose connection is
            // not ready gives 2; otherwise 0. Only the search fragment receives this value.
            val cloudRecordWarningLevel =
                if (!house.hasController()) 1
                else if (!controllerReady) 2
                else 0

            val fragment = if (hasChinaCamera) {
                NewCameraRecordFragment.newInstance(chinaCamera!!.p.localCCId)
            } else {
                SearchChinaValsavoCameraFragment.newInstance(camEntity.naturalId,
                    camEntity.name,
                    camEntity.model == "RV-3430",
                    ChinaCameraCloudHackService.hasLowQuality(camEntity.model),
                    cloudRecordWarningLevel)
            }

            // The tag must be "RecordSettings" for the back handler and onTokenSelected to find
            // the record fragment.
            val tag = if (hasChinaCamera) "RecordSettings" else "Search"

            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment, tag)
                .commit()
        }
    }
}
