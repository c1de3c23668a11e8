/*
 * A vertical LinearLayout that holds one styled TextView used as a section title. Every
 * constructor builds the title through setupViews. The two constructors that take attributes first
 * read the text attribute from R.styleable.SectionRow and recycle the array, then apply the text
 * once the view exists.
 */
package com.valsavo.client.ui.custom

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.R
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.AndroidUtils

@Deprecated(message = "")
class SectionRow : LinearLayout {
  /**
   * This stays null until setupViews runs, and setText does nothing while it is null.
   */
  private var titleView: TextView? = null
  fun setText(text: String?) {
    titleView?.run { setText(text) }
  }

  constructor(context: Context) : super(context) {
    setupViews(context)
  }

  constructor(
          context: Context,
          attrs: AttributeSet?
  ) : super(context, attrs) {
    val array =
            context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.SectionRow,
                    0,
                    0
            )

    // The try/finally recycles the TypedArray even if reading fails. The text is only held here
    // because the title view does not exist yet.
    val text = try {
      array.getString(R.styleable.SectionRow_text)
    } finally {
      array.recycle()
    }

    setupViews(context)
    // This must come after setupViews, because setText writes through titleView.
    setText(text)
  }

  constructor(
          context: Context,
          attrs: AttributeSet?,
          defStyleAttr: Int
  ) : super(context, attrs, defStyleAttr) {
    val array =
            context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.SectionRow,
                    0,
                    0
            )
    val text = try {
      array.getString(R.styleable.SectionRow_text)
    } finally {
      array.recycle()
    }
    setupViews(context)
    setText(text)
  }

  private fun setupViews(context: Context) {
    orientation = VERTICAL

    titleView = TextView(context)
    // The title is full width, with its height fixed to the spacing_5xl dimension.
    val params = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AndroidUtils.px(context, R.dimen.spacing_5xl)
    )
    // Three padding values use spacing_xxl and the last one is 0.
    AndroidUtils.setPaddingRTL(
        titleView!!,
            AndroidUtils.px(context, R.dimen.spacing_xxl),
            AndroidUtils.px(context, R.dimen.spacing_xxl),
            AndroidUtils.px(context, R.dimen.spacing_xxl),
            0
    )

    titleView!!.setTextColor(ThemeColorsRepository.primaryColorContext(context))

    titleView!!.textSize = 14.0f

    // Typeface.createFromAsset loads the font from the application's assets each time a row is
    // built.
    titleView!!.typeface = Typeface.createFromAsset(ValsavoApplication.context.assets, "fonts/Circe-Regular.ttf")

    addView(titleView, params)
  }

  /**
   * This lets callers style the title further. Every constructor calls setupViews, so the result
   * is non-null once construction finishes.
   */
  fun getTitle(): TextView? {
    return titleView
  }
}
