// Stand-in for TopOn (AnyThink) mediation: what a rewarded-video adapter reports while showing.
package com.anythink.rewardvideo.unitgroup.api;

public interface CustomRewardedVideoEventListener {
    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg);

    void onReward();
}
