/*
 * Room entity for the realvoice_trans table: one sentence of the older live voice translation
 * screen, with its source and result text, their language codes and the first flag. Columns
 * follow AppDatabase_Impl's CREATE TABLE; AppDatabase also names it DBRealVoiceTrans.
 */
package com.garlelio.translate.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "realvoice_trans", indices = [])
class DBRealvoiceTrans {
    /**
     * With autoGenerate, an id of 0 lets Room assign a new key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var createTime: Long = 0
    var original: String? = null    //原文
    var result: String? = null      //译文
    var langFrom: String? = null
    var langTo: String? = null
    /**
     * A NOT NULL integer flag of the row, 0 unless set.
     */
    var first: Int = 0
    var ext: String? = null
    var ext1: String? = null
    var ext2: String? = null
    var ext3: String? = null
    var ext4: String? = null
}
