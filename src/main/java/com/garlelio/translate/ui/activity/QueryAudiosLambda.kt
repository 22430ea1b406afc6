/*
 * Collects the audio files from the app's audio cache directory into beans. When there are two or
 * more, it sorts them with the imported comparator.
 */
package com.garlelio.translate.ui.activity

import com.garlelio.translate.data.beans.AudioBj2Bean
import unnamed.AppCacheDir
import unnamed.AudioFileCollector
import unnamed.AudioSortComparator as IndexedComparator
import java.util.ArrayList
import java.util.Collections

internal class QueryAudiosLambda {
  public suspend operator fun invoke(): ArrayList<AudioBj2Bean> {
    val lis = ArrayList<AudioBj2Bean>()
    val file = AppCacheDir.getAudioDir()
    // The filter collects the matching files into the list
    file.listFiles(AudioFileCollector(file, lis))
    if(lis.size > 1) {
      Collections.sort(lis, IndexedComparator(25))
    }

    // The list stays empty when no file is collected.
    return lis
  }
}
