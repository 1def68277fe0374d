/*
 * Backs the saved-card dropdown: each row shows a card's display number, a bank logo looked up by
 * the first six characters of its pan, and a delete icon. Tapping the icon opens a confirmation
 * dialog, and its negative button builds and enqueues a JSON delete request through ApiClient. The
 * success and error listeners of that request are bound to the owning CardToCardScreen. The
 * adapter reads from its own copy of the card list. The delete path also updates two static
 * counters on ApiClient, once before and once after the request is queued.
 */
package app.cardtocard.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.top.lib.mpl.R;

import app.payment.gateway.core.cardtocard.CardToCardScreen;
import app.payment.gateway.core.data.model.DeleteCardRequest;
import app.payment.gateway.core.data.model.SavedCard;
import app.payment.gateway.core.network.ApiClient;
import app.payment.gateway.core.network.ApiJsonRequest;
import app.payment.gateway.core.network.DeleteCardErrorListener;
import app.payment.gateway.core.network.DeleteCardSuccessListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BankCardAdapter extends ArrayAdapter
{
    public final Context context;
    public final int layoutResId;
    /**
     * A copy made in the constructor. getCount and getItem read this copy, so later changes to the
     * list passed in are not seen here, even though the superclass was given the original list.
     */
    public final List<SavedCard> cards;
    /**
     * Maps a six-character pan prefix to a drawable. getView looks it up with
     * card.pan.substring(0, 6), and several drawables are put more than once.
     */
    public final HashMap<String, Integer> bankLogos = new HashMap<>();
    /**
     * Sent as the Token field of every delete request.
     */
    public String token;
    /**
     * Handed to the delete success and error listeners so the screen receives the outcome.
     */
    public CardToCardScreen callback;

    public BankCardAdapter(@NonNull Context context, int layoutResId, List<SavedCard> cards,
                           String token, CardToCardScreen callback)
    {
        super(context, layoutResId, cards);
        this.context = context;
        this.layoutResId = layoutResId;
        this.cards = new ArrayList<>(cards);
        this.token = token;
        this.callback = callback;

        bankLogos.put("", R.drawable.bank_meli_iran_pec);
        bankLogos.put("", R.drawable.bank_sepah_pec);
        bankLogos.put("", R.drawable.bank_tosee_saderat_pec);
        bankLogos.put("", R.drawable.bank_tosee_saderat_pec);
        bankLogos.put("", R.drawable.bank_sanaat_o_maadan_pec);
        bankLogos.put("", R.drawable.bank_keshavarzi_pec);
        bankLogos.put("", R.drawable.bank_keshavarzi_pec);
        bankLogos.put("", R.drawable.bank_maskan_pec);
        bankLogos.put("", R.drawable.bank_post_nabk_pec);
        bankLogos.put("", R.drawable.bank_toose_taavon_pec);
        bankLogos.put("", R.drawable.bank_eghtesad_novin_pec);
        bankLogos.put("", R.drawable.bank_parsian_pec);
        bankLogos.put("", R.drawable.bank_parsian_pec);
        bankLogos.put("", R.drawable.bank_parsian_pec);
        bankLogos.put("", R.drawable.bank_pasargad_pec);
        bankLogos.put("", R.drawable.bank_pasargad_pec);
        bankLogos.put("", R.drawable.bank_karafarin_pec);
        bankLogos.put("", R.drawable.bank_karafarin_pec);
        bankLogos.put("", R.drawable.bank_saman_pec);
        bankLogos.put("", R.drawable.bank_sina_pec);
        bankLogos.put("", R.drawable.bank_sarmaye_pec);
        bankLogos.put("", R.drawable.bank_ayande_pec);
        bankLogos.put("", R.drawable.bank_shahr_pec);
        bankLogos.put("", R.drawable.bank_shahr_pec);
        bankLogos.put("", R.drawable.bank_dey_pec);
        bankLogos.put("", R.drawable.bank_saderat_pec);
        bankLogos.put("", R.drawable.bank_mellat_pec);
        bankLogos.put("", R.drawable.bank_mellat_pec);
        bankLogos.put("", R.drawable.bank_tejarat_pec);
        bankLogos.put("", R.drawable.bank_refah_pec);
        bankLogos.put("", R.drawable.bank_ansar_pec);
        bankLogos.put("", R.drawable.bank_iran_zamin_pec);
        bankLogos.put("", R.drawable.bank_tejarat_pec);
        bankLogos.put("", R.drawable.bank_hekmat_pec);
        bankLogos.put("", R.drawable.bank_gardeshgari_pec);
        bankLogos.put("", R.drawable.bank_gh_mehr);
        bankLogos.put("", R.drawable.bank_etebarie_tosee_pec);
        bankLogos.put("", R.drawable.bank_kosar_pec);
        bankLogos.put("", R.drawable.bank_mehr_pec);
        bankLogos.put("", R.drawable.bank_ghavamin_pec);
        bankLogos.put("", R.drawable.bank_meli_iran_pec);
        bankLogos.put("", R.drawable.bank_dey_pec);
        bankLogos.put("", R.drawable.bank_resalat_pec);
        bankLogos.put("", R.drawable.bank_khavar_pec);
        bankLogos.put("", R.drawable.bank_melal_pec);
        bankLogos.put("", R.drawable.bank_saman_pec);
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    @Override
    public Object getItem(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just row positions, so an id names a slot, not a particular card.
        return position;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        // Any exception while binding is printed and convertView is returned as it stands.
        // Examples are a context that is not an Activity when the cast is made, or a pan shorter
        // than six characters.
        try{
            if (convertView == null) {
                // If no view is specified, inflate the layout from XML.
                LayoutInflater inflater = ((Activity) context)
                        .getLayoutInflater();
                convertView = inflater.inflate(layoutResId, parent, false);
            }

            // Get the current card object.
            final SavedCard card = cards.get(position);

            // Save a reference to various view elements.
            TextView cardNoText = convertView.findViewById(R.id.crd_no);
            ImageView bankLogoImg = convertView.findViewById(R.id.bank_logo);
            ImageView delIcon = convertView.findViewById(R.id.delete_card_btn);

            // Display the card information in the TextViews.
            cardNoText.setText(card.displayNumber);

            //Display the bank logo in ImageView
            Integer bankLogo = bankLogos.get(card.pan.substring(0, 6));
            // With no mapping the image is left untouched, so a reused row keeps the logo it last
            // showed.
            if (bankLogo != null)
                bankLogoImg.setImageResource(bankLogo);

            // Set the onClick Listeners
            delIcon.setOnClickListener(new DeleteCardListener(BankCardAdapter.this, card, position));
        }catch(Exception e){
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * A new instance is made on each getView for the row's delete icon. It captures the card and
     * the row position as they were at bind time, and it serves both as the icon's click listener
     * and as the dialog's negative-button listener.
     */
    class DeleteCardListener implements View.OnClickListener, DialogInterface.OnClickListener {

        BankCardAdapter adapter;
        SavedCard card;
        int position;

        DeleteCardListener(BankCardAdapter adapter, SavedCard card, int position) {
            this.adapter = adapter;
            this.card = card;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
           // Only the negative button is wired to this object, so that is the choice that deletes;
           // the positive button's listener does nothing and the dialog just closes. The message
           // ends with the card's display number after a blank line.
           AlertDialog alertDialog = new AlertDialog.Builder(this.adapter.context, R.style.AppCompatAlertDialogStyle)
                    .setTitle("")
                    .setMessage("آیا مایل به حذف کارت به شماره زیر از تمامی درگاه های نمونه هستید؟\n\n" + card.displayNumber)
                    .setPositiveButton("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // LEAVE THIS EMPTY
                        }
                    })
                    .setNegativeButton("", this)
                    .show();


        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Gathers the pan, the adapter's token and the captured row position. The position
            // travels inside the request to DeleteCardSuccessListener.
            DeleteCardRequest deleteCardRequest = new DeleteCardRequest();
            deleteCardRequest.cardNumber = this.card.pan;
            deleteCardRequest.token = this.adapter.token;
            deleteCardRequest.position = this.position;
            ApiClient client = ApiClient.getInstance(this.adapter.context);
            CardToCardScreen screen = this.adapter.callback;
            JSONObject body = new JSONObject();
            try {
                // The body carries Token and CardNumber. On a JSONException the error is only
                // printed, and the request below is still built with whatever fields were set.
                body.put("Token", deleteCardRequest.token);
                body.put("CardNumber", deleteCardRequest.cardNumber);
                // rolling counters kept by the api client
                int next = ApiClient.primaryCounter + 13;
                // Example: if primaryCounter is 120, next is 133, so secondaryCounter becomes 133
                // % 128 = 5.
                ApiClient.secondaryCounter = next % 128;
                int parity = next % 2;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The endpoint string is passed through ApiClient.decode and interned. The success
            // listener receives the client, the screen and the request; the error listener
            // receives the client and the screen.
            f.c.c.j_2 request = new ApiJsonRequest(client, ApiClient.decode("").intern(), body,
                    new DeleteCardSuccessListener(client, screen, deleteCardRequest),
                    new DeleteCardErrorListener(client, screen));
            request.q = new f.c.c.d_2(35000, 0, 1.0F);
            client.requestQueue.a(request);
            int next = ApiClient.secondaryCounter + 7;
            // After queueing, primaryCounter is advanced from secondaryCounter. With
            // secondaryCounter at 5, next is 12 and primaryCounter becomes 12. Both counters stay
            // within 0 to 127 while their inputs are non-negative.
            ApiClient.primaryCounter = next % 128;
            int parity = next % 2;
        }
    }
}
