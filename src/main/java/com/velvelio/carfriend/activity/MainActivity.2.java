package com.velvelio.carfriend.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;
import com.velvelio.carfriend.database.model.DynamicModel_Save;
import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.database.model.ReminderModel_Save;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.network.apiModel.BasketProductDetailModel;
import com.velvelio.carfriend.mvvm.network.interceptor.InternetConnectionListener;
import com.velvelio.carfriend.mvvm.viewModel.MainViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.FileCallback;
import com.velvelio.carfriend.persian.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import app.common.base.helpers.Helpers;
import app.data.prefs.AppPrefs;
import app.databinding2.MainBinding;
import app.main.core.ui.car.FilterFragment;
import app.main.core.ui.car.MainNavigator;
import app.main.core.ui.content.DetailFragment;
import app.main.core.ui.content.FavPostsFragment;
import app.main.core.ui.content.FavoritesFragment;
import app.main.core.ui.content.HelpFragment;
import app.main.core.ui.content.LandscapeFragment;
import app.main.core.ui.content.PriceUtils;
import app.main.core.ui.dashboard.DashboardFragment;
import app.main.core.ui.dashboard.DialogFragmentHost;
import app.main.core.ui.dashboard.LoginFragment;
import app.main.core.ui.fuel.FuelDialog;
import app.main.core.ui.likes.LikesListFragment;
import app.payment.view.CartFragment;
import app.payment.view.PaymentListFragment;
import app.payment.view.ViolationHistoryFragment;
import app.main.core.ui.settings.SettingsFragment;
import app.store.checkout.AddVehicleToShopDialog;
import app.store.checkout.AutoScrollHost;
import app.store.checkout.PaymentStatusFragment;
import app.main.core.ui.vendor.AddressDialogs;
import app.main.core.ui.vendor.VendorListFragment;
import app.main.core.util.AvatarDownloadTask;
import app.main.core.util.BaseFragmentPagerAdapter;
import app.util.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen hosts the bottom navigation, the page pager, a sliding-up panel and a side
 * drawer. It also receives clicks, dialog dismissals, connectivity events and navigator callbacks.
 */
