/*
 * Plain mutable record for one translation task: a name, source and target strings, a business
 * type code, a type code and a creation time.
 */
package com.garlelio.translate.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "task")
class DBTransTask {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    /**
     * 任务名称
     */
    var name: String? = null

    /**
     * 源文
     */
    var from: String? = null

    /**
     * 翻译目标
     */
    var to: String? = null
    /**
     * 业务类型
     */
    var busiType: Int = 0
    /**
     * 类型
     */
    var type: Int = 0
    /**
     * 创建时间
     */
    var createTime: Long = 0

    var ext: String? = null
    var ext1: String? = null
    var ext2: String? = null
    var ext3: String? = null
    var ext4: String? = null
}
