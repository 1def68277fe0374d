package org.melmevex.app.activity.main;

import c.b.b.a_2;

import java.util.List;

import org.melmevex.app.api.callback.ErrorCallback;
import org.melmevex.app.base.BaseViewModel;
import org.melmevex.app.model.ServiceModel;
import org.melmevex.app.scheduler.SchedulerProvider;

public class MainActivityViewModel extends BaseViewModel<ServiceState> {

    private final ServiceRepository repository3;
    private List<ServiceModel> services;

    MainActivityViewModel(ServiceRepository repository3, a_2 disposable, SchedulerProvider schedulers) {
        super(disposable, schedulers);
        this.repository3 = repository3;
    }

    public void loadData() {
        // The list is cached only on status 1006, and before handleState runs, so getService can
        // answer once the grid shows those items.
        c.b.b.b_2 disposable = repository3.getServices()
                .b(schedulers.io())
                .a((c.b.d.f_2<ServiceState>) state -> {
                    if (state.status == 1006) {
                        services = state.services;
                    }
                })
                .a(state -> {
                    i.a.a_2.a("state received from all services= %s", state);
                    handleState(state);
                }, new ErrorCallback() {
                    @Override
                    public void onError(Throwable throwable, int errorMessage) {
                        i.a.a_2.a(throwable, "getting all services failed");
                        // Failures become a 1002 state, which handleState sends to messages rather
                        // than states.
                        handleState(ServiceState.of(1002, errorMessage));
                    }
                });

        disposables.a(disposable);
    }

    private void handleState(ServiceState state) {
        // 1002 marks a failed request
        if (state.status == 1002)
            messages.a(state.message);
        else
            states.a(state);
    }


     /**
      * Returns null before any 1006 state arrives, or when position is at or past the end; with 5
      * services, position 5 gives null.
      */
     public ServiceModel getService(int position) {
        return services != null && services.size() > position ? services.get(position) : null;
   }

}
