/*
 * Runnable that does one of three jobs chosen by kind. Kind 0 forwards the time to a
 * ListCallback's handler as message 106. Kind 1 cancels a stream call with a DEADLINE_EXCEEDED
 * status whose text gives the time in seconds. Any other value updates the shared session state in
 * DeadlineScheduler: it may schedule a timeout task on the scheduler's executor, and it logs the
 * time spent since the recorded appear time. The two-argument constructor always selects this
 * session branch, with a String target.
 */
package reels.player;

import com.facebook.FacebookSdk;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import tasks.StreamCall;
import tasks.DispatchRunnable;
import tasks.DiagnosticBuilder;

import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import crashguard.TaskSupervisor;
import sessiontracking.DeadlineScheduler;
import sessiontracking.TimeSpentLogger;
import status.CallStatus;

public final class DeadlineTask implements Runnable {
    /**
     * The target's type must match kind: ListCallback for 0, StreamCall for 1, and String for
     * anything else.
     */
    public final int kind;
    public final long time;
    public final Object target;

    public DeadlineTask(long j, String str) {
        this.kind = 2;
        this.time = j;
        this.target = str;
    }

    public DeadlineTask(Object target, long time, int kind) {
        this.kind = kind;
        this.target = target;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ListCallback listCallback = ((ListCallback) target);
                // Without a handler nothing is sent, and the time is dropped.
                if (ListCallback.getHandler(listCallback) != null) {
                    ListCallback.getHandler(listCallback).obtainMessage(106, Long.valueOf(this.time)).sendToTarget();
                    return;
                }
                return;
            case 1:
                DiagnosticBuilder diagnostics = new DiagnosticBuilder(0);
                String str = "deadline exceeded after ";
                StreamCall call = (StreamCall) target;
                call.stream.appendTimeoutInsight(diagnostics);
                long j = this.time;
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // The time is split into whole seconds and a nine-digit fraction using
                // 1_000_000_000 nanoseconds per second. For example, -1_500_000_000 becomes
                // "-1.500000000s".
                long nanos = Math.abs(j) / timeUnit.toNanos(1);
                long abs = j;
                long abs2 = Math.abs(abs) % timeUnit.toNanos(1);
                StringBuilder sb = new StringBuilder(str);
                if (j < 0) {
                    sb.append('-');
                }
                sb.append(nanos);
                sb.append(String.format(Locale.US, ".%09d", abs2));
                sb.append("s. ");
                // The diagnostics text filled in by the stream follows the duration.
                sb.append(diagnostics);
                call.stream.cancel(CallStatus.DEADLINE_EXCEEDED.withDescription(sb.toString()));
                return;
            default:
                // Updates the current session, schedules its timeout and logs the time spent.
                if (!TaskSupervisor.isDisabled(this)) {
                    try {
                        String str2 = DeadlineScheduler.TAG;
                        // The session is created on first use and seeded with this time.
                        if (DeadlineScheduler.currentSession == null) {
                            DeadlineScheduler.currentSession = new androidx.recyclerview.widget.aooaooee_2(Long.valueOf(this.time), null);
                        }

                        androidx.recyclerview.widget.aooaooee_2 session = DeadlineScheduler.currentSession;
                        if (session != null) {
                            session.eeooooa = this.time;
                        }

                        // The timeout is scheduled only when the active count is zero or below.
                        // The delay is the app settings' session timeout, or 60 seconds when no
                        // settings are available yet.
                        if (DeadlineScheduler.activeCount.get() <= 0) {
                            DispatchRunnable dispatchRunnable = new DispatchRunnable(this, 11);
                            synchronized (DeadlineScheduler.futureLock) {
                                ScheduledExecutorService scheduledExecutorService = DeadlineScheduler.executor;
                                FetchedAppSettings appSettings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId());
                                DeadlineScheduler.currentFuture = scheduledExecutorService.schedule(dispatchRunnable, appSettings != null ? appSettings.sessionTimeoutInSeconds : 60, TimeUnit.SECONDS);
                            }
                        }
                        long appearTime = DeadlineScheduler.appearTime;
                        // The difference from appearTime is divided by 1000; for example, time
                        // 65_000 and appearTime 5_000 log 60. A non-positive appearTime logs 0.
                        TimeSpentLogger.logTimeSpent(appearTime > 0 ? (this.time - appearTime) / 1000 : 0, (String) this.target);
                        androidx.recyclerview.widget.aooaooee_2 session2 = DeadlineScheduler.currentSession;
                        if (session2 != null) {
                            session2.ooeoooee();
                        }
                    } catch (Throwable e) {
                        // Any failure goes to TaskSupervisor instead of propagating out of run.
                        TaskSupervisor.handleThrowable(this, e);
                    }
                }
        }
    }
}
