/*
 * Keeps the main screen's views and a few flags for the activity. Nineteen views arrive as
 * constructor arguments, slot0 through slot18, each used once; the rest are found by id right
 * after the ViewDataBinding constructor returns. Several fields are aliases that look up the same
 * id and so hold one view object. The flag setters only store values; what heard shows is left to
 * the subclass's setHeard, and invalidateAll hands off to its initBindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import android.app.Activity;
import com.velvelio.carfriend.persian.R;

/**
 * Base of the activity_main binding. The generated part hands its views over by position; the
 * ones the activity's code reads under their own names are looked up by id on the root. Variable
 * heard (the user has vehicles) drives the views MainActivityBinding shows and hides.
 */
public abstract class MainBinding extends ViewDataBinding {
    /**
     * Holds slot17, a MaterialCardView, under the plain View type. The nineteen content fields
     * keep only the View API, so card or text methods need a cast.
     */
    public final View contentBitmap;
    public final View contentActionCard;
    public final View contentInfoCard;
    public final View contentBattery;
    /**
     * Holds slot0, the DrawerLayout argument. drawerLayout below is found separately by
     * R.id.drawerLayout, and the two are one object only if that id belongs to slot0's view.
     */
    public final View contentDrawer;
    public final View contentDash;
    public final View contentCity;
    public final View contentCard;
    public final View contentCar;
    public final View contentFuel;
    public final View contentFuelExpand;
    public final View contentGuide;
    public final View contentImport;
    public final View contentMobile;
    public final View contentJadval;
    public final View contentLocation;
    /**
     * Holds slot2, which the constructor receives as a TextView; as a View field, its text needs a
     * cast to read or set.
     */
    public final View googleNavCheckIcon;
    public final View contentBottomCard;
    public final View contentExtraCard;
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    /**
     * viewPager and vehiclePager both look up R.id.viewPager, so they are one CustomViewPager; an
     * adapter or listener set through either name is seen through the other.
     */
    public final com.velvelio.carfriend.utils.CustomViewPager viewPager;
    public final com.velvelio.carfriend.utils.CustomViewPager vehiclePager;
    /**
     * Found by R.id.sliding and typed as SlidingUpPanelLayout, so the view under that id must be
     * one.
     */
    public final com.sothree.slidinguppanel.SlidingUpPanelLayout slidingPanel;
    public final androidx.constraintlayout.widget.ConstraintLayout mainContainer;
    /**
     * Field names here often differ from ids: pinIcon and pinText come from carPositionImage and
     * carPositionText, reminderRecycler from middleRecycler, and bannerLayout and bannerText from
     * messageFrame and messageText.
     */
    public final ImageView pinIcon;
    public final TextView pinText;
    public final TextView kilometerText;
    public final androidx.recyclerview.widget.RecyclerView reminderRecycler;
    public final View bannerLayout;
    public final TextView bannerText;
    public final androidx.recyclerview.widget.RecyclerView cardsRecycler;
    public final View importantLayout;
    /**
     * homeTab, messagesTab and adsTab come from mainCardBtn, importantMsgBtn and importantAdsBtn.
     * messagesButton and adsButton repeat the last two ids, so a click listener set through one
     * name of a pair replaces the one set through the other.
     */
    public final View homeTab;
    public final View messagesTab;
    public final View messagesButton;
    public final View adsTab;
    public final View adsButton;
    /**
     * Found by R.id.indicator; a view of another type there stops construction with
     * ClassCastException.
     */
    public final com.rd.PageIndicatorView pageIndicator;
    /**
     * Comes from R.id.card; dashboardGrid comes from dashRecycler and topShadowView from
     * navTopShadow.
     */
    public final androidx.cardview.widget.CardView panelCard;
    public final androidx.recyclerview.widget.RecyclerView dashboardGrid;
    public final View topShadowView;
    public final com.velvelio.carfriend.utils.ExtendedBottomNavigationView bottomNavigation;
    /**
     * All five floating button fields, addButton through fab, resolve R.id.toolFab and so name one
     * FloatingActionButton; hiding or moving it through any name affects them all.
     */
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addButton;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addCarButton;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addFab;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton floatingButton;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    /**
     * badgeContainer and badgeText come from the ids badgeFrame and badgeCount.
     */
    public final View badgeContainer;
    public final TextView badgeText;
    /**
     * basketButton and basketFragment are both the buyFab view, typed as a FloatingActionButton.
     */
    public final com.google.android.material.floatingactionbutton.FloatingActionButton basketButton;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton basketFragment;
    /**
     * menuDrawer and menuPanel share R.id.mainDrawer, and servicesDrawer, optionsDrawer and
     * menuView share R.id.kyDrawer, so these five fields hold two views.
     */
    public final View menuDrawer;
    public final View menuPanel;
    public final View servicesDrawer;
    public final View optionsDrawer;
    public final View menuView;
    /**
     * The ids behind logoutLayout, profileLayout, userInfoLayout, loginLayout and creditLayout are
     * exitFrame, userLinear, userFrame, registerFrame and userCreditFrame. userPhoneText comes
     * from the id username.
     */
    public final View logoutLayout;
    public final View profileLayout;
    public final ImageView avatarImage;
    public final View userInfoLayout;
    public final TextView userNameText;
    public final TextView userPhoneText;
    public final View loginLayout;
    public final View creditLayout;
    public final TextView creditText;
    public final View drawerArrow;
    /**
     * The drawer entries from aboutButton to profileButton map to ids with other names, such as
     * expensesButton to factorFrame, vehiclesButton to certificateVehicleBagFrame and
     * violationsButton to khalafiFrame; search the layout by id, not by field.
     */
    public final View aboutButton;
    public final View expensesButton;
    public final View favoritesButton;
    public final View fuelButton;
    public final View guideButton;
    public final View newsButton;
    public final View notificationsButton;
    public final View parkingButton;
    public final View paymentsButton;
    public final View priceButton;
    public final View rateButton;
    public final View remindersButton;
    public final View serviceCentersButton;
    public final View settingsButton;
    public final View shareButton;
    public final View shopButton;
    public final View vehiclesButton;
    public final View violationsButton;
    public final View walletButton;
    public final View profileButton;
    public final ImageView companyImage;
    public final TextView vehicleNameText;
    public final TextView kilometerTitle;
    /**
     * vehicleSlider, circleList and drawerVehicleList are looked up under three different ids,
     * unlike the aliased pagers and buttons above.
     */
    public final androidx.recyclerview.widget.RecyclerView vehicleSlider;
    public final androidx.recyclerview.widget.RecyclerView circleList;
    public final androidx.recyclerview.widget.RecyclerView drawerVehicleList;
    public final TextView emptyVehicleText;
    public final View mainCardLayout;
    public final View messagesLayout;
    public final View adsLayout;
    public final TextView mainCardText;
    public final TextView messagesText;
    public final TextView adsText;
    public final View odometerLayout;
    public final TextView odometerText;
    public final View panelContent;
    public final View panelHeader;
    public final TextView vehicleBrandText;
    public final View vehicleDetails;
    public final View vehicleHeader;
    public final ImageView vehicleImage;
    public final View vehicleInfoLayout;
    public final View firstPostHintText;
    public final View firstPostHintArrow;
    public final View accountButton;
    public final View backupButton;
    public final View carWashButton;
    public final View closeDrawerButton;
    public final View contactButton;
    public final View helpButton;
    public final View inspectionButton;
    public final View insuranceButton;
    public final View languageButton;
    public final View likesButton;
    public final View loanButton;
    public final View onlineButton;
    public final View ordersButton;
    public final View searchButton;
    public final View supportButton;
    public final View syncButton;
    public final View taxButton;
    public final View themeButton;
    public final View tollsButton;
    public final View updateButton;

