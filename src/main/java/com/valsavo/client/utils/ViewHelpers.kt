package com.valsavo.client.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Click listener that ignores further clicks for DEBOUNCE_MS after one is handled.
 */
fun View.setSafeClickListener(onClick: (View) -> Unit) = clickWithDebounce(DEBOUNCE_MS, onClick)

fun View.setDebouncedClickListener(onClick: (View) -> Unit) = clickWithDebounce(DEBOUNCE_MS, onClick)

/**
 * Inflates layout into parent (attached when attachToRoot) and returns the inflated view, or
 * parent when attached.
 */
fun Context.inflateInto(parent: ViewGroup, @LayoutRes layout: Int, attachToRoot: Boolean): View =
    LayoutInflater.from(this).inflate(layout, parent, attachToRoot)

private const val DEBOUNCE_MS = 500L
