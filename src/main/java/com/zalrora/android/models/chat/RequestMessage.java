/*
 * Wraps a chat Message in an object whose only field is payload.
 */
package com.zalrora.android.models.chat;

public class RequestMessage {
    public Message payload;

    public RequestMessage(Message payload) {
        this.payload = payload;
    }
}
