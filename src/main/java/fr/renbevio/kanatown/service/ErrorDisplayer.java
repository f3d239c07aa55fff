/*
 * Shows an error in an alert dialog with the error_title string as its title and a close button
 * with no listener, which just dismisses the dialog. For a Throwable, an UnknownHostException
 * shows the unreachable_check_internet string, and any other throwable shows its localized
 * message.
 */
package fr.renbevio.kanatown.service;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import fr.renbevio.kanatown.R;

import java.net.UnknownHostException;

public class ErrorDisplayer {

    public static void display(Context ctx, String error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(R.string.error_title).setPositiveButton(R.string.close, null);
        builder.setMessage(error);
        builder.show();
    }

    public static void display(Context ctx, Throwable throwable) {
        if (throwable instanceof UnknownHostException) {
            display(ctx, ctx.getString(R.string.unreachable_check_internet));
        } else {
            display(ctx, throwable.getLocalizedMessage());
        }
    }
}
