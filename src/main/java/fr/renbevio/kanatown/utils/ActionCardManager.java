/*
 * Keeps one process-wide map of ActionCard objects keyed by string. The map is loaded lazily from
 * a private app file through Java serialization and written back on a background task after each
 * removal. getActionCardMap and removeActionFromPref both load it on first use, so mMap is not
 * null once either returns. Writes go through FileWorker, which copies the map on the calling
 * thread and serializes that copy on a worker. refactorToPrefs runs a one-time migration that
 * reads the map to set or clear a rating suggestion.
 */
package fr.renbevio.kanatown.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import fr.renbevio.kanatown.model.legacy.ActionCard;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class ActionCardManager {

    private static String FILENAME = "action_card_map";
    public static String RATING_STORE = "rating";
    /**
     * Static cache that stays null until the first load. After that it holds the same map object
     * for the rest of the process, so changes made through the returned map are seen by every
     * caller.
     */
    private static HashMap<String, ActionCard> mMap;

    public static HashMap<String, ActionCard> getActionCardMap(Context ctx) {
        if (mMap == null) {
            initMapFromFile(ctx);
        }
        return mMap;
    }

    public static void removeActionFromPref(Context ctx, String key) {
        if (mMap == null) {
            initMapFromFile(ctx);
        }
        // Removing a key that is absent leaves the map as it was, but the whole file is still
        // rewritten.
        mMap.remove(key);
        saveMapToFile(ctx);
    }

    /**
     * Any exception leaves mMap as an empty map, never null. This covers a missing file, a stream
     * that cannot be read as an object, and a failed cast or class lookup in readObject.
     */
    private static void initMapFromFile(Context ctx) {
        FileInputStream fis = null;
        try {
            fis = ctx.openFileInput(FILENAME);
            ObjectInputStream inputStream = new ObjectInputStream(fis);
            mMap = (HashMap<String, ActionCard>) inputStream.readObject();
            if (mMap == null) {
                mMap = new HashMap<>();
            }
        } catch (FileNotFoundException e) {
            mMap = new HashMap<>();
        } catch (Exception e) {
            e.printStackTrace();
            mMap = new HashMap<>();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Returns before the file is written. The worker serializes a copy of mMap taken when
     * this is called.
     */
    private static void saveMapToFile(Context ctx) {
        FileWorker fileWorker = new FileWorker(ctx);
        fileWorker.execute();
    }

    /**
     * One-time migration guarded by the RATING_SUGGEST_REFACTORED flag. It acts only if the user
     * was already asked for a rating: a non-empty map sets the suggestion and an empty map removes
     * it. The flag is then stored whether or not that branch ran, so later calls do nothing.
     */
    public static void refactorToPrefs(Context ctx) {
        SharedPreferences prefs = ctx.getSharedPreferences(Constants.GENERAL_PREFS_NAME, Context.MODE_PRIVATE);
        boolean isRefactored = prefs.getBoolean("RATING_SUGGEST_REFACTORED", false);
        if (!isRefactored) {
            HashMap<String, ActionCard> map = getActionCardMap(ctx);
            if (prefs.getBoolean(Constants.RATING_ASKED, false)) {
                if (!map.isEmpty()) {
                    SettingsGeneral.setSuggestRating(ctx);
                } else {
                    SettingsGeneral.removeSuggestRating(ctx);
                }
            }
            prefs.edit().putBoolean("RATING_SUGGEST_REFACTORED", true).apply();
        }
    }

    private static class FileWorker extends AsyncTask<Void, Void, Void> {
        private Context mContext;
        private HashMap<String, ActionCard> mSnapshot;

        public FileWorker(Context ctxt) {
            mContext = ctxt;
            // The HashMap copy constructor makes a shallow copy: the map is new, but the
            // ActionCard values are the same objects as in mMap.
            mSnapshot = new HashMap<>(mMap);
        }

        @Override
        protected Void doInBackground(Void... params) {
            FileOutputStream fos = null;
            try {
                // MODE_PRIVATE replaces the file's contents, so the file holds only the latest
                // snapshot.
                fos = mContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
                ObjectOutputStream outputStream = new ObjectOutputStream(fos);
                outputStream.writeObject(mSnapshot);
                outputStream.flush();
                // Closing outputStream also closes fos, so the close in finally has nothing left
                // to do on the success path.
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            return null;
        }
    }

}
