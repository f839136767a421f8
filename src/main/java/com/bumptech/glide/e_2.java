package com.bumptech.glide;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import multitouch.ScaleGestureDetector;

/**
 * Holds the open editor's text panels and screen size, and is the base of the pinch listeners
 * that ScaleGestureDetector calls.
 */
public class e_2 {

    /** Text tool bar. */
    public static LinearLayout a;
    /** Align panel. */
    public static LinearLayout b;
    /** Bottom bar. */
    public static LinearLayout c;
    /** Colour row. */
    public static HorizontalScrollView d;
    /** Font row. */
    public static HorizontalScrollView e;
    /** Shadow colour row. */
    public static HorizontalScrollView f;
    /** Text size slider. */
    public static SeekBar g;
    /** Shadow slider. */
    public static SeekBar h;
    /** Add-text button. */
    public static ImageButton i;
    /** Screen width. */
    public static int j;
    /** Screen height less 60. */
    public static int k;
    /** Add-text label. */
    public static TextView l;
    /** Sticker label. */
    public static TextView m;

    /** A scale gesture begins. */
    public void F(ScaleGestureDetector detector) {
    }

    /** The scale gesture moved on view. */
    public void E(View view, ScaleGestureDetector detector) {
    }
}
