// Stand-in for Google Maps (com.google.android.gms.maps.CameraUpdate): a camera move made by
// CameraUpdateFactory, to a target or to the centre of bounds. Not the real library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate
{
    final LatLng _target;

    CameraUpdate(LatLng target)
    {
        _target = target;
    }
}
