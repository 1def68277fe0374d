/*
 * Concrete home screen whose list is built from widget types with ids 1 to 6, persisted through
 * WidgetManager in their stored order. loadItems, on the background thread, resolves the car,
 * seeds or rewrites the widget ids and appends one item per id. setupAddButton then builds the
 * drag-wrapped adapter with move-up and move-down callbacks, plus a floating button that adds the
 * lowest missing type. refreshContent shows an update banner or runs the rating and cleanup
 * checks, then starts a recommendation task that works on the same items list and refreshes the
 * adapter.
 */
package com.velvelio.carfriend.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnykov.fab.FloatingActionButton;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.WidgetAdapter;
import com.velvelio.carfriend.data.CarManager;
import com.velvelio.carfriend.database.ReminderManager;
import com.velvelio.carfriend.database.ServiceListManager;
import com.velvelio.carfriend.database.ServiceRepository;
import com.velvelio.carfriend.database.ShortcutManager;
import com.velvelio.carfriend.database.WidgetManager;
import com.velvelio.carfriend.model.AlarmServicesItem;
import com.velvelio.carfriend.model.HeaderItem;
import com.velvelio.carfriend.model.IntroductionImageItem;
import com.velvelio.carfriend.model.IntroductionItem;
import com.velvelio.carfriend.model.InvoiceAddItem;
import com.velvelio.carfriend.model.ReminderItem;
import com.velvelio.carfriend.model.RequiredServicesItem;
import com.velvelio.carfriend.model.Shortcut;
import com.velvelio.carfriend.model.ShortcutsItem;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.popup.HelpPopup;
import com.velvelio.carfriend.shortcut.ShortcutFactory;
import com.velvelio.carfriend.task.RecommendationTask;
import com.velvelio.carfriend.util.Analytics;
import com.velvelio.carfriend.util.AppPreferences;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.ui.toast.Toaster;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeFragment extends AbstractHomeFragment {

    @BindView(R.id.addFab) FloatingActionButton addWidget;

    /**
     * Ordered widget types, filled by loadItems and extended by the add button; up to six ids are
     * expected.
     */
    List<Integer> widgetIds;
    @BindView(R.id.updateTV) View updateTV;
    @BindView(R.id.splitter) View splitter;

    @BindView(R.id.recommendTV) TextView recommendTV;
    @BindView(R.id.recommendIV) ImageView recommendIV;
    @BindView(R.id.recommendLL) View recommendLL;
    HelpPopup recommendationLoader;

    public HomeFragment() {
        super("HomeFragment");
    }

    @Override
    void refreshContent() {
        promptRatingIfDue();

        loadRecommendation();
    }

    private void loadRecommendation() {
        // Runs on the thread pool in parallel with other tasks; it receives the shared items list
        // and refreshes the adapter only if one exists by then.
        new RecommendationTask((MainActivity) m(), today, recommendTV, recommendLL, recommendIV, new RecommendationTask.RecommendationRequestListener() {
            @Override
            public void onRecommendationLoaded() {
                if (wrappedAdapter != null) {
                    wrappedAdapter.notifyDataSetChanged();
                }
            }
        }, items).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static File getTempFile(String file) {
        // Path is the folder name from resources followed by "temp/" and the file name.
        return AppUtils.getFile(AppUtils.appContext.getString(R.string.sd_path_folder_name) + "temp/" + file);
    }

    public static Intent createViewIntent(Context c, String currentApp, String defaultApp) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentApp));
        // Falls back to defaultApp when no activity can handle the first URI.
        if (AppUtils.getActivityCount(intent, c) == 0) {
            intent.setData(Uri.parse(defaultApp));
        }
        return intent;
    }

    @OnClick(R.id.updateTV)
    void update() {
        Intent intent = AppUtils.getMarketIntent(getContext());
        // Falls back to the market web URL when no installed app handles the market intent.
        if (AppUtils.getActivityCount(intent, getContext()) == 0) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.getMarketUrl(getContext())));
        }
        a(intent);
    }

    @Override
    public void promptRatingIfDue() {
        // Either the static flag or a stored version code above the installed one shows the
        // banner, for example latest 40 and installed 38. Only when no update is pending do the
        // rating, cleanup and recommendation steps run.
        if (updateAvailable) {
            splitter.setVisibility(View.VISIBLE);
            updateTV.setVisibility(View.VISIBLE);
        } else if (AppPreferences.getInstance().getLatestVersionCode() > AppUtils.getVersionCode(getContext())) {
            splitter.setVisibility(View.VISIBLE);
            updateTV.setVisibility(View.VISIBLE);
        } else {
            splitter.setVisibility(View.GONE);
            updateTV.setVisibility(View.GONE);
            super.promptRatingIfDue();
        }
    }

    @Override
    void setupAddButton() {
        // The adapter must exist before the button is tied to the list.
        setupAdapter();

        addWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // first widget type that is not on the home screen yet
                int widgetId = 1;
                // For stored ids [1, 2, 4] the loop stops at 3.
                while (widgetIds.contains(widgetId)) {
                    widgetId++;
                }
                WidgetManager.getInstance().addWidget(widgetId, widgetId);
                widgetIds.add(widgetId);

                // Once six ids are present, no further type can be added, so the button is hidden.
                if (widgetIds.size() >= 6) {
                    addWidget.setVisibility(View.GONE);
                } else {
                    addWidget.setVisibility(View.VISIBLE);
                }

                addWidgetOfType(widgetId);
                // The new item is already in items, so setupAdapter only notifies the existing
                // adapter.
                setupAdapter();
            }
        });

        if (widgetIds.size() >= 6) {
            addWidget.setVisibility(View.GONE);
        } else {
            addWidget.setVisibility(View.VISIBLE);
        }

        // Ties the button to the list's scrolling.
        addWidget.attachToRecyclerView(recyclerView);
    }

    @Override
    void loadItems() {
        // Runs on the io thread. An empty stored list is seeded with ids 1 to 6 through addWidget.
        // A list whose first id is 0 is rewritten to 1 to 6 through updateWidget. Otherwise the
        // stored order is kept.
        car = CarManager.getInstance().getCar(homeIndex);

        widgetIds = WidgetManager.getInstance().getWidgetIds();
        if (widgetIds.size() == 0) {
            WidgetManager.getInstance().addWidget(1, 1);
            widgetIds.add(1);
            WidgetManager.getInstance().addWidget(2, 2);
            widgetIds.add(2);
            WidgetManager.getInstance().addWidget(3, 3);
            widgetIds.add(3);
            WidgetManager.getInstance().addWidget(4, 4);
            widgetIds.add(4);
            WidgetManager.getInstance().addWidget(5, 5);
            widgetIds.add(5);
            WidgetManager.getInstance().addWidget(6, 6);
            widgetIds.add(6);
        } else if (widgetIds.get(0) == 0) {
            widgetIds.clear();
            WidgetManager.getInstance().updateWidget(1, 1);
            widgetIds.add(1);
            WidgetManager.getInstance().updateWidget(2, 2);
            widgetIds.add(2);
            WidgetManager.getInstance().updateWidget(3, 3);
            widgetIds.add(3);
            WidgetManager.getInstance().updateWidget(4, 4);
            widgetIds.add(4);
            WidgetManager.getInstance().updateWidget(5, 5);
            widgetIds.add(5);
            WidgetManager.getInstance().updateWidget(6, 6);
            widgetIds.add(6);
        }

        addWidgets();
    }

    private void addWidgets() {
        // Ids outside 1 to 6 add nothing. The header is inserted at the front wherever its id sits
        // in the list.
        for (int i = 0; i < widgetIds.size(); i++) {
            switch (widgetIds.get(i)) {
                case 1:
                    addHeaderItem();
                    break;
                case 2:
                    addRequiredServicesItem();
                    break;
                case 3:
                    addShortcutsItem();
                    break;
                case 4:
                    addIntroductionItem();
                    break;
                case 5:
                    addInvoiceAddItem();
                    break;
                case 6:
                    addAlarmServicesItem();
                    break;
            }
        }
    }

    private void setupAdapter() {
        // The adapter is built once; later calls only notify it. shadowDecorator must already
        // exist, so setupRecyclerView has to have run first.
        if (wrappedAdapter == null) {
            WidgetAdapter adapter = new WidgetAdapter((MainActivity) m(), items, columnCount);
            adapter.setItemMoveListener(new WidgetAdapter.OnItemMoveListener() {
                @Override
                public void onMoveUp(int position) {
                    // Moving the first item up, or the last item down, is ignored by these bounds
                    // checks.
                    if (position > 0) {
                        Collections.swap(items, position, position - 1);
                        wrappedAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onMoveDown(int position) {
                    if (position < items.size() - 1) {
                        Collections.swap(items, position, position + 1);
                        wrappedAdapter.notifyDataSetChanged();
                    }
                }
            });

            // A refresh is repeated 1 second later, and skipped if the adapter has been released
            // by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (wrappedAdapter != null) {
                        wrappedAdapter.notifyDataSetChanged();
                    }
                }
            }, 1000);
            // Dragging does not start on long press; reordering goes through the move callbacks.
            shadowDecorator.setInitiateOnLongPress(false);
            wrappedAdapter = shadowDecorator.createWrappedAdapter(adapter);
            recyclerView.setAdapter(wrappedAdapter);
            shadowDecorator.attachRecyclerView(recyclerView);
        } else {
            wrappedAdapter.notifyDataSetChanged();
        }
    }

    private void addHeaderItem() {
        // Inserted at index 0 so the header is always first, unlike the other types, which are
        // appended.
        items.add(0, new HeaderItem(0));
    }

    private boolean addAlarmServicesItem() {
        // Counts important services that have no reminder and keeps the first two of them as
        // titles. Other services without a reminder are counted too. Example: 3 important and 5
        // others give AlarmServicesItem(8, 3, two titles). Nothing is added, and false is
        // returned, when no important service lacks a reminder; addWidgetOfType then shows a
        // toast.
        ArrayList<ReminderItem> basicTitles = new ArrayList<>();
        ArrayList<Integer> imps = ServiceListManager.getInstance().getImportantServiceIds(homeIndex);
        int importantDueCount = 0;

        for (int i = 0, imp1sSize = imps.size(); i < imp1sSize; i++) {
            if (!ReminderManager.getInstance().hasReminder(imps.get(i))) {
                if (basicTitles.size() < 2) {
                    basicTitles.add(ServiceRepository.getInstance().getItem(imps.get(i)));
                }
                importantDueCount++;
            }
        }

        int otherDueCount = 0;
        ArrayList<Integer> others = ServiceListManager.getInstance().getOtherServiceIds(homeIndex);
        for (int i = 0, others1Size = others.size(); i < others1Size; i++) {
            if (!ReminderManager.getInstance().hasReminder(others.get(i))) {
                otherDueCount++;
            }
        }

        if (importantDueCount > 0) {
            items.add(new AlarmServicesItem(importantDueCount + otherDueCount, importantDueCount, basicTitles));
            return true;
        } else {
            return false;
        }
    }

    private void addInvoiceAddItem() {
        items.add(new InvoiceAddItem());
    }

    private boolean addRequiredServicesItem() {
        // The item is added only when the list is non-empty; false lets the caller show a toast.
        List<Integer> requiredResourceIds = ServiceListManager.getInstance().getRequiredServices(homeIndex);
        if (requiredResourceIds.size() > 0) {
            items.add(new RequiredServicesItem(requiredResourceIds));
            return true;
        }

        return false;
    }

    private void addShortcutsItem() {
        List<Integer> shortcutsIds = ShortcutManager.getInstance().getShortcutIds();
        ArrayList<Shortcut> shortcuts = new ArrayList<>();
        final ArrayList<Shortcut> shortcutFactory = ShortcutFactory.createAll();
        int initCount = shortcutFactory.size();

        // With nothing stored, the first shortcuts from the factory are taken and persisted:
        // columnCount of them, or one fewer above 4 columns, so 6 columns give 5. The factory must
        // hold at least that many, or get throws.
        if (shortcutsIds.size() == 0) {
            int initCount2 = columnCount <= 4 ? columnCount : columnCount - 1;
            for (int i = 0; i < initCount2; i++) {
                shortcuts.add(shortcutFactory.get(i));
            }
            for (int i = 0; i < shortcuts.size(); i++) {
                ShortcutManager.getInstance().addShortcut(shortcuts.get(i).getId());
            }
        } else {
            boolean manageComponentEnabled = AppPreferences.getInstance().isComponentManagementEnabled();
            boolean carListEnabled = AppPreferences.getInstance().isCarListEnabled();

            // Stored ids are walked in factory order, not stored order. Once columnCount shortcuts
            // are kept, further stored ids are removed. Ids 6 and 5 are skipped when their
            // preference is off, but they are checked before that filter, so a skipped id is
            // neither added nor removed.
            for (int i = 0; i < initCount; i++) {
                if (shortcutsIds.contains(shortcutFactory.get(i).getId())) {
                    if (shortcuts.size() < columnCount) {
                        if (manageComponentEnabled || shortcutFactory.get(i).getId() != 6) {
                            if (carListEnabled || shortcutFactory.get(i).getId() != 5) {
                                shortcuts.add(shortcutFactory.get(i));
                            }
                        }
                    } else {
                        ShortcutManager.getInstance().removeShortcut(shortcutFactory.get(i).getId());
                    }
                }
            }
        }

        items.add(new ShortcutsItem(shortcuts));
    }

    private void addWidgetOfType(int widgetId) {
        // Case order does not affect matching. Default covers every id other than 1, 2, 3, 5 and 6,
        // including 4.
        switch (widgetId) {
            case 1:
                addHeaderItem();
                // widgetIds already contains the new id, so size minus one is the number of
                // widgets that existed before it.
                Analytics.sendEvent("Home", "Add", "Header Widget", widgetIds.size() - 1);
                break;
            case 2:
                if (!addRequiredServicesItem()) {
                    Toaster.show(a(R.string.no_required_service));
                }
                Analytics.sendEvent("Home", "Add", "Required Services Widget", widgetIds.size() - 1);
                break;
            case 3:
                addShortcutsItem();
                Analytics.sendEvent("Home", "Add", "Shortcuts Widget", widgetIds.size() - 1);
                break;
            default:
                addIntroductionItem();
                Analytics.sendEvent("Home", "Add", "Component Introduction Widget", widgetIds.size() - 1);
                break;
            case 5:
                addInvoiceAddItem();
                Analytics.sendEvent("Home", "Add", "Invoice Add Widget", widgetIds.size() - 1);
                break;
            case 6:
                if (!addAlarmServicesItem()) {
                    Toaster.show(a(R.string.all_important_within_alarm_services_has_been_initialized));
                }
                Analytics.sendEvent("Home", "Add", "Init Service Reminders Widget", widgetIds.size() - 1);
                break;
        }
    }

    private void addIntroductionItem() {
        // The seed changes every 7 days, and the index stays within 0 to 80. Example: today 700
        // gives seed 100 and index 137 % 81 = 56, so the asset is i57. introductions must
        // therefore hold at least 81 entries.
        int dailySeed = (int) ((today + 2) / 7);
        int index = (37 + dailySeed) % 81;

        if (IntroductionFragment.introductions == null || IntroductionFragment.introductions.size() == 0) {
            IntroductionFragment.loadIntroductions(getContext());
        }

        IntroductionItem introductionItem = IntroductionFragment.introductions.get(0 + index);
        Drawable bitmapDrawable = null;
        InputStream assets = null;
        try {
            // A .jpg is tried first, then a .png. If neither opens, the IOException is caught and
            // the item is added with a null drawable.
            assets = m().getAssets().open("introduction/i" + (index + 1) + ".jpg");
        } catch (IOException e) {
        }
        try {
            if (assets == null) assets = m().getAssets().open("introduction/i" + (index + 1) + ".png");
            Drawable drawable = Drawable.createFromStream(assets, null);
            assets.close();
            bitmapDrawable = drawable;
        } catch (IOException e) {
        }

        items.add(new IntroductionImageItem(introductionItem, bitmapDrawable));
    }

}
