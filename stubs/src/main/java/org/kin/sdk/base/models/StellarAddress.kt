// Part of the stand-in for the Kin SDK: the Stellar address form of an account id ("G..."): a version byte, the 32
// bytes and a CRC-16 (XModem) checksum, in base32.
package org.kin.sdk.base.models

internal object StellarAddress {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"
    private const val VERSION_ACCOUNT_ID = 6 shl 3

    fun encode(key: ByteArray): String {
        val payload = byteArrayOf(VERSION_ACCOUNT_ID.toByte()) + key
        val crc = crc16(payload)
        val data = payload + byteArrayOf((crc and 0xff).toByte(), (crc shr 8).toByte())
        val text = StringBuilder()
        var buffer = 0
        var bits = 0
        for (b in data) {
            buffer = (buffer shl 8) or (b.toInt() and 0xff)
            bits += 8
            while (bits >= 5) {
                text.append(ALPHABET[(buffer shr (bits - 5)) and 31])
                bits -= 5
            }
        }
        if (bits > 0) text.append(ALPHABET[(buffer shl (5 - bits)) and 31])
        return text.toString()
    }

    /** The 32 bytes of a valid account address, or null when the text is not one. */
    fun decode(address: String): ByteArray? {
        if (address.length != 56 || address[0] != 'G') return null
        val out = java.io.ByteArrayOutputStream()
        var buffer = 0
        var bits = 0
        for (c in address) {
            val digit = ALPHABET.indexOf(c)
            if (digit < 0) return null
            buffer = (buffer shl 5) or digit
            bits += 5
            if (bits >= 8) {
                out.write((buffer shr (bits - 8)) and 0xff)
                bits -= 8
            }
        }
        val data = out.toByteArray()
        if (data.size != 35) return null
        val crc = crc16(data.copyOfRange(0, 33))
        if (data[33] != (crc and 0xff).toByte() || data[34] != (crc shr 8).toByte()) return null
        return data.copyOfRange(1, 33)
    }

    private fun crc16(bytes: ByteArray): Int {
        var crc = 0
        for (b in bytes) {
            crc = crc xor ((b.toInt() and 0xff) shl 8)
            repeat(8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
            crc = crc and 0xffff
        }
        return crc
    }
}
