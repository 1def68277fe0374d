/*
 * Gives a layout with no bound expressions typed access to its views. A static table gives 22 view
 * ids the slots 1 to 22, and the private constructor casts each slot of the array from
 * ViewDataBinding.a into image views, charts, guidelines, text views, a switch, a recycler, a
 * button, a progress view and containers for the base class. Slot 0 stays the root
 * ConstraintLayout. The constructor then registers the binding on the root and calls
 * invalidateAll, which sets one dirty bit; c() reports whether any bit is set and a() clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velvelio.carfriend.persian.R;

public class ReportBinding extends ReportBindingBase {

    /**
     * Each slot must equal the index the private constructor casts for that view. For example,
     * barChart is slot 18 and bindings[18] is cast to BarChart; a mismatch gives the wrong view or
     * a ClassCastException.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.pageTitle, 2);
        sViewsWithIds.put(R.id.backBtn, 3);
        sViewsWithIds.put(R.id.changeDateFrame, 4);
        sViewsWithIds.put(R.id.g7, 5);
        sViewsWithIds.put(R.id.g6, 6);
        sViewsWithIds.put(R.id.g4, 7);
        sViewsWithIds.put(R.id.g2, 8);
        sViewsWithIds.put(R.id.g1, 9);
        sViewsWithIds.put(R.id.dateSwitch, 10);
        sViewsWithIds.put(R.id.timeContainer, 11);
        sViewsWithIds.put(R.id.gc, 12);
        sViewsWithIds.put(R.id.startDate, 13);
        sViewsWithIds.put(R.id.endDate, 14);
        sViewsWithIds.put(R.id.reportBtn, 15);
        sViewsWithIds.put(R.id.reportLoader, 16);
        sViewsWithIds.put(R.id.chartLinear, 17);
        sViewsWithIds.put(R.id.barChart, 18);
        sViewsWithIds.put(R.id.lineChart, 19);
        sViewsWithIds.put(R.id.pieChart, 20);
        sViewsWithIds.put(R.id.totalPriceText, 21);
        sViewsWithIds.put(R.id.itemsRecycler, 22);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReportBinding(d.k.d_2 bindingComponent, View root) {
        // 23 is one more than the highest slot (22), matching the indices 0 to 22 that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 23, sViewsWithIds));
    }
    private ReportBinding(d.k.d_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.github.mikephil.charting.charts.BarChart) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (com.github.mikephil.charting.charts.LineChart) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (com.github.mikephil.charting.charts.PieChart) bindings[20]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.rey.material.widget.ProgressView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the library's dataBinding id, where the library
        // looks it up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The field initializer sets every flag bit once super returns; this call replaces them
        // with 0x1.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        d();
    }

    @Override
    public boolean c() {
        // Reads under the same lock that a() and invalidateAll write under, so it sees their
        // latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
