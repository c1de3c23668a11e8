/*
 * Keeps locally stored intercom relays and sections in step with the IoT API, unlocks relays and
 * opens the watch screen for one. Lookups and the name, favorite and visibility updates are scoped
 * to the active house's houseIdV5. Each update method first sends a user-settings change through
 * changeRelayUserSettings, which logs and swallows any failure. It then writes the same value
 * locally, so the local row changes even when the server call failed. Unlocking runs the network
 * call on the IO dispatcher and shows its toasts on the main one.
 */
package com.valsavo.client.modules.iot.intercoms.repositories

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.intercoms.changeIntercomUserSettings
import com.valsavo.android.iot.api.intercoms.entity.UserRelay
import com.valsavo.android.iot.api.intercoms.entity.UserSettings
import com.valsavo.android.iot.api.intercoms.unlockRelay
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.room.Database
import com.valsavo.client.base.room.dao.IntercomSectionDao
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelayModel
import com.valsavo.client.modules.iot.intercoms.db.IntercomRelaysDao
import com.valsavo.client.modules.iot.intercoms.db.IntercomSection
import com.valsavo.client.modules.iot.intercoms.intercomwatch.IntercomWatchActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import timber.log.Timber

object IntercomRelaysRepository {
    private val houseManager: HouseManager by Di.inject()
    private val relaysDao: IntercomRelaysDao by Di.inject()
    private val sectionDao: IntercomSectionDao by Di.inject()

