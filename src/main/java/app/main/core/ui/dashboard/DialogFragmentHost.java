package app.main.core.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.mvvm.network.apiModel.UserResponseObject;
import com.velvelio.carfriend.persian.R;

import app.databinding2.WalletFragBinding;
import app.util.AppUtils;
import app.util.message.MessageHelper;

/**
 * The wallet: asks the server for the user's profile (through the main screen, which shows the
 * credit in its menu too) and shows the credit as the menu does, divided by 10; the main screen's
 * credit line shows it as well.
 */
public class DialogFragmentHost extends DialogFragment {

    public WalletFragBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.wallet_frag, container, false);
        binding.closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MainActivity main = (MainActivity) requireActivity();
        main.viewModel.getUserProfileLiveData().observe(getViewLifecycleOwner(), this::showCredit);
        binding.loadingView.start();
        main.viewModel.getUserProfile();
    }

    private void showCredit(UserResponseObject reply) {
        binding.loadingView.stop();
        if (reply == null || !MessageHelper.handleResponse(reply.status, reply.msg, reply.showMsg, reply.showMsgType, getActivity(), null)
                || reply.data == null || reply.data.isEmpty() || reply.data.get(0).getCredit() == null) {
            binding.creditText.setText(R.string.problemExistMessage);
            return;
        }
        long credit = Long.parseLong(reply.data.get(0).getCredit());
        binding.creditText.setText(AppUtils.formatMoney(credit / 10.0F, true));
        // the main screen shows the wallet's credit too
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).setOdometer(credit);
    }
}
