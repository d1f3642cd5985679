package com.zalrora.android.views.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A helper class to change @username or #hashtags in an editText
 */

public class HashTagEditText extends CustomFontEditText implements TextWatcher {


    private OnTextChangedListener mOnTextChangedListener;
    private List<Link> mLinks = new ArrayList<>();
    private LinkModifier mLinkModifier;

    public HashTagEditText(final Context context) {
        super(context);
        init();
    }

    public HashTagEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HashTagEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The view watches its own text, so every edit reaches afterTextChanged and the styling is
     * rebuilt from scratch.
     */
    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                HashTagEditText.this.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // TextView's own hook already calls onTextChanged for every change.
            }

            @Override
            public void afterTextChanged(final Editable s) {
                HashTagEditText.this.afterTextChanged(s);
            }
        });
        setMovementMethod(LinkMovementMethod.getInstance()); // handling clicks
        mLinkModifier = new LinkModifier(getContext());
    }

    /**
     * The same list object goes to the modifier, so it sees every link added here. A new link
     * takes effect on the next edit, not at once.
     */
    public HashTagEditText addLink(final Link usernameOrHashtag) {
        mLinks.add(usernameOrHashtag);
        mLinkModifier.setLinks(mLinks);
        return this;
    }

    public HashTagEditText addLinks(final List<Link> usernameOrHashtagList) {
        mLinks.addAll(usernameOrHashtagList);
        mLinkModifier.setLinks(mLinks);
        return this;
    }

    /**
     * Live list owned by the modifier. It is cleared and refilled on every edit and is empty
     * before the first one.
     */
    public List<Link> getFoundLinks() {
        return mLinkModifier.getFoundLinks();
    }

    public HashTagEditText setTextChangedListener(final OnTextChangedListener onTextChangedListener) {
        mOnTextChangedListener = onTextChangedListener;
        return this;
    }

    /**
     * This signature matches both TextView's protected hook and TextWatcher's method. Only the hook
     * reaches it, since the registered watcher skips it. The super call keeps TextView's own handling.
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        super.onTextChanged(s, start, before, count);
        if (mOnTextChangedListener != null) {
            mOnTextChangedListener.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        if (mOnTextChangedListener != null) {
            mOnTextChangedListener.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // The editable must be handed over first, since build reads its characters and sets spans
        // on it. Only spans change, never characters.
        mLinkModifier.setSpannable(s);
        mLinkModifier.build();

        if (mOnTextChangedListener != null) {
            mOnTextChangedListener.afterTextChanged(s);
        }
    }

    public interface OnTextChangedListener {
        /**
         * @param s     of type {@link java.lang.CharSequence} the text after the change.
         * @param start of type int the start position where the text has been changed.
         * @param count of type int the quantity of text that has been changed.
         */
        void onTextChanged(CharSequence s, int start, int before, int count);

        /**
         * @param s     of type {@link java.lang.CharSequence} the text that will be changed.
         * @param start of type int the start position where the text will be changed.
         * @param count of type int the quantity of text that will be changed.
         */
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        /**
         * @param s of type {@link android.text.Editable} the text after the change.
         */
        void afterTextChanged(Editable s);

    }

    /**
     * Declaration order is used as the StyleSpan style and matches Typeface NORMAL 0, BOLD 1,
     * ITALIC 2, BOLD_ITALIC 3. Reordering changes the style applied.
     */
    public enum TextStyle {
        NORMAL, BOLD, ITALIC, BOLD_ITALIC
    }

    public interface OnClickListener {

        void onClick(String clickedText);

    }

    /**
     * A text link styles its literal text. A pattern link is expanded into one copy per match, and
     * each copy keeps the pattern.
     */
    public static class Link {

        private String mText;
        private Pattern mPattern;
        private OnClickListener mClickListener;
        /**
         * Zero means the paint's own colour is kept, so a fully transparent colour cannot be
         * chosen.
         */
        private int mTextColor = 0;
        private TextStyle mTextStyle = TextStyle.NORMAL;

        /**
         * Asset path for Typeface.createFromAsset. Neither the text nor the pattern constructor
         * sets it, so it must be set before the text is edited.
         */
        private String mFontStype;
        private boolean mUnderlined = true;

        /**
         * Every field must be copied here. Pattern matches are built from this copy and would
         * otherwise lose their styling. The click listener is shared, not copied.
         */
        public Link(final Link sourceLink) {
            this.mText = sourceLink.getText();
            this.mPattern = sourceLink.getPattern();
            this.mClickListener = sourceLink.getClickListener();
            this.mTextColor = sourceLink.getTextColor();
            this.mTextStyle = sourceLink.getTextStyle();
            this.mUnderlined = sourceLink.isUnderlined();
            this.mFontStype = sourceLink.getFontStyle();
        }

        public Link(final String usernameOrHastag) {
            this.mText = usernameOrHastag;
            this.mPattern = null;
        }

        public Link(final Pattern pattern) {
            this.mPattern = pattern;
            this.mText = null;
        }

        public String getText() {
            return mText;
        }

        public Link setText(final String text) {
            this.mText = text;
            return this;
        }

        public Pattern getPattern() {
            return mPattern;
        }

        public Link setPattern(final Pattern pattern) {
            this.mPattern = pattern;
            return this;
        }

        public int getTextColor() {
            return mTextColor;
        }

        public Link setTextColor(final int textColor) {
            this.mTextColor = textColor;
            return this;
        }

        public TextStyle getTextStyle() {
            return mTextStyle;
        }

        public Link setTextStyle(final TextStyle textStyle) {
            this.mTextStyle = textStyle;
            return this;
        }


        public String getFontStyle() {
            return mFontStype;
        }

        public Link setFontStyle(String mFontStype) {
            this.mFontStype = mFontStype;
            return this;
        }

        public boolean isUnderlined() {
            return mUnderlined;
        }

        public Link setUnderlined(boolean underlined) {
            this.mUnderlined = underlined;
            return this;
        }


        public OnClickListener getClickListener() {
            return mClickListener;
        }

        public Link setClickListener(OnClickListener clickListener) {
            this.mClickListener = clickListener;
            return this;
        }
    }

    /**
     * Start and end index of a link inside the text.
     */
    public class Range {

        public int start;
        public int end;

        public Range(final int start, final int end) {
            this.start = start;
            this.end = end;
        }

    }

    public class ClickableLinkSpan extends ClickableSpan {

        private Link mLink;
        private Range mRange;

        /**
         * The range is fixed at creation and its end is exclusive. A click reads that slice of the
         * current text, so the range must still lie inside it.
         */
        public ClickableLinkSpan(final Link link, final Range range) {
            this.mLink = link;
            this.mRange = range;
        }

        /**
         * The view must be a TextView whose text is Spanned.
         */
        @Override
        public void onClick(View view) {
            final Spanned spannable = (Spanned) ((TextView) view).getText();
            if (mLink.getClickListener() != null) {
                mLink.getClickListener().onClick(spannable.subSequence(mRange.start, mRange.end).toString());
            }

        }

        @Override
        public void updateDrawState(final TextPaint ds) {
            if (mLink.getTextColor() != 0) {
                ds.setColor(mLink.getTextColor());
            }
            ds.setUnderlineText(mLink.isUnderlined());
        }
    }

    public class LinkModifier {
        private Context context;
        private List<Link> mLinks = new ArrayList<>();
        private List<Link> mFoundLinks = new ArrayList<>();
        private Spannable mSpannable;
        private String mText;

        public LinkModifier(Context context) {
            this.context = context;
        }


        public List<Link> getLinks() {
            return mLinks;
        }

        /**
         * Keeps the caller's list, not a copy.
         */
        public void setLinks(List<Link> links) {
            this.mLinks = links;
        }

        public List<Link> getFoundLinks() {
            return mFoundLinks;
        }

        public void setFoundLinks(List<Link> foundLinks) {
            this.mFoundLinks = foundLinks;
        }

        public String getText() {
            return mText;
        }

        public void setText(String text) {
            /*No validation*/
            this.mText = text;
        }

        public Spannable getSpannable() {
            return mSpannable;
        }

        public void setSpannable(Spannable spannable) {
            this.mSpannable = spannable;
        }

        
        /**
         * Falls back to a SpannableString of mText only when no spannable was set. Spans then go
         * there, not into the view.
         */
        public void addLinkToSpan(final Link link) {
            if (mSpannable == null) {
                mSpannable = SpannableString.valueOf(mText);
            }

            addLinkToSpan(mSpannable, link);
        }

        
        private void addLinkToSpan(final Spannable spannable, final Link link) {
            // create matcher from text
            final Matcher matcher = Pattern.compile(Pattern.quote(link.getText())).matcher(mText);
            while (matcher.find()) {
                final int startIndexOfNextMatch = matcher.start();
                // Quoting makes characters like '#' or '.' match literally. A match counts only at
                // the start of the text or right after a space. The following character is not
                // checked, so '#tag' also styles the front of '#tags'.
                if (startIndexOfNextMatch >= 0 && ((startIndexOfNextMatch > 0 && mText.charAt(startIndexOfNextMatch - 1)==' ') || startIndexOfNextMatch==0)) {
                    final int endIndex = startIndexOfNextMatch + link.getText().length();
                    applyLink(link, new Range(startIndexOfNextMatch, endIndex), spannable);
                }
            }
        }

        
        private void applyLink(final Link link, final Range range, final Spannable spannable) {
            //Set font style
            spannable.setSpan(new StyleSpan(link.getTextStyle().ordinal()), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableLinkSpan(link, range), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This fails when the link's font path is null or names no asset.
            Typeface font = Typeface.createFromAsset(context.getAssets(), link.getFontStyle());
            spannable.setSpan(new CustomTypefaceSpan("", font), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        /**
         * Removes every ClickableSpan and StyleSpan in the text, including ones not set here, so
         * that styles do not pile up across edits. mSpannable must be set first.
         */
        public void removePreviousSpans() {

            // remove span listeners
            final int textLength = mSpannable.length();
            final ClickableSpan[] spans = mSpannable.getSpans(0, textLength, ClickableSpan.class);
            for (final ClickableSpan span : spans) {
                mSpannable.removeSpan(span);
            }

            // remove spans foundLinks
            final StyleSpan[] styleSpans = mSpannable.getSpans(0, mSpannable.length(), StyleSpan.class);
            for (final StyleSpan styleSpan : styleSpans) {
                mSpannable.removeSpan(styleSpan);
            }
        }

        
        public void convertPatternsToLinks() {

            // add links to foundLinks
            mFoundLinks.clear();
            // The references are copied, so the removals below leave the caller's list intact.
            mFoundLinks.addAll(mLinks);

            // iterate through foundLinks and remove
            int count = mFoundLinks.size();
            int index = 0;
            // Example: [A text, P pattern], with P matching twice, becomes [A, P, P1, P2] and then
            // [A, P1, P2] with count 1, so the loop stops. The appended matches lie past count and
            // are never revisited, although they still carry the pattern.
            while (index < count) {

                // if we have a pattern
                if (mFoundLinks.get(index).getPattern() != null) {
                    // add all items from pattern to foundLinks
                    addLinksFromPattern(mFoundLinks.get(index));
                    // remove fake pattern link
                    mFoundLinks.remove(index);
                    // decrement count and stay at same index (at next item)
                    count--;
                } else {
                    // otherwise increment index
                    index++;
                }
            }
        }

        
        private void addLinksFromPattern(final Link patternLink) {
            // iterate through pattern results and convert to text links
            final Matcher matcher = patternLink.getPattern().matcher(mText);
            while (matcher.find()) {
                final String matchText = matcher.group();
                final Link textLink = new Link(patternLink).setText(matchText);
                mFoundLinks.add(textLink);
            }
        }

        /**
         * Only links without a pattern are expanded, so pattern matches stay one entry each.
         * Example: in '#a x #a', text link '#a' becomes two references to that same Link. A text
         * link absent from the text disappears.
         */
        private void validateTextLinks() {
            // iterate through mFoundLinks and replace each text link with one entry per match in the text
            int count = mFoundLinks.size();
            int index = 0;
            while (index < count) {
                // if we have a text
                if (mFoundLinks.get(index).getPattern() == null) {
                    // add all matches
                    addLinksFromText(mFoundLinks.get(index));
                    // remove fake text link
                    mFoundLinks.remove(index);
                    // decrement count and stay at same index (at next item)
                    count--;
                } else {
                    // otherwise increment index
                    index++;
                }
            }
        }

        private void addLinksFromText(final Link textLink) {
            // Counts every literal occurrence, including ones that addLinkToSpan skips because no
            // space precedes them.
            final Matcher matcher = Pattern.compile(Pattern.quote(textLink.getText())).matcher(mText);
            while (matcher.find()) {
                mFoundLinks.add(textLink);
            }
        }

        /**
         * The order matters. mText is read first because every matcher scans it, old spans go
         * before new ones are added, and patterns are expanded before text links so their matches
         * are not expanded again.
         */
        public void build() {
            // get the text from spannable
            mText = mSpannable.toString();

            removePreviousSpans();

            // iterate through and add all pattern matches as text links
            convertPatternsToLinks();
            validateTextLinks();

            // iterate through foundLinks and add styles to spannable
            for (final Link usernameOrHashtag : mFoundLinks) addLinkToSpan(usernameOrHashtag);
        }
    }

}
