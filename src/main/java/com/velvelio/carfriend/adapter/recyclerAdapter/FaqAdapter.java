/*
 * Presents a list of FAQ items as an expandable RecyclerView list: each item is a group row
 * holding its question, with exactly one child row holding its answer. The expandable-list base
 * class creates and binds group and child holders through the on* overrides, which hand creation
 * to public methods that inflate the question and answer layouts. Both kinds use view type 0.
 * Group ids are group positions, and the single child's id is 0. Binding a group sets the question
 * and redraws the indicator and divider only when the expand state flags report an update.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.model.FaqItem;
import com.velvelio.ui.ExpandableItemIndicator;

import java.util.ArrayList;

public class FaqAdapter extends AbstractExpandableItemAdapter<AbstractExpandableItemViewHolder, AbstractExpandableItemViewHolder> {

    private ArrayList<FaqItem> items;

    @Override
    public AbstractExpandableItemViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            return createGroupViewHolder(parent, viewType);
    }

    @Override
    public AbstractExpandableItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            return createChildViewHolder(parent, viewType);
    }

    public AbstractExpandableItemViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_faq_question, parent, false);
        return new MyGroupViewHolder(view);
    }

    public AbstractExpandableItemViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_faq_answer, parent, false);
        return new MyChildViewHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(AbstractExpandableItemViewHolder holder, int groupPosition, int viewType) {
        // Groups map one to one onto items, so groupPosition indexes the list directly.
        FaqItem item = items.get(groupPosition);
        MyGroupViewHolder viewHolder = (MyGroupViewHolder) holder;

            viewHolder.questionTV.setText(item.getQuestion());

        final int animState = holder.getExpandStateFlags();
          // refresh the indicator only when the expand state flags were updated
          if ((animState & 0x80000000) != 0){
            // The flag value 8 decides whether the indicator animates and the value 4 whether the
            // group is open; while the group is open the divider is hidden but keeps its space,
            // since an INVISIBLE view still takes part in layout.
            final boolean animateIndicator = ((animState & 8) != 0);
            final boolean isExpanded = (animState & 4) != 0;

            viewHolder.indicator.setIndicatorState(isExpanded, animateIndicator);
            viewHolder.splitter.setVisibility(isExpanded ? View.INVISIBLE : View.VISIBLE);
            }

    }

    @Override
    public void onBindChildViewHolder(AbstractExpandableItemViewHolder holder, int groupPosition, int childPosition, int viewType) {

        // Each group has only one child, so the answer comes from the group's item and
        // childPosition is not needed.
        FaqItem item = items.get(groupPosition);

        MyChildViewHolder viewHolder = (MyChildViewHolder) holder;

        viewHolder.answerTV.setText(item.getAnswer());

    }

    public FaqAdapter(ArrayList<FaqItem> items) {

        this.items = items;
        // Stable ids come from getGroupId and getChildId, that is, from the group position and the
        // child position, which is always 0.
        this.setHasStableIds(true);
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition){
        return 0;
    }

    @Override
    public int getGroupCount(){
        return items.size();
    }

    @Override
    public int getChildCount(int groupPosition){
        return 1;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Returning true for every touch point lets a tap anywhere on a question row expand or
     * collapse it.
     */
    @Override
    public boolean onCheckCanExpandOrCollapseGroup(AbstractExpandableItemViewHolder holder, int groupPosition, int x, int y, boolean expand){
        return true;
    }

    public static class MyGroupViewHolder extends AbstractExpandableItemViewHolder {

        @BindView(R.id.questionTV)
        TextView questionTV;

        @BindView(R.id.indicator)
        ExpandableItemIndicator indicator;

        @BindView(R.id.splitter)
        View splitter;

            public MyGroupViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            }

    }

    public static class MyChildViewHolder extends AbstractExpandableItemViewHolder {

        @BindView(R.id.answerTV)
        TextView answerTV;

        public MyChildViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }
}
