/*
 * Dialog fragment that lets the user set the random session length with a seek bar. The bar's
 * position is one less than the length, and a text view shows the live value. Save writes the new
 * length only if it changed, then calls the optional save listener. mSettingsReading is filled by
 * injection and must be set before onCreateDialog runs, as it is read there first thing.
 */
package fr.renbevio.kanatown.views;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.utils.SettingsReading;

import javax.inject.Inject;

public class SettingsDialog extends DialogFragment {


    private DialogInterface.OnClickListener mSaveListener;
    @Inject
    SettingsReading mSettingsReading;

    public void setOnSaveListener(DialogInterface.OnClickListener l){
        mSaveListener = l;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The starting length is kept so the save handler can tell whether anything changed.
        final int currentProgress = mSettingsReading.getRandomSessionLength().getValue();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_settings, null);
        builder.setView(dialogView);
        builder.setTitle(R.string.settings_title);

        // The seek bar starts at 0 for a session length of 1
        final SeekBar sBar = (SeekBar) dialogView.findViewById(R.id.seekBar);
        sBar.setProgress(currentProgress - 1);
        final TextView tvProgress = (TextView) dialogView.findViewById(R.id.tv_bar_progress);
        tvProgress.setText(String.valueOf(currentProgress));
        sBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the length, not the raw position: position 4 shows 5.
                tvProgress.setText(String.valueOf(progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // If the value is unchanged, saving writes nothing and the save listener is not
                // called.
                if (sBar.getProgress() + 1 != currentProgress){
                    mSettingsReading.setRandomSessionLength(sBar.getProgress() + 1);

                    if (mSaveListener != null){
                        mSaveListener.onClick(dialog, which);
                    }
                }
            }
        });
        // A null listener still closes the dialog when cancel is pressed, without saving.
        builder.setNegativeButton(R.string.cancel, null);

        return builder.create();
    }
}
