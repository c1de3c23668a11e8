/*
 * Creates a new QrDecoder with no dependencies and ignores both the scope and the parameters.
 */
package com.valsavo.client

import com.valsavo.client.modules.control_center.QrDecoder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QrDecoderFactory : (Scope, ParametersHolder) -> QrDecoder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): QrDecoder {
        return QrDecoder()
    }
}
