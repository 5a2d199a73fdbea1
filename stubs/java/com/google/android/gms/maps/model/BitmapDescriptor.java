// Stand-in for Google Maps (com.google.android.gms.maps.model.BitmapDescriptor): a marker image,
// here a drawable resource. Not the real library.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor
{
    private final int _resourceId;

    BitmapDescriptor(int resourceId)
    {
        _resourceId = resourceId;
    }

    /**
     * Stand-in accessor (not in the real API): read by the stand-in GoogleMap.
     */
    public int getResourceId()
    {
        return _resourceId;
    }
}
