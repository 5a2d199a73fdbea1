// Stand-in for Google Maps (com.google.android.gms.maps.model.Marker): a marker on the stand-in
// map, made by GoogleMap.addMarker. Not the real library.
package com.google.android.gms.maps.model;

public final class Marker
{
    private final LatLng _position;

    /**
     * Stand-in constructor (the real one is internal): called by the stand-in GoogleMap.
     */
    public Marker(MarkerOptions options)
    {
        _position = options.getPosition();
    }

    public LatLng getPosition()
    {
        return _position;
    }
}
