// Stand-in for the Maps SDK's OnMapReadyCallback: receives the stand-in GoogleMap of a
// SupportMapFragment.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
