/*
 * Plain holder of the signed-in user's profile. uid has only a getter, so it keeps the value the
 * object was filled with, while the name, nickname, email and avatar URL can also be set in place.
 */
package com.selviro.ai.data.response;

/**
 * The signed-in user as the backend returns it (cached as JSON under "user_info").
 */
public class UserInfo {

    private String uid;
    private String userName;
    private String nickName;
    private String email;
    private String iconUrl;

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
