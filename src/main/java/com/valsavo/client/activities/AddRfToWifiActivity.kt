/*
 * Runs the screen that pairs a new RF sensor or switch with the active house's Wi-Fi hubs, either
 * by listening for RF reports or by reading a QR code. onCreate picks the layout and animations,
 * then onStart calls initSearch, which starts RF discovery on every online RF-capable hub and
 * stores those hubs in wifiEntities. RF reports reach onFound, and QR results reach
 * onActivityResult; both lead to addRF, which accepts only the first match because of the found
 * flag. addRF either saves a switch at once or opens DeviceSettingsActivity, and that activity's
 * result is saved, uploaded and pushed to every stored hub through addToDevices. onStop stops
 * discovery on every stored hub.
 */
package com.valsavo.client.activities

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.google.android.material.snackbar.Snackbar
import com.google.zxing.integration.android.IntentIntegrator
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.ActivityValsavo
import com.valsavo.client.base.DeviceActivityMenu
import com.valsavo.client.device.DeviceTypeFamily
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.MultiBtnRfSwitch
import com.valsavo.client.house.model.TemperatureHumidityRfEntity
import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.house.model.WifiDevicesRfEntity
import com.valsavo.client.interactors.AddDeviceInteractor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.repositories.NewDeviceRepository
import com.valsavo.client.repositories.RfEntityRepository
import com.valsavo.client.ui.animations.MoveAnimation
import com.valsavo.client.ui.animations.PulsingLayout
import com.valsavo.client.ui.connection_device.rf_devices.RfDeviceConnectionActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.DeviceConstants
import com.valsavo.client.wifiDevices.localModels.devices.RFdevice
import com.valsavo.client.wifiDevices.services.RFService
import com.valsavo.client.wifiDevices.utils.DeviceManager

/**
 * Also serves as the help screen's source of a device key, through getDeviceType.
 */
