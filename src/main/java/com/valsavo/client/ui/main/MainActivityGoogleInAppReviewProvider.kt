/*
 * Fetches a GoogleInAppReview from Koin whenever invoked, passing along the stored qualifier and
 * parameters factory.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.utils.GoogleInAppReview
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainActivityGoogleInAppReviewProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GoogleInAppReview> {
    override fun invoke(): GoogleInAppReview {
        // Scope choice is made per call: the component's scope if it has one, else the root scope.
        // Whether repeated calls share one instance depends on how the type is defined.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(GoogleInAppReview::class, qualifier, parameters)
    }
}
