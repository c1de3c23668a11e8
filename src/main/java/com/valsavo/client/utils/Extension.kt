/*
 * Small stand-alone helpers for JSON conversion with Gson, phone display formatting, Boolean
 * branching, user-facing error text, lazy dialog view bindings and EditText text streams. No
 * helper calls another, except the top-level showDebugToast, which forwards to the String
 * extension. The only shared state is ValsavoApplication.context, which the error-text helper
 * reads, so it must be set before that helper runs.
 */
package com.valsavo.client.utils

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentDialog
import androidx.core.widget.doOnTextChanged
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.strings.R
import com.valsavo.client.ui.Snack
import com.valsavo.client.utils.coroutines.checkMainThread
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.channels.awaitClose

@Suppress("UNUSED")
inline fun <reified T> String.fromJsonString(): T {
    val gson = Gson()

    // T::class.java carries no type arguments, so a generic T is deserialized with Gson's default
    // element types.
    return gson.fromJson(this, T::class.java)
}

fun String.formatPhone(): String {
    val result = this.filter { it.isDigit() }

    // Formats only when the input has "+7" and exactly 11 digits. For example, "+7 912 345 67 89"
    // has digits 79123456789, and the inserts at 0, 2, 7, 12 and 15 give "+7 (912) 345-67-89". Any
    // other input is returned unchanged, not reduced to digits.
    val formatPhone = if (this.contains("+7") && result.length == 11) {
        StringBuilder(result).apply {
            insert(0, "+")
                .insert(2, " (")
                .insert(7, ") ")
                .insert(12, "-")
                .insert(15, "-")

        }.toString()
    } else this

    return formatPhone
}

fun Any.toExcludeFieldsJsonString(): String {
    return GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)
}

fun Any.toJsonString(): String {
    return Gson().toJson(this)
}

inline fun Boolean.whenTrue(function: () -> Unit): Boolean {
    if (this) {
        function.invoke()
    }

    // Returning the receiver allows chaining, e.g. flag.alsoWhenTrue { a() }.alsoWhenFalse { b() }
    // runs exactly one block.
    return this
}

inline fun Boolean.alsoWhenTrue(function: () -> Unit): Boolean {
    if (this) {
        function.invoke()
    }

    return this
}

inline fun Boolean.alsoWhenFalse(function: () -> Unit): Boolean {
    if (!this) {
        function.invoke()
    }

    return this
}

fun Any.printStackTrace(message: String = "") {
}

fun String?.showDebugToast(): String? {
    return this
}

@Suppress("UNUSED")
fun View.showLongTimeSnackbar(message: String) {
    val snackbar = Snack.error(this, message, Snackbar.LENGTH_LONG)
    snackbar.show()
}

/**
 * Return title from exception
 */
fun Exception.getHumanReadableMessage(): String {
    // The checks run top to bottom and the first matching substring wins. With no match, the raw
    // localized message is shown, or the generic error string when it is null.
    return when {
        localizedMessage?.contains("Unable to resolve") == true -> {
            ValsavoApplication.context.getString(R.string.no_connection)
        }

        localizedMessage?.contains("Wrong confirmation code") == true -> {
            ValsavoApplication.context.getString(R.string.notify_house_phone_code_wrong)
        }

        localizedMessage?.contains("Too Many Requests") == true -> {
            ValsavoApplication.context.getString(R.string.too_many_requests)
        }

        localizedMessage?.contains("Forbidden") == true -> {
            ValsavoApplication.context.getString(R.string.sms_number_add_already)
        }

        else -> localizedMessage ?: ValsavoApplication.context.getString(R.string.error)
    }
}

/**
 * NONE skips locking, so read the binding from one thread only. The inflater is fetched on first
 * access, not when the delegate is created.
 */
inline fun <T : ViewBinding> ComponentDialog.viewBinding(
    crossinline factory: (LayoutInflater) -> T
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { factory(layoutInflater) }

inline fun <T : ViewBinding> Dialog.viewBinding(
    crossinline factory: (LayoutInflater) -> T
): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { factory(layoutInflater) }

fun EditText.textChanges(): Flow<CharSequence?> {
    return callbackFlow<CharSequence?> {
        checkMainThread()
        // trySend does not suspend. If the channel buffer is full, that text change is dropped.
        val listener = doOnTextChanged { text, _, _, _ -> trySend(text).isSuccess }
        // Removes the listener when the collector cancels, so the view does not keep a stale
        // listener.
        awaitClose { removeTextChangedListener(listener) }
    }.onStart { emit(text) }
}

/**
 * The extension and this top-level function would otherwise share one JVM signature in this file's
 * class.
 */
@JvmName("showDebugToastOf")
fun showDebugToast(message: String?): String? = message.showDebugToast()
