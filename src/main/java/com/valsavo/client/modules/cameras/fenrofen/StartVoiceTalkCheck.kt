package com.valsavo.client.modules.cameras.fenrofen

/**
 * Any nonzero code, including a negative one, yields false.
 */
class StartVoiceTalkCheck {
    /**
     * Returns true when the voice talk result code is 0.
     */
    suspend operator fun invoke(result: Int): Boolean = result == 0
}
