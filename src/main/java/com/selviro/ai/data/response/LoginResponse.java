package com.selviro.ai.data.response;

/**
 * Reply of login and register: the session token and the signed-in user.
 */
public class LoginResponse extends CommonResponse<LoginResponse.Data> {

    public static class Data {
        private String token;
        private UserInfo userInfo;

        public String getToken() {
            return token;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }
}
