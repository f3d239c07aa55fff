/*
 * Acts as the startup screen. On each launch it compares the stored app version with the installed
 * versionCode, migrates older data, and then checks in-app purchases before opening MainActivity.
 * Data older than the migration cut-offs is moved from OldKana into the repositories, or seeded
 * for a first use, through KanaRepository and SRSRepository. Versions up to 2405 are sent to the
 * separate migration screen instead. The main screen only opens after the asynchronous inventory
 * query has called back.
 */
package fr.renbevio.kanatown.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.MobileAds;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.billing.IabHelper;
import fr.renbevio.kanatown.billing.IabResult;
import fr.renbevio.kanatown.billing.Inventory;
import fr.renbevio.kanatown.database.DbHelper;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.model.legacy.OldKana;
import fr.renbevio.kanatown.repository.KanaRepository;
import fr.renbevio.kanatown.repository.SRSRepository;
import fr.renbevio.kanatown.service.DBSeederService;
import fr.renbevio.kanatown.utils.IabService;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsGeneral;
import fr.renbevio.kanatown.utils.SettingsReading;
import fr.renbevio.kanatown.utils.Utils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class StartActivity extends BaseActivity {

    private static final String TAG = "StartActivity";

    // Repositories
    @Inject
    KanaRepository mKanaRepository;
    @Inject
    SRSRepository mSRSRepository;

    // Settings
    @Inject
    SettingsReading mSettingsReading;
    @Inject
    SettingsGeneral mSettingsGeneral;

    @Inject
    IabService mIabService;

    /**
     * Migrates app data when the version changed, then checks purchases
     * before opening the main screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ((KanaTownApp)getApplication()).getComponent().inject(this);

        // The AdMob app id is read from a string resource.
        MobileAds.initialize(this, getString(R.string.admob_app_id));

        try {
            // Migration
            final SharedPreferences settings = getSharedPreferences("PrefFile", MODE_PRIVATE);
            final SharedPreferences.Editor editor = settings.edit();
            final PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

            // A fresh install has no stored value, so it reads as 0. It then takes the upgrade
            // path, and migrateKana's first-use branch seeds the database.
            final int lastVersionNumber = settings.getInt("VERSION_NUMBER", 0);

            if (lastVersionNumber != pInfo.versionCode) {
                // Stored versions up to 2201 first run the V23 migration. Those versions are also
                // at or below 2405, so they go on to the migration screen as well.
                if(lastVersionNumber <= 2201) {
                   migrateV23();
                   // This RuntimeException is not caught by the catch below, so it propagates out
                   // of onCreate.
                   if(mSRSRepository.countAllKana() == 0) {
                       throw new RuntimeException("Migration didn't work");
                   }
                }

                // This path returns before VERSION_NUMBER is written. StartActivity itself does
                // not record the new version here.
                if(lastVersionNumber <= 2405) {
                    final Intent intent = IntentHelper.getMigration(getContext());
                    startActivity(intent);
                    finish();
                    return;
                }

                // Trigger a data update when app upgrades.
                editor.putBoolean("FullUpdate", true);
                editor.putInt("VERSION_NUMBER", pInfo.versionCode);
                editor.apply();
            }

            // This is the only path to MainActivity on a successful start. It waits for the
            // callback, and nothing here bounds how long that takes.
            mIabService.queryInventoryAsync(Arrays.asList("bundle_1", "bundle_2", "bundle_3", "bundle_4"), new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                    // If the inventory is null, the ad-free setting keeps its previous value, and
                    // the app still goes on to the main screen.
                    if (inv != null) {
                        // Owning any one of the four bundles counts as ad-free.
                        boolean ad_free = inv.hasPurchase("bundle_1") || inv.hasPurchase("bundle_2") || inv.hasPurchase("bundle_3") || inv.hasPurchase("bundle_4");
                        mSettingsGeneral.setAdFreeUser(ad_free);
                    }

                    startActivity(new Intent(getContext(), MainActivity.class));
                    finish();
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            finish();
        }
    }

    /**
     * The time limit is migrated before the kana. migrateKana's result is what countAllKana checks
     * afterwards.
     */
    private void migrateV23() {
        migrateTimeLimitTo10();
        migrateKana();
    }

    private void migrateTimeLimitTo10() {
        // Only a stored value of exactly 6 is replaced by 11. Every other value is left unchanged.
        if((int)mSettingsReading.getTimeLimit().getValue() == 6) {
            mSettingsReading.setTimeLimit(11);
        }
    }

    /**
     * There are three cases. If old kana exist, the database is rebuilt from them. If there are no
     * old kana and both repositories are empty, this is a first use and the database is seeded.
     * Otherwise nothing changes.
     */
    private void migrateKana() {
        List<OldKana> oldKanaList = DbHelper.get(this).getKanaHelper().findAll();
        if(oldKanaList.size() > 0) {

            // Wipe database
            if(mSRSRepository.countAllKana() > 0 || mKanaRepository.countAll() > 0) {
                mSRSRepository.removeAllKana();
                mKanaRepository.removeAll();
            }

            // Create base DB
            List<SRSItem> itemList = DBSeederService.createKanaArrayFromFile(getContext());
            mKanaRepository.createKanaDB(itemList);

            // Read all old Kana and migrate to new model
            mKanaRepository.migrateFromOldKana(oldKanaList);
            DbHelper.get(this).getKanaHelper().removeAll();

        } else if(mSRSRepository.countAllKana() == 0 && mKanaRepository.countAll() == 0){
            // First use
            getSharedPreferences("PrefFile", MODE_PRIVATE).edit()
                    .putString("FirstLaunchDate", Utils.dateToString(new Date())).apply();
            List<SRSItem> itemList = DBSeederService.createKanaArrayFromFile(getContext());
            mKanaRepository.createKanaDB(itemList);
        }
    }
}
