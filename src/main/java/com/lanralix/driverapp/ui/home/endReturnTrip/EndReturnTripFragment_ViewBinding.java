/*
 * Wires the fragment's two views and two click handlers from an inflated layout when the fragment
 * calls ButterKnife.bind. The constructor looks up each required view and fails with a message
 * naming the field or method if an id is missing or has the wrong type. It also keeps the two
 * clicked views so unbind can detach their listeners. Clicks go through DebouncingOnClickListener,
 * which suppresses rapid repeat clicks.
 */
package com.lanralix.driverapp.ui.home.endReturnTrip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanralix.driverapp.R;

public class EndReturnTripFragment_ViewBinding implements Unbinder {
    private EndReturnTripFragment target;

    private View view7f09007c;

    private View view7f090097;

    @UiThread
    public EndReturnTripFragment_ViewBinding(final EndReturnTripFragment target, View source) {
        this.target = target;

        View view;
        target.endTripChecConfirm = Utils.findRequiredViewAsType(source, R.id.endTripChecConfirm, "field 'endTripChecConfirm'", LinearLayout.class);
        target.endTripResult = Utils.findRequiredViewAsType(source, R.id.endTripResult, "field 'endTripResult'", TextView.class);
        view = Utils.findRequiredView(source, R.id.backEndTrip, "method 'OnbackTripClicked'");
        view7f09007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnbackTripClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmEndTrip, "method 'ONconfirmEndTrip'");
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ONconfirmEndTrip(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EndReturnTripFragment target = this.target;
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.endTripChecConfirm = null;
        target.endTripResult = null;

        // Clearing the listeners drops the views' references to the fragment held by the anonymous
        // click classes.
        view7f09007c.setOnClickListener(null);
        view7f09007c = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
    }
}
