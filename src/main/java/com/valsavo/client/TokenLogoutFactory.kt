/*
 * Creates a TokenLogoutImpl with no dependencies and returns it typed as ITokenLogout, leaving the
 * scope and parameters unused.
 */
package com.valsavo.client

import com.valsavo.client.api.di.interfaces.ITokenLogout
import com.valsavo.client.base.api.TokenLogoutImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenLogoutFactory : (Scope, ParametersHolder) -> ITokenLogout {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ITokenLogout {
        return TokenLogoutImpl()
    }
}
