package org.melmevex.app.viewholder.servicereport;

/**
 * Listener of report rows (they take no clicks).
 */
public interface ReportListener {
}
