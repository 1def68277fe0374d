/*
 * Declares the abstract binding for row_factor_tag. It holds the layout's MaterialCardView and a
 * factor model field. Subclasses implement setFactor, and inflate casts what ViewDataBinding.a
 * returns for that layout to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.velvelio.carfriend.database.model.FactorModel_Save;
import com.velvelio.carfriend.persian.R;

public abstract class RowFactorTagBinding extends ViewDataBinding {

    public final MaterialCardView card;
    public FactorModel_Save factor;

    public RowFactorTagBinding(Object object, View view, int i, MaterialCardView cardView) {
        super(object, view, i);
        this.card = cardView;
    }

    public abstract void setFactor(FactorModel_Save factorModel);

    public static RowFactorTagBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The cast throws ClassCastException if the call returns a binding of any other class.
        return (RowFactorTagBinding) ViewDataBinding.a(inflater, R.layout.row_factor_tag, viewGroup, attachToParent, d.k.e_2.b);
    }
}
