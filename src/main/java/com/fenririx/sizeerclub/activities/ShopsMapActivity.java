/*
 * Shows the shops as pins on a map and the details of a tapped shop. onCreate asks for the map;
 * onMapReady stores it and starts ShopsDataTask. A RESULT_OK completion stores the shop list, and
 * showShopsPins adds one marker per shop, recording which shop each marker belongs to. It then
 * asks for location permissions. Once they are granted, single fixes from GPS and network reach
 * _locationListener, and the first usable fix moves the camera once to frame the user and the
 * nearest shop. A marker tap fills the top panel and sets _currentShop, which the phone and route
 * buttons act on.
 */
package com.fenririx.sizeerclub.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.fenririx.sizeerclub.jsonmodels.shops.JsonShop;
import com.fenririx.sizeerclub.tasks.BaseSizeerTask;
import com.fenririx.sizeerclub.tasks.ISizeerTask;
import com.fenririx.sizeerclub.tasks.ShopsDataTask;
import com.tellybug.talent.poland.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopsMapActivity extends BaseSizeerClubActivity implements ISizeerTask, GoogleMap.OnMarkerClickListener, OnMapReadyCallback
{
    /**
     * Null until onMapReady; everything that draws pins or moves the camera runs only after that
     * callback has set it.
     */
    private GoogleMap _map;
    private List<JsonShop> _shops;
    /**
     * Lookup from each map marker back to its shop, shared by the tap handler and the nearest-shop
     * search.
     */
    private HashMap<Marker, JsonShop> _markers;
    /**
     * Shop whose details the top panel shows; stays null until the first marker tap, so the
     * buttons do nothing before then.
     */
    private JsonShop _currentShop;
    private LocationManager _locationManager;
    private Location _location;
    /**
     * Becomes true after the camera has framed the nearest shop, so later fixes leave the camera
     * alone.
     */
    private boolean _showNearest = false;
    private View _infoWindowView;

    @BindView(R.id.maps_shop_top_panel)
    LinearLayout _topPanel;

    @BindView(R.id.map_place)
    TextView _place;

    @BindView(R.id.map_address)
    TextView _address;

    @BindView(R.id.map_city)
    TextView _city;

    @BindView(R.id.map_telephone)
    TextView _telephone;

    @BindView(R.id.map_hours1)
    TextView _hours1;

    @BindView(R.id.map_hours2)
    TextView _hours2;

    @BindView(R.id.map_hours3)
    TextView _hours3;

    @BindView(R.id.map_phone_btn)
    LinearLayout _phoneBtn;

    @BindView(R.id.map_phone_btn_text)
    TextView _phoneBtnText;

    @BindView(R.id.map_route_btn)
    LinearLayout _routeBtn;

    @BindView(R.id.map_close_layout)
    RelativeLayout _closeLayout;

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Creation
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops_map);

        setUpMapIfNeeded();

        _amId = "salony";
        _gaScreen = "Salony (mapa)";

        // These three views route their clicks to this activity's onClick, which passes any other
        // view on to the base class.
        _phoneBtn.setOnClickListener(this);
        _routeBtn.setOnClickListener(this);
        _closeLayout.setOnClickListener(this);
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Lifecycle
    //////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    @Override
    protected void onStart()
    {
        super.onStart();
    }
    @Override
    protected void onPause()
    {
        super.onPause();
    }
    @Override
    protected void onDestroy()
    {
        // A fix that never came leaves its single-update request pending.
        if (null != _locationManager)
        {
            // The same final listener instance that was registered is passed here, so its pending
            // single updates are cancelled.
            _locationManager.removeUpdates(_locationListener);
        }
        super.onDestroy();
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Configure UI
    /**
     * Requests the map from the {@link SupportMapFragment} if it has not been obtained yet.
     * The map is delivered asynchronously to {@link #onMapReady(GoogleMap)}.
     */
    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (_map == null) {
            // Try to obtain the map from the SupportMapFragment.
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMapAsync(this);
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Tasks callback
    @Override
    public void onProgressTask(BaseSizeerTask task, int progress, int max)
    {
    }
    @Override
    public void onCompleteTask(int result, Object resultObject)
    {
        // Only a RESULT_OK result is treated as the shop list. The cast is unchecked, so a task
        // reporting that result must deliver a List of JsonShop.
        if (result == BaseSizeerTask.RESULT_OK)
        {
            _shops = (List<JsonShop>) resultObject;
            // _map is already set at this point, because the task is only started from onMapReady.
            showShopsPins();
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Downloads data
    private void downloadShopsData()
    {
        ShopsDataTask task = new ShopsDataTask(this, this);
        task.execute(0);
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Shows markers on a map
    private void showShopsPins()
    {
        // The lookup is emptied or created before it is refilled, so it holds only the markers
        // from this call.
        if (_markers != null)
        {
            _markers.clear();
        }
        else
        {
            _markers = new HashMap<Marker, JsonShop>();
        }

        // One descriptor is built once and shared by every marker.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.shop_pin);
        for (JsonShop shop : _shops)
        {
            // Coordinates come from the shop params as doubles, and the marker title is the shop
            // address.
            Marker marker = _map.addMarker(new MarkerOptions()
                    .position(new LatLng(shop.getParams().getLatDouble(), shop.getParams().getLogDouble()))
                    .title(shop.getAdres())
                    .snippet("snippet")
                    .icon(icon)
            );

            // Keyed by the Marker object that addMarker returns, which is the same object the
            // click listener later receives.
            _markers.put(marker, shop);
        }

        // Tap handling is switched on only after every marker has an entry in _markers.
        _map.setOnMarkerClickListener(this);

        // Location is requested only after the pins exist, so the nearest-shop search has markers
        // to compare.
        prepareLocationManager();
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Change camera position
    private void zoomToNearestMarker(Location location)
    {
        // After one successful framing, later fixes (for example the second provider's answer) are
        // ignored.
        if(_showNearest){return;}
        // getLastKnownLocation can return null, and such a fix is dropped here.
        if(location==null){return;}

        Log.i("LOCATION", location.toString());

        Marker nearest = null;
        // Starting at Float.MAX_VALUE lets the first marker always win the first comparison. The
        // strict < keeps the first-seen of equally distant markers, and the order in which a
        // HashMap is visited is not specified.
        float lastDistance = Float.MAX_VALUE;
        for(Marker marker : _markers.keySet())
        {
            Location markerLocation = new Location("marker");
            markerLocation.setLatitude(marker.getPosition().latitude);
            markerLocation.setLongitude(marker.getPosition().longitude);

            // distanceTo gives metres. With shops 800 m and 2 km away, the 800 m marker ends up as
            // nearest.
            float markerDistance = location.distanceTo(markerLocation);
            if(markerDistance<lastDistance)
            {
               lastDistance = markerDistance;
                nearest = marker;
            }
        }

        // No shops on the map, nothing to zoom to
        if(nearest==null){return;}

        Log.i("LOCATION","NEAREST :"+_markers.get(nearest).toString());

        // The bounds span just two points. For a user at 52.20,21.00 and a shop at 52.25,21.05,
        // the box runs from the first point to the second.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(location.getLatitude(),location.getLongitude()));
        builder.include(nearest.getPosition());
        LatLngBounds bounds = builder.build();

        // The 100 px padding keeps both points off the screen edges once the camera has fitted the
        // box.
        _map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        _showNearest = true;
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Location manager
    private void prepareLocationManager()
    {
        // Stored in a field because onDestroy and onProviderEnabled use the same manager.
        _locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        PermissionListener permissionlistener = new PermissionListener() {

            @Override
            public void onPermissionGranted()
            {
                // Enabling the blue-dot layer requires location permission, so it happens only in
                // the granted branch.
                _map.setMyLocationEnabled(true);
                // Both providers are asked for a single fix and whichever answers first frames the
                // view. The null looper makes callbacks arrive on the calling thread's looper.
                _locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER,_locationListener, null);
                _locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER,_locationListener, null);
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions)
            {
            }
        };

        // The check asks for both fine and coarse location, and the listener above receives the
        // outcome.
        new TedPermission(this)
                .setPermissionListener(permissionlistener)
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .check();
    }
    /**
     * Held in a final field so that the instance registered in prepareLocationManager is the one
     * removed in onDestroy.
     */
    private final LocationListener _locationListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(final Location location)
        {
            zoomToNearestMarker(location);
            Log.i("LOCATION: ", "LOCATION CHANGED! - " + location.toString());
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
            Log.i("LOCATION: ", "STATUS CHANGED! - " + provider + " - " + Integer.toString(status));
        }

        @Override
        public void onProviderEnabled(String provider)
        {
            Log.i("LOCATION: ", "ON PROVIDER ENABLED - " + provider);

            // getLastKnownLocation needs a location permission, and either fine or coarse passes
            // this check.
            if (ActivityCompat.checkSelfPermission(ShopsMapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(ShopsMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // A provider being switched on offers its last known fix as another chance to frame
            // the nearest shop.
            zoomToNearestMarker(_locationManager.getLastKnownLocation(provider));
        }

        @Override
        public void onProviderDisabled(String provider)
        {
            Log.i("LOCATION: ", "ON PROVIDER DISABLED - " + provider);
        }
    };
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //Listeners
    @Override
    public boolean onMarkerClick(Marker marker)
    {
        _topPanel.setVisibility(View.VISIBLE);

        // Every marker with this listener came from showShopsPins, so the lookup finds its shop.
        _currentShop = _markers.get(marker);
        _place.setText(_currentShop.getLokalizacja());
        _address.setText(_currentShop.getAdres());
        _city.setText(_currentShop.getMiasto());
        _telephone.setText(_currentShop.getTelefon());
        // Each hours line is the localized day-range label followed by that shop's hours text.
        _hours1.setText(getResources().getText(R.string.week_hours)+" "+_currentShop.getPonPt());
        _hours2.setText(getResources().getText(R.string.saturday_hours)+" "+_currentShop.getSob());
        _hours3.setText(getResources().getText(R.string.sunday_hours)+" "+_currentShop.getNiedz());

        _phoneBtnText.setText(_currentShop.getTelefon());

        LatLng pinPosition = marker.getPosition();
        // Aiming 0.01 degrees of latitude (about 1.1 km) north of the pin makes the pin appear
        // below the centre of the screen at zoom 14.
        LatLng cameraTarget = new LatLng(pinPosition.latitude+0.01f, pinPosition.longitude);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(cameraTarget, 14.0f);
        _map.animateCamera(cameraUpdate);

        // Returning true consumes the tap, so the map's default behaviour of centring on the
        // marker and opening an info window does not run.
        return (true);
    }
    @Override
    public void onClick(View v)
    {
        if(_phoneBtn==v)
        {
            if(_currentShop==null){return;}

            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            intent.setData(Uri.parse("tel:"+_currentShop.getTelefon()));
            startActivity(intent);
        }
        else if(_routeBtn==v)
        {
            if(_currentShop==null){return;}
            // The raw latitude and longitude strings are put straight into the daddr destination
            // of the maps URL.
            String latitude = _currentShop.getParams().getLat();
            String longitude = _currentShop.getParams().getLog();
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr="+latitude+","+longitude));
            startActivity(intent);
        }
        else if(_closeLayout==v)
        {
            // Only the panel is hidden. _currentShop keeps the last tapped shop.
            _topPanel.setVisibility(View.GONE);
        }
        else
        {
            super.onClick(v);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        _map = googleMap;
        // The download starts only once the map exists, because its completion draws markers onto
        // _map.
        downloadShopsData();
    }
}
