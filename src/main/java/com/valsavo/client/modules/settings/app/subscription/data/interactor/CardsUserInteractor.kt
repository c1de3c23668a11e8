package com.valsavo.client.modules.settings.app.subscription.data.interactor

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.subscriptions.UserCard
import com.valsavo.android.iot.api.personal.subscriptions.getUserCards
import com.valsavo.android.iot.api.personal.subscriptions.removeUserCard
import com.valsavo.android.iot.api.personal.subscriptions.setUserCard
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import timber.log.Timber

class CardsUserInteractor {
    /**
     * A StateFlow exposed as SharedFlow: it starts with an empty list, replays the latest list to
     * new collectors and skips a list equal to the current one.
     */
    private val userCardsMutable: MutableSharedFlow<List<UserCard>> = MutableStateFlow<List<UserCard>>(ArrayList())

    /**
     * Поток банковский карт пользователя
     */
    val userCards: SharedFlow<List<UserCard>> = userCardsMutable.asSharedFlow()

    /**
     * Удалить карту
     * @return true - если данные переданы на сервер и false - если данные не переданы на сервер
     */
    fun removeUserCard(id: Int): Flow<Boolean> = callbackFlow {
        try {
            // The result is sent before the refresh. The refresh runs in applicationScope, so it
            // still updates userCards after this flow is cancelled.
            val isSuccess = IOTApi.removeUserCard(id).isSuccessful
            trySend(isSuccess)

            // обновить данные карт пользователя с сервера
            if (isSuccess) getUserCards().launchIn(applicationScope)
        } catch (ex: Exception) {
            Timber.w(ex)
            trySend(false)
        }

        // Keeps the flow open after its single value until the collector cancels; callbackFlow
        // fails if the block returns without it.
        awaitClose { }
    }

    /**
     * Сохранить выбраную карту
     */
    fun setUserCard(id: Int): Flow<Boolean> = callbackFlow {
        try {
            val isSuccess = IOTApi.setUserCard(id).isSuccessful
            trySend(isSuccess)

            // обновить данные карт пользователя с сервера
            if (isSuccess) getUserCards().launchIn(applicationScope)
        } catch (ex: Exception) {
            Timber.w(ex)
            trySend(false)
        }

        awaitClose { }
    }

    /**
     * Загрузить карты пользователя с сервера (null - при ошибке загрузки)
     */
    fun getUserCards(): Flow<List<UserCard>?> = callbackFlow {
        try {
            // A missing body counts as no cards, so it clears the stored list and sets the
            // has-cards flag to false.
            val cards = IOTApi.getUserCards().body() ?: emptyList()

            // сохранить признак наличие привязанной карты
            UserSettingsRepository.setUserHasCards(cards.isNotEmpty())

            // сохранить данные карт
            userCardsMutable.emit(cards)

            trySend(cards)
        } catch (ex: Exception) {
            Timber.w(ex)
            // On an exception, the stored list and the has-cards flag keep their previous values.
            trySend(null)
        }

        awaitClose { }
    }
}
