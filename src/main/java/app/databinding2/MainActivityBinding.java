/*
 * Binds the main activity layout, whose DrawerLayout root is spread over 108 view slots, and
 * passes booleans for eighteen of its views to CustomBindingAdapter.showHide. Construction maps
 * the slots, hands every view to MainBinding and clears the tags of nineteen bound views. It then
 * runs initBindings, which sets bit 0x4 and requests a rebind. setHeard stores its flag, sets bit
 * 0x1 and requests another rebind. executeBindings takes a snapshot of the bits; on 0x4 it applies
 * constant values, and on 0x1 or 0x4 it applies values derived from heard.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rd.PageIndicatorView;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;
import com.velvelio.carfriend.mvvm.customBinding.CustomBindingAdapter;
import com.velvelio.carfriend.utils.CustomViewPager;
import com.velvelio.carfriend.utils.ExtendedBottomNavigationView;
import com.velvelio.carfriend.utils.uiUtil.MarqueeView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MainActivityBinding extends MainBinding  {

    /**
     * Slots 19 to 107 are keyed by view id. Slots 0 to 18 are not listed, and the root
     * DrawerLayout occupies slot 0. Every value must stay below the 108 passed to mapBindings, or
     * the view has no place in the array.
     */
    public static final SparseIntArray viewIndices;
    /**
     * Dirty bits guarded by synchronized(this): setHeard ORs in 0x1 and initBindings assigns 0x4.
     * Any non-zero value means a pass is due.
     */
    public long dirtyFlags;

    static {
        // Built once when the class loads and shared by every instance, because the id-to-slot
        // mapping is the same for each inflated copy of the layout.
        viewIndices = new SparseIntArray();
        viewIndices.put(com.velvelio.carfriend.persian.R.id.container, 19);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.v7, 20);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.v6, 21);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.v5, 22);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.v4, 23);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.v3, 24);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.v2, 25);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.v1, 26);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.sliding, 27);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.addToShopBtn, 28);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.menuBtn, 29);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.carFrame, 30);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.diagFrame, 31);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.diagImage, 32);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.diagText, 33);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.addKilometerFrame, 34);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.kilometerText, 35);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.addFuelFrame, 36);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.fuelText, 37);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.carPositionFrame, 38);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.carPositionImage, 39);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.carPositionText, 40);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.vioText, 41);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.pricingText, 42);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.pricingCarText, 43);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.firstAddVehicleBtn, 44);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.middleRecycler, 45);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.messageFrame, 46);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.horizontalScrollView, 47);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.messageText, 48);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.recycler, 49);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.importantCardFrame, 50);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.mainCardBtn, 51);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.mainCardIndicator, 52);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.importantMsgBtn, 53);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.importantMsgIndicator, 54);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.importantAdsBtn, 55);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.importantAdsIndicator, 56);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.indicator, 57);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.middleTitle, 58);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.card, 59);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.dashTextFrame, 60);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.dashLogo, 61);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.dashText, 62);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.btnConstraint, 63);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.g7, 64);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.g5, 65);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.g3, 66);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.g1, 67);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.allReminderFrame, 68);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.factorFrame, 69);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.certificateVehicleBagFrame, 70);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.dashRecycler, 71);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.mainFrame, 72);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.diagLoader, 73);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.bluetoothImage, 74);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.drawerArrow, 75);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.navCard, 76);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.navTopShadow, 77);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.nav_view, 78);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.toolFab, 79);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.badgeFrame, 80);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.badgeCount, 81);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.buyFab, 82);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.mainDrawer, 83);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.drawerShadowView, 84);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.certificateBagBtn, 85);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.settingFrame, 86);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.favFrame, 87);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.shareAppFrame, 88);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.rateAppFrame, 89);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.aboutKyFrame, 90);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.kyIntroFrame, 91);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.exitFrame, 92);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.userLinear, 93);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.avatarImage, 94);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.userFrame, 95);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.userFullName, 96);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.username, 97);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.registerFrame, 98);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.enterBtn, 99);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.walletBtn, 100);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.userCreditFrame, 101);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.userCreditText, 102);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.kyDrawer, 103);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.newsFrame, 104);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.channelFrame, 105);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.studyFrame, 106);
        viewIndices.put(com.velvelio.carfriend.persian.R.id.guideFrame, 107);
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 108-element array from the root's view tree, one entry per slot,
        // with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 108, null, viewIndices));
    }

    /**
     * Takes the mapped array as a parameter so the public constructor can build it before super
     * runs. Java requires super to come first, so the array cannot be computed inside a single
     * constructor.
     */
    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow MainBinding's constructor parameter order, which differs from slot
        // order. Many entries share a type (FrameLayout, MaterialCardView, CardView, ImageView,
        // TextView, View, Guideline), so a shifted index still compiles but wires the wrong view
        // to a field.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[90],
                (MaterialCardView) bindings[36],
                (MaterialCardView) bindings[34],
                (ImageView) bindings[28],
                (MaterialCardView) bindings[17],
                (CardView) bindings[68],
                (RoundedImageView) bindings[94],
                (TextView) bindings[81],
                (MaterialCardView) bindings[80],
                (ImageView) bindings[74],
                (ConstraintLayout) bindings[63],
                (MaterialCardView) bindings[5],
                (ImageView) bindings[82],
                (FrameLayout) bindings[30],
                (MaterialCardView) bindings[38],
                (ImageView) bindings[39],
                (TextView) bindings[40],
                (CardView) bindings[12],
                (MaterialCardView) bindings[59],
                (FrameLayout) bindings[85],
                (CardView) bindings[70],
                (MaterialCardView) bindings[105],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[19],
                (ImageView) bindings[61],
                (RecyclerView) bindings[71],
                (TextView) bindings[62],
                (FrameLayout) bindings[60],
                (MaterialCardView) bindings[31],
                (ImageView) bindings[32],
                (ProgressView) bindings[73],
                (TextView) bindings[33],
                (DrawerLayout) bindings[0],
                (ImageView) bindings[75],
                (View) bindings[84],
                (Button) bindings[99],
                (LinearLayout) bindings[92],
                (CardView) bindings[69],
                (FrameLayout) bindings[87],
                (ImageView) bindings[44],
                (FrameLayout) bindings[6],
                (TextView) bindings[37],
                (Guideline) bindings[67],
                (Guideline) bindings[66],
                (Guideline) bindings[65],
                (Guideline) bindings[64],
                (MaterialCardView) bindings[107],
                (MarqueeView) bindings[47],
                (ImageView) bindings[55],
                (View) bindings[56],
                (CardView) bindings[50],
                (ImageView) bindings[53],
                (View) bindings[54],
                (PageIndicatorView) bindings[57],
                (CardView) bindings[8],
                (CardView) bindings[7],
                (MaterialCardView) bindings[3],
                (TextView) bindings[35],
                (NavigationView) bindings[103],
                (FrameLayout) bindings[91],
                (CardView) bindings[11],
                (ImageView) bindings[51],
                (View) bindings[52],
                (NavigationView) bindings[83],
                (FrameLayout) bindings[72],
                (CardView) bindings[10],
                (MaterialCardView) bindings[14],
                (ImageView) bindings[29],
                (CardView) bindings[46],
                (TextView) bindings[48],
                (RecyclerView) bindings[45],
                (TextView) bindings[58],
                (CardView) bindings[76],
                (View) bindings[77],
                (ExtendedBottomNavigationView) bindings[78],
                (MaterialCardView) bindings[104],
                (MaterialCardView) bindings[18],
                (CustomViewPager) bindings[13],
                (CardView) bindings[9],
                (TextView) bindings[43],
                (MaterialCardView) bindings[4],
                (TextView) bindings[42],
                (FrameLayout) bindings[89],
                (RecyclerView) bindings[49],
                (LinearLayout) bindings[98],
                (FrameLayout) bindings[86],
                (FrameLayout) bindings[88],
                (SlidingUpPanelLayout) bindings[27],
                (MaterialCardView) bindings[106],
                (FloatingActionButton) bindings[79],
                (FrameLayout) bindings[101],
                (TextView) bindings[102],
                (LinearLayout) bindings[95],
                (TextView) bindings[96],
                (LinearLayout) bindings[93],
                (TextView) bindings[97],
                (Guideline) bindings[26],
                (Guideline) bindings[25],
                (Guideline) bindings[24],
                (Guideline) bindings[23],
                (Guideline) bindings[22],
                (Guideline) bindings[21],
                (Guideline) bindings[20],
                (TextView) bindings[2],
                (MaterialCardView) bindings[15],
                (MaterialCardView) bindings[16],
                (TextView) bindings[41],
                (LinearLayout) bindings[100]);
        // -1 sets every bit, but initBindings replaces it with 0x4 before the constructor returns.
        this.dirtyFlags = -1L;
        // These tags are cleared only after mapBindings has built the array and super has stored
        // the views. The fields cleared here are the eighteen that executeBindings passes to
        // showHide, plus contentDrawer.
        this.contentBitmap.setTag(null);
        this.contentActionCard.setTag(null);
        this.contentInfoCard.setTag(null);
        this.contentBattery.setTag(null);
        this.contentDrawer.setTag(null);
        this.contentDash.setTag(null);
        this.contentCity.setTag(null);
        this.contentCard.setTag(null);
        this.contentCar.setTag(null);
        this.contentFuel.setTag(null);
        this.contentFuelExpand.setTag(null);
        this.contentGuide.setTag(null);
        this.contentImport.setTag(null);
        this.contentMobile.setTag(null);
        this.contentJadval.setTag(null);
        this.contentLocation.setTag(null);
        this.googleNavCheckIcon.setTag(null);
        this.contentBottomCard.setTag(null);
        this.contentExtraCard.setTag(null);
        // Registers this binding on the root under the library's dataBinding tag id so it can be
        // retrieved from the view; this is done before initBindings requests the first rebind.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        initBindings();
    }

    /**
     * Stores the new value before marking bit 0x1, then notifies property id 37 and asks for a
     * rebind. The views change only when executeBindings runs, not inside this method.
     */
    @Override
    public void setHeard(boolean _data) {
        this.heard = _data;
        synchronized (this) {
            // The bit is ORed in rather than assigned so that a pending 0x4 from initBindings
            // survives. For example, 0x4 | 0x1 = 0x5, which makes the next pass run both blocks.
            this.dirtyFlags |= 0x1L;
        }
        // Listeners are notified after the field is written, so they read the new heard value.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Returns true from initBindings or any setHeard until executeBindings has copied and cleared
     * the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    /**
     * Assigns 0x4, the full-rebind bit. The first pass therefore applies the constant values and,
     * because 0x4 also matches the 0x5 mask, the heard-based values too.
     */
    public void initBindings() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    // bit 0x1: heard changed, bit 0x4: full rebind
    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed inside the lock, and the views are set outside it. A
        // setHeard call that arrives after the copy sets 0x1 again, so its value is applied on a
        // following pass instead of being dropped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once into a local so that every view in this pass receives the same value even if
        // setHeard runs meanwhile.
        boolean heard = this.heard;

        // Stays false unless the 0x5 mask matches, and that same mask guards its only use further
        // down.
        boolean dataBindingHeard = false;

        // The 0x5 mask matches either the heard bit or the full bit. For example, after
        // setHeard(true) the bits are 0x1: 0x1 & 0x5 = 0x1, so dataBindingHeard becomes false,
        // while 0x1 & 0x4 = 0 skips the constant block below.
        if ((dirtyFlags & 0x5L) != 0) {
            dataBindingHeard = !heard;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            dirtyFlags |= 0x8L;
        }

        // Runs only on a full rebind. These fourteen views get constant booleans that do not
        // depend on heard, so setHeard alone never reapplies them.
        if ((dirtyFlags & 0x4L) != 0) {
            CustomBindingAdapter.showHide(contentBitmap, false);
            CustomBindingAdapter.showHide(contentActionCard, false);
            CustomBindingAdapter.showHide(contentInfoCard, true);
            CustomBindingAdapter.showHide(contentCity, true);
            CustomBindingAdapter.showHide(contentCard, false);
            CustomBindingAdapter.showHide(contentCar, false);
            CustomBindingAdapter.showHide(contentFuel, false);
            CustomBindingAdapter.showHide(contentFuelExpand, true);
            CustomBindingAdapter.showHide(contentGuide, true);
            CustomBindingAdapter.showHide(contentImport, false);
            CustomBindingAdapter.showHide(contentJadval, false);
            CustomBindingAdapter.showHide(contentLocation, false);
            CustomBindingAdapter.showHide(contentBottomCard, true);
            CustomBindingAdapter.showHide(contentExtraCard, false);
        }

        // contentBattery, contentMobile and googleNavCheckIcon receive heard, and contentDash
        // receives its inverse. With heard true, the first three get true and contentDash gets
        // false; with heard false, it is the other way round.
        if ((dirtyFlags & 0x5L) != 0) {
            CustomBindingAdapter.showHide(contentBattery, heard);
            CustomBindingAdapter.showHide(contentDash, dataBindingHeard);
            CustomBindingAdapter.showHide(contentMobile, heard);
            CustomBindingAdapter.showHide(googleNavCheckIcon, heard);
        }
    }
}
