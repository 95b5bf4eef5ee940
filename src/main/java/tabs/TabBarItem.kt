/*
 * Draws one bottom-bar tab as a column with a 24 dp icon over an 11 sp label, both centred.
 * isSelected picks the drawable resource and also the label colour: white when selected, grey
 * otherwise. A tap anywhere in the padded column calls onClick.
 */
package tabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One tab of the main screen's bottom bar: its icon (the selected one when chosen) over its label. */
object TabBarItem {
    @Composable
    fun tabBarItem(modifier: Modifier, isSelected: Boolean, label: String, icon: Int, selectedIcon: Int, onClick: () -> Any?) {
        Column(
            modifier.clickable { onClick() }.padding(vertical = 6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image has a null content description, so only the label below it describes the
            // tab.
            Image(painterResource(if (isSelected) selectedIcon else icon), null, Modifier.size(24.dp))
            Text(label, color = if (isSelected) Color.White else Color.Gray, fontSize = 11.sp)
        }
    }
}
