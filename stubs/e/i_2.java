// Stands in for androidx.appcompat.app.AppCompatActivity under its obfuscated member names (s = getViewModelStore, k = getDefaultViewModelProviderFactory, i = getDefaultViewModelCreationExtras).
package e;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

public class i_2 extends AppCompatActivity {
    public ViewModelStore s() {
        return getViewModelStore();
    }

    public ViewModelProvider.Factory k() {
        return getDefaultViewModelProviderFactory();
    }

    public CreationExtras i() {
        return getDefaultViewModelCreationExtras();
    }
}
