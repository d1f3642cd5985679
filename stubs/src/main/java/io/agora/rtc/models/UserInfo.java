// Stand-in for the Agora RTC 3.x SDK's io.agora.rtc.models.UserInfo: a user's numeric id and account name.
package io.agora.rtc.models;

public class UserInfo {
    public int uid;
    public String userAccount;
}
