/*
 * Builds the pages of a card-to-card payment pager. Each instantiateItem call inflates the layout
 * for its position, attaches it to the container and returns it as the page key. For positions 0
 * to 3 it also stores the page's views in fields of the owning CardToCardScreen and attaches
 * listeners built from that screen. Page 0 binds the source card, destination card and amount
 * entry with their bank logos; page 1 binds destination and amount text views with exit and pay
 * buttons; page 2 binds the payment form and its keyboard; page 3 binds the result list and its
 * buttons. The screen fields are the state these listeners share, so each is set only once its
 * page has been instantiated.
 */
package app.cardtocard.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.top.lib.mpl.R;
import com.top.lib.mpl.view.CardToCardInitiator;
import com.top.lib.mpl.view.CheckMarkView;
import com.top.lib.mpl.view.ErrorMarkView;
import com.top.lib.mpl.view.SpeedyLinearLayoutManager;
import com.top.lib.mpl.view.customView.KeyboardView;

import app.payment.gateway.core.cardtocard.AmountSelectionCallback;
import app.payment.gateway.core.cardtocard.AmountWatcher;
import app.payment.gateway.core.cardtocard.CardNumberWatcher;
import app.payment.gateway.core.cardtocard.CardToCardScreen;
import app.payment.gateway.core.cardtocard.ClearDestClickListener;
import app.payment.gateway.core.cardtocard.ClearSourceClickListener;
import app.payment.gateway.core.cardtocard.ConfirmPageExitListener;
import app.payment.gateway.core.cardtocard.ConfirmPayClickListener;
import app.payment.gateway.core.cardtocard.DestCardItemClickListener;
import app.payment.gateway.core.cardtocard.DestPanClickListener;
import app.payment.gateway.core.cardtocard.DestPanFocusListener;
import app.payment.gateway.core.cardtocard.FirstInputWatcher;
import app.payment.gateway.core.cardtocard.InquiryClickListener;
import app.payment.gateway.core.cardtocard.InquiryPageExitListener;
import app.payment.gateway.core.cardtocard.KeyboardActionClickListener;
import app.payment.gateway.core.cardtocard.PayClickListener;
import app.payment.gateway.core.cardtocard.PaymentPageExitListener;
import app.payment.gateway.core.cardtocard.PrivacyInfoClickListener;
import app.payment.gateway.core.cardtocard.SecondInputWatcher;
import app.payment.gateway.core.cardtocard.SourceCardItemClickListener;
import app.payment.gateway.core.cardtocard.SourcePanClickListener;
import app.payment.gateway.core.cardtocard.SourcePanFocusListener;
import app.payment.gateway.core.cardtocard.ThirdInputWatcher;

public final class CardToCardPagerAdapter extends PagerAdapter
{
    // inflater
    public LayoutInflater inflater;
    // current view
    public View currentView;
    // context
    public Context context;
    // array to reference pages
    public int[] layoutIds;
    // owning screen
    public CardToCardScreen owner;

