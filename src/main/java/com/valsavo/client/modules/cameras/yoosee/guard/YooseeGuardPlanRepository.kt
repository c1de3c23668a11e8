/*
 * Keeps one Yoosee camera's timed guard plan in sync between the device and a time-range dialog.
 * subscribeReceiver stores the camera, registers a local broadcast receiver and asks the device
 * for its plan. The reply is parsed into scheduleList, which updateScheduleTimes reduces to one
 * start and one end time. showManualTimerGuardDialog shows those times, and its buttons either
 * send an empty plan or a two-entry plan through P2PHandler. The camera, the schedule state and
 * the dialog live in this singleton, so each subscribeReceiver call should be matched by
 * unsubscribeReceiver.
 */
package com.valsavo.client.modules.cameras.yoosee.guard

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

object YooseeGuardPlanRepository {

    private const val LIMIT = 250
    private const val GUARD_PLAN_HEADER: Byte = 0x13
    /**
     * Set only by subscribeReceiver; the no-argument requestGuardPlan, resetTimerGuard and
     * saveTimerGuardSetting silently do nothing while it is null.
     */
    private var camEntity: YooseeCamEntity? = null

    private val broadcastManagerLazy = Di.inject<LocalBroadcastManager>()
    private val broadcastManager get() = broadcastManagerLazy.value
    private val localManagerLazy = Di.inject<YooseeLocalManager>()
    private val localManager get() = localManagerLazy.value

    /**
     * Raw bytes of the latest plan reply, kept only to be logged and parsed.
     */
    private var guardPlanData: ByteArray? = null
    private var lastScheduleInfo: GuardPlanScheduleInfo? = null
    private var timerGuardDialog: TimerGuardDialog? = null
    /**
     * -1 in any of these four fields means no usable time, and updateScheduleTimes sets all four
     * together.
     */
    private var startHour = -1
    private var endHour = -1
    private var startMinute = -1
    private var endMinute = -1
    private val scheduleList = arrayListOf<GuardPlanScheduleInfo>()

