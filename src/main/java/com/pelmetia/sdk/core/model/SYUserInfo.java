/*
 * Carries a user's token, readable only through getToken.
 */
package com.pelmetia.sdk.core.model;

public class SYUserInfo {
    private String token;

    public String getToken() {
        return token;
    }
}
