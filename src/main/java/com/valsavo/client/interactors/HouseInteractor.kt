/*
 * Pairs every house with whether its id appears in the Int list from ControllerRepository.
 */
package com.valsavo.client.interactors

import com.valsavo.client.house.model.House
import com.valsavo.client.repositories.ControllerRepository
import com.valsavo.client.repositories.HouseRepository

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

class HouseInteractor {

    fun getHousesWithControllerAttachedState(): Flowable<List<Pair<House, Boolean>>> {
        // Emits once both sources have emitted, then on each new list from either; for houses 1
        // and 2 with ids [2], the result is (1, false), (2, true).
        return Flowable.combineLatest(
            HouseRepository.getHouses(),
            ControllerRepository.getHouseWithControllerIds(),
            BiFunction<List<House>, List<Int>, List<Pair<House, Boolean>>> { houseList, withCCList ->
                houseList.map { Pair(it, withCCList.contains(it.id)) }
            }
        )
    }
}
