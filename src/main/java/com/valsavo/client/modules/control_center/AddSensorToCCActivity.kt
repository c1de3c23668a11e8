/*
 * Runs the screen for adding a sensor to a control center and switches between fragments in one
 * container as AddDeleteManager reports progress. A fresh start shows the search fragment and
 * turns on adding mode for the Z-Wave module. After a Z-Wave interview, one id opens
 * DeviceSettingsActivity and several ids show a list fragment. An RF find picks a device type,
 * opens settings, and the settings result sends an add-by-type request; the response is saved
 * locally and uploaded. The manager callbacks are attached only between onPostResume and onPause,
 * and rfId, deviceName, deviceRoom and deviceView carry data from one step to the next.
 */
package com.valsavo.client.modules.control_center

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.IBaseCC
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.NONE
import com.valsavo.client.base.devices.helper.toDeviceAddBody
import com.valsavo.client.base.devices.helper.updateInDb
import com.valsavo.client.base.devices.types.DeviceClass
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.isDefaultRoom
import com.valsavo.client.base.entities_utils.makeRoom
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.database.entities.Device
import com.valsavo.client.databinding.ActivityDeviceAddBinding
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteManager
import com.valsavo.client.modules.devices.DeviceSettingsActivity
import com.valsavo.client.modules.devices.zwave.UnbindZwaveFragment
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.utils.arg
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import valsavo.tag.homebuilder.AddDeviceResponse
import valsavo.tag.homebuilder.AddRfDeviceByType
import valsavo.tag.homebuilder.AddRfDeviceByTypeResponse
import valsavo.tag.homebuilder.RfFoundDevice
import valsavo.tag.homebuilder.StartAddDeviceResponse

/**
 * Implements the listeners of three fragments and both AddDeleteManager callback interfaces, so
 * every event lands here and is passed to whichever fragment is visible.
 */
