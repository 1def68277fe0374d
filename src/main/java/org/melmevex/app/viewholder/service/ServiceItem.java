package org.melmevex.app.viewholder.service;

/**
 * A tap on the service cell at a position of the grid.
 */
public class ServiceItem {
    private final int position;

    public ServiceItem(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
