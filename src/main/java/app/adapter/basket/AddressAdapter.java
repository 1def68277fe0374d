/*
 * Single-choice list of addresses shown as radio buttons. selectedPosition holds the checked row,
 * and a click moves it and redraws every row so only one stays checked. A long press finds the
 * fragment that owns the list and, when that is the checkout fragment, asks it to edit the pressed
 * address.
 */
package app.adapter.basket;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.persian.R;

import app.store.checkout.BuyBasketFragment;

import java.util.List;

/**
 * The user's addresses to deliver to; one is chosen (selectedPosition, the first by default). A
 * long press edits the address.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {

    public final List<AddressModel_Save> addresses;
    /**
     * Index into addresses, starting at the first row. It is not clamped, so after the list
     * shrinks it can point past the end, and then no row shows as checked.
     */
    public int selectedPosition = 0;

    public AddressAdapter(List<AddressModel_Save> addresses) {
        this.addresses = addresses;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final RadioButton radio;

        Holder(RadioButton itemView) {
            super(itemView);
            radio = itemView;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout's root must itself be a RadioButton, since the inflated view is cast
        // directly.
        return new Holder((RadioButton) LayoutInflater.from(parent.getContext()).inflate(R.layout.row_store_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.radio.setText(addresses.get(position).getTitle());
        holder.radio.setChecked(position == selectedPosition);
        holder.radio.setOnClickListener(v -> {
            // The holder's adapter position is read at click time rather than the bound position,
            // so a row that has moved since binding still selects itself.
            selectedPosition = holder.getAdapterPosition();
            // A full redraw is needed because the previously checked row must also be rebound to
            // clear its check.
            notifyDataSetChanged();
        });
        holder.radio.setOnLongClickListener(v -> {
            // FragmentManager.findFragment walks up from the view to the fragment that owns it;
            // any other owner is ignored by the instanceof check.
            Fragment owner = FragmentManager.findFragment(v);
            if (owner instanceof BuyBasketFragment)
                BuyBasketFragment.editAddress((BuyBasketFragment) owner, addresses.get(holder.getAdapterPosition()));
            // Returning true consumes the long press, so it is not also delivered as a click that
            // would change the selection.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }
}
