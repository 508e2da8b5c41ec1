/*
 * Base for the id-only bindings. The constructor turns the given ids into a slot map, walks the
 * layout once to fill an array of views, and records itself on the root. Subclasses then copy
 * entries into final fields through view or included. Every rebinding hook is empty, so no data
 * ever flows into the views.
 */
package com.jallenia.calendar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Shared part of the app's bindings (layouts with ids only, no variables or expressions): the
 * views are mapped once with ViewDataBinding.mapBindings, as generated bindings do, and nothing is
 * ever rebound. A subclass passes its view ids in field order and reads them back with view(i).
 */
public abstract class MappedBinding extends ViewDataBinding {
    private final Object[] mViews;
    private final DataBindingComponent mComponent;

    protected MappedBinding(@Nullable DataBindingComponent component, View root, int... ids) {
        super(component, root, 0);
        mComponent = component;
        // Slot 0 is left for the root, as in generated bindings, so the ids fill slots 1 to n.
        // With ids (a, b), a goes to slot 1 and b to slot 2, and the array has 3 entries.
        SparseIntArray slots = new SparseIntArray();
        for (int i = 0; i < ids.length; i++) {
            slots.put(ids[i], i + 1);
        }
        mViews = mapBindings(component, root, ids.length + 1, null, slots);
        // The root's tag is cleared and then set to this binding, so DataBindingUtil.getBinding on
        // the root returns this object.
        root.setTag(null);
        setRootTag(root);
    }

    /** The view of the i-th id given to the constructor. */
    @SuppressWarnings("unchecked")
    protected <T> T view(int i) {
        // The index is shifted by one past the root slot, so i must be below the number of ids
        // given.
        return (T) mViews[i + 1];
    }

    /** The binding of the layout included under the i-th id. */
    @SuppressWarnings("unchecked")
    protected <T extends ViewDataBinding> T included(int i) {
        View v = (View) mViews[i + 1];
        // An included layout may already carry a binding from inflation. That binding is reused,
        // and only if there is none is one bound with the same component.
        ViewDataBinding b = DataBindingUtil.getBinding(v);
        return (T) (b != null ? b : DataBindingUtil.bind(v, mComponent));
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
