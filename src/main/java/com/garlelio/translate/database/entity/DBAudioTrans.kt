/*
 * Room entity for the audio_trans table. Each row holds a source and result text, their language
 * codes and the fromSpeak and toSpeak values.
 */
package com.garlelio.translate.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName="audio_trans",indices=[])
class DBAudioTrans{
    /**
     * With autoGenerate, an id of 0 lets Room assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id:Long = 0
    var createTime: Long = 0
    var fromSpeak:Int = 0
    var toSpeak:Int = 0
    var original:String? = null    //原文
    var result:String? = null      //译文
    var langFrom:String? = null
    var ttsLangFrom:String?=null
    var langTo:String? = null
    var ext: String? = null
    var ext1: String? = null
    var ext2: String? = null
    var ext3: String? = null
    var md5From:String? = null     //扩展字段:from的MD5
    var md5To:String? = null       //扩展字段:to的MD5
    var ext4: String? = null

    /**
     * Equality ignores id, createTime and result. Two rows match when original, langFrom and
     * langTo are equal, so the same text translated between the same languages compares equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null) {
            false
        } else {
            if (this === other) {
                true
            } else {
                val other = other as? DBAudioTrans ?: return false
                original == other.original && langFrom == other.langFrom && langTo == other.langTo
            }
        }
    }

    override fun hashCode(): Int {
        var h = original?.hashCode() ?: 0
        h = 31 * h + (langFrom?.hashCode() ?: 0)
        h = 31 * h + (langTo?.hashCode() ?: 0)
        return h
    }
}
