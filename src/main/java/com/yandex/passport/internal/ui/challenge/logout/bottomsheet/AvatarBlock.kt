/*
 * Shows the accounts being logged out as a horizontal, centred row of tiles, each an Avatar above
 * a one-line display name. The tile size is chosen once from the account count and converted to
 * pixels. The same value sets both the tile width and the maximum height given to
 * AvatarTransformation. The row's own semantics replace those of its children, so accessibility
 * services read one description for the whole block.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.yandex.passport.R
import com.yandex.passport.internal.entities.AccountInfo
import com.yandex.passport.internal.ui.common.hasPlus

/**
 * Блок с набором аватарок аккаунтов
 * Если аккаунтов не больше двух, аватарки отображаются крупнее
 */
@Composable
internal fun AvatarBlock(accounts: List<AccountInfo>, modifier: Modifier = Modifier) {
    // One or two accounts get 96 dp tiles, while three or more get 72 dp; for example, three
    // accounts gives 72 dp.
    val itemWidth = if (accounts.size <= 2) 96.dp else 72.dp
    // The pixel value depends on screen density: at density 2.0, 96 dp becomes 192 px.
    val sizePx = with(LocalDensity.current) { itemWidth.roundToPx() }
    val context = LocalContext.current
    LazyRow(
        contentPadding = PaddingValues(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        modifier = modifier
            .fillMaxWidth()
            .clearAndSetSemantics {
                // Builds one description by inserting every account's name into the formatted
                // string, with the names separated by commas.
                contentDescription = context.getString(
                    R.string.passport_logout_profiles_item_description,
                    accounts.map { it.displayName }.joinToString(", ")
                )
            }
    ) {
        // Items are addressed by index only, and each tile looks up its account by position in the
        // list.
        items(accounts.size) {
            val account = accounts[it]
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.width(itemWidth)
            ) {
                Avatar(
                    account.avatarUrl,
                    sizePx,
                    account.hasPlus,
                    Modifier.size(itemWidth)
                )
                Spacer(modifier = Modifier.size(8.dp))
                // Long names are cut to a single line with an ellipsis, and a missing name is
                // shown as empty text.
                Text(
                    account.displayName ?: "",
                    lineHeight = 14.sp,
                    style = MaterialTheme.typography.body1,
                    fontSize = 12.sp,
                    color = MaterialTheme.colors.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
