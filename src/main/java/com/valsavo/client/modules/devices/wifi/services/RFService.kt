/*
 * Keeps RF sensor codes in numbered slots on WiFi devices and turns device state messages into
 * listener callbacks. Slot i of a device is made of three channels: id[i] holds the RF code,
 * action[i] the action value and ts[i] the time. Slots are read from the device's cached
 * currentState and written through RequestManager. The singleton receives messages in
 * onTextMessage from the two sources it registers with in init, passes them to IRFListener
 * subscribers and hands a copy of each message to DeviceManager. The companion's helpers edit,
 * reconcile or read back those slots for single sensors or sensor sets, and they skip devices that
 * are offline or lack a supported RF module.
 */
package com.valsavo.client.modules.devices.wifi.services

import android.util.SparseArray
import com.valsavo.client.Di
import com.valsavo.client.modules.devices.command_interactors.ITextMessageListener
import com.valsavo.client.modules.devices.wifi.localModels.devices.RfDevice
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.scenarios.WifiScenarioManager
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Collections

/**
 * RF-сервис. Управляет RF-датчиками, привязанными к WiFi-устройствам,
 * и рассылает RF-события подписанным слушателям.
 */
class RFService : ITextMessageListener {

    private val wifiScenarioManager: WifiScenarioManager by Di.inject()

    /**
     * Delegated property whose first read is in init, where this service subscribes to its text
     * messages.
     */
    private val wifiDeviceManager: WifiDeviceManager by Di.inject()

    /**
     * Changed only inside synchronized(instance) in the companion and iterated only inside
     * synchronized(this) in onTextMessage, so adds, removes and callback loops all share the
     * service's monitor. Callbacks run while that monitor is held, so a listener must not add or
     * remove listeners from inside a callback, since that would change the set during the loop.
     */
    private val listeners: MutableSet<IRFListener> = Collections.synchronizedSet(HashSet<IRFListener>())

    /**
     * Интерфейс для обработки обнаруженных и сработавших RF-устройств.
     */
    interface IRFListener {
        /**
         * Сработал датчик
         */
        fun onRfTriggered(device: RfDevice)

        /**
         * Обнаружение RF-устройства - пришёл пакет от кнопки
         */
        fun onRfSeen(device: RfDevice)

        /**
         * Устройство сообщило о запущенном поиске
         */
        fun onSearchStarted()
    }

    /**
     * Maps an RF code (ACTION path) or a warning ID (WARNING path) to the time in milliseconds of
     * its last notified trigger. Both paths share this map, and SparseArray is not thread-safe, so
     * it is touched only under synchronized(this).
     */
    private val timeMap = SparseArray<Long>()

    /**
     * Registers with both the device manager and the cloud WebSocket client, so onTextMessage may
     * receive updates from either source.
     */
    init {
        wifiDeviceManager.addTextMessageListener(this)

        // Регистрируемся как обработчик сообщений с WebSocket
        WebSocketCloudClient.getInstance().addTextMessageListener(this)
    }

    /**
     * Последнее действие RF-датчика и время этого действия.
     */
    private class LastRFState {
        /**
         * Out-parameter for readLastAction and readLastRf. One instance is reused across all WiFi
         * devices while searching for the newest entry.
         */
        var timestamp: Int = 0
        /**
         * Holds an action code from readLastAction, or the value decoded from the upper bits by
         * readLastRf.
         */
        var action: Int = 0
    }

    /**
     * Найти первый свободный слот для RF-кода, начиная с [startIndex].
     * @return Свободный индекс или -1
     */
    private fun findFreeSlot(device: WifiDevice?, startIndex: Int): Int {
        // Returns -1 for a missing device or state. When startIndex is above 99 the range is
        // empty, so the result is also -1.
        if (device == null || device.currentState == null) return -1

        for (i in startIndex..99) {
            val idKey = formatKey(ID_FMT, i)
            val rfCode = device.currentState[idKey] as? Number
            // A slot counts as free when its id is absent, is not a Number (the as? cast then
            // yields null), or is 0 or -1.
            if (rfCode == null || rfCode.toInt() == 0 || rfCode.toInt() == -1) {
                return i
            }
        }

        return -1
    }

    /**
     * Получить сохранённый RF-код в заданном индексе.
     */
    private fun getStoredIdValue(deviceId: String, index: Int): Int {
        // Returns 0 when the device, its state or the slot is missing, and onTextMessage treats 0
        // as meaning no stored code.
        val wifi = findWifiDevice(deviceId)
        if (wifi == null || wifi.currentState == null) return 0
        val key = formatKey(ID_FMT, index)
        val value = wifi.currentState[key]
        // The cast accepts only Double or null, so any other stored type throws
        // ClassCastException.
        return (value as Double?)?.toInt() ?: 0
    }

    /**
     * Найти существующий слот для RF-кода.
     */
    private fun findRfIndex(device: WifiDevice?, rf: Int): Int {
        if (device == null || device.currentState == null) return -1

        for (i in 0..99) {
            val idKey = formatKey(ID_FMT, i)
            val rfCode = device.currentState[idKey]
            // Codes are compared by RfDevice.keyOf, so any stored code whose key equals the key of
            // rf matches, even if the full values differ. The lowest such slot wins.
            if (rfCode != null && RfDevice.keyOf((rfCode as Double).toInt()) == RfDevice.keyOf(rf)) {
                return i
            }
        }

        return -1
    }

