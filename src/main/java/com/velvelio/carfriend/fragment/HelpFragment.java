/*
 * Builds the help screen as a tabbed ViewPager with four pages: why-carfriend, purchase, FAQ and
 * general help. Each page is inflated as a plain View and handed, with its title, to a
 * TabPagerAdapter, and a SmartTabLayout is linked to the pager. The FAQ page holds an expandable
 * RecyclerView filled from the XML asset help/faq.xml. The recyclerView, layoutManager,
 * wrappedAdapter and expandableManager fields are set while onCreateView runs, and l() releases
 * and nulls them.
 */
package com.velvelio.carfriend.fragment;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.velvelio.carfriend.R;
import com.velvelio.carfriend.adapter.TabPagerAdapter;
import com.velvelio.carfriend.adapter.recyclerAdapter.FaqAdapter;
import com.velvelio.carfriend.model.FaqItem;
import com.velvelio.carfriend.util.AppUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HelpFragment extends BaseFragment2 {

    @BindView(R.id.pager) ViewPager pager;


    public HelpFragment() {
        super("HelpFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_help, container, false);
        ButterKnife.bind(this, rootView);
        // The pager field is only non-null after ButterKnife.bind, so setupPager must run after
        // it.
        setupPager();
        return rootView;
    }


    private void setupPager() {
        View general_help = LayoutInflater.from(r()).inflate(R.layout.help_general, null);
        View purchase_help = LayoutInflater.from(r()).inflate(R.layout.help_purchase, null);
        View faq = LayoutInflater.from(r()).inflate(R.layout.help_faq, null);
        // Pages are inflated and filled before they go to the adapter, so the FAQ list and the
        // version text are ready when the tab first shows.
        setupFaqView(faq);
        View why_carfriend = LayoutInflater.from(r()).inflate(R.layout.help_why_carfriend, null);
        bindWhyCarfriendView(why_carfriend);

        // titles and views are filled in step, so index i of titles labels index i of views; the
        // tab order is why-carfriend, purchase, FAQ, general help.
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        titles.add(getString(R.string.why_carfriend));
        views.add(why_carfriend);
        titles.add(getString(R.string.purchase));
        views.add(purchase_help);
        titles.add(getString(R.string.faq));
        views.add(faq);
        titles.add(getString(R.string.general_help));
        views.add(general_help);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(views, titles);
        pager.setAdapter(pagerAdapter);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.pagerTab);
        viewPagerTab.setViewPager(pager);
        // With four pages, views.size()-1 is 3, so the pager opens on the last tab, general help.
        pager.setCurrentItem(views.size()-1);
    }

    private void bindWhyCarfriendView(View root){
        TextView explainTV = root.findViewById(R.id.explainTV);
        // The help message is a format string that takes the app version and the release date as
        // its two arguments.
        explainTV.setText(getString(R.string.why_carfriend_help_msg, ContactFragment.getAppVersion(r()),
                ContactFragment.getReleaseDate(r())));
    }

    private void setupFaqView(View root){
        root.findViewById(R.id.emailContactTV).setOnClickListener( v -> ContactFragment.sendEmail(r()));
        // recyclerView must be assigned before setupRecyclerView uses it, and setupRecyclerView
        // must run before loadFaqItems, which needs expandableManager to wrap the adapter.
        recyclerView = root.findViewById(R.id.rv);
        setupRecyclerView();
        loadFaqItems();
    }

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerViewExpandableItemManager expandableManager;
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(r());
        // A null argument means no saved expansion state is restored, so every group starts in the
        // library's default state.
        expandableManager = new RecyclerViewExpandableItemManager(null);

        final RefactoredDefaultItemAnimator animator = new RefactoredDefaultItemAnimator();

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(animator);
        // Expanding or collapsing a group changes the item count, so the list is not declared
        // fixed-size.
        recyclerView.setHasFixedSize(false);
        expandableManager.attachRecyclerView(recyclerView);
    }

    private void loadFaqItems() {
        ArrayList<FaqItem> faqItems;
        try {
            // The asset is read to text, parsed to a DOM Document and then turned into FaqItems;
            // if the read throws IOException, the list is empty and the FAQ tab shows no entries
            // instead of failing.
            faqItems = parseFaqItems(AppUtils.parseXml(AppUtils.readStream(u().getAssets().open("help/faq.xml"))));
        } catch (IOException e) {
            faqItems = new ArrayList<>();
        }
        FaqAdapter adapter = new FaqAdapter(faqItems);
        // The RecyclerView gets the wrapped adapter, not FaqAdapter itself. wrappedAdapter is kept
        // so l() can pass it to WrapperAdapterUtils.releaseAll.
        wrappedAdapter = expandableManager.createWrappedAdapter(adapter);

        recyclerView.setAdapter(wrappedAdapter);
    }

    private ArrayList<FaqItem> parseFaqItems(Document root){
        ArrayList<FaqItem> list = new ArrayList<>();
        // getElementsByTagName matches "item" elements at any depth, in document order, so the
        // list keeps the file's order.
        NodeList items = root.getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++) {
            if (items.item(i) instanceof Element) {
                Element element = (Element) items.item(i);
                // A missing attribute gives an empty string under DOM rules; the replace turns the
                // two characters backslash and n into a line break, so an answer written as "Step
                // 1\nStep 2" shows on two lines.
                list.add(new FaqItem(element.getAttribute("question"), element.getAttribute("answer").replace("\\n", "\n")));
            }
        }
        return list;
    }

    @Override
    public void e(Bundle savedInstanceState) {
        setTitle(R.string.help);

        super.e(savedInstanceState);
    }

    @Override
    public void l() {
        // The manager is released first, then the RecyclerView drops its animator and adapter,
        // then the wrapper chain is released; each field is nulled, so a second call skips these
        // steps.
        if (expandableManager != null) {
            expandableManager.release();
            expandableManager = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        layoutManager = null;
        super.l();
    }
}
