/*
 * Room entity for the text_trans table: one typed-text translation with its language codes, the
 * MD5 keys of both sides, the speakable flags and the collect flag (1 when the user kept it in the
 * collect list). Columns follow AppDatabase_Impl's CREATE TABLE and TextTransDao's reads.
 */
package com.garlelio.translate.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "text_trans", indices = [])
class DBTextTrans {
    /**
     * With autoGenerate, an id of 0 lets Room assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var createTime: Long = 0
    var fromSpeak: Int = 0
    var toSpeak: Int = 0
    var original: String? = null    //原文
    var result: String? = null      //译文
    var md5From: String? = null     //from的MD5
    var md5To: String? = null       //to的MD5
    var langFrom: String? = null
    var ttsLangFrom: String? = null
    var langTo: String? = null
    /**
     * 1 when collected, 0 otherwise; deleteUncollected keeps only the rows with 1.
     */
    var collect: Int = 0
    var ext: String? = null
    var ext1: String? = null
    var ext2: String? = null
    var ext3: String? = null
    var ext4: String? = null

    /**
     * Like DBAudioTrans, two rows match when original, langFrom and langTo are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DBTextTrans) return false
        return original == other.original && langFrom == other.langFrom && langTo == other.langTo
    }

    override fun hashCode(): Int {
        return ((original?.hashCode() ?: 0) * 31 + (langFrom?.hashCode() ?: 0)) * 31 + (langTo?.hashCode() ?: 0)
    }
}
