package com.valsavo.client.repositories.devices

import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.database.dao.DeviceDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AllDeviceEntityRepository : KoinComponent {
  /**
   * Resolved lazily from Koin on first access, so a DeviceDao must be registered before either
   * flow is first requested.
   */
  private val deviceDao: DeviceDao by inject()

  /**
   * Предоставляет Flow со списком устройств с указанным houseId для редактора устройств.
   * Записи, которые не удалось преобразовать в устройство, пропускаются.
   */
  fun allDeviceForDeviceEditFlow(houseId: Int): Flow<List<IBaseDevice>> {
    return deviceDao.allDeviceForDeviceEditFlow(houseId)
      .map { devices ->
        devices.mapNotNull { it.toDev() }
      }
      .distinctUntilChanged()
  }

  /**
   * Предоставляет Flow со списком устройств с указанным houseId.
   * Требуется для отрисовки экрана с девайсами; удалённые устройства включаются при includeDeleted.
   */
  fun allDeviceForDeviceScreenFlow(houseId: Int, includeDeleted: Boolean = false): Flow<List<IBaseDevice>> {
    val flow = if (includeDeleted) deviceDao.allDeviceForDeviceFlow(houseId)
    else deviceDao.allActualDeviceForDeviceFlow(houseId)

    // distinctUntilChanged drops a list equal to the previous one, so collectors see nothing when
    // the DAO re-emits the same devices after an unrelated write.
    return flow
      .map { devices ->
        devices.mapNotNull { it.toDev() }
      }
      .distinctUntilChanged()
  }
}
