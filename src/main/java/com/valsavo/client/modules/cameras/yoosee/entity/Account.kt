package com.valsavo.client.modules.cameras.yoosee.entity

import com.google.common.base.Objects

class Account {
    @JvmField
    var three_number: String? = null
    @JvmField
    var rCode1 = 0
    @JvmField
    var rCode2 = 0
    @JvmField
    var valsavo: String = ""
    @JvmField
    var email: String? = null
    @JvmField
    var password: String? = null
    @JvmField
    var server: String? = null
    @JvmField
    var port = 0

    /**
     * valsavo is left out of equality and of hashCode, so two accounts differing only in valsavo
     * are equal; keep both methods in step.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val account = other as Account
        return (rCode1 == account.rCode1
                && rCode2 == account.rCode2
                && port == account.port
                && Objects.equal(three_number, account.three_number)
                && Objects.equal(email, account.email)
                && Objects.equal(password, account.password)
                && Objects.equal(server, account.server))
    }

    override fun hashCode(): Int {
        return Objects.hashCode(three_number, rCode1, rCode2, email, password, server, port)
    }

    override fun toString(): String {
        // Writes the eight fields one per line, in the order fromString reads them; trimIndent
        // drops the indent and the blank first and last lines. A null field is written as the text
        // "null".
        return """
        $three_number
        $rCode1
        $rCode2
        $valsavo
        $email
        $password
        $server
        $port
        """.trimIndent()
    }

    constructor(three_number: String?, code1: Int, code2: Int) {
        this.three_number = three_number
        rCode1 = code1
        rCode2 = code2
    }

    constructor()

    companion object {
        // Lines past the eighth are ignored.
        fun fromString(account: String): Account? {
            var result: Account? = null
            try {
                val accountDetails = account.split("\n".toRegex()).toTypedArray()
                result = Account()
                result.three_number = accountDetails[0]

                result.rCode1 = accountDetails[1].toInt()
                result.rCode2 = accountDetails[2].toInt()

                result.valsavo = accountDetails[3]

                result.email = accountDetails[4].takeIf { it != "null" }

                result.password = accountDetails[5].takeIf { it != "null" }
                result.server = accountDetails[6].takeIf { it != "null" }
                result.port = accountDetails[7].toInt()
            } catch (ignored: Exception) {
                // Fewer than eight lines or a non-integer code or port gives null, never a partly
                // filled account.
                result = null
            }
            return result
        }
    }
}
