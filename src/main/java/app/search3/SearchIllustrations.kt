package app.search3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.yandex.calendar.app.R

/** The pictures of the search screen. */
object SearchIllustrations {
    /** Shown above "nothing found". */
    val noResults: @Composable () -> Unit = {
        Image(painterResource(R.drawable.search_no_results), contentDescription = null, modifier = Modifier.size(120.dp))
    }
}
