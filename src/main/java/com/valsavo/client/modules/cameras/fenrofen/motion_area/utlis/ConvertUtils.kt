/*
 * Converts between a flat list of cell flags and a hex string in which each digit packs four
 * flags, most significant first. When the length is a multiple of four, the two functions undo
 * each other.
 */
package com.valsavo.client.modules.cameras.fenrofen.motion_area.utlis

/**
 * Example: false, false, true, false becomes "0010", then 2, then "2". The digits come out
 * lowercase. A shorter last chunk is read as a smaller number, so [true, true] gives "3".
 */
fun List<Boolean>.toRegionString() =
    this.asSequence()
        .map {
            when (it) {
                true -> "1"
                false -> "0"
            }
        }
        .chunked(4)
        .map {
            it.joinToString(separator = "")
        }
        .map { Integer.toHexString(Integer.parseInt(it, 2)) }
        .toList()
        .joinToString(separator = "")

fun String.decodeHex(): IntArray {
    // converts hex to binary number in string ("02" to "...0010")
    var decodedString = ""
    // Both letter cases are accepted; any other character matches no branch and adds no bits.
    for (c in 0 until this.length) {
        when {
            this[c] == '0' -> decodedString += "0000"
            this[c] == '1' -> decodedString += "0001"
            this[c] == '2' -> decodedString += "0010"
            this[c] == '3' -> decodedString += "0011"
            this[c] == '4' -> decodedString += "0100"
            this[c] == '5' -> decodedString += "0101"
            this[c] == '6' -> decodedString += "0110"
            this[c] == '7' -> decodedString += "0111"
            this[c] == '8' -> decodedString += "1000"
            this[c] == '9' -> decodedString += "1001"
            this[c] == 'A' || this[c] == 'a' -> decodedString += "1010"
            this[c] == 'B' || this[c] == 'b' -> decodedString += "1011"
            this[c] == 'C' || this[c] == 'c' -> decodedString += "1100"
            this[c] == 'D' || this[c] == 'd' -> decodedString += "1101"
            this[c] == 'E' || this[c] == 'e' -> decodedString += "1110"
            this[c] == 'F' || this[c] == 'f' -> decodedString += "1111"
        }
    }
    // then converts string to array ([0, 0, 0, 0, 0, 0, 1, 0])
    return decodedString.map { if (it == '1') 1 else 0 }.toIntArray()
}
