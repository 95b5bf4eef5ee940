/*
 * Builds the profile ("me") screen in Jetpack Compose, along with two reusable pieces: a box that
 * forwards horizontal drag deltas and a clickable settings row. UserProfileScreen lays out one
 * vertically scrolling column: header images, a membership card shown only when bean.isVip()
 * holds, four settings rows, a history pager wrapped in the drag box, and a version row. The card
 * reads its data from three places: the subscription product matched by bean.gp_product_id, the
 * bean's expire and server times, and an ad count held in AppPreferences.store. Clicks and drags
 * leave through callbacks and onSettingsItemClick; the screen itself keeps only its scroll state.
 */
package app.reels.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cybelor.reels.AppPreferences
import com.cybelor.reels.R
import com.cybelor.reels.data.SubConfig
import com.cybelor.reels.data.api.UserInfoBean
import com.cybelor.reels.model.user.UserSubscriptions
import com.cybelor.reels.model.user.isVip
import app.reels.ReelDrama
import com.cybelor.reels.model.room.entity.HistoryEntity

/**
 * Wraps content in a Box that reports each horizontal drag delta in pixels to onDragHorEvent.
 * Vertical movement is left to parents such as the profile screen's scroll.
 */
@Composable
fun DragHorizontalContainer(
    modifier: Modifier,
    onDragHorEvent: (Float) -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // The wrapper lambda is remembered per callback, so the pointerInput key below changes only
    // when a new onDragHorEvent is passed. Without it, a fresh lambda on every recomposition would
    // restart gesture detection and could cut off a drag in progress.
    val onDrag = remember(onDragHorEvent) { { dragAmount: Float -> onDragHorEvent(dragAmount) } }
    Box(
        modifier.composed {
            // pointerInput cancels and relaunches its gesture coroutine whenever its key changes,
            // which is why it is keyed on the stable onDrag.
            pointerInput(onDrag) {
                detectHorizontalDragGestures { _, dragAmount -> onDrag(dragAmount) }
            }
        }
    ) {
        content()
    }
}

/**
 * One full-width settings row: a leading icon, a title that takes the remaining width, and a
 * trailing arrow. The whole row is the click target, including the 17dp vertical padding.
 */
@Composable
fun SettingsItem(
    iconRes: Int,
    title: String,
    onClick: () -> Unit,
) {
    // Remembered per onClick, so the clickable modifier keeps the same handler across
    // recompositions until the caller passes a different callback.
    val onItemClick = remember(onClick) { { onClick() } }
    Row(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
            .padding(vertical = 17.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painterResource(iconRes), contentDescription = null)
        Text(title,
            Modifier
                .weight(1f)
                .padding(horizontal = 11.dp),
            color = Color.White,
            fontSize = 16.sp,
        )
        Image(painterResource(R.mipmap.ic_arrow_right), contentDescription = null)
    }
}

/**
 * historyList is passed straight to HistoryPager. Horizontal drags over that pager reach the
 * caller through onDragHorEvent. The onStartLogin and onStartLogout parameters are not read in
 * this body.
 */