class AddRfToWifiActivity : ActivityValsavo(), DeviceActivityMenu.HelpActivity {
    /**
     * Wi-Fi hubs of the active house, rebuilt on each initSearch; stopSearch and addToDevices walk
     * this list.
     */
    private var wifiEntities: MutableList<WifiDevicesEntity>? = null
    private var rfService: RFService? = null
    private var mDevice: RFdevice? = null
    private var searchEnabled = false
    private var mDeviceType: DeviceType? = null
    private val addDeviceInteractor = AddDeviceInteractor()
    private var mDeviceFamily: DeviceTypeFamily? = null
    private var animatedContainer: PulsingLayout? = null
    private var animatedIcon: ImageView? = null
    private var container: ConstraintLayout? = null
    private var qrOnly = false
    private var help: String? = null
    /**
     * RF ids already present in the active house; reports and QR codes with these ids are
     * rejected.
     */
    private var alreadyAdded: HashSet<Int>? = null
    /**
     * True while onStart should start discovery; cleared once a device is accepted and set again
     * when the user returns without saving.
     */
    private var needSearch = false
    /**
     * Set when the first acceptable device is taken, so later RF reports or scans are ignored
     * until it is reset in onActivityResult.
     */
    private var found = false
    /**
     * Int.MIN_VALUE until a complete temperature, humidity and battery set has been seen for one
     * RF id.
     */
    private var temp = Int.MIN_VALUE
    private var hum = Int.MIN_VALUE
    private var battery = Int.MIN_VALUE
    /**
     * Accumulates reports for the temperature-humidity sensor until one id has supplied all three
     * value types.
     */
    private val foundDevices = mutableListOf<RFdevice>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        help = intent.getStringExtra(DEVICE_HELP_KEY)
        mDeviceType = DeviceType.wifiFromString(intent.getStringExtra(DEVICE_TYPE_KEY))
        mDeviceFamily =
            intent.getSerializableExtra(DEVICE_FAMILY_KEY) as DeviceTypeFamily
        // The family decides which inner layout is inflated into add_device_fragment_container;
        // every later findViewById depends on views from one of those two layouts.
        setContentView(R.layout.activity_device_add)
        if (mDeviceFamily != null && mDeviceFamily!!.isInFamily(
                DeviceTypeFamily.RF_SENSOR_CHOCOLATE
            )
        ) {
            LayoutInflater.from(this).inflate(
                R.layout.add_sensor_chocolate_device_layout,
                findViewById<View>(R.id.add_device_fragment_container) as FrameLayout,
                true
            )
        } else {
            LayoutInflater.from(this).inflate(
                R.layout.add_sensor_device_layout,
                findViewById<View>(R.id.add_device_fragment_container) as FrameLayout,
                true
            )
        }
        container = findViewById(R.id.constraintLayout)
        animatedContainer = findViewById(R.id.animateContainer)
        animatedIcon = findViewById(R.id.animatedIcon)
        (findViewById<View>(R.id.image) as ImageView).setImageResource(
            DeviceConstants.getDeviceAddImage(help)
        )
        (findViewById<View>(R.id.text_action) as TextView).setText(
            DeviceConstants.getDeviceAddAction(
                help
            )
        )
        val mainAction = findViewById<TextView>(R.id.tv_main_btn)
        mainAction.setOnClickListener { scanQr() }
        // The QR button is shown only for help keys that DeviceConstants reports as having a QR
        // code; it is hidden with GONE otherwise.
        mainAction.setVisibility(if (DeviceConstants.hasQR(help)) View.VISIBLE else View.GONE)
        initDefaultToolbar(R.string.CONNECTING)
        if (showPulsing()) {
            animatedContainer?.visibility = View.VISIBLE
            animatedIcon?.setImageResource(addDeviceInteractor.getClickBtnDrawableRes(mDeviceType!!.key))
            // The interactor returns a horizontal and vertical bias pair. It is applied through a
            // cloned ConstraintSet, so the pulsing container is placed for this device type
            // without changing the other constraints.
            val (first, second) = addDeviceInteractor.getPulsingBias(mDeviceType!!.key)
            val set = ConstraintSet()
            set.clone(container)
            set.setHorizontalBias(R.id.animateContainer, first)
            set.setVerticalBias(R.id.animateContainer, second)
            set.applyTo(container)
            // Only the chocolate sensor family gets the extra arm movement, which needs the
            // display metrics to size its path.
            if (mDeviceFamily!!.isInFamily(DeviceTypeFamily.RF_SENSOR_CHOCOLATE)) {
                val metrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(metrics)
                val moveAnimation = MoveAnimation(
                    findViewById(R.id.armIcon),
                    animatedIcon!!,
                    metrics
                )
                moveAnimation.startAnimation(null)
            }
        }
        // Some types need a second pulsing target, which is placed the same way with
        // getPulsingBiasSecond.
        if (showMultiPulsing()) {
            findViewById<View>(R.id.animateContainer2).visibility = View.VISIBLE
            val animatedIcon2 = findViewById<ImageView>(R.id.animatedIcon2)
            animatedIcon2?.setImageResource(addDeviceInteractor.getClickBtnDrawableRes(mDeviceType!!.key))
            val (first, second) = addDeviceInteractor.getPulsingBiasSecond(
                mDeviceType!!.key
            )
            val set = ConstraintSet()
            set.clone(container)
            set.setHorizontalBias(R.id.animateContainer2, first)
            set.setVerticalBias(R.id.animateContainer2, second)
            set.applyTo(container)
        }
        rfService = RFService.getService(null)
        // In QR-only mode initSearch does not start RF discovery and opens the scanner instead.
        qrOnly = intent.getBooleanExtra(QR, false)
        alreadyAdded = HashSet()
        wifiEntities = ArrayList()
        needSearch = true
        found = false
    }

    private fun scanQr() {
        // The scanner runs in ScannerActivity with no beep and an empty prompt; its result comes
        // back to onActivityResult under IntentIntegrator.REQUEST_CODE.
        val integrator = IntentIntegrator(this)
        integrator.setCaptureActivity(ScannerActivity::class.java)
        integrator.setBeepEnabled(false)
        integrator.setPrompt("")
        integrator.initiateScan()
    }

    private fun showPulsing(): Boolean {
        val deviceType = mDeviceType!!.key
        return addDeviceInteractor.isPulsingAdding(deviceType)
    }

    private fun showMultiPulsing(): Boolean {
        val deviceType = mDeviceType!!.key
        return addDeviceInteractor.isPulsingAddingMulti(deviceType)
    }

    override fun onStart() {
        super.onStart()
        // Discovery starts only while needSearch is set, so returning from a step after a device
        // was accepted does not restart it.
        if (needSearch) initSearch()
        if (showPulsing()) {
            animatedContainer?.startAnimation()
        }
        if (showMultiPulsing()) {
            findViewById<PulsingLayout>(R.id.animateContainer2)?.startAnimation()
        }
    }

    override fun onStop() {
        super.onStop()
        // Sends a stop to every hub in wifiEntities, including hubs that were skipped when the
        // search started.
        stopSearch()
        if (showPulsing()) {
            animatedContainer?.stopAnimation()
        }
        if (showMultiPulsing()) {
            findViewById<PulsingLayout>(R.id.animateContainer2)?.stopAnimation()
        }
    }

    // поиск для этого устройства
    private fun initSearch() {
        // searchEnabled is recomputed from scratch on each call, starting from false.
        searchEnabled = false
        val manager = HouseManager.getInstance()
        val activeHouse = manager.activeHouse
        alreadyAdded!!.clear()
        // The id set and hub list are refilled from the current active house on each call, so a
        // retry picks up hubs that have come online since the last attempt.
        alreadyAdded!!.addAll(activeHouse!!.rfDeviceIds())
        wifiEntities!!.clear()
        wifiEntities!!.addAll(activeHouse.wifiDevices)
        var needShowError = true
        for (wifiDevicesEntity in wifiEntities!!) {
            val device = DeviceManager.getDevice(wifiDevicesEntity.wifiDeviceId)
            // A hub qualifies only if it is known to DeviceManager, online and reports a non-zero
            // rfversion.
            if (device != null && device.isOnline && device.rfversion != 0) {
                // If any qualifying hub has no room for another RF device, the whole screen closes
                // before the remaining hubs are checked.
                if (!RFService.allowAddRF(device.deviceId)) {
                    Toast.makeText(this, R.string.max_number_rf_sensors, Toast.LENGTH_SHORT)
                        .show()
                    finish()
                    return
                }
                if (!qrOnly) rfService!!.startSearch(device.deviceId)
                // Becomes true if at least one hub's current state holds true under
                // child:ev1527:discovery.
                searchEnabled =
                    searchEnabled || device.currentState != null && device.currentState
                        .containsKey("child:ev1527:discovery") && device.currentState
                        .get("child:ev1527:discovery") as Boolean
                needShowError = false
            }
        }
        // With no qualifying hub, an indefinite Snackbar offers a retry that runs this method
        // again.
        if (needShowError) {
            Snackbar.make(
                findViewById(android.R.id.content),
                R.string.z_wave_inclusion_mode_not,
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction(R.string.repeat) { v: View? -> initSearch() }
                .show()
        } else if (qrOnly) scanQr()
    }

    private fun stopSearch() {
        for (wifiDevicesEntity in wifiEntities!!) {
            rfService!!.stopSearch(wifiDevicesEntity.wifiDeviceId)
        }
    }

    /**
     * The report is handled inside a Runnable posted to mHandler. Ids already in the house are
     * dropped here, before addRF sees them.
     */
    override fun onFound(rfDevice: RFdevice) {
        mHandler.post {
            Log.d(TAG, "onFound: " + rfDevice.id)
            if (!alreadyAdded!!.contains(rfDevice.id)) addRF(rfDevice.rf, mDeviceType)
        }
    }

    /**
     * Called when a hub reports that discovery has started.
     */
    override fun onStartSearch() {
        if (!searchEnabled) searchEnabled = true
    }

    override fun onWarning(rfDevice: RFdevice) {
    }

    /**
     * Accepts one device and sends it to saving or settings. Most types are accepted on the first
     * call. The temperature-humidity sensor waits until a single RF id has delivered value types
     * 2, 4 and 1.
     */
    private fun addRF(id: Int, deviceType: DeviceType?) {
        if (found) return
        val fdevice = RFdevice(id)
        // The new device gets its RF type from mDeviceType; the deviceType argument is used only
        // for the direct-save path.
        fdevice.setType(DeviceType.getWiFiRFtype(mDeviceType), false)
        foundDevices.add(fdevice)
        mDevice = fdevice
        if (mDeviceType == DeviceType.WifiRFTempHumiditySensor) {
            // The ids may contain repeats, so the same group of reports can be checked more than
            // once in this loop.
            val ids = foundDevices.map { v: RFdevice -> v.id }
            for (mId in ids) {
                val rFdevices = foundDevices.filter { r: RFdevice -> r.id == mId }
                // Example: reports for id 5 with valueType 2 values 21 and 22, valueType 4 value
                // 40 and valueType 1 value 90 give temp 22, hum 40 and battery 90. The highest
                // value per type is kept.
                if (rFdevices.size >= 3) {
                    val hasTemp = rFdevices.any { r: RFdevice -> r.valueType == 2 }
                    val hasHum = rFdevices.any { r: RFdevice -> r.valueType == 4 }
                    val hasBatt = rFdevices.any { r: RFdevice -> r.valueType == 1 }
                    if (hasTemp && hasHum && hasBatt) {
                        found = true
                        mDevice = rFdevices[0]
                        temp = rFdevices.filter { r: RFdevice -> mId == r.id && r.valueType == 2 }
                            .sortedByDescending { r: RFdevice -> r.value }[0].value
                        hum = rFdevices.filter { r: RFdevice -> mId == r.id && r.valueType == 4 }
                            .sortedByDescending { r: RFdevice -> r.value }[0].value
                        battery = rFdevices.filter { r: RFdevice -> mId == r.id && r.valueType == 1 }
                            .sortedByDescending { r: RFdevice -> r.value }[0].value
                        // Clearing the buffer after a match ends the scan; a new set of reports
                        // would have to start over.
                        foundDevices.clear()
                    }
                }
            }
            // An incomplete temperature-humidity set leaves found false and waits for more
            // reports.
            if (!found) return
        }
        found = true
        // Catches ids that arrive through a QR scan, which onFound's filter does not cover.
        if (alreadyAdded!!.contains(mDevice!!.id)) {
            Toast.makeText(this, R.string.smartcamera_sensor_already_added, Toast.LENGTH_SHORT)
                .show()
            finish()
        } else {
            needSearch = false
            when (DeviceType.getWiFiRFtype(mDeviceType)) {
                // RF types 9 and 10 are saved straight away as MultiBtnRfSwitch entities with
                // default values. Every other type first goes through DeviceSettingsActivity in
                // mode 2.
                9, 10 -> completeAddingRfDevice(mDevice!!.id.toString() + "", deviceType!!)
                else -> {
                    val intent = Intent(this, DeviceSettingsActivity::class.java)
                    intent.putExtra("id", mDevice!!.id.toString() + "")
                    intent.putExtra("types", mDeviceType!!.toString())
                    intent.putExtra("wifirf", true)
                    intent.putExtra("EXTRA_SHOW_ARROW", true)
                    intent.putExtra("First_tuning", true)
                    intent.putExtra("mode", 2)
                    intent.putExtra("addOther", true)
                    startActivityForResult(intent, DEVICE_SETTINGS_REQUEST)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result with no data closes the screen. The checks below still run for the
        // same call.
        if (resultCode == RESULT_CANCELED && data == null) {
            finish()
        }
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            val result =
                IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (result != null && result.contents != null) {
                try {
                    val mrezId = result.contents
                    // The code must be longer than 7 characters. The first 6 characters are read
                    // as a hex RF id, and the rest is the model text. For example, 0000FFKR-G13
                    // gives id 255 and the gas sensor type.
                    if (mrezId.length > 7) {
                        val hex = mrezId.substring(0, 6)
                        val i = Integer.parseInt(hex, 16)
                        val formatString = mrezId.substring(6, mrezId.length)
                        val deviceType = when (formatString) {
                            "KR-P829" -> DeviceType.WifiRFPirSensor

                            "RS-3201" -> DeviceType.WifiRFPirSensor

                            "KR-SD02" -> DeviceType.WifiRFSmokeSensor

                            "KR-G13" -> DeviceType.WifiRFGasSensor

                            "KR-GD13" -> DeviceType.WifiRFGasSensor

                            "KR-D104" -> DeviceType.WifiRFFloodSensor

                            "KR-WS1" -> DeviceType.WifiRFFloodSensor

                            "RS-3220" -> DeviceType.WifiRFFloodSensor

                            "RS-3222" -> DeviceType.WifiRFFloodSensorPlus

                            "RS-3210" -> DeviceType.WifiRFBinarySensor

                            "KR-D026" -> DeviceType.WifiRFBinarySensor

                            else -> null
                        }
                        if (deviceType != null) {
                            addRF(i, deviceType)
                        } else {
                            Toast.makeText(
                                this,
                                R.string.home_guest_check_incorrect,
                                Toast.LENGTH_SHORT
                            ).show()
                            if (qrOnly) {
                                finish()
                            } else {
                                found = false
                                needSearch = true
                                initSearch()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any parse failure, for example non-hex leading characters, is only logged,
                    // and the screen stays open.
                    e.printStackTrace()
                }
            }
        } else if (requestCode == DEVICE_SETTINGS_REQUEST) {
            if (resultCode == RESULT_OK) {
                try {
                    val id = data!!.getStringExtra("id")
                    val name = data.getStringExtra("name")
                    val room = data.getStringExtra("room")
                    val manager = HouseManager.getInstance()
                    val activeHouse = manager.activeHouse
                    val dv = data.getSerializableExtra("deviceView")
                            as DeviceView

                    // The entity subclass follows mDeviceType. Temperature-humidity types also
                    // carry the readings captured in addRF, which stay Int.MIN_VALUE if they were
                    // never seen.
                    val wifiDevicesRfEntity = when (mDeviceType) {
                        DeviceType.RFTempHumiditySensor, DeviceType.WifiRFTempHumiditySensor -> TemperatureHumidityRfEntity()
                        DeviceType.SingleButtonSwitch, DeviceType.DoubleButtonSwitch -> MultiBtnRfSwitch()
                        else -> WifiDevicesRfEntity()
                    }

                    wifiDevicesRfEntity.id = id
                    wifiDevicesRfEntity.name = name
                    wifiDevicesRfEntity.room = room
                    wifiDevicesRfEntity.type = mDeviceType!!.toString()
                    wifiDevicesRfEntity.img = dv.toString()
                    wifiDevicesRfEntity.houseId = activeHouse.getId()
                    if (mDeviceType == DeviceType.RFTempHumiditySensor || mDeviceType == DeviceType.WifiRFTempHumiditySensor) {
                        (wifiDevicesRfEntity as TemperatureHumidityRfEntity).temperature =
                            temp
                        wifiDevicesRfEntity.humidity = hum
                        wifiDevicesRfEntity.rfBattery = battery
                    }
                    // The device is stored locally first, then uploaded for the active house, then
                    // sent to every hub in wifiEntities.
                    RfEntityRepository.addDevice(wifiDevicesRfEntity)
                    HouseUploader.uploadDevice(false, activeHouse, wifiDevicesRfEntity)
                    addToDevices(mDevice!!)
                    // An addOther flag in the settings result closes this screen. Otherwise the
                    // app restarts MainActivity in a cleared task with addDevice set.
                    if (data.getBooleanExtra("addOther", false)) {
                        finish()
                        NewDeviceRepository.confirmAdd()
                    } else {
                        startActivity(
                            Intent(this, MainActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .putExtra("addDevice", true)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // If settings were left without saving, the flow either ends in QR-only mode or
                // resets and listens for another device.
                if (qrOnly) {
                    finish()
                } else {
                    found = false
                    needSearch = true
                    initSearch()
                }
            }
        }
    }

    /**
     * Saves a switch without a settings step, using the type's default name resource, the
     * default_room_name room and the view derived from the type key. After the save, upload and
     * push to the hubs, it opens RfDeviceConnectionActivity in a cleared task.
     */
    private fun completeAddingRfDevice(id: String, deviceType: DeviceType) {
        val manager = HouseManager.getInstance()
        val activeHouse = manager.activeHouse
        val wifiDevicesRfEntity = MultiBtnRfSwitch()
        wifiDevicesRfEntity.id = id
        wifiDevicesRfEntity.name = ValsavoApplication.getContext().getString(deviceType.defName)
        wifiDevicesRfEntity.room = "default_room_name"
        wifiDevicesRfEntity.type = deviceType.toString()
        wifiDevicesRfEntity.img = DeviceView.fromString(deviceType.key).toString()
        wifiDevicesRfEntity.houseId = activeHouse.getId()
        RfEntityRepository.addDevice(wifiDevicesRfEntity)
        HouseUploader.uploadDevice(false, activeHouse, wifiDevicesRfEntity)
        addToDevices(mDevice!!)
        val intent = Intent(this, RfDeviceConnectionActivity::class.java)
        intent.putExtra("id", mDevice?.id.toString())
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    // add to many wifi
    private fun addToDevices(rfdevice: RFdevice) {
        // Type 8 devices send their last readings keyed by the same value-type codes addRF used (2
        // temperature, 4 humidity, 1 battery). Every other type sends an empty map.
        val tempHum: MutableMap<Int?, Int?> = HashMap()
        if (rfdevice.type == 8) {
            tempHum[2] = temp
            tempHum[4] = hum
            tempHum[1] = battery
        }
        // Every hub stored by initSearch receives the device, not only the hubs that were online.
        for (wifiDevicesEntity in wifiEntities!!) {
            rfService!!.addRF(wifiDevicesEntity.wifiDeviceId, rfdevice, tempHum)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return DeviceActivityMenu.inflate(this, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return DeviceActivityMenu.prepare(this, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return DeviceActivityMenu.itemSelected(this, item) || super.onOptionsItemSelected(
            item
        )
    }

    /**
     * Returns the help key taken from the launch intent, which the shared device menu uses.
     */
    override fun getDeviceType(): String? {
        return help
    }

    companion object {
        /**
         * Request code for DeviceSettingsActivity. onActivityResult tells it apart from
         * IntentIntegrator.REQUEST_CODE.
         */
        private const val DEVICE_SETTINGS_REQUEST = 1
        /**
         * Intent extra key for the boolean that switches the screen into QR-only mode.
         */
        private const val QR = "QR"
        const val DEVICE_HELP_KEY = "deviceHelpKey"
        const val DEVICE_TYPE_KEY = "deviceTypeKey"
        const val DEVICE_FAMILY_KEY = "deviceFamilyKey"
    }
}
