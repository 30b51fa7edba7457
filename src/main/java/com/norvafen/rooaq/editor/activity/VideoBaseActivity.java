package com.norvafen.rooaq.editor.activity;

import com.norvafen.rooaq.editor.edit.EditorBaseActivity;

/**
 * Base of the Kotlin video tools.
 */
public abstract class VideoBaseActivity extends EditorBaseActivity {
}
