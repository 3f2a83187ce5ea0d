// Stands in for androidx.fragment.app.Fragment under its obfuscated member names (L = onCreateView, Y = onViewCreated, R = onStart, U = onResume, N = onDestroyView, x = getActivity, z = getContext, c0 = requireContext, S = the "super was called" flag, K = onCreate, f0 = setArguments, b0 = requireActivity, C = getViewLifecycleOwner, field c0 = the lifecycle registry with a = addObserver).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class w_2 extends Fragment {
    public boolean S;
    public final Registry c0 = new Registry(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return L(inflater, container, bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Y(view, bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        R();
    }

    @Override
    public void onResume() {
        super.onResume();
        U();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        N();
    }

    public View L(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return super.onCreateView(inflater, container, bundle);
    }

    public void Y(View view, Bundle bundle) {
    }

    public void R() {
    }

    public void U() {
    }

    public void N() {
    }

    public FragmentActivity x() {
        return getActivity();
    }

    public Context z() {
        return getContext();
    }

    public Context c0() {
        return requireContext();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        K(bundle);
    }

    public void K(Bundle bundle) {
    }

    public void f0(Bundle bundle) {
        setArguments(bundle);
    }

    public e.i_2 b0() {
        return (e.i_2) requireActivity();
    }

    public y0_2 C() {
        return new y0_2(getViewLifecycleOwner());
    }

    public static final class Registry extends androidx.lifecycle.u_2 {
        private final Fragment fragment;

        Registry(Fragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void a(androidx.lifecycle.LifecycleObserver observer) {
            fragment.getLifecycle().addObserver(observer);
        }
    }
}
