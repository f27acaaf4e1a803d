// Stand-in for Toasty (es.dmoral.toasty, com.github.GrenderG:Toasty, not served by the registry), written from the
// app's callers: each variant (error, info, success, warning) makes an Android Toast with the text it is given (or
// the string resource), for the caller to show().
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class Toasty {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message) {
        return error(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Every variant here ends in a plain Toast.makeText with no icon or colour, while the
     * library's error, info, success and warning toasts each carry their own tint and icon.
     */
    public static Toast error(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, @StringRes int message) {
        return error(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message) {
        return info(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, @StringRes int message) {
        return info(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, @StringRes int message, int duration) {
        return info(context, context.getString(message), duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, @StringRes int message) {
        return success(context, context.getString(message), Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, @StringRes int message, int duration) {
        return success(context, context.getString(message), duration);
    }

    public static Toast warning(Context context, CharSequence message) {
        return warning(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast warning(Context context, @StringRes int message) {
        return warning(context, context.getString(message), Toast.LENGTH_SHORT);
    }
}
