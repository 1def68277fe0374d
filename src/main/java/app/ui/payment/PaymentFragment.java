package app.ui.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.persian.R;

/** The payments screen that MainActivity opens; it holds what the main screen hands it. */
public class PaymentFragment extends Fragment {

    public int payType;
    public com.velvelio.carfriend.mvvm.network.apiModel.PayResObject payResult;
    public boolean fromBasket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_frag, container, false);
    }
}
