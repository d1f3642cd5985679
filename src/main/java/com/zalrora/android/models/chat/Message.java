/*
 * Describes one chat message: message, author and gathering ids, type, text, creation time and the
 * author's profile.
 */
package com.zalrora.android.models.chat;

import com.zalrora.android.models.ProfileUser;

public class Message {
    public String messageId;
    public String userId;
    public String gatheringId;
    public String type;
    public String text;
    public Object createdAt;
    public ProfileUser account;
}
