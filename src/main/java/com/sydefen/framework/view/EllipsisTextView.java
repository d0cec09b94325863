package com.sydefen.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom TextView which supports multi-line ellipsizing.
 *
 * <p>
 * This IS NOT equivalent to setting {@link TextView#setMaxLines(int)} and
 * {@link TextView#setEllipsize(android.text.TextUtils.TruncateAt)}.
 * </p>
 *
 * <p>
 * Keeps the untruncated text in fullText and displays a copy cut to lineLimit lines, ending in
 * "...".
 * </p>
 */
public class EllipsisTextView extends TextView {

    private final List<EllipsizeListener> listeners = new ArrayList<EllipsizeListener>();
    /**
     * -1 means no limit; only setMaxLines changes it.
     */
    private int lineLimit = -1;
    /**
     * Mirrors setLineSpacing so measured lines match displayed lines.
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private String fullText;

    /**
     * True while applyEllipsis sets text, so onTextChanged leaves fullText alone.
     */
    private boolean settingText;
    private boolean ellipsized;
    private boolean needsEllipsis;

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private Layout buildLayout(String text) {
        // Width excludes horizontal padding and is known only after layout, hence the call from
        // onDraw.
        return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
    }

    private void applyEllipsis() {
        int lineLimit = getLineLimit();
        String adjustedText = fullText;
        boolean truncated = false;

        // See if the text has more lines than lineLimit.  If so, we'll need to truncate the text.
        if (lineLimit != -1) {
            Layout layout = buildLayout(adjustedText);
            if (layout.getLineCount() > lineLimit) {
                // Truncate the text at the end of the lineLimit'th line.
                adjustedText = fullText.substring(0, layout.getLineEnd(lineLimit - 1)).trim();
                // Append the ellipsis to the truncated text to see if the end of it will trigger
                // another line wrap into a new line.
                layout = buildLayout(adjustedText + "...");
                // Drop characters until the text with the appended ellipsis fits in lineLimit lines.
                while (layout.getLineCount() > lineLimit) {
                    // Drops one character per pass, rebuilding the layout each time.
                    adjustedText = adjustedText.substring(0, adjustedText.length() - 1);
                    layout = buildLayout(adjustedText + "...");
                }
                adjustedText += "...";
                truncated = true;
            }
        }

        // Update the displayed text without replacing the cached full text.
        if (!adjustedText.equals(getText())) {
            // Reached only when the text differs; setText here must not replace fullText.
            settingText = true;
            try {
                setText(adjustedText);
            } finally {
                settingText = false;
            }
        }

        needsEllipsis = false;

        // If the ellipsized state of the text has changed, notify listeners.
        boolean stateChange = truncated != this.ellipsized;
        // Listeners hear only transitions, not every pass.
        if (stateChange) {
            this.ellipsized = truncated;
            for (EllipsizeListener listener : listeners) {
                listener.onEllipsize(truncated);
            }
        }
    }

    public int getLineLimit() {
        return lineLimit;
    }

    @Override
    public int getLineCount() {
        // Counts the lines of the full text, not the truncated text shown.
        return buildLayout(fullText).getLineCount();
    }

    /**
     * Ignored so the framework's ellipsis cannot compete with applyEllipsis.
     */
    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        // Ellipsize settings are not respected.
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Save the max lines value so that we can enforce it ourself.
        super.setMaxLines(maxLines);
        // Also kept for truncation; -1 disables it.
        this.lineLimit = maxLines;
        needsEllipsis = true;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Save the line spacing so that we can use the same spacing when we
        // calculate the number of lines to display
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This done instead of onMeasure() due to the fact that the available width is not known
        // until a layout pass has been performed.
        if (needsEllipsis) {
            // Calls super directly, since the override ignores it, clearing any ellipsize set from
            // XML.
            super.setEllipsize(null);
            applyEllipsis();
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Cache the full text.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!settingText) {
            // toString drops spans, and the displayed text is rebuilt from it, so styling is lost.
            fullText = text.toString();
            needsEllipsis = true;
        }
    }
}
