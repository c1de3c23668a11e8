/*
 * Loads meter consumption statistics for a house over a from–to period and turns each meter's
 * series into MeterStatistic rows. getStatistic runs on the IO dispatcher. For a complete period
 * it reads the DAO first, and only when that returns nothing does it call getRemote, store every
 * row and return the requested meter's rows. For an incomplete period it always requests remotely
 * and stores nothing.
 */
package com.valsavo.client.repositories.devices.iot.devices

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.getMeterStatistic
import com.valsavo.client.database.dao.MeterStatisticDao
import com.valsavo.client.database.entities.MeterStatistic
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class MeterStatisticRepository(
    private val dao: MeterStatisticDao
): KoinComponent {

    private suspend fun getRemote(
        houseId: Int,
        houseIdV5: String,
        from: String,
        to: String,
        kind: String
    ): List<MeterStatistic> {
        // For "hot", "cold" and "heat", each meter gives one row built from delta. For "electro",
        // each meter gives two rows tagged "t1" and "t2", and all t1 rows come before the t2 rows.
        // A null delta throws through !!, an unknown kind throws through error, and a null body
        // gives an empty list.
        return IOTApi.getMeterStatistic(houseIdV5, from, to, kind).body()?.let { statistic ->
            when (kind) {
                "hot", "cold", "heat" -> statistic.map { data ->
                    MeterStatistic(
                        0,
                        data.id,
                        houseId,
                        from,
                        to,
                        data.consumption,
                        data.data.map { it.delta!! },
                        data.data.map { it.date },
                        null
                    )
                }
                "electro" -> statistic.map { data ->
                    MeterStatistic(
                        0,
                        data.id,
                        houseId,
                        from,
                        to,
                        data.consumption,
                        data.data.map { it.deltaT1!! },
                        data.data.map { it.date },
                        "t1",
                    )
                } + statistic.map { data ->
                    MeterStatistic(
                        0,
                        data.id,
                        houseId,
                        from,
                        to,
                        data.consumption,
                        data.data.map { it.deltaT2!! },
                        data.data.map { it.date },
                        "t2",
                    )
                }
                else -> error("Не верный тип счетчика $kind")
            }
        } ?: emptyList()
    }

    suspend fun getStatistic(
        houseId: Int,
        houseIdV5: String,
        idV5: String,
        kind: String,
        from: String,
        to: String,
        completePeriod: Boolean
    ): List<MeterStatistic> = withContext(Dispatchers.dispatcherIO) {
        if (completePeriod) {
            val data = dao.getStatistic(houseId, idV5, from, to)
            // The insert stores rows for all meters the response holds, not only idV5. The result
            // is then filtered to idV5.
            data.ifEmpty {
                val remoteData = getRemote(houseId, houseIdV5, from, to, kind)
                dao.insert(*remoteData.toTypedArray())
                remoteData.filter { it.meterIdV5 == idV5 }
            }
        } else {
            // These rows are never written to the DAO, so every such call makes a new request.
            val remoteData = getRemote(houseId, houseIdV5, from, to, kind)
            remoteData.filter { it.meterIdV5 == idV5 }
        }
    }
}