    /**
     * Копирует RF-данные и запускает корутину для их проверки.
     */
    private fun checkRFValues(deviceId: String, currentState: Map<String, Any>) {
        // The message map is copied before the coroutine starts, so DeviceManager.checkRfValues
        // sees the entries as they were when the message arrived, whatever the caller later does
        // with its map.
        val copyState = LinkedHashMap<String, Any>().apply { putAll(currentState) }
        appScope().launch {
            DeviceManager.checkRfValues(deviceId, copyState)
        }
    }

    /**
     * Записать действие для RF-кода в слот [rf].
     */
    private suspend fun writeActionsForIdIndicies(
        device: RfDevice,
        rf: Int,
        map: Map<Int, Int?>,
        value: Int,
        deviceId: String
    ) {
        // Here rf is the slot index, so the action goes to action[rf] of the slot that holds the
        // code.
        val actionKey = formatKey(SCRIPT_FMT, rf)

        // value is the full RF code, and its low four bits pick the action to look up in map.
        // Example: a code ending in hex 7 gives action 7.
        val action = value and 0x0f

        // Types 8 and 12 are the only ones that get an action written. They exclude each other,
        // and every other type returns at the type check below.
        if (device.type == 8) {
            if (map.containsKey(action)) {
                // map allows null values, but a key present with a null value fails here. Callers
                // must map each present action to a number.
                val saveValue = map.get(action)!!
                // Значение хранится в старших битах, в младших — код действия
                val saveValueStr = (saveValue shl 8) + ACTION_SAVE_RF_DATA_VALUES
                Timber.d("Отправка команды $actionKey, value = $value")
                RequestManager.setValue(deviceId, actionKey, saveValueStr)
            } else {
                Timber.d("Отправка команды $actionKey value = $ACTION_SAVE_RF_DATA_VALUES")
                RequestManager.setValue(deviceId, actionKey, ACTION_SAVE_RF_DATA_VALUES)
            }
        }
        // Type 12 writes only when map has an entry for the action. Unlike type 8, it writes
        // nothing otherwise.
        if (device.type != 12) {
            return
        }
        val actionKey2 = formatKey(SCRIPT_FMT, rf)
        if (!map.containsKey(action)) {
            return
        }
        val saveValue = map.get(action)!!
        // Worked value: saveValue 3 gives (3 shl 8) + 20 = 788. readLastRf decodes it back with
        // and 0x3f, which yields 20, and with shr 8, which yields 3.
        val saveValueStr = (saveValue shl 8) + ACTION_SAVE_RF_DATA_VALUES
        Timber.d("Отправка команды $actionKey2, value = $value")
        RequestManager.setValue(deviceId, actionKey2, saveValueStr)
    }

    /**
     * Добавить RF-датчик на WiFi-устройство: записывает RF-коды в свободные слоты
     * (или находит уже записанные) и записывает для них действия.
     *
     * @param deviceId идентификатор устройства
     * @param device   RF-датчик
     * @param map      отображение [действие -> значение]
     */
    suspend fun addRF(deviceId: String, device: RfDevice, map: Map<Int, Int?>) {

        // Ищем WiFi-устройство и проверяем, что оно онлайн и поддерживает RF
        val wifi = findWifiDevice(deviceId)
        Timber.d("Добавление RF датчика на wi-fi устройство с id = $deviceId")
        // For offline devices, or modules rejected by isRfCapable, nothing is written; the method
        // only logs and returns.
        if (wifi == null || !wifi.isOnline) {
            Timber.d("Устройство оффлайн")
            return
        }
        if (!isRfCapable(wifi)) {
            Timber.d("Не подходит версия RF модуля")
            return
        }

        // Produces one code per sensor function, chosen by the sensor type and the device's
        // rfModule.
        val codes = getRfSlots(device, wifi.rfModule)
        var startIndex = 0
        for (code in codes) {
            val index = findRfIndex(wifi, code)
            if (index != -1) {
                // Код уже записан — обновляем только действие
                writeActionsForIdIndicies(device, index, map, code, deviceId)
                continue
            }

            // startIndex moves past each slot written, so the next code never picks the same slot,
            // even if the cached state does not yet show the write.
            val freeSlot = findFreeSlot(wifi, startIndex)
            Timber.d("Свободный слот = $freeSlot")
            // When no free slot is left (-1), the code is skipped and the loop moves on; nothing
            // reports an error to the caller.
            if (freeSlot >= 0) {
                val idKey = formatKey(ID_FMT, freeSlot)
                Timber.d("Отправка команды $idKey, state = $code")
                RequestManager.setValue(deviceId, idKey, code)
                startIndex = freeSlot + 1
                writeActionsForIdIndicies(device, freeSlot, map, code, deviceId)
            }
        }
    }

