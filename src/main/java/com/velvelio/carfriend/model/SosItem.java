package com.velvelio.carfriend.model;

/**
 * An emergency number: its title, the number as shown and the number dialled, and whether it is
 * the one last called.
 */
public class SosItem {

    private final String title;
    private final String showingPhoneNo;
    private final String callingPhoneNo;
    private boolean selected;

    public SosItem(String title, String showingPhoneNo, String callingPhoneNo) {
        this.title = title;
        this.showingPhoneNo = showingPhoneNo;
        this.callingPhoneNo = callingPhoneNo;
    }

    public String getTitle() {
        return title;
    }

    public String getShowingPhoneNo() {
        return showingPhoneNo;
    }

    public String getCallingPhoneNo() {
        return callingPhoneNo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
