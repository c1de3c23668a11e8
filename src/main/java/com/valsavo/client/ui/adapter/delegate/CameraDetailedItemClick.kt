package com.valsavo.client.ui.adapter.delegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.modules.devices_screen.models.CameraUiDevice
import com.valsavo.client.R

/**
 * Обработчик клика для детального отображения камер.
 *
 * Обрабатывает клик на ячейке камеры и вызывает соответствующий колбэк.
 *
 * @property mode Режим отображения устройства
 * @property holder ViewHolder камеры
 * @property onItemClick Колбэк обработки клика
 */
class CameraDetailedItemClick(
    private val mode: DeviceViewMode,
    private val holder: AdapterDelegateLayoutContainerViewHolder<CameraUiDevice>,
    private val onItemClick: (CameraUiDevice, Boolean) -> Unit
): (View) -> Unit {
    /**
     * Обрабатывает клик на ячейке камеры.
     *
     * @param view Нажатая view
     */
    override fun invoke(view: View) {
        // The toggle comes before the callback, so the flag sent is the selector state after this
        // click.
        if (mode.isSelectionMode()) {
            holder.itemView.findViewById<View>(R.id.selector).run {
                isSelected = !isSelected
            }
        }
        // When not in selection mode, the flag is always false and the selector is neither read
        // nor changed.
        onItemClick(
            holder.item,
            if (mode.isSelectionMode())
                holder.itemView.findViewById<View>(R.id.selector).isSelected
            else false
        )
    }
}
