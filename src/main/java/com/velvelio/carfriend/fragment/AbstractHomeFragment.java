/*
 * Builds a car home screen: it loads list items on a background thread, then wires up a
 * drag-capable RecyclerView, a sliding header and an optional circular reveal on the main thread.
 * The inflate override records the selected car index, today's day number and the shortcut column
 * count before starting the load, because the load reads them. Subclasses supply loadItems, which
 * runs on the io scheduler, and setupAddButton and refreshContent, which run after
 * setupRecyclerView once loading ends. It also converts any remaining paid subscription into coins
 * once, and releases the drag and guard managers and the adapter chain when torn down.
 */
package com.velvelio.carfriend.fragment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.data.DataCleaner;
import com.velvelio.carfriend.data.CoinManager;
import com.velvelio.carfriend.database.FeatureFlags;
import com.velvelio.carfriend.database.OdometerManager;
import com.velvelio.carfriend.dialog.MessageDialog;
import com.velvelio.carfriend.listener.OnHomeActionListener;
import com.velvelio.carfriend.listener.OnOdometerListener;
import com.velvelio.carfriend.listener.OnValueChangedListener;
import com.velvelio.carfriend.market.BazaarRater;
import com.velvelio.carfriend.market.CanDoRater;
import com.velvelio.carfriend.market.MyketRater;
import com.velvelio.carfriend.model.Car2;
import com.velvelio.carfriend.model.HomeItem;
import com.velvelio.carfriend.persian.R;
import com.velvelio.carfriend.recommendation.RecommendationManager;
import com.velvelio.carfriend.util.AppPreferences;
import com.velvelio.carfriend.util.AppUtils;
import com.velvelio.carfriend.util.date.BillState;
import com.velvelio.carfriend.util.date.DateUtils;
import com.velvelio.ui.RevealLayout;

import java.util.ArrayList;