    public CardToCardPagerAdapter(Context context, int[] layoutIds, CardToCardScreen owner) {
        this.context = context;
        this.layoutIds = layoutIds;
        this.owner = owner;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without attaching and then added explicitly, so the same view is both in the
        // container and returned as the page's key.
        View view = inflater.inflate(layoutIds[position], container, false);

        container.addView(view);

        currentView = view;

        // Page 0. Some views are found through screen.findViewById rather than the page view;
        // these lookups run after the page has been added to the container.
        if(position == 0)
        {
            CardToCardScreen screen = this.owner;
            screen.bankRecycler = (RecyclerView) screen.findViewById(R.id.recycler_view_ctc_banks);
            screen.sourcePanInput = (AutoCompleteTextView) screen.findViewById(R.id.c1_pan);
            screen.destPanInput = (AutoCompleteTextView) screen.findViewById(R.id.c2_pan);
            screen.inquiryButton = (Button) view.findViewById(R.id.InquiryBtn);
            screen.sourceBankImage = (ImageView) view.findViewById(R.id.bank_pic_source);
            screen.destBankImage = (ImageView) view.findViewById(R.id.bank_pic_dest);
            screen.amountInput = (EditText) view.findViewById(R.id.amount_ctc);
            screen.badBankWarning = (LinearLayout) view.findViewById(R.id.bad_bank_warning);
            screen.clearSourceButton = (ImageView) screen.findViewById(R.id.clear);
            screen.clearDestButton = (ImageView) screen.findViewById(R.id.clear_dest);
            // Long press is turned off on the amount field, and its selection action mode is
            // replaced further down.
            screen.amountInput.setLongClickable(false);
            // many banks: auto-scrolling list, otherwise a plain one
            if (screen.cardData.bankMap.keySet().size() > 5) {
                screen.scrollingBankAdapter = new ScrollingBankLogoAdapter(screen.bankItems);
                LinearLayoutManager manager = new SpeedyLinearLayoutManager(screen.context);
                manager.h(1000);
                screen.bankRecycler.setLayoutManager(manager);
                screen.bankRecycler.setItemAnimator(new d.s.a.c_2());
                screen.bankRecycler.setAdapter(screen.scrollingBankAdapter);
                screen.showBanks(screen.cardData.bankMap.keySet());
                // Any pending auto-scroll post is removed before posting again, so re-creating
                // this page does not leave two runnables queued. The first run comes after 2000
                // ms.
                screen.autoScrollHandler.removeCallbacks(screen.autoScrollRunnable);
                screen.autoScrollHandler.postDelayed(screen.autoScrollRunnable, 2000L);
            } else {
                screen.bankLogoAdapter = new BankLogoAdapter(screen.bankItems);
                SpeedyLinearLayoutManager manager = new SpeedyLinearLayoutManager(screen.context);
                screen.bankRecycler.setLayoutManager(manager);
                screen.bankRecycler.setItemAnimator(new d.s.a.c_2());
                screen.bankRecycler.setAdapter(screen.bankLogoAdapter);
                screen.showBanks(screen.cardData.bankMap.keySet());
            }
            // The source dropdown uses BankCardAdapter over the saved source cards, and the
            // adapter is also kept on the screen.
            BankCardAdapter sourceAdapter = screen.sourceCardAdapter = new BankCardAdapter(screen.context, R.layout.dropdown_item, screen.cardData.sourceCards, screen.token, screen);
            screen.sourcePanInput.setAdapter(sourceAdapter);
            DestCardAdapter destAdapter = screen.destCardAdapter = new DestCardAdapter(screen.context, R.layout.destcard_dropdown_item, screen.cardData.destCards, screen.token, screen);
            screen.destPanInput.setAdapter(destAdapter);
            screen.sourcePanInput.setOnClickListener(new SourcePanClickListener(screen));
            screen.sourcePanInput.setOnFocusChangeListener(new SourcePanFocusListener(screen));
            screen.sourcePanInput.setOnItemClickListener(new SourceCardItemClickListener(screen));
            screen.destPanInput.setOnClickListener(new DestPanClickListener(screen));
            screen.destPanInput.setOnFocusChangeListener(new DestPanFocusListener(screen));
            screen.destPanInput.setOnItemClickListener(new DestCardItemClickListener(screen));
            AutoCompleteTextView sourcePan = screen.sourcePanInput;
            // Each card watcher gets its pan field, its logo image and the input that follows it.
            // The source watcher also gets the bank map and warning layout and leads to the
            // destination field. The destination watcher gets nulls for those two and leads to the
            // amount.
            sourcePan.addTextChangedListener(new CardNumberWatcher(sourcePan, screen.sourceBankImage, screen.cardData.bankMap, screen.badBankWarning, screen.destPanInput));
            AutoCompleteTextView destPan = screen.destPanInput;
            destPan.addTextChangedListener(new CardNumberWatcher(destPan, screen.destBankImage, null, null, screen.amountInput));
            EditText amount = screen.amountInput;
            amount.addTextChangedListener(new AmountWatcher(amount));
            screen.clearSourceButton.setOnClickListener(new ClearSourceClickListener(screen));
            screen.clearDestButton.setOnClickListener(new ClearDestClickListener(screen));
            (screen.inquiryExitButton = (Button) view.findViewById(R.id.exitBtn)).setOnClickListener(new InquiryPageExitListener(screen));
            screen.inquiryButton.setOnClickListener(new InquiryClickListener(screen));
            // A failure while setting the selection callback is ignored, and the field keeps its
            // default selection menu.
            try {
                screen.amountInput.setCustomSelectionActionModeCallback(new AmountSelectionCallback(screen));
            } catch (Exception ignored) {}
            // a destination card preset by the initiator is shown locked
            if (!CardToCardInitiator.presetDestPan.equals("")) {
                screen.destPanInput.setText(CardToCardInitiator.presetDestPan);
                screen.destPanInput.setEnabled(false);
                screen.clearDestButton.setEnabled(false);
                screen.destLocked = true;
                screen.destPanInput.setAdapter(null);
                screen.destBankImage.setVisibility(View.VISIBLE);
                try {
                    // If no logo is mapped for the first six characters, get returns null and
                    // intValue throws; a preset shorter than six characters also throws. Both
                    // cases fall back to default_bank_pec.
                    screen.destBankImage.setImageResource(screen.bankLogos.get(CardToCardInitiator.presetDestPan.substring(0, 6)).intValue());
                } catch (Exception e) {
                    screen.destBankImage.setImageResource(R.drawable.default_bank_pec);
                }
                // Rewrites the pan as four groups of four, for example 1234567812345678 becomes
                // 1234-5678-1234-5678. This needs at least 16 characters and sits outside any try,
                // and characters beyond the sixteenth are dropped.
                screen.destPanInput.setText(new StringBuilder().append(CardToCardInitiator.presetDestPan.substring(0, 4)).append("-")
                        .append(CardToCardInitiator.presetDestPan.substring(4, 8)).append("-")
                        .append(CardToCardInitiator.presetDestPan.substring(8, 12)).append("-")
                        .append(CardToCardInitiator.presetDestPan.substring(12, 16)).toString());
            }
            // -1 means no preset amount. Any other value is written as plain digits, and the field
            // is disabled with amountLocked set.
            if (CardToCardInitiator.presetAmount != -1) {
                screen.amountInput.setText(String.valueOf(CardToCardInitiator.presetAmount));
                screen.amountInput.setEnabled(false);
                screen.amountLocked = true;
            }
        }
        else if(position == 1)
        {
            // Page 1. The four text views are found through the screen, and the exit and pay
            // buttons through the page view.
            CardToCardScreen screen = this.owner;
            screen.destPanText = (TextView) screen.findViewById(R.id.destPanCTC_2);
            screen.destBankText = (TextView) screen.findViewById(R.id.destBankCTC);
            screen.destNameText = (TextView) screen.findViewById(R.id.destNameCTC);
            screen.amountText = (TextView) screen.findViewById(R.id.amountCTC);
            Button exitButton = (Button) view.findViewById(R.id.exitBtn);
            Button payButton = (Button) view.findViewById(R.id.CTCPayBtn);
            exitButton.setOnClickListener(new ConfirmPageExitListener(screen));
            payButton.setOnClickListener(new ConfirmPayClickListener(screen));
        }
        else if(position == 2)
        {
            // Page 2. The keyboard's autoShow is turned off, and its three inputs are chained by
            // watchers: each is given the next input, and the last is given the pay button and
            // screen.paymentDetails.
            CardToCardScreen screen = this.owner;
            Button exitButton = (Button) view.findViewById(R.id.exitBtn);
            (screen.keyboard = (KeyboardView) view.findViewById(R.id.PassKey)).autoShow = false;
            screen.panInput = (EditText) view.findViewById(R.id.pan);
            screen.payButton = (Button) view.findViewById(R.id.Paybutton);
            screen.bankImage = (ImageView) view.findViewById(R.id.bank_pic);
            screen.tspCheckBox = (CheckBox) view.findViewById(R.id.user_tsp_ctc);
            screen.tspLayout = (LinearLayout) view.findViewById(R.id.TSPLayout_ctc);
            exitButton.setOnClickListener(new PaymentPageExitListener(screen));
            screen.payButton.setOnClickListener(new PayClickListener(screen));
            screen.keyboard.actionKey.setOnClickListener(new KeyboardActionClickListener(screen));
            ((TextView) screen.findViewById(R.id.harimInfoBtn)).setOnClickListener(new PrivacyInfoClickListener(screen));
            KeyboardView keyboard = screen.keyboard;
            EditText firstInput = keyboard.firstInput;
            firstInput.addTextChangedListener(new FirstInputWatcher(firstInput, keyboard.secondInput));
            KeyboardView keyboardView = screen.keyboard;
            EditText secondInput = keyboardView.secondInput;
            secondInput.addTextChangedListener(new SecondInputWatcher(secondInput, keyboardView.thirdInput));
            EditText thirdInput = screen.keyboard.thirdInput;
            thirdInput.addTextChangedListener(new ThirdInputWatcher(thirdInput, screen.payButton, screen.paymentDetails));
        }
        else if(position == 3)
        {
            // Page 3. After binding, one typeface loaded from assets is applied to the result
            // message and both buttons.
            CardToCardScreen screen = this.owner;
            screen.responseList = (ListView) view.findViewById(R.id.FinalResponceLists);
            screen.shareButton = (Button) view.findViewById(R.id.share_btn);
            screen.exitButton = (Button) view.findViewById(R.id.extbtt);
            screen.resultMessage = (TextView) view.findViewById(R.id.resultMessage);
            screen.checkMark = (CheckMarkView) view.findViewById(R.id.checkmarks);
            screen.errorMark = (ErrorMarkView) view.findViewById(R.id.errormarks);
            screen.sharingLayout = (LinearLayout) view.findViewById(R.id.sharing_layout);
            // Loaded from the app's assets again each time this page is instantiated.
            Typeface typeface = Typeface.createFromAsset(screen.context.getAssets(), "");
            screen.resultMessage.setTypeface(typeface);
            screen.exitButton.setTypeface(typeface);
            screen.shareButton.setTypeface(typeface);
        }

        return view;
    }

    @Override
    public int getCount() {
        // Follows layoutIds, so adding a layout adds a page even where instantiateItem has no
        // binding for it.
        return this.layoutIds.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so comparing identities is enough.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) { container.removeView((View) object); }


}
