package com.valsavo.client.utils

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Delegates for intent extras (activities) and arguments (fragments), read once on first access.
 * The key defaults to the property name. argNotNull falls back to defaultValue and fails when
 * both are missing; arg gives null.
 */
@Suppress("DEPRECATION")
inline fun <reified T> Activity.argNotNull(key: String? = null, defaultValue: T? = null) =
    LazyProvider<Activity, T> { thisRef, prop ->
        lazy {
            thisRef.intent?.extras?.get(key ?: prop.name) as? T
                ?: defaultValue
                ?: error("Value ${prop.name} null")
        }
    }

@Suppress("DEPRECATION")
inline fun <reified T> Fragment.argNotNull(key: String? = null, defaultValue: T? = null) =
    LazyProvider<Fragment, T> { thisRef, prop ->
        lazy {
            thisRef.arguments?.get(key ?: prop.name) as? T
                ?: defaultValue
                ?: error("Value ${prop.name} null")
        }
    }

@Suppress("DEPRECATION")
inline fun <reified T> Activity.arg(key: String? = null) =
    LazyProvider<Activity, T?> { thisRef, prop ->
        lazy { thisRef.intent?.extras?.get(key ?: prop.name) as? T }
    }

@Suppress("DEPRECATION")
inline fun <reified T> Fragment.arg(key: String? = null) =
    LazyProvider<Fragment, T?> { thisRef, prop ->
        lazy { thisRef.arguments?.get(key ?: prop.name) as? T }
    }
