package com.valsavo.client.ui.adapter.delegate

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder
import com.valsavo.client.modules.devices_screen.models.CameraUiDevice

/**
 * Обработчик клика для открытия камеры.
 *
 * Вызывает колбэк открытия с камерой из ViewHolder.
 *
 * @property onOpenClick Колбэк открытия камеры
 * @property holder ViewHolder камеры
 */
class CameraDetailedOpenClick(
    private val onOpenClick: (CameraUiDevice) -> Unit,
    private val holder: AdapterDelegateLayoutContainerViewHolder<CameraUiDevice>
) : (View) -> Unit {
    
    /**
     * Обрабатывает клик открытия камеры.
     *
     * @param view Нажатая view
     */
    override fun invoke(view: View) {
        // The camera is read from the holder at click time. After the holder is rebound, the
        // callback gets the camera now shown, not an earlier one.
        onOpenClick(holder.item)
    }
}
