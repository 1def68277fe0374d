package app.payment.view;

/** Runs after the printable sheet was exported to PDF: the sheet has done its job and closes. */
public class PrintTask implements Runnable {

    public final ViolationPrintFragment fragment;

    public PrintTask(ViolationPrintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isVisible()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
