/*
 * Tints an additional-mode preview image based on whether the mode is active and, when it is not,
 * on the current theme.
 */
package com.valsavo.client.modules.devices.control.stick

import android.content.Context
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.theme.getResDependsOnTheme
import ru.cloudpayments.sdk.R

fun setAdditionalModePreviewImageColorFilter(context: Context, imageView: ImageView, isActive: Boolean) {
    //при включенном режиме цвет не зависит от темы
    if (isActive) {
        // The data field of the resolved colorOnTertiary attribute is passed to the filter as the
        // color.
        imageView.setColorFilter(
            getResDependsOnTheme(context, R.attr.colorOnTertiary).data
        )
    } else {
        //если режим не включен, то цвет зависит от темы
        val darkTheme = ThemeRepository.isDarkTheme(context)
        // In the dark theme the color comes from the colorOnBackground attribute; otherwise a
        // fixed color resource is used.
        val color = if (darkTheme) {
            getResDependsOnTheme(context, com.fenrofen.sdk.R.attr.colorOnBackground).data
        } else {
            ContextCompat.getColor(context, com.valsavo.client.theme.R.color.itemColorStrokeNewAzure)
        }
        imageView.setColorFilter(
            color
        )
    }
}
