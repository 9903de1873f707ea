// Stand-in for the YouTube player API's YouTubeInitializationResult: the reason an initialization
// failed. The stand-in player never fails, so no value is ever produced.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
