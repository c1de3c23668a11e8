/*
 * Builds a YooseeLocalManager for Koin from the scope's Android ConnectivityManager; parameters
 * are ignored.
 */
package com.valsavo.client

import android.net.ConnectivityManager
import com.valsavo.client.modules.add_device.cam.yoosee.shake.YooseeLocalManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object YooseeLocalManagerDefinition : Function2<Scope, ParametersHolder, YooseeLocalManager> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): YooseeLocalManager {
        // Needs an unqualified ConnectivityManager registered in the scope; if none is registered,
        // Koin throws on lookup.
        return YooseeLocalManager(_scope.get<ConnectivityManager>(null, null))
    }
}
