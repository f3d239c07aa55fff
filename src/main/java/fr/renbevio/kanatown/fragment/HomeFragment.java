/*
 * Runs the home screen around an activity-scoped HomeViewModel. Its LiveData decide whether the
 * SRS tutorial panel is shown and how many SRS items are ready to practise. Two observers animate
 * the panel and rewrite the ready-count texts and the near-ready look-ahead. Click listeners open
 * the practice screen, the overflow-menu lists, the store page and a social-network chooser.
 * Swiping away the rating or social-network card records the dismissal in SettingsGeneral. The
 * order matters: onCreate fetches the view model and injects fields, onCreateView reads settings
 * and wires the views, and onViewCreated starts observing, because both observers write into
 * mLayout.
 */
package fr.renbevio.kanatown.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.PopupMenu;

import fr.renbevio.kanatown.KanaTownApp;
import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.activity.BaseActivity;
import fr.renbevio.kanatown.animation.SimpleAnimationListener;
import fr.renbevio.kanatown.databinding.FragmentHomeBinding;
import fr.renbevio.kanatown.di.AppComponent;
import fr.renbevio.kanatown.utils.EventLogger;
import fr.renbevio.kanatown.utils.IntentHelper;
import fr.renbevio.kanatown.utils.SettingsGeneral;
import fr.renbevio.kanatown.utils.SettingsSRS;
import fr.renbevio.kanatown.utils.SocialNetworkUtils;
import fr.renbevio.kanatown.viewmodel.HomeViewModel;
import fr.renbevio.kanatown.views.SwipeDismissTouchListener;

import javax.inject.Inject;

public class HomeFragment extends BaseFragment {
    private static final String TAG = HomeFragment.class.getSimpleName();

    // VIEW MODEL
    private HomeViewModel mHomeViewModel;


    // WIDGETS
    private FragmentHomeBinding mLayout;
    /**
     * Rebuilt on every onCreateView and anchored to the overflow icon of that view.
     */
    private PopupMenu mPopupMenu;

    // DATA
    @Inject SettingsSRS mSettingsSRS;
    /**
     * Read in onCreateView to decide which suggestion cards appear, so it must be injected by
     * then. onCreate does this.
     */
    @Inject SettingsGeneral mSettingsGeneral;
    @Inject EventLogger mLogger;
    @Inject SocialNetworkUtils mSocialNetworkUtils;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to the activity means every fragment of that activity gets the same
        // HomeViewModel, and it survives configuration changes.
        mHomeViewModel = ViewModelProviders.of(getActivity()).get(HomeViewModel.class);

