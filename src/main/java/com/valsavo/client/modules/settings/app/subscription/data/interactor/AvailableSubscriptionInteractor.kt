package com.valsavo.client.modules.settings.app.subscription.data.interactor

import com.valsavo.client.Di
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.repositories.subscription.repository.main.AvailableSubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.get

class AvailableSubscriptionInteractor {

    /**
     * Получить указатель на то существует ли хотя бы одна подписка
     * @return Flow (true - если подписка существует и false - подписка не существует)
     */
    fun hasAnyOneSubscription(): Flow<Boolean> = getAvailableSubscriptionRepository().hasAnyOneSubscription()

    /**
     * Есть ли в аккаунте профессиональная подписка
     */
    fun hasProSubscriptionUser(): Boolean = getAvailableSubscriptionRepository().hasProSubscriptionUser()


    /**
     * Получить признак наличия подписок, которые доступны для обмена на домах
     * @return Flow (true - если подписка для обмена существует и false - подписка для обмена отсутствует)
     */
    fun hasSubscriptionAvailable(): Flow<Boolean> =
        getAvailableSubscriptionRepository().hasAvailableSubscription()

    /**
     * Passes the repository's nullable result through unchanged, so callers must handle null.
     */
    fun getSubscriptionTypeActiveHouse(): SubscriptionType? {
        return getAvailableSubscriptionRepository()
            .getSubscriptionTypeActiveHouse()
    }

    /**
     * Получить репозиторий бизнес логики работы с подписками
     * @return репозиторий бизнес логики работы с подписками
     */
    private fun getAvailableSubscriptionRepository(): AvailableSubscriptionRepository {
        // The SubscriptionRepository bound in Di must also implement
        // AvailableSubscriptionRepository, or every method here throws ClassCastException. It is
        // looked up on each call, not cached.
        return Di.get<SubscriptionRepository>() as AvailableSubscriptionRepository
    }
}
