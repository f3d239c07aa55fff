/*
 * Application entry point that starts crash reporting, Realm and Joda time support, then builds
 * the dependency component that activities and view models get through getComponent. It also
 * registers itself for every activity's lifecycle callbacks and keeps a running count of
 * started-minus-stopped activities.
 */
package fr.renbevio.kanatown;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;

import fr.renbevio.kanatown.di.AppComponent;
import fr.renbevio.kanatown.di.ApplicationModule;
import fr.renbevio.kanatown.di.DaggerAppComponent;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

import net.danlew.android.joda.JodaTimeAndroid;

public class KanaTownApp extends Application implements Application.ActivityLifecycleCallbacks {

  /**
   * Name and schema version of the local database, exposed as constants for the code that opens
   * it.
   */
  public static final String DATABASE_NAME = "kana.db";
  public static final int DATABASE_VERSION = 5;

  private AppComponent mComponent;
  /**
   * Raised on each start and lowered on each stop, so it counts the activities that are visible.
   */
  public int foregroundCount = 0;

  @Override
  public void onCreate() {
    super.onCreate();
    MultiDex.install(this);
    Fabric.with(this, new Crashlytics());
    // Realm must be initialised before any Realm is opened, and the component built below comes
    // after this call.
    Realm.init(this);
    JodaTimeAndroid.init(this);
    registerActivityLifecycleCallbacks(this);

    // Built last in onCreate, so the component exists before any activity can ask for it through
    // getComponent.
    mComponent = DaggerAppComponent.builder()
        .applicationModule(new ApplicationModule(this))
        .build();
  }

  public AppComponent getComponent() {
    return mComponent;
  }

  //--------------------------------------------------------------------------
  // ActivityLifecycleCallbacks
  //--------------------------------------------------------------------------

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override public void onActivityStarted(Activity activity) {
    foregroundCount ++;
  }

  @Override public void onActivityResumed(Activity activity) {

  }

  @Override public void onActivityPaused(Activity activity) {

  }

  @Override public void onActivityStopped(Activity activity) {
    foregroundCount --;
  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override public void onActivityDestroyed(Activity activity) {

  }
}
