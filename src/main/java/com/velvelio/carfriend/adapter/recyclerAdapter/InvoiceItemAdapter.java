/*
 * Shows a car's invoice lines in a RecyclerView, using the richer titled layout for lines that
 * have a positive title id and the plain layout for the rest. Every row carries a title spinner
 * fed by one shared ArrayAdapter, which is built lazily from the title store with a hint entry
 * first and a "+" entry last. Titled rows also show cost and note and open dialogs that edit those
 * details or the title's reminder. Edits go to ReminderRepository and InvoiceTitleStore, after
 * which reloadData refills the shared title list, tells dataCallback, and the whole list redraws.
 * Removals and detail edits are reported to the optional listener.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.ReminderRepository;
import com.velvelio.carfriend.data.InvoiceTitleStore;
import com.velvelio.carfriend.dialog.InvoiceItemEditDialog;
import com.velvelio.carfriend.dialog.ServiceDetailsDialog;
import com.velvelio.carfriend.dialog.DetailsEditListener;
import com.velvelio.carfriend.dialog.DataChangeCallback;
import com.velvelio.carfriend.model.ServiceType;
import com.velvelio.carfriend.model.ServiceItem;
import com.velvelio.carfriend.model.InvoiceLine;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.CurrencyFormatter;

import java.util.ArrayList;

public class InvoiceItemAdapter extends BaseRecyclerAdapter {

    /**
     * Read once from the activity at construction; every title and reminder lookup uses it.
     */
    private int carId;
    private ArrayList<InvoiceLine> items;
    /**
     * Null until the first bind, then the store's titles plus the two placeholders, index-aligned
     * with the entries of titleAdapter.
     */
    private ArrayList<ServiceType> titles;
    private ArrayAdapter<String> titleAdapter;
    private InvoiceItemListener listener;
    private MainActivity activity;
    private DataChangeCallback dataCallback;


    public InvoiceItemAdapter(MainActivity activity, ArrayList<InvoiceLine> items, DataChangeCallback dataCallback) {
        this.items = items;
        this.carId = activity.carId;
        this.activity = activity;
        this.dataCallback = dataCallback;
        // Stable ids come from getItemId, which returns each line's own id, so those ids need to
        // differ between lines.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int i) {
        return items.get(i).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // A title id of 0 or -1 gives type 1, the plain row, and any positive id gives type 2, the
        // titled row.
        return items.get(position).getTitleId() > 0 ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(viewType == 2 ? R.layout.adapter_invoice_item : R.layout.adapter_invoice_item_no_title, viewGroup, false);
        // The holder class has to match the layout, because TitledViewHolder binds views that
        // exist only in the titled layout.
        return viewType == 2 ? new TitledViewHolder(v) : new PlainViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AbstractViewHolder abstractViewHolder = ((AbstractViewHolder) viewHolder);
        setupTitleSpinner(abstractViewHolder, position);
        abstractViewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured from the bind, since
                // earlier removals shift rows; NO_POSITION means the row is no longer in the
                // adapter.
                int position = abstractViewHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                items.remove(position);
                // No notify call follows the removal here, so the listener is the only party told
                // about it.
                if (listener != null)
                    listener.onItemRemoved(abstractViewHolder.getAdapterPosition());
            }
        });
        // Only titled rows have the cost, note and detail views.
        if (getItemViewType(position) == 2) {
            bindTitledViewHolder((TitledViewHolder) abstractViewHolder, position);
        }
    }

    private void bindTitledViewHolder(TitledViewHolder viewHolder, int position) {
        viewHolder.detailsLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = viewHolder.getAdapterPosition();
                // The dialog callbacks change this line object directly, but onItemChanged is
                // passed the position taken when the dialog opened.
                InvoiceLine baItem = items.get(position);
                new ServiceDetailsDialog(activity,
                        baItem.getCost(),
                        baItem.getNote(),
                        new DetailsEditListener() {
                            @Override
                            public void onSubmit(int cost, String description) {
                                baItem.setCost(cost);
                                baItem.setNote(description.trim());
                                notifyDataSetChanged();
                                if (listener != null)
                                    listener.onItemChanged(position);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                        .show();
            }
        });

        viewHolder.editTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvoiceItemEditDialog dialog;
                int position = viewHolder.getAdapterPosition();
                // If a reminder exists for this title and car, the dialog edits it with the flag
                // set to true. Otherwise a fresh unsaved item is built and the flag is false.
                ServiceItem baItem = ReminderRepository.getInstance().getByTitleId(items.get(position).getTitleId(), carId);
                if (baItem != null)
                    dialog = new InvoiceItemEditDialog(activity,
                            carId,
                            true,
                            baItem,
                            new InvoiceItemEditDialog.Callback2() {
                                @Override
                                public void onSave(ServiceItem serviceItem, boolean add) {
                                    // In this branch, add false deletes the stored reminder and
                                    // add true writes the edited values back.
                                    if (!add) {
                                        ReminderRepository.getInstance().delete(serviceItem.getId());
                                    } else {
                                        ReminderRepository.getInstance().update(serviceItem);
                                    }

                                    // The rename runs in both branches, so the lines pick up the
                                    // title's new name after reloadData.
                                    InvoiceTitleStore.getInstance().rename(serviceItem.getTitleId(), serviceItem.getTitle());
                                    reloadData();
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onDelete(ServiceItem serviceItem) {
                                    // Drops the title from the store and removes the line at the
                                    // position captured when the dialog was opened.
                                    removeItem(serviceItem, position);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                else {
                    InvoiceLine baseInvoiceLine = items.get(position);
                    // An id of -1 marks an item that is not stored yet. It carries the line's
                    // title id, and its title is set just below.
                    ServiceItem serviceItem = new ServiceItem(-1, baseInvoiceLine.getTitleId(), 13, 1, 1, false);
                    serviceItem.setTitle(baseInvoiceLine.getTitle());
                    dialog = new InvoiceItemEditDialog(activity,
                            carId,
                            false,
                            serviceItem,
                            new InvoiceItemEditDialog.Callback2() {
                                @Override
                                public void onSave(ServiceItem serviceItem, boolean add) {
                                    // A reminder is stored only when add is true, but the title is
                                    // renamed either way.
                                    if (add)
                                        ReminderRepository.getInstance().insert(carId, serviceItem);
                                    InvoiceTitleStore.getInstance().rename(serviceItem.getTitleId(), serviceItem.getTitle());
                                    reloadData();
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onDelete(ServiceItem serviceItem) {
                                    removeItem(serviceItem, position);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
                dialog.show();
            }
        });

        InvoiceLine baseInvoiceLine = items.get(position);
        int cost = baseInvoiceLine.getCost();
        String note = baseInvoiceLine.getNote();
        // A cost of -1 means no cost is set, so cost and currency are hidden. The text is also
        // cleared so a recycled row cannot show a stale amount.
        if (cost != -1) {
            viewHolder.costTV.setText(CurrencyFormatter.format(cost));
            viewHolder.costTV.setVisibility(View.VISIBLE);
            viewHolder.currencyTV.setVisibility((View.VISIBLE));
        } else {
            viewHolder.costTV.setText("");
            viewHolder.costTV.setVisibility(View.GONE);
            viewHolder.currencyTV.setVisibility(View.GONE);
        }
        // Example: a note "oil" gives the note label with "oil". An empty note with cost 500 gives
        // the label with an empty value. An empty note with cost -1 gives the plain details
        // string.
        if (!TextUtils.isEmpty(note))
            viewHolder.noteTV.setText(AppUtils.context.getString(R.string.note_colon_value, note));
        else {
            if (cost != -1)
                viewHolder.noteTV.setText(AppUtils.context.getString(R.string.note_colon_value, ""));
            else
                viewHolder.noteTV.setText(R.string.details);
        }
    }

    /**
     * Removes the title from the store and the line from the list, tells the listener, then
     * refreshes the titles and redraws every row.
     */
    private void removeItem(ServiceItem serviceItem, int position) {
        InvoiceTitleStore.getInstance().delete(serviceItem.getTitleId());
        items.remove(position);
        if (listener != null)
            listener.onItemRemoved(position);
        reloadData();
        notifyDataSetChanged();
    }

    private void setupTitleSpinner(final AbstractViewHolder viewHolder, int position) {
        int i;
        int length;
        // Built once only; later refreshes go through reloadData, which refills this same adapter
        // in place so spinners that are already bound see the new entries.
        if (titles == null) {
            titles = (ArrayList<ServiceType>) InvoiceTitleStore.getInstance().getTitles(carId);
            addPlaceholderTitles();
            length = titles.size();
            ArrayList<String> names = new ArrayList<>();
            for (i = 0; i < length; i++) {
                names.add(titles.get(i).getTitle());
            }
            titleAdapter = new ArrayAdapter<>(AppUtils.context, R.layout.adapter_text_view_gravity_right, names);
        }
        // Every row's spinner shares this single ArrayAdapter.
        viewHolder.titleSp.setAdapter(titleAdapter);

        length = titles.size();
        int titleId = items.get(position).getTitleId();
        // Lines without a positive title id, or whose id is missing from titles, get no
        // setSelection call and keep the spinner's current selection.
        if (titleId > 0) {
            for (i = 0; i < length; i++) {
                if (titles.get(i).getId() == titleId) {
                    viewHolder.titleSp.setSelection(i);
                    break;
                }
            }
        }
        // Selections made during binding can still reach this listener, which is why each branch
        // checks the line's current title before changing anything.
        viewHolder.titleSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long l) {
                // Here position is the spinner index, while viewPosition is the row in the list.
                int viewPosition = viewHolder.getAdapterPosition();
                if (viewPosition == RecyclerView.NO_POSITION) return;
                final InvoiceLine baItem = items.get(viewPosition);
                // The hint at index 0 changes nothing: the line's title is shown again. Every other
                // entry except the last is assigned directly to the line.
                if (position == 0) {
                    // A line with no title has nothing to restore, so nothing is redrawn.
                    if (baItem.getTitleId() > 0) notifyDataSetChanged();
                    return;
                }
                // Indexes 1 to size-2 are real titles. With three stored titles, size is 5,
                // indexes 1–3 assign a title and index 4 is "+".
                if (position < titles.size() - 1) {
                    int titleId = titles.get(position).getId();
                    // Picking the line's current title causes no redraw, so a bind-time selection
                    // cannot start a redraw loop.
                    if (baItem.getTitleId() != titleId) {
                        baItem.setTitleId(titleId);
                        baItem.setTitle(titles.get(position).getTitle());
                        notifyDataSetChanged();
                    }
                } else {
                    // the last entry ("+") creates a new title
                    ServiceItem serviceItem = new ServiceItem(-1, -1, 13, 1, 1, false);
                    new InvoiceItemEditDialog(activity, carId, false, serviceItem, new InvoiceItemEditDialog.Callback2() {
                        @Override
                        public void onSave(ServiceItem serviceItem, boolean add) {
                            // The new title is stored first so its id can go on the service item
                            // before the optional reminder insert.
                            int titleId = InvoiceTitleStore.getInstance().insert(carId, new ServiceType(-1, serviceItem.getTitle()));
                            serviceItem.setTitleId(titleId);
                            if (add) {
                                ReminderRepository.getInstance().insert(carId, serviceItem);
                            }
                            reloadData();
                            viewHolder.titleSp.setSelection(position);
                            // The line takes the new title id and name, and the redraw then
                            // reselects the spinner by that id during binding.
                            baItem.setTitleId(titleId);
                            baItem.setTitle(serviceItem.getTitle());
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onDelete(ServiceItem serviceItem) {
                            // Uses the row position captured when the "+" entry was chosen.
                            removeItem(serviceItem, viewPosition);
                        }

                        @Override
                        public void onCancel() {
                            // On cancel the spinner goes back to the hint, so "+" does not stay
                            // selected.
                            viewHolder.titleSp.setSelection(0);
                            notifyDataSetChanged();
                        }
                    }).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Called only from dialog callbacks, which are set up after the first bind has built
     * titleAdapter. It re-reads the titles, adds the placeholders again and refills the shared
     * adapter.
     */
    private void reloadData() {
        if (dataCallback != null)
            dataCallback.onDataChanged();
        titles = (ArrayList<ServiceType>) InvoiceTitleStore.getInstance().getTitles(carId);
        addPlaceholderTitles();
        titleAdapter.clear();
        int length = titles.size();
        for (int i = 0; i < length; i++) {
            titleAdapter.add(titles.get(i).getTitle());
        }
        titleAdapter.notifyDataSetChanged();
    }

    // "select" hint at the top, "+" entry for adding a title at the end
    private void addPlaceholderTitles() {
        // Both placeholder ids are non-positive, so the binding loop, which only looks up positive
        // title ids, never selects them.
        titles.add(0, new ServiceType(-2, AppUtils.context.getString(R.string.select)));
        titles.add(new ServiceType(-1, "+"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * May stay null; every call site checks before using it.
     */
    public void setListener(InvoiceItemListener listener) {
        this.listener = listener;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields and, for a TitledViewHolder, the
     * subclass fields as well.
     */
    public abstract static class AbstractViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.container)
        ViewGroup mContainer;
        @BindView(R.id.titleSP)
        Spinner titleSp;
        @BindView(R.id.delete)
        View delete;

        public AbstractViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class TitledViewHolder extends AbstractViewHolder {

        @BindView(R.id.costTV)
        TextView costTV;
        @BindView(R.id.noteTV)
        TextView noteTV;
        @BindView(R.id.currencyTV)
        TextView currencyTV;
        @BindView(R.id.detailsLL)
        View detailsLL;
        @BindView(R.id.editTitle)
        View editTitle;

        public TitledViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Adds no views; it is used for lines without a positive title id.
     */
    public static class PlainViewHolder extends AbstractViewHolder {

        public PlainViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface InvoiceItemListener {

        /**
         * Receives the row index of a line after it has been taken out of the list.
         */
        void onItemRemoved(int position);

        /**
         * Called after a line's cost and note are edited through the details dialog.
         */
        void onItemChanged(int position);
    }

}
