/*
 * Shows each InvoiceItem of an invoice as a RecyclerView row in one of two layouts: a not-done row
 * with a plain title and a button to mark it done, or a done row with a title spinner, cost and
 * note, date and odometer. Row widgets write changes straight into the shared item list and into
 * ReminderRepository, CostItemRepository and InvoiceTitleStore, then call d() and report the
 * position to an optional ItemActionListener. Done rows share one spinner ArrayAdapter, built
 * lazily from the vehicle's stored titles plus a leading placeholder and a trailing "+" entry; any
 * title change rebuilds that list in place.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.data.CostItemRepository;
import com.velvelio.carfriend.data.InvoiceTitleStore;
import com.velvelio.carfriend.data.ReminderRepository;
import com.velvelio.carfriend.dialog.AlertListener;
import com.velvelio.carfriend.dialog.DataChangeCallback;
import com.velvelio.carfriend.dialog.DateSelectListener;
import com.velvelio.carfriend.dialog.DetailsEditListener;
import com.velvelio.carfriend.dialog.InvoiceItemEditDialog;
import com.velvelio.carfriend.dialog.OdometerDialog;
import com.velvelio.carfriend.dialog.ServiceDetailsDialog;
import com.velvelio.carfriend.dialog.DatePickerDialog;
import com.velvelio.carfriend.fragment.InitServicesReminderFragment;
import com.velvelio.carfriend.fragment.MultiInvoiceServicesReminderFragment;
import com.velvelio.carfriend.model.InvoiceItem;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.model.ServiceItem;
import com.velvelio.carfriend.model.ServiceType;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.carfriend.util.date.CalendarDate;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;

public class MultiInvoiceAdapter extends BaseRecyclerAdapter {

    /**
     * Held by reference, not copied, so removals and edits made here change the caller's list too.
     */
    private ArrayList<InvoiceItem> items;
    private MultiInvoiceServicesReminderFragment fragment;
    /**
     * One adapter serves every done row's spinner; it is created on the first done-row bind and
     * later refilled in place, so spinners that are already bound see new titles.
     */
    private ArrayAdapter<String> serviceTypeAdapter;
    /**
     * Index 0 is the placeholder (id -2), the last index is "+" (id -1), and the stored titles lie
     * between them; onItemSelected depends on this order.
     */
    private ArrayList<ServiceType> serviceTypes;
    private DataChangeCallback updateListener;
    private int vehicleId;
    private ItemActionListener listener;

    public MultiInvoiceAdapter(MultiInvoiceServicesReminderFragment fragment, ArrayList<InvoiceItem> serviceItemList, DataChangeCallback updateListener) {
        super();
        this.items = serviceItemList;
        this.updateListener = updateListener;
        this.fragment = fragment;
        // The vehicle id is read once from the fragment's type field and passed to every
        // repository and title-store call.
        this.vehicleId = fragment.type;
        // Stable ids come from getItemId, so each invoice line id must be unique within the list.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {

        return items.get(position).getInvoiceLine().getId();
    }

    @Override
    public int getItemViewType(int position) {
        InvoiceItem invoiceItem = items.get(position);
        // 2: not done yet; 1: done with a title type; 0: done without one
        return (invoiceItem.isDone() ? (invoiceItem.getInvoiceLine().getTypeId() > 0 ? 1 : 0) : 2);
    }

    public AbstractViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        // View types 0 and 1 share the done layout and holder; they differ only in whether the
        // line has a positive type id, which bindServiceTitle uses to pick the spinner entry and
        // to show or hide editing and details.
        View view = LayoutInflater.from(parent.getContext()).inflate((viewType == 2) ? R.layout.adapter_init_service_item_reminder : R.layout.adapter_init_service_item_reminder_done, parent, false);
        return (viewType == 2) ? new NotDoneViewHolder(view) : new DoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        ((AbstractViewHolder) holder).reminderCB.setVisibility(items.get(i).isReminderHidden() ? View.GONE : View.VISIBLE);

        // The reminder box is set above for both row kinds because it lives on the shared base
        // holder; everything else depends on the view type.
        if (holder.getItemViewType() == 2)
            bindNotDone((NotDoneViewHolder) holder, i);
        else
            bindDone((DoneViewHolder) holder, i);
    }

    private void bindNotDone(NotDoneViewHolder holder, int i) {
        final InvoiceLine invoiceLine = items.get(i).getInvoiceLine();
        holder.titleTV.setText(invoiceLine.getTitle());

        // Marking done only flips the item's flag; after that the item reports view type 0 or 1,
        // which maps to the done layout.
        holder.lastDone.setOnClickListener(value -> {
            InvoiceItem item = items.get(holder.getAdapterPosition());
            item.setDone(true);
            this.d();

        });

        // Listeners read getAdapterPosition at click time rather than the bound index i, because
        // earlier removals shift later rows; NO_POSITION means the row is already gone.
        holder.delete.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // Deleting a line also turns off its type's reminder for this vehicle and deletes its
            // cost item by line id; the listener hears the position the item held before removal.
            InvoiceLine removed = items.remove(position).getInvoiceLine();
            ReminderRepository.getInstance().setReminderEnabled(vehicleId, removed.getTypeId(), false);
            CostItemRepository.getInstance().deleteCostItem(removed.getId());
            this.d();
            if (listener != null)
                listener.onItemRemoved(position);
        });

        // setChecked runs while a listener from an earlier bind of this recycled view may still be
        // attached; the equality test in the listener keeps that call from writing anything,
        // because the box now matches the item's flag.
        holder.reminderCB.setChecked(items.get(i).isReminderEnabled());
        holder.reminderCB.setOnCheckedChangeListener((buttonView, enabled) -> {
            int position = holder.getAdapterPosition();
            if (items.get(position).isReminderEnabled() != enabled) {
                items.get(position).setReminderEnabled(enabled);

                ReminderRepository.getInstance().setReminderEnabled(vehicleId, items.get(position).getInvoiceLine().getTypeId(), enabled);

                // The toast is placed at the title's position in the window, moved down by 32 dp.
                int location[] = new int[2];
                holder.titleTV.getLocationInWindow(location);
                location[1] += CurrencyFormatter.dpToPx(holder.reminderCB.getContext(), 32.0F);

                Toaster.showAt(fragment.a(enabled
                                ? R.string.reminder_enabled
                                : R.string.reminder_disabled)
                        , location);
            }
        });
    }

    private void bindDone(DoneViewHolder holder, int i) {
        bindServiceTitle(holder, i);
        holder.doneCB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unchecking marks the item not done and then puts the box back to checked; the item's
            // flag, not the box, carries the change.
            if (!isChecked) {
                InvoiceItem item = items.get(holder.getAdapterPosition());
                item.setDone(false);

                holder.doneCB.setChecked(true);
                this.d();
            }
        });

        bindDetailsAndCost(holder, i);
        bindDateAndOdometer(holder, i);


        // Same removal path as the not-done row: reminder off, cost item deleted, then the old
        // position reported.
        holder.delete.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            InvoiceLine invoiceLine = items.remove(position).getInvoiceLine();
            ReminderRepository.getInstance().setReminderEnabled(vehicleId, invoiceLine.getTypeId(), false);
            CostItemRepository.getInstance().deleteCostItem(invoiceLine.getId());
            MultiInvoiceAdapter.this.d();
            if (listener != null)
                listener.onItemRemoved(position);
        });

        holder.reminderCB.setChecked(items.get(i).isReminderEnabled());

        holder.reminderCB.setOnCheckedChangeListener((buttonView, enabled) -> {
            int position = holder.getAdapterPosition();
            if (items.get(position).isReminderEnabled() != enabled) {
                items.get(position).setReminderEnabled(enabled);
                ReminderRepository.getInstance().setReminderEnabled(vehicleId, items.get(position).getInvoiceLine().getTypeId(), enabled);

                int location[] = new int[2];
                // Unlike the not-done row, this toast sits at the spinner's own position with no
                // offset.
                holder.titleSp.getLocationInWindow(location);

                Toaster.showAt(fragment.a(enabled
                                ? R.string.reminder_enabled
                                : R.string.reminder_disabled)
                        , location);
            }
        });
    }

    /**
     * An odometer of -1 and a date of 0 both mean unknown and are shown with the matching unknown
     * strings.
     */
    private void bindDateAndOdometer(DoneViewHolder holder, int i) {
        InvoiceItem item = items.get(i);

        holder.odoDateLL.setVisibility(View.VISIBLE);

        holder.odometerTV.setText(fragment.a(R.string.odometer_value,
                item.getOdometer() != -1
                        ? String.valueOf(item.getOdometer())
                        : fragment.a(R.string.unknown)));

        holder.dateTV.setText(item.getDate() != 0 ? DateUtils.toCalendarDate(item.getDate()).toString() : fragment.a(R.string.unknown_date));

        holder.dateTV.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            InvoiceItem invoiceItem = items.get(position);
            // The picker starts at the item's date, else the invoice's date, else the current time
            // converted to the stored form; each fallback is used only when the one before it is
            // 0.
            DatePickerDialog dialog = new DatePickerDialog(DateUtils.toCalendarDate(invoiceItem.getDate() != 0
                            ? invoiceItem.getDate()
                            : ((fragment.getInvoice().getDate() != 0)
                            ? fragment.getInvoice().getDate()
                            : DateUtils.toStoredDate(System.currentTimeMillis())))

                    , new DateSelectListener() {
                @Override
                public void onDateSelected(CalendarDate date) {
                    // position was read when the picker opened, so the listener gets that position
                    // even if the list changed in the meantime.
                    invoiceItem.setDate(DateUtils.toStoredDate(date));

                    if (listener != null)
                        listener.onDateChanged(position);

                    MultiInvoiceAdapter.this.d();
                }
            });
            dialog.show(fragment.v());
        });

        holder.odometerTV.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            InvoiceItem invoiceItem = items.get(position);
            // The dialog is prefilled with the item's odometer, or with the invoice's odometer
            // when the item's is -1.
            new OdometerDialog(fragment.r()

                    , invoiceItem.getOdometer() != -1
                    ? CurrencyFormatter.format(invoiceItem.getOdometer())
                    : CurrencyFormatter.format(fragment.getInvoice().getOdometer())


                    , new AlertListener() {
                @Override
                public void onConfirm(String odometer) {
                    // An empty entry stores -1, the unknown value: "" gives -1, and "12500" gives
                    // 12500.
                    invoiceItem.setOdometer(odometer.length() != 0 ? Integer.valueOf(odometer) : -1);

                    if (listener != null)
                        listener.onOdometerChanged(position);

                    MultiInvoiceAdapter.this.d();
                }

                @Override
                public void onCancel() {

                }
            }).showDialog();
        });
    }

    private void bindDetailsAndCost(DoneViewHolder holder, int i) {
        // The dialog edits the InvoiceLine fetched at click time, and the callback writes the cost
        // and note into that same object.
        holder.detailsLL.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            final InvoiceLine invoiceLine = items.get(position).getInvoiceLine();

            ServiceDetailsDialog serviceDetailsDialog = new ServiceDetailsDialog(
                    fragment.r()
                    , invoiceLine.getCost()
                    , invoiceLine.getNote()
                    , new DetailsEditListener() {
                @Override
                public void onDetailsEdited(int cost, String details) {
                    invoiceLine.setCost(cost);
                    invoiceLine.setNote(details);

                    MultiInvoiceAdapter.this.d();

                    if (listener != null)
                        listener.onDetailsChanged(position);
                }

                @Override
                public void onCancel() {
                }
            });

            // the initial services screen hides the dialog's title
            if (fragment instanceof InitServicesReminderFragment)
                serviceDetailsDialog.findView(R.id.titleTV).setVisibility(View.GONE);

            serviceDetailsDialog.showDialog();
        });

        InvoiceLine invoiceLine = items.get(i).getInvoiceLine();
        String note = invoiceLine.getNote();
        int cost = invoiceLine.getCost();
        // A cost of -1 means none: the cost and currency views are hidden and the text cleared.
        if (cost != -1) {
            holder.costTV.setText(CurrencyFormatter.format(cost));
            holder.costTV.setVisibility(View.VISIBLE);
            holder.currencyTV.setVisibility(View.VISIBLE);
        } else {
            holder.costTV.setText("");
            holder.costTV.setVisibility(View.GONE);
            holder.currencyTV.setVisibility(View.GONE);
        }
        // A non-empty note shows as the labelled value; with no note, a known cost still shows the
        // label with an empty value, and with neither the row shows the details prompt.
        if (!TextUtils.isEmpty(note)) {
            holder.noteTV.setText(AppUtils.context.getString(R.string.note_colon_value, note));
        } else {
            if (cost != -1)
                holder.noteTV.setText(AppUtils.context.getString(R.string.note_colon_value, ""));
            else
                holder.noteTV.setText(R.string.details);
        }
    }

    /**
     * Shared by every onDeleted callback: removes the title from InvoiceTitleStore by type id,
     * drops the row, reports it, then rebuilds the spinner titles; reminder and cost records are
     * not touched here.
     */
    private void removeService(ServiceItem serviceItem, int position) {
        InvoiceTitleStore.getInstance().deleteTitle(serviceItem.getTypeId());
        items.remove(position);
        if (listener != null) {
            listener.onItemRemoved(position);
        }
        reloadServiceTypes();
        this.d();
    }

    private void bindServiceTitle(final DoneViewHolder holder, int position) {

        // Built once, on the first done-row bind; later changes go through reloadServiceTypes,
        // which refills this same adapter.
        if (serviceTypes == null) {
            serviceTypes = (ArrayList<ServiceType>) InvoiceTitleStore.getInstance().getTitles(vehicleId);
            addSpecialServiceTypes();
            ArrayList<String> serviceTitles = new ArrayList<>();
            for (int i = 0, sz = serviceTypes.size(); i < sz; i++) {
                serviceTitles.add(serviceTypes.get(i).getTitle());
            }

            serviceTypeAdapter = new ArrayAdapter<>(AppUtils.context, R.layout.adapter_text_view_gravity_right, serviceTitles);

        }

        holder.titleSp.setAdapter(serviceTypeAdapter);
        // count includes the two added entries: three stored titles give five entries, with
        // indexes 1 to 3 being real titles.
        int count = serviceTypes.size();

        int typeId = items.get(position).getInvoiceLine().getTypeId();
        boolean hasType = typeId > 0;

        // Only a positive type id is looked up; if nothing matches, the spinner keeps its current
        // selection, and without a type the edit button is hidden.
        if (hasType) {
            for (int i = 0; i < count; i++) {
                if (serviceTypes.get(i).getId() == typeId) {
                    holder.titleSp.setSelection(i);
                    break;
                }
            }
            holder.editTitle.setVisibility(View.VISIBLE);
        } else {
            holder.editTitle.setVisibility(View.GONE);
        }

        holder.editTitle.setOnClickListener(v -> {

            // the live adapter position is the correct item position
            int itemPosition = holder.getAdapterPosition();

            // An existing reminder for the type opens the dialog in edit mode; otherwise a new
            // ServiceItem with id -1 is prefilled with the line's type and title.
            ServiceItem serviceItem = ReminderRepository.getInstance().findReminder(items.get(itemPosition).getInvoiceLine().getTypeId(), vehicleId);
            InvoiceItemEditDialog syncDialog;

            if (serviceItem != null) {
                syncDialog = new InvoiceItemEditDialog(fragment.r(), vehicleId, true, serviceItem, new InvoiceItemEditDialog.Callback2() {
                    @Override
                    public void onSaved(ServiceItem serviceItem, boolean reminded) {
                        // Saving with the reminder off deletes it, otherwise it is updated; in
                        // both cases the title is renamed and the title list reloaded.
                        if (!reminded) {
                            ReminderRepository.getInstance().deleteReminder(serviceItem.getId());
                        } else {
                            ReminderRepository.getInstance().updateReminder(serviceItem);
                        }
                        InvoiceTitleStore.getInstance().renameTitle(serviceItem.getTypeId(), serviceItem.getTitle());
                        reloadServiceTypes();
                        MultiInvoiceAdapter.this.d();
                    }

                    @Override
                    public void onDeleted(ServiceItem serviceItem) {
                        removeService(serviceItem, itemPosition);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } else {
                InvoiceLine invoiceLine = items.get(itemPosition).getInvoiceLine();
                ServiceItem newServiceItem = new ServiceItem(-1, invoiceLine.getTypeId(), 13, 1, 1, false);
                newServiceItem.setTitle(invoiceLine.getTitle());

                syncDialog = new InvoiceItemEditDialog(fragment.r(), vehicleId, false, newServiceItem, new InvoiceItemEditDialog.Callback2() {
                    @Override
                    public void onSaved(ServiceItem serviceItem, boolean reminded) {
                        // A reminder is added only when one was asked for; the title is renamed
                        // either way.
                        if (reminded) {
                            ReminderRepository.getInstance().addReminder(vehicleId, serviceItem);
                        }
                        InvoiceTitleStore.getInstance().renameTitle(serviceItem.getTypeId(), serviceItem.getTitle());
                        reloadServiceTypes();
                        MultiInvoiceAdapter.this.d();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDeleted(ServiceItem serviceItem) {
                        removeService(serviceItem, itemPosition);
                    }
                });
            }

            syncDialog.showDialog();
        });


        // Cost and note details are offered only when the line has a real, positive type.
        if (items.get(position).getInvoiceLine().getTypeId() <= 0)
            holder.detailsLL.setVisibility(View.GONE);
        else
            holder.detailsLL.setVisibility(View.VISIBLE);

        holder.titleSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // the live adapter position is the correct item position
                int itemPosition = holder.getAdapterPosition();
                final InvoiceLine invoiceLine = items.get(itemPosition).getInvoiceLine();
                // Every index except the last is a real title or the placeholder, and choosing the
                // placeholder at index 0 stores type -2; the check for a differing type keeps
                // repeated selection events from writing anything.
                if (i < serviceTypes.size() - 1) {
                    int typeId = serviceTypes.get(i).getId();
                    if (invoiceLine.getTypeId() != typeId) {

                        invoiceLine.setTypeId(typeId);
                        invoiceLine.setTitle(serviceTypes.get(i).getTitle());

                        MultiInvoiceAdapter.this.d();
                    }
                } else {

                    // Choosing "+" opens the dialog for a brand-new title that has no type yet
                    // (type -1).
                    ServiceItem serviceItem = new ServiceItem(-1, -1, 13, 1, 1, false);
                    InvoiceItemEditDialog syncDialog = new InvoiceItemEditDialog(fragment.r(), vehicleId, false, serviceItem, new InvoiceItemEditDialog.Callback2() {
                        @Override
                        public void onSaved(ServiceItem serviceItem, boolean remind) {
                            // The new title is stored first so that its returned id can become the
                            // type of the reminder and of the line.
                            int id = InvoiceTitleStore.getInstance().addTitle(vehicleId, new ServiceType(-1, serviceItem.getTitle()));
                            serviceItem.setTypeId(id);
                            if (remind) {
                                ReminderRepository.getInstance().addReminder(vehicleId, serviceItem);
                            }
                            reloadServiceTypes();
                            holder.titleSp.setSelection(i);
                            invoiceLine.setTypeId(id);
                            invoiceLine.setTitle(serviceItem.getTitle());
                            MultiInvoiceAdapter.this.d();
                        }

                        @Override
                        public void onCancel() {
                            // Cancelling moves the spinner back to the line's title, or to the
                            // placeholder when it has none, instead of leaving it on "+".
                            int selection = 0;
                            // The loop runs only for a positive type, so a line without one goes
                            // back to index 0.
                            for (int k = 0; invoiceLine.getTypeId() > 0 && k < serviceTypes.size(); k++) {
                                if (serviceTypes.get(k).getId() == invoiceLine.getTypeId()) {
                                    selection = k;
                                    break;
                                }
                            }
                            holder.titleSp.setSelection(selection);
                            MultiInvoiceAdapter.this.d();
                        }

                        @Override
                        public void onDeleted(ServiceItem serviceItem) {
                            removeService(serviceItem, itemPosition);
                        }
                    });

                    syncDialog.showDialog();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * updateListener is told first; then the titles are fetched again, the two special entries
     * re-added, and the shared ArrayAdapter refilled, so spinners bound earlier show the new list.
     */
    private void reloadServiceTypes() {
        if (updateListener != null)
            updateListener.onDataChanged();

        serviceTypes = (ArrayList<ServiceType>) InvoiceTitleStore.getInstance().getTitles(vehicleId);
        addSpecialServiceTypes();
        serviceTypeAdapter.clear();
        for (int i = 0, sz = serviceTypes.size(); i < sz; i++)
            serviceTypeAdapter.add(serviceTypes.get(i).getTitle());

        serviceTypeAdapter.notifyDataSetChanged();
    }

    private void addSpecialServiceTypes() {
        // Must follow every fetch, because onItemSelected and onCancel read index 0 as the
        // placeholder and the last index as "+".
        serviceTypes.add(0, new ServiceType(-2, AppUtils.context.getString(com.velvelio.carfriend.R.string.select)));
        serviceTypes.add(new ServiceType(-1, "+"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Optional: every call site checks it for null.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    /**
     * Each method receives the item's adapter position after the change; onItemRemoved receives
     * the position the item held before it was removed.
     */
    public interface ItemActionListener {
        void onItemRemoved(int position);

        void onDetailsChanged(int position);

        void onDateChanged(int position);

        void onOdometerChanged(int position);

    }

    /**
     * Holds the views both row kinds share; it does not bind itself, and its fields are filled
     * when a subclass calls ButterKnife.bind.
     */
    static class AbstractViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        ViewGroup mContainer;

        @BindView(R.id.delete)
        View delete;

        @BindView(R.id.reminderCB)
        CheckBox reminderCB;

        AbstractViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NotDoneViewHolder extends AbstractViewHolder {
        @BindView(R.id.titleTV)
        TextView titleTV;
        @BindView(R.id.lastDone)
        View lastDone;

        NotDoneViewHolder(View itemView) {
            super(itemView);
            // Binding here also fills the base-class fields through the parent binding.
            ButterKnife.bind(this, itemView);
        }
    }

    public static class DoneViewHolder extends AbstractViewHolder {
        @BindView(R.id.titleSP)
        Spinner titleSp;
        @BindView(R.id.costTV)
        TextView costTV;
        @BindView(R.id.currencyTV)
        TextView currencyTV;
        @BindView(R.id.noteTV)
        TextView noteTV;
        @BindView(R.id.detailsLL)
        View detailsLL;
        @BindView(R.id.lastDoneCB)
        CheckBox doneCB;
        @BindView(R.id.odometerTV)
        TextView odometerTV;
        @BindView(R.id.dateTV)
        TextView dateTV;
        @BindView(R.id.odoDateLL)
        View odoDateLL;
        @BindView(R.id.editTitle)
        View editTitle;

        DoneViewHolder(View itemView) {
            super(itemView);
            // As with the not-done holder, this one bind fills both the done-row fields and the
            // shared ones.
            ButterKnife.bind(this, itemView);
        }
    }
}
