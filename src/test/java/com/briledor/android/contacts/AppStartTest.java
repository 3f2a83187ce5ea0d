/*
 * Smoke test for app start. It checks that the manifest's application class starts, that
 * ControlsStateHolder.monitor is listening once it has, and that ContactListActivity inflates its
 * root container.
 */
package com.briledor.android.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import base.ControlsStateHolder;

import com.briledor.android.contacts.list.ContactListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndListActivityShowsItsLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ContactsApp);
        assertTrue(ControlsStateHolder.monitor.getListening());
        ContactListActivity activity = Robolectric.buildActivity(ContactListActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.contacts_root_container));
        // No qualifiers are configured here, so the default resources apply and isTablet reads
        // false.
        assertEquals(false, activity.getResources().getBoolean(R.bool.isTablet));
    }
}
