/*
 * Shows a bill list passed in through the fragment arguments and lets the user open an online
 * payment page. onCreateView inflates the layout and binds the views. It then sets up the
 * RecyclerView with a touch-action guard and a swipe-dismiss animator before building the adapter
 * from the arguments. The payment button logs an analytics event when an amount was supplied and
 * then opens the page. The l override tears down the guard, the RecyclerView and the adapter in
 * that order, and the back key hands a new ViolationFragment to the host activity.
 */
package com.velvelio.carfriend.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvelio.carfriend.R;
import com.velvelio.carfriend.activity.MainActivity;
import com.velvelio.carfriend.adapter.recyclerAdapter.BillGprsAdapter;
import com.velvelio.carfriend.model.BillItem;
import com.velvelio.carfriend.util.Analytics;

import java.util.ArrayList;

public class BillGprsFragment extends BaseFragment2 {

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    private BillGprsAdapter adapter;
    // never assigned, so the adapter receives a null listener
    private BillGprsAdapter.ClickListener itemListener;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Blocks touch handling on the list while item animations run; it is created in
     * setupRecyclerView and released in l.
     */
    private com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager adapterManager;
    /**
     * Read from the "Amount" argument; it stays 0 when there are no arguments, which suppresses
     * the payment analytics event.
     */
    private long amount;
    private ArrayList<BillItem> billList;

    public BillGprsFragment() {
        super(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gprs_bill, container, false);
        ButterKnife.bind(this, view);
        // setupRecyclerView runs first so the list already has its layout manager, animator and
        // guard when bindBillList sets the adapter.
        setupRecyclerView();
        bindBillList();
        return view;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setToolbarTitle(R.string.bill_payment);
        super.e(savedInstanceState);
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(t());
        adapterManager = new com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager();
        // While an item animation runs, vertical scroll gestures are intercepted so they cannot
        // disturb it.
        adapterManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        adapterManager.setEnabled(true);
        com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);
        adapterManager.attachRecyclerView(recyclerView);
    }

    /**
     * Builds the adapter only once: the first call reads "Amount" and the serialized "BillList"
     * from the arguments, and later calls just refresh the existing adapter. With no arguments the
     * adapter stays null, the list stays empty and the next call tries again.
     */
    private void bindBillList() {
        if (adapter == null) {
            Bundle bundle = p();
            if (bundle != null) {
                amount = bundle.getLong("Amount");
                // The argument must have been stored as an ArrayList of BillItem; the element type
                // in this cast is not checked at runtime.
                billList = (ArrayList<BillItem>) bundle.getSerializable("BillList");
                adapter = new BillGprsAdapter(billList);
                adapter.setClickListener(itemListener);
                recyclerView.setAdapter(adapter);
            }
        } else
            adapter.refresh();
    }

    @OnClick(R.id.payment)
    void billPay() {
        // A zero amount, as when no arguments were given, skips the analytics event but still
        // opens the page.
        if (amount > 0) {
            Analytics.logEvent("Violation", "Bill Pay Button",
                    "Via Violation Response", amount);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sadad.shaparak.ir/billpayment"));
        startActivity(intent);
    }

    /**
     * Releases the touch guard before clearing the RecyclerView's animator and adapter, then
     * releases the adapter with WrapperAdapterUtils. Each step is null-checked, so a repeated call
     * does nothing.
     */
    @Override
    public void l() {
        if (adapterManager != null) {
            adapterManager.release();
            adapterManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (adapter != null) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(adapter);
            adapter = null;
        }

        layoutManager = null;

        super.l();
    }

    /**
     * Always reports the back press as consumed after passing a new ViolationFragment to the host;
     * the cast requires the host returned by t() to be a MainActivity.
     */
    @Override
    public boolean onBackPressed() {
        ((MainActivity) t()).a(new ViolationFragment(), true);
        return true;
    }
}
