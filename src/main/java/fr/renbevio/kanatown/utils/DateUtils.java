package fr.renbevio.kanatown.utils;

import android.content.Context;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Date strings shown to the user and stored in the prefs.
 */
public class DateUtils {

    /**
     * Date and time of day in the device's locale and 12/24-hour setting, for example
     * "March 12, 2019 at 2:05 PM".
     */
    public static String formatHumanDate(Context ctx, long epochMs) {
        return android.text.format.DateUtils.formatDateTime(ctx, epochMs,
                android.text.format.DateUtils.FORMAT_SHOW_DATE
                        | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                        | android.text.format.DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * ISO 8601 with milliseconds and the local offset, for example "2019-03-12T14:05:00.000+01:00".
     */
    public static String formatIsoDate(Date date) {
        return ISODateTimeFormat.dateTime().print(new DateTime(date));
    }
}
