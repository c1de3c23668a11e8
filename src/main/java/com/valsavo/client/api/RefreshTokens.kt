package com.valsavo.client.api

/**
 * Refreshes the cloud tokens of the service's AuthApiRepository before a request whose token is
 * known to be expired; the refreshed header is read by the caller afterwards.
 */
internal suspend fun refreshTokens(service: RetrofitService): Boolean =
    service.mAuthApiRepository.updateTokensSynchronously()
