/*
 * Robolectric tests of the text-editing screen. Each test launches it through start() with a
 * chosen set of extras, then drives it by clicking the bound buttons. The result code and result
 * intent are read back from the activity's shadow once it finishes. Together they cover the guard
 * against saving empty input, a plain cancel and the two-step delete confirmation.
 */
package com.briledor.android.modules.contacts.ui.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.briledor.android.contacts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditSomethingTextActivityTest {

    /**
     * The caller's extras are copied onto an explicit intent for the activity, and setup() takes
     * it through create, start and resume so the binding's views exist and can be clicked.
     */
    private static EditSomethingTextActivity start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSomethingTextActivity.class).putExtras(extras);
        return Robolectric.buildActivity(EditSomethingTextActivity.class, intent).setup().get();
    }

    @Test
    public void saveWithBothFieldsEmptyLeavesTheScreenOpenAndCancelReturnsNothing() {
        EditSomethingTextActivity activity = start(new Intent().putExtra("label1", "Last name").putExtra("label2", "First name").putExtra("text1", "").putExtra("text2", ""));
        assertEquals(View.VISIBLE, activity.binding.text2.getVisibility());

        activity.binding.saveButton.performClick();
        assertFalse(activity.isFinishing());

        activity.binding.cancelButton.performClick();
        assertTrue(activity.isFinishing());
        // Cancel finishes with RESULT_CANCELED and sets no result intent at all, so a caller gets
        // no data back in this case.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void deleteAsksFirstAndReturnsDeletedOnlyOnYes() {
        EditSomethingTextActivity activity = start(new Intent().putExtra("label1", "E-mail").putExtra("text1", "ada@example.org").putExtra("showDeleteButton", true));
        assertEquals(View.VISIBLE, activity.binding.deleteButton.getVisibility());

        activity.binding.deleteButton.performClick();
        // The confirmation dialog is shown through the main looper, so the looper is idled before
        // the latest dialog is looked up. Answering no leaves the screen open, and the delete
        // button can be pressed a second time.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.noDialog2Button).performClick();
        assertFalse(activity.isFinishing());

        activity.binding.deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesDialog2Button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("resultDeleted", false));
    }
}
