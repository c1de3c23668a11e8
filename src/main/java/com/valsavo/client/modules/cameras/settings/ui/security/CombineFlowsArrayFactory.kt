/*
 * Each call returns a new Boolean? array filled with nulls, with one slot for each flow in flows.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import kotlinx.coroutines.flow.Flow

    internal class CombineFlowsArrayFactory(
        private val flows: Array<Flow<*>>
    ) : () -> Array<Boolean?> {

        override fun invoke(): Array<Boolean?> {
            return arrayOfNulls(flows.size)
        }
    }
