/*
 * Binds Tab2Fragment's list field to the RecyclerView with id list in the given root view.
 */
package com.norvafen.rooaq.editor.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvafen.rooaq.editor.R;

public class Tab2Fragment_ViewBinding implements Unbinder {

    public Tab2Fragment_ViewBinding(Tab2Fragment fragment, View source)
    {
        super();
        // Throws if the view is missing or is of another type; unbind leaves the field set.
        fragment.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override public void unbind() {

    }
}
