/*
 * Shows a shortened copy of its text with a clickable tail, and switches between the shortened and
 * full text on each click. setText keeps the full text, builds the shortened copy from it and
 * renders the version that trim selects. A click on the view or on the tail's span flips trim and
 * renders again. The cut-off point comes from the trimLength XML attribute or from setTrimLength,
 * and either one rebuilds the shortened copy.
 */
package com.norravan.csharpcorner.views.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.norravan.csharpcorner.R;

public class ExpandableTextView extends TextView {
    // Default length of trimmed text
    private static final int DEFAULT_TRIM_LENGTH = 140;

    /**
     * Added after the cut text, ahead of the "show more" tail from getDisplayableText, so a
     * collapsed text ends with both.
     */
    private static final String ELLIPSIS = "...view more";

    /**
     * Full text from the last setText call; trimmedText is built from it and must be rebuilt
     * whenever this or trimLength changes.
     */
    private CharSequence originalText;
    private CharSequence trimmedText;
    /**
     * Taken from setText and passed again on every render; null until setText runs.
     */
    private BufferType bufferType;
    /**
     * True means the collapsed form is shown.
     */
    private boolean trim = true;
    private int trimLength;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Uses 140 when the layout does not set the attribute.
        this.trimLength = typedArray.getInt(R.styleable.ExpandableTextView_trimLength, DEFAULT_TRIM_LENGTH);
        typedArray.recycle();
        this.trimmedText = getTrimmedText(this.originalText);
        setText();

        // A click anywhere on the view toggles the state, not only a click on the tail span.
        this.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                trim = !trim;
                setText();
                requestFocusFromTouch();
            }
        });

    }

    private void setText() {
        super.setText(getDisplayableText(), this.bufferType);
    }

    private CharSequence getDisplayableText() {
        // With no text, nothing is shown and no tail is added.
        if (originalText == null) {
            return null;
        }
        if (this.trim){
            // The span covers the last 9 characters, which are exactly the appended "show more".
            SpannableStringBuilder sb = new SpannableStringBuilder(trimmedText + "show more");
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    trim = !trim;
                    setText();
                    requestFocusFromTouch();
                }
            };
            // now set span on the "show more" part.
            sb.setSpan(span, sb.length() - "show more".length(), sb.length(), 0);
            return sb;
        }else{
            // "show less" is also 9 characters long, so the span start worked out from "show more"
            // falls exactly on "show less".
            SpannableStringBuilder sb = new SpannableStringBuilder(originalText + "show less");
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    trim = !trim;
                    setText();
                    requestFocusFromTouch();
                }
            };
            // now set span on the "show less" part.
            sb.setSpan(span, sb.length() - "show more".length(), sb.length(), 0);
            return sb;
        }

    }



    @Override
    public void setText(CharSequence text, BufferType type) {
        // originalText is set before getTrimmedText runs, because that method reads the field and
        // not its argument.
        this.originalText = text;
        this.trimmedText = getTrimmedText(text);
        this.bufferType = type;
        setText();
    }

    /**
     * Example: with trimLength 140 and a 200-character text, this keeps characters 0 to 140 (141
     * in all) and adds ELLIPSIS. A text of 140 characters or fewer, or null, is returned as it is.
     */
    private CharSequence getTrimmedText(CharSequence text) {
        if (originalText != null && originalText.length() > trimLength) {
            return new SpannableStringBuilder(originalText, 0, trimLength+1).append(ELLIPSIS);
        } else {
            return originalText;
        }
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    /**
     * Rebuilds the shortened copy and renders at once, so the new length shows without another
     * setText call.
     */
    public void setTrimLength(int trimLength) {
        this.trimLength = trimLength;
        this.trimmedText = getTrimmedText(this.originalText);
        setText();
    }

    public int getTrimLength() {
        return trimLength;
    }


}
