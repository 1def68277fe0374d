package org.melmevex.app.viewholder.service;

/**
 * Listener of service cells (their clicks go through the adapter's click stream).
 */
public interface ServiceListener {
}
