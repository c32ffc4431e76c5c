/*
 * Decides by character count, not by measured lines, whether to shorten: text over the limit is
 * cut and followed by an ellipsis and an expand link. render rebuilds the whole text from content
 * and status each time; setContent, the colour setter and a link click all call it. bind only
 * restores the state from the fix and does not redraw, so it should come before setContent. A
 * click writes the new state back to the fix.
 */
package com.mivarex.bsamagent.core.view.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivarex.bsamagent.core.view.textview.app.StatusType;
import com.mivarex.bsamagent.core.view.textview.model.ExpandableStatusFix;

/**
 * Text cut to a few lines with an "expand" link, and a "collapse" link once expanded. The state
 * is kept in the bound ExpandableStatusFix.
 */
public class ExpandableTextView extends TextView {
    /**
     * Collapsed long text allows one line more than this, five lines in all.
     */
    private static final int MAX_LINES = 4;
    /**
     * Longer texts are shortened; a text of exactly 120 characters shows whole, with no link.
     */
    private static final int MAX_CHARS = 120;
    private int epExpandColor = Color.parseColor("#00D766");
    private CharSequence content = "";
    private ExpandableStatusFix statusFix;
    private StatusType status = StatusType.STATUS_CONTRACT;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod, the ClickableSpan links would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public int getEp_expand_color() {
        return epExpandColor;
    }

    public void setEp_expand_color(int color) {
        epExpandColor = color;
        render();
    }

    public void bind(ExpandableStatusFix fix) {
        statusFix = fix;
        // A null fix, or one with no status, starts collapsed.
        StatusType saved = fix == null ? null : fix.getStatus();
        status = saved == null ? StatusType.STATUS_CONTRACT : saved;
    }

    public void setContent(String text) {
        content = text == null ? "" : text;
        render();
    }

    private void render() {
        boolean longText = content.length() > MAX_CHARS;
        if (!longText) {
            setMaxLines(Integer.MAX_VALUE);
            setText(content);
            return;
        }
        boolean expanded = status == StatusType.STATUS_EXPAND;
        // When collapsed, a 200-character text becomes its first 120 characters, then "... " and
        // "expand": 130 characters in all.
        SpannableStringBuilder sb = new SpannableStringBuilder(expanded ? content : content.subSequence(0, MAX_CHARS) + "... ");
        String link = expanded ? " collapse" : "expand";
        int start = sb.length();
        sb.append(link);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // expanded is fixed for this render, so a click flips the state that is shown,
                // saves it to the fix, then redraws.
                status = expanded ? StatusType.STATUS_CONTRACT : StatusType.STATUS_EXPAND;
                if (statusFix != null) statusFix.setStatus(status);
                render();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(epExpandColor);
                ds.setUnderlineText(false);
            }
        }, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setMaxLines(expanded ? Integer.MAX_VALUE : MAX_LINES + 1);
        setText(sb);
    }
}
