/*
 * A file filter that AudioListActivity's query passes to listFiles on the audio folder: each
 * regular, non-empty file there goes into the list as an AudioBj2Bean (name, path, size, time of
 * last change, duration read from the file, MD5 and extension). It accepts nothing, so listFiles
 * itself returns an empty array; the list is the result.
 */
package unnamed

import com.blankj.utilcode.util.FileUtils
import com.garlelio.translate.data.beans.AudioBj2Bean
import java.io.File
import java.io.FileFilter

class AudioFileCollector(val dir: File, val list: ArrayList<AudioBj2Bean>) : FileFilter {
    override fun accept(file: File): Boolean {
        if (file.isFile && file.length() > 0) {
            val bean = AudioBj2Bean(file.name, file.absolutePath, file.absolutePath, file.length(),
                file.lastModified(), MediaUtils.extractDurationMs(file.absolutePath))
            bean.md5 = FileUtils.getFileMD5ToString(file)
            bean.suffix = FileUtil.suffixOf(file.name)
            list.add(bean)
        }
        return false
    }
}
