// Stand-in for the YouTube Android Player API (a player, not served): why a player could not start;
// this player always starts, so there is no reason to give.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
