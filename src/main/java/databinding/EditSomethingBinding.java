/*
 * Holds the edit screen's views: toolbar buttons to cancel, delete and save, and two labelled text
 * fields in the content area. Each field is mutable and null until it is filled in.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briledor.android.library.components.toolbar.ToolbarItemView;

/**
 * Views of contacts_app_activity_edit_something_text, filled in by EditSomethingTextActivity.
 */
public final class EditSomethingBinding {
    public ToolbarItemView cancelButton;
    public FrameLayout contentArea;
    public ConstraintLayout contentLayout;
    public ToolbarItemView deleteButton;
    public TextView label1;
    public TextView label2;
    public ToolbarItemView saveButton;
    public EditText text1;
    public EditText text2;
}
