/*
 * Copies the resultStatus, result and memo entries out of a string map into fields and ignores
 * every other key.
 */
package com.garlelio.translate.data.beans;

import android.text.TextUtils;

import java.util.Map;

import unnamed.DataResult;

public class AliBjPay2Result extends DataResult {

  private String resultStatus;
  private String result;
  private String memo;

  /**
   * A null map leaves all three fields null. Keys are matched exactly with TextUtils.equals, so a
   * key such as ResultStatus, which differs only in case, is ignored. A Map holds each key once,
   * so no field is assigned twice.
   */
  public AliBjPay2Result(Map<String, String> data) {
    if (null == data) {
      return;
    }
    for (String key : data.keySet()) {
      if (TextUtils.equals(key, "resultStatus")) {
        resultStatus = data.get(key);
      } else if (TextUtils.equals(key, "result")) {
        result = data.get(key);
      } else if (TextUtils.equals(key, "memo")) {
        memo = data.get(key);
      }
    }
  }

  public String getMemo() {
    return memo;
  }

  public String getResult() {
    return result;
  }

  public String getResultStatus() {
    return resultStatus;
  }
}
