/*
 * Loads the kana list from the bundled kana.json asset and sends it back to the caller through the
 * ResultReceiver passed in the intent. Android calls onCreate before any intent is handled, and
 * onCreate injects the repository from the application component. onHandleIntent loads the list at
 * most once per service instance through the static loader. It sends the list in a Bundle under
 * the "KANA" key with RESULT_OK. The loader can also be called directly with any Context: it
 * parses the JSON with Gson into KTKana objects and wraps each one in an SRSItem, keeping file
 * order.
 */
package fr.renbevio.kanatown.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.model.database.KTKana;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.repository.KanaRepository;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DBSeederService extends IntentService {

    public static final String RECEIVER = "receiver";
    public static final int RESULT_OK = 0;
    @Inject
    KanaRepository mRepository;
    /**
     * Set after the first load, so later intents handled by the same instance skip the read and
     * receive an empty list.
     */
    private volatile boolean mWorkDone = false;

    public DBSeederService() {
        super(DBSeederService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((KanaTownApp) getApplication()).getComponent().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);

        ArrayList<SRSItem> itemList = new ArrayList<>();
        if (!mWorkDone) {
            itemList.addAll(createKanaArrayFromFile(getApplicationContext()));
            mWorkDone = true;
        }
        Bundle arg = new Bundle();
        arg.putParcelableArrayList("KANA", itemList);
        receiver.send(RESULT_OK, arg);
    }

    public static List<SRSItem> createKanaArrayFromFile(Context ctx) {
        KTKana[] kanaArray;
        try {
            InputStream is = ctx.getAssets().open("kana.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String fileString = new String(buffer, "UTF-8");
            Gson gson = new Gson();
            kanaArray = gson.fromJson(fileString, KTKana[].class);
        } catch (IOException e) {
            Crashlytics.logException(e);
            throw new RuntimeException("Couldn't read kana.json file");
        }
        List<SRSItem> scoreList = new ArrayList<>();
        for (KTKana kana : kanaArray) {
            scoreList.add(new SRSItem(kana));
        }
        return scoreList;
    }
}
