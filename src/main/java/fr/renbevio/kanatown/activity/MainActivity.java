/*
 * Hosts the main screen, where a bottom navigation bar switches between four fragment containers
 * and activity-scoped view models drive the UI through LiveData observers. A tap on a navigation
 * item only writes the item id to HomeViewModel. The nav-index observer then syncs the bar and
 * shows one container, so taps and restored state take the same path. Kana selection state hides
 * the bar and relabels the SRS button, and bundle events open a bundle screen or start an in-app
 * purchase through IabService. onCreate binds the layout, creates and injects the view models,
 * initialises them, and only then attaches observers.
 */
package fr.renbevio.kanatown.activity;

import android.app.ProgressDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.billing.IabHelper;
import fr.renbevio.kanatown.billing.IabResult;
import fr.renbevio.kanatown.billing.Purchase;
import fr.renbevio.kanatown.databinding.ActivityMainBinding;
import fr.renbevio.kanatown.di.AppComponent;
import fr.renbevio.kanatown.fragment.HomeFragment;
import fr.renbevio.kanatown.fragment.KanaPagerFragment;
import fr.renbevio.kanatown.fragment.SettingsFragment;
import fr.renbevio.kanatown.fragment.VocabBundleFragment;
import fr.renbevio.kanatown.model.database.KTBundle;
import fr.renbevio.kanatown.observer.IsLoadingObserver;
import fr.renbevio.kanatown.service.ErrorDisplayer;
import fr.renbevio.kanatown.utils.EventLogger;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsGeneral;
import fr.renbevio.kanatown.viewmodel.HomeViewModel;
import fr.renbevio.kanatown.viewmodel.KanaListViewModel;
import fr.renbevio.kanatown.viewmodel.SettingsViewModel;
import fr.renbevio.kanatown.viewmodel.VocabBundleViewModel;
import fr.renbevio.kanatown.views.RatingDialog;

import javax.inject.Inject;

public class MainActivity extends BaseActivity {

    /**
     * onActivityResult sends results with this request code to IabService.handleActivityResult
     * instead of to the base class.
     */
    public static final int REQ_IN_APP = 666;

    /**
     * Callback given to IabService.checkPurchase. The implementation in mPurchaseObserver stores
     * the outcome in VocabBundleViewModel, marks the user ad-free on success and logs the
     * purchase.
     */
    public interface CheckPurchaseListener {
        void onCheckPurchaseResult(boolean success);
    }

    private static final String TAG = "MainActivity";

    /**
     * These three fields are filled by component.inject(this) in onCreate, so they are null before
     * that call. The rating and purchase callbacks use them.
     */
    @Inject
    SettingsGeneral mSettingsGeneral;
    @Inject
    EventLogger mEventLogger;
    @Inject
    IabService mIabService;

    private ProgressDialog mProgressDialog;
    private ActivityMainBinding mLayout;
    private KanaListViewModel mSelectionVM;
    private HomeViewModel mHomeVM;
    private VocabBundleViewModel mBundleVM;
    private SettingsViewModel mSettingsVM;

    /**
     * Shows errors emitted by SettingsViewModel and skips null values.
     */
    private Observer<Throwable> mErrorEmitter = new Observer<Throwable>() {
        @Override
        public void onChanged(@Nullable Throwable throwable) {
            if (throwable != null) {
                ErrorDisplayer.display(getContext(), throwable);
            }
        }
    };