    /**
     * Обработать изменения состояния устройства
     */
    override fun onTextMessage(deviceId: String, currentState: Map<String, Any>) {
        // A nonzero seen code means a transmitter was heard, and 0 is ignored.
        if (currentState.containsKey(SEEN)) {
            // These casts assume numbers arrive as Double and SEARCH_COMMAND arrives as Boolean.
            // Any other type throws out of this handler before checkRFValues runs.
            val rfCode = (currentState[SEEN] as Double).toInt()
            if (rfCode != 0) {
                // Locks the same monitor the companion uses for add and remove, so another thread
                // cannot change the listener set during the loop.
                synchronized(this) {
                    for (listener in listeners) {
                        listener.onRfSeen(RfDevice(rfCode))
                    }
                }
            }
        }

        if (currentState.containsKey(ACTION)) {
            // ACTION carries a slot index, not a code. The code is looked up in the cached state
            // of the sending device.
            val rfIndex: Int = (currentState[ACTION] as Double).toInt()
            if (rfIndex >= 0) {
                val rf: Int = this.getStoredIdValue(deviceId, rfIndex)
                // 0 means the slot is empty or unknown, so nothing is reported.
                if (rf != 0) {
                    synchronized(this) {
                        val now = System.currentTimeMillis()
                        // Одно срабатывание на интервал ONE_SHOOT_DELAY_MS
                        val lastClick = this.timeMap[rf, 0L]
                        // Debounce per code. With a last notification at 10000 ms, a trigger at
                        // 11500 is dropped (10000 < 9500 fails) and one at 12500 fires (10000 <
                        // 10500). A code not yet seen reads 0 and fires at once. Dropped triggers
                        // do not refresh the time, so the window counts from the last
                        // notification.
                        if (lastClick < now - ONE_SHOOT_DELAY_MS) {
                            for (listener in listeners) {
                                listener.onRfTriggered(RfDevice(rf))
                            }
                            this.timeMap.put(rf, now)
                        }
                    }
                }
            }
        }

        if (currentState.containsKey(WARNING)) {
            // The warning ID is used directly as the RF code and as the timeMap key. An ACTION
            // trigger and a warning with the same number therefore share one 2000 ms window.
            val warningID = (currentState[WARNING] as Double).toInt()
            if (warningID >= 0) {
                synchronized(this) {
                    val now = System.currentTimeMillis()
                    val lastClick = this.timeMap[warningID, 0L]
                    if (lastClick < now - ONE_SHOOT_DELAY_MS) {
                        for (listener in listeners) {
                            listener.onRfTriggered(RfDevice(warningID))
                        }
                        this.timeMap.put(warningID, now)
                    }
                }
            }
        }

        if (currentState.containsKey(SEARCH_COMMAND)) {
            // Only true is reported; a false value notifies nobody.
            val rfState = (currentState[SEARCH_COMMAND] as Boolean)
            if (rfState) {
                synchronized(this) {
                    for (listener in listeners) {
                        listener.onSearchStarted()
                    }
                }
            }
        }

        // Runs for every message, including messages with none of the keys above.
        this.checkRFValues(deviceId, currentState)
    }

    fun startSearch(deviceId: String) {
        // Returns before the command is sent, because the send happens in a launched coroutine.
        // stopSearch below sends the same channel with false.
        appScope().launch {
            val command = mutableMapOf<String, Any>()
            command[SEARCH_COMMAND] = true
            RequestManager.setValues(deviceId, command)
        }
    }

    fun stopSearch(deviceId: String) {
        appScope().launch {
            val command = mutableMapOf<String, Any>()
            command[SEARCH_COMMAND] = false
            RequestManager.setValues(deviceId, command)
        }
    }

