// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.drm.DrmSessionManager): only the type,
// the app passes null. Not the real library.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager
{
}
