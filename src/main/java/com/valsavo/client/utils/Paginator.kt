package com.valsavo.client.utils

class Paginator {

    /**
     * Loads one page of items; pages start at 1.
     */
    interface RequestFactory {
        suspend fun load(page: Int): List<Any>
    }
}
