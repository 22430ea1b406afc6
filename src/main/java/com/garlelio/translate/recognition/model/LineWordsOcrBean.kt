/*
 * Holds one recognized text line (four corner points, box geometry, source and translated text,
 * colours, rotation and languages) and makes it Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must stay in lockstep, and the CREATOR
 * companion connects them for the framework.
 */
package com.garlelio.translate.recognition.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

class LineWordsOcrBean: Parcelable {

    /**
     * Starts true and is parceled as a single byte, 1 for true and 0 for false.
     */
    var checked: Boolean = true
    var fromMd5: String = ""
    var toMd5: String = ""

    /**
     * Each corner is an x,y pair. Keep these at length 2, because the Parcel constructor reads
     * into fresh two-element arrays with readIntArray, which throws when the stored length
     * differs.
     */
    var point1 = IntArray(2)
    var point2 = IntArray(2)
    var point3 = IntArray(2)
    var point4 = IntArray(2)

    var rect: Rect = Rect()
    var wordRect: Rect = Rect()
    var lineHeight: Int = 0
    var left = 0
    var top = 0
    var width = 0
    var height = 0
    var texts: String? = null
    var trans: String? = null
    var backgroundColor = 0
    var wordsColor = 0

    var rotation: Int = 0
    var rotateAngle: Float = 0f
    var fromLang: String? = null
    var toLang: String? = null
    var color: String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OcrWordsLineBean{" +
                "texts='" + texts + '\'' +
                ", trans='" + trans + '\'' +
                ", backgroundColor=" + backgroundColor +
                '}'
    }

    /**
     * Only the fields written here survive a round trip. fromMd5, toMd5, rect, wordRect,
     * lineHeight, rotateAngle and color come back at their initial values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(left)
        dest.writeInt(top)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(texts)
        dest.writeString(trans)
        dest.writeInt(backgroundColor)
        dest.writeInt(wordsColor)
        dest.writeByte((if (checked) 1.toByte() else 0.toByte()))
        dest.writeIntArray(point1)
        dest.writeIntArray(point2)
        dest.writeIntArray(point3)
        dest.writeIntArray(point4)
        dest.writeInt(rotation)
        dest.writeString(fromLang)
        dest.writeString(toLang)
    }

    companion object CREATOR : Parcelable.Creator<LineWordsOcrBean> {
        override fun createFromParcel(parcel: Parcel): LineWordsOcrBean {
            return LineWordsOcrBean(parcel)
        }

        override fun newArray(size: Int): Array<LineWordsOcrBean?> {
            return arrayOfNulls(size)
        }
    }

    constructor() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * only one side shifts every later read.
     */
    constructor(parcel: Parcel) {
        left = parcel.readInt()
        top = parcel.readInt()
        width = parcel.readInt()
        height = parcel.readInt()
        texts = parcel.readString()
        trans = parcel.readString()
        backgroundColor = parcel.readInt()
        wordsColor = parcel.readInt()
        checked = (parcel.readByte() != 0.toByte())
        parcel.readIntArray(point1)
        parcel.readIntArray(point2)
        parcel.readIntArray(point3)
        parcel.readIntArray(point4)
        rotation = parcel.readInt()
        fromLang = parcel.readString()
        toLang = parcel.readString()
    }
}
