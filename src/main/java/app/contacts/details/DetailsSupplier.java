package app.contacts.details;

import t8.a_2;
import u8.i_2;

public final class DetailsSupplier extends i_2 implements a_2 {
    public final ContactDetailsFragment fragment;
    public final int kind;

    public DetailsSupplier(ContactDetailsFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Reads b0() on every call with nothing cached. Kinds other than 0 and 1 return k().
     */
    @Override
    public Object a() {
        switch (kind) {
            case 0:  return fragment.b0().s();
            case 1:  return fragment.b0().i();
            default: return fragment.b0().k();
        }
    }
}
