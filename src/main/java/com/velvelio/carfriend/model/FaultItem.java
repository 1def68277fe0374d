package com.velvelio.carfriend.model;

/**
 * A fault of the fault detection list: its id, the fault (title) and its causes (content), its
 * status (1 = bookmarked) and whether it is the fault last opened.
 */
public class FaultItem {

    private final int id;
    private final String title;
    private final String content;
    private int status;
    private boolean lastSeen;

    public FaultItem(int id, String title, String content, int status, boolean lastSeen) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.status = status;
        this.lastSeen = lastSeen;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(boolean lastSeen) {
        this.lastSeen = lastSeen;
    }
}
