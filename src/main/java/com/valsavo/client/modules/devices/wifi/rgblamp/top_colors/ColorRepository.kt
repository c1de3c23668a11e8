package com.valsavo.client.modules.devices.wifi.rgblamp.top_colors

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valsavo.client.base.room.Database
import com.valsavo.client.base.room.dao.ColorDao
import com.valsavo.client.modules.house.house.HouseApiHelper
import java.util.Date

/**
 * Репозиторий для работы с цветами
 */
object ColorRepository {
    /**
     * DAO для работы с записями
     */
    private val colorDao: ColorDao =
        Database.roomDatabase.getColorDao()

    /**
     * Сохранить набор цветов
     *
     * @param list - список цветов
     */
    suspend fun saveColors(list: List<Color>) {
        // отправка всех цветов на сервер
        val apiHelper = HouseApiHelper.getInstance()
        // The server call comes first, so if addColors throws, nothing is saved locally.
        apiHelper.addColors(list)

        // сохранение цветов
        colorDao.saveAll(list)
    }


    /**
     * Модель данных для хранения цвета в БД
     */
    @Entity
    class Color : RGBColor {
        /**
         * Идентификатор сущности
         */
        @PrimaryKey
        var id: Long? = null

        /**
         * Дата добавления записи
         */
        var date: Long = 0

        /**
         * Конструктор по умолчанию
         */
        constructor()

        /**
         * Конструктор для создания модели
         *
         * @param r - красный цвет
         * @param g - зеленый цвет
         * @param b - синий цвет
         * @param w - белый цвет
         * @param br - яркость
         */
        constructor(r: Int, g: Int, b: Int, w: Int, br: Int) : super() {
            this.r = r
            this.g = g
            this.b = b
            this.w = w
            this.br = br
            // Creation time in epoch milliseconds.
            date = System.currentTimeMillis()
        }

        /**
         * Конструктор для создания модели
         *
         * @param color - цвета
         */
        constructor(color: RGBColor) : super() {
            // date stays 0 here unless the (color, date) overload sets it afterwards.
            r = color.r
            g = color.g
            b = color.b
            w = color.w
            br = color.br
        }

        /**
         * Конструктор для создания модели
         *
         * @param color - цвета
         * @param date - дата создания записи
         */
        constructor(color: RGBColor, date: Date) : this(color) {
            // Runs after this(color) has copied the five channels.
            this.date = date.time
        }
    }

    /**
     * Модель данных для цвета
     */
    open class RGBColor {
        /**
         * Красный цвет
         */
        var r = 0
        /**
         * Зеленый цвет
         */
        var g = 0
        /**
         * Синий цвет
         */
        var b = 0
        /**
         * Белый цвет
         */
        var w = 0
        /**
         * Яркость
         */
        var br = 0

        /**
         * Метод для копирования цвета
         *
         * @return RGBColor
         */
        fun copy(): RGBColor {
            // Always builds a plain RGBColor, even when called on a Color, so id and date are not
            // carried over.
            val color = RGBColor()
            color.r = r
            color.g = g
            color.b = b
            color.w = w
            color.br = br
            return color
        }

        /**
         * Проверка на равность цветов
         *
         * @param o - цвет для проверки
         * @return boolean - TRUE если цвета одинаковые, FALSE в иных случаях
         */
        override fun equals(o: Any?): Boolean {
            if (o is RGBColor) {
                // Only the five channels are compared. Two Color rows with different id or date
                // but equal channels count as equal.
                return o.r === r && o.b === b && o.g === g && o.w === w && o.br === br
            }
            return false
        }
    }
}
