// Stand-in for Google Maps (com.google.android.gms.maps.model.MarkerOptions). Not the real library:
// the stand-in map shows no info windows, so the snippet is not kept.
package com.google.android.gms.maps.model;

public final class MarkerOptions
{
    private LatLng _position;
    private String _title;
    private BitmapDescriptor _icon;

    public MarkerOptions()
    {
    }

    public MarkerOptions position(LatLng position)
    {
        _position = position;
        return this;
    }

    public MarkerOptions title(String title)
    {
        _title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet)
    {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon)
    {
        _icon = icon;
        return this;
    }

    public LatLng getPosition()
    {
        return _position;
    }

    public String getTitle()
    {
        return _title;
    }

    public BitmapDescriptor getIcon()
    {
        return _icon;
    }
}
