package com.valsavo.client.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Инфлейтер для детального отображения камер.
 *
 * Создает view для своего layout.
 */
object CameraDetailedInflater : (ViewGroup, Int) -> View {

    /**
     * Создает view из указанного layout.
     *
     * @param parent Родительский ViewGroup
     * @param layoutRes Ресурс layout
     * @return Созданная view
     */
    override fun invoke(parent: ViewGroup, layoutRes: Int) =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
}
