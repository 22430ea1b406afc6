/*
 * Carries a RealtimeStartConfig through Intent extras. The service reads it under "start_config"
 * and converts it with toConfig. The parcel constructor must read fields in the same order and
 * with the same types that writeToParcel writes them. Booleans travel as ints, 1 or 0.
 */
package com.garlelio.translate.realtime

import android.os.Parcel
import android.os.Parcelable
import unnamed.RealtimeStartConfig

data class TranscriptionStartConfigParcelable(
    val translateType: Int,
    val fromLang: String,
    val toLang: String,
    val recordMode: Int,
    val languageHints: List<String>,
    val enableSpeakerDiarization: Boolean,
    val languageHintsStrict: Boolean,
    val contextText: String,
    val autoTts: Boolean,
    val voiceType: Int,
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. A null string or list throws
     * here because of the non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(translateType)
        dest.writeString(fromLang)
        dest.writeString(toLang)
        dest.writeInt(recordMode)
        // Paired with createStringArrayList on the read side; the list keeps its order.
        dest.writeStringList(languageHints)
        dest.writeInt(if (enableSpeakerDiarization) 1 else 0)
        dest.writeInt(if (languageHintsStrict) 1 else 0)
        dest.writeString(contextText)
        dest.writeInt(if (autoTts) 1 else 0)
        dest.writeInt(voiceType)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies every field one-to-one. The list reference is passed as is.
     */
    fun toConfig(): RealtimeStartConfig {
        return RealtimeStartConfig(
            translateType = translateType,
            fromLang = fromLang,
            toLang = toLang,
            recordMode = recordMode,
            languageHints = languageHints,
            enableSpeakerDiarization = enableSpeakerDiarization,
            languageHintsStrict = languageHintsStrict,
            contextText = contextText,
            autoTts = autoTts,
            voiceType = voiceType,
        )
    }

    /**
     * Android finds this creator through the static field named CREATOR, which the companion's
     * name provides.
     */
    companion object CREATOR : Parcelable.Creator<TranscriptionStartConfigParcelable> {
        override fun createFromParcel(parcel: Parcel): TranscriptionStartConfigParcelable {
            return TranscriptionStartConfigParcelable(parcel)
        }

        override fun newArray(size: Int): Array<TranscriptionStartConfigParcelable?> {
            return arrayOfNulls(size)
        }
    }

}
