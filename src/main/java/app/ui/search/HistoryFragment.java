package app.ui.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.core.base.adapter.TextRowHolder;

/** The searches made before, newest first; a tap shows its results over the list. */
public class HistoryFragment extends Fragment {

    public SearchResultFragment resultFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.history_frag, container, false);
        root.findViewById(R.id.backBtn).setOnClickListener(v -> requireActivity().onBackPressed());
        List<String> searches = SearchResultFragment.history();
        TextView empty = root.findViewById(R.id.emptyText);
        empty.setText(R.string.noPostText);
        empty.setVisibility(searches.isEmpty() ? View.VISIBLE : View.GONE);
        ((RecyclerView) root.findViewById(R.id.historyList)).setAdapter(new RecyclerView.Adapter<TextRowHolder>() {
            @Override
            public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TextRowHolder(parent);
            }

            @Override
            public void onBindViewHolder(TextRowHolder holder, int position) {
                holder.text.setText(searches.get(position));
                holder.itemView.setOnClickListener(v -> {
                    resultFragment = SearchResultFragment.newInstance(searches.get(holder.getAdapterPosition()), null);
                    getChildFragmentManager().beginTransaction().add(R.id.childFrame, resultFragment).commit();
                });
            }

            @Override
            public int getItemCount() {
                return searches.size();
            }
        });
        return root;
    }

    /** True when the screen handled back itself: it closed the results it showed. */
    public boolean handleBack() {
        if (resultFragment != null && resultFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().remove(resultFragment).commit();
            return true;
        }
        return false;
    }
}
