/*
 * Dialog fragment that shows a rating bar inside an alert dialog. Building the dialog also records
 * in shared preferences that a rating was asked for. The rating listener and settings object are
 * given through setters, and cancelling the dialog notifies the settings object.
 */
package fr.renbevio.kanatown.views;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.utils.SettingsGeneral;

public class RatingDialog extends DialogFragment {

    private SettingsGeneral mSettingsGeneral;
    private Activity mActivity;
    private RatingBar.OnRatingBarChangeListener mRatingListener;

    public void setSettingsGeneral(final SettingsGeneral settingsGeneral){
        mSettingsGeneral = settingsGeneral;
    }
    /**
     * Must be called before the dialog is created, because onCreateDialog reads the listener only
     * once, when it sets up the bar.
     */
    public void setRatingListener(final RatingBar.OnRatingBarChangeListener l) {
        mRatingListener = l;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_rating, null);

        mActivity = getActivity();
        ((KanaTownApp) mActivity.getApplication()).getComponent().inject(this);

        builder.setView(dialogView);
        builder.setTitle(R.string.rating_title);

        RatingBar ratingBar = (RatingBar) dialogView.findViewById(R.id.rating_bar);
        // Step size 1 limits the rating to whole stars.
        ratingBar.setStepSize(1);
        ratingBar.setOnRatingBarChangeListener(mRatingListener);

        AlertDialog dialog = builder.create();

        // The flag is written every time the dialog is built, not when the user rates. apply saves
        // it in the background.
        SharedPreferences settings = mActivity.getSharedPreferences("PrefFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("RatingAsked", true);
        editor.apply();

        return dialog;
    }

    /**
     * Runs only when the dialog is cancelled, for example by back or an outside touch, and needs
     * setSettingsGeneral to have been called first.
     */
    @Override
    public void onCancel(final DialogInterface dialog) {
        mSettingsGeneral.setSuggestRating();
    }
}
