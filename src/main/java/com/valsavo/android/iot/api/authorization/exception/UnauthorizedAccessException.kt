package com.valsavo.android.iot.api.authorization.exception

import java.io.IOException

/**
 * Вызывается в случае если не установлены данные авторизации
 */
class UnauthorizedAccessException : IOException("Нет активной авторизации, авторизуйтесь с использованием номера телефона или email")
