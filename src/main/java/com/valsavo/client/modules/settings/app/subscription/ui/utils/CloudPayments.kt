package com.valsavo.client.modules.settings.app.subscription.ui.utils

import com.valsavo.android.iot.api.core.IOTApi

/**
 * The check is a substring match on IOTApi.baseUrl, with the test server tried first. Any other
 * base URL gets the last id.
 */
object CloudPayments {
    // The public id depends on the server the API points to
    fun getPublicId() = if (IOTApi.baseUrl.contains("https://test2.iot.company.example/")) {
        "pk_PLACEHOLDER_TEST_PUBLIC_ID"
    } else
        if (IOTApi.baseUrl.contains("https://iot.company.example/")) {
            "pk_PLACEHOLDER_PROD_PUBLIC_ID"
        } else {
            "test_api_00000000000000000000002"
        }
}
