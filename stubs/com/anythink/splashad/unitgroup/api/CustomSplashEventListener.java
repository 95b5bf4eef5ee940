// Stand-in for TopOn (AnyThink) mediation: what a splash adapter reports while showing.
package com.anythink.splashad.unitgroup.api;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdDismiss();
}