    /**
     * Plan replies close any open dialog and then replace the parsed schedule. Set
     * acknowledgements close the dialog and map two result codes to toasts.
     */
    private val guardPlanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.valsavo.client.RET_GUARD_PLAN" -> if (intent != null) {
                    Timber.tag("[Yoosee]").w("Constants.P2P.RET_GUARD_PLAN")
                    if (intent != null) guardPlanData = intent.getByteArrayExtra("data")
                    Timber.tag("[Yoosee]")
                        .i(java.util.Arrays.toString(guardPlanData))
                    if (timerGuardDialog != null && timerGuardDialog!!.isShowing) {
                        if (timerGuardDialog != null) timerGuardDialog!!.dismiss()
                    }
                    parseGuardPlanData(guardPlanData)
                }
                "com.valsavo.client.ACK_RET_SET_GUARD_PLAN" -> if (intent != null) {
                    Timber.tag("[Yoosee]").w("Constants.P2P.ACK_RET_SET_GUARD_PLAN")
                    intent.getStringExtra("deviceId")
                    // Starts at -1 so a missing extra matches neither toast code.
                    var result = -1
                    if (intent != null) result = intent.getIntExtra("result", -1)
                    if (timerGuardDialog != null && timerGuardDialog?.isShowing!!) {
                        if (timerGuardDialog != null) timerGuardDialog!!.dismiss()
                    }
                    // Result 9998 and 9995 each show their own string resource; any other result
                    // shows nothing.
                    if (result == 9998) {
                        applicationScope.launch(Dispatchers.Main) {
                            Toast.makeText(
                                ValsavoApplication.context,
                                ValsavoApplication.context.getString(R.string.other_was_checking),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } else if (result == 9995) {
                        applicationScope.launch(Dispatchers.Main) {
                            Toast.makeText(
                                ValsavoApplication.context,
                                ValsavoApplication.context.getString(R.string.error_device_offline),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Later enabled entries overwrite earlier ones of the same mode, so the last enabled start and
     * the last enabled end win. Entries whose enable byte is not 1, or whose mode is neither 1 nor
     * 2, are ignored.
     */
    private fun updateScheduleTimes() {
        startHour = -1
        startMinute = -1
        endHour = -1
        endMinute = -1
        if (scheduleList.size > 0) {
            for (index in 0 until scheduleList.size) {
                if (scheduleList[index].scheduleEN.toInt() == 1) {
                    Timber.tag("[Yoosee]").i("getScheduleEN")
                    if (scheduleList[index].guardPlanMode.toInt() == 1) {
                        startHour = scheduleList[index].hour.toInt()
                        startMinute = scheduleList[index].min.toInt()
                        Timber.tag("[Yoosee]").i("$startHour, $startMinute")
                    } else if (scheduleList[index].guardPlanMode.toInt() == 2) {
                        endHour = scheduleList[index].hour.toInt()
                        endMinute = scheduleList[index].min.toInt()
                        Timber.tag("[Yoosee]").i("$endHour, $endMinute")
                    }
                }
            }
            // A plan with only a start or only an end is not kept: the times are cleared and an
            // empty plan is sent back to the device. An empty list clears the times without
            // sending anything.
            if (endHour == -1 || startHour == -1) {
                startHour = -1
                startMinute = -1
                endHour = -1
                endMinute = -1
                resetTimerGuard()
            }
        } else {
            startHour = -1
            startMinute = -1
            endHour = -1
            endMinute = -1
        }

    }

    internal fun requestGuardPlan() {
        val camEntity = camEntity ?: return
        // Falls back to address 0 when the camera is not known as a local device; the same
        // fallback is used before every send below.
        val lDev = localManager.getLocalDevice(camEntity.naturalId)
        val addressBytes = (lDev?.addressBytes ?: 0)
        Timber.tag("[Yoosee]")
            .w("P2PHandler.getInstance().getGuardPlan " + camEntity.naturalId + " " + addressBytes)
        P2PHandler.getInstance().getGuardPlan(
            camEntity.naturalId,
            P2PHandler.getInstance().EntryPassword(camEntity.password),
            addressBytes
        )
    }

    /**
     * Byte 2 of the reply picks the case: 0 replaces the schedule, 1 appends to it, and 254 (as a
     * byte) recomputes the times and shows an error toast. Any other value leaves the state
     * untouched.
     */
    private fun parseGuardPlanData(data: ByteArray?) {
        var planSchedule = 0
        Timber.tag("[Yoosee]").i(java.util.Arrays.toString(data))
        if (data == null || data.size < planSchedule + 5) {
            return
        }
        // Schedule entries are 7 bytes long and start at offset 7
        if (data[2].toInt() == 0) {
            // Entries are read from offset 7 in 7-byte steps. Byte 0 is the mode, byte 4 is the
            // enable flag, bytes 5 and 6 are hour and minute, matching what saveTimerGuardSetting
            // writes. Example: a 21-byte reply holds entries at 7 and 14; after 14 the index
            // becomes 21 and the loop ends.
            scheduleList.clear()
            planSchedule = 7
            while (planSchedule < data.size) {
                Timber.tag("[Yoosee]").i("array.size$planSchedule")
                // A zero lead byte marks an empty slot and is skipped. A slot that runs past the
                // end of the array is also skipped rather than read out of bounds.
                if (data[planSchedule].toInt() != 0 && data.size >= planSchedule + 7) {
                    lastScheduleInfo = GuardPlanScheduleInfo(
                        data[planSchedule + 5],
                        data[planSchedule + 6],
                        data[planSchedule + 4],
                        data[planSchedule].toByte()
                    )
                    scheduleList.add(lastScheduleInfo!!)
                }
                planSchedule += 7
            }
            updateScheduleTimes()
        } else if (data[2].toInt() == 1) {
            // Unlike the first case, this one does not clear scheduleList and stops at the first
            // empty slot instead of skipping it.
            var i = 7
            while (i < data.size) {
                if (data[i].toInt() != 0 && data.size >= i + 7) {
                    lastScheduleInfo = GuardPlanScheduleInfo(
                        data[i + 5],
                        data[i + 6],
                        data[i + 4],
                        data[i].toByte()
                    )
                    scheduleList.add(lastScheduleInfo!!)
                }
                if (data[i].toInt() != 0) {
                    i += 7
                } else {
                    break
                }
            }
            updateScheduleTimes()
        } else if (data[2] == 254.toByte()) {
            updateScheduleTimes()
            applicationScope.launch(Dispatchers.Main) {
                Toast.makeText(
                    ValsavoApplication.context,
                    ValsavoApplication.context.getString(R.string.operator_error),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    fun resetTimerGuard() {
        resetTimerGuard(
            camEntity ?: return
        )
    }

    fun saveTimerGuardSetting(hourStart: Int, minutesStart: Int, hourEnd: Int, minutesEnd: Int) {
        saveTimerGuardSetting(camEntity
            ?: return, hourStart, minutesStart, hourEnd, minutesEnd)
    }

    /**
     * The current times reach the dialog only when it is built. A dialog already kept from an
     * earlier call is shown again with the times it was created with, until unsubscribeReceiver
     * drops it.
     */
    fun showManualTimerGuardDialog(activity: Activity) {
        Timber.tag("[Yoosee]").i("sHour:$startHour,$startMinute,$endHour,$endMinute")
        if (timerGuardDialog == null) {
            timerGuardDialog =
                TimerGuardDialog(activity, startHour, startMinute, endHour, endMinute)
            timerGuardDialog!!.setOnBtnClickListener(object :
                TimerGuardDialog.OnBtnClickListener {
                // Left button sends the empty plan; right button sends the chosen range.
                override fun onLeftClick() {
                    resetTimerGuard()
                }

                override fun onRightClick(
                    hourStart: Int,
                    minutesStart: Int,
                    hourEnd: Int,
                    minutesEnd: Int
                ) {
                    saveTimerGuardSetting(hourStart, minutesStart, hourEnd, minutesEnd)
                }
            })
        }
        if (timerGuardDialog == null || !timerGuardDialog!!.isShowing) {
            if (timerGuardDialog != null) timerGuardDialog!!.show()
        }
    }

    fun subscribeReceiver(camEntity: YooseeCamEntity) {
        // The camera must be stored before the request runs, because requestGuardPlan reads it.
        // The receiver is registered first, so the reply broadcast cannot arrive before anyone
        // listens for it.
        this.camEntity = camEntity
        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.RET_GUARD_PLAN")
        filter.addAction("com.valsavo.client.ACK_RET_SET_GUARD_PLAN")
        broadcastManager.registerReceiver(guardPlanReceiver, filter)
        applicationScope.launch {
            requestGuardPlan()
        }
    }

    /**
     * Dismisses any open dialog and drops it, so the next show builds a fresh one for the new
     * activity with the current times.
     */
    fun unsubscribeReceiver() {
        broadcastManager.unregisterReceiver(guardPlanReceiver)
        if (timerGuardDialog != null && timerGuardDialog!!.isShowing) {
            if (timerGuardDialog != null) timerGuardDialog!!.dismiss()
        }
        timerGuardDialog = null
    }

    fun resetTimerGuard(mCamEntity: YooseeCamEntity) {
        // Only the two header bytes are set and every schedule slot stays zero, which the parser
        // reads as a plan with no entries.
        val bytes = ByteArray(49)
        bytes[0] = 0xfa.toByte() //init value
        bytes[1] = 0x13.toByte() // init value
        val lDev = localManager.getLocalDevice(mCamEntity.naturalId)
        val addressBytes = (lDev?.addressBytes ?: 0)
        val userPassword = P2PHandler.getInstance().EntryPassword(mCamEntity.password)
        Timber.tag("[Yoosee]").w(
            "P2PHandler.getInstance().setGuardPlan " + mCamEntity.naturalId + " "
                    + bytes
                    + " " + addressBytes
        )

        // The same buffer is sent through both setGuardPlan and setGuardSetting.
        P2PHandler.getInstance().setGuardPlan(mCamEntity.naturalId, userPassword, bytes, addressBytes)
        P2PHandler.getInstance().setGuardSetting(mCamEntity.naturalId, userPassword, bytes, addressBytes)
    }

    fun saveTimerGuardSetting(camEntity: YooseeCamEntity, hourStart: Int, minutesStart: Int, hourEnd: Int, minutesEnd: Int) {
        // Builds two entries in the layout the parser reads: the entry at offset 7 has mode 1
        // (start) and the entry at offset 14 has mode 2 (end), each with enable byte 1 at +4, hour
        // at +5 and minute at +6. Example: 22:30 to 06:15 gives bytes[12]=22, bytes[13]=30,
        // bytes[19]=6 and bytes[20]=15.
        val bytes = ByteArray(49)
        bytes[0] = 0xfa.toByte() //init value
        bytes[1] = 0x13.toByte() // init value
        bytes[7] = 1
        bytes[11] = 1
        // toByte keeps only the low 8 bits, so hours 0–23 and minutes 0–59 pass through unchanged.
        bytes[12] = hourStart.toByte()
        bytes[13] = minutesStart.toByte()
        bytes[14] = 2

        bytes[18] = 1
        bytes[19] = hourEnd.toByte()
        bytes[20] = minutesEnd.toByte()
        val lDev = localManager.getLocalDevice(camEntity.naturalId)
        val addressBytes = (lDev?.addressBytes ?: 0)
        val userPassword = P2PHandler.getInstance().EntryPassword(camEntity.password)
        Timber.tag("[Yoosee]").w(
            "P2PHandler.getInstance().setGuardPlan " + camEntity.naturalId + " "
                    + bytes + " " + addressBytes
        )

        // The device answers the set request with an acknowledgement broadcast, which the receiver
        // handles above.
        P2PHandler.getInstance().setGuardPlan(camEntity.naturalId, userPassword, bytes, addressBytes)
        P2PHandler.getInstance().setGuardSetting(camEntity.naturalId, userPassword, bytes, addressBytes)
    }
}
