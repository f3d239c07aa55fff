/*
 * Shows progress while MigrationViewModel carries out a data migration started by start(), and
 * reacts to its three LiveData streams. The state stream picks a loading view or one of two retry
 * panels, and the error stream shows messages. The finished event stores completion and the app's
 * versionCode in shared preferences, then hands over to MainActivity. The skip buttons discard the
 * old database, and the retry buttons call migrateBundle or updateWithInventory.
 */
package fr.renbevio.kanatown.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.databinding.ActivityMigrationBinding;
import fr.renbevio.kanatown.di.AppComponent;
import fr.renbevio.kanatown.service.ErrorDisplayer;
import fr.renbevio.kanatown.viewmodel.MigrationViewModel;

public class MigrationActivity extends BaseActivity {

    private MigrationViewModel mViewModel;
    private ActivityMigrationBinding mLayout;

    private Observer<Integer> mStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer state) {
            if (state != null) {
                // PENDING, MIGRATING_KANA and MIGRATING_BUNDLE share the loading view, while
                // NEED_INTERNET and IAB_FAIL each show one retry panel. Unknown values leave the
                // views as they are.
                switch (state) {
                    case MigrationViewModel.PENDING:
                    case MigrationViewModel.MIGRATING_KANA:
                    case MigrationViewModel.MIGRATING_BUNDLE:
                        mLayout.containerNoNet.setVisibility(View.INVISIBLE);
                        mLayout.containerIabFail.setVisibility(View.INVISIBLE);
                        mLayout.loadingContent.setVisibility(View.VISIBLE);
                        break;

                    case MigrationViewModel.NEED_INTERNET:
                        mLayout.containerNoNet.setVisibility(View.VISIBLE);
                        mLayout.containerIabFail.setVisibility(View.INVISIBLE);
                        mLayout.loadingContent.setVisibility(View.INVISIBLE);
                        break;

                    case MigrationViewModel.IAB_FAIL:
                        mLayout.containerNoNet.setVisibility(View.INVISIBLE);
                        mLayout.containerIabFail.setVisibility(View.VISIBLE);
                        mLayout.loadingContent.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * On a true event, stores FullUpdate and the installed versionCode in the PrefFile
     * preferences, then opens MainActivity and finishes this activity. If the package lookup
     * throws, nothing is saved and the activity stays open, because getPackageInfo runs before any
     * put call.
     */
    private Observer<Boolean> mOnFinishedEventObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean aBoolean) {
            if (aBoolean != null && aBoolean) {
                try {
                    SharedPreferences settings = getSharedPreferences("PrefFile", 0);
                    SharedPreferences.Editor editor = settings.edit();
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    editor.putBoolean("FullUpdate", true);
                    editor.putInt("VERSION_NUMBER", pInfo.versionCode);
                    editor.apply();
                    startActivity(new Intent(getContext(),MainActivity.class));
                    // finish removes this activity, so pressing back in MainActivity does not come
                    // back to the migration screen.
                    finish();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
        }
    };


    private Observer<Throwable> mErrorObserver = new Observer<Throwable>() {
        @Override
        public void onChanged(@Nullable Throwable e) {
            if (e != null) {
                ErrorDisplayer.display(getContext(),e);

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayout = DataBindingUtil.setContentView(this, R.layout.activity_migration);

        // The view model is injected before its use. All observers are registered before start()
        // at the end of onCreate begins the migration.
        mViewModel = ViewModelProviders.of(this).get(MigrationViewModel.class);

        AppComponent component = ((KanaTownApp) getApplication()).getComponent();
        component.inject(this);
        component.inject(mViewModel);

        // butSkip1 and butSkip make the same call.
        mLayout.butSkip1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.destroyOldDatabase(getContext());
            }
        });

        mLayout.butSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.destroyOldDatabase(getContext());
            }
        });

        // The two retry buttons restart different steps: butTryAgain1 calls migrateBundle and
        // butTryAgain calls updateWithInventory.
        mLayout.butTryAgain1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.migrateBundle(getContext());
            }
        });

        mLayout.butTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.updateWithInventory(getContext());
            }
        });

        mViewModel.finishedEventEmitter.observe(this, mOnFinishedEventObserver);
        mViewModel.state.observe(this, mStateObserver);
        mViewModel.errorEmitter.observe(this, mErrorObserver);

        mViewModel.start(getContext());

    }
}
