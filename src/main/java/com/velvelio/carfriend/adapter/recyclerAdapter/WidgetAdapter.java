/*
 * Shows a reorderable list of home widgets in a RecyclerView, using the advrecyclerview library
 * for drag support. Each HomeItem's view type picks both the holder built in createWidgetHolder
 * and the branch in onBindViewHolder. That branch casts the item to the matching model class and
 * wires clicks that log Analytics events and call MainActivity navigation methods. Dragging passes
 * through three steps: onCheckCanStartDrag accepts touches only inside a row's container,
 * getItemDraggableRange keeps index 0 out of reach, and onMoveItem reports each move to
 * itemMoveListener.
 */
package com.velvelio.carfriend.adapter.recyclerAdapter;

import android.os.Build;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.transition.TransitionInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.fragment.IntroductionItemFragment;
import com.velvelio.carfriend.fragment.TabBarFragment;
import com.velvelio.carfriend.model.AlarmServicesItem;
import com.velvelio.carfriend.model.HeaderItem;
import com.velvelio.carfriend.model.HomeItem;
import com.velvelio.carfriend.model.IntroductionImageItem;
import com.velvelio.carfriend.model.RequiredServicesItem;
import com.velvelio.carfriend.model.ShortcutsItem;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.shortcut.ShortcutFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WidgetAdapter extends BaseDraggableAdapter {
    /**
     * The caller's list, stored without copying. getItems exposes this same list to the base
     * class, and every bind and move reads from it by position.
     */
    ArrayList<HomeItem> items;
    MainActivity activity;
    /**
     * Only the values 1 and 2 are handled. Shortcut clicks navigate for both values, and 2 also
     * sends "Tutorial" events for shortcut clicks and for deleting the shortcuts row. With any
     * other value, shortcut clicks do nothing.
     */
    int widgetType;
    /**
     * One reminder adapter shared by the whole adapter, not kept per holder. The type 6 bind
     * reuses it only while the holder's RecyclerView still shows it.
     */
    WidgetInitReminderAdapter reminderAdapter;
    /**
     * Stays null until setItemMoveListener is called, and while it is null onMoveItem ignores
     * every move.
     */
    ItemMoveListener itemMoveListener;

    public WidgetAdapter(MainActivity activity, ArrayList<HomeItem> items, int widgetType) {

        this.items = items;
        this.activity = activity;
        this.widgetType = widgetType;

        // Stable ids must be switched on before the adapter is attached, because RecyclerView
        // rejects the change once observers are registered.
        setHasStableIds(true);

    }

    @Override
    public long getItemId(int position) {
        // The id equals the view type, so ids are distinct only while each view type appears at
        // most once in items. For example, two view type 4 items would both get id 4.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public AbstractDraggableItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createWidgetHolder(parent, viewType);
    }

    public AbstractDraggableItemViewHolder createWidgetHolder(ViewGroup parent, int viewType) {
        // Inflating from the parent's context keeps the parent's theme. Passing false for
        // attachToRoot leaves adding the view to RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        AbstractDraggableItemViewHolder vh = null;

        // Types 1, 2, 3, 5 and 6 get their own layouts; any other value, such as 4, falls to the
        // component introduction row. onBindViewHolder makes the same split, so each holder
        // reaches the branch that casts it.
        switch (viewType) {
            case 1:
                vh = new WidgetAdapter$HeaderViewHolder(inflater.inflate(R.layout.widget_header, parent, false));
                break;
            case 3:
                vh = new WidgetAdapter$ShortcutsViewHolder(inflater.inflate(R.layout.widget_shortcuts, parent, false));
                break;
            case 2:
                vh = new WidgetAdapter$RequiredServicesViewHolder(inflater.inflate(R.layout.widget_required_services, parent, false));
                break;
            case 6:
                vh = new WidgetAdapter$InitServiceRemindersViewHolder(inflater.inflate(R.layout.widget_init_service_reminders, parent, false));
                break;
            case 5:
                vh = new WidgetAdapter$InvoiceAddViewHolder(inflater.inflate(R.layout.widget_invoice_add, parent, false));
                break;
            default:
                vh = new WidgetAdapter$ComponentIntroductionViewHolder(inflater.inflate(R.layout.widget_component_introduction, parent, false));
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(AbstractDraggableItemViewHolder holder, final int position) {

        // Each branch casts both the holder and the item to the classes fixed by the view type, so
        // an item whose class does not match its view type ends in a ClassCastException. Every
        // listener below uses the position captured at bind time.
        final HomeItem adapterItem = items.get(position);
        switch (adapterItem.getViewType()) {
            case 1:
                HeaderItem headerItem = (HeaderItem) items.get(position);
                int height = headerItem.getHeight();
                // The params are written only when the height differs, so a recycled holder that
                // already has this height is left untouched. For example, a header of 120 bound to
                // a holder at 120 skips the write.
                if (height != ((WidgetAdapter$HeaderViewHolder) holder).mContainer.getLayoutParams().height) {
                    ((WidgetAdapter$HeaderViewHolder) holder).mContainer.getLayoutParams().height = height;
                }
                break;
            case 3:
                final WidgetAdapter$ShortcutsViewHolder shortcutsViewHolder = (WidgetAdapter$ShortcutsViewHolder) holder;
                shortcutsViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Analytics.sendEvent("Home", "Use", "Shortcuts Widget", position);

                    }
                });
                shortcutsViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Analytics.sendEvent("Home", "Delete", adapterItem.getName(), position);

                        // removeItem gets the bind-time position. For widgetType 2, a "Tutorial"
                        // event follows the delete event.
                        removeItem(position);

                        if (widgetType == 2)
                            Analytics.sendEvent("Tutorial", "Remove Element", "Shortcuts Widget In Home", position);

                    }
                });
                final ShortcutsItem shortcutsItem = (ShortcutsItem) items.get(position);
                // A new ShortcutFactory is built on every bind, over contentLL and this item's
                // shortcuts.
                final ShortcutFactory shortcutFactory = new ShortcutFactory(activity, shortcutsViewHolder.contentLL, shortcutsItem.getShortcuts(), new ShortcutFactory.IShortcutFactory() {
                    @Override
                    public void onShortcutClick(Class tabBarFragmentClass, HashMap<String, Object> extras) {

                        // Values other than 1 and 2 fall through without navigating.
                        switch (widgetType) {

                            case 1:

                                TabBarFragment.ToFragment(activity, tabBarFragmentClass, extras);

                                break;

                            case 2:

                                TabBarFragment.ToFragment(activity, tabBarFragmentClass, extras);
                                Analytics.sendEvent("Tutorial", "Click On", "Shortcut", 0);

                                break;
                        }
                    }
                });
                // build runs before the menu listener is set. That listener passes this same
                // factory and contentLL to AddCustomeShortcut, so the menu works with the factory
                // shown in this row.
                shortcutFactory.build();

                shortcutsViewHolder.menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ShortcutFactory.AddCustomeShortcut(activity, shortcutsItem, shortcutFactory, shortcutsViewHolder.contentLL, position);

                    }
                });

                break;
            case 2:
                final WidgetAdapter$RequiredServicesViewHolder requiredServicesViewHolder = (WidgetAdapter$RequiredServicesViewHolder) holder;
                requiredServicesViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Analytics.sendEvent("Home", "Use", "Required Services Widget", position);

                    }
                });

                requiredServicesViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Analytics.sendEvent("Home", "Delete", adapterItem.getName(), position);

                        removeItem(position);

                    }
                });

                RequiredServicesItem requiredServicesItem = (RequiredServicesItem) items.get(position);
                // A fresh ArrayAdapter on every bind shows each element of getServices in
                // android.R.id.text1 of the right-gravity row layout. It replaces whatever adapter
                // the recycled ListView had.
                ArrayAdapter servicesLVAdapter = new ArrayAdapter<>(activity, R.layout.adapter_text_view_gravity_right, android.R.id.text1, requiredServicesItem.getServices());
                requiredServicesViewHolder.lv.setAdapter(servicesLVAdapter);

                requiredServicesViewHolder.setInvoice.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Analytics.sendEvent("Home", "Click on set invoice", "Required Services Widget", position);

                        activity.ShowInvoiceItemOfLastInvoice();
                    }
                });
                break;

            case 6:
                WidgetAdapter$InitServiceRemindersViewHolder initServiceRemindersViewHolder = (WidgetAdapter$InitServiceRemindersViewHolder) holder;
                initServiceRemindersViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Analytics.sendEvent("Home", "Use", "Init Service Reminder Widget", position);

                    }
                });
                AlarmServicesItem alarmServicesItem = (AlarmServicesItem) items.get(position);

                // The important count fills the string's format argument. The etc view is hidden
                // below three: a count of 2 hides it and a count of 3 shows it.
                initServiceRemindersViewHolder.importantCountMsgTV.setText(activity.getString(R.string.important_value_msg, alarmServicesItem.getImportantCount()));
                if (alarmServicesItem.getImportantCount() < 3)
                    initServiceRemindersViewHolder.etc.setVisibility(View.GONE);
                else
                    initServiceRemindersViewHolder.etc.setVisibility(View.VISIBLE);


                initServiceRemindersViewHolder.enterServiceAndSetReminder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Analytics.sendEvent("Home", "Click On", "Enter Service And Set Reminder Of Init Service Reminder Widget", position);

                        activity.ToEnterServiceAndSetReminder();

                    }
                });
                // The layout manager and item animator are created and set anew on every bind of
                // this row.
                final LinearLayoutManager layoutManager1 = new LinearLayoutManager(activity);

                // This guard intercepts vertical scrolling while item animations run.
                final RecyclerViewTouchActionGuardManager mRecyclerViewDragDropManager1 = new RecyclerViewTouchActionGuardManager();
                mRecyclerViewDragDropManager1.setInterceptVerticalScrollingWhileAnimationRunning(true);
                mRecyclerViewDragDropManager1.setEnabled(true);


                final DraggableItemAnimator itemAnimator = new DraggableItemAnimator();

                initServiceRemindersViewHolder.rv.setLayoutManager(layoutManager1);
                initServiceRemindersViewHolder.rv.setItemAnimator(itemAnimator);

                // rv has no adapter only until this branch first sets one below. So the guard is
                // attached once per holder, even though a new guard is built on every bind.
                if (initServiceRemindersViewHolder.rv.getAdapter() == null)
                    mRecyclerViewDragDropManager1.attachRecyclerView(initServiceRemindersViewHolder.rv);

                // reminderAdapter is built from this item's reminders and set on rv whenever rv
                // does not already show it. Otherwise the adapter is kept and only notified.
                if (reminderAdapter == null || initServiceRemindersViewHolder.rv.getAdapter() != reminderAdapter) {
                    // The new adapter takes this item's reminders. Its click handler ignores
                    // widgetIndex and itemIndex, logs with this row's position and calls
                    // ToInitAlarmGiver. Long clicks do nothing.
                    reminderAdapter = new WidgetInitReminderAdapter(alarmServicesItem.getReminders());
                    reminderAdapter.setOnItemClickListener(new WidgetInitReminderAdapter.OnItemClick() {
                        @Override
                        public void onItemClick(int widgetIndex, int itemIndex, View v) {

                            Analytics.sendEvent("Home", "Click On", "Init Reminders Item Of Widget Item Of Home", position);
                            activity.ToInitAlarmGiver();

                        }

                        @Override
                        public void onItemLongClick(int position, View v) {

                        }
                    });
                    initServiceRemindersViewHolder.rv.setAdapter(reminderAdapter);
                } else {
                    // When rv already shows the shared adapter, the reminder list it was built
                    // with is kept and only a redraw is requested.
                    reminderAdapter.notifyDataSetChanged();
                }
                break;
            case 5:
                WidgetAdapter$InvoiceAddViewHolder invoiceAddViewHolder = (WidgetAdapter$InvoiceAddViewHolder) holder;
                invoiceAddViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Analytics.sendEvent("Home", "Use", "Invoice Add Widget", position);

                    }
                });
                invoiceAddViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Analytics.sendEvent("Home", "Delete", adapterItem.getName(), position);

                        removeItem(position);

                    }
                });
                invoiceAddViewHolder.add.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        Analytics.sendEvent("Home", "Click on add", "Invoice Add Widget", position);

                        activity.ToNewInvoice();

                    }
                });
                break;
            default:

                final WidgetAdapter$ComponentIntroductionViewHolder componentIntroductionViewHolder = (WidgetAdapter$ComponentIntroductionViewHolder) holder;
                componentIntroductionViewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Analytics.sendEvent("Home", "Use", "Component Introduction Widget", position);

                    }
                });
                componentIntroductionViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Analytics.sendEvent("Home", "Delete", adapterItem.getName(), position);

                        removeItem(position);

                    }
                });

                // The item must be an IntroductionImageItem. Its wrapped introduction item
                // supplies the title argument and the description, and getImage supplies the
                // drawable.
                final IntroductionImageItem componentIntroductionItem = (IntroductionImageItem) items.get(position);

                componentIntroductionViewHolder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The image view is passed on as the shared element of the detail
                        // transition.
                        showIntroductionDetail(position, componentIntroductionItem, componentIntroductionViewHolder.image);

                    }
                });

                componentIntroductionViewHolder.titleTV.setText(activity.getString(R.string.component_introduction_current_week_value, componentIntroductionItem.getIntroductionItem().getName()));
                componentIntroductionViewHolder.explainTV.setText(componentIntroductionItem.getIntroductionItem().getDescription());
                componentIntroductionViewHolder.image.setImageDrawable(componentIntroductionItem.getImage());

                break;
        }

    }

    /**
     * Opens IntroductionItemFragment for the tapped item with the image as a shared element, then
     * logs the use event.
     */
    private void showIntroductionDetail(int position1, IntroductionImageItem componentIntroductionItem, View v) {
        IntroductionItemFragment fragment = new IntroductionItemFragment();
        Bundle args = new Bundle();
        // The arguments are the introduction item's id under extraIntroItemKey and the fixed value
        // 20 under FromClassId.
        args.putInt("extraIntroItemKey", componentIntroductionItem.getIntroductionItem().getId());
        args.putInt("FromClassId", 20);
        fragment.g(args);

        // Transition classes exist only from API 21, so on older devices only the transition name
        // and showFragment run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A fragment must already occupy mainFrame, because the result is used directly; that
            // fragment gets a fade exit.
            activity.getSupportFragmentManager().findFragmentById(R.id.mainFrame).setExitTransition(TransitionInflater.from(activity)
                    .inflateTransition(android.R.transition.fade));


            // The change_image_trans and fade transitions are handed to the new fragment through c
            // and a.
            fragment.c(TransitionInflater.from(activity)
                    .inflateTransition(R.transition.change_image_trans));
            fragment.a(TransitionInflater.from(activity)
                    .inflateTransition(android.R.transition.fade));
        }


        // The name set on the view and the name passed to showFragment must match for the
        // shared-element pair to line up.
        ViewCompat.setTransitionName(v, "detail:header:image");
        activity.showFragment(fragment, false, new View[]{v}, new String[]{"detail:header:image"});

        Analytics.sendEvent("Home", "Use", "Component Introduction Widget", position1);

    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        // Any drop inside the range from getItemDraggableRange is accepted.
        return true;
    }

    @Override
    public void onMoveItem(final int fromPosition, final int toPosition) {
        // Equal positions and a missing listener both skip the move, its analytics event included.
        // The listener hears of the move before d_ is called.
        if (fromPosition != toPosition && itemMoveListener != null) {
            itemMoveListener.onItemMove(fromPosition, toPosition);
            d_(fromPosition, toPosition);

            // The event names the item at toPosition, read after d_ returns.
            Analytics.sendEvent("Home", "Drag", items.get(toPosition).getName(), toPosition);
        }
    }

    @Override
    protected List<HomeItem> getItems() {
        // Returns the held list itself, so the base class works on the same list the adapter binds
        // from.
        return items;
    }

    public void setItemMoveListener(ItemMoveListener itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    @Override
    public boolean onCheckCanStartDrag(AbstractDraggableItemViewHolder holder, int dragPosition, int x, int y) {
        View containerView = null;

        // Header holders match none of these checks, so containerView stays null and a header row
        // never starts a drag.
        if (holder instanceof WidgetAdapter$InitServiceRemindersViewHolder) {
            containerView = ((WidgetAdapter$InitServiceRemindersViewHolder) holder).mContainer;
        } else if (holder instanceof WidgetAdapter$InvoiceAddViewHolder) {
            containerView = ((WidgetAdapter$InvoiceAddViewHolder) holder).mContainer;
        } else if (holder instanceof WidgetAdapter$RequiredServicesViewHolder) {
            containerView = ((WidgetAdapter$RequiredServicesViewHolder) holder).mContainer;
        } else if (holder instanceof WidgetAdapter$ShortcutsViewHolder) {
            containerView = ((WidgetAdapter$ShortcutsViewHolder) holder).mContainer;
        } else if (holder instanceof WidgetAdapter$ComponentIntroductionViewHolder) {
            containerView = ((WidgetAdapter$ComponentIntroductionViewHolder) holder).mContainer;
        }

        if (containerView != null) {
            // dragging starts only when the touch lies inside the container
            final int offsetX = containerView.getLeft() + (int) (ViewCompat.getTranslationX(containerView) + 0.5f);
            final int offsetY = containerView.getTop() + (int) (ViewCompat.getTranslationY(containerView) + 0.5f);
            return hitTest((ViewGroup) containerView, x - offsetX, y - offsetY);
        } else
            return false;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(AbstractDraggableItemViewHolder holder, int position) {
        return getItemDraggableRange((AbstractDraggableItemViewHolder) holder, position);
    }

    // items can be dragged between position 1 and the last position
    public ItemDraggableRange getItemDraggableRange(AbstractDraggableItemViewHolder holder, int position) {
        // With five items the range is 1 to 4, so no item can be moved into index 0.
        return new ItemDraggableRange(1, items.size() - 1);
    }
}
