package com.velvelio.carfriend.model;

import com.velvelio.carfriend.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Widget 2: the services that are due, given by their titles' string resource ids.
 */
public class RequiredServicesItem extends HomeItem {

    private final List<Integer> titleIds;

    public RequiredServicesItem(List<Integer> titleIds) {
        super(2, "Required Services Widget");
        this.titleIds = titleIds;
    }

    /** The titles of the services. */
    public List<String> getServices() {
        List<String> titles = new ArrayList<>();
        for (int id : titleIds) {
            titles.add(BaseApplication.context.getString(id));
        }
        return titles;
    }
}
