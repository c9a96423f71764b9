/*
 * Binds a four-box PIN dialog in which the string `data` is typed into a hidden-or-visible
 * `EditText` and split across four single-character `TextView`s, alongside a title and a tip. Each
 * setter stores its value, ORs its dirty bit under the instance lock, notifies the property id,
 * and requests a rebind. `executeBindings` takes and clears those bits atomically, derives per-box
 * branch bits from the length of `data`, and then pushes text only to the views whose masks match.
 * The edit field is two-way: its listener calls `setData` with the typed text, which marks `data`
 * dirty and re-splits it into the boxes on the next pass.
 */
package com.cy.yyjia.zhe28.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cy.yyjia.zhe28.R;

public class DialogPin2BindingImpl extends DialogPin2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views carry ids but no binding expressions, so they are only located by id, in
        // slots 8 and 9.
        sViewsWithIds.put(R.id.tv_tag3, 8);
        sViewsWithIds.put(R.id.tv_go, 9);
    }
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Two-way binding: pushes the edited text back into data
    private androidx.databinding.InverseBindingListener editandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edit);
            setData(callbackArg_0);
        }
    };

    public DialogPin2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates ten slots, indices 0 through 9, covering the six tagged bound views, two
        // untagged ones, and the root and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogPin2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the mapped views to the base class by slot index; each cast fails if the layout's
        // view type differs.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (com.hjq.shape.view.ShapeTextView) bindings[9]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (com.hjq.shape.view.ShapeTextView) bindings[5]
            , (com.hjq.shape.view.ShapeTextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.edit.setTag(null);
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvPassword1.setTag(null);
        this.tvPassword2.setTag(null);
        this.tvPassword3.setTag(null);
        this.tvPassword4.setTag(null);
        this.tvTag1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies in every mask that `executeBindings` tests (0xa, 0xc, 0x9), so this
                // one bit forces a full pass that also installs the text watcher.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 100: tip, 21: data, 101: title
        if (100 == variableId) {
            // Each cast throws `ClassCastException` if a non-String value is passed for these ids.
            setTip((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setData((java.lang.String) variable);
        }
        else if (101 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTip(@Nullable java.lang.String Tip) {
        this.mTip = Tip;
        synchronized(this) {
            // Tip dirty bit; it reaches `tvTag1` through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }
    public void setData(@Nullable java.lang.String Data) {
        this.mData = Data;
        synchronized(this) {
            // Data dirty bit; mask 0xa drives the edit field and all four boxes from it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Title dirty bit, consumed through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock lets setters that run during this pass set
            // fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tip = mTip;
        java.lang.String data = mData;
        java.lang.String title = mTitle;
        int dataLength = 0;
        java.lang.String dataPin1 = null;
        java.lang.String dataPin3 = null;
        java.lang.String dataPin2 = null;
        java.lang.String dataPin0 = null;
        boolean dataIsNonNull = false;
        boolean dataLengthGreaterThan1 = false;
        boolean dataLengthGreaterThan3 = false;
        boolean dataLengthGreaterThan2 = false;
        boolean dataLengthGreaterThan0 = false;

        // A null `data` leaves `dataLength` at 0, so every length test is false and all four boxes
        // end up empty.
        if ((dirtyFlags & 0xaL) != 0) {
            dataIsNonNull = (data) != (null);
            if (dataIsNonNull) {
                dataLength = data.length();
            }
            dataLengthGreaterThan1 = (dataLength) > (1);
            dataLengthGreaterThan3 = (dataLength) > (3);
            dataLengthGreaterThan2 = (dataLength) > (2);
            dataLengthGreaterThan0 = (dataLength) > (0);
            // Records which side of each length test was taken, using the bit pairs 0x10/0x20,
            // 0x40/0x80, 0x100/0x200 and 0x400/0x800.
            if((dirtyFlags & 0xaL) != 0) {
                if(dataLengthGreaterThan1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(dataLengthGreaterThan3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(dataLengthGreaterThan2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(dataLengthGreaterThan0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }


        // Each substring runs only when the length test for its index passed, which keeps the
        // indices in bounds. For example, "47" has length 2, so only index 0 ('4') and index 1
        // ('7') are taken.
        if ((dirtyFlags & 0x200L) != 0) {
            if (dataIsNonNull) {
                dataPin1 = data.substring(2, 3);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            if (dataIsNonNull) {
                dataPin2 = data.substring(1, 2);
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {
            if (dataIsNonNull) {
                dataPin3 = data.substring(0, 1);
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            if (dataIsNonNull) {
                dataPin0 = data.substring(3, 4);
            }
        }
        // Boxes whose length test failed get an empty string. So "47" shows as "4", "7", "", "",
        // and any characters past index 3 stay only in the edit field.
        if ((dirtyFlags & 0xaL) != 0) {

                if (!(dataLengthGreaterThan1)) {
                    dataPin2 = "";
                }

                if (!(dataLengthGreaterThan3)) {
                    dataPin0 = "";
                }

                if (!(dataLengthGreaterThan2)) {
                    dataPin1 = "";
                }

                if (!(dataLengthGreaterThan0)) {
                    dataPin3 = "";
                }
        }
        else {
                // These nulls are never applied, because the `setText` calls below use the same
                // 0xa mask.
                dataPin1 = null;
                dataPin3 = null;
                dataPin2 = null;
                dataPin0 = null;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edit, data);
            // Box order is reversed from the variable suffixes: `tvPassword1` shows char 0
            // (`dataPin3`), while `tvPassword4` shows char 3 (`dataPin0`).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPassword1, dataPin3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPassword2, dataPin2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPassword3, dataPin1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPassword4, dataPin0);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attaches the two-way listener only on passes where 0x8 is set, which happens after
            // `invalidateAll`.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag1, tip);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tip
        flag 1 (0x2L): data
        flag 2 (0x4L): title
        flag 3 (0x8L): null
        flag 4 (0x10L): data.length() > 1 is false
        flag 5 (0x20L): data.length() > 1 is true
        flag 6 (0x40L): data.length() > 3 is false
        flag 7 (0x80L): data.length() > 3 is true
        flag 8 (0x100L): data.length() > 2 is false
        flag 9 (0x200L): data.length() > 2 is true
        flag 10 (0x400L): data.length() > 0 is false
        flag 11 (0x800L): data.length() > 0 is true
    flag mapping end*/
}
