/*
 * Links GoingSingleAttendanceFragment to the views of fragment_going_single_attendance.
 * ButterKnife.bind(this, view) in the fragment's onCreateView builds it with the inflated root.
 * The constructor fills eleven view fields on the fragment, then gives six click views a listener
 * that calls the matching fragment handler. The fields must be set before initUI runs, which
 * follows the bind call. unbind may run only once, and afterwards the fragment's view fields are
 * null.
 */
package com.lanralix.driverapp.ui.home.goingSingleAttendance;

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

/**
 * Connects the fragment's fields and click handlers to views in its inflated layout. unbind
 * reverses every link made here.
 */
public class GoingSingleAttendanceFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks it to refuse a second call.
   */
  private GoingSingleAttendanceFragment target;

  /**
   * These fields keep the six click-target views so unbind can detach their listeners.
   */
  private View checkinView;

  private View absentView;

  private View backCheckinView;

  private View absentBackView;

  private View confirmCheckinView;

  private View absentConfirmAbsentView;

  /**
   * Each lookup throws when the id is missing from source or the view has another type, and the
   * quoted text names the field or handler in that error. A layout change that drops an id
   * therefore fails here rather than later inside the fragment.
   */
  @UiThread
  public GoingSingleAttendanceFragment_ViewBinding(final GoingSingleAttendanceFragment target,
      View source) {
    this.target = target;

    // Reused for each click target; each value is also copied into its own field so unbind can
    // reach it.
    View view;
    target.parentAll = Utils.findRequiredViewAsType(source, R.id.parentAll, "field 'parentAll'", ConstraintLayout.class);
    target.attendanceMain = Utils.findRequiredViewAsType(source, R.id.attendanceMain, "field 'attendanceMain'", LinearLayout.class);
    target.student_name = Utils.findRequiredViewAsType(source, R.id.studentname, "field 'student_name'", TextView.class);
    target.call_parent = Utils.findRequiredViewAsType(source, R.id.call_parent, "field 'call_parent'", ImageView.class);
    target.attendanceChecConfirm = Utils.findRequiredViewAsType(source, R.id.attendanceChecConfirm, "field 'attendanceChecConfirm'", LinearLayout.class);
    target.checkinHint = Utils.findRequiredViewAsType(source, R.id.checkinHint, "field 'checkinHint'", TextView.class);
    target.attendanceAbsentConfirm = Utils.findRequiredViewAsType(source, R.id.attendanceAbsentConfirm, "field 'attendanceAbsentConfirm'", LinearLayout.class);
    target.absentConfirmTitle = Utils.findRequiredViewAsType(source, R.id.absentConfirmTitle, "field 'absentConfirmTitle'", TextView.class);
    target.absentConfirmMessage = Utils.findRequiredViewAsType(source, R.id.absentConfirmMessage, "field 'absentConfirmMessage'", TextView.class);
    target.absentCallParent = Utils.findRequiredViewAsType(source, R.id.absentCallParent, "field 'absentCallParent'", LinearLayout.class);
    target.attendanseResult = Utils.findRequiredViewAsType(source, R.id.attendanseResult, "field 'attendanseResult'", TextView.class);
    // Check-in button: the handler hides the main panel and shows the check-in confirmation.
    view = Utils.findRequiredView(source, R.id.checkin, "method 'OnCheckInClicked'");
    checkinView = view;
    // A DebouncingOnClickListener ignores further clicks until the first one has been handled, so
    // a double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCheckInClicked(p0);
      }
    });
    // Absent button: the handler opens the absence confirmation panel instead.
    view = Utils.findRequiredView(source, R.id.absent, "method 'OnAbsentClicked'");
    absentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnAbsentClicked(p0);
      }
    });
    // Both back ids call OnbackClicked, each through its own listener instance, so either
    // confirmation panel returns to the main one.
    view = Utils.findRequiredView(source, R.id.backCheckin, "method 'OnbackClicked'");
    backCheckinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnbackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.absentBack, "method 'OnbackClicked'");
    absentBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnbackClicked(p0);
      }
    });
    // Confirming the check-in makes the fragment send attendance with the attend status.
    view = Utils.findRequiredView(source, R.id.confirmCheckin, "method 'ONconfirmCheckin'");
    confirmCheckinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ONconfirmCheckin(p0);
      }
    });
    // Confirming the absence sends the absent status; the server's answer comes back through
    // onAttendanceResult.
    view = Utils.findRequiredView(source, R.id.absentConfirmAbsent, "method 'OnabsentConfirmAbsent'");
    absentConfirmAbsentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnabsentConfirmAbsent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoingSingleAttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound view fields are cleared; the fragment's other state, such as the student and
    // trip id, is left as is.
    target.parentAll = null;
    target.attendanceMain = null;
    target.student_name = null;
    target.call_parent = null;
    target.attendanceChecConfirm = null;
    target.checkinHint = null;
    target.attendanceAbsentConfirm = null;
    target.absentConfirmTitle = null;
    target.absentConfirmMessage = null;
    target.absentCallParent = null;
    target.attendanseResult = null;

    // Detaching the listeners stops the views from keeping the fragment reachable.
    checkinView.setOnClickListener(null);
    checkinView = null;
    absentView.setOnClickListener(null);
    absentView = null;
    backCheckinView.setOnClickListener(null);
    backCheckinView = null;
    absentBackView.setOnClickListener(null);
    absentBackView = null;
    confirmCheckinView.setOnClickListener(null);
    confirmCheckinView = null;
    absentConfirmAbsentView.setOnClickListener(null);
    absentConfirmAbsentView = null;
  }
}
