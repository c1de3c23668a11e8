/*
 * Keeps a local color list in step with the house server. loadColors fetches server colors on an
 * io thread, saves any not already stored locally, and delivers the result on the main thread.
 * saveColors sends new colors to the server without waiting and stores them locally at once.
 * Matching uses RGBColor equality over the five channel fields only.
 */
package com.valsavo.client.wifiDevices.services

import com.valsavo.client.house.HouseApiHelper
import com.valsavo.client.room.Database
import com.valsavo.client.room.dao.ColorDao
import com.valsavo.client.utils.AndroidUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date

object ColorRepository {
    private val dao = Database.roomDatabase.colorDao

    val colors: List<RGBColor>
        get() = dao.allColors()


    fun deleteAll() {
        dao.deleteAll()
    }

    // Stores server colors missing locally, then returns at most 10 stored colors
    fun loadColors(): Observable<List<RGBColor>> {
        return HouseApiHelper.getHelper().getColors()
                .subscribeOn(Schedulers.io())
                .map({ listRgb: List<RGBColor> ->
                    val list = dao.allColors().toMutableList()
                    // contains relies on RGBColor.equals, so a server color matching a stored one
                    // in r, g, b, w and br is skipped even if its id or date differ.
                    val dbListRgb = listRgb.filter { !list.contains(it) }.map { Color(it) }
                    if (dbListRgb.isNotEmpty()) {
                        list.addAll(list.size, dbListRgb)
                        dao.saveAll(dbListRgb)
                    }

                    // Trimming from the end drops newly added server colors first: 9 stored plus 3
                    // new gives 12, cut to the 9 stored plus the first new one, though all 3 were
                    // saved.
                    while (list.size > 10) {
                        list.removeAt(list.lastIndex)
                    }
                    list as List<RGBColor>
                })
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveColors(newColors: List<Color>) {
        HouseApiHelper.getHelper().addColors(newColors)
                .subscribeOn(Schedulers.io())
                .subscribe({}, AndroidUtils::log)
        // Runs without waiting for the server call; a server error is only logged.
        dao.saveAll(newColors)
    }

    open class RGBColor {
        var r: Int = 0
        var g: Int = 0
        var b: Int = 0
        var w: Int = 0;
        var br: Int = 0

        override fun equals(other: Any?): Boolean {
            return other is RGBColor && other.r == this.r && other.b == this.b && other.g == this.g && other.w == this.w && other.br == this.br
        }
    }

    class Color : RGBColor {
        constructor() : super()

        constructor(color: RGBColor) : super() {
            this.r = color.r
            this.g = color.g
            this.b = color.b
            this.w = color.w
            this.br = color.br
        }
        constructor(color: RGBColor, date: Date) : this(color) {
            // Stored as epoch milliseconds via Date.time.
            this.date = date.time
        }

        var id: Long? = null
        var date: Long = 0
    }
}
