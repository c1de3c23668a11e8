/*
 * Binds the security tile and toggles protection from it. bind chooses one of two modes. When the
 * active house has no controller attached, it uses the house's isAlarmed flag. Otherwise it uses
 * the VirtualSecurity scenario device and the controller's availability. A tap in either mode
 * pushes the new state to the defence interactor, HouseUploader and HouseManager, then calls
 * notifyListener; a long press opens the matching settings screen. After a controller-mode toggle,
 * showSecurityStatus makes the connection line show the security state for three seconds, until a
 * timer posted on the handler given to bind clears it.
 */
package com.valsavo.client.adapters.devices

import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valsavo.client.R
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.interactors.CamerasDefenceInteractor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.scenarios.ScenarioSecurity
import com.valsavo.client.ui.house_settings_flow.house_settings.HouseSettingsActivity
import com.valsavo.client.ui.settings.cc.CCSettingsActivity
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import com.valsavo.libnetjv.wrapers.ControllerInfo

class SecurityViewHolder(
    itemView: View,
    val notifyListener: (() -> Unit),
    val isSecureListener: ((Boolean) -> Unit)
) : DeviceAdapterMobile.GroupViewHolder(itemView) {

    private val icon: ImageView = itemView.findViewById(R.id.icon)
    private val security: ImageView = itemView.findViewById(R.id.security)
    private val name: TextView = itemView.findViewById(R.id.name)
    private val connection: TextView = itemView.findViewById(R.id.connection)
    private val deviceLayout: LinearLayout = itemView.findViewById(R.id.deviceLayout)
    /**
     * While true, the connection line shows the security state instead of the connection state. It
     * is set by a controller-mode tap and cleared by startSecurityTimer.
     */
    private var showSecurityStatus: Boolean = false

    /**
     * Kept from the last bind so startSecurityTimer has a Handler to post to.
     */
    private var handler: Handler? = null

    init {
        itemView.tag = this
    }

    private val defenceInteractor = CamerasDefenceInteractor()

    /**
     * In edit mode the container is hidden and bind returns before any text or listener is set.
     */
    fun bind(controllerInfo: ControllerInfo?, controllerAvailability: ControllerAvailability?, handler: Handler, isEdit: Boolean) {
        itemView.findViewById<LinearLayout>(R.id.container).visibility = if (isEdit) View.GONE else View.VISIBLE
        if (isEdit) {
            return
        }
        this.handler = handler
        val context = itemView.context

        // With no active house, bind stops here and the views keep whatever they showed before.
        val activeHouse = HouseManager.getInstance().activeHouse ?: return

        //Если CC отсутсвует в доме, смотрим, можно ли вкладки "Охрана" и "Дом в охране" определить старым способом
        val houseSecurity = !activeHouse.isControllerAttached
        val deviceFromID: RealDevice? = ValsavoManager.getInstance().project
            .getDeviceFromID(DeviceType.VirtualSecurity.toString())
        // A device stored under the VirtualSecurity id must be a ScenarioSecurity, or this cast
        // throws. In house mode, or when no such device exists, a fresh ScenarioSecurity is used.
        val scenarioSecurity =
            (if (deviceFromID == null || houseSecurity) ScenarioSecurity() else deviceFromID) as ScenarioSecurity
        // This open lock is the default. If neither branch below applies (property updated, or
        // scenario inactive), it stays, the icon is left unchanged and isSecureListener is not
        // called.
        security.setImageResource(R.drawable.ic_lock_open)

        if (houseSecurity) {
            // включение/выключение
            isSecureListener.invoke(activeHouse.isAlarmed)
            if (activeHouse.isAlarmed) {
                security.setImageResource(R.drawable.ic_lock_active)
                icon.setImageResource(R.drawable.ic_home_circle_active)
            } else {
                security.setImageResource(R.drawable.ic_lock_open)
                icon.setImageResource(R.drawable.ic_home_circle)
            }
        } else if (!scenarioSecurity.isPropertyUpdated && scenarioSecurity.isActive) {
            // включение/выключение
            isSecureListener.invoke(scenarioSecurity.isStatus)
            if (scenarioSecurity.isStatus) {
                security.setImageResource(R.drawable.ic_lock_active)
                icon.setImageResource(R.drawable.ic_cc_circle_active)
            } else {
                security.setImageResource(R.drawable.ic_lock_open)
                icon.setImageResource(R.drawable.ic_cc_circle)
            }
        }

        deviceLayout.setOnClickListener {
            if (houseSecurity) {
                activeHouse.isAlarmed = !activeHouse.isAlarmed
                defenceInteractor.changeDefence(activeHouse.id.toLong(), activeHouse.isAlarmed)
                HouseUploader.sendAlarm(false, activeHouse)
                HouseManager.getInstance().update(activeHouse)
                notifyListener.invoke()
            } else {
                // A null or NONE availability makes a controller-mode tap do nothing.
                controllerAvailability?.let {
                    if (controllerAvailability == ControllerAvailability.NONE) return@setOnClickListener
                    // The new state is the opposite of the scenario's isStatus, not of the house
                    // flag. It is applied to the scenario first and then copied into the house.
                    val isActive = !scenarioSecurity.isStatus
                    scenarioSecurity.switchSecurity(isActive)
                    activeHouse.isAlarmed = isActive
                    defenceInteractor.changeDefence(activeHouse.id.toLong(), activeHouse.isAlarmed)
                    HouseUploader.sendAlarm(false, activeHouse)
                    HouseManager.getInstance().update(activeHouse)
                    showSecurityStatus = true
                    notifyListener.invoke()
                    startSecurityTimer()
                }
            }
        }

        // Both modes return false when the active house forbids opening settings. That leaves the
        // long press unhandled.
        deviceLayout.setOnLongClickListener outer@{
            return@outer if (houseSecurity) {
                if (!HouseManager.getInstance().onlyActiveHouse().canOpenHouseSettings()) {
                    return@outer false
                }
                context.startActivity(Intent(context, HouseSettingsActivity::class.java))
                true
            } else {
                if (!HouseManager.getInstance().onlyActiveHouse().canOpenHouseSettings()) {
                    return@outer false
                }
                context.startActivity(Intent(context, CCSettingsActivity::class.java))
                true
            }
        }

        connection.visibility = View.VISIBLE
        if (houseSecurity) {
            connection.visibility = View.GONE
            name.text =
                if (!activeHouse.isAlarmed) context.getString(R.string.inner_notification_home_without_security)
                else context.getString(R.string.inner_notification_home_on_security)
        } else if (!showSecurityStatus && controllerInfo != null && controllerAvailability != null) {
            val project = ValsavoManager.getInstance().project
            name.text = project.projectName
            val availabilityText = when (controllerAvailability) {
                ControllerAvailability.LOCAL -> context.getString(R.string.connection_state_local)
                ControllerAvailability.REMOTE -> context.getString(R.string.connection_state_remote)
                ControllerAvailability.NONE -> {
                    name.text = activeHouse.controller.name
                    context.getString(R.string.connection_state_none)
                }
                else -> ""
            }
            connection.text = availabilityText
        } else if (showSecurityStatus) {
            val statusText = if (!scenarioSecurity.isStatus) {
                context.getString(R.string.inner_notification_home_without_security)
            } else {
                context.getString(R.string.inner_notification_home_on_security)
            }
            connection.text = statusText
        } else {
            connection.text = context.getString(R.string.connection_state_none)
            name.text = activeHouse.controller.name
        }

        // && binds tighter than ||, so house mode is always fully opaque. In controller mode, a
        // null or NONE availability dims the tile to 0.5.
        deviceLayout.alpha = if (controllerAvailability != null
            && controllerAvailability != ControllerAvailability.NONE || houseSecurity) 1.0f else 0.5f
    }

    /**
     * Таймер для отображения управления охранкой после переключения
     */
    private fun startSecurityTimer() {
        // With no handler, nothing is posted and showSecurityStatus stays true. Several quick
        // toggles post several runnables, and the first to run clears the flag.
        handler?.postDelayed(object : Runnable {
            override fun run() {
                showSecurityStatus = false
                notifyListener.invoke()
            }
        }, 3000L)
    }

    /**
     * The group title and expand state are ignored; this holder binds only through the other bind.
     */
    override fun bind(title: String, isExpanded: Boolean) {}
}
