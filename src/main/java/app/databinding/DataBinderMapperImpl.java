package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvelio.carfriend.persian.R;

import app.databinding2.ActivityCarPricingBinding;
import app.databinding2.ActivityKhalafiBinding;
import app.databinding2.MainActivityBinding;
import app.databinding2.ActivityMapsBinding;
import app.databinding2.ActivitySplashBinding;
import app.databinding2.AdapterPrintedVioColoredBgBinding;
import app.databinding2.AddAddressFragBinding;
import app.databinding2.AddCarFragBinding;
import app.databinding2.AddProductBinding;
import app.databinding2.AddressFragBinding;
import app.databinding2.AllFactorFragBinding;
import app.databinding2.AllReminderFragBinding;
import app.databinding2.AudioPlayerViewBinding;
import app.databinding2.AvarezDialogFragBinding;
import app.databinding2.AvarezFragBinding;
import app.databinding2.BaseUserInfoFragBinding;
import app.databinding2.CheckoutBinding;
import app.databinding2.CarListFragBinding;
import app.databinding2.CarPositionDialogFragBinding;
import app.databinding2.CarPriceBodyBackFragBinding;
import app.databinding2.CarPriceBodyFragBinding;
import app.databinding2.CarDamageBinding;
import app.databinding2.CarPriceBodyLeftFragBinding;
import app.databinding2.CarPriceBodyRightFragBinding;
import app.databinding2.CarPriceCompleteFragBinding;
import app.databinding2.CarPriceGeneralFragBinding;
import app.databinding2.CertificateBagFragBinding;
import app.databinding2.ChoosePayTypeDialogFragBinding;
import app.databinding2.CompleteCarInfoFragBinding;
import app.databinding2.TitleRecyclerBinding;
import app.databinding2.DiagDialogFragBinding;
import app.databinding2.DynamicContentFragBinding;
import app.databinding2.DynamicContentGalleryBinding;
import app.databinding2.DynamicContentGalleryFragBinding;
import app.databinding2.ProductDetailBinding;
import app.databinding2.DynamicFavFragBinding;
import app.databinding2.DynamicFragBinding;
import app.databinding2.FactorFragBinding;
import app.databinding2.FuelDialogFragBinding;
import app.databinding2.GuideDetailFragBinding;
import app.databinding2.GuideFragBinding;
import app.databinding2.InsuranceFragBinding;
import app.databinding2.KhalafiFragBinding;
import app.databinding2.HistoryBindingHolder;
import app.databinding2.KilometerDetailDialogFragBinding;
import app.databinding2.KilometerDialogFragBinding;
import app.databinding2.MaintenanceFragBinding;
import app.databinding2.MapBinding;
import app.databinding2.MinusScoreFragBinding;
import app.databinding2.PastPayFragBinding;
import app.databinding2.PaymentFragBinding2;
import app.databinding2.PaymentStatusFragBinding;
import app.databinding2.PlayerViewBinding;
import app.databinding2.PopupValueBinding;
import app.databinding2.PrePayFragBinding;
import app.databinding2.PrintVioFragBindingBase;
import app.databinding2.ProfileFragBinding;
import app.databinding2.PushDialogFragBinding;
import app.databinding2.ReceiptFragBinding;
import app.databinding2.ReminderFragBinding;
import app.databinding2.ReportBinding;
import app.databinding2.RowAddressBinding;
import app.databinding2.RowAmountListBinding;
import app.databinding2.RowBasketListBinding;
import app.databinding2.RowCardAdapterBinding;
import app.databinding2.RowCardCategoryAdapterBinding;
import app.databinding2.RowCardPostAdapterBinding;
import app.databinding2.RowColorSpinnerBinding;
import app.databinding2.RowColorSpinnerBaseBinding;
import app.databinding2.RowDateStickyheaderBinding;
import app.databinding2.RowDeliverTimeBinding;
import app.databinding2.RowDetailItemBinding;
import app.databinding2.RowDynamicDetailGridBinding;
import app.databinding2.RowDynamicDetailGrid3Binding;
import app.databinding2.RowDynamicDetailList3Binding;
import app.databinding2.RowDynamicDetailList4ThumbBinding;
import app.databinding2.RowDynamicDetailWithThumbBinding;
import app.databinding2.RowDynamicDownloadBinding;
import app.databinding2.RowDynamicGridIconBinding;
import app.databinding2.RowDynamicGridTdiBinding;
import app.databinding2.RowDynamicGridTdpBinding;
import app.databinding2.RowDynamicImageBinding2;
import app.databinding2.RowDynamicLinkBinding;
import app.databinding2.RowDynamicListBinding;
import app.databinding2.RowDynamicListTciBinding;
import app.databinding2.RowDynamicListTcpBinding;
import app.databinding2.RowDynamicListTdBinding;
import app.databinding2.RowDynamicListTdiBinding;
import app.databinding2.RowDynamicListTdpBinding;
import app.databinding2.RowDynamicTextBinding;
import app.databinding2.RowDynamicVideoBinding;
import app.databinding2.RowDynamicVoiceBinding;
import app.databinding2.RowFactorCustomBinding;
import app.databinding2.RowFactorItemBinding;
import app.databinding2.RowFactorTagBinding2;
import app.databinding2.RowHistoryLogBinding;
import app.databinding2.RowImageBinding;
import app.databinding2.RowImageVerticalBinding;
import app.databinding2.RowImportantLogBinding;
import app.databinding2.RowItemAdapterBinding;
import app.databinding2.RowKilometerDetailBinding;
import app.databinding2.RowMainButtonCircleBinding;
import app.databinding2.RowPaymentBillBinding;
import app.databinding2.RowPriceInfoBinding;
import app.databinding2.RowProductGridBinding;
import app.databinding2.RowProductListTcpBinding;
import app.databinding2.RowProductListTpBinding;
import app.databinding2.RowRemindListBinding;
import app.databinding2.RowReportItemBinding;
import app.databinding2.RowRoadmapTagBinding;
import app.databinding2.RowShopBannerBinding;
import app.databinding2.RowShopCircleV21Binding;
import app.databinding2.RowShopCircleBinding;
import app.databinding2.RowShopSliderBinding;
import app.databinding2.RowSimpleListBinding;
import app.databinding2.RowSpinnerPelakBinding;
import app.databinding2.RowStoreAddressBinding;
import app.databinding2.RowStoreBasketBinding;
import app.databinding2.RowStoreInvoiceBinding;
import app.databinding2.RowStoreListBinding;
import app.databinding2.ItemValueNameBinding;
import app.databinding2.RowTimelineDayBinding;
import app.databinding2.RowVehicleBinding;
import app.databinding2.RowVehiclePriceBinding;
import app.databinding2.RowVehiclePriceHeaderBinding;
import app.databinding2.ViolationItemBinding;
import app.databinding2.RowVioInquiryBinding;
import app.databinding2.RowVpriceBinding;
import app.databinding2.RowVpriceDetailBinding;
import app.databinding2.SendTimeDialogFragBinding;
import app.databinding2.SettingFragBinding;
import app.databinding2.ShowImageFragBinding;
import app.databinding2.ShowVehicleFragBinding;
import app.databinding2.FavoritesBinding;
import app.databinding2.StoreFragBinding;
import app.databinding2.TechnicalInfoDialogFragBinding;
import app.databinding2.TechnicalInfoFragBinding;
import app.databinding2.TimelineFragBinding;
import app.databinding2.SearchBinding;
import app.databinding2.VehicleShowPriceDialogFragBinding;
import app.databinding2.VendorDialogFragBinding;
import app.databinding2.VideoPlayerFragBinding;
import app.databinding2.WalletFragBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves a layout resource id to its generated binding class in two steps. LAYOUT_ID_LOOKUP
 * turns the resource id into a dense internal index. That index then selects a switch case, which
 * checks the root view's tag and builds the binding. Returning null means the layout is not
 * handled here, so a dependency mapper can be asked instead.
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
    // equals the number of entries, and the array grows if more are added.
    LAYOUT_ID_LOOKUP.put(R.layout.activity_car_pricing, 1);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_khalafi, 2);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 3);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_maps, 4);
    LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 5);
    LAYOUT_ID_LOOKUP.put(R.layout.adapter_printed_vio_colored_bg, 6);
    LAYOUT_ID_LOOKUP.put(R.layout.add_address_frag, 7);
    LAYOUT_ID_LOOKUP.put(R.layout.add_car_frag, 8);
    LAYOUT_ID_LOOKUP.put(R.layout.add_to_shop_dialog_frag, 9);
    LAYOUT_ID_LOOKUP.put(R.layout.address_frag, 10);
    LAYOUT_ID_LOOKUP.put(R.layout.all_factor_frag, 11);
    LAYOUT_ID_LOOKUP.put(R.layout.all_reminder_frag, 12);
    LAYOUT_ID_LOOKUP.put(R.layout.audio_player_view, 13);
    LAYOUT_ID_LOOKUP.put(R.layout.avarez_dialog_frag, 14);
    LAYOUT_ID_LOOKUP.put(R.layout.avarez_frag, 15);
    LAYOUT_ID_LOOKUP.put(R.layout.base_user_info_frag, 16);
    LAYOUT_ID_LOOKUP.put(R.layout.buy_basket_frag, 17);
    LAYOUT_ID_LOOKUP.put(R.layout.car_list_frag, 18);
    LAYOUT_ID_LOOKUP.put(R.layout.car_position_dialog_frag, 19);
    LAYOUT_ID_LOOKUP.put(R.layout.car_price_body_back_frag, 20);
    LAYOUT_ID_LOOKUP.put(R.layout.car_price_body_frag, 21);
    LAYOUT_ID_LOOKUP.put(R.layout.car_price_body_front_frag, 22);
    LAYOUT_ID_LOOKUP.put(R.layout.car_price_body_left_frag, 23);
    LAYOUT_ID_LOOKUP.put(R.layout.car_price_body_right_frag, 24);
    LAYOUT_ID_LOOKUP.put(R.layout.car_price_complete_frag, 25);
    LAYOUT_ID_LOOKUP.put(R.layout.car_price_general_frag, 26);
    LAYOUT_ID_LOOKUP.put(R.layout.certificate_bag_frag, 27);
    LAYOUT_ID_LOOKUP.put(R.layout.choose_pay_type_dialog_frag, 28);
    LAYOUT_ID_LOOKUP.put(R.layout.complete_car_info_frag, 29);
    LAYOUT_ID_LOOKUP.put(R.layout.day_frag, 30);
    LAYOUT_ID_LOOKUP.put(R.layout.diag_dialog_frag, 31);
    LAYOUT_ID_LOOKUP.put(R.layout.dynamic_content_frag, 32);
    LAYOUT_ID_LOOKUP.put(R.layout.dynamic_content_gallery, 33);
    LAYOUT_ID_LOOKUP.put(R.layout.dynamic_content_gallery_frag, 34);
    LAYOUT_ID_LOOKUP.put(R.layout.dynamic_detail_frag, 35);
    LAYOUT_ID_LOOKUP.put(R.layout.dynamic_fav_frag, 36);
    LAYOUT_ID_LOOKUP.put(R.layout.dynamic_frag, 37);
    LAYOUT_ID_LOOKUP.put(R.layout.factor_frag, 38);
    LAYOUT_ID_LOOKUP.put(R.layout.fuel_dialog_frag, 39);
    LAYOUT_ID_LOOKUP.put(R.layout.guide_detail_frag, 40);
    LAYOUT_ID_LOOKUP.put(R.layout.guide_frag, 41);
    LAYOUT_ID_LOOKUP.put(R.layout.insurance_frag, 42);
    LAYOUT_ID_LOOKUP.put(R.layout.khalafi_frag, 43);
    LAYOUT_ID_LOOKUP.put(R.layout.khalafi_history_frag, 44);
    LAYOUT_ID_LOOKUP.put(R.layout.kilometer_detail_dialog_frag, 45);
    LAYOUT_ID_LOOKUP.put(R.layout.kilometer_dialog_frag, 46);
    LAYOUT_ID_LOOKUP.put(R.layout.maintenance_frag, 47);
    LAYOUT_ID_LOOKUP.put(R.layout.maps_fragment, 48);
    LAYOUT_ID_LOOKUP.put(R.layout.minus_score_frag, 49);
    LAYOUT_ID_LOOKUP.put(R.layout.past_pay_frag, 50);
    LAYOUT_ID_LOOKUP.put(R.layout.payment_frag, 51);
    LAYOUT_ID_LOOKUP.put(R.layout.payment_status_frag, 52);
    LAYOUT_ID_LOOKUP.put(R.layout.player_view, 53);
    LAYOUT_ID_LOOKUP.put(R.layout.popup_value, 54);
    LAYOUT_ID_LOOKUP.put(R.layout.pre_pay_frag, 55);
    LAYOUT_ID_LOOKUP.put(R.layout.print_vio_inquiry_frag, 56);
    LAYOUT_ID_LOOKUP.put(R.layout.profile_frag, 57);
    LAYOUT_ID_LOOKUP.put(R.layout.push_dialog_frag, 58);
    LAYOUT_ID_LOOKUP.put(R.layout.receipt_frag, 59);
    LAYOUT_ID_LOOKUP.put(R.layout.reminder_frag, 60);
    LAYOUT_ID_LOOKUP.put(R.layout.report_frag, 61);
    LAYOUT_ID_LOOKUP.put(R.layout.row_address, 62);
    LAYOUT_ID_LOOKUP.put(R.layout.row_amount_list, 63);
    LAYOUT_ID_LOOKUP.put(R.layout.row_basket_list, 64);
    LAYOUT_ID_LOOKUP.put(R.layout.row_card_adapter, 65);
    LAYOUT_ID_LOOKUP.put(R.layout.row_card_category_adapter, 66);
    LAYOUT_ID_LOOKUP.put(R.layout.row_card_post_adapter, 67);
    LAYOUT_ID_LOOKUP.put(R.layout.row_color_spinner, 68);
    LAYOUT_ID_LOOKUP.put(R.layout.row_color_spinner_base, 69);
    LAYOUT_ID_LOOKUP.put(R.layout.row_date_stickyheader, 70);
    LAYOUT_ID_LOOKUP.put(R.layout.row_deliver_time, 71);
    LAYOUT_ID_LOOKUP.put(R.layout.row_detail_item, 72);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_detail_grid, 73);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_detail_grid3, 74);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_detail_list3, 75);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_detail_list4_thumb, 76);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_detail_with_thumb, 77);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_download, 78);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_grid_icon, 79);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_grid_tdi, 80);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_grid_tdp, 81);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_image, 82);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_link, 83);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_list, 84);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_list_tci, 85);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_list_tcp, 86);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_list_td, 87);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_list_tdi, 88);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_list_tdp, 89);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_text, 90);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_video, 91);
    LAYOUT_ID_LOOKUP.put(R.layout.row_dynamic_voice, 92);
    LAYOUT_ID_LOOKUP.put(R.layout.row_factor_custom, 93);
    LAYOUT_ID_LOOKUP.put(R.layout.row_factor_item, 94);
    LAYOUT_ID_LOOKUP.put(R.layout.row_factor_tag, 95);
    LAYOUT_ID_LOOKUP.put(R.layout.row_history_log, 96);
    LAYOUT_ID_LOOKUP.put(R.layout.row_image, 97);
    LAYOUT_ID_LOOKUP.put(R.layout.row_image_vertical, 98);
    LAYOUT_ID_LOOKUP.put(R.layout.row_important_log, 99);
    LAYOUT_ID_LOOKUP.put(R.layout.row_item_adapter, 100);
    LAYOUT_ID_LOOKUP.put(R.layout.row_kilometer_detail, 101);
    LAYOUT_ID_LOOKUP.put(R.layout.row_main_button_circle, 102);
    LAYOUT_ID_LOOKUP.put(R.layout.row_payment_bill, 103);
    LAYOUT_ID_LOOKUP.put(R.layout.row_price_info, 104);
    LAYOUT_ID_LOOKUP.put(R.layout.row_product_grid, 105);
    LAYOUT_ID_LOOKUP.put(R.layout.row_product_list_tcp, 106);
    LAYOUT_ID_LOOKUP.put(R.layout.row_product_list_tp, 107);
    LAYOUT_ID_LOOKUP.put(R.layout.row_remind_list, 108);
    LAYOUT_ID_LOOKUP.put(R.layout.row_report_item, 109);
    LAYOUT_ID_LOOKUP.put(R.layout.row_roadmap_tag, 110);
    LAYOUT_ID_LOOKUP.put(R.layout.row_shop_banner, 111);
    LAYOUT_ID_LOOKUP.put(R.layout.row_shop_circle, 112);
    LAYOUT_ID_LOOKUP.put(R.layout.row_shop_slider, 113);
    LAYOUT_ID_LOOKUP.put(R.layout.row_simple_list, 114);
    LAYOUT_ID_LOOKUP.put(R.layout.row_spinner_pelak, 115);
    LAYOUT_ID_LOOKUP.put(R.layout.row_store_address, 116);
    LAYOUT_ID_LOOKUP.put(R.layout.row_store_basket, 117);
    LAYOUT_ID_LOOKUP.put(R.layout.row_store_invoice, 118);
    LAYOUT_ID_LOOKUP.put(R.layout.row_store_list, 119);
    LAYOUT_ID_LOOKUP.put(R.layout.row_technical_props, 120);
    LAYOUT_ID_LOOKUP.put(R.layout.row_timeline_day, 121);
    LAYOUT_ID_LOOKUP.put(R.layout.row_vehicle, 122);
    LAYOUT_ID_LOOKUP.put(R.layout.row_vehicle_price, 123);
    LAYOUT_ID_LOOKUP.put(R.layout.row_vehicle_price_header, 124);
    LAYOUT_ID_LOOKUP.put(R.layout.row_vio_inquiry, 125);
    LAYOUT_ID_LOOKUP.put(R.layout.row_vio_inquiry_activity, 126);
    LAYOUT_ID_LOOKUP.put(R.layout.row_vprice, 127);
    LAYOUT_ID_LOOKUP.put(R.layout.row_vprice_detail, 128);
    LAYOUT_ID_LOOKUP.put(R.layout.send_time_dialog_frag, 129);
    LAYOUT_ID_LOOKUP.put(R.layout.setting_frag, 130);
    LAYOUT_ID_LOOKUP.put(R.layout.show_image_frag, 131);
    LAYOUT_ID_LOOKUP.put(R.layout.show_vehicle_frag, 132);
    LAYOUT_ID_LOOKUP.put(R.layout.store_fav_frag, 133);
    LAYOUT_ID_LOOKUP.put(R.layout.store_frag, 134);
    LAYOUT_ID_LOOKUP.put(R.layout.technical_info_dialog_frag, 135);
    LAYOUT_ID_LOOKUP.put(R.layout.technical_info_frag, 136);
    LAYOUT_ID_LOOKUP.put(R.layout.timeline_frag, 137);
    LAYOUT_ID_LOOKUP.put(R.layout.vehicle_price_frag, 138);
    LAYOUT_ID_LOOKUP.put(R.layout.vehicle_show_price_dialog_frag, 139);
    LAYOUT_ID_LOOKUP.put(R.layout.vendor_dialog_frag, 140);
    LAYOUT_ID_LOOKUP.put(R.layout.video_player_frag, 141);
    // The highest index is 142, so the largest group reached is (142 - 1) / 50 = 2. An index of
    // 151 or above would give group 3. getDataBinder has no branch for group 3, so that layout
    // would return null without building anything or throwing.
    LAYOUT_ID_LOOKUP.put(R.layout.wallet_frag, 142);
  }

  // Resolves the bindings for internal indexes 101 to 142.
  public final ViewDataBinding getDataBinderForGroupTwo(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Only indexes 101 to 142 have cases here, and any other index falls through to null.
    // getDataBinder has already rejected a null tag. If this method is called directly with a null
    // tag, the matching case still throws IllegalArgumentException, because equals on a string
    // literal returns false for null.
    switch(localizedLayoutId) {
      case 101: {
        // Tags have the form "layout/<layout name>_0". A root view inflated from a different
        // layout fails this exact comparison. In that case the case throws instead of returning a
        // binding whose type does not match the view.
        if ("layout/row_kilometer_detail_0".equals(tag)) {
          return new RowKilometerDetailBinding(component, view);
        }
        // The message includes the received tag, so the exception shows which layout the view
        // actually came from.
        throw new IllegalArgumentException("The tag for row_kilometer_detail is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/row_main_button_circle_0".equals(tag)) {
          return new RowMainButtonCircleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_main_button_circle is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/row_payment_bill_0".equals(tag)) {
          return new RowPaymentBillBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_payment_bill is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/row_price_info_0".equals(tag)) {
          return new RowPriceInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_price_info is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/row_product_grid_0".equals(tag)) {
          return new RowProductGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_product_grid is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/row_product_list_tcp_0".equals(tag)) {
          return new RowProductListTcpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_product_list_tcp is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/row_product_list_tp_0".equals(tag)) {
          return new RowProductListTpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_product_list_tp is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/row_remind_list_0".equals(tag)) {
          return new RowRemindListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_remind_list is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/row_report_item_0".equals(tag)) {
          return new RowReportItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_report_item is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/row_roadmap_tag_0".equals(tag)) {
          return new RowRoadmapTagBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_roadmap_tag is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/row_shop_banner_0".equals(tag)) {
          return new RowShopBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_shop_banner is invalid. Received: " + tag);
      }
      case 112: {
        // row_shop_circle has two variants, one under layout-v21 and one under the default folder,
        // and each has its own binding class. The tag includes the folder name, so the class built
        // depends on which variant the resource system inflated. The two strings are distinct, so
        // the order of these checks does not change the result. Both checks must stay: if one is
        // removed, views from that variant throw here.
        if ("layout-v21/row_shop_circle_0".equals(tag)) {
          return new RowShopCircleV21Binding(component, view);
        }
        if ("layout/row_shop_circle_0".equals(tag)) {
          return new RowShopCircleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_shop_circle is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/row_shop_slider_0".equals(tag)) {
          return new RowShopSliderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_shop_slider is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/row_simple_list_0".equals(tag)) {
          return new RowSimpleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_simple_list is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/row_spinner_pelak_0".equals(tag)) {
          return new RowSpinnerPelakBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_spinner_pelak is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/row_store_address_0".equals(tag)) {
          return new RowStoreAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_store_address is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/row_store_basket_0".equals(tag)) {
          return new RowStoreBasketBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_store_basket is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/row_store_invoice_0".equals(tag)) {
          return new RowStoreInvoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_store_invoice is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/row_store_list_0".equals(tag)) {
          return new RowStoreListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_store_list is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/row_technical_props_0".equals(tag)) {
          // This binding class name does not follow the layout name. The case label and the tag
          // string are the only link between row_technical_props and ItemValueNameBinding, so
          // renaming either side needs this case updated.
          return new ItemValueNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_technical_props is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/row_timeline_day_0".equals(tag)) {
          return new RowTimelineDayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_timeline_day is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/row_vehicle_0".equals(tag)) {
          return new RowVehicleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_vehicle is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/row_vehicle_price_0".equals(tag)) {
          return new RowVehiclePriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_vehicle_price is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/row_vehicle_price_header_0".equals(tag)) {
          return new RowVehiclePriceHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_vehicle_price_header is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/row_vio_inquiry_0".equals(tag)) {
          return new RowVioInquiryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_vio_inquiry is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/row_vio_inquiry_activity_0".equals(tag)) {
          // Same pairing rule as above: row_vio_inquiry_activity builds ViolationItemBinding, not
          // a class named after the layout.
          return new ViolationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_vio_inquiry_activity is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/row_vprice_0".equals(tag)) {
          return new RowVpriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_vprice is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/row_vprice_detail_0".equals(tag)) {
          return new RowVpriceDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for row_vprice_detail is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/send_time_dialog_frag_0".equals(tag)) {
          return new SendTimeDialogFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for send_time_dialog_frag is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/setting_frag_0".equals(tag)) {
          return new SettingFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_frag is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/show_image_frag_0".equals(tag)) {
          return new ShowImageFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for show_image_frag is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/show_vehicle_frag_0".equals(tag)) {
          return new ShowVehicleFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for show_vehicle_frag is invalid. Received: " + tag);
      }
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
      case 135: {
        if ("layout/technical_info_dialog_frag_0".equals(tag)) {
          return new TechnicalInfoDialogFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for technical_info_dialog_frag is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/technical_info_frag_0".equals(tag)) {
          return new TechnicalInfoFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for technical_info_frag is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/timeline_frag_0".equals(tag)) {
          return new TimelineFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for timeline_frag is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/vehicle_price_frag_0".equals(tag)) {
          // vehicle_price_frag builds SearchBinding. This case is the only place that pairing is
          // recorded.
          return new SearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_price_frag is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/vehicle_show_price_dialog_frag_0".equals(tag)) {
          return new VehicleShowPriceDialogFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vehicle_show_price_dialog_frag is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/vendor_dialog_frag_0".equals(tag)) {
          return new VendorDialogFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for vendor_dialog_frag is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/video_player_frag_0".equals(tag)) {
          return new VideoPlayerFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_player_frag is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/wallet_frag_0".equals(tag)) {
          return new WalletFragBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_frag is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 101 to 142. getDataBinder calls this method only for group
    // 2, so it never passes such an index.
    return null;
  }

  /**
   * Builds the binding for a layout with a single root view. Returns null when the resource id is
   * not in the table. Throws RuntimeException when the root has no tag, and
   * IllegalArgumentException when the tag names a different layout or variant.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutId is the resource id from R.layout, not the internal index. An id that is not in the
    // table yields 0.
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means this mapper does not own the layout. Control then skips to the final
    // return null, so another mapper can be tried.
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. A listed layout whose root has no tag is treated as an
      // error and throws, unlike an unlisted layout, which gets null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal indexes are resolved in groups of 50.
      int group = (localizedLayoutId - 1) / 50;
      // Worked values: index 1 gives (0) / 50 = 0, index 50 gives 49 / 50 = 0, index 51 gives 1,
      // index 100 gives 1, index 101 gives 2, and index 142 gives 2. The branch boundaries of
      // 1–50, 51–100 and 101–142 must stay in step with the case labels inside each branch. An
      // index placed in the wrong branch falls through to null.
      if(group == 0) {
        switch(localizedLayoutId) {
          case 1: {
            // Each case accepts exactly one tag string. Any other non-null tag for that index,
            // including a tag from another folder variant, throws.
            if ("layout/activity_car_pricing_0".equals(tag)) {
              return new ActivityCarPricingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_car_pricing is invalid. Received: " + tag);
          }
          case 2: {
            if ("layout/activity_khalafi_0".equals(tag)) {
              return new ActivityKhalafiBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_khalafi is invalid. Received: " + tag);
          }
          case 3: {
            if ("layout/activity_main_0".equals(tag)) {
              // Some layouts build classes whose names differ from the layout name, so the class
              // cannot be found from the layout name: activity_main → MainActivityBinding,
              // add_to_shop_dialog_frag → AddProductBinding, buy_basket_frag → CheckoutBinding,
              // car_price_body_front_frag → CarDamageBinding, day_frag → TitleRecyclerBinding,
              // dynamic_detail_frag → ProductDetailBinding, khalafi_history_frag →
              // HistoryBindingHolder, maps_fragment → MapBinding, payment_frag →
              // PaymentFragBinding2, print_vio_inquiry_frag → PrintVioFragBindingBase, report_frag
              // → ReportBinding, row_dynamic_image → RowDynamicImageBinding2, row_factor_tag →
              // RowFactorTagBinding2, row_technical_props → ItemValueNameBinding,
              // row_vio_inquiry_activity → ViolationItemBinding, store_fav_frag →
              // FavoritesBinding, vehicle_price_frag → SearchBinding.
              return new MainActivityBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
          }
          case 4: {
            if ("layout/activity_maps_0".equals(tag)) {
              return new ActivityMapsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_maps is invalid. Received: " + tag);
          }
          case 5: {
            if ("layout/activity_splash_0".equals(tag)) {
              return new ActivitySplashBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
          }
          case 6: {
            if ("layout/adapter_printed_vio_colored_bg_0".equals(tag)) {
              return new AdapterPrintedVioColoredBgBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for adapter_printed_vio_colored_bg is invalid. Received: " + tag);
          }
          case 7: {
            if ("layout/add_address_frag_0".equals(tag)) {
              return new AddAddressFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for add_address_frag is invalid. Received: " + tag);
          }
          case 8: {
            if ("layout/add_car_frag_0".equals(tag)) {
              return new AddCarFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for add_car_frag is invalid. Received: " + tag);
          }
          case 9: {
            if ("layout/add_to_shop_dialog_frag_0".equals(tag)) {
              // The tag names add_to_shop_dialog_frag, but the class built is AddProductBinding.
              // Keep the tag string and the error message on the layout name.
              return new AddProductBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for add_to_shop_dialog_frag is invalid. Received: " + tag);
          }
          case 10: {
            if ("layout/address_frag_0".equals(tag)) {
              return new AddressFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for address_frag is invalid. Received: " + tag);
          }
          case 11: {
            if ("layout/all_factor_frag_0".equals(tag)) {
              return new AllFactorFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for all_factor_frag is invalid. Received: " + tag);
          }
          case 12: {
            if ("layout/all_reminder_frag_0".equals(tag)) {
              return new AllReminderFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for all_reminder_frag is invalid. Received: " + tag);
          }
          case 13: {
            if ("layout/audio_player_view_0".equals(tag)) {
              return new AudioPlayerViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for audio_player_view is invalid. Received: " + tag);
          }
          case 14: {
            if ("layout/avarez_dialog_frag_0".equals(tag)) {
              return new AvarezDialogFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for avarez_dialog_frag is invalid. Received: " + tag);
          }
          case 15: {
            if ("layout/avarez_frag_0".equals(tag)) {
              return new AvarezFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for avarez_frag is invalid. Received: " + tag);
          }
          case 16: {
            if ("layout/base_user_info_frag_0".equals(tag)) {
              return new BaseUserInfoFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for base_user_info_frag is invalid. Received: " + tag);
          }
          case 17: {
            if ("layout/buy_basket_frag_0".equals(tag)) {
              return new CheckoutBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for buy_basket_frag is invalid. Received: " + tag);
          }
          case 18: {
            if ("layout/car_list_frag_0".equals(tag)) {
              return new CarListFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for car_list_frag is invalid. Received: " + tag);
          }
          case 19: {
            if ("layout/car_position_dialog_frag_0".equals(tag)) {
              return new CarPositionDialogFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for car_position_dialog_frag is invalid. Received: " + tag);
          }
          case 20: {
            if ("layout/car_price_body_back_frag_0".equals(tag)) {
              return new CarPriceBodyBackFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for car_price_body_back_frag is invalid. Received: " + tag);
          }
          case 21: {
            if ("layout/car_price_body_frag_0".equals(tag)) {
              return new CarPriceBodyFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for car_price_body_frag is invalid. Received: " + tag);
          }
          case 22: {
            if ("layout/car_price_body_front_frag_0".equals(tag)) {
              return new CarDamageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for car_price_body_front_frag is invalid. Received: " + tag);
          }
          case 23: {
            if ("layout/car_price_body_left_frag_0".equals(tag)) {
              return new CarPriceBodyLeftFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for car_price_body_left_frag is invalid. Received: " + tag);
          }
          case 24: {
            if ("layout/car_price_body_right_frag_0".equals(tag)) {
              return new CarPriceBodyRightFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for car_price_body_right_frag is invalid. Received: " + tag);
          }
          case 25: {
            if ("layout/car_price_complete_frag_0".equals(tag)) {
              return new CarPriceCompleteFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for car_price_complete_frag is invalid. Received: " + tag);
          }
          case 26: {
            if ("layout/car_price_general_frag_0".equals(tag)) {
              return new CarPriceGeneralFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for car_price_general_frag is invalid. Received: " + tag);
          }
          case 27: {
            if ("layout/certificate_bag_frag_0".equals(tag)) {
              return new CertificateBagFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for certificate_bag_frag is invalid. Received: " + tag);
          }
          case 28: {
            if ("layout/choose_pay_type_dialog_frag_0".equals(tag)) {
              return new ChoosePayTypeDialogFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for choose_pay_type_dialog_frag is invalid. Received: " + tag);
          }
          case 29: {
            if ("layout/complete_car_info_frag_0".equals(tag)) {
              return new CompleteCarInfoFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for complete_car_info_frag is invalid. Received: " + tag);
          }
          case 30: {
            if ("layout/day_frag_0".equals(tag)) {
              return new TitleRecyclerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for day_frag is invalid. Received: " + tag);
          }
          case 31: {
            if ("layout/diag_dialog_frag_0".equals(tag)) {
              return new DiagDialogFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for diag_dialog_frag is invalid. Received: " + tag);
          }
          case 32: {
            if ("layout/dynamic_content_frag_0".equals(tag)) {
              return new DynamicContentFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dynamic_content_frag is invalid. Received: " + tag);
          }
          case 33: {
            if ("layout/dynamic_content_gallery_0".equals(tag)) {
              return new DynamicContentGalleryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dynamic_content_gallery is invalid. Received: " + tag);
          }
          case 34: {
            if ("layout/dynamic_content_gallery_frag_0".equals(tag)) {
              return new DynamicContentGalleryFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dynamic_content_gallery_frag is invalid. Received: " + tag);
          }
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
          case 38: {
            if ("layout/factor_frag_0".equals(tag)) {
              return new FactorFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for factor_frag is invalid. Received: " + tag);
          }
          case 39: {
            if ("layout/fuel_dialog_frag_0".equals(tag)) {
              return new FuelDialogFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fuel_dialog_frag is invalid. Received: " + tag);
          }
          case 40: {
            if ("layout/guide_detail_frag_0".equals(tag)) {
              return new GuideDetailFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for guide_detail_frag is invalid. Received: " + tag);
          }
          case 41: {
            if ("layout/guide_frag_0".equals(tag)) {
              return new GuideFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for guide_frag is invalid. Received: " + tag);
          }
          case 42: {
            if ("layout/insurance_frag_0".equals(tag)) {
              return new InsuranceFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for insurance_frag is invalid. Received: " + tag);
          }
          case 43: {
            if ("layout/khalafi_frag_0".equals(tag)) {
              return new KhalafiFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for khalafi_frag is invalid. Received: " + tag);
          }
          case 44: {
            if ("layout/khalafi_history_frag_0".equals(tag)) {
              // khalafi_history_frag builds HistoryBindingHolder. It is returned as a
              // ViewDataBinding like every other case.
              return new HistoryBindingHolder(component, view);
            }
            throw new IllegalArgumentException("The tag for khalafi_history_frag is invalid. Received: " + tag);
          }
          case 45: {
            if ("layout/kilometer_detail_dialog_frag_0".equals(tag)) {
              return new KilometerDetailDialogFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for kilometer_detail_dialog_frag is invalid. Received: " + tag);
          }
          case 46: {
            if ("layout/kilometer_dialog_frag_0".equals(tag)) {
              return new KilometerDialogFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for kilometer_dialog_frag is invalid. Received: " + tag);
          }
          case 47: {
            if ("layout/maintenance_frag_0".equals(tag)) {
              return new MaintenanceFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for maintenance_frag is invalid. Received: " + tag);
          }
          case 48: {
            if ("layout/maps_fragment_0".equals(tag)) {
              return new MapBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for maps_fragment is invalid. Received: " + tag);
          }
          case 49: {
            if ("layout/minus_score_frag_0".equals(tag)) {
              return new MinusScoreFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for minus_score_frag is invalid. Received: " + tag);
          }
          case 50: {
            if ("layout/past_pay_frag_0".equals(tag)) {
              return new PastPayFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for past_pay_frag is invalid. Received: " + tag);
          }
        }
        // In practice this is unreachable, because group 0 holds only indexes 1 to 50 and every
        // one has a case. If a case in that range were removed, that layout would get null here
        // instead of an exception.
        return null;
      }
      // Group 1 covers indexes 51 to 100, and all fifty have a case below.
      if(group == 1) {
        switch(localizedLayoutId) {
          case 51: {
            if ("layout/payment_frag_0".equals(tag)) {
              return new PaymentFragBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for payment_frag is invalid. Received: " + tag);
          }
          case 52: {
            if ("layout/payment_status_frag_0".equals(tag)) {
              return new PaymentStatusFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for payment_status_frag is invalid. Received: " + tag);
          }
          case 53: {
            if ("layout/player_view_0".equals(tag)) {
              return new PlayerViewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for player_view is invalid. Received: " + tag);
          }
          case 54: {
            if ("layout/popup_value_0".equals(tag)) {
              return new PopupValueBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for popup_value is invalid. Received: " + tag);
          }
          case 55: {
            if ("layout/pre_pay_frag_0".equals(tag)) {
              return new PrePayFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for pre_pay_frag is invalid. Received: " + tag);
          }
          case 56: {
            if ("layout/print_vio_inquiry_frag_0".equals(tag)) {
              return new PrintVioFragBindingBase(component, view);
            }
            throw new IllegalArgumentException("The tag for print_vio_inquiry_frag is invalid. Received: " + tag);
          }
          case 57: {
            if ("layout/profile_frag_0".equals(tag)) {
              return new ProfileFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for profile_frag is invalid. Received: " + tag);
          }
          case 58: {
            if ("layout/push_dialog_frag_0".equals(tag)) {
              return new PushDialogFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for push_dialog_frag is invalid. Received: " + tag);
          }
          case 59: {
            if ("layout/receipt_frag_0".equals(tag)) {
              return new ReceiptFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for receipt_frag is invalid. Received: " + tag);
          }
          case 60: {
            if ("layout/reminder_frag_0".equals(tag)) {
              return new ReminderFragBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for reminder_frag is invalid. Received: " + tag);
          }
          case 61: {
            if ("layout/report_frag_0".equals(tag)) {
              return new ReportBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for report_frag is invalid. Received: " + tag);
          }
          case 62: {
            if ("layout/row_address_0".equals(tag)) {
              return new RowAddressBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_address is invalid. Received: " + tag);
          }
          case 63: {
            if ("layout/row_amount_list_0".equals(tag)) {
              return new RowAmountListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_amount_list is invalid. Received: " + tag);
          }
          case 64: {
            if ("layout/row_basket_list_0".equals(tag)) {
              return new RowBasketListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_basket_list is invalid. Received: " + tag);
          }
          case 65: {
            if ("layout/row_card_adapter_0".equals(tag)) {
              return new RowCardAdapterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_card_adapter is invalid. Received: " + tag);
          }
          case 66: {
            if ("layout/row_card_category_adapter_0".equals(tag)) {
              return new RowCardCategoryAdapterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_card_category_adapter is invalid. Received: " + tag);
          }
          case 67: {
            if ("layout/row_card_post_adapter_0".equals(tag)) {
              return new RowCardPostAdapterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_card_post_adapter is invalid. Received: " + tag);
          }
          case 68: {
            if ("layout/row_color_spinner_0".equals(tag)) {
              return new RowColorSpinnerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_color_spinner is invalid. Received: " + tag);
          }
          case 69: {
            if ("layout/row_color_spinner_base_0".equals(tag)) {
              return new RowColorSpinnerBaseBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_color_spinner_base is invalid. Received: " + tag);
          }
          case 70: {
            if ("layout/row_date_stickyheader_0".equals(tag)) {
              return new RowDateStickyheaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_date_stickyheader is invalid. Received: " + tag);
          }
          case 71: {
            if ("layout/row_deliver_time_0".equals(tag)) {
              return new RowDeliverTimeBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_deliver_time is invalid. Received: " + tag);
          }
          case 72: {
            if ("layout/row_detail_item_0".equals(tag)) {
              return new RowDetailItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_detail_item is invalid. Received: " + tag);
          }
          case 73: {
            if ("layout/row_dynamic_detail_grid_0".equals(tag)) {
              return new RowDynamicDetailGridBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_detail_grid is invalid. Received: " + tag);
          }
          case 74: {
            if ("layout/row_dynamic_detail_grid3_0".equals(tag)) {
              return new RowDynamicDetailGrid3Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_detail_grid3 is invalid. Received: " + tag);
          }
          case 75: {
            if ("layout/row_dynamic_detail_list3_0".equals(tag)) {
              return new RowDynamicDetailList3Binding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_detail_list3 is invalid. Received: " + tag);
          }
          case 76: {
            if ("layout/row_dynamic_detail_list4_thumb_0".equals(tag)) {
              return new RowDynamicDetailList4ThumbBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_detail_list4_thumb is invalid. Received: " + tag);
          }
          case 77: {
            if ("layout/row_dynamic_detail_with_thumb_0".equals(tag)) {
              return new RowDynamicDetailWithThumbBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_detail_with_thumb is invalid. Received: " + tag);
          }
          case 78: {
            if ("layout/row_dynamic_download_0".equals(tag)) {
              return new RowDynamicDownloadBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_download is invalid. Received: " + tag);
          }
          case 79: {
            if ("layout/row_dynamic_grid_icon_0".equals(tag)) {
              return new RowDynamicGridIconBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_grid_icon is invalid. Received: " + tag);
          }
          case 80: {
            if ("layout/row_dynamic_grid_tdi_0".equals(tag)) {
              return new RowDynamicGridTdiBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_grid_tdi is invalid. Received: " + tag);
          }
          case 81: {
            if ("layout/row_dynamic_grid_tdp_0".equals(tag)) {
              return new RowDynamicGridTdpBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_grid_tdp is invalid. Received: " + tag);
          }
          case 82: {
            if ("layout/row_dynamic_image_0".equals(tag)) {
              return new RowDynamicImageBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_image is invalid. Received: " + tag);
          }
          case 83: {
            if ("layout/row_dynamic_link_0".equals(tag)) {
              return new RowDynamicLinkBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_link is invalid. Received: " + tag);
          }
          case 84: {
            if ("layout/row_dynamic_list_0".equals(tag)) {
              return new RowDynamicListBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_list is invalid. Received: " + tag);
          }
          case 85: {
            if ("layout/row_dynamic_list_tci_0".equals(tag)) {
              return new RowDynamicListTciBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_list_tci is invalid. Received: " + tag);
          }
          case 86: {
            if ("layout/row_dynamic_list_tcp_0".equals(tag)) {
              return new RowDynamicListTcpBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_list_tcp is invalid. Received: " + tag);
          }
          case 87: {
            if ("layout/row_dynamic_list_td_0".equals(tag)) {
              return new RowDynamicListTdBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_list_td is invalid. Received: " + tag);
          }
          case 88: {
            if ("layout/row_dynamic_list_tdi_0".equals(tag)) {
              return new RowDynamicListTdiBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_list_tdi is invalid. Received: " + tag);
          }
          case 89: {
            if ("layout/row_dynamic_list_tdp_0".equals(tag)) {
              return new RowDynamicListTdpBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_list_tdp is invalid. Received: " + tag);
          }
          case 90: {
            if ("layout/row_dynamic_text_0".equals(tag)) {
              return new RowDynamicTextBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_text is invalid. Received: " + tag);
          }
          case 91: {
            if ("layout/row_dynamic_video_0".equals(tag)) {
              return new RowDynamicVideoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_video is invalid. Received: " + tag);
          }
          case 92: {
            if ("layout/row_dynamic_voice_0".equals(tag)) {
              return new RowDynamicVoiceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_dynamic_voice is invalid. Received: " + tag);
          }
          case 93: {
            if ("layout/row_factor_custom_0".equals(tag)) {
              return new RowFactorCustomBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_factor_custom is invalid. Received: " + tag);
          }
          case 94: {
            if ("layout/row_factor_item_0".equals(tag)) {
              return new RowFactorItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_factor_item is invalid. Received: " + tag);
          }
          case 95: {
            if ("layout/row_factor_tag_0".equals(tag)) {
              return new RowFactorTagBinding2(component, view);
            }
            throw new IllegalArgumentException("The tag for row_factor_tag is invalid. Received: " + tag);
          }
          case 96: {
            if ("layout/row_history_log_0".equals(tag)) {
              return new RowHistoryLogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_history_log is invalid. Received: " + tag);
          }
          case 97: {
            if ("layout/row_image_0".equals(tag)) {
              return new RowImageBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_image is invalid. Received: " + tag);
          }
          case 98: {
            if ("layout/row_image_vertical_0".equals(tag)) {
              return new RowImageVerticalBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_image_vertical is invalid. Received: " + tag);
          }
          case 99: {
            if ("layout/row_important_log_0".equals(tag)) {
              return new RowImportantLogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_important_log is invalid. Received: " + tag);
          }
          case 100: {
            if ("layout/row_item_adapter_0".equals(tag)) {
              return new RowItemAdapterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for row_item_adapter is invalid. Received: " + tag);
          }
        }
        // Unreachable for the same reason as the group 0 fallback: every index from 51 to 100 has
        // a case.
        return null;
      }
      // Indexes 101 to 142 go to a separate method, which receives the tag already checked for
      // null.
      if(group == 2) {
        // The result is returned as is, so a null from that method reaches the caller unchanged.
        return getDataBinderForGroupTwo(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for a resource id that is not in the table, and for any group above 2.
    return null;
  }

  /**
   * Overload for layouts with several root views. It returns null for a null or empty array, and
   * throws only when the layout is listed and the first view has no tag. In every other case it
   * returns null, because no layout here is built from several roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty checks come before views[0] is read, so neither case can throw an index
    // or null error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The tags of the other views in the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // This applies the same tag requirement as the single-view overload, even though nothing
        // is built afterwards.
        throw new RuntimeException("view must have a tag");
      }
    }
    // This is returned even for listed layouts, so a caller that passes several roots for any
    // layout in this table gets no binding.
    return null;
  }

  /**
   * Lists further mappers for the data binding library to consult alongside this one. They cover
   * layouts whose ids are not in LAYOUT_ID_LOOKUP.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call, and nothing here keeps or reuses it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
