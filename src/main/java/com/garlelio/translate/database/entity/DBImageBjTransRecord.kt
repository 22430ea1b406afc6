/*
 * Room entity for the image_trans table. saveNewImageTrans fills one row per image
 * translation, with paths to the cached source image and the translated file.
 */
package com.garlelio.translate.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName="image_trans", indices = [])
class DBImageBjTransRecord {
    @PrimaryKey(autoGenerate = true)
    var id:Long = 0
    var createTime:Long = 0
    var type:Int = 0
    var from:String? = null
    var to:String? = null
    var fromText:String? = null
    /**
     * saveNewImageTrans never sets fromSpeak or toSpeak, so the rows it creates keep 0.
     */
    var fromSpeak:Int = 0
    var toText:String? = null
    var toSpeak:Int = 0
    var name:String? = null//名称
    var srcPath:String? = null//原图片路径
    var transPath:String? = null//译图保存路径
    var dataPath:String?=null//翻译结果文本
    var ext: String? = null
    var ext1: String? = null
    var ext2: String? = null
    var ext3: String? = null
    var ext4: String? = null
}
