// Stand-in for Google Maps (com.google.android.gms.maps.SupportMapFragment). Not the real library:
// the served play-services-maps needs Google Play services and never calls back here. This
// fragment (usable from a layout <fragment class="...">) shows a plain vertical list view as its
// map, holding one clickable view per marker, and getMapAsync() (called once the fragment's view
// exists, as a layout fragment's does at inflation) calls back on the main thread with the
// stand-in GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment
{
    private GoogleMap _map;

    public SupportMapFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LinearLayout mapView = new LinearLayout(inflater.getContext());
        mapView.setOrientation(LinearLayout.VERTICAL);
        _map = new GoogleMap(mapView);
        return mapView;
    }

    public void getMapAsync(final OnMapReadyCallback callback)
    {
        final GoogleMap map = _map;
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onMapReady(map);
            }
        });
    }
}
