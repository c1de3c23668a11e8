package com.valsavo.client.utils

import androidx.navigation.NavOptions

/**
 * Function form of animatedNavOptions.
 */
fun getAnimatedNavOptions(): NavOptions = animatedNavOptions
