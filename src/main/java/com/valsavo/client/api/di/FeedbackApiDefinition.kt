package com.valsavo.client.api.di

import com.valsavo.client.api.RetrofitService
import com.valsavo.client.api.apis.FeedbackApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for FeedbackApi; needs RetrofitService resolvable in this scope.
 */
internal object FeedbackApiDefinition : Function2<Scope, ParametersHolder, FeedbackApi> by {
    scope: Scope,
    _: ParametersHolder -> scope.get<RetrofitService>().feedbackApi
}
