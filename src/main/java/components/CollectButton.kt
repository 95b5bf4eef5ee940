package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cybelor.reels.R

/** The player's side buttons: the favourite toggle and the one that opens the episode picker. */
@Composable
fun CollectButton(modifier: Modifier, collect: Boolean, onCollect: () -> Any?, onEpisodes: () -> Any?) {
    Column(
        modifier.padding(end = 16.dp),
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        Text(
            stringResource(if (collect) R.string.collect_added else R.string.collect_add),
            Modifier.clickable { onCollect() },
            color = if (collect) Color(0xFFF2AB23) else Color.White,
            fontSize = 14.sp,
        )
        Text(stringResource(R.string.episodes_button), Modifier.clickable { onEpisodes() }, color = Color.White, fontSize = 14.sp)
    }
}
