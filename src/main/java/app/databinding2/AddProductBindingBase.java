/*
 * The base binding for the add-to-shop dialog: a subclass passes its views by position, and this
 * class stores them under the names the dialog uses. It declares no variables and watches no
 * fields, so the dialog fills and reads the views itself.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.rey.material.widget.Button;
import com.rey.material.widget.ProgressView;

/**
 * Views of add_to_shop_dialog_frag under the names AddVehicleToShopDialog uses; AddProductBinding
 * hands them over in the order of their ids' names.
 */
public abstract class AddProductBindingBase extends ViewDataBinding {

    /**
     * The first image slot is the thumbnail; the second and third become image1 and image2.
     */
    public final ImageView thumbnailPickButton;
    public final ImageView image1PickButton;
    public final ImageView image2PickButton;
    public final ImageView thumbnailRemoveButton;
    public final ImageView image1RemoveButton;
    public final ImageView image2RemoveButton;
    public final EditText contentInput;
    public final Button submitButton;
    public final ImageView thumbnailImage;
    public final ConstraintLayout imageFrame;
    public final TextView imageTitle;
    public final ProgressView loader;
    public final TextInputEditText priceInput;
    public final ImageView image1View;
    public final ImageView image2View;
    public final TextView title;
    public final EditText titleInput;

    /**
     * The parameters follow the ids in alphabetical order, so a new id shifts every later
     * argument. Swapping two arguments of the same view type, such as the ImageViews, still
     * compiles and quietly maps the wrong view.
     */
    protected AddProductBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    ImageView addFirstImage, ImageView addSecondImage, ImageView addThirdImage,
                                    ImageView deleteFirstImage, ImageView deleteSecondImage, ImageView deleteThirdImage,
                                    EditText descET, Button enterBtn, ImageView firstImage, ConstraintLayout imageFrame,
                                    TextView imageTitle, ProgressView loader, TextInputEditText priceET,
                                    ImageView secondImage, ImageView thirdImage, TextView title, EditText titleET,
                                    Guideline v1, Guideline v2, Guideline v4, Guideline v6, Guideline v7) {
        // The five Guideline arguments only fill their positions; none of them is stored.
        super(bindingComponent, root, localFieldCount);
        this.thumbnailPickButton = addFirstImage;
        this.image1PickButton = addSecondImage;
        this.image2PickButton = addThirdImage;
        this.thumbnailRemoveButton = deleteFirstImage;
        this.image1RemoveButton = deleteSecondImage;
        this.image2RemoveButton = deleteThirdImage;
        this.contentInput = descET;
        this.submitButton = enterBtn;
        this.thumbnailImage = firstImage;
        this.imageFrame = imageFrame;
        this.imageTitle = imageTitle;
        this.loader = loader;
        this.priceInput = priceET;
        this.image1View = secondImage;
        this.image2View = thirdImage;
        this.title = title;
        this.titleInput = titleET;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every setVariable call is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so a field change never causes a rebind.
        return false;
    }
}
