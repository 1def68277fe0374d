package org.melmevex.app.activity.service;

import java.util.List;

import org.melmevex.app.base.ViewState;
import org.melmevex.app.model.ServiceModel;

/**
 * 1006: services holds the services; 1007: open the price screen of service.
 */
public class ServiceState implements ViewState {
    public int code;
    public List<ServiceModel> services;
    public ServiceModel service;
}
