/*
 * Plain mutable record that pairs one source text with its translation, tied to a task by taskId
 * and stamped with a creation time.
 */
package com.garlelio.translate.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "content")
class DBTransContent {
  
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    /**
     * 任务ID
     */
    var taskId: Long = 0L
    /**
     * 原文
     */
    var original: String? = null
    /**
     * 译文
     */
    var trans: String? = null
    /**
     * 翻译时间
     */
    var createTime: Long = 0
    var ext: String? = null
    var ext1: String? = null
    var ext2: String? = null
    var ext3: String? = null
    var ext4: String? = null

}
