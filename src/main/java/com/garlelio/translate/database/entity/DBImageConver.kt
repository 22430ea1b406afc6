package com.garlelio.translate.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName="image_cover", indices = [])
class DBImageConver {
    @PrimaryKey(autoGenerate = true)
    var id:Long = 0
    var createTime:Long = 0
    var type:Int = 0
    var name:String? = null
    var images:String? = null
    var resultFile:String? = null
    var ext: String? = null
    var ext1: String? = null
    var ext2: String? = null
    var ext3: String? = null
    var ext4: String? = null
}
