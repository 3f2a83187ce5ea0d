/*
 * Gives view-model code the hosting activity's ViewModelStore, default creation extras or default
 * factory, chosen by kind, so the lookup is scoped to the activity rather than to the fragment.
 */
package app.contacts.details;

import t8.a_2;
import kotlin.jvm.internal.Lambda;

public final class DetailsSupplier extends Lambda<Object> implements a_2 {
    public final ContactDetailsFragment fragment;
    public final int kind;

    public DetailsSupplier(ContactDetailsFragment fragment, int kind) {
        // Arity 0 matches the no-argument a() this lambda exposes.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Reads requireActivity() on every call with nothing cached. Kinds other than 0 and 1 return
     * getDefaultViewModelProviderFactory().
     */
    @Override
    public Object a() {
        switch (kind) {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            case 0:  return fragment.requireActivity().getViewModelStore();
            case 1:  return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default: return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
