package fr.renbevio.kanatown.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

/**
 * To manage fragment state more easily, we need to know if a fragment is active or not.
 */

public class BaseFragment extends Fragment {
    // DATA
    private boolean mIsActive = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Active from onCreate until onDestroy; isActive() is false before the first onCreate.
        mIsActive = true;
    }

    protected boolean isActive() {
        return mIsActive;
    }

    @Override
    public void onDestroy() {
        // Cleared before the superclass teardown, so anything checked during it already sees the
        // fragment as inactive.
        mIsActive = false;
        super.onDestroy();
    }
}
