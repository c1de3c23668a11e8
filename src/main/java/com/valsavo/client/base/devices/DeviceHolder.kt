/*
 * Builds the tiles a user picks from to add a device, and decides for some of them whether they
 * can be added, based on the active house and the controller connection. Each tile pairs string
 * and drawable resource ids with a tap handler. Wi-Fi devices open NetworkSelectorActivity with
 * extras, cameras go to SmartCameraManager, FenrofenAddManager or LocalCamsActivity, and the
 * suspend builders pass this holder to a separate action object. Property tiles are rebuilt on
 * every read, while suspend builders read house and controller state once, so their isAvailable is
 * a snapshot. Tap handlers read the held activity at tap time, so one must be attached first.
 */
package com.valsavo.client.base.devices

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.R.drawable as Drawables
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.modules.add_device.add_new_device.UnavailableTileFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceSubtitleTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.add_device.cam.fenrofen.FenrofenAddManager
import com.valsavo.client.modules.add_device.cam.local_cams.LocalCamsActivity
import com.valsavo.client.modules.cameras.yoosee.SmartCameraManager
import com.valsavo.client.modules.cameras.yoosee.add.NetworkSelectorActivity
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.controlCenterAdding.ControlCenterAddingActivity
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.devices.teplolux.TeploluxDevicesActivity
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.house.hasAnyMasterDevice
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.hasCC
import com.valsavo.client.repositories.house.hasMasterWiFi868
import com.valsavo.client.strings.R as StringR
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.strings.R as T
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

/**
 * Both dependencies feed the availability checks: the connection manager reports controller
 * availability and the house manager supplies the active house, whose CC and master-device flags
 * are read by the suspend checks below.
 */
