package com.valsavo.client.modules.house.tariffs

/** No-op callback taking an optional [Throwable]. */
internal class StatisticTariffsCompletionHandler : (Throwable?) -> Unit {
    /**
     * Ignores the throwable, so success and failure end the same way.
     */
    override fun invoke(throwable: Throwable?) {}
}
