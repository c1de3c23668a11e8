package com.valsavo.client.repositories.api

import com.google.gson.Gson

/**
 * Each call builds a fresh Gson; no instance is shared between callers.
 */
internal val gsonFactory: () -> Gson = { Gson() }
