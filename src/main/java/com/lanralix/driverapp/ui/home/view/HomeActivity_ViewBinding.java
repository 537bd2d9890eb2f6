/*
 * Binds HomeActivity's annotated fields and click handlers to views found under a root view, and
 * unbind clears them again. Twenty-two fields are set, and four of those views also get click
 * listeners that forward to the activity's handler methods. A missing id or a wrong view type
 * fails at once with an exception naming the field, so the layout the activity shows must hold
 * every id listed here.
 */
package com.lanralix.driverapp.ui.home.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanralix.driverapp.R;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    private View view7f0900c2;

    private View view7f090132;

    private View view7f090096;

    private View view7f090085;

    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        // Uses the window's decor view as root so any view in the activity can be found; it must
        // run after the content view is set, or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        // Field names and ids need not match, e.g. mNoTripParent comes from no_trips_parent; the
        // id alone decides which view is bound.
        target.mNoTripParent = Utils.findRequiredViewAsType(source, R.id.no_trips_parent, "field 'mNoTripParent'", ConstraintLayout.class);
        target.mCreateGoingParent = Utils.findRequiredViewAsType(source, R.id.createGoingParent, "field 'mCreateGoingParent'", ConstraintLayout.class);
        target.mCreateReturnBarent = Utils.findRequiredViewAsType(source, R.id.createReturnBarent, "field 'mCreateReturnBarent'", ConstraintLayout.class);
        // A view that is both a field and a click target is looked up once as a plain View, then
        // cast for the field, and that same object gets the listener.
        view = Utils.findRequiredView(source, R.id.enp_trip, "field 'enp_trip' and method 'OnEndTrip'");
        target.enp_trip = Utils.castView(view, R.id.enp_trip, "field 'enp_trip'", TextView.class);
        // Kept only so unbind can detach the listener.
        view7f0900c2 = view;
        // The debouncing listener ignores repeat clicks in quick succession, so one tap on end
        // trip gives one OnEndTrip call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnEndTrip(clickedView);
            }
        });
        target.mGoingTvBusNum = Utils.findRequiredViewAsType(source, R.id.goingTvBusNum, "field 'mGoingTvBusNum'", TextView.class);
        target.mGoingTvCount = Utils.findRequiredViewAsType(source, R.id.goingTvCount, "field 'mGoingTvCount'", TextView.class);
        target.mGoingTvStartTime = Utils.findRequiredViewAsType(source, R.id.goingTvStartTime, "field 'mGoingTvStartTime'", TextView.class);
        target.mGoingStartBTN = Utils.findRequiredViewAsType(source, R.id.goingStartBTN, "field 'mGoingStartBTN'", Button.class);
        target.createReturnMain = Utils.findRequiredViewAsType(source, R.id.createReturnMain, "field 'createReturnMain'", LinearLayout.class);
        target.mReturnTvBusNum = Utils.findRequiredViewAsType(source, R.id.returnTvBusNum, "field 'mReturnTvBusNum'", TextView.class);
        target.mReturnTvCount = Utils.findRequiredViewAsType(source, R.id.returnTvCount, "field 'mReturnTvCount'", TextView.class);
        target.mReturnStartTime = Utils.findRequiredViewAsType(source, R.id.returnTvStartTime, "field 'mReturnStartTime'", TextView.class);
        target.mGoToAttendence = Utils.findRequiredViewAsType(source, R.id.goToAttendence, "field 'mGoToAttendence'", Button.class);
        target.createReturnAttendance = Utils.findRequiredViewAsType(source, R.id.createReturnAttendance, "field 'createReturnAttendance'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.saveAndStartTrip, "field 'saveAndStartTrip' and method 'onSaveAttendanceClicked'");
        target.saveAndStartTrip = Utils.castView(view, R.id.saveAndStartTrip, "field 'saveAndStartTrip'", Button.class);
        view7f090132 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSaveAttendanceClicked(clickedView);
            }
        });
        target.rcAttendance = Utils.findRequiredViewAsType(source, R.id.rcAttendance, "field 'rcAttendance'", RecyclerView.class);
        target.createReturnConfirm = Utils.findRequiredViewAsType(source, R.id.createReturnConfirm, "field 'createReturnConfirm'", LinearLayout.class);
        // Confirm and cancel each forward to their own handler, both through the same debouncing,
        // so one tap gives one call.
        view = Utils.findRequiredView(source, R.id.confirmCreateReturn, "field 'confirmCreateReturn' and method 'OnConfirmCreateReturn'");
        target.confirmCreateReturn = Utils.castView(view, R.id.confirmCreateReturn, "field 'confirmCreateReturn'", Button.class);
        view7f090096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnConfirmCreateReturn(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelCreateReturn, "field 'cancelCreateReturn' and method 'OnCancelReturnTrip'");
        target.cancelCreateReturn = Utils.castView(view, R.id.cancelCreateReturn, "field 'cancelCreateReturn'", Button.class);
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnCancelReturnTrip(clickedView);
            }
        });
        target.createReturnResult = Utils.findRequiredViewAsType(source, R.id.createReturnResult, "field 'createReturnResult'", TextView.class);
        target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", TextView.class);
        // The field expects the AndroidX Toolbar; a layout with another Toolbar class at this id
        // fails the type check.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // A second unbind throws here because target is set to null below before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so code running after unbind must not
        // use them.
        target.mNoTripParent = null;
        target.mCreateGoingParent = null;
        target.mCreateReturnBarent = null;
        target.enp_trip = null;
        target.mGoingTvBusNum = null;
        target.mGoingTvCount = null;
        target.mGoingTvStartTime = null;
        target.mGoingStartBTN = null;
        target.createReturnMain = null;
        target.mReturnTvBusNum = null;
        target.mReturnTvCount = null;
        target.mReturnStartTime = null;
        target.mGoToAttendence = null;
        target.createReturnAttendance = null;
        target.saveAndStartTrip = null;
        target.rcAttendance = null;
        target.createReturnConfirm = null;
        target.confirmCreateReturn = null;
        target.cancelCreateReturn = null;
        target.createReturnResult = null;
        target.mMessage = null;
        target.toolbar = null;

        // Each stored clicked view drops its listener, which refers to the activity, and then the
        // stored reference is cleared.
        view7f0900c2.setOnClickListener(null);
        view7f0900c2 = null;
        view7f090132.setOnClickListener(null);
        view7f090132 = null;
        view7f090096.setOnClickListener(null);
        view7f090096 = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
    }
}
