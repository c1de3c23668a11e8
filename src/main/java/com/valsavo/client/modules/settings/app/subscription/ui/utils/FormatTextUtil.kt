/*
 * Text helpers for subscription screens. getSubDescription splits text at its first colon and
 * renders it as HTML with the part before the colon in bold, choosing the Html.fromHtml overload
 * by API level. getSubscriptionToolbarTitle joins the localized title with the type's human name.
 */
package com.valsavo.client.modules.settings.app.subscription.ui.utils

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned

import com.valsavo.client.repositories.subscription.model.SubscriptionType
import com.valsavo.client.strings.R

fun getSubDescription(text: String): Spanned {
    // Example: "Price: 100" gives "<b>Price:</b>  100". With no colon the prefix is empty and
    // substringAfter returns the whole text, so nothing is bolded.
    val textPart1 = text.substringBefore(":", missingDelimiterValue = "")
    val textPart2 = text.substringAfter(":")
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(formatPrefixedText(textPart1, ":", textPart2), Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION") Html.fromHtml(
            formatPrefixedText(
                textPart1, ":", textPart2
            )
        )
    }
}

private fun formatPrefixedText(prefix: String, separator: String, postfix: String): String {
    return if (prefix.isNotEmpty()) {
        "<b>$prefix$separator</b> $postfix"
    } else {
        postfix
    }
}

fun getSubscriptionToolbarTitle(
    context: Context, subscriptionType: SubscriptionType
): String {
    val subscriptionNum = subscriptionType.getSubscriptionHumanName(context)
    return String.format("%s %s", context.getString(R.string.subscription_title), subscriptionNum)
}
