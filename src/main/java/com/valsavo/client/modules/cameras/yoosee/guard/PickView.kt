package com.valsavo.client.modules.cameras.yoosee.guard

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * Wheel from which one value is picked.
 */
class PickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NumberPicker(context, attrs)
