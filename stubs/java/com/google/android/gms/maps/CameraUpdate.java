// Stand-in for Google Maps (com.google.android.gms.maps.CameraUpdate): a camera move made by
// CameraUpdateFactory, either to a target and zoom or to fit bounds with a padding. Not the real
// library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate
{
    final LatLng _target;
    final float _zoom;
    final LatLngBounds _bounds;
    final int _padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding)
    {
        _target = target;
        _zoom = zoom;
        _bounds = bounds;
        _padding = padding;
    }
}
