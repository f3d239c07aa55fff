/*
 * Static helpers for display and formatting: colors for kana and SRS items from their scores or
 * SRS levels, a Wi-Fi check, and conversion between Date and dd-MM-yy text. The OldKana and
 * SRSItem score overloads share one rule: no answers first, then mastery, then a blend. Both hand
 * the blend to the int overload.
 */
package fr.renbevio.kanatown.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import fr.renbevio.kanatown.R;
import fr.renbevio.kanatown.model.database.SRSItem;
import fr.renbevio.kanatown.model.legacy.OldKana;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Utils {

    private static String DATE_PATTERN = "dd-MM-yy";

    public static int getColorFromScore(Context ctx, OldKana k) {
        int resultColor;
        // The no-answer check comes before isMastered, so an item with no answers gets the default
        // color whatever isMastered says.
        if (k.positive == 0 && k.negative == 0) {
            resultColor = ctx.getResources().getColor(R.color.text_default);
        } else if (k.isMastered()) {
            resultColor = ctx.getResources().getColor(R.color.master);
        } else {
            resultColor = getColorFromScore(ctx, k.positive, k.negative);
        }
        return resultColor;
    }

    public static int getSRSColor(Context ctx, SRSItem item) {
        int resultColor;
        // Inactive items are grey whatever their level; active ones take the level color for their
        // realmGet$successive count.
        if (item.getSRSActive()) {
            resultColor = getSRSColor(ctx, item.realmGet$successive());
        } else {
            resultColor = ctx.getResources().getColor(R.color.grey);
        }
        return resultColor;
    }

    public static int getSRSColor(Context ctx, int level) {
        int resultColor;
        // Levels 0 to 4 map to their own colors; any other value, negative or 5 and above, falls
        // to level5.
        switch (level) {
            case 0:
                resultColor = ctx.getResources().getColor(R.color.level0);
                break;
            case 1:
                resultColor = ctx.getResources().getColor(R.color.level1);
                break;
            case 2:
                resultColor = ctx.getResources().getColor(R.color.level2);
                break;
            case 3:
                resultColor = ctx.getResources().getColor(R.color.level3);
                break;
            case 4:
                resultColor = ctx.getResources().getColor(R.color.level4);
                break;
            default:
                resultColor = ctx.getResources().getColor(R.color.level5);
                break;
        }
        return resultColor;
    }

    public static int getColorFromScore(Context ctx, SRSItem k) {
        int resultColor;
        if (k.realmGet$positive() == 0 && k.realmGet$negative() == 0) {
            resultColor = ctx.getResources().getColor(R.color.text_default);
        } else if (k.isMastered()) {
            resultColor = ctx.getResources().getColor(R.color.master);
        } else {
            resultColor = getColorFromScore(ctx, k.realmGet$positive(), k.realmGet$negative());
        }
        return resultColor;
    }

    /**
     * Blends the positive and negative colors channel by channel by the share of positive answers,
     * shifted up 0.2 and capped at 1. For pos 1, neg 3: 0.25 + 0.2 = 0.45, so each channel is 0.45
     * of the positive color plus 0.55 of the negative. For pos 9, neg 1: 1.1 is capped to 1,
     * giving the pure positive color. Color.rgb returns an opaque result.
     */
    public static int getColorFromScore(Context ctx, int pos, int neg) {
        int resultColor;
        if (pos == 0 && neg == 0) {
            resultColor = ctx.getResources().getColor(R.color.text_default);
        } else {
            int colorPositive = ctx.getResources().getColor(R.color.text_positive);
            int colorNegative = ctx.getResources().getColor(R.color.text_negative);

            float ratio = (float) pos / (float) (pos + neg);
            ratio += 0.2f; // shift towards the positive color so a bad score is never fully negative
            if (ratio > 1f) ratio = 1f;
            float invert_ratio = 1f - ratio;
            float r = ratio * Color.red(colorPositive) + invert_ratio * Color.red(colorNegative);
            float g = ratio * Color.green(colorPositive) + invert_ratio * Color.green(colorNegative);
            float b = ratio * Color.blue(colorPositive) + invert_ratio * Color.blue(colorNegative);
            resultColor = Color.rgb((int) r, (int) g, (int) b);
        }

        return resultColor;
    }

    public static boolean isWifiConnected(Context ctx) {
        ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo counts as not connected.
        return mWifi != null && mWifi.isConnected();
    }

    public static String dateToString(Date d) {
        // Uses the same pattern as stringToDate, so text produced here parses back there.
        DateTimeFormatter dtf = DateTimeFormat.forPattern(DATE_PATTERN);
        return dtf.print(new DateTime(d));
    }

    public static Date stringToDate(String d) {
        Date result;
        // Null or empty text yields the current date; non-empty text that does not match the
        // pattern makes parseDateTime throw IllegalArgumentException.
        if (!TextUtils.isEmpty(d)) {
            DateTimeFormatter dtf = DateTimeFormat.forPattern(DATE_PATTERN);
            result = dtf.parseDateTime(d).toDate();
        } else {
            result = new Date();
        }
        return result;
    }

    public static String getPlayKey(Context ctx){
        // Joins two string resources in order into one string.
        return ctx.getString(R.string.play_key1) + ctx.getString(R.string.play_key2);
    }
}