@Composable
fun UserProfileScreen(
    bean: UserInfoBean?,
    onStartLogin: () -> Unit,
    onStartLogout: () -> Unit,
    onDragHorEvent: (Float) -> Unit,
    historyList: List<Pair<ReelDrama, HistoryEntity>>,
) {
    val scrollState = rememberScrollState()
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 17.dp)
            .verticalScroll(scrollState),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The context is captured once here and used for resource strings in the countdown, for
        // the settings click handlers and for the package-manager lookup of the version.
        val context = LocalContext.current
        Spacer(Modifier.height(73.dp))
        Image(painterResource(R.mipmap.me_header), contentDescription = null)
        Spacer(Modifier.height(16.dp))
        Image(painterResource(R.mipmap.me_title), contentDescription = null)

        // isVip is called on the nullable bean itself, so this check also runs when no user info
        // has loaded yet.
        if (bean.isVip()) {
            // These children are layered, not stacked. The gradient card and the text row both
            // start 42dp below the top of the 142dp area, so the text sits on the card. The crown
            // and the bottom strip are pinned to the outer Box's bottom corners, on top of both.
            Box(
                Modifier
                    .fillMaxWidth(),
            ) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(142.dp)
                        .padding(top = 42.dp),
                ) {
                    Spacer(
                        Modifier
                            .fillMaxSize()
                            .background(
                                Brush.horizontalGradient(listOf(Color(0xFFF8D79B), Color(0xFFF5CC81))),
                                RoundedCornerShape(20.dp),
                            )
                    )
                    Image(
                        painterResource(R.mipmap.vip_card_corner),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(horizontal = 5.dp)
                            .padding(top = 5.dp),
                    )
                }
                Image(
                    painterResource(R.mipmap.vip_card_crown),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd),
                )
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(142.dp)
                        .padding(top = 42.dp)
                        .padding(start = 14.dp, end = 8.dp, bottom = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(Modifier.weight(1f)) {
                        // A missing gp_product_id or one with no match leaves product null, and
                        // the generic vip_title is shown.
                        val product: SubConfig.SubProduct? =
                            UserSubscriptions.findSubProductById(bean?.gp_product_id)
                        // The product's level string chooses the title resource, for example level
                        // "30" gives vip_title_30. Only .first of each pair is used. Any level not
                        // listed falls back to vip_title_7.
                        val titleRes = if (product != null) {
                            when (product.level) {
                                "7" -> Pair(R.string.vip_title_7, 2131952332)
                                "14" -> Pair(R.string.vip_title_14, 2131952324)
                                "30" -> Pair(R.string.vip_title_30, 2131952328)
                                "90" -> Pair(R.string.vip_title_90, 2131952334)
                                "180" -> Pair(R.string.vip_title_180, 2131952326)
                                "365" -> Pair(R.string.vip_title_365, 2131952330)
                                else -> Pair(R.string.vip_title_7, 2131952332)
                            }.first
                        } else {
                            R.string.vip_title
                        }
                        Text(
                            stringResource(titleRes),
                            color = Color(0xFF6E4C0D),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                        )

                        // Days, hours and minutes left until the subscription expires
                        val subDes = if(bean.isVip()) {
                            // Missing times count as 0. If both are missing, leftTime is 0 and the
                            // label reads valid text, a colon, then "0" and the minutes text.
                            val sec = bean?.expire_time ?: 0L
                            val nowTime = bean?.server_time ?: 0L
                            val leftTime = sec - nowTime
                            // Worked example with leftTime = 90061 s: days = 1; hours = (90061 %
                            // 86400) / 3600 = 3661 / 3600 = 1; minutes = (90061 % 3600) / 60 = 61
                            // / 60 = 1.
                            val days = leftTime / (24 * 60 * 60)
                            val hours = (leftTime % (24 * 60 * 60)) / (60 * 60)
                            val minutes = (leftTime % (60 * 60)) / 60

                            // Once at least one day remains, the text shows days and hours only,
                            // so the example above gives "1 days 1 hours". With 0 days, 2 hours
                            // and 5 minutes it gives "2 hours 5 minutes".
                            val day = if(days > 0) {
                                "$days ${context.getString(R.string.days_text)}"
                            } else {
                                ""
                            }

                            // Hours are kept whenever days are positive, even at 0, so two days
                            // exactly reads "2 days 0 hours".
                            val hour = if(days > 0 || hours > 0) {
                                "$hours ${context.getString(R.string.hours_text)}"
                            } else {
                                ""
                            }

                            // Minutes appear only when no whole day is left. Under an hour, they
                            // are the only part shown. A negative leftTime also lands here, and
                            // its minutes come out negative.
                            val minute = if(days > 0) {
                                ""
                            }  else {
                                "$minutes ${context.getString(R.string.minutes_text)}"
                            }

                            "${context.getString(R.string.valid_text)}:" + listOf(day, hour, minute).filter { it.isNotEmpty() }.joinToString(" ")
                        } else {
                            ""
                        }

                        Text(
                            subDes,
                            Modifier.padding(vertical = 3.dp),
                            color = Color(0x806E4C0D),
                            fontSize = 14.sp,
                        )

                        // The ad count is shown bold inside the localized sentence
                        val adCount = AppPreferences.store.getInt(0, "vipBlockAdCount").toString()
                        // The formatted sentence is cut at each occurrence of the count. If the
                        // count does not appear, there is one part, and the whole sentence is
                        // followed by the bold count. If it appears more than once, text after the
                        // second occurrence is dropped.
                        val parts = stringResource(R.string.vip_ad_count, adCount).split(adCount)
                        Text(
                            buildAnnotatedString {
                                // The text is rebuilt as prefix, then the count in bold at 16sp,
                                // then the suffix, so a translation can put the number anywhere in
                                // the sentence.
                                parts.firstOrNull()?.let { append(it) }
                                withStyle(SpanStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)) {
                                    append(adCount)
                                }
                                parts.getOrNull(1)?.let { append(it) }
                            },
                            color = Color(0xB36E4C0D),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
                Image(
                    painterResource(R.mipmap.vip_card_bottom),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    contentScale = ContentScale.Crop,
                )
            }
        } else {
            // Without a membership card, this fixed gap keeps the settings rows from sitting
            // directly under the title image.
            Spacer(Modifier.height(40.dp))
        }

        // Each row passes a fixed index from 0 to 3 to onSettingsItemClick. The handler is
        // remembered per context, so the row's clickable gets a stable lambda.
        SettingsItem(
            iconRes = R.drawable.settings_watch_history,
            title = stringResource(R.string.me_language),
            onClick = remember(context) { { onSettingsItemClick(context, 0) } },
        )

        SettingsItem(
            iconRes = R.drawable.settings_ad_privacy,
            title = stringResource(R.string.me_history),
            onClick = remember(context) { { onSettingsItemClick(context, 1) } },
        )

        // The history pager sits inside the drag container, so horizontal swipes over it go to
        // onDragHorEvent while the column keeps vertical scrolling.
        DragHorizontalContainer(
            modifier = Modifier.fillMaxSize(),
            onDragHorEvent = onDragHorEvent,
        ) {
            HistoryPager(historyList, context)
        }

        SettingsItem(
            iconRes = R.drawable.settings_clear_cache,
            title = stringResource(R.string.me_my_list),
            onClick = remember(context) { { onSettingsItemClick(context, 2) } },
        )

        SettingsItem(
            iconRes = R.drawable.settings_recommendation_switch,
            title = stringResource(R.string.me_settings),
            onClick = remember(context) { { onSettingsItemClick(context, 3) } },
        )

        // App version row
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 13.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painterResource(R.drawable.me_version), contentDescription = null)
            Text(
                stringResource(R.string.me_version_label),
                Modifier
                    .weight(1f)
                    .padding(horizontal = 11.dp),
                color = Color.White,
                fontSize = 16.sp,
            )
            // The version is looked up on every recomposition of this row. A null versionName is
            // shown as an empty string.
            val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
            Text(
                versionName ?: "",
                Modifier.padding(horizontal = 11.dp),
                color = Color.White,
                fontSize = 16.sp,
            )
        }
    }
}
