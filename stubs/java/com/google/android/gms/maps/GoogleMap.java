// Stand-in for Google Maps (com.google.android.gms.maps.GoogleMap). Not the real library: it keeps
// the markers added, each shown in the fragment's map view as a clickable view (content description
// and text = the marker's title, the marker's icon above), whose click goes to the marker click
// listener; if there is none or it returns false, the camera centres on the marker. Camera updates
// apply at once (bounds are fitted to the map view's size less the padding, Web Mercator, 256 px
// tiles).
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class GoogleMap
{
    private static final float MIN_ZOOM = 2.0f;
    private static final float MAX_ZOOM = 21.0f;

    public interface OnMarkerClickListener
    {
        boolean onMarkerClick(Marker marker);
    }

    private final ViewGroup _mapView;
    private final ArrayList<Marker> _markers = new ArrayList<>();
    private OnMarkerClickListener _onMarkerClickListener;
    private CameraPosition _cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private boolean _myLocationEnabled;

    GoogleMap(ViewGroup mapView)
    {
        _mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options)
    {
        final Marker marker = new Marker(options);
        _markers.add(marker);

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
                if (_onMarkerClickListener == null || !_onMarkerClickListener.onMarkerClick(marker))
                {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), _cameraPosition.zoom));
                }
            }
        });
        _mapView.addView(markerView);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener)
    {
        _onMarkerClickListener = listener;
    }

    public void moveCamera(CameraUpdate update)
    {
        if (update._bounds == null)
        {
            _cameraPosition = new CameraPosition(update._target, update._zoom, 0, 0);
            return;
        }
        _cameraPosition = new CameraPosition(update._bounds.getCenter(), zoomToFit(update._bounds, update._padding), 0, 0);
    }

    public void animateCamera(CameraUpdate update)
    {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition()
    {
        return _cameraPosition;
    }

    public void setMyLocationEnabled(boolean enabled)
    {
        if (enabled
                && ContextCompat.checkSelfPermission(_mapView.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(_mapView.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        _myLocationEnabled = enabled;
    }

    /**
     * The largest zoom at which the bounds fit the map view less the padding on each side; the
     * current zoom while the view has no size yet.
     */
    private float zoomToFit(LatLngBounds bounds, int padding)
    {
        int width = _mapView.getWidth() - 2 * padding;
        int height = _mapView.getHeight() - 2 * padding;
        if (width <= 0 || height <= 0)
        {
            return _cameraPosition.zoom;
        }
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0)
        {
            lngSpan += 360;
        }
        double latSpan = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoomX = lngSpan > 0 ? log2(width / 256.0 / (lngSpan / 360)) : MAX_ZOOM;
        double zoomY = latSpan > 0 ? log2(height / 256.0 / latSpan) : MAX_ZOOM;
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
    }

    private static double mercatorY(double latitude)
    {
        double sin = Math.sin(Math.toRadians(latitude));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }

    private static double log2(double value)
    {
        return Math.log(value) / Math.log(2);
    }
}
