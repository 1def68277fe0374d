/*
 * Runs the basket screen: listing and editing basket items, choosing a delivery address and time,
 * completing the order and paying for it. onViewCreated requests the basket and registers two sets
 * of LiveData observers, and each server response re-renders the screen from inside those
 * observers. The continue, address and delivery-time buttons move the user forward; the
 * delivery-time response opens SendTimeDialog, whose basketBody is read again later by pay.
 * Checkout runs through completeBasket, then PayTypeDialog, then pay, then the sale token. After
 * that, the wallet, at-home or online path is taken, and every path except at-home ends in a
 * server payment check. saleToken, saleOrderId, payType and trackingCode carry state between these
 * asynchronous steps.
 */
package app.store.checkout;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.velvelio.carfriend.database.AddressDatabaseHandler;
import com.velvelio.carfriend.database.model.AddressModel_Save;
import com.velvelio.carfriend.mvvm.network.apiModel.AddToBasketBody;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.mvvm.network.apiModel.AddressResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.BillTokenRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentRequest;
import com.velvelio.carfriend.mvvm.network.apiModel.CheckPaymentResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.PayResObject;
import com.velvelio.carfriend.mvvm.network.apiModel.PaymentWalletResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketTotalResponseObject;
import com.top.lib.mpl.view.PaymentInitiator;
import com.velvelio.carfriend.mvvm.network.apiModel.BasketProductDetailModel;
import com.velvelio.carfriend.mvvm.network.apiModel.DeliverTimeResponseObject;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;
import com.velvelio.carfriend.mvvm.viewModel.BuyBasketViewModel;
import com.velvelio.carfriend.mvvm.viewModel.callback.BasketProductCallback;
import com.velvelio.carfriend.mvvm.viewModel.callback.ErrorCallback;
import com.velvelio.carfriend.persian.R;

import java.util.List;

import app.adapter.basket.AddressAdapter;
import app.adapter.basket.BasketAdapter;
import app.base.BaseFragment;
import app.data.prefs.AppPrefs;
import app.databinding2.BuyBasketBinding;
import app.main.core.ui.vendor.AddressDialogs;
import app.store.product.PriceUtils;
import app.util.message.MessageHelper;
import app.util.AppUtils;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import support.model.BaseViewModel;

public class BuyBasketFragment extends BaseFragment {

    /**
     * Taken from BaseFragment's rootView in onViewCreated; every observer and callback uses it.
     */
    public BuyBasketBinding binding;
    public BuyBasketViewModel viewModel;
    /**
     * Null until the first non-empty address response arrives; the delivery-time button and the
     * delivery-time observer both depend on it.
     */
    public AddressAdapter addressAdapter;
    /**
     * Set only by the initial basket load; the edit and delete observers put their own adapters on
     * the recycler. The continue button checks this field's item count.
     */
    public BasketAdapter basketAdapter;
    /**
     * Keeps the delivery-time dialog so that pay can later read its basketBody.
     */
    public SendTimeDialog sendTimeDialog;
    public ChildFragment childFragment;

