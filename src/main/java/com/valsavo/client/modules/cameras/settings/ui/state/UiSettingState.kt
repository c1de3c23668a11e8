/*
 * Models a setting as loading, failed with an optional string resource, or holding a value, and
 * applies that state to views. Loading blocks clicks and dims a group, while an error allows
 * clicks but dims and disables the group.
 */
package com.valsavo.client.modules.cameras.settings.ui.state

import androidx.annotation.StringRes

sealed class UiSettingState<out T> {
    object Loading : UiSettingState<Nothing>()

    data class Error(@StringRes val message: Int?) : UiSettingState<Nothing>()
    data class Success<out T>(val value: T) : UiSettingState<T>()

    fun setupClickableLayoutByState(layout: android.view.View) {
        when (this) {
            is Loading -> {
                layout.isClickable = false
            }

            is Success -> {
                layout.isClickable = true
            }

            is Error -> {
                layout.isClickable = true
            }
        }
    }

    fun setupShowLayoutByState(layout: android.view.ViewGroup) {
        when (this) {
            is Loading -> {
                layout.isEnabled = false
                layout.alpha = 0.5f
            }

            is Success -> {
                layout.isEnabled = true
                layout.alpha = 1f
            }

            is Error -> {
                layout.isEnabled = false
                layout.alpha = 0.5f
            }
        }
        // Only direct children get the group's enabled flag, so deeper descendants keep their own.
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            child.isEnabled = layout.isEnabled
        }
    }

    /**
     * Gives null for Loading and Error, and also for a Success whose value is null.
     */
    val valueState: T? get() = (this as? Success<T>)?.value

}
