/*
 * Plain mutable record for one video translation job. It holds the source file, extracted audio
 * and result paths, the size, suffix and duration, the language pair, a string task id, and the
 * type and status codes with a creation time.
 */
package com.garlelio.translate.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 本地数据库表结构
 */
@Entity(tableName = "video_trans")
class DBVideoTrans {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    /**
     * 文件名称
     */
    var name: String? = null
    var uri: String? = null
    /**
     * 源文件路径
     */
    var filePath: String? = null
    /**
     * 音频文件路径
     */
    var audioPath: String? = null
    /**
     * 文件类型
     */
    var type = 11
    /**
     * Starts at 1; no other status value is defined in these files.
     */
    var status = 1
    /**
     * 源文件大小
     */
    var size: Long = 0
    /**
     * 文件后缀
     */
    var suffix: String? = null
    /**
     * 源->目标语言
     */
    var fromTo: String? = null
    /**
     * Kept separately from the combined fromTo value.
     */
    var langTo: String? = null
    /**
     * A String here, unlike the Long taskId of DBTransContent.
     */
    var taskId: String? = null

    /**
     * 视频时长
     */
    var duration: Long = 0

    /**
     * 生成的结果文件路径
     */
    var resultPath: String? = null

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
