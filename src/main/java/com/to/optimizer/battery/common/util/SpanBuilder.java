/*
 * Builds styled text one segment at a time. The style fields describe the pending segment, and
 * append or build flushes that segment into one SpannableStringBuilder. The flush adds a span for
 * each style that is set and then clears that style, so it does not carry into the next segment.
 * Instances come from SpanBuilderFactory.create, which supplies the first segment's text.
 */
package com.to.optimizer.battery.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

public class SpanBuilder {

	/**
	 * Sentinel for the three color fields: a real color equal to this value is treated as unset,
	 * so no span is added for it.
	 */
	private int UNSET_COLOR = 0x12000000;

	private CharSequence text;
	/**
	 * Flags for most spans, reset to exclusive-exclusive after each flush; quote and bullet spans
	 * use 0 instead.
	 */
	private int spanFlags;
	private int foregroundColor;
	private int backgroundColor;
	private int quoteColor;
	/**
	 * -1 means unset for this field and for scaleX, so -1 itself can never be applied as a size or
	 * a scale.
	 */
	private float relativeSize;
	private float scaleX;
	private boolean hasStrikethrough;
	private boolean hasUnderline;
	private boolean hasSuperscript;
	private boolean hasSubscript;
	private boolean bold;
	private boolean italic;
	private boolean boldItalic;
	private String typeface;
	private Layout.Alignment alignment;
	private Bitmap bitmap;
	private Drawable drawable;
	private Uri uri;
	private int resId;
	private boolean hasBitmap;
	private boolean hasDrawable;
	private boolean hasUri;
	private boolean hasResImage;
	private ClickableSpan clickableSpan;
	private String url;
	private boolean hasBlur;
	private BlurMaskFilter.Blur blurStyle;
	private float blurRadius;
	private boolean hasLeadingMargin;
	private int leadingFirstIndent;
	private int leadingRestIndent;
	private boolean hasBullet;
	private int bulletGapWidth;
	private int bulletColor;
	private Context context;
	private SpannableStringBuilder builder;

	/**
	 * Every style starts unset; the builder starts empty, and text waits as the first pending
	 * segment until append or build runs.
	 */
	SpanBuilder(Context context, CharSequence text) {
		this.context = context;
		this.text = text;
		this.spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
		this.foregroundColor = UNSET_COLOR;
		this.backgroundColor = UNSET_COLOR;
		this.quoteColor = UNSET_COLOR;
		this.relativeSize = -1.0f;
		this.scaleX = -1.0f;
		builder = new SpannableStringBuilder();
	}

	/**
	 * Sets the foreground color.
	 */
	public SpanBuilder setForegroundColor(int color) {
		foregroundColor = color;
		return this;
	}

	/**
	 * Applies spans and appends text.
	 */
	public SpanBuilder append(CharSequence text) {
		applySpans();
		this.text = text;
		return this;
	}

	/**
	 * Builds the final {@link SpannableStringBuilder}.
	 */
	public SpannableStringBuilder build() {
		applySpans();
		return builder;
	}

	private void applySpans() {
		// start and end cover only the segment just appended: with "AB" already built, appending
		// "CD" gives start 2 and end 4.
		int start = builder.length();
		builder.append(text);
		int end = builder.length();
		// Apply the following optional spans
		if (foregroundColor != UNSET_COLOR) {
			builder.setSpan(new ForegroundColorSpan(foregroundColor), start,
					end, spanFlags);
			foregroundColor = UNSET_COLOR;
		}
		if (backgroundColor != UNSET_COLOR) {
			builder.setSpan(new BackgroundColorSpan(backgroundColor), start,
					end, spanFlags);
			backgroundColor = UNSET_COLOR;
		}
		if (hasLeadingMargin) {
			builder.setSpan(new LeadingMarginSpan.Standard(leadingFirstIndent,
					leadingRestIndent), start, end, spanFlags);
			hasLeadingMargin = false;
		}
		if (quoteColor != UNSET_COLOR) {
			builder.setSpan(new QuoteSpan(quoteColor), start, end, 0);
			quoteColor = UNSET_COLOR;
		}
		if (hasBullet) {
			builder.setSpan(new BulletSpan(bulletGapWidth, bulletColor), start,
					end, 0);
			hasBullet = false;
		}
		if (relativeSize != -1.0f) {
			builder.setSpan(new RelativeSizeSpan(relativeSize), start, end,
					spanFlags);
			relativeSize = -1.0f;
		}
		if (scaleX != -1.0f) {
			builder.setSpan(new ScaleXSpan(scaleX), start, end, spanFlags);
			scaleX = -1.0f;
		}
		if (hasStrikethrough) {
			builder.setSpan(new StrikethroughSpan(), start, end, spanFlags);
			hasStrikethrough = false;
		}
		if (hasUnderline) {
			builder.setSpan(new UnderlineSpan(), start, end, spanFlags);
			hasUnderline = false;
		}
		if (hasSuperscript) {
			builder.setSpan(new SuperscriptSpan(), start, end, spanFlags);
			hasSuperscript = false;
		}
		if (hasSubscript) {
			builder.setSpan(new SubscriptSpan(), start, end, spanFlags);
			hasSubscript = false;
		}
		if (bold) {
			builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, spanFlags);
			bold = false;
		}
		if (italic) {
			builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end,
					spanFlags);
			italic = false;
		}
		if (boldItalic) {
			builder.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), start, end,
					spanFlags);
			boldItalic = false;
		}
		if (typeface != null) {
			builder.setSpan(new TypefaceSpan(typeface), start, end, spanFlags);
			typeface = null;
		}
		if (alignment != null) {
			builder.setSpan(new AlignmentSpan.Standard(alignment), start, end,
					spanFlags);
			alignment = null;
		}
		// A segment gets at most one image span, chosen in the order bitmap, drawable, uri,
		// resource. Only the chosen flag is cleared, so another image flag that was also set
		// carries over to the next segment.
		if (hasBitmap || hasDrawable || hasUri || hasResImage) {
			if (hasBitmap) {
				builder.setSpan(new ImageSpan(context, bitmap), start, end,
						spanFlags);
				bitmap = null;
				hasBitmap = false;
			} else if (hasDrawable) {
				builder.setSpan(new ImageSpan(drawable), start, end, spanFlags);
				drawable = null;
				hasDrawable = false;
			} else if (hasUri) {
				builder.setSpan(new ImageSpan(context, uri), start, end,
						spanFlags);
				uri = null;
				hasUri = false;
			} else {
				builder.setSpan(new ImageSpan(context, resId), start, end,
						spanFlags);
				resId = 0;
				hasResImage = false;
			}
		}
		if (clickableSpan != null) {
			builder.setSpan(clickableSpan, start, end, spanFlags);
			clickableSpan = null;
		}
		if (url != null) {
			builder.setSpan(new URLSpan(url), start, end, spanFlags);
			url = null;
		}
		// Only the flag is cleared; blurRadius and blurStyle keep their values.
		if (hasBlur) {
			builder.setSpan(new MaskFilterSpan(new BlurMaskFilter(blurRadius,
					blurStyle)), start, end, spanFlags);
			hasBlur = false;
		}
		spanFlags = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
	}

}
