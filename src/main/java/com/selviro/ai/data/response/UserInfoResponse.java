package com.selviro.ai.data.response;

/**
 * Reply of the user info queries and edits: the user as it now stands.
 */
public class UserInfoResponse extends CommonResponse<LoginResponse.Data> {
}
