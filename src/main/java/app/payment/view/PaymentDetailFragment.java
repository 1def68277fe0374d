package app.payment.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.velvelio.carfriend.database.model.PaymentModel_Save;
import com.velvelio.carfriend.persian.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The driving licence's negative points, opened from the inquiry tools. The payment it holds is
 * what PaymentCheckCallback updates from the server's payment check.
 */
public class PaymentDetailFragment extends Fragment {

    public PaymentModel_Save payment;
    /** The payment check's request time. */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS", Locale.UK);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.minus_score_frag, container, false);
    }
}
