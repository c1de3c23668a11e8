package com.valsavo.client.ui.roller

import com.valsavo.client.ui.control.BaseControlView

interface RollerView : BaseControlView {

    fun showName (name : String)
    fun showConnection(active: Boolean) // Найдено ли устройство в сети

    fun showUp(active: Boolean) // Нажата ли кнопка вверх
    fun showDown(active: Boolean) // Нажата кнопка вниз

    /**
     * level is 0..100 in steps of 10, or -1 if not calibrated.
     */
    fun showPosition(level: Int) // показываем текущую позицию штор
    /**
     * Never -1; falls back to the current position.
     */
    fun showSetPosition(level: Int) // показываем позицию, на которую перемещаются шторы
}
