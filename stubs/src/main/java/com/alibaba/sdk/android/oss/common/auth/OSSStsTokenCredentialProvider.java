/*
 * Stand-in for the Alibaba Cloud OSS SDK's temporary (STS) credentials (not served by any
 * registry here). Only the security token travels with a request: the storage stand-in checks no
 * signatures.
 */
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider {
    private final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        this.securityToken = securityToken;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