    /**
     * Hides the bottom navigation bar while kana selection mode is on and shows it otherwise.
     * Visibility is set only when it differs from the current one, and a null value is ignored.
     */
    private Observer<Boolean> mSelectionModeObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean selectionMode) {
            if (selectionMode != null){
                int newVisibility = View.VISIBLE;
                if (selectionMode) {
                    newVisibility = View.GONE;
                }
                if (newVisibility != mLayout.bottomNavigation.getVisibility()) {
                    if (newVisibility == View.VISIBLE) {
                        mLayout.bottomNavigation.setVisibility(newVisibility);
                    }
                    else {
                        mLayout.bottomNavigation.setVisibility(newVisibility);
                    }
                }
            }
        }
    };

    /**
     * Handles the pair from totalSelectedCount. When first equals second, for example 5 and 5, the
     * button offers removal from SRS; otherwise, for example 3 and 5, it offers adding. The
     * onClick handler in onCreate uses the same comparison.
     */
    private Observer<Pair<Integer,Integer>> mSelectedCountObserver = new Observer<Pair<Integer, Integer>>() {
        @Override
        public void onChanged(@Nullable Pair<Integer, Integer> selectedCount) {
            if (selectedCount != null && selectedCount.first != null){
                // When the count drops to 0 during selection mode, selection mode is switched off.
                if (selectedCount.first == 0  && mSelectionVM.isInSelectionMode()){
                    mSelectionVM.setSelectionMode(false);
                }
                // equals is needed because both values are boxed Integers, and == would compare
                // references for values outside the small cached range.
                if (selectedCount.first.equals(selectedCount.second)) {
                    mLayout.butAddToSrs.setText(R.string.remove_list_to_srs);
                }
                else {
                    mLayout.butAddToSrs.setText(R.string.add_list_to_srs);
                }
            }
        }
    };

    /**
     * This is the only place where the visible section changes. It syncs the bar's selected item
     * and then shows the container that matches the id.
     */
    private Observer<Integer> mNavIndexObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer id) {
            if (id != null){
                // setSelectedItemId fires the navigation listener, which writes the id back into
                // HomeViewModel. This guard stops that from repeating when the bar already shows
                // the id.
                if (mLayout.bottomNavigation.getSelectedItemId() != id){
                    mLayout.bottomNavigation.setSelectedItemId(id);
                }

                // Hides all containers
                if (mLayout.fragHome != null) mLayout.fragHome.setVisibility(View.INVISIBLE);
                mLayout.fragKana.setVisibility(View.INVISIBLE);
                mLayout.fragVocab.setVisibility(View.INVISIBLE);
                mLayout.fragSettings.setVisibility(View.INVISIBLE);


                // Show the selected container
                switch (id){
                    case R.id.action_home:
                        mLayout.fragHome.setVisibility(View.VISIBLE);
                        break;
                    case R.id.action_vocabulary:
                        mLayout.fragVocab.setVisibility(View.VISIBLE);
                        break;
                    case R.id.action_kana:
                        mLayout.fragKana.setVisibility(View.VISIBLE);
                        break;
                    case R.id.action_settings:
                        mLayout.fragSettings.setVisibility(View.VISIBLE);
                        break;

                }
            }

        }
    };

    /**
     * Opens BundleActivity for the bundle that VocabBundleViewModel emits, passing its id in the
     * BUNDLE_ID extra.
     */
    private Observer<KTBundle> mOpeningBundleObserver = new Observer<KTBundle>() {
        @Override
        public void onChanged(@Nullable KTBundle ktBundle) {
            Intent intent = new Intent(getContext(),BundleActivity.class);
            intent.putExtra("BUNDLE_ID",ktBundle.getId());
            startActivity(intent);
        }
    };

    /**
     * Only records the tapped item in HomeViewModel; mNavIndexObserver does the actual switch.
     * Returning true lets the bar mark the item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mBottomNavigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            mHomeVM.setHomeNavIndex(item.getItemId());
            return true;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = DataBindingUtil.setContentView(this,R.layout.activity_main);

        // These view models are scoped to this activity, so they survive configuration changes.
        // Any fragment that requests them from this activity gets the same instances.
        mSelectionVM = ViewModelProviders.of(this).get(KanaListViewModel.class);
        mHomeVM = ViewModelProviders.of(this).get(HomeViewModel.class);
        mBundleVM = ViewModelProviders.of(this).get(VocabBundleViewModel.class);
        mSettingsVM = ViewModelProviders.of(this).get(SettingsViewModel.class);

        // Injection runs before the init calls and before any listener or observer can reach
        // mSettingsGeneral, mEventLogger or mIabService.
        AppComponent component = ((KanaTownApp) getApplication()).getComponent();
        component.inject(this);
        component.inject(mSelectionVM);
        component.inject(mHomeVM);
        component.inject(mSettingsVM);

        FragmentManager fm =  getSupportFragmentManager();
        // Fragments are added only on a fresh start. After recreation the fragment manager
        // restores them itself, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            // Either fragmentHome or fragHome exists depending on the layout variant, and each is
            // used only when present.
            if (mLayout.fragmentHome != null) transaction.add(mLayout.fragmentHome.getId(), HomeFragment.newInstance());
            if (mLayout.fragHome != null) transaction.add(mLayout.fragHome.getId(), HomeFragment.newInstance());
            transaction.add(mLayout.fragKana.getId(), KanaPagerFragment.newInstance());
            transaction.add(mLayout.fragVocab.getId(), VocabBundleFragment.newInstance());
            transaction.add(mLayout.fragSettings.getId(), SettingsFragment.newInstance());

            transaction.commit();
        }

        mSelectionVM.init();
        mHomeVM.init(getContext());
        mSettingsVM.init();

        mLayout.bottomNavigation.enableItemShiftingMode(false);
        mLayout.bottomNavigation.enableShiftingMode(false);
        mLayout.bottomNavigation.setOnNavigationItemSelectedListener(mBottomNavigationListener);
        // Toggles SRS membership for the current selection: it removes the selected items when
        // first equals second in totalSelectedCount and adds them otherwise. Taps outside
        // selection mode do nothing.
        mLayout.butAddToSrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectionVM.isInSelectionMode()) {
                    if (mSelectionVM.totalSelectedCount.getValue().first.equals(mSelectionVM.totalSelectedCount.getValue().second)){
                        mSelectionVM.removeSelectedFromSRS();
                    }
                    else {
                        mSelectionVM.addSelectedToSRS();
                    }
                }
            }
        });

        // The dialog is handed to IsLoadingObserver below, which reacts to
        // SettingsViewModel.isLoading.
        mProgressDialog = new ProgressDialog(getContext(),R.style.ProgressDialog);
        mProgressDialog.setMessage(getString(R.string.loading));

        // Observers are tied to this activity's lifecycle, so they stop after destruction and a
        // new set is attached on recreation.
        mSelectionVM.selectionMode.observe(this,mSelectionModeObserver);
        mSelectionVM.totalSelectedCount.observe(this,mSelectedCountObserver);
        mHomeVM.homeNavigationIndex.observe(this, mNavIndexObserver);
        // mPurchaseObserver is declared at the end of the class, but as a field initializer it
        // already exists when onCreate runs.
        mBundleVM.purchaseEmitter.observe(this,mPurchaseObserver);
        mBundleVM.openBundleEmitter.observe(this,mOpeningBundleObserver);
        mSettingsVM.isLoading.observe(this,new IsLoadingObserver(mProgressDialog));
        mSettingsVM.errorEmitter.observe(this, mErrorEmitter);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when no ACTION extra is present.
            int action = extras.getInt(IntentHelper.ACTION);

            if (action == IntentHelper.ACTION_SHOW_REPORT) {
                Intent i = IntentHelper.getSRSReport(getContext(),extras.getString(IntentHelper.PARAM));
                startActivity(i);
            }
            else if (action == IntentHelper.ACTION_SHOW_RATING) {
                promptRating();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 with result code 1 reopens the rating prompt, REQ_IN_APP goes to
        // IabService, and every other result reaches the base class.
        if (requestCode == 0) {
            if (resultCode == 1) {
                promptRating();
            }
        }
        else if (requestCode == REQ_IN_APP) {
            mIabService.handleActivityResult(requestCode,resultCode,data);
        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Asks for a star rating and logs it, reacting only to changes made by the user. A rating of 4
     * or more, such as 4.5, leads on to the store prompt. A rating of 3.5 or less dismisses the
     * dialog and starts the contact intent from IntentHelper.
     */
    private void promptRating() {
        final RatingDialog dialog = new RatingDialog();
        dialog.setSettingsGeneral(mSettingsGeneral);
        dialog.setRatingListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser){
                    mEventLogger.logRating(rating);
                    if (rating >= 4f) {
                        promptNotation();
                        dialog.dismiss();
                    }
                    else {
                        dialog.dismiss();
                        startActivity(IntentHelper.getContact(MainActivity.this));
                    }
                }
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Offers to rate the app on the store. The market URI is tried first; if no app can handle it,
     * the ActivityNotFoundException branch opens the store's web page for the same package name.
     * Declining or cancelling calls setSuggestRating on SettingsGeneral.
     */
    private void promptNotation() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this,R.style.AlertDialog);
        builder.setTitle(R.string.play_store_rating_title)
                .setMessage(R.string.play_store_rating_message)
                .setPositiveButton(R.string.rate_play_store, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        try {
                            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException e){
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.not_now, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mSettingsGeneral.setSuggestRating();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        mSettingsGeneral.setSuggestRating();
                    }
                })
                .create()
                .show();
    }


    @Override
    public void onBackPressed() {
        // Back leaves selection mode first, so a second press is needed to leave the activity.
        if (mSelectionVM.isInSelectionMode()){
            mSelectionVM.setSelectionMode(false);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle save) {
        // Saves the current navigation item id under the ID key. onRestoreInstanceState reads it
        // back.
        save.putInt("ID", mHomeVM.homeNavigationIndex.getValue());
        super.onSaveInstanceState(save);
    }

    @Override
    protected void onRestoreInstanceState(Bundle save) {
        super.onRestoreInstanceState(save);
        // setHomeNavIndex makes mNavIndexObserver re-select the item and show its container. The
        // key defaults to 0 when missing.
        mHomeVM.setHomeNavIndex(save.getInt("ID",0));
    }

    /**
     * Starts the billing flow for the bundle that VocabBundleViewModel emits. On success the
     * purchase is checked again with checkPurchase before the view model learns the outcome.
     * Response 7 counts as success without that check. Any other failure sets the view model state
     * to 3, and a null result also posts an error message.
     */
    private Observer<KTBundle> mPurchaseObserver = new Observer<KTBundle>() {
        @Override
        public void onChanged(@Nullable final KTBundle ktBundle) {
            mIabService.launchPurchaseFlow(MainActivity.this, ktBundle, new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(final IabResult result, final Purchase info) {
                    if (result != null) {

                        if (result.isSuccess()) {
                            mIabService.checkPurchase(ktBundle, new CheckPurchaseListener() {
                                @Override
                                public void onCheckPurchaseResult(boolean success) {
                                    mBundleVM.setPurchaseSuccess(getContext(),ktBundle,success);
                                    if (success){
                                        mSettingsGeneral.setAdFreeUser(true);
                                    }
                                    mEventLogger.logPurchaseBundle(ktBundle,result,info,success);
                                }
                            });
                        }
                        else if (result.getResponse() == 7) {
                            // Item already owned
                            mBundleVM.setPurchaseSuccess(getContext(),ktBundle,true);
                            mSettingsGeneral.setAdFreeUser(true);
                        }
                        else {
                            // Error
                            mBundleVM.state.setValue(3);
                        }
                    }
                    else {
                        mBundleVM.state.setValue(3);
                        mBundleVM.errorEmitter.postValue(
                                new Exception(getContext().getString(R.string.error_purchase)));
                    }

                }
            });
        }
    };
}
