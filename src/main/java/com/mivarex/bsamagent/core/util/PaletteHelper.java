/*
 * Colors a view's background from a bitmap's palette. Each overload generates a Palette
 * asynchronously. In the listener it picks the first present swatch in the order dominant,
 * vibrant, light vibrant, muted, light muted; if none is present, the background stays unchanged.
 * The first overload paints a gradient that fades to transparent. The second paints a flat color
 * and has an extra dark-vibrant style. The third paints a flat color and also gives a second
 * layout a bottom-to-top gradient.
 */
package com.mivarex.bsamagent.core.util;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.palette.graphics.Palette;

public class PaletteHelper {

    public static void setPaletteColor(Bitmap bitmap, View bgView) {
        if (bitmap == null) {
            // As an ARGB int, -1 is 0xFFFFFFFF, opaque white. It is applied at once, while the
            // palette path applies its color later, in the listener.
            bgView.setBackgroundColor(-1);
            return;
        }

        // generate returns immediately, so the view changes only when the listener runs, after
        // this method has returned.
        Palette.from(bitmap).maximumColorCount(10).generate(palette -> {
            if (palette == null) {
                return;
            }

            Palette.Swatch color = palette.getDominantSwatch();
            Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
            Palette.Swatch lightVibrant = palette.getLightVibrantSwatch();
            Palette.Swatch muted = palette.getMutedSwatch();
            Palette.Swatch lightMuted = palette.getLightMutedSwatch();

            GradientDrawable gd = new GradientDrawable();
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gd.setShape(GradientDrawable.RECTANGLE);
            if (color != null) {
                setBackground(bgView, color.getRgb(), gd);
            } else if (vibrantSwatch != null) {
                setBackground(bgView, vibrantSwatch.getRgb(), gd);
            } else if (lightVibrant != null) {
                setBackground(bgView, lightVibrant.getRgb(), gd);
            } else if (muted != null) {
                setBackground(bgView, muted.getRgb(), gd);
            } else if (lightMuted != null) {
                setBackground(bgView, lightMuted.getRgb(), gd);
            }
        });
    }

    private static void setBackground(View view, int currentColor, GradientDrawable gd) {
        // The gradient runs from the chosen color to the same RGB at alpha 0, using
        // GradientDrawable's default orientation.
        gd.setColors(new int[]{currentColor, getColorWithAlpha(0f, currentColor)});
        view.setBackground(gd);
    }

    /**
     * @param baseColor base color.
     * @param alpha     alpha: value between 0.0 and 1.0
     * @return combined color.
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        // Alpha is scaled to 0 to 255, clamped, and shifted into the top byte, and the base
        // color's own alpha is dropped. For example, alpha 0.5 gives (int) 127.5 = 127, so
        // 0x7F000000 is added to the RGB; alpha 0 gives a fully transparent color.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        // The top byte of rgb is zero, so this addition equals a bitwise OR.
        return a + rgb;
    }

    public static void setPaletteColor(Bitmap bitmap, View bgView, int style) {
        if (bitmap == null) {
            bgView.setBackgroundColor(-1);
            return;
        }

        Palette.from(bitmap).maximumColorCount(10).generate(palette -> {
            if (palette == null) {
                return;
            }

            Palette.Swatch color = palette.getDominantSwatch();
            Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
            Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
            Palette.Swatch lightVibrant = palette.getLightVibrantSwatch();
            Palette.Swatch muted = palette.getMutedSwatch();
            Palette.Swatch lightMuted = palette.getLightMutedSwatch();
            // Style 2 uses the dark vibrant swatch when present and skips the usual order. Any
            // other style, or a missing dark vibrant swatch, falls through to that order.
            if (style == 2 && darkVibrantSwatch != null) {
                int rgb = darkVibrantSwatch.getRgb();
                // A weighted sum of the red, green and blue channels; its maximum is 0.991 * 255.
                // Values of 50 or below take the first branch.
                double brightness =
                        0.299 * ((rgb & 0xff0000) >> 16) + 0.578 * ((rgb & 0x00ff00) >> 8) + 0.114 * (rgb & 0x0000ff);
                if (brightness <= 50) {
                    // getDarkVibrantColor returns the dark vibrant swatch's color when that swatch
                    // exists and the given default otherwise; the swatch exists here.
                    bgView.setBackgroundColor(palette.getDarkVibrantColor(darkVibrantSwatch.getRgb()));
                } else {
                    bgView.setBackgroundColor(darkVibrantSwatch.getRgb());
                }
                return;
            }
            if (color != null) {
                bgView.setBackgroundColor(color.getRgb());
            } else if (vibrantSwatch != null) {
                bgView.setBackgroundColor(vibrantSwatch.getRgb());
            } else if (lightVibrant != null) {
                bgView.setBackgroundColor(lightVibrant.getRgb());
            } else if (muted != null) {
                bgView.setBackgroundColor(muted.getRgb());
            } else if (lightMuted != null) {
                bgView.setBackgroundColor(lightMuted.getRgb());
            }
        });
    }

    public static void setPaletteColor(Bitmap bitmap, View bgView, RelativeLayout rl_ke_dan_detail) {
        if (bitmap == null) {
            // -1 << 24 is 0xFF000000, opaque black, which is applied to both views when there is
            // no bitmap.
            setColor(bgView, rl_ke_dan_detail, -1 << 24);
            return;
        }

        // Up to 20 colors are used here, against 10 in the other overloads.
        Palette.from(bitmap).maximumColorCount(20).generate(palette -> {
            if (palette == null) {
                return;
            }

            Palette.Swatch color = palette.getDominantSwatch();
            Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
            Palette.Swatch lightVibrantSwatch = palette.getLightVibrantSwatch();
            Palette.Swatch mutedSwatch = palette.getMutedSwatch();
            Palette.Swatch lightMutedSwatch = palette.getLightMutedSwatch();

            if (color != null) {
                setColor(bgView, rl_ke_dan_detail, color.getRgb());
            } else if (vibrantSwatch != null) {
                setColor(bgView, rl_ke_dan_detail, vibrantSwatch.getRgb());
            } else if (lightVibrantSwatch != null) {
                setColor(bgView, rl_ke_dan_detail, lightVibrantSwatch.getRgb());
            } else if (mutedSwatch != null) {
                setColor(bgView, rl_ke_dan_detail, mutedSwatch.getRgb());
            } else if (lightMutedSwatch != null) {
                setColor(bgView, rl_ke_dan_detail, lightMutedSwatch.getRgb());
            }

        });
    }

    private static void setColor(View bgView, RelativeLayout rl_ke_dan_detail, int color) {
        bgView.setBackgroundColor(color);
        int[] gradientColor = new int[]{color, 0};
        // Colors {color, 0} with BOTTOM_TOP put the color at the bottom, fading to transparent
        // black (0) at the top.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColor);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        rl_ke_dan_detail.setBackground(drawable);
    }
}
