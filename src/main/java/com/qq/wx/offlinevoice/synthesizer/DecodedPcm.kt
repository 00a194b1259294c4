/*
 * Holds decoded 16-bit PCM samples with their sample rate as a serializable value.
 */
package com.qq.wx.offlinevoice.synthesizer

import java.io.Serializable

data class DecodedPcm(val pcmData: ShortArray, val sampleRate: Int) : Serializable {

    // 数组需按内容比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DecodedPcm
        if (!pcmData.contentEquals(other.pcmData)) return false
        return sampleRate == other.sampleRate
    }

    override fun hashCode(): Int {
        // Multiplying the content hash by 31 and adding the rate keeps hashing consistent with
        // equals, since equal arrays and rates give equal hashes.
        return pcmData.contentHashCode() * 31 + sampleRate
    }
}
