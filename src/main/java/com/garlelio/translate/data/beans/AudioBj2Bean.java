/*
 * Describes one media file by name, uri, path, size, time and duration, and turns itself into a
 * DBVideoTrans record through getDBVideoTrans. It is Serializable, so its instance fields,
 * including the private uri, go through standard Java serialization. The static type constants do
 * not.
 */
package com.garlelio.translate.data.beans;

import com.garlelio.translate.database.entity.DBVideoTrans;

import java.io.Serializable;

import unnamed.FileUtil;

public class AudioBj2Bean implements Serializable {

  public String date;
  public String name;
  public long size;
  public String md5;
  public String suffix = "mp3";
  public long sampleRate = 16000L;
  public String filePath;
  /**
   * type starts as TYPE_AUDIO because the constructor never sets it.
   */
  public int type = TYPE_AUDIO;
  public static int TYPE_AUDIO = 1;
  public static int TYPE_VIDEO = 2;
  public long time;
  //录音时长
  public long duration;
  private String uri;

  public AudioBj2Bean(String name, String uri, String filePath, long size, long time,
      long duration) {
    this.size = size;
    this.filePath = filePath;
    this.name = name;
    this.time = time;
    this.uri = uri;
    this.duration = duration;
  }

  /**
   * Copies the constructor values into a new record with type 6 and a creation time taken from the
   * current clock, and stores filePath as both the file path and the audio path. The suffix comes
   * from FileUtil.getExtension on filePath rather than from this bean's suffix field. The date,
   * md5, sampleRate, time and type fields are not copied.
   */
  public DBVideoTrans getDBVideoTrans() {
    DBVideoTrans db = new DBVideoTrans();
    db.setType(6);
    db.setSize(size);
    db.setUri(uri);
    db.setDuration(duration);
    db.setFilePath(filePath);
    db.setName(name);
    db.setSuffix(FileUtil.getExtension(filePath));
    db.setAudioPath(filePath);
    db.setCreateTime(System.currentTimeMillis());
    return db;
  }
}
