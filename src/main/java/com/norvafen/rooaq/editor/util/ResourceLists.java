/*
 * Holds two lazily filled, process-wide lists: 24 swatch colours and 20 icon drawables. Each
 * getter fills its static list on first use and returns that same list object, so changes made by
 * one caller are seen by every later caller.
 */
package com.norvafen.rooaq.editor.util;

import android.graphics.Color;

import com.norvafen.rooaq.editor.R;

import java.util.ArrayList;

public class ResourceLists {

    /**
     * Parsed ARGB ints; parseColor gives these six-digit codes full opacity.
     */
    private static final ArrayList<Integer> colors = new ArrayList<>();
    private static final ArrayList<Integer> icons = new ArrayList<>();

    public static ArrayList<Integer> getColors() {
        // Refilled only when empty. A caller that removes one colour leaves 23 in place for
        // everyone, and a caller that clears it triggers a fresh fill of all 24.
        if (colors.isEmpty()) {
            // Starts with black, white and three greys, then runs through warm tones to blues.
            colors.add(Color.parseColor("#000000"));
            colors.add(Color.parseColor("#FFFFFF"));
            colors.add(Color.parseColor("#333333"));
            colors.add(Color.parseColor("#666666"));
            colors.add(Color.parseColor("#999999"));
            colors.add(Color.parseColor("#DDAEA4"));
            colors.add(Color.parseColor("#C67670"));
            colors.add(Color.parseColor("#B5607D"));
            colors.add(Color.parseColor("#B83B5D"));
            colors.add(Color.parseColor("#D6447D"));
            colors.add(Color.parseColor("#D64431"));
            colors.add(Color.parseColor("#B7574C"));
            colors.add(Color.parseColor("#7F3728"));
            colors.add(Color.parseColor("#B66233"));
            colors.add(Color.parseColor("#D59D65"));
            colors.add(Color.parseColor("#F6E668"));
            colors.add(Color.parseColor("#F4E4B4"));
            colors.add(Color.parseColor("#74BD4E"));
            colors.add(Color.parseColor("#7EC681"));
            colors.add(Color.parseColor("#4B6B77"));
            colors.add(Color.parseColor("#6CB0F1"));
            colors.add(Color.parseColor("#2E51EC"));
            colors.add(Color.parseColor("#0000EA"));
            colors.add(Color.parseColor("#4E13EA"));
        }
        return colors;
    }

    public static ArrayList<Integer> getIcons() {
        // Unlike getColors, any size other than 20 triggers a clear and a full rebuild. Removing
        // one icon or adding an extra one restores exactly 20 entries on the next call.
        if (icons.size() != 20) {
            icons.clear();
            icons.add(R.mipmap.ic1);
            icons.add(R.mipmap.ic2);
            icons.add(R.mipmap.ic3);
            icons.add(R.mipmap.ic4);
            icons.add(R.mipmap.ic5);
            icons.add(R.mipmap.ic6);
            icons.add(R.mipmap.ic7);
            icons.add(R.mipmap.ic8);
            icons.add(R.mipmap.ic9);
            icons.add(R.mipmap.ic10);
            icons.add(R.mipmap.ic11);
            icons.add(R.mipmap.ic12);
            icons.add(R.mipmap.ic13);
            icons.add(R.mipmap.ic14);
            icons.add(R.mipmap.ic15);
            icons.add(R.mipmap.ic16);
            icons.add(R.mipmap.ic17);
            icons.add(R.mipmap.ic18);
            icons.add(R.mipmap.ic19);
            icons.add(R.mipmap.ic20);
        }
        return icons;
    }
}
