/*
 * Holds temporary storage credentials and target location on top of DataResult: an access key id
 * and secret, a security token, an expiration string, a bucket and an endpoint. Getters and
 * setters pass values through unchanged, and nothing here reads Expiration, so callers decide when
 * to ask for new values.
 */
package com.garlelio.translate.data.beans;

import unnamed.DataResult;

public class OssConfigBean extends DataResult{
    /**
     * The first four fields start with a capital letter and carry no annotation; the setters
     * assign them without this., which works only because each parameter name differs from its
     * field in case.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Expiration;
    private String bucket;
    private String endpoint;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}
