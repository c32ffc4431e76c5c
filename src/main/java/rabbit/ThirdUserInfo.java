/*
 * Immutable profile from a third-party login: openid, nickname and avatar URL. toString prints all
 * three fields, building the prefix in a StringBuilder and passing the last value and closing text
 * to StringUtils.concat.
 */
package rabbit;

import lion.StringUtils;

/**
 * 第三方用户信息
 */
public final class ThirdUserInfo {
    public final String openId;
    public final String nickName;
    public final String iconUrl;

    public ThirdUserInfo(String openId, String nickName, String iconUrl) {
        this.openId = openId;
        this.nickName = nickName;
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        return StringUtils.concat(new StringBuilder("ThirdUserInfo{openId='").append(openId).append("', nickName='")
                .append(nickName).append("', iconUrl='"), iconUrl, "'}");
    }
}
