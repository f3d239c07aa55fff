package fr.renbevio.kanatown.observer;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

/**
 * Shows the progress dialog while loading is true and dismisses it when false; null is ignored.
 */
public class IsLoadingObserver implements Observer<Boolean> {

    private ProgressDialog mDialog;

    public IsLoadingObserver(ProgressDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onChanged(@Nullable Boolean isLoading) {
        if (isLoading != null) {
            if (isLoading) {
                mDialog.show();
            } else {
                mDialog.dismiss();
            }
        }
    }
}
