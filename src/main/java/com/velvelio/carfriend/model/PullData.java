package com.velvelio.carfriend.model;

import java.util.HashMap;

/**
 * A pull push's data (the "carfriend.pull" broadcast's extra "Data"): its keys and texts, as the
 * JSON of the other pushes has them ("title", "message", "btnText", "catId", "isCat", "url",
 * "action").
 */
public class PullData extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    /** The action that handles the push; null when it is shown as a message. */
    public String getAction() {
        return get("action");
    }
}
