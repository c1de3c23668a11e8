/*
 * Exposes the stored houses as a Flowable read straight from the Room houses DAO.
 */
package com.valsavo.client.repositories

import com.valsavo.client.house.model.House
import com.valsavo.client.room.Database
import io.reactivex.Flowable

object HouseRepository {

    fun getHouses(): Flowable<List<House>> {
        return Database.roomDatabase.housesDao.getHouses()
    }

}
