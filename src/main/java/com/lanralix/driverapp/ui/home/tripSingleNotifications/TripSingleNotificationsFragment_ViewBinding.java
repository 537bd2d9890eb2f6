/*
 * Connects TripSingleNotificationsFragment to an inflated layout: the constructor looks up six
 * views into the fragment's fields and gives three more views click listeners that call its
 * handler methods, and unbind undoes both. Each lookup fails with an exception naming the field or
 * method if the id is missing or the view has another type, so the layout and the fragment must
 * change together.
 */
package com.lanralix.driverapp.ui.home.tripSingleNotifications;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanralix.driverapp.R;

public class TripSingleNotificationsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to reject a second call.
     */
    private TripSingleNotificationsFragment target;

    /**
     * The three clicked views are kept only so unbind can remove their listeners.
     */
    private View view7f09006b;

    private View view7f09007a;

    private View view7f090094;

    @UiThread
    public TripSingleNotificationsFragment_ViewBinding(final TripSingleNotificationsFragment target,
                                                       View source) {
        this.target = target;

        View view;
        target.call_parent = Utils.findRequiredViewAsType(source, R.id.call_parent, "field 'call_parent'", ImageView.class);
        target.student_name = Utils.findRequiredViewAsType(source, R.id.studentname, "field 'student_name'", TextView.class);
        target.arrivalMain = Utils.findRequiredViewAsType(source, R.id.arrivalMain, "field 'arrivalMain'", LinearLayout.class);
        target.arrivalChecConfirm = Utils.findRequiredViewAsType(source, R.id.arrivalChecConfirm, "field 'arrivalChecConfirm'", LinearLayout.class);
        target.arrivalHint = Utils.findRequiredViewAsType(source, R.id.arrivalHint, "field 'arrivalHint'", TextView.class);
        target.parentAll = Utils.findRequiredViewAsType(source, R.id.parentAll, "field 'parentAll'", ConstraintLayout.class);
        // The description string only appears in the error message when the id is missing.
        view = Utils.findRequiredView(source, R.id.arrivedToHome, "method 'OnCheckInClicked'");
        view7f09006b = view;
        // DebouncingOnClickListener ignores clicks arriving in the short window after one is
        // accepted, so a quick double tap makes one handler call, which matters most for the
        // confirm button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnCheckInClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.backArrival, "method 'OnbackClicked'");
        view7f09007a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnbackClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirmArrival, "method 'ONconfirmCheckin'");
        view7f090094 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.ONconfirmCheckin(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TripSingleNotificationsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeat call hits the check above instead of running the clearing
        // again.
        this.target = null;

        target.call_parent = null;
        target.student_name = null;
        target.arrivalMain = null;
        target.arrivalChecConfirm = null;
        target.arrivalHint = null;
        target.parentAll = null;

        // Each listener holds the fragment, so it is removed before the stored view is dropped.
        view7f09006b.setOnClickListener(null);
        view7f09006b = null;
        view7f09007a.setOnClickListener(null);
        view7f09007a = null;
        view7f090094.setOnClickListener(null);
        view7f090094 = null;
    }
}
