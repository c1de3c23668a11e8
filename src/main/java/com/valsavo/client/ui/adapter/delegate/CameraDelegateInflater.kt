package com.valsavo.client.ui.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Инфлейтер для простого отображения камер.
 *
 * Создает view для своего layout.
 */
object CameraDelegateInflater: (ViewGroup, Int) -> View {

    /**
     * Создает view из указанного layout.
     *
     * @param parent Родительский ViewGroup
     * @param layoutRes Ресурс layout
     * @return Созданная view
     */
    override fun invoke(parent: ViewGroup, layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
}
