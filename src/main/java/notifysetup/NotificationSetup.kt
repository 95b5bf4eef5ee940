package notifysetup

/**
 * Called once before the channel is first built. The channel holds all its settings itself
 * (notifychannel), so there is nothing to prepare beforehand.
 */
fun initNotificationChannel() {
}
