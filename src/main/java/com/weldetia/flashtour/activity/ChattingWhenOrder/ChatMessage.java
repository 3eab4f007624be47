package com.weldetia.flashtour.activity.ChattingWhenOrder;

import com.google.firebase.Timestamp;

/**
 * One chat message about an order, read from Firestore; time is null until the server has set it.
 */
public class ChatMessage {

    private String id;
    private String text;
    private String photo;
    private Timestamp time;

    public ChatMessage() {
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getPhoto() {
        return photo;
    }

    public Timestamp getTime() {
        return time;
    }
}
