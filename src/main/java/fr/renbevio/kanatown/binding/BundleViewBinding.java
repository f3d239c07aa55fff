/*
 * Exposes a KTBundle's name, description and price to a data-binding layout and decides what a tap
 * on it does. A tap either opens the bundle at once through the VocabBundleViewModel, or first
 * shows a dialog whose download button makes that same call. All text is resolved against the
 * stored Context, which is also the one used to build the dialog.
 */
package fr.renbevio.kanatown.binding;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.BaseObservable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.viewmodel.VocabBundleViewModel;

public class BundleViewBinding extends BaseObservable {

    private KTBundle mBundle;
    private Context mContext;
    private VocabBundleViewModel mViewModel;

    public BundleViewBinding(final Context context,
                             final KTBundle bundle,
                             final VocabBundleViewModel viewModel
    ){
        mContext = context;
        mBundle = bundle;
        mViewModel = viewModel;
    }

    public String getName(){
        return mBundle.getName(mContext);
    }

    public String getDescription(){
        return mBundle.getDescription(mContext);
    }

    /**
     * Unlocked bundles show the upper-cased download label in place of a price.
     */
    public String getPrice(){
        if (mBundle.getUnlock()) return mContext.getString(
                R.string.download).toUpperCase();
        return mBundle.getPrice(mContext);
    }

    public View.OnClickListener onClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Opens directly when the bundle is already unlocked or has no content description to
            // show; only a locked bundle with a description asks first.
            if (mBundle.getUnlock() || TextUtils.isEmpty(mBundle.getContentDescription(mContext))){
                mViewModel.openBundle(mBundle, mContext);
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.AlertDialog);
                builder.setTitle(mBundle.getName(mContext));
                // Turns literal backslash-n pairs in the stored text into real line breaks, so
                // "a\\nb" is shown on two lines.
                builder.setMessage(mBundle.getContentDescription(mContext).replace("\\n", "\n"));
                builder.setPositiveButton(R.string.download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mViewModel.openBundle(mBundle, mContext);
                    }
                });
                // A null listener means cancel only dismisses the dialog and never opens the
                // bundle.
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            }
        }
    };

    public interface BundleOpenListener{
        void onBundleOpen(final KTBundle bundle);
    }
}
