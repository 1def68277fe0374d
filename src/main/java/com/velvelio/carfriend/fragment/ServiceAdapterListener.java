package com.velvelio.carfriend.fragment;

import com.velvelio.carfriend.adapter.recyclerAdapter.ServiceAdapter;

/**
 * Deletes in the services screen's full list the reminder its list's card deleted, so that a
 * search of the list no longer finds it.
 */
class ServiceAdapterListener implements ServiceAdapter.ServiceDeleteListener {

    private final ServicesFragment fragment;

    ServiceAdapterListener(ServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(int id) {
        for (int i = 0; i < fragment.allServices.size(); i++) {
            if (fragment.allServices.get(i).getId() == id) {
                fragment.allServices.remove(i);
                break;
            }
        }
    }
}
