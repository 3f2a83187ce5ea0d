package dock;

import android.os.Bundle;

import androidx.emoji2.text.w_2;

import base.BaseActivity;

import com.briledor.android.contacts.R;
import com.briledor.android.module.docktablet.DockFragment;

/**
 * Host of the tablet dock: a content frame above the dock fragment. binding.o is the root and
 * binding.q the content frame.
 */
public class DockActivity extends BaseActivity {
    public w_2 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dock_tablet_activity_dock);
        binding = new w_2(null, findViewById(R.id.baseDockRootConstraintLayout), null, findViewById(R.id.baseDockContentFrameLayout));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.baseDockFragment, new DockFragment()).commit();
        }
    }

    public void onKeyboardHidden() {
    }
}
