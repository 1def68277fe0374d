package org.melmevex.app.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of the backend's replies: a list under "data", "items" or "result", depending on the call.
 */
public class ApiResponse<T> {
    private List<T> data;
    private List<T> items;
    private List<T> result;

    public List<T> getData() {
        return data != null ? data : new ArrayList<>();
    }

    public List<T> getItems() {
        return items != null ? items : new ArrayList<>();
    }

    public List<T> getResult() {
        return result != null ? result : new ArrayList<>();
    }
}
