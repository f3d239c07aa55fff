package fr.renbevio.kanatown;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import fr.renbevio.kanatown.activity.StartActivity;
import fr.renbevio.kanatown.database.DbHelper;
import fr.renbevio.kanatown.repository.KanaRepository;
import io.realm.Realm;
import server.ContentServer;

/**
 * Test support: the stand-in content server on localhost, idling the main looper while network calls
 * and background tasks finish, following the activities that an activity starts, as Android would, the state the app's
 * first run leaves, its launch, and a fresh legacy database.
 */
public final class TestApp {

    private static ContentServer sServer;

    private TestApp() {
    }

    public static void serverUp() {
        if (sServer == null) {
            try {
                sServer = new ContentServer(ContentServer.DEFAULT_PORT);
                sServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void serverDown() {
        if (sServer != null) {
            sServer.stop();
            sServer = null;
        }
    }

    /** Runs the main looper until the condition holds (network answers come back on it), or fails after 10 s. */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in 10 s");
                }
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts an activity with its whole life cycle up to resumed. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the activity to start another one, then starts that one as Android would. */
    public static Activity follow(final Activity from) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
            return launch(cls, next[0]);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Leaves the app as its first run does: the kana seeded and the installed version stored (a later launch opens Main). */
    public static void installed() {
        Application app = RuntimeEnvironment.getApplication();
        new KanaRepository(Realm.getDefaultInstance(), app).updateKanaDBFromFile();
        try {
            int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
            app.getSharedPreferences("PrefFile", 0).edit().putInt("VERSION_NUMBER", version).apply();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app as the launcher does and returns the screen StartActivity opens (Main once installed, else Migration). */
    public static Activity launchApp() {
        return follow(launch(StartActivity.class, new Intent(Intent.ACTION_MAIN)));
    }

    /** DbHelper (the legacy SQLite helper) keeps one instance per process; this closes and drops it for a fresh database. */
    public static void freshLegacyDatabase() {
        try {
            Field instance = DbHelper.class.getDeclaredField("mThis");
            instance.setAccessible(true);
            if (instance.get(null) != null) {
                ((DbHelper) instance.get(null)).close();
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
