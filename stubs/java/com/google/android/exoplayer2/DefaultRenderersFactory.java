// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.DefaultRenderersFactory): the stand-in
// player does not decode or render. Not the real library.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public class DefaultRenderersFactory
{
    public static final int EXTENSION_RENDERER_MODE_ON = 1;

    public DefaultRenderersFactory(Context context, DrmSessionManager drmSessionManager, int extensionRendererMode, long allowedVideoJoiningTimeMs)
    {
    }
}