        //Inject components
        AppComponent appComponent = ((KanaTownApp) getActivity().getApplication()).getComponent();
        // Fills the four @Inject fields. None of them is used before onCreateView.
        appComponent.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mLayout = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);

        // SRS
        mLayout.butPractice.setOnClickListener(onSRSCardClick);

        // Suggest rating
        mLayout.suggestRatingView.setVisibility(mSettingsGeneral.getSuggestRatingState() == 1 ? View.VISIBLE : View.GONE);
        // The card above is visible only when getSuggestRatingState() returns exactly 1; any other
        // value sets it to GONE.
        mLayout.suggestRatingView.setOnClickListener(onRatingCardClick);
        // A swipe hides the card and runs onSwipeRatingListener, which removes the rating
        // suggestion from the settings.
        setSwipeListener(mLayout.suggestRatingView, onSwipeRatingListener);

        // This spacer only visible if rating visible is visible.
        mLayout.spacer.setVisibility(mLayout.suggestRatingView.getVisibility());

        // Jump on social network
        mLayout.suggestSocialNetwork.setVisibility(mSettingsGeneral.getSocialNetworkSuggestState() == SettingsGeneral.SN_SUGGEST_NOW ? View.VISIBLE : View.GONE);
        mLayout.suggestSocialNetwork.setOnClickListener(onSNCardClick);
        // The card above is visible only when the state equals SN_SUGGEST_NOW. A swipe runs
        // onSwipeSNListener.
        setSwipeListener(mLayout.suggestSocialNetwork, onSwipeSNListener);


        // POPUP MENU
        mPopupMenu = new PopupMenu(getContext(), mLayout.imgOverflow);
        mPopupMenu.inflate(R.menu.menu_srs);
        mPopupMenu.setOnMenuItemClickListener(mSRSMenuItemClickListener);
        // PopupMenu.setGravity exists only from API 23, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= 23) {
            // Align the menu to the end of its anchor.
            mPopupMenu.setGravity(Gravity.END);
        }

        // SRS Tutorial
        mLayout.butStartTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Just to be sure it will never appears again
                mSettingsSRS.setHasCompletedTutorial(true);
                // The flag is saved before the tutorial activity starts, so it is set whether or
                // not the user finishes the tutorial.
                startActivity(IntentHelper.getSRSTutorial(getContext()));
            }
        });
        mLayout.icTutorialClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon sets the same flag without opening the tutorial.
                mSettingsSRS.setHasCompletedTutorial(true);
            }
        });


        // Popup menu on click
        mLayout.imgOverflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the menu created in onCreateView for the current view.
                mPopupMenu.show();
            }
        });

        return mLayout.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //LiveData
        mHomeViewModel.showTutorialAccess.observe(this, mShowSRSTutorialObserver);
        mHomeViewModel.totalInSRSReadyCount.observe(this, mSRSReadyCountObserver);
    }

    private PopupMenu.OnMenuItemClickListener mSRSMenuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Only the three known menu ids report true; any other item is left unhandled.
            boolean isOverflowClicked = false;
            if (item.getItemId() == R.id.action_history) {
                startActivity(IntentHelper.getReportList(getContext()));
                isOverflowClicked = true;
            }
            else if (item.getItemId() == R.id.action_recently_added) {
                startActivity(IntentHelper.getRecentlyAddedToSRSVocab(getContext()));
                isOverflowClicked = true;
            }
            else if (item.getItemId() == R.id.action_critical) {
                startActivity(IntentHelper.getCriticalList(getContext()));
                isOverflowClicked = true;
            }
            return isOverflowClicked;
        }
    };

    // LIVE DATA
    private Observer<Boolean> mShowSRSTutorialObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(@Nullable Boolean show) {
            if (show != null) {
                // Runs only when the panel is not yet visible, so a repeated true does not replay
                // the animation. After a 500 ms delay the SRS container fades from 1 to 0 over 200
                // ms and stays faded because of fillAfter.
                if (show && mLayout.containerTutorial.getVisibility() != View.VISIBLE) {
                    AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnim.setDuration(200);
                    alphaAnim.setStartOffset(500);
                    alphaAnim.setFillAfter(true);
                    mLayout.containerSrs.startAnimation(alphaAnim);
                    mLayout.containerTutorial.setVisibility(View.VISIBLE);

                    // Y runs from 1 to 0 times the panel's own height, so the panel slides up from
                    // just below its place.
                    TranslateAnimation translateAnimation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f );

                    translateAnimation.setDuration(200);
                    translateAnimation.setStartOffset(500);
                    translateAnimation.setInterpolator(new DecelerateInterpolator());

                    mLayout.containerTutorial.startAnimation(translateAnimation);
                }
                else if (!show && (mLayout.containerSrs.getAlpha() < 1f || mLayout.containerTutorial.getVisibility() == View.VISIBLE)) {
                    AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                    alphaAnim.setDuration(200);
                    alphaAnim.setFillAfter(true);
                    mLayout.containerSrs.startAnimation(alphaAnim);

                    // Y runs from 0 to 1 times the panel's own height, so the panel slides down
                    // out of place.
                    TranslateAnimation translateAnimation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0f,
                            Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f );

                    translateAnimation.setDuration(200);
                    translateAnimation.setInterpolator(new DecelerateInterpolator());
                    translateAnimation.setAnimationListener(new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                           // Visibility changes only when the slide ends, so the panel stays drawn
                           // while it moves out.
                           mLayout.containerTutorial.setVisibility(View.GONE);
                        }
                    });

                    mLayout.containerTutorial.startAnimation(translateAnimation);
                }
            }
        }
    };

    private Observer<Integer> mSRSReadyCountObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer SRSReadyCount) {
            // A null value changes nothing.
            if (SRSReadyCount != null) {
                mLayout.tvReadyCount.setText(String.valueOf(SRSReadyCount));
                // The plural form is picked from the count, for example one form for 1 and another
                // for 5.
                mLayout.tvReadyToPractice.setText(getResources().getQuantityText(R.plurals.item_ready, SRSReadyCount));

                // Enable or disable card according to the number of item ready
                mLayout.butPractice.setEnabled(SRSReadyCount > 0);
                mLayout.butPractice.setClickable(SRSReadyCount > 0);
                mLayout.tvPractice.setEnabled(SRSReadyCount > 0);

                // Some SRS items are not ready yet. Check 1, 3, 6, 12 and 24 hours ahead and
                // report the first window that adds items.
                if (mHomeViewModel.getRepository().getInSRSItemCount() != SRSReadyCount) {
                    int hours[] = {1, 3, 6, 12, 24};

                    boolean haveNearReadyItems = false;
                    for (int i = 0; i < hours.length; i++) {
                        int countInHours = mHomeViewModel.getRepository().getReadySRSItemCountIn(hours[i]);
                        // Example: 4 ready now, 4 ready within 1 h, and 7 within 3 h. The 1 h
                        // window adds nothing, so the 3 h window wins and the text shows 3 items
                        // in 3 hours.
                        if (countInHours > SRSReadyCount) {
                            // The plural is chosen by the hour count. The format then fills in the
                            // extra item count and the hours.
                            String str = getResources().getQuantityString(R.plurals.x_in_y_hours, hours[i]);
                            mLayout.tvNearReady.setText(String.format(str, countInHours - SRSReadyCount, hours[i]));
                            mLayout.tvNearReady.setTextColor(getResources().getColor(R.color.grammar));
                            haveNearReadyItems = true;
                            break;
                        }
                    }

                    // Even the 24-hour window adds nothing to the current count.
                    if (!haveNearReadyItems) {
                        mLayout.tvNearReady.setText(R.string.no_item_in_24_h);
                        mLayout.tvNearReady.setTextColor(getResources().getColor(R.color.text_default));
                    }
                }
                else {
                    // Total equals ready. A nonzero count means every SRS item is ready; zero
                    // means the SRS holds no items at all.
                    if (SRSReadyCount != 0) {
                        mLayout.tvNearReady.setText(R.string.all_item_srs_ready);
                        mLayout.tvNearReady.setTextColor(getResources().getColor(R.color.grammar));
                    }
                    else {
                        mLayout.tvNearReady.setText(R.string.go_add_item_to_srs);
                        mLayout.tvNearReady.setTextColor(getResources().getColor(R.color.primary));
                    }
                }
            }
        }
    };

    // SRS
    @SuppressWarnings("FieldCanBeLocal") // because used in binding call.
    public View.OnClickListener onSRSCardClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reached only when at least one item is ready, because the observer disables the card
            // at zero.
            startActivity(IntentHelper.getSRSPractice(getContext()));
        }
    };


    // Start the play store
    public View.OnClickListener onRatingCardClick = new View.OnClickListener() {
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            try {
                // Tries the market: scheme first. If no app handles it, ActivityNotFoundException
                // is thrown and the same intent is retried with the https store page.
                intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                getContext().startActivity(intent);
            }
            // Reached once a store page has been started, so the rating card is not suggested
            // again.
            mSettingsGeneral.removeSuggestRating();
        }
    };

    // SOCIAL NETWORK

    public View.OnClickListener onSNCardClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Build dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.social_network_dialog_title);

            // The order of the entries sets the indices 0, 1 and 2 used in the switch below.
            // Reordering here means updating the switch too.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.dialog_select_item);
            arrayAdapter.add("Facebook");
            arrayAdapter.add("Twitter");
            arrayAdapter.add("Instagram");

            builder.setNegativeButton(
                R.string.cancel,
                null
            );

            builder.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Any other index falls back to Facebook. Each branch casts the host activity
                    // to BaseActivity.
                    switch (i) {
                        case (0): {
                            mSocialNetworkUtils.goToFacebookPage((BaseActivity) getActivity());
                            break;
                        }
                        case (1): {
                            mSocialNetworkUtils.goToTwitterPage((BaseActivity) getActivity());
                            break;
                        }
                        case (2): {
                            mSocialNetworkUtils.goToInstagramPage((BaseActivity) getActivity());
                            break;
                        }
                        default: mSocialNetworkUtils.goToFacebookPage((BaseActivity) getActivity());
                    }
                }
            });
            builder.show();
        }
    };

    // LISTENERS
    // For data-binding
    @BindingAdapter("app:swipeListener")
    public static void setSwipeListener(View v, SwipeCallback listener) {
        // Static so it can serve as a data-binding adapter and also be called directly from
        // onCreateView. It replaces any touch listener already set on the view.
        v.setOnTouchListener(new SwipeDismissTouchListener(
                v,
                null,
                new SwipeDismissTouchListener.DismissCallbacks() {
                    @Override
                    public boolean canDismiss(Object token) {
                        // Every swipe may dismiss the view.
                        return true;
                    }

                    // Calls the listener when dismissed
                    @Override
                    public void onDismiss(View view, Object token) {
                        // INVISIBLE keeps the card's space in the layout, unlike GONE. The
                        // callback runs after the view is hidden.
                        view.setVisibility(View.INVISIBLE);
                        listener.onSwipe();
                    }
                }));
    }

    /**
     * The action to run after a card has been swiped away.
     */
    public interface SwipeCallback {
        void onSwipe();
    }

    public SwipeCallback onSwipeSNListener = new SwipeCallback() {
        @Override
        public void onSwipe() {
            // Removes the social-network suggestion and logs the dismissal.
            mSettingsGeneral.removeSuggestSocialNetwork();
            mLogger.logDismissSocialNetwork();
        }
    };

    public SwipeCallback onSwipeRatingListener = new SwipeCallback() {
        @Override
        public void onSwipe() {
            // Removes the rating suggestion only; unlike the social-network card, nothing is
            // logged.
            mSettingsGeneral.removeSuggestRating();
        }
    };
}
