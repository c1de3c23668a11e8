/*
 * Reads and writes rows of the Device table through Room, selecting devices by numeric houseId or
 * string houseIdV5, by the string id, or by naturalId together with device_mode. Reads come either
 * as one-shot suspend results or as Flows that Room re-runs and re-emits whenever the table
 * changes. Nothing is deleted except by deleteById: the markAsRemoved methods set sync to 3 and
 * stamp syncTime, and many reads and all per-field updates leave sync 3 rows out. Each public
 * update wrapper calls a protected query that sets one or more fields, sets sync to 2 and stamps
 * syncTime in seconds. When that query changes no row and the mode is "0" or "", the wrapper
 * retries once with the other of those two modes; getDeviceByNaturalId applies the same fallback
 * to lookups.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.database.dao.submodel.DevicesCountInRoom
import com.valsavo.client.database.entities.Device
import kotlinx.coroutines.flow.Flow

@Dao
abstract class DeviceDao : BaseDao<Device> {

  /**
   * Matches the string id column and yields null when no row matches; the overload below adds
   * houseId so a row with the same id in another house is not returned.
   */
  @Query("SELECT * FROM Device WHERE id = :idv5")
  abstract suspend fun getDeviceByIdV5(idv5: String): Device?
  @Query("SELECT * FROM Device WHERE id = :idv5 AND houseId = :houseId")
  abstract suspend fun getDeviceByIdV5(idv5: String, houseId: Int): Device?
  @Query("SELECT * FROM Device WHERE id = :idv5 AND houseIdV5 = :houseIdV5")
  abstract suspend fun getDeviceByHouseAndIdV5(idv5: String, houseIdV5: String): Device?
  @Query("SELECT * FROM Device WHERE id IN (:listIdv5) AND houseId = :houseId")
  abstract suspend fun getAllDeviceByIdV5(listIdv5: List<String>, houseId: Int): List<Device?>
  /**
   * Leaves out rows that the markAsRemoved methods set to sync 3, unlike allDeviceFlow below,
   * which returns them as well.
   */
  @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId")
  abstract fun allActualDeviceFlow(houseId: Int): Flow<List<Device>>
  @Query("SELECT * FROM Device WHERE houseId = :houseId")
  abstract suspend fun allDevice(houseId: Int): List<Device>
  @Query("SELECT * FROM Device WHERE houseId = :houseId")
  abstract fun allDeviceFlow(houseId: Int): Flow<List<Device>>
  /**
   * Reads every house's devices with no sync filter, so rows marked removed are included.
   */
  @Query("SELECT * FROM Device")
  abstract suspend fun allDevice(): List<Device>
  /**
   * This class list includes 'cc' and 'cc_sub', while allActualDeviceForDevice omits both: a 'cc'
   * row appears in this flow but not in that list. No sync filter is applied.
   */
  @Query("SELECT * FROM Device WHERE houseId = :houseId AND (class = 'sst' OR class = 'wifi' OR class = '433' OR class = '443' OR class = '868' OR class = 'iot' OR class = 'cc' OR class = 'cc_sub')")
  abstract fun allDeviceForDeviceFlow(houseId: Int): Flow<List<Device>>
  @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND (class = 'sst' OR class = 'wifi' OR class = '433' OR class = '443' OR class = '868' OR class = 'iot')")
  abstract suspend fun allActualDeviceForDevice(houseId: Int): List<Device>
  /**
   * Returns the same rows as allDeviceForDeviceFlow, because the class list is identical apart
   * from order.
   */
  @Query("SELECT * FROM Device WHERE houseId = :houseId AND (class = 'sst' OR class = 'wifi' OR class = '433' OR class = '443' OR class = '868' OR class = 'iot' OR class = 'cc_sub' OR class = 'cc')")
  abstract fun allDeviceForDeviceEditFlow(houseId: Int): Flow<List<Device>>
  /**
   * Same class list as the two flows above, with rows at sync 3 removed.
   */
  @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND (class = 'sst' OR class = 'wifi' OR class = '433' OR class = '443' OR class = '868' OR class = 'iot' OR class = 'cc_sub' OR class = 'cc')")
  abstract fun allActualDeviceForDeviceFlow(houseId: Int): Flow<List<Device>>
  /**
   * With the default disabled = false, the filter keeps rows whose disabled is 0 or NULL. Passing
   * true keeps rows with disabled 1 or NULL, so NULL rows come back either way. Returns a list
   * because several modes can share one naturalId.
   */
  @Query("SELECT * FROM Device WHERE sync != 3 AND naturalId = :naturalId AND houseId = :houseId AND (disabled IS NULL OR disabled = :disabled)")
  abstract suspend fun getActualDevice(naturalId: String, houseId: Int, disabled: Boolean = false): List<Device>
  /**
   * Exact device_mode match that skips sync 3 rows; no "0"/"" fallback is applied here, unlike
   * getDeviceByNaturalId.
   */
  @Query("SELECT * FROM Device WHERE sync != 3 AND naturalId = :naturalId AND houseId = :houseId AND device_mode = :deviceMode")
  protected abstract suspend fun getActualDeviceInternal(naturalId: String, houseId: Int, deviceMode: String): Device?
  @Query("SELECT * FROM Device WHERE sync != 3 AND houseId = :houseId AND (disabled = 0 OR disabled IS NULL) AND (class = 'wifi' OR class = '433' OR class = '868' OR class = 'cc_sub') AND group_id IS NULL EXCEPT SELECT ccDev.* FROM Device ccDev WHERE ccDev.houseId = :houseId AND ccDev.class = 'cc_sub' AND ccDev.naturalId = (SELECT dev.naturalId FROM Device dev WHERE dev.houseId = :houseId AND dev.naturalId = ccDev.naturalId AND dev.class != 'cc_sub')")
  abstract fun allScenarioDeviceFlow(houseId: Int): Flow<List<Device>>
  /**
   * Matches naturalId in every house and mode, including sync 3 rows;
   * getDevicesByNaturalId(naturalId) below runs the same query.
   */
  @Query("SELECT * FROM Device WHERE naturalId = :naturalId")
  abstract suspend fun getByNaturalId(naturalId: String): List<Device>
  /**
   * Same as getByNaturalId, limited to one house and still including rows marked removed.
   */
  @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseId = :houseId")
  abstract suspend fun getDevicesByNaturalId(naturalId: String, houseId: Int): List<Device>

  /**
   * Returns one device by naturalId, house and device_mode. When the exact mode finds nothing and
   * the mode is "0" or "", it retries once with the other of the two. A row stored with mode "" is
   * therefore found when "0" is asked for, and the reverse. Any other mode, such as "1", gets no
   * retry and yields null. The lookup does not filter sync, so a row marked removed can be
   * returned.
   */
  suspend fun getDeviceByNaturalId(naturalId: String, houseId: Int, deviceMode: String): Device? {
    // The exact match runs first so that, when both a "0" row and a "" row exist, the one with the
    // requested mode wins.
    val device = getDeviceInternal(naturalId, houseId, deviceMode)
    if (device != null) {
      return device
    }
    // A when without else: only these two modes fall back, and every other mode drops through to
    // null.
    when (deviceMode) {
      "0" -> return getDeviceInternal(naturalId, houseId, "")
      "" -> return getDeviceInternal(naturalId, houseId, "0")
    }
    return null
  }

  /**
   * If several rows share naturalId, house and mode, Room returns only the first row the query
   * yields.
   */
  @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseId = :houseId AND device_mode = :deviceMode")
  protected abstract suspend fun getDeviceInternal(naturalId: String, houseId: Int, deviceMode: String): Device?
  @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND houseId = :houseId AND device_mode = :deviceMode")
  abstract fun getDeviceByNaturalIdFlow(naturalId: String, deviceMode: String, houseId: Int): Flow<Device?>
  @Query("SELECT * FROM Device WHERE naturalId = :naturalId")
  abstract suspend fun getDevicesByNaturalId(naturalId: String): List<Device>
  /**
   * Gives each house id once for this naturalId and skips rows at sync 3; the list is empty when
   * none match.
   */
  @Query("SELECT DISTINCT houseId FROM Device WHERE naturalId = :naturalId AND sync != 3")
  abstract suspend fun getHousesOfDeviceByNatural(naturalId: String): List<Int>
  /**
   * The % on both sides lets 'wifi_hub_v' match anywhere inside type; SQLite LIKE ignores case for
   * ASCII letters by default.
   */
  @Query("SELECT * FROM Device WHERE houseId = :houseId AND sync != 3 AND type LIKE '%wifi_hub_v%'")
  abstract suspend fun getHubs(houseId: Int): List<Device>
  /**
   * Flags rows instead of deleting them: it sets sync to 3 and stamps syncTime, which hides them
   * from every query filtering sync != 3. The default time divides currentTimeMillis by 1000 to
   * get whole seconds, so 1234567 ms becomes 1234. The default is evaluated again on each call.
   * Returns the number of rows changed and applies no "0"/"" fallback.
   */
  @Query("UPDATE Device SET sync = 3, syncTime = :time WHERE naturalId = :naturalId AND device_mode = :deviceMode AND houseId = :houseId")
  protected abstract suspend fun markAsRemovedInternal(naturalId: String, houseId: Int, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Sets the same flag but matches the string houseIdV5 column instead of houseId.
   */
  @Query("UPDATE Device SET sync = 3, syncTime = :time WHERE naturalId = :naturalId AND device_mode = :deviceMode AND houseIdV5 = :houseIdV5")
  protected abstract suspend fun markAsRemovedInternal(naturalId: String, houseIdV5: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Matches on naturalId alone, so it flags every row with that naturalId in every house and mode,
   * and it returns no row count.
   */
  @Query("UPDATE Device SET sync = 3, syncTime = :time WHERE naturalId = :naturalId")
  abstract suspend fun markAsRemovedWifi(naturalId: String, time: Long = System.currentTimeMillis() / 1000L)
  /**
   * Marks one device (natural id, house and mode) as removed; returns the number of rows changed.
   */
  suspend fun markAsRemoved(naturalId: String, houseId: Int, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int =
    markAsRemovedInternal(naturalId, houseId, deviceMode, time)

  /**
   * Sets name, icon and room in one statement for one device, with the "0"/"" mode fallback.
   */
  suspend fun update(
    naturalId: String,
    houseId: Int,
    name: String,
    icon: String,
    room: String,
    deviceMode: String,
    time: Long = System.currentTimeMillis() / 1000L
  ) {
    // updateInternal returns the number of rows changed; 0 means no row at a sync other than 3 had
    // exactly this mode.
    val actualDeviceInternalResult = updateInternal(naturalId, houseId, name, icon, room, deviceMode, time)
    // Retries only when nothing changed and the mode is one of the two interchangeable values. For
    // example, result 0 with mode "0" gives true, while result 1, or mode "2", gives false.
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    // The second attempt uses the swapped mode. Its row count is discarded and no further retry
    // follows, so when neither mode matches, the call does nothing and reports nothing.
    when (deviceMode) {
      "0" -> updateInternal(naturalId, houseId, name, icon, room, "", time)
      "" -> updateInternal(naturalId, houseId, name, icon, room, "0", time)
    }
  }

  /**
   * Sets disabled on one device matched by numeric houseId, with the same retry between "0" and
   * "".
   */
  suspend fun updateDisabled(naturalId: String, houseId: Int, disabled: Boolean, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L) {
    val actualDeviceInternalResult = updateDisabledInternal(naturalId, houseId, disabled, deviceMode, time)
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    when (deviceMode) {
      "0" -> updateDisabledInternal(naturalId, houseId, disabled, "", time)
      "" -> updateDisabledInternal(naturalId, houseId, disabled, "0", time)
    }
  }

  /**
   * Sets favorite on one device matched by numeric houseId, retrying with the swapped mode when
   * the first attempt changes nothing.
   */
  suspend fun updateFavorite(naturalId: String, houseId: Int, favorite: Boolean, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L) {
    val actualDeviceInternalResult = updateFavoriteInternal(naturalId, houseId, favorite, deviceMode, time)
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    when (deviceMode) {
      "0" -> updateFavoriteInternal(naturalId, houseId, favorite, "", time)
      "" -> updateFavoriteInternal(naturalId, houseId, favorite, "0", time)
    }
  }

  /**
   * Assigns one device, found by naturalId and mode, to groupId; modifyDevicesToGroup instead
   * replaces a whole membership by a list of ids.
   */
  suspend fun updateGroupId(naturalId: String, houseId: Int, groupId: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L) {
    val actualDeviceInternalResult = updateGroupIdInternal(naturalId, houseId, groupId, deviceMode, time)
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    when (deviceMode) {
      "0" -> updateGroupIdInternal(naturalId, houseId, groupId, "", time)
      "" -> updateGroupIdInternal(naturalId, houseId, groupId, "0", time)
    }
  }

  /**
   * Sets hidden on one device matched by numeric houseId, with the "0"/"" retry when no row
   * changed.
   */
  suspend fun updateHidden(naturalId: String, houseId: Int, hidden: Boolean, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L) {
    val actualDeviceInternalResult = updateHiddenInternal(naturalId, houseId, hidden, deviceMode, time)
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    when (deviceMode) {
      "0" -> updateHiddenInternal(naturalId, houseId, hidden, "", time)
      "" -> updateHiddenInternal(naturalId, houseId, hidden, "0", time)
    }
  }

  /**
   * Renames one device matched by numeric houseId; sync becomes 2 only if a live row matched under
   * either mode.
   */
  suspend fun updateName(naturalId: String, houseId: Int, name: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L) {
    val actualDeviceInternalResult = updateNameInternal(naturalId, houseId, name, deviceMode, time)
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    when (deviceMode) {
      "0" -> updateNameInternal(naturalId, houseId, name, "", time)
      "" -> updateNameInternal(naturalId, houseId, name, "0", time)
    }
  }

  /**
   * Overload keyed by the string houseIdV5 column; the retry also uses houseIdV5.
   */
  suspend fun updateName(naturalId: String, houseIdV5: String, name: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L) {
    val actualDeviceInternalResult = updateNameInternal(naturalId, houseIdV5, name, deviceMode, time)
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    when (deviceMode) {
      "0" -> updateNameInternal(naturalId, houseIdV5, name, "", time)
      "" -> updateNameInternal(naturalId, houseIdV5, name, "0", time)
    }
  }

  /**
   * Sets icon, sync 2 and syncTime, and leaves rows at sync 3 untouched; returns rows changed.
   */
  @Query("UPDATE Device SET icon = :icon, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseId = :houseId AND device_mode = :deviceMode  AND sync != 3")
  protected abstract suspend fun updateIconInternal(naturalId: String, houseId: Int, icon: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  @Query("UPDATE Device SET icon = :icon, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseIdV5 = :houseIdV5 AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateIconInternal(naturalId: String, houseIdV5: String, icon: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Each *Internal update here returns rows changed, which the wrappers read to choose the
   * fallback. The sync != 3 condition keeps an edit from touching a row marked removed.
   */
  @Query("UPDATE Device SET name = :name, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseId = :houseId AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateNameInternal(naturalId: String, houseId: Int, name: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  @Query("UPDATE Device SET name = :name, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseIdV5 = :houseIdV5 AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateNameInternal(naturalId: String, houseIdV5: String, name: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Matches by string id and houseIdV5 with no device_mode, so no mode fallback applies; returns
   * rows changed.
   */
  @Query("UPDATE Device SET name = :name, sync = 2, syncTime = :time WHERE id = :idV5 AND houseIdV5 = :houseIdV5 AND sync != 3")
  abstract suspend fun updateNameV5(idV5: String, houseIdV5: String, name: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Sets room, sync 2 and syncTime on one live row matched by numeric houseId and exact mode.
   */
  @Query("UPDATE Device SET room = :room, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseId = :houseId AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateRoomInternal(naturalId: String, houseId: Int, room: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  @Query("UPDATE Device SET room = :room, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseIdV5 = :houseIdV5 AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateRoomInternal(naturalId: String, houseIdV5: String, room: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int

  /**
   * Backs update(); as with the single-field queries, a mismatch yields 0 rather than an error.
   */
  @Query("UPDATE Device SET name = :name, icon = :icon, room = :room, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseId = :houseId AND device_mode = :deviceMode  AND sync != 3")
  protected abstract suspend fun updateInternal(naturalId: String, houseId: Int, name: String, icon: String, room: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Moves one device to a room by numeric houseId, retrying with the swapped "0"/"" mode when
   * nothing changed.
   */
  suspend fun updateRoom(naturalId: String, houseId: Int, room: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L) {
    val actualDeviceInternalResult = updateRoomInternal(naturalId, houseId, room, deviceMode, time)
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    when (deviceMode) {
      "0" -> updateRoomInternal(naturalId, houseId, room, "", time)
      "" -> updateRoomInternal(naturalId, houseId, room, "0", time)
    }
  }

  /**
   * Room update keyed by houseIdV5; both the first attempt and the retry match that column.
   */
  suspend fun updateRoom(naturalId: String, houseIdV5: String, room: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L) {
    val actualDeviceInternalResult = updateRoomInternal(naturalId, houseIdV5, room, deviceMode, time)
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    when (deviceMode) {
      "0" -> updateRoomInternal(naturalId, houseIdV5, room, "", time)
      "" -> updateRoomInternal(naturalId, houseIdV5, room, "0", time)
    }
  }

  /**
   * Writes the Boolean disabled flag, which Room binds as 0 or 1, matching the 0/NULL checks in
   * the read queries.
   */
  @Query("UPDATE Device SET disabled = :disabled, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseId = :houseId AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateDisabledInternal(naturalId: String, houseId: Int, disabled: Boolean, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Same as above but matched by houseIdV5.
   */
  @Query("UPDATE Device SET disabled = :disabled, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseIdV5 = :houseIdV5 AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateDisabledInternal(naturalId: String, houseIdV5: String, disabled: Boolean, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Sets disabled by houseIdV5, with the same single retry between "0" and "".
   */
  suspend fun updateDisabled(naturalId: String, houseIdV5: String, disabled: Boolean, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L) {
    val actualDeviceInternalResult = updateDisabledInternal(naturalId, houseIdV5, disabled, deviceMode, time)
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    when (deviceMode) {
      "0" -> updateDisabledInternal(naturalId, houseIdV5, disabled, "", time)
      "" -> updateDisabledInternal(naturalId, houseIdV5, disabled, "0", time)
    }
  }

  /**
   * Sets favorite, sync 2 and syncTime for one live row matched by numeric houseId and exact mode.
   */
  @Query("UPDATE Device SET favorite = :favorite, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseId = :houseId AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateFavoriteInternal(naturalId: String, houseId: Int, favorite: Boolean, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Favorite update matched by houseIdV5 instead of houseId.
   */
  @Query("UPDATE Device SET favorite = :favorite, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseIdV5 = :houseIdV5 AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateFavoriteInternal(naturalId: String, houseIdV5: String, favorite: Boolean, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Sets favorite by houseIdV5, retrying once with the swapped mode when the first query returns
   * 0.
   */
  suspend fun updateFavorite(naturalId: String, houseIdV5: String, favorite: Boolean, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L) {
    val actualDeviceInternalResult = updateFavoriteInternal(naturalId, houseIdV5, favorite, deviceMode, time)
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    when (deviceMode) {
      "0" -> updateFavoriteInternal(naturalId, houseIdV5, favorite, "", time)
      "" -> updateFavoriteInternal(naturalId, houseIdV5, favorite, "0", time)
    }
  }

  /**
   * Favorite update by string id and houseIdV5 without a mode condition; returns rows changed.
   */
  @Query("UPDATE Device SET favorite = :favorite, sync = 2, syncTime = :time WHERE id = :idV5 AND houseIdV5 = :houseIdV5 AND sync != 3")
  abstract suspend fun updateFavoriteV5(idV5: String, houseIdV5: String, favorite: Boolean, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Sets group_id to NULL on every member in any house, including rows at sync 3, and sets them to
   * sync 2; time has no default, so callers must supply it.
   */
  @Query("UPDATE Device SET group_id = null, sync = 2, syncTime = :time WHERE group_id = :groupId")
  abstract suspend fun clearGroup(groupId: String, time: Long)
  /**
   * An empty id list matches no row, and rows at sync 3 are never added to the group.
   */
  @Query("UPDATE Device SET group_id = :groupId, sync = 2, syncTime = :time WHERE id IN (:deviceIdsInHouse) AND sync != 3")
  protected abstract suspend fun addDevicesToGroupInternal(groupId: String, deviceIdsInHouse: List<String>, time: Long)
  /**
   * Replaces a group's membership. It clears first, then assigns: if group "g" held A and B and
   * the list is [B, C], A ends with a NULL group_id and B and C hold "g". Reversing the two steps
   * would clear the new members too. Both steps use the same time, so every touched row gets one
   * syncTime.
   */
  suspend fun modifyDevicesToGroup(groupId: String, deviceIdsInHouse: List<String>, time: Long) {
    clearGroup(groupId, time)
    addDevicesToGroupInternal(groupId, deviceIdsInHouse, time)
  }


  /**
   * Sets group_id for one live row matched by numeric houseId and exact mode; returns rows
   * changed.
   */
  @Query("UPDATE Device SET group_id = :groupId, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseId = :houseId AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateGroupIdInternal(naturalId: String, houseId: Int, groupId: String, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * The houseIdV5 overload defaults deviceMode to "".
   */
  @Query("UPDATE Device SET group_id = :groupId, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseIdV5 = :houseIdV5 AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateGroupIdInternal(naturalId: String, houseIdV5: String, groupId: String, deviceMode: String = "", time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Because deviceMode defaults to "", a call that omits it tries "" first and then falls back to
   * "0".
   */
  suspend fun updateGroupId(naturalId: String, houseIdV5: String, groupId: String, deviceMode: String = "", time: Long = System.currentTimeMillis() / 1000L) {
    val actualDeviceInternalResult = updateGroupIdInternal(naturalId, houseIdV5, groupId, deviceMode, time)
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    when (deviceMode) {
      "0" -> updateGroupIdInternal(naturalId, houseIdV5, groupId, "", time)
      "" -> updateGroupIdInternal(naturalId, houseIdV5, groupId, "0", time)
    }
  }

  /**
   * Sets hidden, sync 2 and syncTime for one live row matched by numeric houseId and exact mode.
   */
  @Query("UPDATE Device SET hidden = :hidden, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseId = :houseId AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateHiddenInternal(naturalId: String, houseId: Int, hidden: Boolean, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Hidden update matched by houseIdV5.
   */
  @Query("UPDATE Device SET hidden = :hidden, sync = 2, syncTime = :time WHERE naturalId = :naturalId AND houseIdV5 = :houseIdV5 AND device_mode = :deviceMode AND sync != 3")
  protected abstract suspend fun updateHiddenInternal(naturalId: String, houseIdV5: String, hidden: Boolean, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * Sets hidden by houseIdV5, with the single "0"/"" retry when no row changed.
   */
  suspend fun updateHidden(naturalId: String, houseIdV5: String, hidden: Boolean, deviceMode: String, time: Long = System.currentTimeMillis() / 1000L) {
    val actualDeviceInternalResult = updateHiddenInternal(naturalId, houseIdV5, hidden, deviceMode, time)
    val shouldTryOldWay: Boolean = when (actualDeviceInternalResult) {
      0 -> when (deviceMode) {
        "0", "" -> true
        else -> false
      }
      else -> false
    }
    if (!shouldTryOldWay)
      return
    when (deviceMode) {
      "0" -> updateHiddenInternal(naturalId, houseIdV5, hidden, "", time)
      "" -> updateHiddenInternal(naturalId, houseIdV5, hidden, "0", time)
    }
  }

  /**
   * Deletes the row outright, unlike markAsRemoved, which only flags it; the device then vanishes
   * from every query, including those without a sync filter.
   */
  @Query("DELETE FROM Device WHERE id == :idv5")
  abstract suspend fun deleteById(idv5: String)
  /**
   * Exact room-name match, limited to the four listed classes, to rows whose disabled is 0 or NULL
   * and to ungrouped rows; there is no sync filter.
   */
  @Query("SELECT * FROM Device WHERE houseId = :houseId AND room = :room AND (class = 'wifi' OR class = '433' OR class = '868' OR class = 'cc_sub') AND (disabled = 0 OR disabled IS NULL) AND group_id IS NULL")
  abstract fun devicesInRoom(houseId: Int, room: String): Flow<List<Device>>
  /**
   * Each room name appears once, including rooms that only hold devices marked removed.
   */
  @Query("SELECT DISTINCT room FROM Device WHERE houseId = :houseId")
  abstract fun roomsDevicesFlow(houseId: Int): Flow<List<String>>
  @Query("SELECT DISTINCT room FROM Device WHERE houseIdV5 = :houseIdV5")
  abstract fun roomsDevicesFlow(houseIdV5: String): Flow<List<String>>
  /**
   * Reads the Groupments table rather than Device and compares its houseId column with the string
   * argument.
   */
  @Query("SELECT DISTINCT room FROM Groupments WHERE houseId = :houseIdV5")
  abstract fun roomsGroupDevicesFlow(houseIdV5: String): Flow<List<String>>
  /**
   * Counts per room the same rows that devicesAndGroupsCountInHouse counts in total. Rooms with 2
   * and 3 matching devices therefore sum to a house count of 5.
   */
  @Query("SELECT room, COUNT(*) AS count FROM Device WHERE houseId = :houseId AND (disabled = 0 OR disabled IS NULL) AND (class = 'wifi' OR class = '433' OR class = '868' OR class = 'cc_sub') AND group_id IS NULL GROUP BY room")
  abstract suspend fun devicesAndGroupsCountInRooms(houseId: Int): List<DevicesCountInRoom>
  @Query("SELECT room, COUNT(*) AS count FROM Device WHERE houseId = :houseId AND (disabled = 0 OR disabled IS NULL) AND (class = 'wifi' OR class = '433' OR class = '868' OR class = 'cc_sub') AND group_id IS NULL GROUP BY room")
  abstract fun devicesAndGroupsCountInRoomsFlow(houseId: Int): Flow<List<DevicesCountInRoom>>
  /**
   * Same filter as devicesInRoom without the room condition; returns 0 for a house with no
   * matching rows.
   */
  @Query("SELECT COUNT(*) FROM Device WHERE houseId = :houseId AND (disabled = 0 OR disabled IS NULL) AND (class = 'wifi' OR class = '433' OR class = '868' OR class = 'cc_sub') AND group_id IS NULL")
  abstract suspend fun devicesAndGroupsCountInHouse(houseId: Int): Int
  @Query("SELECT COUNT(*) FROM Device WHERE houseId = :houseId AND (disabled = 0 OR disabled IS NULL) AND (class = 'wifi' OR class = '433' OR class = '868' OR class = 'cc_sub') AND group_id IS NULL")
  abstract fun devicesAndGroupsCountInHouseFlow(houseId: Int): Flow<Int>
  /**
   * Returns only 'wifi' class members of the group and skips rows at sync 3; == is plain equality
   * in SQLite.
   */
  @Query("SELECT * FROM Device WHERE group_id == :groupId AND sync != 3 AND class = 'wifi'")
  abstract suspend fun getWifiDevicesInGroup(groupId: String): List<Device>
  @Query("SELECT * FROM Device WHERE group_id == :groupId AND sync != 3 AND class = 'wifi'")
  abstract fun getWifiDevicesInGroupFlow(groupId: String): Flow<List<Device>>
  /**
   * Renames the room for the listed naturalIds and stamps syncTime but leaves sync as it was,
   * unlike the per-field updates, which set sync 2. An empty list changes nothing and returns 0.
   */
  @Query("UPDATE Device SET room = :newName, syncTime = :time WHERE naturalId IN (:list) AND houseId = :houseId AND sync != 3")
  abstract suspend fun renameRoomList(houseId: Int, newName: String, list: List<String>, time: Long = System.currentTimeMillis() / 1000L): Int
  /**
   * All four of naturalId, id, device_mode and houseId must match; no mode fallback is applied.
   */
  @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND id = :idV5 AND houseId = :houseId AND device_mode = :deviceMode")
  abstract fun getDeviceFlow(naturalId: String, idV5: String, deviceMode: String, houseId: Int): Flow<Device>
  /**
   * Returns rows in one house whose parent_id equals ccId and whose naturalId matches, including
   * rows at sync 3.
   */
  @Query("SELECT * FROM Device WHERE naturalId = :naturalId AND parent_id = :ccId AND houseId = :houseId")
  abstract suspend fun getDevicesAttachedToCCByNaturalId(naturalId: String, ccId: String, houseId: Int): List<Device>
  /**
   * Compares the id column with an Int argument; LIMIT 1 keeps a single houseIdV5 if several rows
   * match.
   */
  @Query("SELECT houseIdV5 FROM Device WHERE id = :intercomId LIMIT 1")
  abstract suspend fun getIntercomHome(intercomId: Int): String
  /**
   * Exact match on the stored room name within one house, skipping rows at sync 3.
   */
  @Query("SELECT * FROM Device WHERE room = :previousName AND houseId = :houseId AND sync != 3")
  abstract suspend fun findDevicesFromRoom(houseId: Int, previousName: String): List<Device>
}