    /**
     * Открывает [IntercomWatchActivity] для реле [intercomId] активного дома.
     */
    suspend fun startWatchIntercom(activity: Activity, intercomId: Int) {
        // The relay is looked up within the active house, and the intent extras take the id and
        // house id from the stored model rather than from the arguments.
        houseManager.requireActiveHouse().let {
            getRelay(intercomId, it.houseIdV5)
        }.let { model ->
            activity.startActivity(
                Intent(activity, IntercomWatchActivity::class.java).also {
                    it.putExtra(IntercomWatchActivity.INTERCOM_MODEL_ID, model.id)
                    it.putExtra(IntercomWatchActivity.HOUSE_ID_V5, model.houseId)
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }
    }

    /**
     * Разблокирует релюху для из [id]
     *
     * Этот метод показывает пользователю тост, Тост можно задисейблить опцией [showToast]
     */
    suspend fun unlockRelay(
        context: Context?,
        id: Int,
        showToast: Boolean,
        onSuccess: () -> Unit,
        onError: (Exception) -> Unit,
    ) {
        try {
            // The network call runs on the IO dispatcher; everything after it runs back on the
            // caller's dispatcher.
            withContext(Dispatchers.IO) {
                IOTApi.unlockRelay(id)
            }
            // A null context suppresses the toast even when showToast is true, but the callbacks
            // still run.
            if (showToast && context != null) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        context.getString(R.string.door_opened),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // onSuccess is inside the try, so if it throws an Exception the catch below shows an
            // error toast and calls onError as well.
            onSuccess()
        } catch (e: Exception) {
            if (showToast && context != null) {
                // The readable message is built before switching to Main, so only the toast itself
                // runs on the main thread.
                val message = IntercomRepository.getHumanException(e)
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            onError(e)
        }
    }

    /**
     * [updated] содержит в себе обновленные данные.
     *
     * Все прежние реле и секции удаляются и заменяются данными из [updated].
     */
    fun saveSections(
        updated: List<Pair<IntercomSection, List<IntercomRelayModel>>>
    ) {
        // The wipe and the inserts commit together; if any insert throws, the transaction rolls
        // back and the previous rows remain.
        Database.roomDatabase.runInTransaction {
            // Получаем или создаём секцию би дефолт

            val favoritesSection =
                sectionDao.getById("favorite_section") ?: IntercomSection.createFavoriteSection()

            // Это чтобы удалить все реле
            relaysDao.deleteAll()
            // The favorites section was read before this delete, so its stored row, or a freshly
            // created one, can be written back.
            sectionDao.deleteAll()

            // With an empty list both tables end up empty, including the favorites section.
            if (updated.isNotEmpty()) {
                // Записываем обновленные данные
                updated.forEach { pair ->
                    sectionDao.insert(favoritesSection)
                    sectionDao.insert(pair.first)
                    relaysDao.insert(pair.second)
                }
            }
        }
    }

    /**
     * The DAO flow is returned as is, without moving it to another dispatcher.
     */
    fun observeRelays(houseId: String): Flow<List<IntercomRelayModel>> = relaysDao.observeRelaysByHouseId(houseId)

    fun getSectionById(sectionId: String): IntercomSection? = sectionDao.getById(sectionId)

    suspend fun getAllSections(): List<IntercomSection> = sectionDao.getAll()

    suspend fun getRelayById(id: Int): IntercomRelayModel = relaysDao.getRelayById(id)

    suspend fun getRelay(id: Int, houseId: String): IntercomRelayModel =
        relaysDao.getRelayByIdAndHouseId(id, houseId)

    suspend fun getRelaysForSection(sectionId: String): List<IntercomRelayModel> =
        relaysDao.getRelaysByHouseId(sectionId)

    suspend fun changeSectionExpanded(sectionName: String, isExpanded: Boolean) {
        withContext(Dispatchers.IO) {
            // An unknown section name is a no-op.
            val sectionDb = sectionDao.getByName(sectionName) ?: return@withContext

            // Nothing is written when the flag already matches the requested value.
            if (sectionDb.isExpanded == isExpanded) {
                return@withContext
            }
            sectionDao.update(sectionDb.copy(isExpanded = isExpanded))
        }
    }

    suspend fun updateName(id: Int, name: String) {
        val house = houseManager.requireActiveHouse()
        val houseId = house.houseIdV5
        // The name is sent alone, with the favorite and visibility fields left null. A server
        // failure is only logged, so the local rename below still runs.
        changeRelayUserSettings(
            relayId = id,
            relay = UserRelay(
                user_relay = UserSettings(
                    name,
                    null,
                    null
                )
            )
        )
        // The DAO keys relays by the id as a string together with the house id.
        relaysDao.updateRelayName(id.toString(), houseId, name)
    }

    suspend fun updateFavorite(model: IntercomRelayModel, isFavorite: Boolean) {
        val house = houseManager.requireActiveHouse()
        val houseId = house.houseIdV5
        // Only the favorite field is set; name and visibility stay null in this request.
        changeRelayUserSettings(
            relayId = model.id,
            relay = UserRelay(
                user_relay = UserSettings(
                    null,
                    isFavorite,
                    null
                )
            )
        )
        relaysDao.updateRelayFavorite(model.id.toString(), houseId, isFavorite)
    }

    suspend fun updateVisibility(id: String, visible: Boolean) {
        val house = houseManager.requireActiveHouse()
        val houseId = house.houseIdV5
        // id.toInt() throws NumberFormatException for a non-numeric id, so neither the server nor
        // the local row is touched.
        changeRelayUserSettings(
            relayId = id.toInt(),
            relay = UserRelay(
                user_relay = UserSettings(
                    null,
                    null,
                    visible
                )
            )
        )
        // The same boolean sent to the server is written through the hidden-column update.
        relaysDao.updateRelayHidden(id, houseId, visible)
    }

    suspend fun changeRelayUserSettings(relayId: Int, relay: UserRelay) {
        // The call runs on the caller's dispatcher with no context switch.
        try {
            IOTApi.changeIntercomUserSettings(
                relayId,
                relay
            )
        } catch (e: Throwable) {
            // The failure is logged and the method returns normally, so callers cannot tell
            // whether the server accepted the change.
            Timber.e(e)
        }
    }
}
