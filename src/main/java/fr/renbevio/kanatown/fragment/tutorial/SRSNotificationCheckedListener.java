/*
 * Handles the notification checkbox on the SRS conclusion page. Each change writes the new state
 * into the fragment's package-visible mSettingsSRS, then schedules or cancels the daily alarm and
 * swaps the checkbox label to match.
 */
package fr.renbevio.kanatown.fragment.tutorial;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.service.notification.NotificationHelper;

class SRSNotificationCheckedListener implements CompoundButton.OnCheckedChangeListener {

  final SRSTutoConclusionFragment fragment;
  final CheckBox notifCheckBox;

  SRSNotificationCheckedListener(SRSTutoConclusionFragment fragment, CheckBox notifCheckBox) {
    this.fragment = fragment;
    this.notifCheckBox = notifCheckBox;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    // The setting is stored before the alarm call. The fragment must be attached, since getContext
    // and getString depend on its host.
    fragment.mSettingsSRS.setSRSNotificationActive(isChecked);
      if (isChecked) {
          NotificationHelper.scheduleDailyAlarm(fragment.getContext());
          notifCheckBox.setText(fragment.getString(R.string.not_in_srs));
      } else {
          NotificationHelper.unscheduleDailyAlarm(fragment.getContext());
          notifCheckBox.setText(fragment.getString(R.string.no_report_message));
      }
  }
}
