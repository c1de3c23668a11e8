package com.valsavo.client.ui.adapter.delegate

import com.valsavo.client.modules.devices_screen.models.CameraUiDevice

/**
 * Предикат для простого отображения камер.
 *
 * Проверяет, является ли элемент камерой, для отображения в простом формате.
 */
object CameraDelegatePredicate : (Any?, MutableList<Any>, Int) -> Boolean {

    /**
     * Проверяет, является ли элемент камерой.
     *
     * @param item Проверяемый элемент
     * @param items Список всех элементов
     * @param position Позиция в списке
     * @return true, если элемент является камерой
     */
    override fun invoke(item: Any?, items: MutableList<Any>, position: Int) = item is CameraUiDevice
}
