/*
 * Static helpers with no shared state except one private preference file named by PREFS. The
 * arithmetic helpers route doubles through BigDecimal so decimal inputs combine without binary
 * rounding noise, and the format helpers turn the results into display strings. Every string
 * getter in the preference group reads from that same file through getString2, so any of the save
 * methods can be read back by any of the get methods with the same key.
 */
package com.melvavex.QingTianZhu.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Shared helpers: money arithmetic and formats, input checks, the keyboard, and the one preference
 * store that every saved string and flag lives in.
 */
public class CommonUtils {
    private static final String PREFS = "QingTianZhu";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Rounds half up to two places before formatting, so 1234.5 gives "1,234.50" and 0.005 gives
     * "0.01"; separators follow the default locale.
     */
    public static String formatMoney(double value) {
        return new DecimalFormat("#,##0.00").format(BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal form, so 2.005 rounds up to "2.01";
     * toPlainString never uses exponent notation.
     */
    public static String formatTwoDecimals(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * DecimalFormat's default rounding is half-even, so 1234.5 gives "1,234" and 1235.5 gives
     * "1,236".
     */
    public static String formatInteger(double value) {
        return new DecimalFormat("#,##0").format(value);
    }

    /**
     * Uses the device's default time zone.
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /**
     * Unboxing the arguments throws NullPointerException when either is null.
     */
    public static double multiply(Double a, Double b) {
        return multiply2(a, b);
    }

    public static double divide(Double a, Double b) {
        return divide2(a, b);
    }

    /**
     * 0.1 times 0.2 gives exactly 0.02 here, where plain double multiplication gives
     * 0.020000000000000004.
     */
    public static double multiply2(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    /**
     * Keeps ten decimal places rounded half up, so 1 divided by 3 gives 0.3333333333; a zero
     * divisor throws ArithmeticException.
     */
    public static double divide2(double a, double b) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 0.3 minus 0.1 gives 0.2, where plain doubles give 0.19999999999999998.
     */
    public static double subtract2(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static void showKeyboard(EditText editText) {
        // The field is made focusable first so that requestFocus can succeed and the input method
        // has a focused view to attach to.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /** A touch on the container outside a field hides the soft keyboard. */
    public static void hideKeyboardOnTouch(final Activity activity, View container) {
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View focus = activity.getCurrentFocus();
                if (focus != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                }
                // Returning false leaves the touch unconsumed, so the container and its children
                // still handle it.
                return false;
            }
        });
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Converts a null id to "" so callers can use it without a null check.
        return id == null ? "" : id;
    }

    public static boolean isPhoneNumber(String phone) {
        // Accepts exactly 11 digits with 1 first and 3 to 9 second: "13800138000" passes,
        // "12345678901" fails.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    public static boolean hasLetterAndDigit(String text) {
        // Needs 6 to 20 characters, letters and digits only, with at least one of each: "abc123"
        // passes, "abcdef" and "abc_123" fail.
        return text != null && text.matches("^(?=.*\\d)(?=.*[a-zA-Z])[a-zA-Z\\d]{6,20}$");
    }

    /** True for characters that XML cannot carry (control characters and lone surrogates). */
    public static boolean containsInvalidXmlChar(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A high surrogate followed by a low one is valid as a pair and the ++i skips the low
            // half; a high surrogate at the end, a lone low surrogate and 0xFFFE or 0xFFFF fall
            // outside every range.
            boolean valid = c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
                    || (Character.isHighSurrogate(c) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(++i)));
            if (!valid) {
                return true;
            }
        }
        return false;
    }

    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Gives "" when the app has no meta-data at all; number and boolean values come back
            // as their string form.
            return info.metaData == null ? "" : String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isProcessRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Matches whole process names exactly; a null process list counts as not running.
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Width and height the view takes when laid out without limits. */
    public static int[] measureView(View view) {
        // Measuring overwrites the view's measured width and height.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    public static String getHeaderUrl(String key, Context context) {
        return getString2(key, context);
    }

    public static String getString2(String key, Context context) {
        // Every string getter falls back to "" for a missing key.
        return prefs(context).getString(key, "");
    }

    public static void removeString(String key, Context context) {
        prefs(context).edit().remove(key).apply();
    }

    public static void saveString(String key, String value, Context context) {
        // apply makes the value visible to the getters at once and writes to disk in the
        // background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getStringEntry(String key, Context context) {
        return getString2(key, context);
    }

    public static void saveStringEntry(String key, String value, Context context) {
        saveString(key, value, context);
    }

    public static String getStringKeyed(String key, Context context) {
        return getString2(key, context);
    }

    public static void saveStringKeyed(String key, String value, Context context) {
        saveString(key, value, context);
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(String key, Context context) {
        // A missing flag reads as false.
        return prefs(context).getBoolean(key, false);
    }
}
