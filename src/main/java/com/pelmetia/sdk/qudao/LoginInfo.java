package com.pelmetia.sdk.qudao;

/**
 * The channel's login result, handed to the SDK's login callback.
 */
public class LoginInfo {
    private String uid;
    private String token;
    private String appid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Null until setToken; CallBack hands it to the game as it is.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }
}
