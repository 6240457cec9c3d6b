package feature.aboutapp

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import app.design.compose.DesignSystem
import app.di6.create
import app.icons4.Calendar31
import app.localization.LocalizedString
import calendar.ui.core.getString
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import ui.about.AboutAppViewModel
import ui.atoms.DsListItem
import ui.atoms.LabelBase
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import ui.atoms.copyrightLine
import ui.atoms.DsAboutApp

@Suppress("ComposeParameterOrder")
@Composable
internal fun AboutAppScreen(
    onBackClick: () -> Unit
) {
    // The factory lambda runs only when no view model is stored for this owner, so recompositions
    // reuse the same instance.
    val viewModel: AboutAppViewModel = viewModel { AboutAppViewModel.create() }
    DsAboutApp(
        appVersion = viewModel.appVersion,
        appName = getString(LocalizedString.YANDEX),
        onBackClick = onBackClick,
        logo = rememberVectorPainter(DesignSystem.icons.Calendar31),
        copyright = copyrightLine(2024, "Example Corp"),
    ) {
        // This item fills the content slot of DsAboutApp. Its click goes straight to
        // openUserAgreement, so the screen itself holds no navigation logic.
        DsListItem(
            label = LabelBase.Heading(getString(LocalizedString.USER_AGREEMENT)),
            startSlot = StartSlot.None,
            modifier = Modifier.padding(top = DesignSystem.spacing.small),
            endSlot = TrailingSlot.Chevron(),
            onClick = viewModel::openUserAgreement
        )
    }
}