    companion object {

        private const val TAG = "RFService"

        /**
         * Created lazily under the class lock by getInstance or getInstanceWithListener. The
         * constructor registers message listeners, so creation has side effects.
         */
        private var instance: RFService? = null

        /**
         * Задержка one-shoot для [onTextMessage].
         */
        private const val ONE_SHOOT_DELAY_MS = 2000L

        const val RF_UNKNOWN: Int = 0

        const val RF_10: Int = 10

        const val RF_11: Int = 11

        /**
         * getRfSlots treats this module as RF_11, and isRfCapable accepts it alongside RF_10 and
         * RF_11.
         */
        const val RF_433_868: Int = 6

        /**
         * Not accepted by isRfCapable, so every helper here that checks capability skips devices
         * reporting this module.
         */
        const val RF_868: Int = 7

        /**
         * Канал действия по коду
         */
        const val SCRIPT_FMT = "child:ev1527:action[%d]"

        private const val SCRIPT_PATTERN = "child:ev1527:action"

        /**
         * Канал времени действия RF
         */
        const val TS_FMT = "child:ev1527:ts[%d]"

        /**
         * Канал RF-кода
         */
        const val ID_FMT = "child:ev1527:id[%d]"

        /**
         * Канал запроса поиска RF-кода
         */
        const val SEARCH_COMMAND = "child:ev1527:discovery"

        /**
         * Канал обнаружения RF-кода, возвращает код
         */
        const val SEEN = "child:ev1527:seen"

        /**
         * Команда очистки памяти
         */
        const val CLEAR: String = "child:ev1527:clear"

        const val RESEND_ALL: String = "resendAll"

        /**
         * Канал сработки датчика
         */
        const val WARNING = "child:ev1527:warningID"

        /**
         * Канал последнего действия RF-датчика (индекс слота)
         */
        const val ACTION = "child:ev1527:lastAction"

        /**
         * Действие "сохранить значения" — при получении значения RF-датчика
         * его значения сохраняются на устройстве.
         */
        private const val ACTION_SAVE_RF_DATA_VALUES = 20

        /**
         * Получить singleton-экземпляр [RFService] и подписать слушателя.
         */
        fun getInstanceWithListener(listener: IRFListener?): RFService {
            // The class lock guards creation. The listener add then takes the instance lock inside
            // it, which is the same monitor onTextMessage holds while iterating.
            synchronized(RFService::class.java) {
                if (instance == null) {
                    instance = RFService()
                }
                if (listener != null) {
                    synchronized(instance!!) { instance!!.listeners.add(listener) }
                }
                return instance!!
            }
        }

        fun getInstance(): RFService {
            synchronized(RFService::class.java) {
                if (instance == null) {
                    instance = RFService()
                }
                return instance!!
            }
        }

        /**
         * Удалить слушателя сообщений.
         */
        fun removeListener(listener: IRFListener) {
            // Reads instance without the class lock. Before any instance exists there is nothing
            // to remove, and only a log line is written.
            if (instance != null) {
                synchronized(instance!!) { instance!!.listeners.remove(listener) }
            } else {
                Timber.d("removeListner: ПУСТОЙ СИНГЛТОН!!!")
            }
        }

        /**
         * Формирует ключ канала для заданного индекса.
         */
        private fun formatKey(pattern: String, index: Int): String {
            // Matches the pattern by string equality and builds the key by interpolation. Example:
            // formatKey(ID_FMT, 5) gives "child:ev1527:id[5]". Only the three slot patterns are
            // handled.
            return when (pattern) {
                SCRIPT_FMT -> "child:ev1527:action[$index]"
                TS_FMT -> "child:ev1527:ts[$index]"
                ID_FMT -> "child:ev1527:id[$index]"
                else -> ""
            }
        }

        /**
         * Получаем WiFi-устройство из [DeviceManager].
         */
        private fun findWifiDevice(deviceId: String): WifiDevice? {
            return DeviceManager.getDeviceById(deviceId)
        }

        /**
         * Найти последнее действие датчика [rf] на устройстве.
         */
        private fun readLastAction(deviceId: String, rf: Int, out: LastRFState): Boolean {
            // False means this device could not be read because it is missing, offline or has an
            // unsupported module. True with action 0 and timestamp 0 means it was read but no slot
            // qualified.
            val wifi = findWifiDevice(deviceId)
            if (wifi == null || !wifi.isOnline || !isRfCapable(wifi)) {
                return false
            }

            var lastAction = 0
            var timestamp = 0

            for (i in 0..99) {
                val idKey = formatKey(ID_FMT, i)
                val idIsSet = wifi.currentState[idKey] ?: continue

                val rfCode = (idIsSet as Double).toInt()
                // Slots are matched by RfDevice.idOf against rf, which updateRfStates passes as
                // the sensor's id.
                if (RfDevice.idOf(rfCode) != rf) {
                    continue
                }
                // The low four bits of the stored code are the action.
                val action = rfCode and 0x0f
                // Действия 11 и 15 не учитываются
                if (action == 11 || action == 15) {
                    continue
                }
                val tsKey = formatKey(TS_FMT, i)
                val tsValue = wifi.currentState[tsKey] ?: continue
                val ts = (tsValue as Double).toInt()
                // Strictly greater, so on equal times the earlier slot keeps its action, and slots
                // with time 0 never win. Example: slot 3 with action 7 at ts 100 and slot 5 with
                // action 14 at ts 250 give action 14 and timestamp 250.
                if (ts > timestamp) {
                    timestamp = ts
                    lastAction = action
                }
            }

            out.action = lastAction
            out.timestamp = timestamp

            return true
        }

        /**
         * Найти последнее сохранённое значение счётчика [rf] на устройстве.
         */
        private fun readLastRf(deviceId: String, rf: Int, out: LastRFState): Boolean {
            val wifi = findWifiDevice(deviceId)
            if (wifi == null || !wifi.isOnline || !isRfCapable(wifi)) {
                return false
            }

            var lastAction = 0
            var timestamp = 0

            for (i in 0..99) {
                val idKey = formatKey(ID_FMT, i)
                val idIsSet = wifi.currentState[idKey] ?: continue
                // Unlike readLastAction, slots are matched by key, and updateMeterValues passes
                // the meter's key as rf.
                if (RfDevice.keyOf((idIsSet as Double).toInt()) != RfDevice.keyOf(rf)) {
                    continue
                }

                // Получить действие
                val actionValue = wifi.currentState[formatKey(SCRIPT_FMT, i)]

                // Получить время действия
                val tsValue = wifi.currentState[formatKey(TS_FMT, i)]

                // Only slots whose action has low six bits equal to ACTION_SAVE_RF_DATA_VALUES
                // (20) hold a saved value. Other slots are ignored even if they are newer.
                if (actionValue != null && tsValue != null && (tsValue as Double).toInt() > timestamp
                    && ((actionValue as Double).toInt() and 0x3f) == ACTION_SAVE_RF_DATA_VALUES
                ) {
                    timestamp = tsValue.toInt()
                    // The value sits above the low eight bits. The mask 0xfff keeps 12 bits, so
                    // the largest value read back is 4095.
                    lastAction = (actionValue.toInt() shr 8) and 0xfff
                }
            }

            out.action = lastAction
            out.timestamp = timestamp

            return true
        }

        /**
         * Поддерживает ли устройство RF?
         */
        private fun isRfCapable(device: WifiDevice): Boolean {
            // Only these three module values count as RF-capable.
            return device.rfModule == RF_10 || device.rfModule == RF_11 || device.rfModule == RF_433_868
        }

        /**
         * Определить RF-коды, которые нужно записать на устройство для датчика.
         */
        private fun getRfSlots(device: RfDevice, mode: Int): IntArray {
            var mode = mode
            // The combined module uses the RF_11 code lists, so the boolean passed to codeFor is
            // then true.
            if (mode == RF_433_868) mode = RF_11

            val type = device.type
            // Each known type lists the actions to encode, one code per action. Example: type 3 on
            // RF_433_868 becomes mode RF_11 and yields three codes, for actions 10, 11 and 15,
            // each built with flag true. Types 8 and 12 always pass true. Type 8 has a list only
            // on RF_11, so on RF_10 it falls through to the single default code at the end, as do
            // unknown types.
            if (type == 1 || type == 2) {
                if (mode == RF_10 || mode == RF_11) return intArrayOf(
                    device.codeFor(7, mode == RF_11),
                    device.codeFor(14, mode == RF_11),
                    device.codeFor(11, mode == RF_11),
                    device.codeFor(15, mode == RF_11)
                )
            } else if (type == 3) {
                if (mode == RF_10 || mode == RF_11) return intArrayOf(
                    device.codeFor(10, mode == RF_11),
                    device.codeFor(11, mode == RF_11),
                    device.codeFor(15, mode == RF_11)
                )
            } else if (type == 4) {
                if (mode == RF_10 || mode == RF_11) return intArrayOf(
                    device.codeFor(9, mode == RF_11),
                    device.codeFor(14, mode == RF_11),
                    device.codeFor(11, mode == RF_11),
                    device.codeFor(15, mode == RF_11)
                )
            } else if (type == 5) {
                if (mode == RF_10 || mode == RF_11) return intArrayOf(
                    device.codeFor(13, mode == RF_11),
                    device.codeFor(14, mode == RF_11),
                    device.codeFor(11, mode == RF_11),
                    device.codeFor(15, mode == RF_11)
                )
            } else if (type == 7) {
                if (mode == RF_10 || mode == RF_11) return intArrayOf(
                    device.codeFor(12, mode == RF_11),
                    device.codeFor(11, mode == RF_11),
                    device.codeFor(15, mode == RF_11)
                )
            } else if (type == 8) {
                if (mode == RF_11) return intArrayOf(
                    device.codeFor(1, true),
                    device.codeFor(2, true),
                    device.codeFor(4, true)
                )
            } else if (type == 12) {
                if (mode == RF_10 || mode == RF_11) return intArrayOf(
                    device.codeFor(7, true),
                    device.codeFor(14, true),
                    device.codeFor(1, true)
                )
            }

            // Unknown
            return intArrayOf(device.codeFor(device.defaultAction, false))
        }

        /**
         * Есть ли на устройстве больше трёх свободных RF-слотов.
         */
        fun hasEnoughFreeSlots(wifiDeviceId: String): Boolean {
            var free = 0
            // Получаем устройство
            val device = findWifiDevice(wifiDeviceId)
            if (device == null || !device.isOnline) {
                return false
            }

            if (!isRfCapable(device)) {
                return false
            }

            // The loop stops at 98, so slot 99 is never counted.
            for (i in 0..98) {
                val idKey = formatKey(ID_FMT, i)
                val deviceIdValue = (device.currentState[idKey] as? Number)?.toInt()

                // Слот пустой?
                val isFree = (deviceIdValue == null) || (deviceIdValue == 0) || (deviceIdValue == -1)
                if (isFree) {
                    free += 1
                }
            }

            // True when at least four slots are free.
            return free > 3
        }

        /**
         * Сверить RF-датчики и сценарии с данными на устройствах.
         */
        suspend fun updateWiFiRF(
            wifiI: List<String>,
            rfIs: Set<RfDevice>,
            map: HashMap<String, SparseArray<List<WifiScenarioManager.RFScript>>>
        ) {
            // Either empty input means no work, so no device is touched.
            if (rfIs.isEmpty() || wifiI.isEmpty()) {
                return
            }

            for (deviceId in wifiI) {

                try {
                    val device = findWifiDevice(deviceId)
                    // Unlike the other helpers, this one also skips devices whose currentState is
                    // null.
                    if (device == null || !device.isOnline || device.currentState == null || !isRfCapable(device)) {
                        continue
                    }

                    val rf = device.rfModule

                    // Builds the pending codes for every sensor on this device's module, in sensor
                    // order. Duplicates across sensors are kept.
                    val indexList: MutableList<Int> = ArrayList()
                    rfIs.forEach { rfI2: RfDevice ->
                        getRfSlots(rfI2, rf).forEach { j: Int -> indexList.add(j) }
                    }

                    // Получаем список сценариев
                    val list = map.get(deviceId)?.clone()
                    // The per-device scenario array is cloned, so updateScriptV1 can put shortened
                    // lists back without changing the caller's map. updateScriptV1 copies each
                    // list before removing from it.
                    if (list != null) {
                        val linked: MutableList<Int> = ArrayList()

                        // Добавляем коды для каждого лишнего сценария
                        for (i in indexList) {
                            val listRF = list.get(RfDevice.keyOf(i))
                            if (listRF != null) {
                                // A key with n scenarios gets n - 1 extra pending entries, each
                                // the key itself, so it ends up in one slot per scenario. Example:
                                // three scenarios for a key add two entries.
                                for (j in 1..<listRF.size) linked.add(RfDevice.keyOf(i))
                            }
                            // A type 8 code gets one more entry when it has any scenario, so with
                            // n scenarios it ends up pending n + 1 times. updateScriptV1 writes no
                            // action for type 8.
                            if (RfDevice.typeOf(i) == 8) {
                                if (listRF != null) {
                                    if (!listRF.isEmpty()) {
                                        linked.add(RfDevice.keyOf(i))
                                    }
                                }
                            }
                        }

                        indexList.addAll(linked)
                    }

                    // Both passes consume the pending list and the cloned scenarios. list is null
                    // when the device has no scenarios, and then no actions are written.
                    updateWiFiRFv1(deviceId, rf, device, indexList, list)
                } catch (e: Exception) {
                    // An error on one device, such as a failed cast, is logged, and the next
                    // device is still processed.
                    Timber.e(e)
                }
            }
        }

        private suspend fun updateWiFiRFv1(
            deviceId: String,
            rf: Int,
            device: WifiDevice,
            indexList: MutableList<Int>,
            map: SparseArray<List<WifiScenarioManager.RFScript>>?
        ) {
            // Обновляем уже записанные коды и убираем их из списка
            for (i in 0..99) {
                val idKey = formatKey(ID_FMT, i)
                val idIsSet = device.currentState[idKey] ?: continue
                val rfCode = (idIsSet as Double).toInt()
                // Slots holding 0 are left for the second pass.
                if (rfCode == 0) {
                    continue
                }

                // Each occupied slot consumes at most one pending entry, the first one that
                // matches. Repeated entries for one key therefore land in different slots.
                val iterator = indexList.iterator()
                var code = 0
                var matched = false
                while (iterator.hasNext()) {
                    code = iterator.next()
                    // A stored code whose action bits are 0 matches any pending code with the same
                    // id. Otherwise the keys must be equal.
                    if (((rfCode and 0xf) == 0 && RfDevice.idOf(code) == RfDevice.idOf(rfCode))
                        || RfDevice.keyOf(code) == RfDevice.keyOf(rfCode)
                    ) {
                        matched = true
                        break
                    }
                }
                if (!matched) {
                    continue
                }

                // The stored code is overwritten only when it differs. Slots that match nothing
                // pending keep their code and action.
                if (code != rfCode) {
                    RequestManager.setValue(deviceId, idKey, code)
                }
                iterator.remove()

                val actionKey = formatKey(SCRIPT_FMT, i)
                val actionValue = device.currentState[actionKey]
                // An existing nonzero action is kept; only an empty action gets the next scenario
                // for this key.
                if (actionValue == null || (actionValue as Double).toInt() == 0) {
                    updateScriptV1(deviceId, code, i, map)
                }
            }

            // Оставшиеся коды пишем в пустые слоты
            var i = 0
            // Fills pending entries in slot order and stops when the list is empty or slot 99 has
            // been passed. Entries still pending after that are not written anywhere.
            while (i < 100 && indexList.isNotEmpty()) {
                val idKey = formatKey(ID_FMT, i)
                val idIsSet = device.currentState[idKey]
                // A slot whose id is explicitly 0 is always reusable. A missing id key counts as a
                // free slot only when the module is above RF_10 or is RF_433_868.
                if (idIsSet != null) {
                    if ((idIsSet as Double).toInt() == 0) {
                        val indexScript = addFirstRFv1(deviceId, indexList, i, idKey)
                        updateScriptV1(deviceId, indexScript, i, map)
                    }
                } else if (rf > RF_10 || rf == RF_433_868) {
                    // RF_433_868 is 6, below RF_10, so it needs its own test to reach this branch.
                    val indexScript = addFirstRFv1(deviceId, indexList, i, idKey)
                    updateScriptV1(deviceId, indexScript, i, map)
                }
                i++
            }
        }

        /**
         * Записать первый код из списка в слот
         *
         * @return записанный код
         */
        private suspend fun addFirstRFv1(
            deviceId: String, indexList: MutableList<Int>, i: Int, idKey2: String
        ): Int {
            // The list must not be empty, and the caller's loop condition ensures this.
            val scriptIndex = indexList.removeAt(0)
            RequestManager.setValue(deviceId, idKey2, scriptIndex)

            return scriptIndex
        }

        /**
         * Записать действие первого сценария для RF-кода в слот [number].
         */
        private suspend fun updateScriptV1(
            deviceId: String, type: Int, number: Int, map: SparseArray<List<WifiScenarioManager.RFScript>>?
        ) {
            // With no scenarios, or for a type 8 code, the slot's action is left as it is.
            if (map == null || RfDevice.typeOf(type) == 8) {
                return
            }

            // toMutableList copies the list; the shortened copy is stored back in map, so the
            // next slot of this key gets the next scenario.
            val list = map.get(RfDevice.keyOf(type))?.toMutableList()
            if (list == null || list.isEmpty()) {
                return
            }

            val script = list.get(0)

            val idKey = formatKey(SCRIPT_FMT, number)
            // Writes script.action as the whole channel value, without the shl 8 packing used for
            // saved values.
            RequestManager.setValue(deviceId, idKey, script.action)

            list.removeAt(0)
            map.put(RfDevice.keyOf(type), list)
        }

        /**
         * Очистить действие [action] для RF-датчика и освободить его слот.
         */
        suspend fun clearAction(deviceId: String, rf: Int, state: Int, action: Int) {
            // Offline or unsupported devices are left untouched.
            val device = findWifiDevice(deviceId)
            if (device == null || !device.isOnline || !isRfCapable(device)) {
                return
            }

            // rf goes above the low four bits and state fills them. Example: rf 0x123 with state 5
            // gives 0x1235.
            val rfDevice = RfDevice((rf shl 4) or state)
            for (i in 0..99) {
                val idKey = formatKey(ID_FMT, i)
                val idIsSet = device.currentState[idKey]
                if (idIsSet != null && RfDevice.keyOf((idIsSet as Double).toInt()) == rfDevice.key) {
                    val actionKey = formatKey(SCRIPT_FMT, i)
                    val actionValue = device.currentState[actionKey]
                    // Only a slot whose action equals action exactly is cleared, and only the
                    // first one found.
                    if (actionValue != null && (actionValue as Double).toInt() == action) {
                        RequestManager.setValue(deviceId, actionKey, 0)
                        RequestManager.setValue(deviceId, formatKey(ID_FMT, i), 0)
                        device.currentState.remove(actionKey)
                        return
                    }
                }
            }
        }

        /**
         * Очистить память устройства
         */
        fun clearDevice(deviceId: String?) {
            // deviceId may be null and is passed on unchanged. The clear command is sent from a
            // launched coroutine, so this method returns at once.
            val map = LinkedHashMap<String, Any>()
            map[CLEAR] = true
            appScope().launch {
                RequestManager.setValues(deviceId, map)
            }
        }

        /**
         * Заполнить для датчиков последнее действие и его время по данным устройств.
         */
        fun updateRfStates(wifis: List<String>, rfs: Set<RfDevice>) {
            // For each sensor, the newest action across all listed WiFi devices wins. With no
            // readable device, the sensor gets action 0 and timestamp 0.
            for (device in rfs) {
                val state = LastRFState()
                var lastAction = 0
                var timestamp = 0
                for (wifi in wifis) {
                    // state is shared across devices, but the short-circuit reads its fields only
                    // after readLastAction has just returned true and so overwritten them.
                    if (readLastAction(wifi, device.id, state) && state.timestamp > timestamp) {
                        timestamp = state.timestamp
                        lastAction = state.action
                    }
                }
                device.setState(lastAction)
                device.timestamp = timestamp
            }
        }

        /**
         * Заполнить для счётчиков последнее значение и его время по данным устройств.
         */
        fun updateMeterValues(wifis: List<String>, meters: Set<RfDevice>) {
            for (device in meters) {
                val state = LastRFState()
                var lastValue = 0
                var timestamp = 0
                for (wifi in wifis) {
                    // Follows the same scheme as updateRfStates, but matches by key through
                    // readLastRf, and the result goes to setValue.
                    if (readLastRf(wifi, device.key, state) && state.timestamp > timestamp) {
                        timestamp = state.timestamp
                        lastValue = state.action
                    }
                }
                device.setValue(lastValue)
                device.timestamp = timestamp
            }
        }

        /**
         * @param deviceId идентификатор устройства
         * @param rf       RF-код датчика
         * @param value    новое значение действия, 0 — удалить
         * @param action   заменяемое действие
         */
        suspend fun modifyAction(deviceId: String, rf: Int, value: Int, action: Int) {
            val wifiDevice = findWifiDevice(deviceId)
            if (wifiDevice == null || !wifiDevice.isOnline || !isRfCapable(wifiDevice)) {
                return
            }

            // Matching uses the key of rf, so stored codes that differ in other bits still match.
            val rfDevice = RfDevice(rf)
            var found = false
            for (i in 0..99) {
                val idKey = formatKey(ID_FMT, i)
                val idIsSet = wifiDevice.currentState[idKey] ?: continue
                if (RfDevice.keyOf((idIsSet as Double).toInt()) != rfDevice.key) {
                    continue
                }
                val actionKey = formatKey(SCRIPT_FMT, i)
                val actionValue = wifiDevice.currentState[actionKey]
                // With action 0, the first slot of this key without an action gets value, and the
                // method ends.
                if (action == 0 && actionValue == null) {
                    // The cache stores the value as Double, so later reads in this class see the
                    // new value and their Double casts still hold.
                    wifiDevice.currentState[actionKey] = value.toDouble()
                    RequestManager.setValue(deviceId, actionKey, value)
                    return
                }
                // A slot with no action also counts as holding the old action. When action is
                // nonzero, every matching slot is updated, not just the first.
                if (actionValue == null || (actionValue as Double).toInt() == action) {
                    wifiDevice.currentState[actionKey] = value.toDouble()
                    RequestManager.setValue(deviceId, actionKey, value)
                    // A value of 0 frees the slot entirely: the id is zeroed on the device and
                    // removed from the cache.
                    if (value == 0) {
                        wifiDevice.currentState.remove(idKey)
                        RequestManager.setValue(deviceId, idKey, 0)
                    }
                    // When action is 0, the method ends after updating one slot whose action was
                    // 0.
                    if (action == 0) {
                        return
                    }
                    found = true
                }
            }

            // When no slot held the old action, the value goes to the first slot of this key whose
            // action is missing or 0.
            if (!found && value != 0) {
                for (i in 0..99) {
                    val idKey = formatKey(ID_FMT, i)
                    val idIsSet = wifiDevice.currentState[idKey]
                    if (idIsSet != null && RfDevice.keyOf((idIsSet as Double).toInt()) == rfDevice.key) {
                        val actionKey = formatKey(SCRIPT_FMT, i)
                        val actionValue = wifiDevice.currentState[actionKey]
                        if (actionValue == null || (actionValue as Double).toInt() == 0) {
                            wifiDevice.currentState[actionKey] = value.toDouble()
                            RequestManager.setValue(deviceId, actionKey, value)
                            return
                        }
                    }
                }
            }
        }

        /**
         * Удалить RF-датчик из устройства: удаляет код и связанный сценарий.
         */
        suspend fun removeRF(deviceId: String, rfDevice: RfDevice) {
            // Nothing is sent for offline or unsupported devices.
            val wifiDevice = findWifiDevice(deviceId)
            if (wifiDevice == null || !wifiDevice.isOnline) return
            if (!isRfCapable(wifiDevice)) return

            for (i in 0..99) {
                val idKey = formatKey(ID_FMT, i)
                val idIsSet = wifiDevice.currentState[idKey] ?: continue

                // Matches by RfDevice.idOf against rfDevice.id, unlike the key comparison used
                // elsewhere, and clears every matching slot, not just the first.
                val rf = RfDevice.idOf((idIsSet as Double).toInt())
                if (rf == rfDevice.id) {

                    // Удаляем сценарий
                    val actionKey = formatKey(SCRIPT_FMT, i)
                    RequestManager.setValue(deviceId, actionKey, 0)

                    // Удаляем код RF
                    RequestManager.setValue(deviceId, formatKey(ID_FMT, i), 0)
                    wifiDevice.currentState.remove(idKey)
                }
            }
        }

        /**
         * Записать действие для RF-кода, начиная поиск слота с [startIndex].
         * Если кода ещё нет на устройстве, он записывается в пустой слот вместе с действием.
         *
         * @return индекс слота + 1, 100 если нет места или ошибка
         */
        suspend fun setAction(deviceId: String, rf: Int, state: Int, action: Int, startIndex: Int): Int {
            // 100 is past the last slot, so a caller that feeds the result back as startIndex gets
            // empty ranges and stops.
            val wifi = findWifiDevice(deviceId)
            if (wifi == null || !wifi.isOnline || !isRfCapable(wifi)) {
                return 100
            }

            val rfDevice = RfDevice((rf shl 4) or state)
            // First pass: reuse a slot that already holds this key but has no action.
            for (i in startIndex..99) {
                val idKey = formatKey(ID_FMT, i)
                val idIsSet = wifi.currentState[idKey]
                if (idIsSet != null && RfDevice.keyOf((idIsSet as Double).toInt()) == rfDevice.key) {
                    val actionKey = formatKey(SCRIPT_FMT, i)
                    val actionValue = wifi.currentState[actionKey]
                    if (actionValue == null || (actionValue as Double).toInt() == 0) {
                        RequestManager.setValue(deviceId, actionKey, action)
                        // Returns the next index to search, so repeated calls with the result
                        // place each action in a later slot. Example: a match in slot 4 returns 5.
                        return i + 1
                    }
                }
            }

            // Second pass: take an empty slot, meaning its id is missing or 0, from startIndex on.
            for (i in startIndex..99) {
                val idKey = formatKey(ID_FMT, i)
                val idIsSet = wifi.currentState[idKey]
                if (idIsSet == null || (idIsSet as Double).toInt() == 0) {
                    val actionKey = formatKey(SCRIPT_FMT, i)
                    // Writes the key, not the full code built above, together with the action in
                    // one setValues call.
                    val values = linkedMapOf(idKey to rfDevice.key, actionKey to action)
                    RequestManager.setValues(deviceId, values)
                    return i + 1
                }
            }

            return 100
        }
    }
}
