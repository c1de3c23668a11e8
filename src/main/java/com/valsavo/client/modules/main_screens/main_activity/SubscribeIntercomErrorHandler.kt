package com.valsavo.client.modules.main_screens.main_activity

// Default completion handler; ignores the error
internal val subscribeIntercomErrorHandler: (Throwable?) -> Unit = { }
