// Stand-in for Google Maps (com.google.android.gms.maps.GoogleMap). Not the real library: it shows
// each marker added in the fragment's map view as a clickable view (content description and text =
// the marker's title, the marker's icon above), whose click goes to the marker click listener.
// Camera updates apply at once and set the camera's target; it shows no location of the user.
package com.google.android.gms.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap
{
    public interface OnMarkerClickListener
    {
        boolean onMarkerClick(Marker marker);
    }

    private final ViewGroup _mapView;
    private OnMarkerClickListener _onMarkerClickListener;
    private CameraPosition _cameraPosition = new CameraPosition(new LatLng(0, 0));

    GoogleMap(ViewGroup mapView)
    {
        _mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options)
    {
        final Marker marker = new Marker(options);

        TextView markerView = new TextView(_mapView.getContext());
        markerView.setText(options.getTitle());
        markerView.setContentDescription(options.getTitle());
        if (options.getIcon() != null)
        {
            markerView.setCompoundDrawablesWithIntrinsicBounds(0, options.getIcon().getResourceId(), 0, 0);
        }
        markerView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                _onMarkerClickListener.onMarkerClick(marker);
            }
        });
        _mapView.addView(markerView);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener)
    {
        _onMarkerClickListener = listener;
    }

    public void animateCamera(CameraUpdate update)
    {
        _cameraPosition = new CameraPosition(update._target);
    }

    public CameraPosition getCameraPosition()
    {
        return _cameraPosition;
    }

    public void setMyLocationEnabled(boolean enabled)
    {
    }
}
