/*
 * Loads meter statistics for one device in the active house and turns them into UI items.
 * getStatistic formats the date range and picks a meter kind from the local IoT record, or from
 * the RF device when there is none. It then decides whether the range is historical, calls the
 * repository and normalizes the labels. A repository failure gives an empty list.
 */
package com.valsavo.client.modules.iot.statistic.local

import com.valsavo.client.base.devices.iot.IOTDeviceEntity
import com.valsavo.client.base.devices.iot.toIot
import com.valsavo.client.base.devices.rf.r868.WaterMeterSensor
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.database.dao.sub.IotDeviceDao
import com.valsavo.client.modules.main_screens.statistics.new_statistics.items.UiMeterStatistic
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.devices.iot.devices.MeterStatisticRepository
import com.valsavo.client.repositories.house.HouseManager
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

class MeterStatisticInteractor (
    private val repository: MeterStatisticRepository,
    private val houseManager: HouseManager,
    private val dao: IotDeviceDao
) {

    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)

    suspend fun getStatistic(
        idV5: String,
        from: LocalDate,
        to: LocalDate
    ): List<UiMeterStatistic> {
        val fromText = from.format(dateFormatter)
        val toText = to.format(dateFormatter)
        // Throws IllegalStateException when no house is active; unlike the repository call below,
        // this failure is not caught.
        val houseEntity = houseManager.getActiveHouse() ?: error("Ошибка получения активного дома")
        val houseIdV5 = houseEntity.houseIdV5

        val iotDeviceEntity = dao.getIOTMeters(
            houseIdV5,
            idV5
        )
        val iotDevice = iotDeviceEntity?.toIot() as? IOTDeviceEntity
        // With no IoT record, only an RF water meter's "hot" is kept and anything else becomes
        // "cold". Heat and electric meters get fixed kinds. Water and other types use the record's
        // kind, and a null kind falls back to "cold".
        val kind = when {
            iotDevice == null -> {
                val entity = runCatching {
                    RfEntityRepository.getDeviceIdV5(idV5, houseEntity.id)
                }.getOrNull()

                val rfKind = (entity as? WaterMeterSensor)?.kindMeter
                when (rfKind) {
                    "hot" -> "hot"
                    "cold" -> "cold"
                    else -> "cold"
                }
            }
            DeviceType.isTypeOf(iotDevice.deviceType, DeviceType.MeterWater) -> iotDevice.kind
            DeviceType.isTypeOf(iotDevice.deviceType, DeviceType.MeterHeat) -> "heat"
            DeviceType.isTypeOf(iotDevice.deviceType, DeviceType.MeterElectro) -> "electro"
            else -> iotDevice.kind
        } ?: "cold"

        val currentDate = LocalDate.now()
        // The range counts as current only when today lies strictly between from and to, so a
        // range starting today (from = today) is treated as history.
        val isHistory = if (currentDate.isAfter(from) && currentDate.isBefore(to)) {
            false
        } else {
            true
        }
        // Exceptions from the repository are swallowed and yield an empty list, as does a null
        // result.
        return runCatching {
                repository.getStatistic(
                    houseEntity.id,
                    houseIdV5,
                    idV5,
                    kind,
                    fromText,
                    toText,
                    isHistory
                )
            }
            .getOrNull()
            ?.map { stat ->
                UiMeterStatistic(
                    stat.values,
                    normalizeLabels(stat.labels),
                    stat.consumption,
                    kind,
                    stat.tariff
                )
            }.orEmpty()
    }

    // For 14 labels, the part before the dot is divided by 3.83, kept within 1..12 and zero-padded
    private fun normalizeLabels(labels: List<String>): List<String> {
        if (labels.size != 14) return labels
        return labels.map {
            // Example: "46.30" gives 46 / 3.83 = 12.01, so 12 and "12.30"; "50.00" gives 13.05, so
            // 13, clamped to 12; "2.15" gives 0.52, so 0, raised to 1 and padded to "01.15". A
            // non-numeric prefix makes toInt throw.
            val hours = (it.substringBefore('.').toInt() / 3.83).toInt().let { i ->
                if (i == 13) 12 else i
            }.let { i ->
                if (i == 0) 1 else i
            }
            // Minutes keep leading zeros: ".05" stays ".05". A label without a dot yields the
            // whole string here.
            val min = it.substringAfter('.')
            hours.toString().let { hour ->
                if (hour.length == 1) {
                    "0$hour"
                } else {
                    hour
                }
            }.plus(".$min")
        }
    }
}
