/*
 * Navigation helpers: one navigates without letting a bad destination crash the caller, and the
 * other builds shared fade animations for enter, exit and back transitions.
 */
@file:JvmName("NavControllerKt")

package com.valsavo.client.utils

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.valsavo.client.R
import timber.log.Timber

fun NavController.safeNavigate(@IdRes resId: Int) {
    try {
        navigate(resId)
    } catch (e: java.lang.IllegalArgumentException) {
        Timber.w("Ошибка навигации")
    }
}

/**
 * Builds a new NavOptions on every read.
 */
val animatedNavOptions: NavOptions
    get()=  NavOptions.Builder()
        .setEnterAnim(R.anim.fast_fadein)
        .setExitAnim(R.anim.fast_fadeout)
        .setPopEnterAnim(R.anim.fast_fadein)
        .setPopExitAnim(R.anim.fast_fadeout)
        .build()
