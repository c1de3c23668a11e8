package com.valsavo.client.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.google.android.material.appbar.MaterialToolbar
import com.valsavo.client.theme.R

/**
 * Reads an enum-like integer for the navigation icon and a text appearance from
 * R.styleable.ValsavoToolbarNew. A zero or missing value leaves the MaterialToolbar defaults in
 * place.
 */
class ValsavoToolbar(
        context: Context,
        attrs: AttributeSet?,
) : MaterialToolbar (context, attrs) {
  private fun setNavIcon(@DrawableRes iconType: Int) {
    setNavigationIcon(iconType)
  }

  init {
    val array =
      context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.ValsavoToolbarNew,
        0,
        0
      )
    // Navigation icon: 1 - settings, 2 - back arrow
    runCatching {
      // runCatching lets a bad value skip this step without stopping the recycle below.
      val navigationIconValue =
        array.getInteger(R.styleable.ValsavoToolbarNew_navIconType, 0)
      when (navigationIconValue) {
        2 ->
          setNavIcon(R.drawable.ic_new_design_arrow_back_24)
        1 -> {
          setNavIcon(com.valsavo.client.R.drawable.ic_new_design_settings)
        }
      }
    }

    // Text appearance: 1 - medium title style for title and subtitle
    runCatching {
      val textAppearanceValue =
        array.getInteger(R.styleable.ValsavoToolbarNew_headerType, 0)
      when (textAppearanceValue) {
        1 -> {
          setTitleTextAppearance(context, R.style.TextAppearance_MyApp_TitleMedium)
          setSubtitleTextAppearance(context, R.style.TextAppearance_MyApp_TitleMedium)
        }
      }
    }

    // Both reads must come before this call, because a recycled TypedArray can't be read again.
    array.recycle()
  }
}
