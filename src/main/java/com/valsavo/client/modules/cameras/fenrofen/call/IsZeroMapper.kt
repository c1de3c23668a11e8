/*
 * Maps an Int to true when it is exactly 0, and to false otherwise.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

internal class IsZeroMapper {
    suspend operator fun invoke(value: Int) = value == 0
}
