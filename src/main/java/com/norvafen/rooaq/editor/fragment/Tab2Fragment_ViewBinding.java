package com.norvafen.rooaq.editor.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.norvafen.rooaq.editor.R;

public class Tab2Fragment_ViewBinding implements Unbinder {

    public Tab2Fragment_ViewBinding(Tab2Fragment fragment, View source)
    {
        super();
        fragment.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override public void unbind() {

    }
}
