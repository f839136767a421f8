package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.io.PrintStream;
import java.util.ArrayList;

import imaging.ImageFilter;

/**
 * Small helpers the screens share: text colours, font samples, string joins, log lines and the
 * base filter list of the effects screen.
 */
public final class DebugPrinter {

    private DebugPrinter() {
    }

    /** Colours tv with the colour resource colorRes. */
    public static void setTextColorResource(Context context, int colorRes, TextView tv) {
        tv.setTextColor(context.getResources().getColor(colorRes));
    }

    public static void setTextColorRes(Context context, int colorRes, TextView tv) {
        setTextColorResource(context, colorRes, tv);
    }

    public static void applyTextColor(Context context, int colorRes, TextView tv) {
        setTextColorResource(context, colorRes, tv);
    }

    /** Gives tv the asset font fontAsset and returns the view with id nextId. */
    public static View setFontAndFindNext(Activity activity, String fontAsset, TextView tv, int nextId) {
        tv.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontAsset));
        return activity.findViewById(nextId);
    }

    public static View applyFontAndFind(Activity activity, String fontAsset, TextView tv, int nextId) {
        return setFontAndFindNext(activity, fontAsset, tv, nextId);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String wrap(String a, String b, String c) {
        return concat(a, b, c);
    }

    public static void appendAndPrint(StringBuilder sb, int i, PrintStream out) {
        out.println(sb.append(i));
    }

    /** The filters every effect applies before its own one: none; callers add theirs. */
    public static ArrayList<ImageFilter> createFilterList(Context context) {
        return new ArrayList<>();
    }
}
