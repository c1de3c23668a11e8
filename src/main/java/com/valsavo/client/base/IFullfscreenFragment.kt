package com.valsavo.client.base

/**
 * Интерфейс, которому должен удовлетворять каждый фрагмент, который должен выводить видео
 * на весь экран либо переходить в режим видео-окна.
 */
interface IFullfscreenFragment {
    /**
     * Поместить фрагмент в видео-окно
     */
    fun controlInPIP(show:Boolean)

    /**
     * Перейти в/выйти из полноэкранный режим
     */
    fun fullScreen(isFullScreen:Boolean)

}
