/*
 * Orders the audio or video files that AudioExportActivity lists, newest first (by the time the
 * file was added). The number is the caller's list kind (27 audio, 26 video); both sort the same.
 */
package unnamed

import com.garlelio.translate.data.beans.AudioBj2Bean

class AudioSortComparator(val kind: Int) : Comparator<AudioBj2Bean> {
    override fun compare(o1: AudioBj2Bean, o2: AudioBj2Bean): Int {
        return compareValues(o2.time, o1.time)
    }
}
