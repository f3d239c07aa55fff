/*
 * First-launch screen that injects itself and its view model, records the launch date in
 * preferences and seeds the database through the view model. It then waits for finishedEvent to
 * become true, fades the progress bar out over 200 ms and starts MainActivity.
 */
package fr.renbevio.kanatown.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.animation.SimpleAnimationListener;
import fr.renbevio.kanatown.databinding.ActivityFirstTimeBinding;
import fr.renbevio.kanatown.di.AppComponent;
import fr.renbevio.kanatown.utils.Utils;
import fr.renbevio.kanatown.viewmodel.FirstTimeViewModel;

import java.util.Date;

public class FirstTimeActivity extends BaseActivity {

  private ActivityFirstTimeBinding mLayout;
  private FirstTimeViewModel mViewModel;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mLayout = DataBindingUtil.setContentView(this, R.layout.activity_first_time);

    mViewModel = ViewModelProviders.of(this).get(FirstTimeViewModel.class);

    AppComponent appComponent = ((KanaTownApp)getApplication()).getComponent();
    appComponent.inject(this);
    appComponent.inject(mViewModel);

    mViewModel.init();
    // Observing before seeding starts lets the observer receive the finished event however quickly
    // seeding ends; LiveData also delivers the latest value once the activity is started.
    mViewModel.finishedEvent.observe(this, mFinishLoadingBundlesObserver);

    SharedPreferences prefs = this.getSharedPreferences("PrefFile", Context.MODE_PRIVATE);
    SharedPreferences.Editor ed = prefs.edit();
    // Stored under a fixed key in the PrefFile preferences; each onCreate, including a recreation,
    // overwrites it with the current date.
    ed.putString("FirstLaunchDate", Utils.dateToString(new Date()));
    ed.apply();

    mViewModel.seedDatabase(getContext());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  //------------------------------
  // Observer
  //------------------------------

  public Observer<Boolean> mFinishLoadingBundlesObserver = new Observer<Boolean>() {
    @Override public void onChanged(@Nullable Boolean event) {
      // A null or false value leaves the loading screen in place.
      if (event != null && event) {
        startApp();
      }
    }
  };

  //------------------------------
  // Prepare app to user
  //------------------------------

  private void startApp() {
    AlphaAnimation anim = new AlphaAnimation(1, 0);
    anim.setDuration(200);
    anim.setAnimationListener(new SimpleAnimationListener() {
      // MainActivity starts only once the fade has ended, and the bar is hidden so it does not
      // reappear at full alpha when the animation clears.
      @Override public void onAnimationEnd(Animation animation) {
        mLayout.progressBar.setVisibility(View.INVISIBLE);
        startActivity(new Intent(getContext(), MainActivity.class));
      }
    });
    mLayout.progressBar.startAnimation(anim);
  }
}
