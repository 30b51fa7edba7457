/*
 * requestAction() only forwards to openSelectedItem(), so a subclass that overrides
 * requestAction() can step in before every action.
 */
package com.norvafen.rooaq.editor.base;

import com.norvafen.rooaq.editor.common.BaseFragment;

/**
 * A fragment whose taps lead to an action: requestAction() runs the subclass's openSelectedItem().
 */
public abstract class ActionFragment extends BaseFragment {

    protected void requestAction() {
        openSelectedItem();
    }

    protected abstract void openSelectedItem();
}
