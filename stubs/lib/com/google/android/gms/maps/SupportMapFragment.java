// Stand-in for Google Maps' SupportMapFragment: an empty androidx Fragment that hands its GoogleMap
// to each getMapAsync callback once the fragment has started (the real map needs Google Play services).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final GoogleMap mMap = new GoogleMap();
    private final List<OnMapReadyCallback> mPending = new ArrayList<>();
    private boolean mStarted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        mStarted = true;
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mPending);
        mPending.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(mMap);
        }
    }

    /**
     * Before the fragment has started the callback waits for onStart; after that it is called at once.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mStarted) {
            callback.onMapReady(mMap);
        } else {
            mPending.add(callback);
        }
    }
}