    public boolean heard;
    /**
     * These flags are plain public fields. Writing them, directly or through the setters below,
     * neither notifies observers nor requests a rebind, so nothing in this class redraws when they
     * change.
     */
    public boolean isLoading;
    public boolean isLoggedIn;
    public boolean syncInProgress;
    /**
     * Kept until setActivity replaces it; nothing in this class sets it back to null.
     */
    public Activity activity;

    /**
     * Arguments are positional. slot0 to slot18 are stored; every later slot, including the
     * Guidelines, the NavigationViews and the MarqueeView, is accepted and dropped. Because the
     * stored fields are View-typed, even a swap between different view types in the caller still
     * compiles and silently rewires the content fields.
     */
    protected MainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            android.widget.FrameLayout slot90,
            com.google.android.material.card.MaterialCardView slot36,
            com.google.android.material.card.MaterialCardView slot34,
            ImageView slot28,
            com.google.android.material.card.MaterialCardView slot17,
            androidx.cardview.widget.CardView slot68,
            com.makeramen.roundedimageview.RoundedImageView slot94,
            TextView slot81,
            com.google.android.material.card.MaterialCardView slot80,
            ImageView slot74,
            androidx.constraintlayout.widget.ConstraintLayout slot63,
            com.google.android.material.card.MaterialCardView slot5,
            ImageView slot82,
            android.widget.FrameLayout slot30,
            com.google.android.material.card.MaterialCardView slot38,
            ImageView slot39,
            TextView slot40,
            androidx.cardview.widget.CardView slot12,
            com.google.android.material.card.MaterialCardView slot59,
            android.widget.FrameLayout slot85,
            androidx.cardview.widget.CardView slot70,
            com.google.android.material.card.MaterialCardView slot105,
            ImageView slot1,
            androidx.constraintlayout.widget.ConstraintLayout slot19,
            ImageView slot61,
            androidx.recyclerview.widget.RecyclerView slot71,
            TextView slot62,
            android.widget.FrameLayout slot60,
            com.google.android.material.card.MaterialCardView slot31,
            ImageView slot32,
            com.rey.material.widget.ProgressView slot73,
            TextView slot33,
            androidx.drawerlayout.widget.DrawerLayout slot0,
            ImageView slot75,
            View slot84,
            com.rey.material.widget.Button slot99,
            LinearLayout slot92,
            androidx.cardview.widget.CardView slot69,
            android.widget.FrameLayout slot87,
            ImageView slot44,
            android.widget.FrameLayout slot6,
            TextView slot37,
            androidx.constraintlayout.widget.Guideline slot67,
            androidx.constraintlayout.widget.Guideline slot66,
            androidx.constraintlayout.widget.Guideline slot65,
            androidx.constraintlayout.widget.Guideline slot64,
            com.google.android.material.card.MaterialCardView slot107,
            com.velvelio.carfriend.utils.uiUtil.MarqueeView slot47,
            ImageView slot55,
            View slot56,
            androidx.cardview.widget.CardView slot50,
            ImageView slot53,
            View slot54,
            com.rd.PageIndicatorView slot57,
            androidx.cardview.widget.CardView slot8,
            androidx.cardview.widget.CardView slot7,
            com.google.android.material.card.MaterialCardView slot3,
            TextView slot35,
            com.google.android.material.navigation.NavigationView slot103,
            android.widget.FrameLayout slot91,
            androidx.cardview.widget.CardView slot11,
            ImageView slot51,
            View slot52,
            com.google.android.material.navigation.NavigationView slot83,
            android.widget.FrameLayout slot72,
            androidx.cardview.widget.CardView slot10,
            com.google.android.material.card.MaterialCardView slot14,
            ImageView slot29,
            androidx.cardview.widget.CardView slot46,
            TextView slot48,
            androidx.recyclerview.widget.RecyclerView slot45,
            TextView slot58,
            androidx.cardview.widget.CardView slot76,
            View slot77,
            com.velvelio.carfriend.utils.ExtendedBottomNavigationView slot78,
            com.google.android.material.card.MaterialCardView slot104,
            com.google.android.material.card.MaterialCardView slot18,
            com.velvelio.carfriend.utils.CustomViewPager slot13,
            androidx.cardview.widget.CardView slot9,
            TextView slot43,
            com.google.android.material.card.MaterialCardView slot4,
            TextView slot42,
            android.widget.FrameLayout slot89,
            androidx.recyclerview.widget.RecyclerView slot49,
            LinearLayout slot98,
            android.widget.FrameLayout slot86,
            android.widget.FrameLayout slot88,
            com.sothree.slidinguppanel.SlidingUpPanelLayout slot27,
            com.google.android.material.card.MaterialCardView slot106,
            com.google.android.material.floatingactionbutton.FloatingActionButton slot79,
            android.widget.FrameLayout slot101,
            TextView slot102,
            LinearLayout slot95,
            TextView slot96,
            LinearLayout slot93,
            TextView slot97,
            androidx.constraintlayout.widget.Guideline slot26,
            androidx.constraintlayout.widget.Guideline slot25,
            androidx.constraintlayout.widget.Guideline slot24,
            androidx.constraintlayout.widget.Guideline slot23,
            androidx.constraintlayout.widget.Guideline slot22,
            androidx.constraintlayout.widget.Guideline slot21,
            androidx.constraintlayout.widget.Guideline slot20,
            TextView slot2,
            com.google.android.material.card.MaterialCardView slot15,
            com.google.android.material.card.MaterialCardView slot16,
            TextView slot41,
            LinearLayout slot100) {
        // ViewDataBinding's constructor runs first, so none of these fields is set while it runs;
        // every lookup below then happens once, against the root passed in.
        super(bindingComponent, root, localFieldCount);
        this.contentBitmap = slot17;
        this.contentActionCard = slot5;
        this.contentInfoCard = slot12;
        this.contentBattery = slot1;
        this.contentDrawer = slot0;
        this.contentDash = slot6;
        this.contentCity = slot8;
        this.contentCard = slot7;
        this.contentCar = slot3;
        this.contentFuel = slot11;
        this.contentFuelExpand = slot10;
        this.contentGuide = slot14;
        this.contentImport = slot18;
        this.contentMobile = slot13;
        this.contentJadval = slot9;
        this.contentLocation = slot4;
        this.googleNavCheckIcon = slot2;
        this.contentBottomCard = slot15;
        this.contentExtraCard = slot16;
        // Each findViewById below returns null when its id is absent under root. Its generic
        // result is cast to the field's type, so a view of another type throws ClassCastException
        // and stops construction.
        this.drawerLayout = root.findViewById(R.id.drawerLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
        // Same lookup as the line above, so both fields end up on one object.
        this.vehiclePager = root.findViewById(R.id.viewPager);
        this.slidingPanel = root.findViewById(R.id.sliding);
        this.mainContainer = root.findViewById(R.id.container);
        this.pinIcon = root.findViewById(R.id.carPositionImage);
        this.pinText = root.findViewById(R.id.carPositionText);
        this.kilometerText = root.findViewById(R.id.kilometerText);
        this.reminderRecycler = root.findViewById(R.id.middleRecycler);
        this.bannerLayout = root.findViewById(R.id.messageFrame);
        this.bannerText = root.findViewById(R.id.messageText);
        this.cardsRecycler = root.findViewById(R.id.recycler);
        this.importantLayout = root.findViewById(R.id.importantCardFrame);
        this.homeTab = root.findViewById(R.id.mainCardBtn);
        this.messagesTab = root.findViewById(R.id.importantMsgBtn);
        this.messagesButton = root.findViewById(R.id.importantMsgBtn);
        this.adsTab = root.findViewById(R.id.importantAdsBtn);
        this.adsButton = root.findViewById(R.id.importantAdsBtn);
        this.pageIndicator = root.findViewById(R.id.indicator);
        this.panelCard = root.findViewById(R.id.card);
        this.dashboardGrid = root.findViewById(R.id.dashRecycler);
        this.topShadowView = root.findViewById(R.id.navTopShadow);
        this.bottomNavigation = root.findViewById(R.id.nav_view);
        // Five lookups of the same id; each walks the tree again but returns the same button.
        this.addButton = root.findViewById(R.id.toolFab);
        this.addCarButton = root.findViewById(R.id.toolFab);
        this.addFab = root.findViewById(R.id.toolFab);
        this.floatingButton = root.findViewById(R.id.toolFab);
        this.fab = root.findViewById(R.id.toolFab);
        this.badgeContainer = root.findViewById(R.id.badgeFrame);
        this.badgeText = root.findViewById(R.id.badgeCount);
        this.basketButton = root.findViewById(R.id.buyFab);
        this.basketFragment = root.findViewById(R.id.buyFab);
        this.menuDrawer = root.findViewById(R.id.mainDrawer);
        this.menuPanel = root.findViewById(R.id.mainDrawer);
        this.servicesDrawer = root.findViewById(R.id.kyDrawer);
        this.optionsDrawer = root.findViewById(R.id.kyDrawer);
        this.menuView = root.findViewById(R.id.kyDrawer);
        this.logoutLayout = root.findViewById(R.id.exitFrame);
        this.profileLayout = root.findViewById(R.id.userLinear);
        this.avatarImage = root.findViewById(R.id.avatarImage);
        this.userInfoLayout = root.findViewById(R.id.userFrame);
        this.userNameText = root.findViewById(R.id.userFullName);
        this.userPhoneText = root.findViewById(R.id.username);
        this.loginLayout = root.findViewById(R.id.registerFrame);
        this.creditLayout = root.findViewById(R.id.userCreditFrame);
        this.creditText = root.findViewById(R.id.userCreditText);
        this.drawerArrow = root.findViewById(R.id.drawerArrow);
        this.aboutButton = root.findViewById(R.id.aboutKyFrame);
        this.expensesButton = root.findViewById(R.id.factorFrame);
        this.favoritesButton = root.findViewById(R.id.favFrame);
        this.fuelButton = root.findViewById(R.id.addFuelFrame);
        this.guideButton = root.findViewById(R.id.guideFrame);
        this.newsButton = root.findViewById(R.id.newsFrame);
        this.notificationsButton = root.findViewById(R.id.notifFrame);
        this.parkingButton = root.findViewById(R.id.carPositionFrame);
        this.paymentsButton = root.findViewById(R.id.payBtn);
        this.priceButton = root.findViewById(R.id.carPriceBtn);
        this.rateButton = root.findViewById(R.id.rateAppFrame);
        this.remindersButton = root.findViewById(R.id.allReminderFrame);
        this.serviceCentersButton = root.findViewById(R.id.vendorFrame);
        this.settingsButton = root.findViewById(R.id.settingFrame);
        this.shareButton = root.findViewById(R.id.shareAppFrame);
        this.shopButton = root.findViewById(R.id.buyCarFrame);
        this.vehiclesButton = root.findViewById(R.id.certificateVehicleBagFrame);
        this.violationsButton = root.findViewById(R.id.khalafiFrame);
        this.walletButton = root.findViewById(R.id.walletBtn);
        this.profileButton = root.findViewById(R.id.enterBtn);
        // From here to the end, every field looks up an id spelled like its own name, so renaming
        // an id in the layout must be matched here or the field comes back null.
        this.companyImage = root.findViewById(R.id.companyImage);
        this.vehicleNameText = root.findViewById(R.id.vehicleNameText);
        this.kilometerTitle = root.findViewById(R.id.kilometerTitle);
        this.vehicleSlider = root.findViewById(R.id.vehicleSlider);
        this.circleList = root.findViewById(R.id.circleList);
        this.drawerVehicleList = root.findViewById(R.id.drawerVehicleList);
        this.emptyVehicleText = root.findViewById(R.id.emptyVehicleText);
        this.mainCardLayout = root.findViewById(R.id.mainCardLayout);
        this.messagesLayout = root.findViewById(R.id.messagesLayout);
        this.adsLayout = root.findViewById(R.id.adsLayout);
        this.mainCardText = root.findViewById(R.id.mainCardText);
        this.messagesText = root.findViewById(R.id.messagesText);
        this.adsText = root.findViewById(R.id.adsText);
        this.odometerLayout = root.findViewById(R.id.odometerLayout);
        this.odometerText = root.findViewById(R.id.odometerText);
        this.panelContent = root.findViewById(R.id.panelContent);
        this.panelHeader = root.findViewById(R.id.panelHeader);
        this.vehicleBrandText = root.findViewById(R.id.vehicleBrandText);
        this.vehicleDetails = root.findViewById(R.id.vehicleDetails);
        this.vehicleHeader = root.findViewById(R.id.vehicleHeader);
        this.vehicleImage = root.findViewById(R.id.vehicleImage);
        this.vehicleInfoLayout = root.findViewById(R.id.vehicleInfoLayout);
        this.firstPostHintText = root.findViewById(R.id.firstPostHintText);
        this.firstPostHintArrow = root.findViewById(R.id.firstPostHintArrow);
        // The remaining buttons, accountButton to updateButton, follow the same rule; any id
        // absent from the layout leaves its field null without an error.
        this.accountButton = root.findViewById(R.id.accountButton);
        this.backupButton = root.findViewById(R.id.backupButton);
        this.carWashButton = root.findViewById(R.id.carWashButton);
        this.closeDrawerButton = root.findViewById(R.id.closeDrawerButton);
        this.contactButton = root.findViewById(R.id.contactButton);
        this.helpButton = root.findViewById(R.id.helpButton);
        this.inspectionButton = root.findViewById(R.id.inspectionButton);
        this.insuranceButton = root.findViewById(R.id.insuranceButton);
        this.languageButton = root.findViewById(R.id.languageButton);
        this.likesButton = root.findViewById(R.id.likesButton);
        this.loanButton = root.findViewById(R.id.loanButton);
        this.onlineButton = root.findViewById(R.id.onlineButton);
        this.ordersButton = root.findViewById(R.id.ordersButton);
        this.searchButton = root.findViewById(R.id.searchButton);
        this.supportButton = root.findViewById(R.id.supportButton);
        this.syncButton = root.findViewById(R.id.syncButton);
        this.taxButton = root.findViewById(R.id.taxButton);
        this.themeButton = root.findViewById(R.id.themeButton);
        this.tollsButton = root.findViewById(R.id.tollsButton);
        this.updateButton = root.findViewById(R.id.updateButton);
    }

    /**
     * Abstract; the subclass decides what follows from the flag. setHasVehicles and showEmptyState
     * below both route here.
     */
    public abstract void setHeard(boolean heard);

    /**
     * Abstract; in this class, invalidateAll is its only caller.
     */
    public abstract void initBindings();

    @Override
    public void invalidateAll() {
        // Unlike BuyBasketBinding, which only schedules a rebind, invalidation here calls
        // initBindings directly on the calling thread, so its work is done before invalidateAll
        // returns.
        initBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false, so state reaches this binding only through the
        // typed setters below.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field ever reports a change, so nothing here rebinds on its own.
        return false;
    }

    public void setHasVehicles(boolean hasVehicles) {
        // Forwards the value unchanged, so setHasVehicles(false) has the same effect as
        // showEmptyState().
        setHeard(hasVehicles);
    }

    public void showEmptyState() {
        // Always passes false to setHeard; going back needs setHasVehicles(true) or
        // setHeard(true).
        setHeard(false);
    }

    public void setLoading(boolean loading) {
        // Same effect as setIsLoading: both only store isLoading, with no rebind.
        isLoading = loading;
    }

    public void setIsLoading(boolean loading) {
        isLoading = loading;
    }

    public void setIsLoggedIn(boolean loggedIn) {
        // Stores only; no view is touched and no rebind is requested.
        isLoggedIn = loggedIn;
    }

    public void setSyncInProgress(boolean inProgress) {
        // Stores only; reading the field back is the sole effect within this class.
        syncInProgress = inProgress;
    }

    public void setActivity(Activity activity) {
        // Overwrites any earlier reference; the binding keeps the new one until this is called
        // again.
        this.activity = activity;
    }
}