class DeviceHolder(
    private val controllerConnectionManager: ControllerConnectionManager,
    private val houseManager: HouseManager
) {
    /**
     * Every tap handler reads this field when the tile is tapped, not when the tile is built, so a
     * tile built earlier still uses whatever activity is held at tap time. While it is null, taps
     * on Intent and camera tiles do nothing. It is written by setActivity, attachActivity and
     * detachActivity.
     */
    internal var activity: Activity? = null

    /**
     * Delegated through Koin's inject, so the lookup happens on first read. Its only read is in
     * isAvailableHasCCAndCCConnectAvailableIsNotTablet, after hasCC and the availability check
     * have both passed, so builds in a house without a CC never resolve it.
     */
    private val controlCenterManager: ControlCenterManager by Di.inject()

    // A missing availability counts as NONE
    private val isControllerAvailable: Boolean
        get() = (controllerConnectionManager.getAvailability() ?: ControllerAvailability.NONE) != ControllerAvailability.NONE

    /**
     * Takes an AppCompatActivity, not the held Activity, because it needs supportFragmentManager.
     * The type value goes straight to UnavailableTileFragment.newInstance, which decides what it
     * means.
     */
    fun showUnavailableTile(activity: AppCompatActivity, type: Int) {
        val unavailableTileFragment = UnavailableTileFragment.newInstance(type)
        // The fixed tag is the name under which the fragment is registered in the support fragment
        // manager.
        unavailableTileFragment.show(activity.supportFragmentManager, "UnavailableTileFragment")
    }

    // 1 when an RF master device is present or there is no CC, 2 when only the CC can control 433 RF devices
    suspend fun getControlDeviceType(): Int {
        // DeviceManager.getRfMasterDevice is a static lookup that does not go through
        // houseManager. hasCC is awaited only when it returns null, so with a master present the
        // result is 1 and no house lookup is made.
        return if (DeviceManager.getRfMasterDevice() == null) {
            if (hasCC()) 2
            else 1
        } else {
            1
        }
    }

    /**
     * A null active house gives false. The call inside resolves to the imported extension on the
     * house object, not to this private member of the same name, because the member takes no
     * receiver, so there is no recursion.
     */
    private suspend fun hasAnyMasterDevice(): Boolean {
        return houseManager.getActiveHouse()?.hasAnyMasterDevice() ?: false
    }

    /**
     * Short-circuits left to right. If any master device exists, hasCC and controller availability
     * are not checked. Traces: master present and no CC gives true. No master, with a CC whose
     * availability is NONE, gives false. No master, with a CC and availability other than NONE,
     * gives true.
     */
    suspend fun isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable(): Boolean {
        return hasAnyMasterDevice() || (hasCC() && isControllerAvailable)
    }

    /**
     * hasCC is awaited first, then availability is read fresh from the connection manager. Two
     * calls a moment apart can therefore disagree if the connection changes. This alone gates
     * rv3401.
     */
    suspend fun isAvailableHasCCAndCCConnectAvailable(): Boolean {
        return hasCC() && isControllerAvailable
    }

    /**
     * The reverse of the controller half of isAvailableHasCCAndCCConnectAvailable. It is true only
     * for a house that has a CC whose controller reports NONE or nothing. It is the sole trigger
     * for the dialog in hasDialogCCConnectUnavailable.
     */
    private suspend fun isAvailableHasCCAndCCConnectUnavailable(): Boolean {
        return hasCC() && !isControllerAvailable
    }

    /**
     * Adds a third condition: a tablet project in ControlCenterManager makes the tile unavailable
     * even with a connected CC. Used by pan03, pan06, pan08, rc3601, sensor3in1, tz67g, tz68g,
     * tz69g and tz78.
     */
    suspend fun isAvailableHasCCAndCCConnectAvailableIsNotTablet(): Boolean {
        // Like the other CC checks, this also requires the controller connection to be available.
        return hasCC() && isControllerAvailable && !controlCenterManager.project.isTablet
    }

    /**
     * Returns true only after it has shown the error dialog, so a caller can stop its flow.
     * Returns false with no UI both when the controller is reachable and when the house has no CC,
     * so false does not mean a CC exists. It can be called from a background dispatcher because
     * the dialog step switches to Main.
     */
    suspend fun hasDialogCCConnectUnavailable(context: Context): Boolean {
        return if (isAvailableHasCCAndCCConnectUnavailable()) {
            // The dialog must be built on the main thread. withContext resumes once
            // showCCConnectError returns, which is when the dialog has been shown, not when the
            // user dismisses it.
            withContext(Dispatchers.Main) {
                showCCConnectError(context)
            }
            true
        } else {
            false
        }
    }

    /**
     * A null active house gives false. This is the only check used by rc3605, re3319, rl3120,
     * rl3126, rl3128, rl3201, rl3337, rlp3810, rms3209, rs3205, rs3215, rs3225, rs3235, rs3235s
     * and water_meter, so CC presence and controller state do not affect those tiles.
     */
    suspend fun isAvailableRf868MasterDevice(): Boolean {
        return houseManager.getActiveHouse()?.hasMasterWiFi868() ?: false
    }

    /**
     * Must run on the main thread because it builds and shows a dialog.
     * hasDialogCCConnectUnavailable makes that switch, but a direct caller must already be on
     * Main. The OK button only dismisses; nothing else runs.
     */
    fun showCCConnectError(context: Context) {
        MaterialAlertDialogBuilder(context, 2132082708)
            .setMessage(StringsR.string.add_device_cc_connect_error_text)
            .setPositiveButton(StringsR.string.common_ok) { di, _ -> di.dismiss() }
            .show()
    }

    // Collects the tiles of all supported devices in a fixed order.
    suspend fun getAll(): List<Tile> {
        // List order is display order. The suspend builders run one after another, and each does
        // its own active-house lookup, so one slow lookup delays the whole list. The property
        // tiles in the list are created fresh by their getters on each call, so callers get new
        // tile and lambda instances every time.
        return listOf(
            pan08(),
            rv3430,
            tion3s,
            tion4s,
            rm3712,
            midea,
            haier,
            haier2,
            equation,
            electorlux,
            ballu,
            ballu2,
            ballu3,
            rc3601(),
            rc3602(),
            tpEquation,
            cc1,
            rl3121(),
            rl3122(),
            rl3120(),
            rl3126(),
            rl3128(),
            rl310331043105,
            rl3112,
            tz78(),
            pan06(),
            sensor3in1(),
            re3301,
            re3305,
            re3310,
            re3311,
            re3313,
            re3312,
            re3316,
            re3317,
            tz69g(),
            tz67g(),
            tz68g(),
            pan03(),
            rs3201(),
            rs3203(),
            rs3210(),
            krGd13(),
            rs3250(),
            rms3209(),
            rs3220(),
            rs3222(),
            rv3402,
            rv3403,
            rv34043415,
            rv3405,
            rv34063408,
            rv3407,
            rv3409,
            rv34103412,
            rv34113413,
            rv3414,
            rv3416,
            rv3401(),
            rlp3810(),
            rs3225(),
            re3315
        )
    }

    /**
     * Ballu tiles share one Wi-Fi stick setup: NetworkSelectorActivity in searchWifi mode, ERRORS
     * 0, a WifiStick32 device type and a WifiStick subtype. Only brandKey tells them apart
     * (convector_ballu, convector_ballu_v2, convector_ballu_v3), plus the title.
     */
    val ballu: DeviceTile get() = DeviceTile(
        title = StringsR.string.add_device_device_ballu,
        icon = com.valsavo.client.R.drawable.ballu1,
        clickListener = {
            activity?.let {
                // DeviceType values travel as their toString() text, so the receiving screen must
                // compare against that same text. Renaming a DeviceType changes what is sent.
                // ERRORS is put as an Int extra.
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "convector_ballu")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    /**
     * Same extras as ballu except brandKey convector_ballu_v2. It uses the ballu2 drawable, which
     * ballu3 also reuses.
     */
    val ballu2: DeviceTile get() = DeviceTile(
        title = StringsR.string.add_device_device_ballu2,
        icon = com.valsavo.client.R.drawable.ballu2,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "convector_ballu_v2")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    /**
     * Differs from ballu2 only in its title and brandKey convector_ballu_v3. The icon is the same
     * ballu2 drawable.
     */
    val ballu3: DeviceTile get() = DeviceTile(
        title = StringsR.string.add_device_device_ballu3,
        icon = com.valsavo.client.R.drawable.ballu2,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "convector_ballu_v3")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

        /**
         * Opens nothing itself. The held activity is cast with as? to AddNewDeviceActivity, and
         * startAddCCIfNeed decides what happens. If the held activity is null or another class,
         * the cast gives null and the tap does nothing.
         */
        val rcp03: DeviceSubtitleTile get() = DeviceSubtitleTile(
            title = StringsR.string.control_panel_default_name,
            subtitle = StringsR.string.RCP03,
            icon = com.valsavo.client.R.drawable.add_device_tablet_rcp,
            clickListener = {
                val addNewDeviceActivity = activity as? AddNewDeviceActivity
                addNewDeviceActivity?.startAddCCIfNeed()
            }
        )

    /**
     * Uses the same searchWifi flow as the stick tiles but sends WifiHub with no brandKey and no
     * subDeviceTypeKey.
     */
    val rcc01: DeviceSubtitleTile get() = DeviceSubtitleTile(
        title = StringsR.string.add_device_rcc,
        subtitle = StringsR.string.add_device_device_rcc1,
        icon = com.valsavo.client.R.drawable.add_device_device_rcc,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiHub.toString())
                )
            }
        }
    )

    /**
     * Single-type Wi-Fi devices send only classTypeKey, ERRORS and deviceTypeKey, so the
     * DeviceType alone selects the setup path. re3301 sends WifiOutlet.
     */
    val re3301: DeviceSubtitleTile get() = DeviceSubtitleTile(
        title = StringsR.string.add_device_category_wifi_socket,
        subtitle = StringsR.string.add_device_device_re_3301,
        icon = com.valsavo.client.R.drawable.add_device_device_re_3301,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiOutlet.toString())
                )
            }
        }
    )

    /**
     * Same title and icon as re3301. Only the subtitle and the WifiOutlet32 type differ, so that
     * type is the one thing the setup screen sees as different.
     */
    val re3305: DeviceSubtitleTile get() = DeviceSubtitleTile(
        title = StringsR.string.add_device_category_wifi_socket,
        subtitle = StringsR.string.add_device_device_re_3305,
        icon = com.valsavo.client.R.drawable.add_device_device_re_3301,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiOutlet32.toString())
                )
            }
        }
    )

    /**
     * Sends Strip3 with no brand, on the same searchWifi path.
     */
    val re3310: DeviceSubtitleTile get() = DeviceSubtitleTile(
        title = StringsR.string.add_device_device_power_strip,
        subtitle = StringsR.string.add_device_device_re_3310,
        icon = com.valsavo.client.R.drawable.add_device_device_re_3310,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.Strip3.toString())
                )
            }
        }
    )

    /**
     * re3311 and re3313 share title and icon. re3311 sends WifiRelay1k and re3313 sends
     * WifiRelay1k32.
     */
    val re3311: DeviceSubtitleTile get() = DeviceSubtitleTile(
        title = StringsR.string.block_control_1k,
        subtitle = StringsR.string.add_device_device_re_3311,
        icon = com.valsavo.client.R.drawable.add_device_device_control_block_1,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiRelay1k.toString())
                )
            }
        }
    )

    /**
     * re3312 and re3315 share title and icon. re3312 sends WifiRelay2k and re3315 sends
     * WifiRelay2k32.
     */
    val re3312: DeviceSubtitleTile get() = DeviceSubtitleTile(
        title = StringsR.string.block_control_2k,
        subtitle = StringsR.string.add_device_device_re_3312,
        icon = com.valsavo.client.R.drawable.add_device_device_control_block_2,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiRelay2k.toString())
                )
            }
        }
    )

    val re3313: DeviceSubtitleTile get() = DeviceSubtitleTile(
        title = StringsR.string.block_control_1k,
        subtitle = StringsR.string.add_device_device_re_3313,
        icon = com.valsavo.client.R.drawable.add_device_device_control_block_1,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiRelay1k32.toString())
                )
            }
        }
    )

    /**
     * Sends WifiRelay1kDry32 and has its own drawable, unlike the other relay tiles, which reuse
     * the control block icons.
     */
    val re3314: DeviceSubtitleTile get() = DeviceSubtitleTile(
        title = StringsR.string.block_control_1k_dry_contact,
        subtitle = StringsR.string.add_device_device_re_3314,
        icon = com.valsavo.client.R.drawable.add_device_device_relay_3314,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiRelay1kDry32.toString())
                )
            }
        }
    )

    val re3315: DeviceSubtitleTile get() = DeviceSubtitleTile(
        title = StringsR.string.block_control_2k,
        subtitle = StringsR.string.add_device_device_re_3315,
        icon = com.valsavo.client.R.drawable.add_device_device_control_block_2,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("deviceTypeKey", DeviceType.WifiRelay2k32.toString())
                )
            }
        }
    )

    /**
     * Starts ControlCenterAddingActivity with no extras. It passes no isAvailable, so it uses
     * whatever default DeviceSubtitleTile gives, and it does not consult hasCC or the controller
     * state.
     */
    val cc1: DeviceSubtitleTile get() = DeviceSubtitleTile(
        title = StringsR.string.control_center,
        subtitle = StringsR.string.add_device_device_cc1,
        icon = com.valsavo.client.R.drawable.add_device_device_cc,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, ControlCenterAddingActivity::class.java)
                )
            }
        }
    )

    /**
     * Sends brandKey conditioner_electrolux with the same stick type and subtype as the other
     * brand tiles.
     */
    val electorlux: DeviceTile get() = DeviceTile(
        title = StringsR.string.add_device_device_electrolux,
        icon = com.valsavo.client.R.drawable.add_device_device_electrolux,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                            .putExtra("classTypeKey", "searchWifi")
                            .putExtra("ERRORS", 0)
                            .putExtra("brandKey", "conditioner_electrolux")
                            .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                            .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    /**
     * Same title as electorlux. Only the icon and brandKey convector_electrolux differ, so in a
     * list a user tells the two apart only by the picture.
     */
    val electorlux_converter: DeviceTile get() = DeviceTile(
        title = StringsR.string.add_device_device_electrolux,
        icon = com.valsavo.client.R.drawable.add_device_electrolux_v1,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                            .putExtra("classTypeKey", "searchWifi")
                            .putExtra("ERRORS", 0)
                            .putExtra("brandKey", "convector_electrolux")
                            .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                            .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    /**
     * Sends brandKey convector_electrolux_v2 and has its own title and icon.
     */
    val electorlux_converter2: DeviceTile get() = DeviceTile(
        title = StringsR.string.add_device_device_electrolux_v2,
        icon = com.valsavo.client.R.drawable.add_device_electrolux_v2,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                            .putExtra("classTypeKey", "searchWifi")
                            .putExtra("ERRORS", 0)
                            .putExtra("brandKey", "convector_electrolux_v2")
                            .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                            .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    /**
     * Sends exactly the same extras as haier, including brandKey conditioner_haier, so the setup
     * screen cannot tell the two tiles apart. Only the title and icon differ.
     */
    val equation: DeviceTile get() = DeviceTile(
        title = StringsR.string.add_device_device_equation,
        icon = com.valsavo.client.R.drawable.add_device_device_equation,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "conditioner_haier")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    /**
     * Sends brandKey conditioner_haier. The haier2 tile below reuses this icon.
     */
    val haier: DeviceTile get() = DeviceTile(
        title = StringsR.string.add_device_device_haier,
        icon = com.valsavo.client.R.drawable.add_device_device_haier,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "conditioner_haier")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    /**
     * Same icon as haier. Sends brandKey conditioner_haier2.
     */
    val haier2: DeviceTile get() = DeviceTile(
        title = StringsR.string.add_device_device_haier2,
        icon = com.valsavo.client.R.drawable.add_device_device_haier,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "conditioner_haier2")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    /**
     * Sends brandKey conditioner_midea on the same stick setup.
     */
    val midea: DeviceTile get() = DeviceTile(
        title = StringsR.string.add_device_device_midea,
        icon = com.valsavo.client.R.drawable.add_device_device_midea,
        clickListener = {
            activity?.let {
                it.startActivity(
                    Intent(it, NetworkSelectorActivity::class.java)
                        .putExtra("classTypeKey", "searchWifi")
                        .putExtra("ERRORS", 0)
                        .putExtra("brandKey", "conditioner_midea")
                        .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                        .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                )
            }
        }
    )

    /**
     * Accepts null, so it can also detach. attachActivity and detachActivity make the same write
     * with narrower types. Whichever call runs last decides which activity the tap handlers use.
     */
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * StringR, StringsR and T are three import aliases for the same strings R class, while plain R
     * is the app module's R. Sends WifiLightBand with no brand.
     */
    val rl3112: DeviceSubtitleTile
        get() = DeviceSubtitleTile(
            title = StringR.string.add_device_device_wifi_led_strip,
            subtitle = StringR.string.add_device_device_rl_3112,
            icon = R.drawable.add_device_device_rl_3112,
            clickListener = {
                activity?.let {
                    it.startActivity(
                        Intent(
                            it, NetworkSelectorActivity::class.java
                        ).putExtra(
                            "classTypeKey",
                            "searchWifi"
                        ).putExtra(
                            "ERRORS",
                            0
                        ).putExtra(
                            "deviceTypeKey",
                            DeviceType.WifiLightBand.toString()
                        )
                    )
                }
            },
        )

    // RM
    val rm3712: DeviceSubtitleTile
        get() = DeviceSubtitleTile(
            title = StringR.string.add_device_device_control_module,
            subtitle = StringR.string.add_device_device_rm_3712,
            icon = R.drawable.add_device_device_control_module,
            clickListener = {
                activity?.let {
                    // Sends brandKey cm with plain WifiStick and no subDeviceTypeKey. rm3715 sends
                    // WifiStick32 instead and puts its extras in another order, which makes no
                    // difference because Intent extras are looked up by key.
                    it.startActivity(
                        Intent(
                            it, NetworkSelectorActivity::class.java
                        ).putExtra(
                            "classTypeKey",
                            "searchWifi"
                        ).putExtra(
                            "ERRORS",
                            0
                        ).putExtra(
                            "brandKey",
                            "cm"
                        ).putExtra(
                            "deviceTypeKey",
                            DeviceType.WifiStick.toString()
                        )
                    )
                }
            },
        )

    /**
     * Shares the title, icon and cm brand with rm3712. Only the subtitle and the WifiStick32
     * device type differ.
     */
    val rm3715: DeviceSubtitleTile
        get() = DeviceSubtitleTile(
            title = StringR.string.add_device_device_control_module,
            subtitle = StringR.string.add_device_device_rm_3715,
            icon = R.drawable.add_device_device_control_module,
            clickListener = {
                activity?.let {
                    it.startActivity(
                        Intent(it, NetworkSelectorActivity::class.java).putExtra(
                            "classTypeKey",
                            "searchWifi"
                        ).putExtra(
                            "brandKey", "cm"
                        ).putExtra(
                            "ERRORS",
                            0
                        ).putExtra(
                            "deviceTypeKey",
                            DeviceType.WifiStick32.toString()
                        )
                    )
                }
            },
        )

    /**
     * Sends WallSwitch1. re3317 is its pair and sends WallSwitch2.
     */
    val re3316: DeviceSubtitleTile
        get() = DeviceSubtitleTile(
            title = StringR.string.wifi_switch_1k,
            subtitle = StringR.string.add_device_device_re_3316,
            icon = R.drawable.add_device_device_wireless_rl_1,
            clickListener = {
                activity?.let {
                    it.startActivity(
                        Intent(
                            it, NetworkSelectorActivity::class.java
                        ).putExtra(
                            "classTypeKey",
                            "searchWifi"
                        ).putExtra(
                            "ERRORS",
                            0
                        ).putExtra(
                            "deviceTypeKey",
                            DeviceType.WallSwitch1.toString()
                        )
                    )
                }
            },
        )

    // RL
    val rl310331043105: DeviceSubtitleTile
        get() = DeviceSubtitleTile(
            title = R.string.wifi_lamp,
            subtitle = StringR.string.add_device_device_rl_3103_3104_3105,
            icon = R.drawable.add_device_device_rl_3103_3104_3105,
            clickListener = {
                activity?.let {
                    // One tile for three model numbers, all sending WifiLamp, so the setup screen
                    // gets no model number. Its title comes from the app module's R, not the
                    // strings module.
                    it.startActivity(
                        Intent(
                            it, NetworkSelectorActivity::class.java
                        ).putExtra(
                            "classTypeKey",
                            "searchWifi"
                        ).putExtra(
                            "ERRORS",
                            0
                        ).putExtra(
                            "deviceTypeKey",
                            DeviceType.WifiLamp.toString()
                        )
                    )
                }
            },
        )

    /**
     * Sends WallSwitch2 and uses the two-key wireless icon.
     */
    val re3317: DeviceSubtitleTile
        get() = DeviceSubtitleTile(
            title = StringR.string.wifi_switch_2k,
            subtitle = StringR.string.add_device_device_re_3317,
            icon = R.drawable.add_device_device_wireless_rl_2,
            clickListener = {
                activity?.let {
                    it.startActivity(
                        Intent(
                            it, NetworkSelectorActivity::class.java
                        ).putExtra(
                            "classTypeKey",
                            "searchWifi"
                        ).putExtra(
                            "ERRORS",
                            0
                        ).putExtra(
                            "deviceTypeKey",
                            DeviceType.WallSwitch2.toString()
                        )
                    )
                }
            },
        )

    // IP CAMERA

    val rv3402: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_camera_rv_3402,
            icon = R.drawable.add_device_device_camera_rv_3402,
            clickListener = {
                activity?.let {
                    // Camera tiles go one of three ways: CHINA_CAMERA through SmartCameraManager,
                    // INEW_CAMERA through LocalCamsActivity, and FENROFEN_CAMERA through
                    // FenrofenAddManager. A new model needs both the matching entry point and the
                    // matching family.
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3402", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    /**
     * The model string passed here is the only per-tile value the camera search receives, besides
     * the activity and the family.
     */
    val rv3403: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_camera_rv_3403,
            icon = R.drawable.add_device_device_camera_rv_3403,
            clickListener = {
                activity?.let {
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3403", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    /**
     * The tile covers two model numbers but always sends RV-3404, so the search started here is
     * the same whichever of the two the user owns.
     */
    val rv34043415: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_camera_rv_3404_3415,
            icon = R.drawable.add_device_device_camera_rv_3404_3415,
            clickListener = {
                activity?.let {
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3404", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    /**
     * Its title comes from an add_device_device_ string, not the add_device_camera_ ones most
     * camera tiles use. The call path is the same CHINA_CAMERA search.
     */
    val rv3405: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_device_rv_3405,
            icon = R.drawable.add_device_device_camera_rv_3405,
            clickListener = {
                activity?.let {
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3405", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    /**
     * Goes straight to LocalCamsActivity with model and family extras instead of calling a
     * manager. The family is put as the object itself rather than its toString() text, so the
     * receiver must read it with the getter that matches its type. RV-3406 is sent for both
     * models.
     */
    val rv34063408: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_camera_rv_3406_3408,
            icon = R.drawable.add_device_device_camera_rv_3406_3408,
            clickListener = {
                activity?.let {
                    it.startActivity(
                        Intent(
                            it, LocalCamsActivity::class.java
                        ).putExtra(
                            "cameraModelKey", "RV-3406"
                        ).putExtra(
                            "cameraFamilyKey",
                            DeviceTypeFamily.INEW_CAMERA,
                        )
                    )
                }
            },
        )

    /**
     * Same SmartCameraManager path as rv3403, with the RV-3407 tag.
     */
    val rv3407: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_camera_rv_3407,
            icon = R.drawable.add_device_device_camera_rv_3407,
            clickListener = {
                activity?.let {
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3407", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    /**
     * Same LocalCamsActivity path and INEW_CAMERA family as rv34063408, with the RV-3409 tag.
     */
    val rv3409: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_camera_rv_3409,
            icon = R.drawable.add_device_device_camera_rv_3409,
            clickListener = {
                activity?.let {
                    it.startActivity(
                        Intent(
                            it, LocalCamsActivity::class.java
                        ).putExtra(
                            "cameraModelKey", "RV-3409"
                        ).putExtra(
                            "cameraFamilyKey",
                            DeviceTypeFamily.INEW_CAMERA,
                        )
                    )
                }
            },
        )

    /**
     * Covers two models but always sends RV-3410 on the CHINA_CAMERA path.
     */
    val rv34103412: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_camera_rv_3410_3412,
            icon = R.drawable.add_device_device_camera_rv_3410_3412,
            clickListener = {
                activity?.let {
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3410", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    /**
     * Covers two models but always sends RV-3411 on the LocalCamsActivity path.
     */
    val rv34113413: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_camera_rv_3411_3413,
            icon = R.drawable.add_device_device_camera_rv_3411_3413,
            clickListener = {
                activity?.let {
                    it.startActivity(
                        Intent(
                            it, LocalCamsActivity::class.java
                        ).putExtra(
                            "cameraModelKey", "RV-3411"
                        ).putExtra(
                            "cameraFamilyKey",
                            DeviceTypeFamily.INEW_CAMERA,
                        )
                    )
                }
            },
        )

    /**
     * Uses the CHINA_CAMERA search with tag RV-3414.
     */
    val rv3414: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_device_rv_3414,
            icon = R.drawable.add_device_device_camera_rv_3414,
            clickListener = {
                activity?.let {
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3414", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    /**
     * Uses the CHINA_CAMERA search with tag RV-3416.
     */
    val rv3416: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_camera_rv_3416,
            icon = R.drawable.add_device_device_camera_rv_3416,
            clickListener = {
                activity?.let {
                    SmartCameraManager.startSmartCameraSearching(
                        it, "RV-3416", DeviceTypeFamily.CHINA_CAMERA
                    )
                }
            },
        )

    val rv3417: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_device_rv_3417,
            icon = R.drawable.adding_fenrofen_3417,
            clickListener = {
                activity?.let {
                    // Fenrofen models use FenrofenAddManager, not SmartCameraManager. The two managers
                    // share a method name, so check the class when copying a tile.
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3417", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    /**
     * Same FenrofenAddManager call as rv3417, with tag RV-3419.
     */
    val rv3419: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_device_rv_3419,
            icon = R.drawable.adding_fenrofen_3419,
            clickListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3419", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3421: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_device_rv_3421,
            icon = R.drawable.adding_fenrofen_3421,
            clickListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3421", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3423: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_device_rv_3423,
            icon = R.drawable.adding_fenrofen_3423,
            clickListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3423", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    /**
     * From here to rv3429 the icons are the adding_fenrofen_street_ drawables. The call is the
     * same Fenrofen search with the tile's own tag.
     */
    val rv3424: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_device_rv_3424,
            icon = R.drawable.adding_fenrofen_street_3424,
            clickListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3424", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3425: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_device_rv_3425,
            icon = R.drawable.adding_fenrofen_street_3425,
            clickListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3425", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3426: DeviceTile
        get() = DeviceTile(
            title = StringR.string.add_device_device_rv_3426,
            icon = R.drawable.adding_fenrofen_street_3426,
            clickListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        it, "RV-3426", DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    /**
     * Comparing with == true maps both a null active house and a false flag to false. Each call
     * makes a new getActiveHouse lookup, so a check that awaits hasCC and another house method
     * looks the house up twice.
     */
    suspend fun hasCC(): Boolean = houseManager.getActiveHouse()?.hasCC() == true

    // The first argument is a string resource id.
    suspend fun krGd13(): Tile = DeviceSubtitleTile(
        2132019244,
        StringsR.string.add_device_device_kr_gd13,
        R.drawable.add_device_device_kr_gd13,
        isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable(),
        clickListener = GasSensorLauncher(this),
    )

    // The first argument is a string resource id.
    suspend fun krSd02(): Tile = DeviceSubtitleTile(
        2132021124,
        StringsR.string.add_device_device_kr_sd02,
        R.drawable.add_device_device_kr_sd02,
        isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable(),
        clickListener = SmokeSensorLauncher(this),
    )

    /**
     * Availability requires a CC, a reachable controller and a non-tablet project. The action
     * object is created now, with this holder as its only argument.
     */
    suspend fun pan03(): Tile = DeviceSubtitleTile(
        StringsR.string.add_device_device_zwave_relay,
        StringsR.string.add_device_device_pan03,
        R.drawable.add_device_device_pan03,
        isAvailable = isAvailableHasCCAndCCConnectAvailableIsNotTablet(),
        clickListener = Pan03Action(this),
    )

    /**
     * Same availability rule as pan03. It differs in its texts, its icon and the Pan06Action it is
     * given.
     */
    suspend fun pan06(): Tile = DeviceSubtitleTile(
        StringsR.string.add_device_device_zwave_relay_2,
        StringsR.string.add_device_device_pan06,
        R.drawable.add_device_device_pan06,
        isAvailable = isAvailableHasCCAndCCConnectAvailableIsNotTablet(),
        clickListener = Pan06Action(this),
    )

    /**
     * Opens TeploluxDevicesActivity with no extras and passes no availability value. The lambda's
     * parameter reuses the name activity, so inside it refers to the non-null value, not the
     * field.
     */
    val tpEquation: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_tp_equation,
            R.drawable.add_device_device_tp_equation,
            clickListener = {
                activity?.let { activity ->
                    activity.startActivity(
                        Intent(
                            activity,
                            TeploluxDevicesActivity::class.java
                        )
                    )
                }
            },
        )

    /**
     * Sends brandKey breezer_tion on the stick setup, passing title and icon positionally.
     */
    val tion3s: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_tion_3s,
            R.drawable.add_device_device_tion_3s,
            clickListener = {
                activity?.let { activity ->
                    activity.startActivity(
                        Intent(
                            activity,
                            NetworkSelectorActivity::class.java
                        )
                            .putExtra("classTypeKey", "searchWifi")
                            .putExtra("ERRORS", 0)
                            .putExtra("brandKey", "breezer_tion")
                            .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                            .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                    )
                }
            },
        )

    /**
     * Reuses the tion_3s drawable. Only the title and brandKey breezer_tion_4s differ from tion3s.
     */
    val tion4s: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_tion_4s,
            R.drawable.add_device_device_tion_3s,
            clickListener = {
                activity?.let { activity ->
                    activity.startActivity(
                        Intent(
                            activity,
                            NetworkSelectorActivity::class.java
                        )
                            .putExtra("classTypeKey", "searchWifi")
                            .putExtra("ERRORS", 0)
                            .putExtra("brandKey", "breezer_tion_4s")
                            .putExtra("deviceTypeKey", DeviceType.WifiStick32.toString())
                            .putExtra("subDeviceTypeKey", DeviceType.WifiStick.toString())
                    )
                }
            },
        )

    /**
     * The Fenrofen tiles differ only in title, drawable and deviceTag. Each tag is the model name
     * with a hyphen, e.g. "RV-3427".
     */
    val rv3427: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3427,
            R.drawable.adding_fenrofen_street_3427,
            clickListener = {
                activity?.let {
                    // Named arguments here show the manager's parameters are activity, cameraModel
                    // and cameraFamily. The positional calls above pass the same three values in
                    // that order.
                    FenrofenAddManager.startSmartCameraSearching(
                        activity = it,
                        cameraModel = "RV-3427",
                        cameraFamily = DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3428: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3428,
            R.drawable.adding_fenrofen_street_3428,
            clickListener = {
                activity?.let {
                    // Same Fenrofen search as rv3427, with tag RV-3428.
                    FenrofenAddManager.startSmartCameraSearching(
                        activity = it,
                        cameraModel = "RV-3428",
                        cameraFamily = DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3429: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3429,
            R.drawable.adding_fenrofen_street_3429,
            clickListener = {
                activity?.let {
                    // Same Fenrofen search, with tag RV-3429.
                    FenrofenAddManager.startSmartCameraSearching(
                        activity = it,
                        cameraModel = "RV-3429",
                        cameraFamily = DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    /**
     * Placed second in getAll, right after pan08, while the other camera tiles there come near the
     * end of the list.
     */
    val rv3430: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3430,
            R.drawable.add_device_device_rv_3430,
            clickListener = {
                activity?.let {
                    // Unlike the other RV tiles, this one goes through SmartCameraManager with the
                    // CHINA_INTERCOM family rather than FenrofenAddManager with FENROFEN_CAMERA.
                    SmartCameraManager.startSmartCameraSearching(
                        activity = it,
                        cameraModel = "RV-3430",
                        cameraFamily = DeviceTypeFamily.CHINA_INTERCOM
                    )
                }
            },
        )

    /**
     * The intercom tiles use the same Fenrofen search path and FENROFEN_CAMERA family as the street
     * cameras. Only the tag and artwork tell them apart.
     */
    val rv3440: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3440,
            R.drawable.adding_fenrofen_intercom_3440,
            clickListener = {
                activity?.let {
                    FenrofenAddManager.startSmartCameraSearching(
                        activity = it,
                        cameraModel = "RV-3440",
                        cameraFamily = DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3441: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3441,
            R.drawable.adding_fenrofen_intercom_3441,
            clickListener = {
                activity?.let {
                    // Same Fenrofen search as rv3440, with tag RV-3441 and its own intercom
                    // drawable.
                    FenrofenAddManager.startSmartCameraSearching(
                        activity = it,
                        cameraModel = "RV-3441",
                        cameraFamily = DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    val rv3442: DeviceTile
        get() = DeviceTile(
            StringsR.string.add_device_device_rv_3442,
            R.drawable.adding_fenrofen_intercom_3442,
            clickListener = {
                activity?.let {
                    // Same Fenrofen search, with tag RV-3442.
                    FenrofenAddManager.startSmartCameraSearching(
                        activity = it,
                        cameraModel = "RV-3442",
                        cameraFamily = DeviceTypeFamily.FENROFEN_CAMERA
                    )
                }
            },
        )

    /**
     * First tile in getAll. Named arguments put isAvailable last here. The positional builders
     * further down rely on the order title, subtitle, icon, isAvailable, clickListener, where
     * title and subtitle are both ints, so swapping them still compiles.
     */
    suspend fun pan08(): Tile =
        DeviceSubtitleTile(
            title = T.string.add_device_device_zwave_relay_gate,
            subtitle = T.string.add_device_device_pan08,
            icon = Drawables.add_device_device_pan08,
            clickListener = Pan08Action(this),
            isAvailable = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        )

    /**
     * Uses the strict non-tablet CC check. rc3602 has the same title but accepts any master device
     * or a reachable CC, so the two tiles can differ in availability in the same house.
     */
    suspend fun rc3601(): Tile =
        DeviceSubtitleTile(
            title = T.string.temperature_humidity_sensor,
            subtitle = T.string.add_device_device_rc_3601,
            icon = Drawables.add_device_device_rc_3601,
            clickListener = ShowCcConnectTileAction(this),
            isAvailable = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        )

    /**
     * Available with any master device, even without a CC. With no master device it needs a CC
     * whose controller is reachable.
     */
    suspend fun rc3602(): Tile =
        DeviceSubtitleTile(
            title = T.string.temperature_humidity_sensor,
            subtitle = T.string.add_device_device_rc_3602,
            icon = Drawables.add_device_device_rc_3602,
            clickListener = AddRftempSensorAction(this),
            isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()
        )

    /**
     * This uses the same enable check as re3319 and rl3120.
     */
    suspend fun rc3605(): Tile =
        DeviceSubtitleTile(
            title = T.string.temperature_humidity_sensor,
            subtitle = T.string.add_device_device_rc_3605,
            icon = Drawables.add_device_device_rc_3605,
            clickListener = AddRf868MasterSensorAction(this),
            isAvailable = isAvailableRf868MasterDevice()
        )

    /**
     * Reuses the control_block_1 drawable from the Wi-Fi relay tiles but is gated by the 868
     * master check, not by the Wi-Fi flow.
     */
    suspend fun re3319(): Tile =
        DeviceSubtitleTile(
            title = T.string.relay_title,
            subtitle = T.string.add_device_device_re_3319,
            icon = Drawables.add_device_device_control_block_1,
            clickListener = DeviceHolderRelayFlowLauncher(this),
            isAvailable = isAvailableRf868MasterDevice()
        )

    /**
     * Same title as rl3121 but a different rule: only the 868 master check counts here, while
     * rl3121 accepts any master device or a reachable CC.
     */
    suspend fun rl3120(): Tile =
        DeviceSubtitleTile(
            title = T.string.one_button_panel,
            subtitle = T.string.add_device_device_wireless_rl_3120,
            icon = Drawables.add_device_device_wireless_rl_3120,
            clickListener = DeviceHolderSwitchFlowLauncher(this),
            isAvailable = isAvailableRf868MasterDevice()
        )

    /**
     * Uses the any-master-or-reachable-CC rule and the one-key wireless icon also used by re3316.
     */
    suspend fun rl3121(): Tile =
        DeviceSubtitleTile(
            title = T.string.one_button_panel,
            subtitle = T.string.add_device_device_wireless_rl_3121,
            icon = Drawables.add_device_device_wireless_rl_1,
            clickListener = DeviceHolderSingleButtonSwitchAction(this),
            isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()
        )

    /**
     * Uses the any-master-or-reachable-CC rule and the two-key icon also used by re3317. rl3126
     * has the same title but needs the 868 master.
     */
    suspend fun rl3122(): Tile =
        DeviceSubtitleTile(
            title = T.string.two_button_panel,
            subtitle = T.string.add_device_device_wireless_rl_3122,
            icon = Drawables.add_device_device_wireless_rl_2,
            clickListener = DeviceHolderDoubleButtonSwitchAction(this),
            isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()
        )

    /**
     * 2 кнопочная панель
     * */
    suspend fun rl3126(): Tile {
        // Building the tile does not start setup; the action runs on tap.
        return DeviceSubtitleTile(
            title = StringsR.string.two_button_panel,
            subtitle = StringsR.string.add_device_device_wireless_rl_3126,
            icon = R.drawable.add_device_device_wireless_rl_3126,
            isAvailable = isAvailableRf868MasterDevice(),
            clickListener = DeviceHolderRf868DoubleButtonSwitchAction(this),
        )
    }

    /**
     * Переключатель для штор и рулонов
     * */
    suspend fun rl3128(): Tile {
        // Gated only by the 868 master check. Built with named arguments, so the order here does
        // not matter.
        return DeviceSubtitleTile(
            title = StringsR.string.panel_for_curtains_rollers,
            subtitle = StringsR.string.add_device_device_wireless_rl_3128,
            icon = R.drawable.add_device_device_wireless_rl_3128,
            isAvailable = isAvailableRf868MasterDevice(),
            clickListener = RollerPanelSetupLambda(this),
        )
    }

    /**
     * Лампочка
     * */
    suspend fun rl3201(): Tile {
        // The title comes from the app module's R, while the subtitle comes from the strings
        // module.
        return DeviceSubtitleTile(
            title = R.string.light,
            subtitle = StringsR.string.add_device_device_rl_3201,
            icon = R.drawable.add_device_device_lighting_rl3201,
            isAvailable = isAvailableRf868MasterDevice(),
            clickListener = LightSetupLambda(this),
        )
    }

    suspend fun rl3337(): Tile {
        // As with rl3201, the title and subtitle are read from two different R classes. The 868
        // master check decides availability.
        return DeviceSubtitleTile(
            title = R.string.light_leak_sensor,
            subtitle = StringsR.string.add_device_device_rl_3337,
            icon = R.drawable.add_device_device_rl_3337,
            isAvailable = isAvailableRf868MasterDevice(),
            clickListener = WallSwitchLauncher(this),
        )
    }

    suspend fun rlp3810(): Tile {
        // The title is from the app module's R. Availability comes from the 868 master check
        // alone.
        return DeviceSubtitleTile(
            title = R.string.led_light,
            subtitle = StringsR.string.add_device_device_rlp_3810,
            icon = R.drawable.add_device_tile_rlp_3810,
            isAvailable = isAvailableRf868MasterDevice(),
            clickListener = BallValveLauncher(this),
        )
    }

    /**
     * Сенсор (4 в 1)
     * */
    suspend fun rms3209(): Tile {
        // Gated by the 868 master check, with the action created now from this holder.
        return DeviceSubtitleTile(
            title = StringsR.string.add_device_device_sensor_4in1,
            subtitle = StringsR.string.add_device_device_rms_3209,
            icon = R.drawable.add_device_device_rms_3209,
            isAvailable = isAvailableRf868MasterDevice(),
            clickListener = MotionLightLauncher(this),
        )
    }

    suspend fun rs3201(): Tile {
        // Shares its app-module title with rs3203. The two differ in subtitle, icon and action.
        return DeviceSubtitleTile(
            title = R.string.switch_from20,
            subtitle = StringsR.string.add_device_device_rs_3201,
            icon = R.drawable.add_device_device_rs_3201,
            isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable(),
            clickListener = Rs3201Action(this),
        )
    }

    suspend fun rs3203(): Tile {
        // Same availability rule and title as rs3201.
        return DeviceSubtitleTile(
            title = R.string.switch_from20,
            subtitle = StringsR.string.add_device_device_rs_3203,
            icon = R.drawable.add_device_device_rs_3203,
            isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable(),
            clickListener = Rs3203Action(this),
        )
    }

    suspend fun rs3205(): Tile {
        // Availability is computed before the tile is built and stored in it. It does not update
        // if the house or connection changes afterwards; getAll must be called again.
        val isAvailable = isAvailableRf868MasterDevice()

        return DeviceSubtitleTile(
            // category string resource id
            title = 2132020253,
            subtitle = StringsR.string.add_device_device_rs_3205,
            icon = R.drawable.add_device_device_lighting_rl3201,
            isAvailable = isAvailable,
            clickListener = Rf868MotionCheckAction(this),
        )
    }

    suspend fun rs3210(): Tile {
        // Uses the any-master-or-reachable-CC rule. rs3215 has the same title but needs the 868
        // master.
        val isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()

        return DeviceSubtitleTile(
            title = StringsR.string.add_device_category_open_sensor,
            subtitle = StringsR.string.add_device_device_rs_3210,
            icon = R.drawable.add_device_device_rs_3210,
            isAvailable = isAvailable,
            clickListener = WifiRfBinarySensorCheckAction(this),
        )
    }

    suspend fun rs3215(): Tile {
        // Gated by the 868 master check only.
        val isAvailable = isAvailableRf868MasterDevice()

        return DeviceSubtitleTile(
            title = StringsR.string.add_device_category_open_sensor,
            subtitle = StringsR.string.add_device_device_rs_3215,
            icon = R.drawable.add_device_device_rs_3215,
            isAvailable = isAvailable,
            clickListener = Rf868OpenSensorCheckAction(this),
        )
    }

    suspend fun rs3220(): Tile {
        // rs3220, rs3222 and rs3225 pass the same numeric title id. rs3220 and rs3222 use the
        // any-master-or-CC rule, while rs3225 uses the 868 check.
        val isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()

        return DeviceSubtitleTile(
            // category string resource id
            title = 2132019127,
            subtitle = StringsR.string.add_device_device_rs_3220,
            icon = R.drawable.add_device_device_rs_3220,
            isAvailable = isAvailable,
            clickListener = FloodSensorAddAction(this),
        )
    }

    suspend fun rs3222(): Tile {
        // Same rule and numeric title as rs3220. Only the subtitle, icon and action differ.
        val isAvailable = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()

        return DeviceSubtitleTile(
            // category string resource id
            title = 2132019127,
            subtitle = StringsR.string.add_device_device_rs_3222,
            icon = R.drawable.add_device_device_rs_3222,
            isAvailable = isAvailable,
            clickListener = FloodSensorPlusAddAction(this),
        )
    }

    suspend fun rs3225(): Tile {
        // Same numeric title as rs3220, but gated by the 868 master check instead.
        val isAvailable = isAvailableRf868MasterDevice()

        return DeviceSubtitleTile(
            // category string resource id
            title = 2132019127,
            subtitle = StringsR.string.add_device_device_rs_3225,
            icon = R.drawable.add_device_tile_rs_3225,
            isAvailable = isAvailable,
            clickListener = DeviceHolderRs3225Action(this),
        )
    }

    suspend fun rs3235(): Tile {
        // Passes the same numeric title id as the first argument of krSd02, and also uses the 868
        // check.
        val isAvailable = isAvailableRf868MasterDevice()

        return DeviceSubtitleTile(
            // category string resource id
            title = 2132021124,
            subtitle = StringsR.string.add_device_device_rs_3235,
            icon = R.drawable.add_device_device_rs_3235,
            isAvailable = isAvailable,
            clickListener = DeviceHolderRs3235Action(this),
        )
    }

    suspend fun rs3235s(): Tile {
        // Same title and check as rs3235. It reuses the kr_sd02 drawable.
        val isAvailable = isAvailableRf868MasterDevice()

        return DeviceSubtitleTile(
            // category string resource id
            title = 2132021124,
            subtitle = StringsR.string.add_device_device_rs_3235s,
            icon = R.drawable.add_device_device_kr_sd02,
            isAvailable = isAvailable,
            clickListener = DeviceHolderRs3235sAction(this),
        )
    }

    suspend fun rs3250(): Tile {
        // The result is held in show and passed fourth, in the isAvailable slot.
        val show = isAvailableAnyMasterDeviceHasCCAndCCConnectAvailable()
        return DeviceSubtitleTile(
            2132017932,
            StringsR.string.add_device_device_rs_3250,
            R.drawable.add_device_device_rs_3250,
            show,
            DeviceHolderRs3250Launcher(this)
        )
    }

    suspend fun rv3401(): Tile {
        val show = isAvailableHasCCAndCCConnectAvailable()
        // The only camera tile here that gets an availability value. It needs a CC with a
        // reachable controller; the tablet flag and master devices are not considered. DeviceTile
        // takes title, icon, isAvailable, clickListener in this order.
        return DeviceTile(
            StringsR.string.add_device_device_rv_3401,
            R.drawable.add_device_device_camera_rv_3401,
            show,
            DeviceHolderRv3401Launcher(this)
        )
    }

    suspend fun sensor3in1(): Tile {
        val show = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        // Non-tablet CC rule. The subtitle comes from the pst02 string, not a name matching the
        // builder.
        return DeviceSubtitleTile(
            StringsR.string.add_device_device_sensor_3in1,
            StringsR.string.add_device_device_pst02,
            R.drawable.add_device_device_sensor_3in1,
            show,
            DeviceHolderSensor3in1Launcher(this)
        )
    }

    suspend fun tz67g(): Tile {
        val show = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        // tz67g, tz68g and tz69g share one drawable and the non-tablet CC rule. Only the texts and
        // launcher classes differ.
        return DeviceSubtitleTile(
            StringsR.string.add_device_device_zwave_dimmer_socket,
            StringsR.string.add_device_device_tz67g,
            R.drawable.add_device_device_tz67g_tz68g_tz69g,
            show,
            Tz67gLaunch(this)
        )
    }

    suspend fun tz68g(): Tile {
        val show = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        return DeviceSubtitleTile(
            StringsR.string.add_device_device_zwave_socket,
            StringsR.string.add_device_device_tz68g,
            R.drawable.add_device_device_tz67g_tz68g_tz69g,
            show,
            Tz68gLaunch(this)
        )
    }

    suspend fun tz69g(): Tile {
        val show = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        return DeviceSubtitleTile(
            StringsR.string.add_device_device_zwave_measure_socket,
            StringsR.string.add_device_device_tz69g,
            R.drawable.add_device_device_tz67g_tz68g_tz69g,
            show,
            Tz69gLaunch(this)
        )
    }

    suspend fun tz78(): Tile {
        val show = isAvailableHasCCAndCCConnectAvailableIsNotTablet()
        // Non-tablet CC rule with its own drawable.
        return DeviceSubtitleTile(
            StringsR.string.add_device_device_zwave_relay_1,
            StringsR.string.add_device_device_tz78,
            R.drawable.add_device_device_tz78,
            show,
            Tz78Launcher(this)
        )
    }

    suspend fun water_meter(): Tile {
        val show = isAvailableRf868MasterDevice()
        // Title given as a numeric id, icon taken from a category drawable, and availability from
        // the 868 master check.
        return DeviceSubtitleTile(
            2132021832,
            StringsR.string.add_device_device_water_meter,
            R.drawable.add_device_category_resources_control,
            show,
            WaterMeterLauncher(this)
        )
    }

    /**
     * Uses the activity passed in, not the held field. coroutineScope hands a child scope to the
     * launch object and returns only after every coroutine started in that scope has finished. A
     * failure in one cancels the others and is rethrown to the caller.
     */
    suspend fun rs3250Continue(activity: Activity, controlDeviceType: Int, masterDeviceType: Int) = coroutineScope {
        // Whatever the launch object's invoke returns becomes the result of coroutineScope, and so
        // of this function.
        DeviceHolderRs3250Launch(activity, controlDeviceType, masterDeviceType)(this)
    }

    /**
     * Makes the same write as setActivity but rejects null. Pair it with detachActivity when the
     * activity goes away, so tap handlers stop using it.
     */
    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    /**
     * After this, taps on Intent, camera and rcp03 tiles do nothing until another activity is
     * attached. Tiles already shown keep their lambdas, which read this field again on each tap.
     */
    fun detachActivity() {
        activity = null
    }
}
