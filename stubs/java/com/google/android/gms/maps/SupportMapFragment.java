// Stand-in for Google Maps (com.google.android.gms.maps.SupportMapFragment). Not the real library:
// the served play-services-maps needs Google Play services and never calls back here. This
// fragment (usable from a layout <fragment class="...">) shows a plain vertical list view as its
// map, holding one clickable view per marker, and getMapAsync() calls back on the main thread with
// the stand-in GoogleMap once the fragment's view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class SupportMapFragment extends Fragment
{
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<OnMapReadyCallback> _pendingCallbacks = new ArrayList<>();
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
        for (OnMapReadyCallback callback : _pendingCallbacks)
        {
            deliver(callback);
        }
        _pendingCallbacks.clear();
        return mapView;
    }

    public void getMapAsync(OnMapReadyCallback callback)
    {
        if (_map == null)
        {
            _pendingCallbacks.add(callback);
        }
        else
        {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback)
    {
        final GoogleMap map = _map;
        _mainHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                callback.onMapReady(map);
            }
        });
    }
}
