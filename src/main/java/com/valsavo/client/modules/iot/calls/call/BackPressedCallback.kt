package com.valsavo.client.modules.iot.calls.call

import androidx.activity.OnBackPressedCallback

/**
 * Created enabled, so once registered it swallows every back press.
 */
class BackPressedCallback: OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Back presses are consumed without any action.
    }
}
