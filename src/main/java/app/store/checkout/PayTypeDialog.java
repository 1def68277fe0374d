/*
 * Bottom sheet where the buyer picks wallet, online or pay-at-home payment and, when a store rules
 * link is configured, must also tick a rules checkbox. setupPayTypes reveals rows for the types
 * allowed in payTypes and preselects one. setupClickListeners makes the three rows act as a single
 * choice, with the chosen row at full opacity and the others dimmed to 0.6, and on confirm sends
 * "wallet", "online" or "home" to callback. Both run from onViewCreated only when onAttach found a
 * DefaultActivity host. payTypes must be set before the view is created, and callback before
 * confirm.
 */
package app.store.checkout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.viewModel.callback.StringCallback;
import com.velvelio.carfriend.persian.R;

import app.databinding2.ChoosePayTypeDialogBinding;
import app.data.prefs.AppPrefs;
import app.util.message.MessageHelper;

import java.util.List;

public class PayTypeDialog extends BottomSheetDialogFragment {

    public ChoosePayTypeDialogBinding binding;
    public DefaultActivity activity;
    public StringCallback callback;
    public List<Integer> payTypes;

    public final void setupPayTypes() {
        // The rules row appears only for a non-empty store link. Tapping the row toggles the
        // checkbox. Tapping the link opens it through ACTION_VIEW, and failures such as having no
        // app to handle it are caught and logged.
        if(!AppPrefs.getStoreLink().isEmpty()) {
            binding.rulesLayout.setVisibility(View.VISIBLE);
            binding.rulesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.rulesCheckBox.setChecked(!binding.rulesCheckBox.isChecked());
                }
            });
            binding.rulesLinkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppPrefs.getStoreLink())));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (payTypes != null && payTypes.size() > 0) {

            // Value 1 reveals the wallet row and sets hasOnline, 2 reveals the online row and sets
            // hasHome, and 3 reveals the home row and sets hasWallet. Other values are skipped,
            // and duplicates just repeat the same step.
            boolean hasWallet = false, hasHome = false, hasOnline = false;
            for (int i = 0; i < payTypes.size(); i++) {
                if (payTypes.get(i).equals(1)) {
                    binding.walletLayout.setVisibility(View.VISIBLE);
                    hasOnline = true;
                } else if (payTypes.get(i).equals(2)) {
                    binding.onlineLayout.setVisibility(View.VISIBLE);
                    hasHome = true;
                } else if (payTypes.get(i).equals(3)) {
                    binding.homeLayout.setVisibility(View.VISIBLE);
                    hasWallet = true;
                }
            }

            // A list holding only unknown values falls back to showing all three rows with wallet
            // preselected, the same as a null or empty list below.
            if (!hasOnline && !hasHome && !hasWallet) {
                binding.walletLayout.setVisibility(View.VISIBLE);
                binding.onlineLayout.setVisibility(View.VISIBLE);
                binding.homeLayout.setVisibility(View.VISIBLE);
                binding.walletCheck.setChecked(true);
                binding.onlineLayout.setAlpha((float) 0.6);
                binding.homeLayout.setAlpha((float) 0.6);
            }

            // Preselection follows the flags in order, so a 1 in the list always wins, then 2,
            // then 3. For example, [3, 2] reveals the online and home rows, checks online, and
            // dims the wallet and home rows. Only the other two rows get their alpha set here.
            if (hasOnline) {
                binding.walletCheck.setChecked(true);
                binding.onlineLayout.setAlpha((float) 0.6);
                binding.homeLayout.setAlpha((float) 0.6);
            } else if (hasHome) {
                binding.onlineCheck.setChecked(true);
                binding.walletLayout.setAlpha((float) 0.6);
                binding.homeLayout.setAlpha((float) 0.6);
            } else if (hasWallet) {
                binding.homeCheck.setChecked(true);
                binding.walletLayout.setAlpha((float) 0.6);
                binding.onlineLayout.setAlpha((float) 0.6);
            }
        } else {
            // A null or empty payTypes means every method is offered, with wallet checked by
            // default.
            binding.walletLayout.setVisibility(View.VISIBLE);
            binding.onlineLayout.setVisibility(View.VISIBLE);
            binding.homeLayout.setVisibility(View.VISIBLE);
            binding.walletCheck.setChecked(true);
            binding.onlineLayout.setAlpha((float) 0.6);
            binding.homeLayout.setAlpha((float) 0.6);
        }
    }

    public final void setupClickListeners() {
        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules checkbox gates confirmation only while its row is visible, that is,
                // when a store link exists. Without the tick, the user gets a message and callback
                // is not called.
                if (binding.rulesLayout.getVisibility() == View.VISIBLE) {
                    if (binding.rulesCheckBox.isChecked()) {
                        // Wallet is checked first, then online. If neither is ticked the answer is
                        // "home", so a state with nothing checked also reports home.
                        if (binding.walletCheck.isChecked())
                            callback.onReceive("wallet");
                        else if (binding.onlineCheck.isChecked())
                            callback.onReceive("online");
                        else
                            callback.onReceive("home");
                    } else
                        MessageHelper.showMessage(getString(R.string.checkStoreRuleToContinueText));
                } else {
                    if (binding.walletCheck.isChecked())
                        callback.onReceive("wallet");
                    else if (binding.onlineCheck.isChecked())
                        callback.onReceive("online");
                    else
                        callback.onReceive("home");
                }
            }
        });

        // Each method's row and its checkbox get the same handler, so a tap on either acts as a
        // radio choice. The handler sets all three boxes explicitly, which also stops a tap on a
        // checked box from unchecking it, and sets the chosen row to full opacity.
        binding.walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.walletCheck.setChecked(true);
                binding.onlineCheck.setChecked(false);
                binding.homeCheck.setChecked(false);
                binding.walletLayout.setAlpha((float) 1);
                binding.onlineLayout.setAlpha((float) 0.6);
                binding.homeLayout.setAlpha((float) 0.6);
            }
        });
        binding.walletCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.walletCheck.setChecked(true);
                binding.onlineCheck.setChecked(false);
                binding.homeCheck.setChecked(false);
                binding.walletLayout.setAlpha((float) 1);
                binding.onlineLayout.setAlpha((float) 0.6);
                binding.homeLayout.setAlpha((float) 0.6);
            }
        });

        binding.onlineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.walletCheck.setChecked(false);
                binding.onlineCheck.setChecked(true);
                binding.homeCheck.setChecked(false);
                binding.walletLayout.setAlpha((float) 0.6);
                binding.onlineLayout.setAlpha((float) 1);
                binding.homeLayout.setAlpha((float) 0.6);
            }
        });
        binding.onlineCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.walletCheck.setChecked(false);
                binding.onlineCheck.setChecked(true);
                binding.homeCheck.setChecked(false);
                binding.walletLayout.setAlpha((float) 0.6);
                binding.onlineLayout.setAlpha((float) 1);
                binding.homeLayout.setAlpha((float) 0.6);
            }
        });

        binding.homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.walletCheck.setChecked(false);
                binding.onlineCheck.setChecked(false);
                binding.homeCheck.setChecked(true);
                binding.walletLayout.setAlpha((float) 0.6);
                binding.onlineLayout.setAlpha((float) 0.6);
                binding.homeLayout.setAlpha((float) 1);
            }
        });
        binding.homeCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.walletCheck.setChecked(false);
                binding.onlineCheck.setChecked(false);
                binding.homeCheck.setChecked(true);
                binding.walletLayout.setAlpha((float) 0.6);
                binding.onlineLayout.setAlpha((float) 0.6);
                binding.homeLayout.setAlpha((float) 1);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity stays null for a host that is not a DefaultActivity, and onViewCreated then
        // skips all setup. onDetach clears it again.
        if (context instanceof DefaultActivity) {
            this.activity = (DefaultActivity) context;
        }
    }

    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated through data binding, so setupPayTypes and the listeners reach the rows through
        // binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.choose_pay_type_dialog_frag, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            // Leaving early means no rows are revealed and no listeners exist, so the sheet cannot
            // confirm.
            if (activity == null)
                return;

            setupPayTypes();
            setupClickListeners();
            binding.executePendingBindings();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built with the fragment's theme. On show, the sheet inside the Material
        // design_bottom_sheet container is forced to the expanded state, so the whole choice list
        // is visible without dragging.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior b = BottomSheetBehavior.from(bottomSheet);
                b.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }
}
