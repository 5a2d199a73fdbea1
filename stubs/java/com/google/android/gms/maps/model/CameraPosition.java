// Stand-in for Google Maps (com.google.android.gms.maps.model.CameraPosition): where the stand-in
// map's camera points (it keeps no zoom, tilt or bearing: it draws no map). Not the real library.
package com.google.android.gms.maps.model;

public final class CameraPosition
{
    public final LatLng target;

    public CameraPosition(LatLng target)
    {
        this.target = target;
    }
}
