package com.velvelio.carfriend.listener;

/**
 * Marks a screen of the older set. Its implementers share no method and nothing calls through
 * this type.
 */
public interface FineOptionsProvider {
}
