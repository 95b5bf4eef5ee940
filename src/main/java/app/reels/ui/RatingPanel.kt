/*
 * Builds the bottom rating sheet as one column whose content depends on the shared page number:
 * page 1 offers three options, page 4 a link form, and other pages show just the title. A tap on
 * an option stores its index in local state. A LaunchedEffect keyed on that index runs
 * OptionSelectedEffect, which moves pageState on, and that change recomposes this column into the
 * next page. The link form's submit builds a LinkSubmitAction from the current text. The
 * suppressions give the file access to BoxScopeInstance, which lets align be called outside a
 * Box's own scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reels.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cybelor.reels.R

/**
 * The rating sheet's panels (HistoryListLambda case 0): [pageState] is the page number and
 * [onDismiss] the dismiss callback. Page 1 shows the close icon and three options. Page 4 shows the
 * link form. Any other value shows only the title row.
 */
@Composable
fun RatingPanel(pageState: MutableIntState, onDismiss: () -> Unit) {
    // align only takes effect when the parent is a Box. The background comes
    // before navigationBarsPadding, so the dark panel also fills the area behind
    // the navigation bar.
    Column(
        modifier = with(BoxScopeInstance) { Modifier.fillMaxWidth().align(Alignment.BottomCenter) }
            .animateContentSize()
            .background(Color(0xFF191919), RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .navigationBarsPadding()
            .padding(horizontal = 18.dp)
            .padding(top = 21.dp, bottom = 47.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The title row is drawn on every page, and the text's weight pushes the page-1 close icon
        // to the right edge.
        Row {
            // Page 4 shows found_reel; every other page formats no_found_reel with the sample_vids
            // string, and animateContentSize eases the size change between the two.
            Text(
                text = if (pageState.intValue == 4) stringResource(R.string.found_reel) else stringResource(R.string.no_found_reel, stringResource(R.string.sample_vids)),
                modifier = Modifier.weight(1f).animateContentSize(),
                color = Color.White,
                fontSize = 18.sp,
            )
            // The close icon appears only on page 1. Page 4 offers a text action
            // for dismissing instead.
            if (pageState.intValue == 1) {
                // The handler is keyed on onDismiss, so a new dismiss callback from the caller
                // produces a new click handler.
                Image(
                    painter = painterResource(R.mipmap.rating_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 4.dp)
                        .clickable(onClick = remember(onDismiss) { ClickTrackingLambda(onDismiss, 13) }),
                )
            }
        }
        if (pageState.intValue == 1) {
            // With spacedBy(21.dp) and weight(1f), each box gets a third of the width left after
            // the two 21 dp gaps.
            Row(
                modifier = Modifier.padding(top = 26.dp),
                horizontalArrangement = Arrangement.spacedBy(21.dp),
            ) {
                // Starts at -1 so that no option is highlighted. The Row leaves
                // composition when the page changes, so returning to page 1 resets
                // the choice.
                val selectedOption = remember { mutableStateOf(-1) }
                // Reading the value here subscribes this scope, so each tap recomposes the row and
                // relaunches the effect below with the new index.
                val selected = selectedOption.value
                // Remembered without keys, so the effect keeps the selectedOption and pageState it
                // first received until the row leaves composition.
                val selectionEffect = remember { OptionSelectedEffect(selectedOption, pageState, null) }
                // Relaunches every time the selection changes, including once for
                // the initial -1.
                LaunchedEffect(selected, selectionEffect)
                // There are exactly three options, so the else branches below are
                // never reached.
                for (i in 0 until 3) {
                    // The aspect ratio is width over height, so each box is slightly taller than
                    // wide. The click handler is remembered per index, and selectedOption is one
                    // state object for the row's lifetime.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(0.94949496f)
                            .background(
                                brush = Brush.horizontalGradient(
                                    // The selected option gets the orange gradient
                                    if (selectedOption.value == i) listOf(Color(0xFFF4AB26), Color(0xFFE19F12))
                                    else listOf(Color.White.copy(alpha = 0.2f), Color.White.copy(alpha = 0.2f))
                                ),
                                shape = RoundedCornerShape(8.dp),
                            )
                            .clickable(onClick = remember(i) { OptionClickAction(i, selectedOption) }),
                    ) {
                        Column(
                            modifier = Modifier.align(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Index 0 maps to the dislike icon, 1 to neutral, and any other index
                            // to like.
                            Image(
                                painter = painterResource(if (i == 0) R.mipmap.rating_dislike else if (i == 1) R.mipmap.rating_neutral else R.mipmap.rating_like),
                                contentDescription = null,
                            )
                            Text(
                                text = when (i) {
                                    0 -> stringResource(R.string.rating_dislike)
                                    1 -> stringResource(R.string.rating_neutral)
                                    2 -> stringResource(R.string.rating_like)
                                    else -> stringResource(R.string.rating_like)
                                },
                                modifier = Modifier.padding(top = 7.dp),
                                color = Color.White,
                                fontSize = 12.sp,
                            )
                        }
                    }
                }
            }
        }
        // This block is composed only while pageState is 4. LinkSubmitAction sets the page to 0,
        // which removes the block together with its remembered text.
        if (pageState.intValue == 4) {
            // Starts empty and is forgotten when the page leaves 4, so the field
            // is blank on every return.
            val (link, onLinkChange) = remember { mutableStateOf("") }
            Spacer(Modifier.height(8.dp))
            // The field writes straight to the remembered state through its destructured setter.
            // The focused label color is transparent, so the Link label is visible only while the
            // field is unfocused.
            OutlinedTextField(
                value = link,
                onValueChange = onLinkChange,
                modifier = Modifier.fillMaxWidth().height(147.dp),
                label = { Text(text = "Link") },
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    focusedContainerColor = Color.DarkGray,
                    unfocusedContainerColor = Color.DarkGray,
                    disabledContainerColor = Color.DarkGray,
                    errorContainerColor = Color.DarkGray,
                    focusedBorderColor = Color(0xFFF4AB26).copy(alpha = 0.2f),
                    unfocusedBorderColor = Color(0xFFF4AB26).copy(alpha = 0.2f),
                    focusedLabelColor = Color.Transparent,
                ),
            )
            Spacer(Modifier.height(16.dp))
            // Read in this composable scope because LinkSubmitAction needs a Context for its
            // toast.
            val context = LocalContext.current
            // Keyed on link and context, so each keystroke builds a new LinkSubmitAction holding
            // the current text; a blank field submits the empty string as it is.
            ClickableLabel(
                Modifier.fillMaxWidth().height(50.dp),
                stringResource(R.string.rating_submit),
                18.sp,
                onClick = remember(link, context) { LinkSubmitAction(link, context, pageState, 0) },
            )
            Spacer(Modifier.height(16.dp))
            // Page 4's own dismiss control, built like the close icon's handler but with 14 in
            // place of 13.
            Text(
                text = stringResource(R.string.rating_not_now),
                modifier = Modifier.clickable(onClick = remember(onDismiss) { ClickTrackingLambda(onDismiss, 14) }),
                color = Color.White.copy(alpha = 0.5f),
                fontSize = 14.sp,
            )
        }
    }
}
