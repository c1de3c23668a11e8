/*
 * Sets a group's favorite flag: it looks the group up locally, sends the flag to the server, and
 * changes the stored group only after that request succeeds.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain

import com.valsavo.client.Di
import com.valsavo.client.api.apis.FavoriteApi
import com.valsavo.client.api.models.FavoriteBody
import com.valsavo.client.database.entities.House
import com.valsavo.client.repositories.group.GroupmentRepository
import org.koin.core.component.inject

class SetGroupFavoriteStateUseCase : SetEntityStateUseCase {

    private val favoriteApi: FavoriteApi by Di.inject()

    override suspend fun setEntityState(
        house: House,
        uiSimplifiedEntityItem: UISimplifiedEntityItem,
        isSelected: Boolean
    ) {
        // Looks up by cloud id, falling back to natural id when it is null; a group not found
        // returns without any request.
        val groupment = GroupmentRepository.getGroup(
            uiSimplifiedEntityItem.cloudId ?: uiSimplifiedEntityItem.naturalId
        ) ?: return
        // Any thrown error is caught and dropped, so the local flag stays unchanged.
        runCatching {
            favoriteApi.favoriteGroupment(
                house.houseIdV5,
                groupment.id,
                FavoriteBody(
                    isSelected
                )
            )
        }.onSuccess {
            groupment.favorite = isSelected
            GroupmentRepository.groupmentDao.update(groupment)
        }
    }

}
