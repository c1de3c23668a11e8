package com.valsavo.android.iot.api.authorization.exception

import java.io.IOException

/**
 * Исключение в случае если Client id или Client secret не установлены
 */
class MissingClientInfo : IOException("Не установлен ClientId или ClientSecret")
