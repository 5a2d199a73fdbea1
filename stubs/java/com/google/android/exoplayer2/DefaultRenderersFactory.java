// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2.DefaultRenderersFactory): keeps its
// settings; the stand-in player does not decode or render. Not the real library.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;

public class DefaultRenderersFactory
{
    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    private final Context _context;
    private final DrmSessionManager _drmSessionManager;
    private final int _extensionRendererMode;
    private final long _allowedVideoJoiningTimeMs;

    public DefaultRenderersFactory(Context context, DrmSessionManager drmSessionManager, int extensionRendererMode, long allowedVideoJoiningTimeMs)
    {
        _context = context;
        _drmSessionManager = drmSessionManager;
        _extensionRendererMode = extensionRendererMode;
        _allowedVideoJoiningTimeMs = allowedVideoJoiningTimeMs;
    }
}
