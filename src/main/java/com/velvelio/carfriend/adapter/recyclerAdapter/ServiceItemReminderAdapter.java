/*
 * Shows one vehicle's service reminders as a RecyclerView list in which each row is either pending
 * or done. getItemViewType picks the layout and holder for a row. The bind methods attach
 * listeners that change the shared reminders list or its invoice lines, write to the repositories,
 * and then call notifyDataSetChanged so every row is drawn again, often under a new view type.
 * Done rows share a single title list, serviceTypes, and a single titleAdapter. Both are loaded on
 * the first done row and rebuilt by reloadData after any title change. Listeners look up
 * holder.getAdapterPosition() when they fire, because the position given to bind goes stale once
 * rows move.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.GetOdometerActivity;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.CostItemRepository;
import com.velvelio.carfriend.data.ReminderRepository;
import com.velvelio.carfriend.data.InvoiceTitleStore;
import com.velvelio.carfriend.dialog.DetailsEditListener;
import com.velvelio.carfriend.dialog.DataChangeCallback;
import com.velvelio.carfriend.dialog.InvoiceItemEditDialog;
import com.velvelio.carfriend.dialog.ServiceDetailsDialog;
import com.velvelio.carfriend.model.ReminderItem;
import com.velvelio.carfriend.model.ServiceType;
import com.velvelio.carfriend.model.ServiceItem;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.CurrencyFormatter;
import com.velvelio.ui.toast.Toaster;

import java.util.ArrayList;

public class ServiceItemReminderAdapter extends BaseRecyclerAdapter {
    private Activity activity;
    /**
     * The caller's list, changed in place: rows are removed and their flags and invoice lines are
     * edited.
     */
    private ArrayList<ReminderItem> reminders;
    /**
     * Null until the first done row is bound. Its indices match titleAdapter's entries, with a
     * placeholder first and a "+" entry last.
     */
    private ArrayList<ServiceType> serviceTypes;
    private ArrayAdapter<String> titleAdapter;
    private DataChangeCallback refresher;
    /**
     * The profile id of the hosting activity, used as the vehicle key for every repository call.
     */
    private int vehicleId;
    private ItemActionListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * The activity must be a GetOdometerActivity or a MainActivity. Any other type fails the cast
     * and throws ClassCastException.
     */
    public ServiceItemReminderAdapter(Activity activity, ArrayList<ReminderItem> reminders, DataChangeCallback refresher) {
        this.reminders = reminders;
        this.refresher = refresher;
        this.activity = activity;
        if (activity instanceof GetOdometerActivity)
            vehicleId = ((GetOdometerActivity) activity).profileId;
        else
            vehicleId = ((MainActivity) activity).profileId;
        // Stable ids rely on getItemId, so each invoice line id in the list has to be unique.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return reminders.get(position).getInvoiceLine().getId();
    }

    // 2 = not done yet, 1 = done with a chosen title, 0 = done without a title
    @Override
    public int getItemViewType(int position) {
        ReminderItem item = reminders.get(position);
        if (item.isDone()) {
            // For example, a done row whose title id is 7 gets type 1, and a done row whose title
            // id is 0 or -2 gets type 0.
            return item.getInvoiceLine().getTitleId() > 0 ? 1 : 0;
        } else {
            return 2;
        }
    }

    public AbstractViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Types 0 and 1 share the done layout and DoneViewHolder; only type 2 inflates the pending
        // layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType == 2 ? R.layout.adapter_service_item_reminder : R.layout.adapter_service_item_reminder_done, parent, false);
        return viewType == 2 ? new NotDoneViewHolder(view) : new DoneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AbstractViewHolder holder = (AbstractViewHolder) viewHolder;
        // Applies to both row types, because reminderCB is declared on the shared base holder.
        holder.reminderCB.setVisibility(reminders.get(position).isReminderHidden() ? View.GONE : View.VISIBLE);

        if (viewHolder.getItemViewType() == 2) {
            bindNotDoneViewHolder((NotDoneViewHolder) viewHolder, position);
        } else
            bindDoneViewHolder((DoneViewHolder) viewHolder, position);
    }

    private void bindNotDoneViewHolder(final NotDoneViewHolder holder, final int position) {
        final InvoiceLine invoiceLine = reminders.get(position).getInvoiceLine();

        holder.titleTV.setText(invoiceLine.getTitle());
        // Marking a row done changes its view type from 2 to 0 or 1, so the full redraw rebinds it
        // with the done layout.
        holder.done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reminders.get(holder.getAdapterPosition()).setDone(true);
                notifyDataSetChanged();
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final int position = holder.getAdapterPosition();
                // The holder can have no position while it is being removed or laid out, and then
                // the click is ignored.
                if (position == RecyclerView.NO_POSITION) return;
                // Removes the row and deletes its stored cost item by invoice line id. The
                // listener is then given the position the row had before it was removed.
                CostItemRepository.getInstance().delete(reminders.remove(position).getInvoiceLine().getId());
                notifyDataSetChanged();
                if (listener != null)
                    listener.onItemDeleted(position);
            }
        });

        // A recycled holder still carries its previous listener, so this setChecked can fire that
        // listener for the new row.
        holder.reminderCB.setChecked(reminders.get(position).isReminderEnabled());
        holder.reminderCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = holder.getAdapterPosition();
                ReminderItem item = reminders.get(position);
                // The comparison turns that refire into a no-op, so the repository is only written
                // when the user really changes the box.
                if (item.isReminderEnabled() != isChecked) {
                    item.setReminderEnabled(isChecked);
                    ReminderRepository.getInstance().setReminderEnabled(vehicleId, reminders.get(position).getInvoiceLine().getTitleId(), isChecked);

                    int[] location = new int[2];
                    holder.titleTV.getLocationInWindow(location);
                    // Moves the toast anchor 32dp below the title's top edge in window
                    // coordinates.
                    location[1] = (int) (location[1] + CurrencyFormatter.dpToPx(holder.reminderCB.getContext(), 32.0F));
                    Toaster.show(activity.getString(isChecked ? R.string.reminder_enabled : R.string.reminder_disabled), location);
                }
            }
        });

    }

    private void bindDoneViewHolder(final DoneViewHolder holder, final int position) {
        bindServiceTypeSpinner(holder, position);
        holder.doneCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only unchecking matters: the row is set back to pending, so it redraws with the
                // pending layout.
                if (!isChecked) {
                    reminders.get(holder.getAdapterPosition()).setDone(false);
                    // bind never sets doneCB, so it is forced back to checked for when this holder
                    // is reused by another done row. The resulting call with isChecked true does
                    // nothing.
                    holder.doneCB.setChecked(true);
                    notifyDataSetChanged();
                }
            }
        });
        bindDetails(holder, position);
        holder.delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                CostItemRepository.getInstance().delete(reminders.remove(position).getInvoiceLine().getId());
                notifyDataSetChanged();
                if (listener != null)
                    listener.onItemDeleted(position);
            }
        });
        holder.reminderCB.setChecked(reminders.get(position).isReminderEnabled());
        holder.reminderCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = holder.getAdapterPosition();
                ReminderItem item = reminders.get(position);
                if (item.isReminderEnabled() != isChecked) {
                    item.setReminderEnabled(isChecked);
                    ReminderRepository.getInstance().setReminderEnabled(vehicleId, reminders.get(position).getInvoiceLine().getTitleId(), isChecked);

                    int[] location = new int[2];
                    // The toast is anchored at the spinner's top-left corner, with no offset.
                    holder.titleSp.getLocationInWindow(location);
                    Toaster.show(activity.getString(isChecked ? R.string.reminder_enabled : R.string.reminder_disabled), location);
                }
            }
        });
    }

    /**
     * Wires the details area to a dialog for cost and note, then fills the cost and note text from
     * the current invoice line.
     */
    private void bindDetails(final DoneViewHolder holder, final int position) {
        holder.detailsLL.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final int position = holder.getAdapterPosition();
                // The dialog edits the invoice line object captured at click time.
                final InvoiceLine invoiceLine = reminders.get(position).getInvoiceLine();

                ServiceDetailsDialog serviceDetailsDialog = new ServiceDetailsDialog(activity, invoiceLine.getCost(), invoiceLine.getNote(), new DetailsEditListener() {

                    @Override
                    public void onCancelled() {

                    }

                    @Override
                    public void onSaved(int newCost, String newNote) {
                        // onSaved sets the new values on that invoice line, redraws, and reports
                        // the position captured when the dialog was opened.
                        invoiceLine.setCost(newCost);
                        invoiceLine.setNote(newNote);
                        notifyDataSetChanged();
                        if (listener != null)
                            listener.onItemEdited(position);
                    }
                });
                serviceDetailsDialog.show();
            }
        });

        InvoiceLine invoiceLine = reminders.get(position).getInvoiceLine();
        int cost = invoiceLine.getCost();
        String note = invoiceLine.getNote();

        // A cost of -1 means no cost, so the amount and the currency are both hidden.
        if (cost != -1) {
            holder.costTV.setText(CurrencyFormatter.format(cost));
            holder.costTV.setVisibility(View.VISIBLE);
            holder.currencyTV.setVisibility(View.VISIBLE);
        } else {
            holder.costTV.setText("");
            holder.costTV.setVisibility(View.GONE);
            holder.currencyTV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(note)) {
            holder.noteTV.setText(AppUtils.appContext.getString(R.string.note_colon_value, note));
        } else {
            // With no note, a row that has a cost shows the note label with an empty value, and a
            // row with neither shows the plain details text.
            if (cost != -1)
                holder.noteTV.setText(AppUtils.appContext.getString(R.string.note_colon_value, ""));
            else
                holder.noteTV.setText(R.string.details);
        }
    }

    /**
     * Deletes the title from the title store, drops the row at the position captured when the
     * dialog opened, tells the listener, then rebuilds the title list and redraws.
     */
    private void deleteReminder(ServiceItem item, int position) {
        InvoiceTitleStore.getInstance().deleteTitle(item.getTitleId());
        reminders.remove(position);
        if (listener != null)
            listener.onItemDeleted(position);
        reloadData();
        notifyDataSetChanged();
    }

    /**
     * Spinner entries are laid out as the placeholder, then the stored titles, then "+". For
     * example, stored titles A (id 4) and B (id 7) give ["select", A, B, "+"], and a row with
     * title id 7 is shown at index 2.
     */
    private void bindServiceTypeSpinner(final DoneViewHolder holder, final int position) {
        if (serviceTypes == null) {
            // The cast needs getTitles to return an ArrayList, and addSpinnerOptions then adds
            // entries to that same returned list.
            serviceTypes = (ArrayList<ServiceType>) InvoiceTitleStore.getInstance().getTitles(vehicleId);
            addSpinnerOptions();

            ArrayList<String> titles = new ArrayList<>();
            int size = serviceTypes.size();
            for (int i = 0; i < size; i++) {
                titles.add(serviceTypes.get(i).getTitle());
            }
            // One adapter instance is shared by every done row's spinner, which lets reloadData
            // refresh all of them at once.
            titleAdapter = new ArrayAdapter<>(activity, R.layout.adapter_text_view_gravity_left, titles);
        }
        holder.titleSp.setAdapter(titleAdapter);

        int size = serviceTypes.size();
        int titleId = reminders.get(position).getInvoiceLine().getTitleId();
        // Only a row with a positive title id gets a selection and the edit button. A failed
        // search leaves the spinner's current selection unchanged.
        if (titleId > 0) {
            for (int i = 0; i < size; i++) {
                if (serviceTypes.get(i).getId() == titleId) {
                    holder.titleSp.setSelection(i);
                    break;
                }
            }
            holder.editTitle.setVisibility(View.VISIBLE);
        } else
            holder.editTitle.setVisibility(View.GONE);

        holder.editTitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final int position = holder.getAdapterPosition();
                // Looks up an existing reminder for this title and vehicle. The dialog edits that
                // reminder if it exists, or a new unsaved one if not.
                ServiceItem oldItem = ReminderRepository.getInstance().findByTitle(reminders.get(position).getInvoiceLine().getTitleId(), vehicleId);
                InvoiceItemEditDialog serviceDetailsDialog;
                if (oldItem != null) {
                    serviceDetailsDialog = new InvoiceItemEditDialog(activity, vehicleId, true, oldItem, new InvoiceItemEditDialog.Callback2() {
                        @Override
                        public void onSaved(ServiceItem item, boolean hasChanged) {
                            // If the dialog reports no change, the stored reminder is removed;
                            // otherwise it is updated. The title text is renamed in both cases.
                            if (!hasChanged)
                                ReminderRepository.getInstance().remove(item.getId());
                            else
                                ReminderRepository.getInstance().update(item);
                            InvoiceTitleStore.getInstance().updateTitle(item.getTitleId(), item.getTitle());
                            reloadData();
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onDeleted(ServiceItem item) {
                            deleteReminder(item, position);
                        }

                        @Override
                        public void onCancelled() {

                        }
                    });
                } else {
                    InvoiceLine invoiceLine = reminders.get(position).getInvoiceLine();
                    // A new reminder starts with id -1 and takes its title id and text from the
                    // row's invoice line.
                    ServiceItem item = new ServiceItem(-1, invoiceLine.getTitleId(), 13, 1, 1, false);
                    item.setTitle(invoiceLine.getTitle());
                    serviceDetailsDialog = new InvoiceItemEditDialog(activity, vehicleId, false, item, new InvoiceItemEditDialog.Callback2() {
                        @Override
                        public void onSaved(ServiceItem item, boolean hasChanged) {
                            // Only a changed new reminder is inserted, but the title text is
                            // written back either way.
                            if (hasChanged)
                                ReminderRepository.getInstance().insert(vehicleId, item);

                            InvoiceTitleStore.getInstance().updateTitle(item.getTitleId(), item.getTitle());
                            reloadData();
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onDeleted(ServiceItem item) {
                            deleteReminder(item, position);
                        }

                        @Override
                        public void onCancelled() {

                        }
                    });
                }
                serviceDetailsDialog.show();
            }
        });

        // Rows without a title hide the details area, matching the edit button's rule above.
        if (reminders.get(position).getInvoiceLine().getTitleId() <= 0) {
            holder.detailsLL.setVisibility(View.GONE);
        } else {
            holder.detailsLL.setVisibility(View.VISIBLE);
        }

        // onItemSelected can also fire when a selection is set while binding. The title id
        // comparison below keeps that from redrawing the list in a loop.
        holder.titleSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int spinnerPosition, long id) {
                final int position = holder.getAdapterPosition();
                final InvoiceLine invoiceLine = reminders.get(position).getInvoiceLine();
                // Every index except the last picks an existing entry. For a size of 4, indices 0
                // to 2 take this branch and index 3 ("+") opens the dialog. Choosing index 0 gives
                // the row the placeholder id -2, which turns it into type 0.
                if (spinnerPosition < serviceTypes.size() - 1) {
                    final int titleId = serviceTypes.get(spinnerPosition).getId();
                    if (invoiceLine.getTitleId() != titleId) {
                        invoiceLine.setTitleId(titleId);
                        invoiceLine.setTitle(serviceTypes.get(spinnerPosition).getTitle());

                        notifyDataSetChanged();
                    }
                } else {
                    // the last entry ("+") creates a new title
                    ServiceItem item = new ServiceItem(-1, -1, 13, 1, 1, false);
                    InvoiceItemEditDialog serviceDetailsDialog = new InvoiceItemEditDialog(activity, vehicleId, false, item, new InvoiceItemEditDialog.Callback2() {
                        @Override
                        public void onSaved(ServiceItem item, boolean hasChanged) {
                            // The new title is stored first to get its id, and that id is set on
                            // the item so that an inserted reminder points at the new title.
                            final int titleId = InvoiceTitleStore.getInstance().insertTitle(vehicleId, new ServiceType(-1, item.getTitle()));
                            item.setTitleId(titleId);
                            if (hasChanged)
                                ReminderRepository.getInstance().insert(vehicleId, item);
                            // The rebuild refreshes the shared adapter, and the spinner is then
                            // set back to the index that was chosen.
                            reloadData();

                            holder.titleSp.setSelection(spinnerPosition);
                            invoiceLine.setTitleId(titleId);
                            invoiceLine.setTitle(item.getTitle());

                            notifyDataSetChanged();
                        }

                        @Override
                        public void onDeleted(ServiceItem item) {
                            deleteReminder(item, position);
                        }

                        @Override
                        public void onCancelled() {
                            // Cancelling selects index 0, which runs onItemSelected again and
                            // gives the row the placeholder id -2 unless it already has it.
                            holder.titleSp.setSelection(0);
                            notifyDataSetChanged();
                        }
                    });
                    serviceDetailsDialog.show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Tells the refresher first, then reloads the titles, re-adds the placeholder and "+", and
     * refills the shared titleAdapter in place. It requires titleAdapter to exist, and it is only
     * called from done-row callbacks, after bindServiceTypeSpinner has created it.
     */
    private void reloadData() {
        if (refresher != null)
            refresher.onDataChanged();

        serviceTypes = (ArrayList<ServiceType>) InvoiceTitleStore.getInstance().getTitles(vehicleId);
        addSpinnerOptions();

        titleAdapter.clear();
        final int size = serviceTypes.size();
        for (int i = 0; i < size; i++) {
            titleAdapter.add(serviceTypes.get(i).getTitle());
        }
        titleAdapter.notifyDataSetChanged();
    }

    // a "select" placeholder goes first and the "+" entry for a new title goes last
    private void addSpinnerOptions() {
        // Selection is decided by spinner index, not by these ids, so both entries must stay at
        // the first and last indices.
        serviceTypes.add(0, new ServiceType(-2, AppUtils.appContext.getString(R.string.select)));
        serviceTypes.add(new ServiceType(-1, "+"));
    }

    @Override
    public int getItemCount() {
        return reminders.size();
    }

    public void setItemActionListener(ItemActionListener listener) {
        // May be null; every call site checks before notifying.
        this.listener = listener;
    }

    /**
     * Holds the views both layouts have. The subclass constructors do the binding, which also
     * fills these inherited fields.
     */
    public static class AbstractViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        ViewGroup mContainer;
        @BindView(R.id.delete)
        View delete;
        @BindView(R.id.reminderCB)
        CheckBox reminderCB;

        public AbstractViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class NotDoneViewHolder extends AbstractViewHolder {
        @BindView(R.id.titleTV)
        TextView titleTV;
        @BindView(R.id.done)
        View done;

        public NotDoneViewHolder(View itemView) {
            super(itemView);
            // Binding here sets both the pending-row fields and the shared base fields.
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
        @BindView(R.id.doneCB)
        CheckBox doneCB;
        @BindView(R.id.editTitle)
        View editTitle;

        public DoneViewHolder(View itemView) {
            super(itemView);
            // Binding here sets both the done-row fields and the shared base fields.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Positions are those captured when the action began; for a delete, that is the index the row
     * had before it was removed.
     */
    public interface ItemActionListener {
        void onItemDeleted(int position);

        void onItemEdited(int position);
    }
}
