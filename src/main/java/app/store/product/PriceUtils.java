package app.store.product;

import com.velvelio.carfriend.database.model.DynamicDetailModel_Save;

/** The unit price of a store product (0 when it has none). */
public final class PriceUtils {

    private PriceUtils() {
    }

    public static long getProductPrice(DynamicDetailModel_Save product) {
        return product == null || product.getPrice() == null ? 0L : product.getPrice();
    }

    public static long calculatePrice(DynamicDetailModel_Save product) {
        return getProductPrice(product);
    }
}
