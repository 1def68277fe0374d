/*
 * Requests the posts of the type category through ContentViewModel and shows a loading text until
 * the callback fills the list with a QuestionAdapter. The adapter keeps the position of the one
 * expanded row. A tap rebinds only the previously open row and the newly chosen one, so at most
 * one answer is shown at a time.
 */
package app.main.core.ui.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.mvvm.viewModel.ContentViewModel;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.core.base.adapter.TextRowHolder;
import app.databinding2.GuideFragBinding;

/**
 * The guide of a kind (type: the uuid of its guide category): its posts as questions, each
 * opening its answer under it when tapped.
 */
public class HelpFragment extends Fragment {

    public String type;
    public GuideFragBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.guide_frag, container, false);
        binding.backBtn.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.emptyText.setText(R.string.loading_dialog);
        binding.emptyText.setVisibility(View.VISIBLE);
        // type must be set before the view is created. Each delivery builds a new QuestionAdapter,
        // so any expanded answer closes when the posts arrive again.
        new ViewModelProvider(this).get(ContentViewModel.class).getPostsOf(type, getViewLifecycleOwner(), posts -> {
            binding.emptyText.setText(R.string.noPostText);
            binding.emptyText.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
            binding.guideList.setAdapter(new QuestionAdapter(posts));
        });
        return binding.getRoot();
    }

    /** A question per post; a tap shows or hides its answer. */
    public static class QuestionAdapter extends RecyclerView.Adapter<TextRowHolder> {

        public final List<DynamicDetailModel_Save> posts;
        /**
         * -1 means that no row is open; any other value is the adapter position of the expanded
         * row.
         */
        public int opened = -1;

        public QuestionAdapter(List<DynamicDetailModel_Save> posts) {
            this.posts = posts;
        }

        @Override
        public TextRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TextRowHolder(parent);
        }

        @Override
        public void onBindViewHolder(TextRowHolder holder, int position) {
            DynamicDetailModel_Save post = posts.get(position);
            holder.text.setText(position == opened ? post.getTitle() + "\n\n" + post.getContent() : post.getTitle());
            holder.itemView.setOnClickListener(v -> {
                int previous = opened;
                // With row 2 open, tapping row 2 sets -1 and rebinds only row 2, while tapping row
                // 5 sets 5 and rebinds rows 2 and 5. The position is read from the holder at tap
                // time rather than captured at bind, so it stays right after rows move.
                opened = opened == holder.getAdapterPosition() ? -1 : holder.getAdapterPosition();
                if (previous >= 0) notifyItemChanged(previous);
                if (opened >= 0) notifyItemChanged(opened);
            });
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }
    }
}
