/*
 * Room entity for the realtime table: one saved live-interpreting or transcription session (its
 * name, language codes and names, the audio, data, result and summary locations, the server task
 * and its status). Columns follow AppDatabase_Impl's CREATE TABLE in order, and RealtimeDaoImpl
 * reads rows through the full constructor in that order. It is Parcelable so a record can travel
 * in Intent extras to the detail screens.
 */
package com.garlelio.translate.database.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "realtime")
data class DBRealtime(
    /**
     * With autoGenerate, an id of 0 lets Room assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var name: String? = null,
    var originalText: String? = null,
    var translationText: String? = null,
    var originalCode: String? = null,
    var translationCode: String? = null,
    var fromName: String? = null,
    var toName: String? = null,
    /**
     * One of the RealtimeMode codes.
     */
    var type: Int = 0,
    var createTime: Long = 0,
    var taskId: String? = null,
    var otherJson: String? = null,
    var audioUrl: String? = null,
    var dataUrl: String? = null,
    var resultUrl: String? = null,
    /**
     * 1 when speakers were told apart, else 0.
     */
    var diarization: Int = 0,
    var status: Int = 0,
    var start: Long = 0,
    var end: Long = 0,
    var duration: Long = 0,
    var reason: String? = null,
    var dataServerUrl: String? = null,
    var summaryUrl: String? = null
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(originalText)
        dest.writeString(translationText)
        dest.writeString(originalCode)
        dest.writeString(translationCode)
        dest.writeString(fromName)
        dest.writeString(toName)
        dest.writeInt(type)
        dest.writeLong(createTime)
        dest.writeString(taskId)
        dest.writeString(otherJson)
        dest.writeString(audioUrl)
        dest.writeString(dataUrl)
        dest.writeString(resultUrl)
        dest.writeInt(diarization)
        dest.writeInt(status)
        dest.writeLong(start)
        dest.writeLong(end)
        dest.writeLong(duration)
        dest.writeString(reason)
        dest.writeString(dataServerUrl)
        dest.writeString(summaryUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /*
     * Some Kotlin callers use these Java-style accessors as well as the properties; each has its
     * own JVM name so it does not clash with the property's getter or setter.
     */
    @JvmName("getIdValue")
    fun getId(): Long = id

    @JvmName("getStatusValue")
    fun getStatus(): Int = status

    @JvmName("getReasonValue")
    fun getReason(): String? = reason

    @JvmName("getTaskIdValue")
    fun getTaskId(): String? = taskId

    @JvmName("getDataServerUrlValue")
    fun getDataServerUrl(): String? = dataServerUrl

    @JvmName("setStatusValue")
    fun setStatus(status: Int) {
        this.status = status
    }

    @JvmName("setReasonValue")
    fun setReason(reason: String?) {
        this.reason = reason
    }

    @JvmName("setDataServerUrlValue")
    fun setDataServerUrl(dataServerUrl: String?) {
        this.dataServerUrl = dataServerUrl
    }

    @JvmName("setNameValue")
    fun setName(name: String?) {
        this.name = name
    }

    @JvmName("setOtherJsonValue")
    fun setOtherJson(otherJson: String?) {
        this.otherJson = otherJson
    }

    /**
     * Android finds this creator through the static field named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<DBRealtime> {
        override fun createFromParcel(parcel: Parcel): DBRealtime {
            return DBRealtime(parcel)
        }

        override fun newArray(size: Int): Array<DBRealtime?> {
            return arrayOfNulls(size)
        }
    }
}
