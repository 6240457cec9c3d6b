/*
 * Renders a design-system alert dialog. DsAlert fills a Material3 AlertDialog's title, optional
 * body and confirm slot with DesignSystem colours and type styles. It then passes the button
 * configs to one of two private layouts, chosen by orientation. The horizontal layout caps each
 * button's width from its measured constraints, while the vertical layout stacks the buttons
 * right-aligned. Every button is drawn by buttonTransparent from a config's title, onClick and
 * style.
 */
package ui.atoms

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem

/**
 * Only the confirm slot is filled and no dismissButton is passed, so every action shown comes from
 * the ButtonConfig2 arguments.
 */
@Composable
fun DsAlert(
	onDismissRequest: () -> Unit,
	title: String,
	firstButton: ButtonConfig2,
	modifier: Modifier = Modifier,
	orientation: Orientation = Orientation.Horizontal,
	text: String? = null,
	secondButton: ButtonConfig2? = null,
	thirdButton: ButtonConfig2? = null,
) {
	// A single merged semantics node describes the dialog by its title and text.
	AlertDialog(
		onDismissRequest = onDismissRequest,
		containerColor = DesignSystem.instance.colors.surface,
		title = {
			Text(
				text = title,
				style = DesignSystem.instance.typography.titleStyle,
				color = DesignSystem.instance.colors.textPrimary,
			)
		},
		text = text?.let {
			{
				// This slot lambda exists only for non-null text; null text leaves AlertDialog's
				// text slot null, so no body is laid out.
				Text(
					text = it,
					style = DesignSystem.instance.typography.bodyStyle,
					color = DesignSystem.instance.colors.textPrimary,
				)
			}
		},
		confirmButton = {
			when (orientation) {
				// Only the first two configs are passed here; thirdButton is used only by the
				// vertical layout.
				Orientation.Horizontal -> HorizontalButtonsBlock(
					first = firstButton,
					second = secondButton,
				)

				Orientation.Vertical -> VerticalButtonsBlock(
					first = firstButton,
					second = secondButton,
					third = thirdButton
				)
			}
		},
		modifier = modifier
			.width(560.dp)
			.semantics(mergeDescendants = true) {
				// For title "Delete" and text "Gone?" this yields "Delete Gone?"; with null text
				// it is the title followed by a trailing space.
				contentDescription = title + " " + (text ?: "")
			},
	)
}

// Horizontal layout for 1-2 actions
@Composable
private fun HorizontalButtonsBlock(
	first: ButtonConfig2,
	second: ButtonConfig2?,
) {
	// BoxWithConstraints supplies maxWidth. For example, with maxWidth 300.dp and a gap of 20.dp,
	// two buttons are each capped at 140.dp and a single one at 280.dp.
	BoxWithConstraints {
		val spaces = DesignSystem.instance.opacity
		// With two buttons each may take up to half of the available width minus the design gap;
		// a single button may take up to the available width minus the design gap.
		val halfWidth = if (second != null) (maxWidth - spaces.gap) / 2 else maxWidth - spaces.gap
		Row(
			modifier = Modifier.wrapContentHeight(),
		) {
			// widthIn only sets an upper bound, so a short label keeps its natural width.
			buttonTransparent(
				title = first.title,
				onClick = first.onClick,
				variant = first.style,
				modifier = Modifier.widthIn(max = halfWidth),
			)
			if (second != null) {
				Spacer(modifier = Modifier.width(8.dp))
				buttonTransparent(
					title = second.title,
					onClick = second.onClick,
					variant = second.style,
					modifier = Modifier.widthIn(max = halfWidth),
				)
			}
		}
	}
}

// Vertical layout for 1-3 actions
@Composable
private fun VerticalButtonsBlock(
	first: ButtonConfig2,
	second: ButtonConfig2?,
	third: ButtonConfig2?,
) {
	// Buttons stack top to bottom in argument order with no spacer between them, aligned to the
	// column's end.
	Column(
		horizontalAlignment = Alignment.End,
	) {
		// Main button
		buttonTransparent(
			title = first.title,
			onClick = first.onClick,
			variant = first.style,
		)
		// Optional secondary
		if (second != null) {
			buttonTransparent(
				title = second.title,
				onClick = second.onClick,
				variant = second.style,
			)
		}
		// Optional tertiary
		if (third != null) {
			buttonTransparent(
				title = third.title,
				onClick = third.onClick,
				variant = third.style,
			)
		}
	}
}
