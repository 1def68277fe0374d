/*
 * Builds a sheet for the vehicle chosen in AppPrefs, with two parts. First, its reminders, each a
 * row that opens MainActivity's reminder dialog. Second, its expenses, grouped by title with a
 * count and sum per group and a grand total. Expense titles come from a spinner filled from the
 * server's invoice tag list. A valid price with a chosen tag becomes a FactorModel_Save, which a
 * database task saves before refresh reads both lists again. The database tasks hand their results
 * back to showReminders and showFactors.
 */
package app.ui.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.database.FactorDatabaseHandler;
import com.velvelio.carfriend.database.ReminderDatabaseHandler;
import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.mvvm.dagger.AppModule;
import com.velvelio.carfriend.mvvm.network.RepoRepositoryNetwork;
import com.velvelio.carfriend.mvvm.network.apiModel.InvoiceResponseObject;
import com.velvelio.carfriend.persian.R;

import java.util.Collections;
import java.util.List;

import app.data.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.message.MessageHelper;

/**
 * The chosen vehicle's reminders and expenses. A reminder opens the reminder dialog (the user's own
 * ones for editing), the add button a new one; the expenses are summed per title (the server's
 * invoice tags) and in all, and a new expense is kept in the database.
 */
public class BottomSheetFragment extends DialogFragment {

    /**
     * Set in onCreateView; refresh and both show methods find their lists through it.
     */
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.all_reminder_frag, container, false);
        // Passes null where the rows below pass their reminder's post id, together with the chosen
        // vehicle's uuid.
        root.findViewById(R.id.addReminderBtn).setOnClickListener(v ->
                ((MainActivity) requireActivity()).showReminderDialog(null, AppPrefs.getSelectedVehicleUuid(), true, false));
        Spinner tagSpinner = root.findViewById(R.id.factorTagSpinner);
        // Builds an API client from AppModule each time the view is made. The spinner stays empty
        // until a reply with status "success" and data arrives, and until then the add button only
        // shows the message.
        new RepoRepositoryNetwork(new AppModule(requireActivity().getApplication()).providesApi()).getInvoiceTagList()
                .observe(getViewLifecycleOwner(), reply -> {
                    if ("success".equals(reply.status) && reply.data != null)
                        tagSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, reply.data));
                });
        EditText priceInput = root.findViewById(R.id.factorPriceInput);
        root.findViewById(R.id.addFactorBtn).setOnClickListener(v -> {
            // The text goes through AppUtils.toEnglishDigits before the check, so only a result
            // made entirely of the ASCII digits 0 to 9 is accepted.
            String price = AppUtils.toEnglishDigits(priceInput.getText()).trim();
            InvoiceResponseObject.Tag tag = (InvoiceResponseObject.Tag) tagSpinner.getSelectedItem();
            // An empty price, or one that is signed, decimal or has spaces inside, is refused, as
            // is a spinner with nothing selected.
            if (tag == null || !price.matches("[0-9]+")) {
                MessageHelper.showMessage(getString(R.string.enterFactorMessage));
                return;
            }
            FactorModel_Save factor = new FactorModel_Save();
            factor.setTitle(tag.title);
            factor.setPrice(Long.parseLong(price));
            // Dated now, in milliseconds since the epoch.
            factor.setDate(System.currentTimeMillis());
            // The vehicle uuid is read again at tap time, so the expense goes to the vehicle
            // chosen at that moment.
            new FactorDatabaseHandler.saveFactors(Collections.singletonList(factor), AppPrefs.getSelectedVehicleUuid()).execute();
            priceInput.setText("");
            refresh();
        });
        refresh();
        return root;
    }

    /** Reads the chosen vehicle's reminders and expenses again. */
    public void refresh() {
        // Before onCreateView there are no lists to fill, so a call from outside does nothing.
        if (root == null) return;
        String vehicle = AppPrefs.getSelectedVehicleUuid();
        // Both reads are asynchronous, and each callback rebuilds only its own list.
        new ReminderDatabaseHandler.getVehicleReminders(vehicle, this::showReminders).execute();
        new FactorDatabaseHandler.getVehicleFactors(vehicle, this::showFactors).execute();
    }

    private void showReminders(List<ReminderModel_Save> reminders) {
        LinearLayout list = root.findViewById(R.id.reminderList);
        list.removeAllViews();
        // Each row captures its own reminder, so a tap opens that reminder with its own vehicle id
        // and custom flag.
        for (ReminderModel_Save reminder : reminders) {
            TextView row = row(list, reminder.getTitle());
            row.setOnClickListener(v -> ((MainActivity) requireActivity()).showReminderDialog(reminder.getPost_id(),
                    reminder.getVehicle_id(), reminder.getCustom(), false));
        }
    }

    /**
     * Each inner list holds one title's expenses and must not be empty, since its first entry
     * gives the title. For example, groups [[100, 200], [50]] show sums of 300 and 50 and a total
     * of 350.
     */
    private void showFactors(List<List<FactorModel_Save>> groups) {
        LinearLayout list = root.findViewById(R.id.factorList);
        list.removeAllViews();
        long all = 0;
        for (List<FactorModel_Save> group : groups) {
            long sum = total(group);
            all += sum;
            row(list, getString(R.string.factorGroupText, group.get(0).getTitle(), group.size(), AppUtils.formatMoney(sum)));
        }
        ((TextView) root.findViewById(R.id.factorTotalText)).setText(getString(R.string.factorTotalText, AppUtils.formatMoney(all)));
    }

    /** What the expenses came to. */
    public static long total(List<FactorModel_Save> factors) {
        // An empty list gives 0; prices of 1200 and 800 give 2000.
        long sum = 0;
        for (FactorModel_Save factor : factors) sum += factor.getPrice();
        return sum;
    }

    private TextView row(LinearLayout list, String text) {
        // Rows reuse the row_vehicle layout, whose root must be a TextView. Each is inflated
        // without attaching, then added at the end of the list.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.row_vehicle, list, false);
        row.setText(text);
        list.addView(row);
        return row;
    }
}
