// Stand-in for TTVideoEngine's SeekCompletionListener: told when a seek has landed.
package com.ss.ttvideoengine;

public interface SeekCompletionListener {
    void onCompletion(boolean success);
}