public class MainActivity extends DefaultActivity implements
        View.OnClickListener, DialogInterface.OnDismissListener,
        InternetConnectionListener, MainNavigator.Callback {

    public DialogFragmentHost dialogFragmentHost;

    public DisplayMetrics displayMetrics;
    public MainViewModel viewModel;
    public LikesListFragment likesListFragment;
    public boolean firstRun = true;
    public AutoScrollHost autoScrollHost;
    public AddVehicleToShopDialog addToShopDialog;
    public PaymentStatusFragment paymentStatusFragment;
    public FilterFragment addVehicleFragment;
    
    public boolean isBusy = false;
    public BottomNavigationView.OnNavigationItemSelectedListener selectListener;
    public BottomNavigationView.OnNavigationItemReselectedListener reselectListener;
    public HelpFragment helpFragment;
    public LoginFragment loginFragment;
    public DashboardFragment dashboardFragment;
    public FavoritesFragment favoritesFragment;
    public PaymentListFragment paymentListFragment;
    public LandscapeFragment landscapeFragment;
    public FavPostsFragment favPostsFragment;
    public DetailFragment detailFragment;
    public CartFragment cartFragment;
    public ViolationHistoryFragment violationHistoryFragment;
    public SettingsFragment settingsFragment;
    public PriceUtils priceUtils;
    public FuelDialog fuelDialog;
    public VendorListFragment vendorListFragment;
    public AddressDialogs addressDialog;
    public KYReceiver kyReceiver;
    public List<VehicleModel_Save> savedVehicles;
    public List<VehicleModel_Save> pendingVehicles;
    public List<List<ReminderModel_Save>> pendingReminders;
    public List<List<FactorModel_Save>> factorGroups;
    public List<DynamicModel_Save> childCategories;
    public List<BasketProductDetailModel> basketProducts;
    public List<DynamicDetailModel_Save> adsDetailList;
    public List<DynamicDetailModel_Save> dynamicDetailList;
    public MainBinding binding3;
    public String importantAds, addressTag, defaultTab, pendingAction, pendingExtra, lastQuery;
    public VehicleModel_Save selectedVehicle;
    public long credit;
    /**
     * This default holds until setupMainLayout computes the anchor from the screen height, and the
     * panel slide listener reads whichever value is current.
     */
    public float anchorPoint = 0.6f;
    public Dialog confirmDialog;
    public Dialog deleteDialog;
    public Dialog exitDialog;
    public Dialog progressDialog;
    public Dialog progressDialog2;
    public MainPagerAdapter pagerAdapter;
    public ViewPager.j_2 pageListener;

    public int currentPage = 0;

    /**
     * The fragments list must hold at least pageCount entries before the pager asks for pages.
     * getCount reports pageCount rather than the list size, so a short list makes getItem throw.
     */
    public class MainPagerAdapter extends BaseFragmentPagerAdapter {
        public ArrayList<Fragment> fragments;
        public int pageCount;

        @SuppressLint("WrongConstant")
        public MainPagerAdapter(FragmentManager fm, int pageCount) {
            super(fm);
            fragments = new ArrayList<>();
            this.pageCount = pageCount;
        }

        // Makes the pager rebuild every page when the data set changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }



    public final void setupMainLayout() {
        // The prompt appears only for a user who had a car before, is not logged in, and has not
        // picked "later". Picking "later" stores the flag, so the prompt never returns. Picking
        // login only switches to the profile tab, so the prompt shows again next time if login is
        // not completed.
        if (AppPrefs.hasCarBefore() &&
                !AppPrefs.preferences.getBoolean("migrateDatabasePopupDoing", false) &&
                !AppPrefs.getLoginState().equals("logged_in")) {
            confirmDialog = AppUtils.createConfirmDialog(this, getString(R.string.youMustLoginIfHasCarBeforeMessage), getString(R.string.loginEnterText), getString(R.string.laterText), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding3.bottomNavigation.setSelectedItemId(R.id.navigation_profile);
                    confirmDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Helpers.putBoolean(AppPrefs.preferences, "migrateDatabasePopupDoing", true);
                    confirmDialog.dismiss();
                }
            }, true);
            confirmDialog.show();
        }
        // The count badge is updated only when at least one car is stored.
        if (AppPrefs.getCarCount() > 0) {
            showCount(AppPrefs.getCarCount());
        }

        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        binding3.basketButton.setImageResource(R.drawable.ic_shopping_basket_large);
        binding3.addCarButton.setImageResource(R.drawable.ic_system_add_car_large);
        // The anchor is the fraction of the screen height left over once 185dp is taken off. For
        // example, on a 2000px-tall screen at 3x density, 185dp is 555px, so the anchor is (2000 -
        // 555) / 2000 = 0.7225.
        anchorPoint = (displayMetrics.heightPixels - AppUtils.dpToPx(185)) / (float) displayMetrics.heightPixels;
        binding3.slidingPanel.setAnchorPoint(anchorPoint);

        // Home is selected before the listeners are attached, so this initial selection does not
        // reach selectListener.
        binding3.bottomNavigation.setSelectedItemId(R.id.navigation_home);
        binding3.bottomNavigation.setOnNavigationItemSelectedListener(selectListener);
        binding3.bottomNavigation.setOnNavigationItemReselectedListener(reselectListener);

        // A transparent scrim and zero elevation, together with the container shift in
        // onDrawerSlide, make the drawer look as though it pushes the content aside rather than
        // covering it.
        binding3.drawerLayout.setScrimColor(Color.TRANSPARENT);
        binding3.drawerLayout.setDrawerElevation(0f);
        binding3.drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

                if (view.getId() == R.id.kyDrawer) {
                    // The main container follows the drawer's open fraction v, and the arrow turns
                    // from 180 degrees when closed to 0 when open. For example, a 300px drawer at
                    // v = 0.5 moves the content 150px and turns the arrow to 90 degrees.
                    float moveFactor = (view.getWidth() * v);
                    binding3.mainContainer.setTranslationX(moveFactor);
                    binding3.drawerArrow.setRotation(180 * ((float) 1 - v));

                }

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {

                if (view.getId() == R.id.kyDrawer) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // On open, the pager drifts 30dp left over 1500ms. The overshoot
                            // interpolator carries it briefly past that point before it settles.
                            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    float val = (float) valueAnimator.getAnimatedValue();
                                    binding3.viewPager.setTranslationX(-val * AppUtils.dpToPx(30));

                                }
                            });
                            animator.setDuration(1500);
                            animator.setInterpolator(new OvershootInterpolator());
                            animator.start();
                        }
                    }, 10);
                }
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {

                if (view.getId() == R.id.kyDrawer) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // On close, the same 30dp offset runs back to 0 over 1200ms, undoing
                            // the open animation.
                            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                    float val = (float) valueAnimator.getAnimatedValue();
                                    binding3.viewPager.setTranslationX(-val * AppUtils.dpToPx(30));

                                }
                            });
                            animator.setDuration(1200);
                            animator.setInterpolator(new OvershootInterpolator());
                            animator.start();
                        }
                    }, 10);
                }
            }
        });

        // The add-car button starts hidden, even if it was already shown or in the middle of
        // showing.
        if (binding3.addCarButton.isOrWillBeShown()) {
            binding3.addCarButton.hide();
        }

        if (AppPrefs.isDarkMode()) {
            Helpers.tintImage(this, R.color.white, binding3.basketButton);
        } else {
            Helpers.tintImage(this, R.color.black, binding3.basketButton);
        }

        if (AppPrefs.getLoginState().equals("logged_in")) {

            // The online button is made visible only for a logged-in user with a connection at
            // setup time. It is never hidden again here.
            if (AppUtils.isOnline(this)) {
                binding3.onlineButton.setVisibility(View.VISIBLE);
            }

            new AvatarDownloadTask(AppUtils.getCacheDirectory(), "avatar", ".jpg",
                    new FileCallback() {
                        @Override
                        public void onReceive(File file) {

                            // A null file means no avatar could be obtained, so the bundled
                            // default image is used instead.
                            if (file != null) {
                                binding3.avatarImage.setImageURI(Uri.fromFile(file));
                            } else {
                                binding3.avatarImage.setImageResource(R.drawable.man_avatar);
                            }
                        }
                    }).execute();

            binding3.userNameText.setText(AppPrefs.getUserName());
            binding3.userPhoneText.setText(AppPrefs.getUserPhone());
            binding3.userInfoLayout.setVisibility(View.VISIBLE);

            binding3.accountButton.setVisibility(View.VISIBLE);

        } else {

            binding3.accountButton.setVisibility(View.GONE);
            binding3.avatarImage.setImageResource(R.drawable.man_avatar);
            binding3.loginLayout.setVisibility(View.VISIBLE);
        }

        viewModel.getVersionControl();
    }

    /**
     * Every button sends its clicks to this activity's onClick. A new button needs both a
     * registration here and a case there.
     */
    public final void setupClickListeners() {
        binding3.profileButton.setOnClickListener(MainActivity.this);
        binding3.vehiclesButton.setOnClickListener(MainActivity.this);
        binding3.remindersButton.setOnClickListener(MainActivity.this);
        binding3.onlineButton.setOnClickListener(MainActivity.this);
        binding3.expensesButton.setOnClickListener(MainActivity.this);
        binding3.fuelButton.setOnClickListener(MainActivity.this);
        binding3.shopButton.setOnClickListener(MainActivity.this);
        binding3.drawerArrow.setOnClickListener(MainActivity.this);
        binding3.ordersButton.setOnClickListener(MainActivity.this);
        binding3.violationsButton.setOnClickListener(MainActivity.this);
        binding3.paymentsButton.setOnClickListener(MainActivity.this);
        binding3.walletButton.setOnClickListener(MainActivity.this);
        binding3.settingsButton.setOnClickListener(MainActivity.this);
        binding3.helpButton.setOnClickListener(MainActivity.this);
        binding3.aboutButton.setOnClickListener(MainActivity.this);
        binding3.contactButton.setOnClickListener(MainActivity.this);
        binding3.shareButton.setOnClickListener(MainActivity.this);
        binding3.rateButton.setOnClickListener(MainActivity.this);
        binding3.onlineButton.setOnClickListener(MainActivity.this);
        binding3.favoritesButton.setOnClickListener(MainActivity.this);
        binding3.likesButton.setOnClickListener(MainActivity.this);
        binding3.newsButton.setOnClickListener(MainActivity.this);
        binding3.searchButton.setOnClickListener(MainActivity.this);
        binding3.addCarButton.setOnClickListener(MainActivity.this);
        binding3.basketButton.setOnClickListener(MainActivity.this);
        binding3.notificationsButton.setOnClickListener(MainActivity.this);
        binding3.messagesButton.setOnClickListener(MainActivity.this);
        binding3.supportButton.setOnClickListener(MainActivity.this);
        binding3.updateButton.setOnClickListener(MainActivity.this);
        binding3.languageButton.setOnClickListener(MainActivity.this);
        binding3.themeButton.setOnClickListener(MainActivity.this);
        binding3.backupButton.setOnClickListener(MainActivity.this);
        binding3.syncButton.setOnClickListener(MainActivity.this);
        binding3.serviceCentersButton.setOnClickListener(MainActivity.this);
        binding3.accountButton.setOnClickListener(MainActivity.this);
        binding3.insuranceButton.setOnClickListener(MainActivity.this);
        binding3.inspectionButton.setOnClickListener(MainActivity.this);
        binding3.parkingButton.setOnClickListener(MainActivity.this);
        binding3.carWashButton.setOnClickListener(MainActivity.this);
        binding3.tollsButton.setOnClickListener(MainActivity.this);
        binding3.taxButton.setOnClickListener(MainActivity.this);
        binding3.loanButton.setOnClickListener(MainActivity.this);
        binding3.priceButton.setOnClickListener(MainActivity.this);
        binding3.guideButton.setOnClickListener(MainActivity.this);
        binding3.closeDrawerButton.setOnClickListener(MainActivity.this);

        binding3.slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // remaining runs from 1 when collapsed to 0 when fully expanded. It shrinks the
                // card corners from 20dp to 0 and the content's top margin from 100dp to 0, and
                // fades the header out.
                float remaining = 1f - slideOffset;
                binding3.panelCard.setRadius(AppUtils.dpToPx(remaining * 20f));
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding3.panelContent.getLayoutParams();
                // Math.max keeps the margin from going negative if slideOffset ever exceeds 1.
                lp.topMargin = Math.max((int) (AppUtils.dpToPx(100f) * remaining), 0);
                binding3.panelContent.setLayoutParams(lp);
                binding3.panelHeader.setAlpha(remaining);

                // Past the anchor, p = (slideOffset - anchorPoint) / (1 - anchorPoint) rescales
                // the rest of the slide to run from 0 to 1. With anchor 0.7 and offset 0.85, p =
                // 0.5: the pager moves half a screen width left and 40dp up, and its alpha becomes
                // 1 - 0.75 = 0.25. The alpha reaches 0 once p is about 0.67.
                if (slideOffset > anchorPoint) {
                    binding3.viewPager.setTranslationX(-((slideOffset - anchorPoint) / (1 - anchorPoint) * displayMetrics.widthPixels));
                    binding3.viewPager.setTranslationY(AppUtils.dpToPx(80) * -((slideOffset - anchorPoint) / (1 - anchorPoint)));
                    binding3.viewPager.setAlpha(Math.max(0, 1 - (((slideOffset - anchorPoint) / (1 - anchorPoint)) * 1.5f)));
                    binding3.viewPager.setScaleY(1.1f);
                    binding3.viewPager.setScaleX(1.1f);
                } else {
                    binding3.viewPager.setAlpha(1);
                    binding3.viewPager.setTranslationY(0);
                    binding3.viewPager.setTranslationX(0);
                    binding3.viewPager.setScaleX(1 + (0.1f * slideOffset));
                    binding3.viewPager.setScaleY(1 + (0.1f * slideOffset));

                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    // Paging is re-enabled only when the panel settles at the anchor, and the
                    // visible page then reloads its content.
                    binding3.viewPager.setPagingEnabled(true);
                    if (pagerAdapter != null) {
                        // instantiateItem hands back the fragment already attached at the current
                        // position. Every page must implement MainNavigator, or this cast throws.
                        MainNavigator navigator = (MainNavigator) pagerAdapter.instantiateItem(binding3.viewPager, (binding3.viewPager.getCurrentItem()));
                        if (navigator != null) {
                            navigator.reloadContent();
                        }
                    }
                }
            }
        });
    }

}