    @Override
    public BaseViewModel initViewModel() {
        // This fragment use BuyBasketViewModel
        viewModel = new ViewModelProvider(this).get(BuyBasketViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.buy_basket_frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loader is started before the basket request, and each branch of the basket observer
        // stops it.
        try {
            binding = (BuyBasketBinding) rootView;
            binding.loadingView.start();

            // Get basket info
            viewModel.getProductBasket(AppPrefs.getToken());

            // Setup all click listeners
            setupClickListeners();

            // Observe all view model responses
            observeViewModel();
            observeCheckout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        binding.executePendingBindings();
    }

    // Shows a message for errors reported in responses
    public ErrorCallback errorCallback = new ErrorCallback() {
        @Override
        public void onFailed(String message) {
            MessageHelper.showMessage(getString(R.string.problemExistMessage));
        }

        @Override
        public void onLoginRequire(String message) {
            MessageHelper.showMessage(getString(R.string.tokenExpireMessage));
        }

        @Override
        public void onNetworkFailed(String message) {
            MessageHelper.showMessage(getString(R.string.checkInternetConnectionText));
        }

        @Override
        public void onNotFound(String message) {

        }
    };

    public final void setupClickListeners() {
        // Open address panel
        binding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address panel only opens when the basket has at least one item.
                if (basketAdapter != null && basketAdapter.getItemCount() > 0) {
                    binding.addressPanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scale_fade_in));
                    binding.addressPanel.setVisibility(View.VISIBLE);
                    binding.loadingView.start();

                    // Saved addresses are read from the local database first, and then a server
                    // request replaces the list; its observer also saves the fresh list locally.
                    loadAddresses(BuyBasketFragment.this, null);

                    // Get addresses from server
                    viewModel.getAddresses();
                }
            }
        });

        // One close button
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });

        // Other close button
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });

        // Add new address
        binding.addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First check if user active location setting or no
                LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                // The network provider is only checked when GPS is off. Either one being enabled
                // is enough to open the address dialog; when both are off, the settings prompt is
                // shown instead.
                boolean gps_enabled = false;
                boolean network_enabled = false;
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!gps_enabled)
                    network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                if (!gps_enabled && !network_enabled) {
                    locationDialog = AppUtils.createDialog(activity,
                            getString(R.string.activeLocationSettingDialogMessage),
                            getString(R.string.locationSettingBtnText),
                            getString(R.string.cancel_txt),
                            new LocationEnableListener(BuyBasketFragment.this),
                            new LocationCancelListener(BuyBasketFragment.this),
                            true);
                    locationDialog.show();
                }

                // Location setting must be enable
                if (gps_enabled || network_enabled)
                    showAddressDialog(BuyBasketFragment.this);
            }
        });

        // Get delivery times
        binding.deliverTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delivery times are only requested once at least one address has been loaded,
                // because the response handler reads the selected address from addressAdapter.
                if (addressAdapter != null && addressAdapter.getItemCount() > 0) {
                    binding.loadingView.start();
                    viewModel.getDeliverTime(AppPrefs.getToken());
                } else {
                    MessageHelper.showMessage(getString(R.string.chooseOneAddress));
                }
            }
        });
    }

    public final void observeViewModel() {
        // Get addresses response
        viewModel.getAddressesLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                AddressResponseObject obj = (AddressResponseObject) o;
                // Every observer first passes the response through MessageHelper.handleResponse,
                // and a false result stops further processing.
                if (obj != null) {
                    if (!MessageHelper.handleResponse(
                            obj.status,
                            obj.msg,
                            obj.showMsg,
                            obj.showMsgType,
                            activity,
                            errorCallback)) return;

                    // An empty or missing list shows the empty-address text but keeps any adapter
                    // already set.
                    if (obj.data != null && obj.data.size() > 0) {
                        binding.emptyAddressText.setVisibility(View.GONE);
                        addressAdapter = new AddressAdapter(obj.data);
                        binding.addressRecycler.setAdapter(addressAdapter);
                    } else {
                        binding.emptyAddressText.setVisibility(View.VISIBLE);
                    }

                    binding.loadingView.stop();
                    // The server list is passed to the database handler to be saved locally.
                    new AddressDatabaseHandler.addAddresses(obj.data)
                            .execute();
                }
            }
        });

        // Get deliverTime response
        viewModel.getDeliverTimeLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                DeliverTimeResponseObject obj = (DeliverTimeResponseObject) o;
                if (obj != null) {
                    if (!MessageHelper.handleResponse(
                            obj.status,
                            obj.msg,
                            obj.showMsg,
                            obj.showMsgType,
                            activity,
                            errorCallback)) return;

                    // Ready to show deliverTime dialog
                    AddToBasketBody body = new AddToBasketBody();
                    // The order body carries the id of the address currently selected in the
                    // address list.
                    body.setAddress(addressAdapter.addresses.get(addressAdapter.selectedPosition).getId());

                    SendTimeCallback sendTimeCallback = new SendTimeCallback(BuyBasketFragment.this);
                    SendTimeDialog dialog = new SendTimeDialog();
                    // 2 is DialogFragment.STYLE_NO_FRAME.
                    dialog.setStyle(2, R.style.TransparentDialogCancelable);
                    dialog.deliverTimes = obj.data;
                    dialog.basketBody = body;
                    dialog.callback = sendTimeCallback;
                    // Stored in the field so that pay can later send this dialog's basketBody for
                    // the sale token.
                    sendTimeDialog = dialog;
                    sendTimeDialog.show(getChildFragmentManager(), "sendTimeDialog");

                    binding.loadingView.stop();
                }
            }
        });

        // Get product basket
        viewModel.getProductToBasketLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                StoreBasketResponseObject obj = (StoreBasketResponseObject) o;
                if (obj != null) {
                    // A failed response, an empty list and a null response all end in the same
                    // state: no rows, the empty view shown, the total cleared and the basket panel
                    // hidden.
                    if (!MessageHelper.handleResponse(
                            obj.status,
                            obj.msg,
                            obj.showMsg,
                            obj.showMsgType,
                            activity,
                            errorCallback)) {
                        binding.basketRecycler.removeAllViews();
                        binding.emptyBasketView.setVisibility(View.VISIBLE);
                        binding.totalPriceText.setText("");
                        binding.basketPanel.setVisibility(View.GONE);

                        binding.loadingView.stop();
                        return;
                    }

                    if (obj.data != null && obj.data.size() > 0) {
                        binding.basketPanel.setVisibility(View.VISIBLE);
                        // The stored basket count is set to the number of distinct items returned,
                        // not to the sum of their counts.
                        AppPrefs.setBasketCount(obj.data.size());
                        basketAdapter = new BasketAdapter(
                                obj.data,
                                increaseCountCallback,
                                decreaseCountCallback,
                                deleteCallback
                        );
                        binding.basketRecycler.setAdapter(basketAdapter);
                        updateTotalPrice(BuyBasketFragment.this, obj.data);
                        binding.loadingView.stop();
                    } else {
                        binding.basketRecycler.removeAllViews();
                        binding.emptyBasketView.setVisibility(View.VISIBLE);
                        binding.totalPriceText.setText("");
                        binding.basketPanel.setVisibility(View.GONE);

                        binding.loadingView.stop();
                    }
                } else {
                    binding.basketRecycler.removeAllViews();
                    binding.emptyBasketView.setVisibility(View.VISIBLE);
                    binding.totalPriceText.setText("");
                    binding.basketPanel.setVisibility(View.GONE);

                    binding.loadingView.stop();
                }
            }
        });

        // Update basket
        viewModel.editProductBasketLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                StoreBasketResponseObject obj = (StoreBasketResponseObject) o;
                if (obj != null) {
                    if (!MessageHelper.handleResponse(
                            obj.status,
                            obj.msg,
                            obj.showMsg,
                            obj.showMsgType,
                            activity,
                            errorCallback)) {
                        // When an edit fails, the list on screen is left as it was and only the
                        // loader stops.
                        binding.loadingView.stop();
                        return;
                    }

                    if (obj.data != null && obj.data.size() > 0) {
                        AppPrefs.setBasketCount(obj.data.size());
                        BasketAdapter adapter = new BasketAdapter(
                                obj.data,
                                increaseCountCallback,
                                decreaseCountCallback,
                                deleteCallback
                        );
                        binding.basketRecycler.setAdapter(adapter);
                        updateTotalPrice(BuyBasketFragment.this, obj.data);
                    } else {
                        binding.basketRecycler.removeAllViews();
                        binding.emptyBasketView.setVisibility(View.VISIBLE);
                        binding.totalPriceText.setText("");
                        binding.basketPanel.setVisibility(View.GONE);

                    }
                }
                // The loader is stopped on every path, including a null response.
                binding.loadingView.stop();
            }
        });

        // Delete item from basket
        viewModel.deleteProductFromBasketLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                StoreBasketResponseObject obj = (StoreBasketResponseObject) o;
                if (obj != null) {
                    if (!MessageHelper.handleResponse(
                            obj.status,
                            obj.msg,
                            obj.showMsg,
                            obj.showMsgType,
                            activity,
                            errorCallback)) {
                        binding.loadingView.stop();
                        return;
                    }

                    if (obj.data != null && obj.data.size() > 0) {
                        AppPrefs.setBasketCount(obj.data.size());
                        BasketAdapter adapter = new BasketAdapter(
                                obj.data,
                                increaseCountCallback,
                                decreaseCountCallback,
                                deleteCallback
                        );
                        binding.basketRecycler.setAdapter(adapter);
                        updateTotalPrice(BuyBasketFragment.this, obj.data);
                    } else {
                        // Unlike the edit handler, emptying the basket through a delete also
                        // resets the stored count to 0 and detaches the adapter.
                        AppPrefs.setBasketCount(0);
                        binding.basketRecycler.setAdapter(null);
                        binding.basketRecycler.removeAllViews();
                        binding.emptyBasketView.setVisibility(View.VISIBLE);
                        binding.totalPriceText.setText("");
                        binding.basketPanel.setVisibility(View.GONE);
                    }
                }

                binding.loadingView.stop();
            }
        });
    }

    /**
     * AddressListReceiver is given the fragment and the new address, which is null for a plain
     * reload.
     */
    public static void loadAddresses(BuyBasketFragment fragment, AddressModel_Save newAddress) {
        new AddressDatabaseHandler.getAddresses(new AddressListReceiver(fragment, newAddress)).execute();
    }

    /**
     * Opens the shared address dialog in add mode with no address.
     */
    public static void showAddressDialog(BuyBasketFragment fragment) {
        AddressDialogs.create("add", null, new AddressSelectCallback(fragment))
                .show(fragment.getChildFragmentManager(), "addressDialog");
    }

    /** The address's edit dialog (which can also delete it); the list is loaded again after. */
    public static void editAddress(BuyBasketFragment fragment, AddressModel_Save address) {
        AddressDialogs.create("edit", address, new AddressSelectCallback(fragment))
                .show(fragment.getChildFragmentManager(), "addressDialog");
    }

    public Dialog locationDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The payment screen answered: whatever it says, the server's payment check decides.
        if (requestCode == PAYMENT_REQUEST) {
            viewModel.checkPayment(paymentCheck());
            return;
        }

        // Other results are forwarded to childFragment, but only while it is visible.
        if (childFragment != null && childFragment.isVisible())
            childFragment.onActivityResult(requestCode, resultCode, data);
    }

    // Handle increase count
    public BasketProductCallback increaseCountCallback = new BasketProductCallback() {
        @Override
        public void onReceive(BasketProductDetailModel obj) {
            AddToBasketBody body = new AddToBasketBody();
            body.setProduct(obj.getProduct().getId());
            body.setCount(obj.getCount());
            binding.loadingView.start();

            viewModel.editProductBasket(
                    AppPrefs.getToken(),
                    body
            );
        }
    };

    public BasketProductCallback decreaseCountCallback = new BasketProductCallback() {
        @Override
        public void onReceive(BasketProductDetailModel obj) {
            AddToBasketBody body = new AddToBasketBody();
            body.setProduct(obj.getProduct().getId());
            body.setCount(obj.getCount());
            binding.loadingView.start();

            viewModel.editProductBasket(
                    AppPrefs.getToken(),
                    body
            );
        }
    };

    /**
     * Removes the item by product id; the list is redrawn in the delete observer.
     */
    public BasketProductCallback deleteCallback = new BasketProductCallback() {
        @Override
        public void onReceive(BasketProductDetailModel obj) {
            binding.loadingView.start();

            viewModel.deleteProductFromBasket(
                    AppPrefs.getToken(),
                    obj.getProduct().getId()
            );
        }
    };

    /**
     * Adds up the unit price from PriceUtils times the count for each item. For example, 12000×2
     * plus 5000×1 gives 29000, which is then formatted after a fixed label. An empty list gives 0.
     */
    public static void updateTotalPrice(BuyBasketFragment fragment, List<BasketProductDetailModel> data) {
        long totalPrice = 0;

        for (BasketProductDetailModel product : data) {
            totalPrice += PriceUtils.calculatePrice(product.getProduct()) * product.getCount();
        }

        fragment.binding.totalPriceText.setText(
                new StringBuilder("مبلغ کل: ")
                        .append(AppUtils.formatMoney(totalPrice, true))
                        .toString()
        );
    }

    // Checkout: the completed order, the way to pay, the payment and the order status.

    public static final int PAYMENT_REQUEST = 44;
    /**
     * Set by pay and read when the sale token arrives, to choose which path to follow.
     */
    public static final int PAY_WALLET = 1;
    public static final int PAY_ONLINE = 2;
    public static final int PAY_HOME = 3;

    public PayTypeDialog payTypeDialog;
    /** The completed order's tracking code. */
    public String trackingCode;
    public int payType;
    /**
     * saleToken and saleOrderId come from the sale-token response and are reused by the wallet and
     * at-home requests and by the payment check.
     */
    public String saleToken;
    public String saleOrderId;

    public void completeBasket(AddToBasketBody body) {
        binding.loadingView.start();
        viewModel.setCompleteBasket(body);
    }

    /** Every way to pay starts from the ordered basket's sale token (its order id and token). */
    public void pay(String type) {
        payType = "wallet".equals(type) ? PAY_WALLET : "online".equals(type) ? PAY_ONLINE : PAY_HOME;
        binding.loadingView.start();
        viewModel.getSaleToken(sendTimeDialog.basketBody);
    }

    private BillTokenRequest orderRequest() {
        BillTokenRequest request = new BillTokenRequest();
        request.orderId = saleOrderId;
        return request;
    }

    private CheckPaymentRequest paymentCheck() {
        CheckPaymentRequest request = new CheckPaymentRequest();
        request.setOrderId(saleOrderId);
        request.setToken(saleToken);
        return request;
    }

    /** The order status over the main screen; a payment counts as made only when the server says so. */
    public void showOrderStatus(PayResObject payResult, boolean paid) {
        MainActivity main = (MainActivity) activity;
        main.openPaymentFragment(payType, payResult, true);
        main.paymentStatusFragment.trackingCode = trackingCode == null ? null : Integer.valueOf(trackingCode);
        main.paymentStatusFragment.orderSuccess = paid;
    }

    /**
     * Stops the loader when handleResponse rejects the response, so a caller only needs to return.
     */
    private boolean handled(String status, String msg, Boolean showMsg, String showMsgType) {
        boolean ok = MessageHelper.handleResponse(status, msg, showMsg, showMsgType, activity, errorCallback);
        if (!ok) binding.loadingView.stop();
        return ok;
    }

    public final void observeCheckout() {
        viewModel.setCompleteBasketLiveData().observe(getViewLifecycleOwner(), new Observer<StoreBasketTotalResponseObject>() {
            @Override
            public void onChanged(StoreBasketTotalResponseObject obj) {
                // A missing or empty data list is reported as a general failure before the status
                // is checked.
                binding.loadingView.stop();
                if (obj == null || obj.data == null || obj.data.isEmpty()) {
                    errorCallback.onFailed(null);
                    return;
                }
                if (!handled(obj.status, obj.msg, obj.showMsg, obj.showMsgType)) return;
                // The first item's tracking code is kept for the order status screen, and then the
                // user chooses how to pay.
                trackingCode = obj.data.get(0).trackingCode;
                payTypeDialog = new PayTypeDialog();
                payTypeDialog.callback = new PayTypeCallback(BuyBasketFragment.this);
                payTypeDialog.show(getChildFragmentManager(), "payTypeDialog");
            }
        });

        viewModel.getSaleTokenLiveData().observe(getViewLifecycleOwner(), new Observer<StoreBasketResponseObject>() {
            @Override
            public void onChanged(StoreBasketResponseObject obj) {
                // Without a token no payment can start, so this is reported as a failure.
                if (obj == null || obj.extra_data == null || obj.extra_data.token == null) {
                    binding.loadingView.stop();
                    errorCallback.onFailed(null);
                    return;
                }
                saleToken = obj.extra_data.token;
                saleOrderId = obj.extra_data.orderId;
                if (payType == PAY_WALLET) {
                    viewModel.payByWallet(orderRequest());
                } else if (payType == PAY_HOME) {
                    viewModel.payAtHome(orderRequest());
                } else {
                    // The current basket id is saved as the one being paid for, and then the
                    // payment screen is launched with the token. Its result comes back through
                    // onActivityResult with PAYMENT_REQUEST. The loader keeps running until the
                    // payment check answers.
                    AppPrefs.setPaymentBasketId(AppPrefs.getBasketId());
                    startActivityForResult(new Intent(activity, PaymentInitiator.class)
                            .putExtra("Type", "1")
                            .putExtra("Token", saleToken), PAYMENT_REQUEST);
                }
            }
        });

        viewModel.payByWalletLiveData().observe(getViewLifecycleOwner(), new Observer<PaymentWalletResponseObject>() {
            @Override
            public void onChanged(PaymentWalletResponseObject obj) {
                // A successful wallet debit is still confirmed by the same server payment check
                // that the online path uses.
                if (obj != null && handled(obj.status, obj.msg, obj.showMsg, obj.showMsgType))
                    viewModel.checkPayment(paymentCheck());
            }
        });

        viewModel.payAtHomeLiveData().observe(getViewLifecycleOwner(), new Observer<PaymentWalletResponseObject>() {
            @Override
            public void onChanged(PaymentWalletResponseObject obj) {
                if (obj == null || !handled(obj.status, obj.msg, obj.showMsg, obj.showMsgType)) return;
                binding.loadingView.stop();
                // Paying at the door places the order; the payment's tracking code is the order's.
                showOrderStatus(obj.data != null && !obj.data.isEmpty() ? obj.data.get(0) : null, true);
            }
        });

        viewModel.checkPaymentLiveData().observe(getViewLifecycleOwner(), new Observer<CheckPaymentResponseObject>() {
            @Override
            public void onChanged(CheckPaymentResponseObject obj) {
                // Only the status is passed to the check, so no server message is shown for this
                // response.
                if (obj == null || !handled(obj.status, null, null, null)) return;
                binding.loadingView.stop();
                // A payment counts as made only when payed is exactly Boolean.TRUE; null or false
                // counts as not paid.
                boolean paid = obj.extra_data != null && Boolean.TRUE.equals(obj.extra_data.getPayed());
                PayResObject result = new PayResObject();
                // The trace number is copied only for a confirmed payment that has response data.
                // Otherwise the status screen gets a result with no tracking code.
                if (paid && obj.extra_data.response != null && obj.extra_data.response.data != null)
                    result.trackingCode = obj.extra_data.response.data.getTraceNo();
                showOrderStatus(result, paid);
            }
        });
    }
}
