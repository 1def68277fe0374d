package com.velvelio.carfriend.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.velvelio.carfriend.database.model.VehicleModel_Save;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.network.interceptor.InternetConnectionListener;
import com.velvelio.carfriend.persian.R;

import app.databinding2.MainBinding;
import app.dashboard.DashboardFragment;
import app.navigation.MainNavigator;
import app.settings.SettingsFragment;
import app.registration.BottomSheetFragment;
import app.store.checkout.BuyBasketFragment;
import app.store.checkout.PaymentStatusFragment;
import java.util.List;
import d.m.a.a;
import d.m.a.h_2;
import d.m.a.n;

public class MainActivity extends DefaultActivity implements View.OnClickListener, DialogInterface.OnDismissListener, InternetConnectionListener, MainNavigator.NavigationListener {

    public DashboardFragment detailFragment3;
    public BuyBasketFragment bottomFragment;
    public List<VehicleModel_Save> vehicles;
    public BottomSheetFragment addressRepository;
    public SettingsFragment settingsFragment;
    public MainBinding binding3;
    public PaymentStatusFragment activeFragment;

    public final void showContentFragment() {
        MainBinding binding = binding3;
        binding.contentLayout.a(binding.menuView);
        // The fragment is added only after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The field is assigned only when the delayed runnable runs, so until then it
                // keeps its previous value, possibly null.
                addressRepository = new BottomSheetFragment();
                h_2 transaction = (h_2) c();
                n fragmentTransaction = new a(transaction);
                fragmentTransaction.a(R.id.mainFrame, addressRepository);
                fragmentTransaction.b();
            }
        }, 150);

    }

    public void showListFragment() {
        // If the earlier basket fragment is still added, it goes through its own transaction
        // before the field is overwritten, because its reference is lost afterwards.
        if (bottomFragment != null && bottomFragment.isAdded()) {
            h_2 transaction3 = (h_2) c();
            n fragmentTransaction3 = new a(transaction3);
            fragmentTransaction3.b(bottomFragment);
            fragmentTransaction3.b();
        }
        // A fresh instance is created on every call, even when one already existed.
        bottomFragment = new BuyBasketFragment();
        h_2 transaction3 = (h_2) c();
        n fragmentTransaction3 = new a(transaction3);
        fragmentTransaction3.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
        fragmentTransaction3.a(R.id.mainFrame, bottomFragment);

        fragmentTransaction3.b();


        // Checking first avoids calling hide on a button that is already hidden or hiding.
        if (binding3.floatingButton.isOrWillBeShown()) {
            binding3.floatingButton.hide();
        }

        // The dashboard fragment is touched only while it is visible.
        if (detailFragment3 != null && detailFragment3.isVisible()) {
            h_2 transaction4 = (h_2) c();
            n fragmentTransaction4 = new a(transaction4);
            fragmentTransaction4.a(R.anim.fast_fade_in, R.anim.fast_fade_out);
            fragmentTransaction4.a(detailFragment3);

            fragmentTransaction4.b();
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // activeFragment takes precedence. The result goes to at most one visible fragment, and if
        // neither is visible, only the super call sees it.
        if (activeFragment != null && activeFragment.isVisible()) {
            activeFragment.onActivityResult(requestCode, resultCode, data);
        } else if (bottomFragment != null && bottomFragment.isVisible()) {
            bottomFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