class AddSensorToCCActivity : BaseActivity(),
    SelectTypeRfFragment.OnRfTypeSelectListener,
    AddDeleteManager.AddingCallback,
    AddSensorToCCFragment.ButtonClickListener,
    AddDeleteManager.DeleteCallback,
    UnbindZwaveFragment.ButtonClickListener {

    companion object {
        /**
         * The first two keys are intent extras, the tag constants let the find methods locate
         * fragments, and the STATE keys name entries in the saved-instance bundle.
         */
        private const val DEVICE_TYPE_KEY = "deviceTypeKey"
        private const val DEVICE_MODEL_NAME_KEY = "modelNameKey"
        private const val ADD_DEVICE_FRAGMENT = "addDeviceFragment"
        private const val SETTING_ADDED_DEVICE_FRAGMENT = "settingAddedDeviceFragment"
        private const val SELECT_RF_TYPE_FRAGMENT = "selectRfTypeFragment"
        private const val UNBIND_ZWAVE_FRAGMENT = "unbind_zwave_fragment"
        private const val STATE_RF_ID = "rfID"
        private const val STATE_DEVICE_NAME = "deviceName"
        private const val STATE_DEVICE_ROOM = "deviceRoom"
        private const val STATE_DEVICE_VIEW = "deviceView"
        /**
         * Launches in this class go through settingsLauncher, so this code is matched only in the
         * legacy onActivityResult path.
         */
        const val DEVICE_SETTINGS_REQUEST = 3

        fun newIntent(context: Context, deviceType: String, modelName: String) =
            Intent(context, AddSensorToCCActivity::class.java).apply {
                putExtra(DEVICE_TYPE_KEY, deviceType)
                putExtra(DEVICE_MODEL_NAME_KEY, modelName)
            }

        /**
         * This overload leaves the model-name extra unset; showUnbindZwaveFragment passes
         * orEmpty() of it, so the fragment gets an empty string when it is absent.
         */
        fun newIntent(context: Context, deviceType: String) =
            Intent(context, AddSensorToCCActivity::class.java)
                .apply { putExtra(DEVICE_TYPE_KEY, deviceType) }
    }

    private val binding: ActivityDeviceAddBinding by viewBinding(CreateMethod.INFLATE)
    private val controlCenterManager: ControlCenterManager by Di.inject()
    /**
     * Lazy, so the manager is read from controlCenterManager on first use rather than at
     * construction.
     */
    private val addDeleteManager: AddDeleteManager by lazy { controlCenterManager.addDeleteManager }
    private val deviceType: String by argNotNull(DEVICE_TYPE_KEY)
    private val modelName: String? by arg(DEVICE_MODEL_NAME_KEY)
    /**
     * Set in addRfFound and sent as naturalId when the RF settings screen opens.
     */
    private var rfId: String? = null
    /**
     * deviceName, deviceRoom and deviceView are filled from the settings result and read when the
     * Device is built in rfDeviceByTypeAdded.
     */
    private var deviceName: String? = null
    private var deviceRoom: String? = null
    /**
     * Starts as NONE but becomes null when a restored or returned extra is missing or not a
     * DeviceView; the device icon is then null.
     */
    private var deviceView: DeviceView? = NONE
    /**
     * Set only from the settings result and not written in onSaveInstanceState, so after
     * recreation it is false again.
     */
    private var addOther: Boolean = false

    /**
     * Registered while the activity is being constructed, as AndroidX requires before the activity
     * is started; a non-OK result or a result without data is ignored.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        handleResultIntent(data)
    }

    /**
     * Exposes the same launcher, so screens started through it also deliver their results to
     * handleResultIntent.
     */
    val activityCallback: ActivityResultLauncher<Intent>
        get() = settingsLauncher

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    /**
     * Создание активити
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        // On recreation only the saved fields are read back; the FragmentManager restores the
        // fragments, and adding mode is not enabled again.
        if (savedInstanceState != null) {
            rfId = savedInstanceState.getString(STATE_RF_ID)
            deviceName = savedInstanceState.getString(STATE_DEVICE_NAME)
            deviceRoom = savedInstanceState.getString(STATE_DEVICE_ROOM)
            // On API 33 and up the typed getSerializable overload is used; older versions cast and
            // get null on a type mismatch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                deviceView = savedInstanceState.getSerializable(STATE_DEVICE_VIEW, DeviceView::class.java)
            } else {
                @Suppress("DEPRECATION")
                deviceView = savedInstanceState.getSerializable(STATE_DEVICE_VIEW) as? DeviceView
            }
        } else {
            // Only on a fresh start: the search fragment goes in first, then the manager is
            // cleaned and adding mode is enabled for the Z-Wave module.
            showAddDeviceFragment()
            addDeleteManager.clean()
            addDeleteManager.enableAddingCCMode(DeviceModule.MODULE_TYPE_Z_WAVE.type)
        }
    }

    /**
     * При постановке на паузу отключаем колбэки, а при закрытии экрана — режим добавления
     */
    override fun onPause() {
        super.onPause()
        // Adding and delete modes are switched off only when the screen is really closing, so a
        // configuration change or a trip to DeviceSettingsActivity leaves the search running on
        // the control center.
        if (isFinishing) {
            addDeleteManager.disableAddingCCMode()
            addDeleteManager.disableDeleteCCMode()
        }
        // Cleared on every pause, so manager events that arrive while the settings screen is on
        // top are not passed to this activity; onPostResume attaches them again.
        addDeleteManager.deleteCallback = null
        addDeleteManager.addingCallback = null
    }

    override fun onPostResume() {
        // Attached on every resume, so events reach the visible fragment again after returning
        // from settings.
        addDeleteManager.deleteCallback = this
        addDeleteManager.addingCallback = this
        super.onPostResume()
    }

    /**
     * Это метод обработки результата от DeviceSettingsActivity
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only RESULT_OK for DEVICE_SETTINGS_REQUEST with non-null data, the same path the
        // launcher callback uses.
        if (resultCode == Activity.RESULT_OK && requestCode == DEVICE_SETTINGS_REQUEST && data != null) {
            handleResultIntent(data)
        }
    }

    /**
     * Обработка результата интента настройки устройства: запоминаем данные и добавляем RF-устройство по типу
     */
    private fun handleResultIntent(data: Intent) {
        // Missing extras become empty strings. For example, a name of "  Hall " is stored as
        // "Hall", while a name of only spaces trims to empty and falls back to the type's default
        // name resource.
        val rfID = data.getStringExtra("naturalId") ?: ""
        val deviceName = data.getStringExtra("name") ?: ""
        val deviceRoom = data.getStringExtra("room") ?: ""
        val deviceType = DeviceType.fromString(data.getStringExtra("types"))
        val addOther = data.getBooleanExtra("addOther", false)
        this.addOther = addOther
        this.deviceName = deviceName.trim { it <= ' ' }.ifEmpty { getString(deviceType.defName) }
        // A default room is stored as the literal "default_room_name"; any other room is trimmed
        // with the same rule as the name.
        this.deviceRoom = if (!isDefaultRoom(deviceRoom)) deviceRoom.trim { it <= ' ' } else "default_room_name"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            deviceView = data.getSerializableExtra("deviceView", DeviceView::class.java)
        } else {
            @Suppress("DEPRECATION")
            deviceView = data.getSerializableExtra("deviceView") as? DeviceView
        }

        // The request uses the naturalId returned by the settings screen, not the rfId field,
        // together with the parsed type's string form.
        addDeleteManager.addRfByType(createRfDeviceByType(rfID, deviceType.toString()))
    }

    /**
     * Обработчик кнопки навигации в тулбаре: закрывает экран
     */
    private fun onNavigationClick(view: View) {
        finish()
    }

    /**
     * При сохранении состояния сохраняем информацию о найденном девайсе (нужна для обратного восстановления)
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Only these four values survive recreation; addOther and the manager modes are not saved.
        outState.putString(STATE_RF_ID, rfId)
        outState.putString(STATE_DEVICE_NAME, deviceName)
        outState.putString(STATE_DEVICE_ROOM, deviceRoom)
        outState.putSerializable(STATE_DEVICE_VIEW, deviceView)
        super.onSaveInstanceState(outState)
    }

    /**
     * Обработчик нажатия на кнопку "Повторить поиск" в фрагменте поиска устройства
     */
    override fun onRepeatClick() {
        // Turns adding mode off first and then on again after a new search fragment replaces the
        // old one, so the search starts over.
        addDeleteManager.disableAddingCCMode()
        showAddDeviceFragment()
        addDeleteManager.enableAddingCCMode(DeviceModule.MODULE_TYPE_Z_WAVE.type)
    }

    /**
     * Обработчик выбора типа RF-устройства: открывает настройку устройства
     */
    override fun onRfTypeSelected(type: DeviceType?) {
        // Opens settings in mode 2 with addOther set; a null type is written as the string "null"
        // by Kotlin's nullable toString.
        settingsLauncher.launch(
            Intent(this, DeviceSettingsActivity::class.java).apply {
                putExtra("EXTRA_SHOW_ARROW", false)
                putExtra("rf_zwave_module_type", DeviceModule.MODULE_TYPE_RF.type)
                putExtra("naturalId", rfId)
                putExtra("types", type.toString())
                putExtra("mode", 2)
                putExtra("First_tuning", true)
                putExtra("addOther", true)
            }
        )
    }

    /**
     * Обработчик нажатия на кнопку отключения устройства
     */
    override fun onUnbindClick() {
        showUnbindZwaveFragment()
    }

    /**
     * Обработчик нажатия на кнопку повторного отключения устройства
     */
    override fun onRepeatUnbindClick() {
        showUnbindZwaveFragment()
    }

    /**
     * Отображаем фрагмент добавления девайса
     */
    private fun showAddDeviceFragment() {
        supportFragmentManager.beginTransaction().replace(
            R.id.add_device_fragment_container,
            AddSensorToCCFragment.newInstance(deviceType, modelName),
            ADD_DEVICE_FRAGMENT
        ).commit()
    }

    /**
     * Отображает фрагмент, показывающий процесс отключения соединение с контроллером
     */
    private fun showUnbindZwaveFragment() {
        // Replaces the current fragment, then leaves adding mode and enters delete mode, so delete
        // events can update the unbind fragment.
        supportFragmentManager.beginTransaction().replace(
            R.id.add_device_fragment_container,
            UnbindZwaveFragment.newInstance(modelName.orEmpty()),
            UNBIND_ZWAVE_FRAGMENT
        ).commit()
        addDeleteManager.disableAddingCCMode()
        addDeleteManager.enableDeleteCCMode()
    }

    /*Отображает фрагмент, показывающий, какой тип RF выбрать для добавления*/
    private fun showSelectRfTypeFragment(types: ArrayList<String>) {
        supportFragmentManager.beginTransaction().replace(
            R.id.add_device_fragment_container,
            SelectTypeRfFragment.newInstance(types),
            SELECT_RF_TYPE_FRAGMENT
        ).commit()
    }

    private fun createRfDeviceByType(rfID: String, type: String): AddRfDeviceByType {
        // Builds the request that handleResultIntent passes to addRfByType.
        return AddRfDeviceByType().apply {
            rf_id = rfID
            this.type = type
        }
    }

    /**
     * Результат удачного добавления устройств
     */
    override fun addInterviewSuccess(ids: ArrayList<Pair<String, String>>) {
        // Exactly one id opens settings in mode 1 with the requested deviceType and modelName as
        // the name. Zero ids or two or more ids fall through to SettingAddedDevicesFragment.
        if (ids.size == 1) {
            settingsLauncher.launch(Intent(this, DeviceSettingsActivity::class.java).apply {
                putExtra("types", deviceType)
                putExtra("naturalId", ids[0].first)
                putExtra("rf_zwave_module_type", DeviceModule.MODULE_TYPE_Z_WAVE.type)
                putExtra("EXTRA_SHOW_ARROW", false)
                putExtra("First_tuning", true)
                putExtra("save", true)
                putExtra("mode", 1)
                putExtra("name", modelName)
            })
            return
        }

        val finishAddingFragment = SettingAddedDevicesFragment.newInstance(ids)
        supportFragmentManager.beginTransaction().replace(
            R.id.add_device_fragment_container,
            finishAddingFragment,
            SETTING_ADDED_DEVICE_FRAGMENT
        ).commit()
    }

    /**
     * Type choice order: with detected ["a","b"] and deviceType "b", settings open for "b"; with
     * ["a"] and "c", they open for "a"; with ["a","b"] and "c", or an empty list, the user picks
     * from the selection fragment.
     */
    override fun addRfFound(rfFoundDevice: RfFoundDevice) {
        rfId = rfFoundDevice.rf_id
        for (i in rfFoundDevice.detected_types) {
            if (i == deviceType) {
                onRfTypeSelected(DeviceType.fromString(deviceType))
                return
            }
        }

        if (rfFoundDevice.detected_types.size == 1) {
            onRfTypeSelected(DeviceType.fromString(rfFoundDevice.detected_types[0]))
            return
        }
        showSelectRfTypeFragment(ArrayList(rfFoundDevice.detected_types))
    }

    /**
     * RF-устройство добавлено по типу: сохраняем его в базе и загружаем на сервер
     */
    override fun rfDeviceByTypeAdded(addRfDeviceByTypeResponse: AddRfDeviceByTypeResponse) {
        // Runs in lifecycleScope, so the work is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            // A failed response shows a common error toast and closes the screen without saving
            // anything.
            if (!addRfDeviceByTypeResponse.isStatus) {
                Toast.makeText(
                    this@AddSensorToCCActivity,
                    com.valsavo.client.strings.R.string.common_error_key,
                    Toast.LENGTH_SHORT
                ).show()
                finish()
                return@launch
            }

            // Builds the Device from the response ids plus the name, room and icon kept from the
            // settings result; a null name is stored as an empty string.
            val room = makeRoom(deviceRoom)
            val device = Device(
                id = addRfDeviceByTypeResponse.device_id.toString(),
                naturalId = addRfDeviceByTypeResponse.rf_id.toString(),
                houseId = houseManager.requireActiveHouse().id,
                houseIdV5 = houseManager.requireActiveHouse().houseIdV5,
                deviceClass = DeviceClass.cc_sub.type,
                type = addRfDeviceByTypeResponse.type,
                icon = deviceView?.strPresent,
                name = deviceName ?: "",
                room = room.roomName,
                createdAt = System.currentTimeMillis().toString(),
                updatedAt = System.currentTimeMillis().toString(),
                deviceMode = DeviceType.fromString(addRfDeviceByTypeResponse.type).toString(),
            )

            // Marks the device synced before saving it; syncTime is in seconds, while createdAt
            // and updatedAt hold milliseconds as strings.
            device.sync = 1
            device.syncTime = System.currentTimeMillis() / 1000
            device.moduleName = DeviceModule.MODULE_TYPE_RF.type
            device.updateInDb()
            // Uploads to the active house after the local save, using the body built from the same
            // Device.
            HouseUploader.uploadDevice(
                houseIdV5 = houseManager.requireActiveHouse().houseIdV5,
                device = device.toDeviceAddBody()
            )

            // With addOther the search starts again on this screen; otherwise MainActivity starts
            // as a new task and clears this one.
            if (addOther) {
                showAddDeviceFragment()
                addDeleteManager.clean()
                addDeleteManager.enableAddingCCMode(DeviceModule.MODULE_TYPE_Z_WAVE.type)
                return@launch
            }
            startActivity(
                Intent(this@AddSensorToCCActivity, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    /*
     * УСПЕШНОЕ ОТКЛЮЧЕНИЕ ДЕВАЙСОВ
     */
    override fun unbindSuccess() {
        // Leaves delete mode before marking the unbind done; nothing changes unless the unbind
        // fragment is visible.
        findUnbindZwaveFragment()?.run {
            addDeleteManager.disableDeleteCCMode()
            setStateUnbindDone()
        }
    }

    /*
     * ОШИБКА ПОДКЛЮЧЕНИЯ ДЕВАЙСОВ
     */
    override fun addInterviewError() {
        // The interview failure is shown only when the search fragment is visible.
        findAddDeviceFragment()?.run {
            setStateInterviewFail()
        }
    }

    /*
     * РЕЗУЛЬТАТ ДОБАВЛЕНИЯ -> успешный / неуспешный или не пришел ответ
     */
    override fun addDeviceCallback(addResponse: AddDeviceResponse?) {
        findAddDeviceFragment()?.run {
            // A null response counts as failure, the same as a false status.
            val status = addResponse?.isStatus ?: false
            if (status) {
                setStateSearchDone()
            } else {
                setStateSearchFail()
            }
        }
    }

    /*
     * РЕЗУЛЬТАТ ВКЛЮЧЕНИЯ РЕЖИМА ДОБАВЛЕНИЯ
     */
    override fun addModeEnabled(startAddDeviceResponse: StartAddDeviceResponse?) {
        findAddDeviceFragment()?.run {
            // A null response here also counts as failure and shows the add-mode error state.
            val status = startAddDeviceResponse?.isStatus ?: false
            if (status) {
                setStateSearch()
            } else {
                setStateAddModeFail()
            }
        }
    }

    /**
     * Returns the search fragment only when it is attached and visible; otherwise null, and the
     * callback calling it does nothing.
     */
    private fun findAddDeviceFragment(): AddSensorToCCFragment? {
        val fragment = supportFragmentManager.findFragmentByTag(ADD_DEVICE_FRAGMENT)
        if (fragment is AddSensorToCCFragment && fragment.isVisible) {
            return fragment
        }
        return null
    }

    /**
     * Uses the same visibility rule for the unbind fragment, so delete events do nothing while
     * another fragment is shown.
     */
    private fun findUnbindZwaveFragment(): UnbindZwaveFragment? {
        val fragment = supportFragmentManager.findFragmentByTag(UNBIND_ZWAVE_FRAGMENT)
        if (fragment is UnbindZwaveFragment && fragment.isVisible) {
            return fragment
        }
        return null
    }

    // region AddDeleteManager.DeleteCallback implementation

    override fun deleteModeEnabled() {
        findUnbindZwaveFragment()?.run {
            setStateInit()
        }
    }

    /**
     * Marks the unbind done without leaving delete mode, unlike unbindSuccess; the list of deleted
     * devices is not used.
     */
    override fun deleteSuccess(deletedDevices: ArrayList<IBaseCC>?) {
        findUnbindZwaveFragment()?.run {
            setStateUnbindDone()
        }
    }

    /**
     * deleteError and deleteTimeOver both show the same failure state, and the error text is not
     * shown.
     */
    override fun deleteError(error: String?) {
        findUnbindZwaveFragment()?.run {
            setStateUnbindFail()
        }
    }

    override fun deleteTimeOver() {
        findUnbindZwaveFragment()?.run {
            setStateUnbindFail()
        }
    }
    // endregion


}
