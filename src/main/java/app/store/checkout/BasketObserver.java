/*
 * Renders a past order's basket. The view model's response is cast to the basket response type and
 * passed through MessageHelper.handleResponse with the fragment's error callback. Only when that
 * returns true are the items listed and their summed price shown. The loading view is stopped on
 * every path, including a null response.
 */
package app.store.checkout;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velvelio.carfriend.mvvm.network.apiModel.BasketProductDetailModel;
import com.velvelio.carfriend.mvvm.network.apiModel.StoreBasketResponseObject;

import app.adapter.basket.BasketAdapter;
import app.store.product.PriceUtils;
import app.util.message.MessageHelper;
import app.util.AppUtils;

public class BasketObserver implements Observer<Object> {
    public final PastPayFragment owner;

    public BasketObserver(PastPayFragment pastPayFragment) {
        this.owner = pastPayFragment;
    }

    @Override
    public void onChanged(Object value) {
        StoreBasketResponseObject result = (StoreBasketResponseObject) value;

        if (result != null) {
            String status = result.status;
            String msg = result.msg;
            Boolean showMsg = result.showMsg;
            String showMsgType = result.showMsgType;

            if (MessageHelper.handleResponse(
                    status,
                    msg,
                    showMsg,
                    showMsgType,
                    owner.activity,
                    owner.errorCallback
            )) {

                if (result.data != null) {
                    BasketAdapter basketAdapter = new BasketAdapter(result.data);
                    owner.binding.basketRecycler.setAdapter(basketAdapter);

                    // Sums unit price times count for each line: 150000 × 2 plus 50000 × 1 gives
                    // 350000. The total is formatted with AppUtils.formatMoney and shown after a
                    // caption saying delivery is not included.
                    long totalNoDeliveryPrice = 0;
                    for (BasketProductDetailModel model : result.data) {
                        long price = PriceUtils.getProductPrice(model.getProduct()) * model.getCount();
                        totalNoDeliveryPrice += price;
                    }

                    owner.binding.totalPriceText.setText("مبلغ کل بدون هزینه ارسال: " + AppUtils.formatMoney(totalNoDeliveryPrice, true));
                } else {
                    // With no data, the list is cleared and the empty view is shown in its place.
                    owner.binding.basketRecycler.removeAllViews();
                    owner.binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }

        owner.binding.loadingView.stop();
    }
}
