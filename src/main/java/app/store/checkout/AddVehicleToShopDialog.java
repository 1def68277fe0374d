package app.store.checkout;

import android.app.Activity;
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

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.karumi.dexter.R;
import com.velvelio.carfriend.df.DefaultActivity;
import com.velvelio.carfriend.mvvm.network.apiModel.AddVehicleToShopBody;
import com.velvelio.carfriend.mvvm.viewModel.callback.AddVehicleToShopCallback;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import app.data.prefs.AppPrefs;
import app.databinding2.AddProductBindingBase;
import app.util.message.MessageHelper;
import f.u.a.a.e_2;
import app.util.AppUtils;

/**
 * Bottom sheet form that collects a title, content, price and up to three cropped images into one
 * AddVehicleToShopBody, then hands that body to callback on submit.
 */
public class AddVehicleToShopDialog extends BottomSheetDialogFragment {

    public AddProductBindingBase binding;

    public AddVehicleToShopCallback callback;
    /**
     * AppPrefs.init() runs before anything else here, and body exists from construction, so a
     * submit never sees a null body even when no image was picked.
     */
    public AddVehicleToShopDialog() {
        AppPrefs.init();
        this.body = new AddVehicleToShopBody();
    }

    public AddVehicleToShopBody body;
    public DefaultActivity activity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());
        // Expanding in the show listener opens the sheet at full height, so the whole form is
        // visible without dragging it up.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);

            }
        });
        return dialog;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Listeners are bound only when the host is a DefaultActivity, because the pickers launch
        // through activity; with any other host the form shows but its buttons do nothing. Any
        // exception is printed and swallowed, so a binding failure does not close the dialog.
        try {
            if (activity != null) {
                bindClickListeners();
                binding.b();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (AddProductBindingBase) d.k.e_2.a(inflater,
                com.velvelio.carfriend.persian.R.layout.add_to_shop_dialog_frag, container, false);
        return binding.e;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null for any other host, and onViewCreated relies on that check.
        if (context instanceof DefaultActivity) {
            this.activity = (DefaultActivity) context;
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment does not keep a reference to an activity it has left.
        activity = null;
        super.onDetach();
    }

    public final void bindClickListeners() {
        // All three pickers use the same cropper setup and differ only in request code: 1 is the
        // thumbnail, 2 is image1 and 3 is image2. onActivityResult maps these same codes back to
        // the slots, so the two places must stay in step.
        binding.thumbnailPickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e_2 cropBuilder = MessageHelper.cropBuilder();
                cropBuilder.b.e = CropImageView.c_2.RECTANGLE;
                cropBuilder.a(16, 9);

                cropBuilder.b.l = true;
                cropBuilder.b.Y = "تایید";
                cropBuilder.b.H = "انتخاب تصویر";

                cropBuilder.a(activity, AddVehicleToShopDialog.this, 1);
            }
        });

        binding.image1PickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e_2 cropBuilder = MessageHelper.cropBuilder();
                cropBuilder.b.e = CropImageView.c_2.RECTANGLE;
                cropBuilder.a(16, 9);

                cropBuilder.b.l = true;
                cropBuilder.b.Y = "تایید";
                cropBuilder.b.H = "انتخاب تصویر";

                cropBuilder.a(activity, AddVehicleToShopDialog.this, 2);

            }
        });

        binding.image2PickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                e_2 cropBuilder = MessageHelper.cropBuilder();
                cropBuilder.b.e = CropImageView.c_2.RECTANGLE;
                cropBuilder.a(16, 9);

                cropBuilder.b.l = true;
                cropBuilder.b.Y = "تایید";
                cropBuilder.b.H = "انتخاب تصویر";

                cropBuilder.a(activity, AddVehicleToShopDialog.this, 3);

            }
        });


        // Text fields are copied into body only at click time, so edits made after picking images
        // are included; the images were already set by onActivityResult. callback must be assigned
        // before the user can press submit.
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                body.setTitle(binding.titleInput.getText().toString());
                body.setContent(binding.contentInput.getText().toString());
                body.setPrice(binding.priceInput.getText().toString());
                callback.onReceive(body);
            }
        });
        // Each remove button undoes its pick: it clears the preview and the body field, then swaps
        // the pick and remove buttons back.
        binding.thumbnailRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.thumbnailImage.setImageURI(null);
                body.setThumbnail(null);
                binding.thumbnailPickButton.setVisibility(View.VISIBLE);
                binding.thumbnailRemoveButton.setVisibility(View.GONE);
            }
        });
        binding.image1RemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.image1View.setImageURI(null);
                body.setImage1(null);
                binding.image1PickButton.setVisibility(View.VISIBLE);
                binding.image1RemoveButton.setVisibility(View.GONE);
            }
        });
        binding.image2RemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.image2View.setImageURI(null);
                body.setImage2(null);
                binding.image2PickButton.setVisibility(View.VISIBLE);
                binding.image2RemoveButton.setVisibility(View.GONE);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled crop leaves the slot as it was, and request codes other than 1 to 3 fall
        // through the switch untouched.
        if (resultCode == Activity.RESULT_OK) {
            Uri resultUri = MessageHelper.cropResult(data).h;
            switch (requestCode) {
                case 1:

                    binding.thumbnailImage.setImageURI(resultUri);
                    binding.thumbnailPickButton.setVisibility(View.GONE);
                    binding.thumbnailRemoveButton.setVisibility(View.VISIBLE);

                    // The preview shows the crop URI directly, while body keeps a File built from
                    // that URI for sending.
                    body.setThumbnail(new File(AppUtils.getPath(resultUri)));
                    break;
                case 2:
                    binding.image1View.setImageURI(resultUri);
                    binding.image1PickButton.setVisibility(View.GONE);
                    binding.image1RemoveButton.setVisibility(View.VISIBLE);
                    body.setImage1(new File(AppUtils.getPath(resultUri)));
                    break;
                case 3:
                    binding.image2View.setImageURI(resultUri);
                    binding.image2PickButton.setVisibility(View.GONE);
                    binding.image2RemoveButton.setVisibility(View.VISIBLE);
                    body.setImage2(new File(AppUtils.getPath(resultUri)));
                    break;
            }
        }
    }
}
