/*
 * Draws a full-width, 30 dp status strip for a sync state, with the state's name centered on a
 * background colour that color picks from the design system. The synchronized state draws nothing
 * at all.
 */
package app.schedule.day

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.sync.status.SyncStatusUi

@Composable
fun StatusNotification(
    status: SyncStatusUi
) {
 // Returning early emits no layout, so the strip takes no space while synchronized.
 if ( status == SyncStatusUi.Synchronized) {
   return
 }
  Box(
      modifier = Modifier
          .fillMaxWidth()
          .height(30.dp)
          .background(
            color(status)
          ),
      contentAlignment = Alignment.Center,

  ) {
    // The label is the enum constant's name as written, e.g. "WaitingUpdate".
    Text(
        status.name,
        modifier = Modifier.fillMaxWidth(),
        color = DesignSystem.colors.onStatus,
        textAlign = TextAlign.Center,
        style = DesignSystem.typography.statusLabel
    )
  }
}

@Composable
private fun color(status: SyncStatusUi): androidx.compose.ui.graphics.Color {
  // Each state has its own branch and there is no else branch, so a new state needs a colour here.
  return when (status) {
    SyncStatusUi.Synchronized -> DesignSystem.colors.syncedStatus
    SyncStatusUi.WaitingUpdate -> DesignSystem.colors.waitingUpdateStatus
    SyncStatusUi.InProgress -> DesignSystem.colors.inProgressStatus
    SyncStatusUi.SyncEnded -> DesignSystem.colors.syncEndedStatus
    SyncStatusUi.HasErrors -> DesignSystem.colors.errorStatus
  }
}
