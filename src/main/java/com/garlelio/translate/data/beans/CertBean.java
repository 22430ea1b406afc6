/*
 * Holds one string, certPem, tagged cert_pem, with a getter and setter.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;
import com.google.gson.annotations.SerializedName;

public class CertBean extends DataResult {

  @SerializedName("cert_pem")
  private String certPem;

  public String getCertPem() {
    return certPem;
  }

  public void setCertPem(String cert_pem) {
    this.certPem = cert_pem;
  }
}
