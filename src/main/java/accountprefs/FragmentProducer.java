package accountprefs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.briledor.android.modules.contacts.preferences.DisplayedContactAccountsViewModel;
import com.briledor.android.modules.contacts.preferences.contactaccount.DisplayedContactAccountsFragmentViewModel;

import t8.a_2;

/**
 * The view model producers of the displayed-accounts screen, chosen by kind, all taken from the
 * host activity so that the host shares the screen's view model: 0 the factory, 1 the creation
 * extras, 2 the store. The factory feeds the screen's accounts from the
 * DisplayedContactAccountsViewModel of the same host, and has it load them.
 */
public final class FragmentProducer implements a_2, ViewModelProvider.Factory {
    public final Fragment fragment;
    public final int kind;

    public FragmentProducer(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                return this;
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getViewModelStore();
        }
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        FragmentActivity activity = fragment.requireActivity();
        DisplayedContactAccountsViewModel source = new ViewModelProvider(activity).get(DisplayedContactAccountsViewModel.class);
        DisplayedContactAccountsFragmentViewModel model = new DisplayedContactAccountsFragmentViewModel(activity.getApplication());
        source.accountsLiveData.observeForever(model.accounts::setValue);
        source.contactsObserver.onChange(false);
        return modelClass.cast(model);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
