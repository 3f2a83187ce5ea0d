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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EditSomethingTextActivityTest {

    private static EditSomethingTextActivity start(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditSomethingTextActivity.class).putExtras(extras);
        return Robolectric.buildActivity(EditSomethingTextActivity.class, intent).setup().get();
    }

    @Test
    public void saveReturnsTheTypedTextsAndClosesTheScreen() {
        EditSomethingTextActivity activity = start(new Intent().putExtra("label1", "Phone").putExtra("text1", "0601020304").putExtra("inputType", 3));
        assertEquals("0601020304", activity.binding.text1.getText().toString());
        assertEquals(View.GONE, activity.binding.text2.getVisibility());
        assertEquals(View.GONE, activity.binding.deleteButton.getVisibility());

        activity.binding.text1.setText("0611223344");
        activity.binding.saveButton.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("0611223344", shadow.getResultIntent().getStringExtra("resultText1"));
        assertEquals("", shadow.getResultIntent().getStringExtra("resultText2"));
        assertFalse(shadow.getResultIntent().getBooleanExtra("resultDeleted", true));
    }

    @Test
    public void saveWithBothFieldsEmptyLeavesTheScreenOpenAndCancelReturnsNothing() {
        EditSomethingTextActivity activity = start(new Intent().putExtra("label1", "Last name").putExtra("label2", "First name").putExtra("text1", "").putExtra("text2", ""));
        assertEquals(View.VISIBLE, activity.binding.text2.getVisibility());

        activity.binding.saveButton.performClick();
        assertFalse(activity.isFinishing());

        activity.binding.cancelButton.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void deleteAsksFirstAndReturnsDeletedOnlyOnYes() {
        EditSomethingTextActivity activity = start(new Intent().putExtra("label1", "E-mail").putExtra("text1", "ada@example.org").putExtra("showDeleteButton", true));
        assertEquals(View.VISIBLE, activity.binding.deleteButton.getVisibility());

        activity.binding.deleteButton.performClick();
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
