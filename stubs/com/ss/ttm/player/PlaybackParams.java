// Stand-in for ByteDance TTPlayer's PlaybackParams (com.ss.ttm.player): the speed of a play.
package com.ss.ttm.player;

public class PlaybackParams {
    private float speed = 1.0f;

    public PlaybackParams setSpeed(float speed) {
        this.speed = speed;
        return this;
    }

    public float getSpeed() {
        return speed;
    }
}
