/*
 * Takes a list of lists in one call, so a lambda fits; each inner list is one group.
 */
package com.velvelio.carfriend.mvvm.viewModel.callback;

import com.velvelio.carfriend.database.model.FactorModel_Save;

import java.util.List;

/** Receives factors grouped per vehicle. */
public interface FactorsListCallback {
    void onReceive(List<List<FactorModel_Save>> value);
}
