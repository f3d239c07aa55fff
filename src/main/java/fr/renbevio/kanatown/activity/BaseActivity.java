/*
 * Common activity base that locks phones and other below-xlarge screens to portrait, starts crash
 * reporting and routes volume keys to media volume. It also tracks whether the activity is between
 * create and destroy, and turns the toolbar up button into back navigation.
 */
package fr.renbevio.kanatown.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class BaseActivity extends AppCompatActivity {

  private boolean mIsActive = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mIsActive = true;

    // Screen size buckets are ordered, so any size smaller than XLARGE, such as NORMAL or LARGE,
    // gets portrait.
    if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_XLARGE) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    Fabric.with(this, new Crashlytics());

    // make sure that the hardware volume controls will change media volume by default
    setVolumeControlStream(AudioManager.STREAM_MUSIC);
  }

  @Override protected void onDestroy() {
    mIsActive = false;
    super.onDestroy();
  }

  protected boolean isActive() {
    return mIsActive;
  }

  public Context getContext() {
    return this;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = false;
    // Only the up arrow is handled; other items return false without calling super.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      handled = true;
    }
    return handled;
  }
}
