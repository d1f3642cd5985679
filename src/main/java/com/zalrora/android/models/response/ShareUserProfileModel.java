/*
 * Profile-sharing reply with a url, share content and referral code, plus the inherited error
 * fields.
 */
package com.zalrora.android.models.response;

public class ShareUserProfileModel extends BaseResponse {
    public String url;
    public String content;
    public String referralCode;
}
