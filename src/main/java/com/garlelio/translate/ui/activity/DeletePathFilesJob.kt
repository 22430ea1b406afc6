/*
 * Empties the temp, cache and work directories, then clears audio task records. deleteFilesInDir
 * removes only the contents, so the directories themselves remain in place.
 */
package com.garlelio.translate.ui.activity

import com.blankj.utilcode.util.FileUtils
import unnamed.DataManager
import unnamed.StorageUtils

// 清空各工作目录中的文件并清除音频任务记录
internal suspend fun MainActivity.deletePathFilesJob() {
    FileUtils.deleteFilesInDir(StorageUtils.tempDir())

    FileUtils.deleteFilesInDir(StorageUtils.cacheDir())
    FileUtils.deleteFilesInDir(StorageUtils.workDir())

    DataManager.instance().database.audioTransDao().deleteAll()
}
