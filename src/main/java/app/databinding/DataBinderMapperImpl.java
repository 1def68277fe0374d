/*
 * Maps Android layout resource ids to the data binding classes built for them. getDataBinder
 * translates a resource id through LAYOUT_ID_LOOKUP into a small internal index, requires the root
 * view to carry a tag, and picks a range of 50 indexes. It then switches on the index and builds
 * the binding only when the tag equals the expected "layout/<name>_0" string, throwing otherwise.
 * Indexes above 100 are handed to getDataBinderForGroupTwo. The table is filled once in the static
 * initializer and only read afterward, while getLayoutId maps two tags back to resource ids.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvelio.carfriend.persian.R;

import app.databinding2.MainActivityBinding;
import app.databinding2.ActivitySplashBinding;
import app.databinding2.ActivityCarPricingBinding;
import app.databinding2.AddAddressFragBinding;
import app.databinding2.AddProductBinding;
import app.databinding2.BaseKhalafiBinding;
import app.databinding2.CheckoutBinding;
import app.databinding2.ChoosePayTypeDialogFragBinding;
import app.databinding2.FavoritesBinding;
import app.databinding2.HistoryBinding;
import app.databinding2.KhalafiFragBinding;
import app.databinding2.MapBinding;
import app.databinding2.PastPayFragBinding;
import app.databinding2.PaymentFragBinding;
import app.databinding2.PaymentStatusBinding;
import app.databinding2.PrintVioFragBinding;
import app.databinding2.ProductDetailBinding;
import app.databinding2.DynamicContentFragBinding;
import app.databinding2.DynamicContentGalleryFragBinding;
import app.databinding2.DynamicFavFragBinding;
import app.databinding2.DynamicFragBinding;
import app.databinding2.GuideFragBinding;
import app.databinding2.PushDialogFragBinding;
import app.databinding2.SearchBinding;
import app.databinding2.ShowImageFragBinding;
import app.databinding2.StoreFragBinding;
import app.databinding2.TimelineFragBinding;
import app.databinding2.VendorDialogFragBinding;
import app.databinding2.ViolationItemBinding;
import app.databinding2.WalletFragBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses the data binding library's DataBinderMapper, whose overrides the library calls to
 * turn an inflated layout into its binding object.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps each layout resource id to its internal index, starting at 1.
  public static final SparseIntArray LAYOUT_ID_LOOKUP = new SparseIntArray(142);

  static {
    // Index 0 is never assigned because SparseIntArray.get returns 0 for a key that is not
    // present. getDataBinder relies on this to treat any unlisted resource id as unknown. Each
    // index must be unique, must match the case label that builds its binding, and must fall
    // inside the group that holds that case. A second put with the same resource id replaces the
    // first, so a layout listed twice keeps only its last index. The initial capacity of 142
    // is the highest index, and the array grows if more are added.
    LAYOUT_ID_LOOKUP.put(R.layout.activity_car_pricing, 1);
    // The entries are not in index order, and each layout appears once, so the order of these puts
    // does not change the table's contents.
    LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 3);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 5);
    // Indexes 4 and 6 are never assigned, so no case for them exists in the switches below.
    LAYOUT_ID_LOOKUP.put(R.layout.activity_khalafi, 2);
    LAYOUT_ID_LOOKUP.put(R.layout.add_address_frag, 7);
    LAYOUT_ID_LOOKUP.put(R.layout.add_to_shop_dialog_frag, 9);
    LAYOUT_ID_LOOKUP.put(R.layout.buy_basket_frag, 17);
    LAYOUT_ID_LOOKUP.put(R.layout.choose_pay_type_dialog_frag, 28);
    LAYOUT_ID_LOOKUP.put(R.layout.khalafi_frag, 43);
    LAYOUT_ID_LOOKUP.put(R.layout.khalafi_history_frag, 44);
    LAYOUT_ID_LOOKUP.put(R.layout.maps_fragment, 48);
    // Index 50 still lands in the first group: (50 - 1) / 50 = 0, so its case lives in the group 0
    // switch.
    LAYOUT_ID_LOOKUP.put(R.layout.past_pay_frag, 50);
    // Index 51 starts the second group: (51 - 1) / 50 = 1.
    LAYOUT_ID_LOOKUP.put(R.layout.payment_frag, 51);
    LAYOUT_ID_LOOKUP.put(R.layout.payment_status_frag, 52);
    LAYOUT_ID_LOOKUP.put(R.layout.print_vio_inquiry_frag, 56);
    LAYOUT_ID_LOOKUP.put(R.layout.dynamic_content_frag, 32);
    LAYOUT_ID_LOOKUP.put(R.layout.dynamic_content_gallery_frag, 34);
    LAYOUT_ID_LOOKUP.put(R.layout.dynamic_detail_frag, 35);
    LAYOUT_ID_LOOKUP.put(R.layout.dynamic_fav_frag, 36);
    LAYOUT_ID_LOOKUP.put(R.layout.dynamic_frag, 37);
    LAYOUT_ID_LOOKUP.put(R.layout.guide_frag, 41);
    LAYOUT_ID_LOOKUP.put(R.layout.push_dialog_frag, 58);
    // Index 131 gives (131 - 1) / 50 = 2, so it is resolved by getDataBinderForGroupTwo rather
    // than the inline switches.
    LAYOUT_ID_LOOKUP.put(R.layout.show_image_frag, 131);
    LAYOUT_ID_LOOKUP.put(R.layout.timeline_frag, 137);
    LAYOUT_ID_LOOKUP.put(R.layout.vehicle_price_frag, 138);
    LAYOUT_ID_LOOKUP.put(R.layout.row_vio_inquiry_activity, 126);
    LAYOUT_ID_LOOKUP.put(R.layout.store_fav_frag, 133);
    LAYOUT_ID_LOOKUP.put(R.layout.store_frag, 134);
    LAYOUT_ID_LOOKUP.put(R.layout.vendor_dialog_frag, 140);
    // 142 is the largest index; (142 - 1) / 50 = 2, so no layout reaches a fourth group.
    LAYOUT_ID_LOOKUP.put(R.layout.wallet_frag, 142);
  }

  // Resolves the bindings for internal indexes 101 to 142.
  public final ViewDataBinding getDataBinderForGroupTwo(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Within this file it is called only from getDataBinder after the group check, so the index is
    // in 101 to 150 and the tag is non-null; being public, other callers may pass anything.
    switch(localizedLayoutId) {
      case 131: {
        // The literal is the receiver of equals, so a null or non-String tag simply fails the
        // match instead of throwing a NullPointerException.
        if ("layout/show_image_frag_0".equals(tag)) {
          return new ShowImageFragBinding(component, view);
        }
        // A known layout with a mismatched tag throws rather than returning null, so the caller
        // sees the wrong tag in the message.
        throw new IllegalArgumentException("The tag for show_image_frag is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/timeline_frag_0".equals(tag)) {
          return new TimelineFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for timeline_frag is invalid. Received: " + tag);
      }
      // vehicle_price_frag is bound by SearchBinding; the binding class is chosen per case, not
      // derived from the layout name.
      case 138: {
        if ("layout/vehicle_price_frag_0".equals(tag)) {
          return new SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_price_frag is invalid. Received: " + tag);
      }
      // Case order in a switch does not matter, so 126 sitting after 138 changes nothing.
      case 126: {
        if ("layout/row_vio_inquiry_activity_0".equals(tag)) {
          return new ViolationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_vio_inquiry_activity is invalid. Received: " + tag);
      }
      // store_fav_frag is bound by FavoritesBinding.
      case 133: {
        if ("layout/store_fav_frag_0".equals(tag)) {
          return new FavoritesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for store_fav_frag is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/store_frag_0".equals(tag)) {
          return new StoreFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for store_frag is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/vendor_dialog_frag_0".equals(tag)) {
          return new VendorDialogFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vendor_dialog_frag is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/wallet_frag_0".equals(tag)) {
          return new WalletFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_frag is invalid. Received: " + tag);
      }
    }
    // Reached for an index with no case here, such as 139, which the table never gives.
    return null;
  }

  /**
   * Returns null for a resource id absent from the table, builds the binding when the tag matches,
   * and throws when the view has no tag or the wrong one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive index is a known layout; everything else skips straight to the final null
    // without reading the tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every case comparison, including the one inside
      // getDataBinderForGroupTwo.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises RuntimeException, which is distinct from the
        // IllegalArgumentException thrown for a tag that is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Internal indexes are resolved in groups of 50.
      int group = (localizedLayoutId - 1) / 50;
      // For example dynamic_frag has index 37, and (37 - 1) / 50 = 0, so it is matched in this
      // switch.
      if(group == 0) {
        switch(localizedLayoutId) {
          case 1: {
            if ("layout/activity_car_pricing_0".equals(tag)) {
              return new ActivityCarPricingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_car_pricing is invalid. Received: " + tag);
          }
          case 2: {
            if ("layout/activity_khalafi_0".equals(tag)) {
              return new BaseKhalafiBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_khalafi is invalid. Received: " + tag);
          }
          case 3: {
            if ("layout/activity_main_0".equals(tag)) {
              return new MainActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case 5: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new ActivitySplashBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          case 7: {
            if ("layout/add_address_frag_0".equals(tag)) {
              return new AddAddressFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for add_address_frag is invalid. Received: " + tag);
          }
          case 9: {
            if ("layout/add_to_shop_dialog_frag_0".equals(tag)) {
              return new AddProductBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for add_to_shop_dialog_frag is invalid. Received: " + tag);
          }
          case 17: {
            if ("layout/buy_basket_frag_0".equals(tag)) {
              return new CheckoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for buy_basket_frag is invalid. Received: " + tag);
          }
          case 28: {
            if ("layout/choose_pay_type_dialog_frag_0".equals(tag)) {
              return new ChoosePayTypeDialogFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for choose_pay_type_dialog_frag is invalid. Received: " + tag);
          }
          case 32: {
            if ("layout/dynamic_content_frag_0".equals(tag)) {
              return new DynamicContentFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dynamic_content_frag is invalid. Received: " + tag);
          }
          case 34: {
            if ("layout/dynamic_content_gallery_frag_0".equals(tag)) {
              return new DynamicContentGalleryFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dynamic_content_gallery_frag is invalid. Received: " + tag);
          }
          // dynamic_detail_frag is bound by ProductDetailBinding.
          case 35: {
            if ("layout/dynamic_detail_frag_0".equals(tag)) {
              return new ProductDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dynamic_detail_frag is invalid. Received: " + tag);
          }
          case 36: {
            if ("layout/dynamic_fav_frag_0".equals(tag)) {
              return new DynamicFavFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dynamic_fav_frag is invalid. Received: " + tag);
          }
          case 37: {
            if ("layout/dynamic_frag_0".equals(tag)) {
              return new DynamicFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dynamic_frag is invalid. Received: " + tag);
          }
          case 41: {
            if ("layout/guide_frag_0".equals(tag)) {
              return new GuideFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for guide_frag is invalid. Received: " + tag);
          }
          case 43: {
            if ("layout/khalafi_frag_0".equals(tag)) {
              return new KhalafiFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for khalafi_frag is invalid. Received: " + tag);
          }
          case 44: {
            if ("layout/khalafi_history_frag_0".equals(tag)) {
              // khalafi_history_frag builds HistoryBinding. It is returned as a
              // ViewDataBinding like every other case.
              return new HistoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for khalafi_history_frag is invalid. Received: " + tag);
          }
          case 48: {
            if ("layout/maps_fragment_0".equals(tag)) {
              return new MapBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for maps_fragment is invalid. Received: " + tag);
          }
          case 50: {
            if ("layout/past_pay_frag_0".equals(tag)) {
              return new PastPayFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for past_pay_frag is invalid. Received: " + tag);
          }
        }
        // In practice this is unreachable, because every index from 1 to 50 that the table
        // gives has a case. If a case in that range were removed, that layout would get null here
        // instead of an exception.
        return null;
      }
      // Group 1 covers indexes 51 to 100; those the table gives have a case below.
      if(group == 1) {
        // Only 51, 52, 56 and 58 are assigned in this range, so these four cases cover it.
        switch(localizedLayoutId) {
          case 51: {
            if ("layout/payment_frag_0".equals(tag)) {
              return new PaymentFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for payment_frag is invalid. Received: " + tag);
          }
          case 52: {
            if ("layout/payment_status_frag_0".equals(tag)) {
              return new PaymentStatusBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for payment_status_frag is invalid. Received: " + tag);
          }
          case 56: {
            if ("layout/print_vio_inquiry_frag_0".equals(tag)) {
              return new PrintVioFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for print_vio_inquiry_frag is invalid. Received: " + tag);
          }
          case 58: {
            if ("layout/push_dialog_frag_0".equals(tag)) {
              return new PushDialogFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for push_dialog_frag is invalid. Received: " + tag);
          }
        }
        // Reached only for an index from 51 to 100 that has no case.
        return null;
      }
      // Group 2 spans indexes 101 to 150; any larger index would fall past this check to the final
      // null.
      if(group == 2) {
        // The tag already checked for null is passed along, so the helper does not read it again.
        return getDataBinderForGroupTwo(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for a resource id the table does not know, where the lookup returned 0.
    return null;
  }

  /**
   * Multi-root variant: it validates the first view's tag for known layouts but returns no binding
   * for any input.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array keeps views[0] below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this variant always yields null.
    return null;
  }

  /**
   * Reverse lookup from a root tag to a layout resource id, known only for activity_main and
   * activity_splash.
   */
  @Override
  public int getLayoutId(String tag) {
    if ("layout/activity_main_0".equals(tag)) {
      return R.layout.activity_main;
    }
    if ("layout/activity_splash_0".equals(tag)) {
      return R.layout.activity_splash;
    }
    // Any other tag, including null, gives 0, the same value the lookup table uses for an unknown
    // layout.
    return 0;
  }

  /**
   * Returns null for every id, so this mapper supplies no names for binding ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Lists the other mappers that the data binding library should consult alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper instance is created on every call rather than shared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
