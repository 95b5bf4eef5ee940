/*
 * Hosts an ad shown by the OneH5Sdk singleton inside a plain activity. onCreate copies the SDK's
 * current show and task listeners into fields, wraps the show listener in a local one that
 * forwards each callback and decides when to finish, then asks the SDK to show the ad through that
 * wrapper. Back presses are ignored while the SDK reports it can go back or an ad is showing.
 * onDestroy clears both fields before telling the SDK the activity is gone.
 */
package org.jaldalio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import strings.Keys;

public class JaldalioAdActivity extends Activity {

    /**
     * Read by the forwarding wrapper on every callback; it is null after onDestroy, so callbacks
     * that arrive later reach no listener.
     */
    public OneH5Sdk.ShowAdListener showAdListener;
    public OneH5Sdk.TaskListener taskListener;

    public static OneH5Sdk.ShowAdListener getShowAdListener(JaldalioAdActivity activity) {
        return activity.showAdListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View barContainer = findViewById(android.R.id.content);
        if (barContainer != null){
            barContainer.setBackgroundColor(Color.parseColor(Keys.decode("", "")));
        }

        Intent intent = getIntent();
        // Defaults to false when the extra is absent; it only decides whether onFullClose finishes
        // the activity, while onWinClose and onError always finish.
        boolean autoCloseActivity =  intent.getBooleanExtra(Keys.decode("",""), false);
        showAdListener = OneH5Sdk.getInstance().getShowAdListener();
        taskListener = OneH5Sdk.getInstance().getTaskListener();
        // Forwards every callback to the listener held by the SDK and closes this activity when the ad is done
        OneH5Sdk.ShowAdListener showAdListener = new OneH5Sdk.ShowAdListener() {
            @Override
            public void onShowWin() {
                if (getShowAdListener(JaldalioAdActivity.this) != null){
                    getShowAdListener(JaldalioAdActivity.this).onShowWin();
                }
            }

            @Override
            public void onShowFull() {
                if (getShowAdListener(JaldalioAdActivity.this) != null){
                    getShowAdListener(JaldalioAdActivity.this).onShowFull();
                }
            }

            @Override
            public void onWinClose() {
                if (getShowAdListener(JaldalioAdActivity.this) != null){
                    getShowAdListener(JaldalioAdActivity.this).onWinClose();
                }
                finish();
            }

            @Override
            public void onFullClose(H5OneTask task, boolean isCompleteWatchVideo, long watchVideoTime, boolean showFullSuccess) {
                if (getShowAdListener(JaldalioAdActivity.this) != null){
                    getShowAdListener(JaldalioAdActivity.this).onFullClose(task, isCompleteWatchVideo, watchVideoTime, showFullSuccess);
                }
                if (autoCloseActivity){
                    finish();
                }
            }

            @Override
            public void onError(String errMsg) {
                if (getShowAdListener(JaldalioAdActivity.this) != null){
                    getShowAdListener(JaldalioAdActivity.this).onError(errMsg);
                }
                finish();
            }
        };
        try {
            OneH5Sdk.getInstance().showAd(this, showAdListener, taskListener, autoCloseActivity);
        }catch (Exception e){
            // Reports the failure straight to the listener held in the field, with the exception
            // message appended to a fixed prefix, then closes the activity.
            if (this.showAdListener != null){
                this.showAdListener.onError(Keys.decode("", "") + e.getMessage());
            }
            finish();
        }

    }


    @Override
    public void onBackPressed() {
        // Returning without calling super keeps the activity open; only when neither check holds
        // does the default back handling run and finish it.
        if (OneH5Sdk.getInstance().canGoBack()) {
            return;
        }
        if (OneH5Sdk.getInstance().isAdShow()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        showAdListener = null;
        taskListener = null;
        // The fields are cleared first, so the wrapper forwards nothing once the SDK has been told
        // the ad activity is destroyed.
        OneH5Sdk.getInstance().onAdActivityDestroy(true);
        super.onDestroy();
    }


}
