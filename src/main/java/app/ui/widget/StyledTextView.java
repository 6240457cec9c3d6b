/*
 * Text view that, while a resource boolean toggle is on (default true), sets its line height from
 * the line-height attribute of its text appearance style. The context is wrapped before the
 * superclass sees it, then applyStyle resolves the text appearance from attributes and default
 * styles and copies its line height. This is skipped when the feature attribute resolves on the
 * view or its styles. Later setTextAppearance calls reapply the line height from the new style.
 */
package app.ui.widget;

import app.res.ResourceBooleans;
import app.res.ResourceIds;

import app.theming.FeatureToggles;
import app.theming.TypedArrayUtils;

import app.overlay.TextAppearanceContext;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StyledTextView extends AppCompatTextView {

	public StyledTextView(Context ctx) {
		this(ctx, null);
	}

	public StyledTextView(Context ctx, AttributeSet attrs) {
		// Uses the platform textViewStyle as the default style attribute.
		this(ctx, attrs, android.R.attr.textViewStyle);
	}

	public StyledTextView(Context ctx, AttributeSet attrs, int defStyleAttr) {
		super(TextAppearanceContext.wrapContext(ctx, attrs, defStyleAttr, 0), attrs, defStyleAttr);
		this.applyStyle(attrs, defStyleAttr, 0);
	}

	@Deprecated
	public StyledTextView(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		// The superclass gets no defStyleRes; it reaches only the context wrapper and applyStyle.
		super(TextAppearanceContext.wrapContext(ctx, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
		this.applyStyle(attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Recycles the array before applying the value; when both line-height attributes are absent
	 * (-1), the current line height is left untouched.
	 */
	private void applyLineHeight(Resources.Theme theme, int styleResId) {
		TypedArray lineSpacingArr = theme.obtainStyledAttributes(styleResId,
				ResourceIds.LINE_HEIGHT_STYLEABLE);
		int lineSpacing = readFirstAttribute(this.getContext(), lineSpacingArr, ResourceIds.LINE_HEIGHT_ATTR, ResourceIds.LINE_HEIGHT_ATTR_COMPAT);
		lineSpacingArr.recycle();
		if (lineSpacing >= 0) {
			this.setLineHeight(lineSpacing);
		}
	}

	private static boolean isFeatureEnabled(Context ctx) {
		return FeatureToggles.isEnabled(ctx, ResourceBooleans.ENABLE_STYLED_TEXT, true);
	}

	/**
	 * Returns the text appearance resource id from attrs and the default style, or -1 when none is
	 * set.
	 */
	private static int resolveStyleResourceId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray a = theme.obtainStyledAttributes(attrs, ResourceIds.TEXT_APPEARANCE_STYLEABLE, defStyleAttr, defStyleRes);
		int styleResId = a.getResourceId(ResourceIds.TEXT_APPEARANCE_ATTR, -1);
		a.recycle();
		return styleResId;
	}

	private void applyStyle(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		Context ctx = this.getContext();
		if (!isFeatureEnabled(ctx)) {
			return;
		}

		Resources.Theme theme = ctx.getTheme();
		// When the feature attribute resolves to a value, the style lookup and the line-height
		// copy are both skipped.
		if (!hasStyleAttribute(ctx, theme, attrs, defStyleAttr, defStyleRes)) {
			int styleResId = resolveStyleResourceId(theme, attrs, defStyleAttr, defStyleRes);
			if (styleResId != -1) {
				this.applyLineHeight(theme, styleResId);
			}
		}
	}

	/**
	 * Tries the ids in order and stops at the first non-negative value; for example, -1 for the
	 * first and 24 for the second gives 24, and the result is -1 when every id is absent.
	 */
	private static int readFirstAttribute(Context ctx, TypedArray arr, int... styleableIds) {
		int value = -1;
		for (int i = 0; i < styleableIds.length && value < 0; i++) {
			value = TypedArrayUtils.getIntOrDefault(ctx, arr, styleableIds[i], -1);
		}
		return value;
	}

	/**
	 * True when either feature attribute resolves to anything other than -1 in attrs or the
	 * default styles.
	 */
	private static boolean hasStyleAttribute(Context ctx, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray a;
		a = theme.obtainStyledAttributes(attrs, ResourceIds.TEXT_APPEARANCE_STYLEABLE, defStyleAttr, defStyleRes);
		int value = readFirstAttribute(ctx, a, ResourceIds.FEATURE_ATTR, ResourceIds.FEATURE_ATTR_COMPAT);
		a.recycle();
		return value != -1;
	}

	@Override
	public void setTextAppearance(Context ctx, int resId) {
		super.setTextAppearance(ctx, resId);
		// Uses the passed context's toggle and theme, not the view's own context.
		if (!isFeatureEnabled(ctx)) {
			return;
		}
		this.applyLineHeight(ctx.getTheme(), resId);
	}
}
