/*
 * Builds the list of houses that lack a given subscription type for an address picker, turning
 * each House from the subscription repository into a HouseItem where only the first one is marked
 * as chosen. The repository is resolved lazily from Di and cast to ChoiceAddressSubRepository.
 */
package com.valsavo.client.modules.settings.app.subscription.data.interactor

import com.valsavo.client.Di
import com.valsavo.client.database.entities.House
import com.valsavo.client.modules.settings.app.subscription.ui.address.HouseItem
import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.repositories.subscription.repository.main.ChoiceAddressSubRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import org.koin.core.component.inject

class ChoiceAddressSubInteractor {
    /**
     * The Lazy resolves the binding on first access, and later calls reuse that instance.
     */
    private val repositoryLazy: Lazy<SubscriptionRepository> = Di.inject()

    /**
     * Получить список домов, для которых нет подписки
     */
    fun getHouseListWithoutSubscription(subscriptionType: SubscriptionType): List<HouseItem> =
        getChoiceAddressSubRepository()
            .getHouseWithoutSubscription(subscriptionType)
            .mapIndexed { index, house -> house.toHouseItem(index == 0) }

    /**
     * isChoice comes from index == 0, so for houses [A, B, C] only A is preselected, and an empty
     * list has no selection.
     */
    private fun House.toHouseItem(isChoice: Boolean): HouseItem = HouseItem(
        houseIdV5 = this.houseIdV5,
        name = this.name,
        isChoice = isChoice
    )

    /**
     * Получить репозиторий бизнес логики работы с подписками
     * @return репозиторий бизнес логики работы с подписками
     */
    private fun getChoiceAddressSubRepository(): ChoiceAddressSubRepository {
        // The cast throws ClassCastException if the bound SubscriptionRepository does not
        // implement ChoiceAddressSubRepository.
        return repositoryLazy.value as ChoiceAddressSubRepository
    }

}