public abstract class AbstractHomeFragment extends BaseFragment
        implements OnHomeActionListener, OnOdometerListener, OnValueChangedListener {

    /**
     * Static, so it is shared by every instance; HomeFragment reads it to decide whether to show
     * the update banner.
     */
    public static boolean updateAvailable = false;

    /**
     * Holds the most recent load pipeline; the x override unsubscribes it so a late result does
     * not touch views.
     */
    Subscription subscription;

    int pendingCount;
    int retryCount;

    @BindView(R.id.headersLL) View headersLL;
    @BindView(R.id.rv) RecyclerView recyclerView;
    @BindView(R.id.reveal) RevealLayout mRevealLayout;

    private RecyclerViewTouchActionGuardManager itemManager;

    /**
     * Drag-and-drop manager created in setupRecyclerView; subclasses use it to wrap their adapter,
     * and q_ releases it and sets it to null.
     */
    RecyclerViewDragDropManager shadowDecorator;
    /**
     * Day number, used in day arithmetic such as computeRemainedCoins and the subclass's weekly
     * rotation.
     */
    long today;
    Car2 car;
    int columnCount;
    View contentView;

    /**
     * Stays null until a subclass wraps its adapter with shadowDecorator, so callers check it for
     * null first.
     */
    RecyclerView.Adapter wrappedAdapter;
    /**
     * Filled by loadItems off the main thread and shown by the adapter afterwards.
     */
    ArrayList<HomeItem> items = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Selected car index; a change through onCarChanged triggers a full reload.
     */
    int homeIndex;

    public AbstractHomeFragment(String tag) {
        super(tag);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);

        // ButterKnife has to bind first, and columnCount has to be set before the load starts,
        // because loading shortcuts reads it.
        homeIndex = ((MainActivity) m()).selectedCarIndex;

        today = DateUtils.getToday();

        computeColumnCount();

        startSubscriptionCheck();

        showAnimationIfRequested();

        return rootView;
    }

    private void showAnimationIfRequested() {
        Bundle args = getArguments();
        if (args != null) {
            final boolean showAnim = args.getBoolean("IsShowAnimation", false);
            if (showAnim) {
                startRevealAnimation();
            }
        }
    }

    /**
     * The subtitle shows the estimated distance, for example 1200 gives "~ 1200 KM"; zero or a
     * negative estimate leaves it empty.
     */
    @Override
    public void d(Bundle savedInstanceState) {
        int distance = OdometerManager.getInstance().estimateDistance(homeIndex, today);
        if (distance > 0) {
            setTitle(R.string.app_name, "~ " + distance + " KM");
        } else {
            setTitle(R.string.app_name, "");
        }

        super.d(savedInstanceState);
    }

    /**
     * Runs on the main thread after loading. The guard manager intercepts vertical scrolling while
     * item animations run. The drag manager is only created here; a subclass attaches it when it
     * wraps the adapter. The shadow resource has to be a nine-patch, or the cast fails.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(m());
        itemManager = new RecyclerViewTouchActionGuardManager();
        itemManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        itemManager.setEnabled(true);

        DraggableItemAnimator animator = new DraggableItemAnimator();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);

        itemManager.attachRecyclerView(recyclerView);

        shadowDecorator = new RecyclerViewDragDropManager();
        shadowDecorator.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z3));
    }

    private void computeColumnCount() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        m().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // number of shortcut columns that fit into the screen width
        columnCount = (int) ((displayMetrics.widthPixels * 2.05f - 8.0f * displayMetrics.density) / displayMetrics.densityDpi);
    }

    abstract void setupAddButton();

    private void setupScrollListener() {

        // After 300 ms the header is reset to fully visible; the null check covers views that are
        // no longer bound.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (headersLL != null) {
                    headersLL.setTranslationY(0);
                }
            }
        }, 300);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // slides the header out of view while the list scrolls down
                if (headersLL != null) {
                    float translation = headersLL.getTranslationY() - dy;
                    // The offset is clamped to [-height, 0]. With a 200 px header, scrolling 50
                    // down from 0 gives -50, and scrolling 80 back up would give 30, which clamps
                    // to 0.
                    headersLL.setTranslationY(Math.max(-headersLL.getHeight(), Math.min(0, translation)));
                }
            }
        });
    }

    private void startSubscriptionCheck() {
        // loadItems runs inside map on the io thread, and the result is delivered on the main
        // thread to the subscriber that builds the views.
        subscription = createCheckObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(createSubscriber());

        // Called on every reload, but the stored flag limits the notice to the first time.
        showFreeSubscriptionNotice();
    }

    private void showFreeSubscriptionNotice() {
        // The flag is set before coins are computed, so the notice is not retried even when no
        // coins result.
        if (!AppPreferences.getInstance().isSubscriptionNoticeShown()) {
            AppPreferences.getInstance().setSubscriptionNoticeShown(true);

            int value = computeRemainedCoins();

            if (value > 0) {
                String message = a(R.string.news_subscription_is_free_for_ever) + "\n" +
                        a(R.string.remained_subs_converted_to_value_coins, value);

                BackupRestoreFragment.createAutoBackup(getContext(), DateUtils.fromMillis(DateUtils.getNow()), false);

                final MessageDialog messageDialog = new MessageDialog(getContext(), message, new MessageDialog.OnMessageButtonClickListener() {
                    @Override
                    public void onOkButtonClick() {
                    }
                });

                // The dialog appears 2 seconds later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messageDialog.show();
                    }
                }, 2000);
            }
        }
    }

    // converts the remaining subscription days into coins, one coin per 15 days and at most 57
    private int computeRemainedCoins() {
        // Only runs when a purchase time is recorded. The feature flags choose the start date, and
        // remaining days are counted from the later of today and that start. Example: 100 days
        // left gives 100 / 15 + 1 = 7 coins; 900 days gives 61, which is capped at 57. The start
        // is then set to startDate and the end to the day before it. Returns 0 when nothing is
        // converted.
        int value = 0;
        if (CoinManager.getInstance().getSubscriptionPurchaseTime() > 0) {
            long startDate = 0;
            boolean testVersion1 = FeatureFlags.getInstance().isEnabled(27);
            boolean testVersion2 = FeatureFlags.getInstance().isEnabled(26);
            if (testVersion1) {
                startDate = DateUtils.toDayNumber(new BillState(1395, 9, 30));
            } else if (testVersion2) {
                startDate = DateUtils.toDayNumber(new BillState(1395, 6, 31));
            } else {
                startDate = DateUtils.toDayNumber(PurchaseFragment.baseDate);
            }
            final long truth = Math.max(today, startDate);

            final long wageDueDate = DateUtils.toDayNumber(DateUtils.fromMillis(CoinManager.getInstance().getSubscriptionExpiry())) - truth;

            if (wageDueDate > 0 && CoinManager.getInstance().getSubscriptionPurchaseTime() > 0) {
                value = (int) (wageDueDate / 15) + 1;
                value = value >= 57 ? 57 : value;
                CoinManager.getInstance().addCoins(value);
                CoinManager.getInstance().setSubscriptionStart(startDate, false);
                CoinManager.getInstance().setSubscriptionEnd(startDate - 1);
            }
        }
        return value;
    }

    private Observable<Boolean> createCheckObservable() {
        // Any exception from loadItems reaches onError, which ignores it, so none of the setup
        // steps run.
        return Observable.just(true).map(input -> {
            loadItems();

            return true;
        });
    }

    private Subscriber<Boolean> createSubscriber() {
        return (new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Boolean value) {
                // setupRecyclerView has to come first, because setupAddButton wraps the adapter
                // with the shadowDecorator created there.
                setupRecyclerView();
                setupAddButton();
                setupScrollListener();
                refreshContent();
            }
        });
    }

    abstract void refreshContent();

    @Override
    public boolean onBackPressed() {
        // Hides the reveal over 500 ms and finishes the activity only once hiding is done; returns
        // true, so the back press is always consumed.
        if (mRevealLayout != null) {
            mRevealLayout.hide(getRevealWidth(), getRevealHeight(), 500);

            mRevealLayout.setRevealLayoutListener(new RevealLayout.RevealLayoutListener() {
                @Override
                public void onFinishHidden() {
                    FragmentActivity activity = m();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
        } else {
            FragmentActivity activity = m();
            if (activity != null) {
                activity.finish();
            }
        }
        return true;
    }

    private boolean animationShown = false;

    /**
     * Runs once per instance. It hides the content and waits for the first layout so the width and
     * height are nonzero, then removes the listener so it fires only once, and reveals from the
     * computed origin. Older API levels use the deprecated removal method.
     */
    public void startRevealAnimation() {
        if (!animationShown) {
            animationShown = true;

            startHeaderAnimation();

            mRevealLayout.setContentShown(false);
            mRevealLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mRevealLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        mRevealLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    mRevealLayout.show(getRevealWidth(), getRevealHeight(), 500);
                }
            });
        }
    }

    private void startHeaderAnimation() {
        // The header starts 50 px lower and slides into place over 800 ms, after a 50 ms delay.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 50, 0);

        AnimationSet set = new AnimationSet(false); //1-TRUE if all animations use the same interpolator.

        set.addAnimation(anim);

        set.setDuration(800);
        set.setStartOffset(50);
        findViewById(R.id.layout).startAnimation(set);
    }

    final int getRevealHeight() {
        // Together with getRevealWidth this gives the reveal origin; a 1080x1920 layout yields
        // (540, 1824).
        return (int) (mRevealLayout.getHeight() * 0.95f);
    }

    final int getRevealWidth() {
        return (int) (mRevealLayout.getWidth() * 0.5f);
    }

    @Override
    public void onOdometerClick() {
        ((MainActivity) m()).showFragment(new OdometerHistoryFragment(), true);
    }

    @Override
    public void onCarChanged(int newodometer) {
        // Reloads only when the index actually differs.
        if (homeIndex != newodometer) {
            homeIndex = newodometer;
            startSubscriptionCheck();
        }
    }

    @Override
    public void x() {
        super.x();
        if (subscription != null) subscription.unsubscribe();
    }

    @Override
    public void w() {
        if (shadowDecorator != null) {
            try {
                // Cancels a drag in progress before the view goes away; any exception from the
                // manager is swallowed.
                shadowDecorator.cancelDrag();
            } catch (Exception e) {
            }
        }

        super.w();
    }

    @Override
    public void q_() {
        // Each field is released and set to null, so a repeated call does nothing and no views
        // stay referenced.
        if (shadowDecorator != null) {
            shadowDecorator.release();
            shadowDecorator = null;
        }
        if (itemManager != null) {
            itemManager.release();
            itemManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        layoutManager = null;

        super.q_();
    }

    public void promptRatingIfDue() {
        // Runs at most when the last check is older than 7 days (604,800,000 ms) and the network
        // is up. Markets other than the three listed start no rater, but cleanup and the
        // recommendation refresh still run.
        if (AppPreferences.getInstance().getLastCheckTime() < System.currentTimeMillis() - 1000L * 60 * 60 * 24 * 7) {
            if (AppUtils.isNetworkAvailable(getContext())) {
                switch (AppUtils.market) {
                    case Bazaar:
                        new BazaarRater(getContext()).start();
                        break;
                    case Myket:
                        new MyketRater(getContext()).start();
                        break;
                    case CanDo:
                        new CanDoRater().start(getContext());
                        break;
                }

                DataCleaner.clean(getContext());

                RecommendationManager.removeExpired();

                RecommendationManager.refreshCache();

                RecommendationManager.updateRecommendations();
            }
        }
    }

    abstract void loadItems();
}
