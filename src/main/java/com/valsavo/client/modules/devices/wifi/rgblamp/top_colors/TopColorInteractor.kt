/*
 * Keeps locally stored colors alongside the house API. Asking for colors returns the DAO flow at
 * once and starts a background fetch that saves remote colors not yet stored. Adding a color
 * inserts it locally first, then uploads the whole stored list. API failures are logged and never
 * reach the caller.
 */
package com.valsavo.client.modules.devices.wifi.rgblamp.top_colors

import com.valsavo.client.database.dao.ColorDao
import com.valsavo.client.database.entities.Colors
import com.valsavo.client.repositories.api.HouseApiHelper
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class TopColorInteractor constructor(private val colorDao: ColorDao) {

    private suspend fun loadColorsFromApi() {
        withContext(dispatcherIO) {
            try {
                val colors = HouseApiHelper.instance().getColors()
                val alreadyLoaded = colorDao.allColors().toMutableList()
                val absentColor = colors.filter { !alreadyLoaded.contains(it) }
                // Caps new saves so the stored count reaches at most ten: with 7 stored and 5
                // absent, only the first 3 are saved; with 10 or more stored, none are.
                val absentColorEntities = absentColor.map { Colors(it) }.take(maxOf(0, 10 - alreadyLoaded.size))
                if (absentColorEntities.isNotEmpty()) {
                    alreadyLoaded.addAll(alreadyLoaded.size, absentColorEntities)
                    colorDao.saveAll(absentColorEntities)
                }
                while (alreadyLoaded.size > 10)
                    alreadyLoaded.removeAt(alreadyLoaded.lastIndex)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    suspend fun addColor(r: Int, g: Int, b: Int, w: Int, brightness: Int) {
        withContext(dispatcherIO) {
            colorDao.insert(Colors(r, g, b, w, brightness))
            // One snapshot taken after the insert, so the upload carries the full list including
            // the new color.
            val allColors = colorDao.colors().first()
            try {
                HouseApiHelper.instance().addColors(allColors)
            } catch (e: Exception) {
                Timber.w(e)
            }
        }
    }

    fun colors(): Flow<List<Colors>> {
        // Launched on the application scope, so each call starts a fetch that outlives the caller.
        applicationScope.launch {
            loadColorsFromApi()
        }
        return colorDao.colors()
    }
}
