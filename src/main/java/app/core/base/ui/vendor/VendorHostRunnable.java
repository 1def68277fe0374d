package app.core.base.ui.vendor;

/** After a vendor dialog closed over the vendors screen, that screen is built again, so it shows what changed. */
public class VendorHostRunnable implements Runnable {

    public final VendorHostFragment host;

    public VendorHostRunnable(VendorHostFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.isAdded()) {
            host.getParentFragmentManager().beginTransaction().detach(host).attach(host).commitAllowingStateLoss();
        }
    }
}
