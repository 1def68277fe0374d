package com.velvelio.carfriend.model;

import java.util.ArrayList;

/**
 * An entry of the introduction (and fault detection) lists: an IntroductionItem whose name and
 * description are the entry's title and content, with its bookmark flag (1 = bookmarked) and
 * whether it is the entry last seen.
 */
public class FaultDetectionItem extends IntroductionItem {

    private int bookmarkFlag;
    private boolean lastSeen;
    /** A fault's tags: the ids of the car components it concerns. */
    private final ArrayList<Integer> tagIds = new ArrayList<>();

    public FaultDetectionItem(int id, String title, String content, int bookmarkFlag, boolean lastSeen) {
        super(id, title, content);
        this.bookmarkFlag = bookmarkFlag;
        this.lastSeen = lastSeen;
    }

    public String getTitle() {
        return getName();
    }

    public String getContent() {
        return getDescription();
    }

    /** A fault's question: the fault, its title. */
    public String getQuestion() {
        return getTitle();
    }

    /** A fault's reason: its causes, its content. */
    public String getReason() {
        return getContent();
    }

    public ArrayList<Integer> getTagIds() {
        return tagIds;
    }

    public void setBookmarkFlag(int bookmarkFlag) {
        this.bookmarkFlag = bookmarkFlag;
    }

    public void setLastSeen(boolean lastSeen) {
        this.lastSeen = lastSeen;
    }
}
