/*
 * Connects GoingMultipleAttendanceFragment's fields and click handlers to its inflated views and
 * removes those links again. The constructor looks up each view by id. It assigns the ten view
 * fields, then wires four buttons to fragment methods through DebouncingOnClickListener. Each
 * clicked view is kept in a field. unbind nulls the fragment's fields, removes the four listeners
 * and drops its own references. A second unbind call throws.
 */
package com.lanralix.driverapp.ui.home.goingMultipleAttendance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanralix.driverapp.R;

public class GoingMultipleAttendanceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it and uses that to detect a repeat call.
   */
  private GoingMultipleAttendanceFragment target;

  /**
   * The four view fields hold the clickable views so unbind can remove their listeners.
   */
  private View view2131296322;

  private View view2131296379;

  private View view2131296405;

  private View view2131296324;

  @UiThread
  public GoingMultipleAttendanceFragment_ViewBinding(final GoingMultipleAttendanceFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that message.
    target.attendanceMain = Utils.findRequiredViewAsType(source, R.id.attendanceMain, "field 'attendanceMain'", LinearLayout.class);
    target.studentRc = Utils.findRequiredViewAsType(source, R.id.studentRc, "field 'studentRc'", RecyclerView.class);
    target.attendanceChecConfirm = Utils.findRequiredViewAsType(source, R.id.attendanceChecConfirm, "field 'attendanceChecConfirm'", LinearLayout.class);
    target.checkinHint = Utils.findRequiredViewAsType(source, R.id.checkinHint, "field 'checkinHint'", TextView.class);
    target.attendanceAbsentConfirm = Utils.findRequiredViewAsType(source, R.id.attendanceAbsentConfirm, "field 'attendanceAbsentConfirm'", LinearLayout.class);
    target.absentConfirmTitle = Utils.findRequiredViewAsType(source, R.id.absentConfirmTitle, "field 'absentConfirmTitle'", TextView.class);
    target.absentConfirmMessage = Utils.findRequiredViewAsType(source, R.id.absentConfirmMessage, "field 'absentConfirmMessage'", TextView.class);
    target.absentCallParent = Utils.findRequiredViewAsType(source, R.id.absentCallParent, "field 'absentCallParent'", LinearLayout.class);
    target.parentAll = Utils.findRequiredViewAsType(source, R.id.parentAll, "field 'parentAll'", ConstraintLayout.class);
    target.attendanseResult = Utils.findRequiredViewAsType(source, R.id.attendanseResult, "field 'attendanseResult'", TextView.class);
    // backCheckin and absentBack both lead to OnbackClicked, which returns to the student list.
    view = Utils.findRequiredView(source, R.id.backCheckin, "method 'OnbackClicked'");
    view2131296379 = view;
    // DebouncingOnClickListener keeps a quick double tap from calling the handler twice, which
    // matters most for the confirm buttons that send requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnbackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.absentBack, "method 'OnbackClicked'");
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnbackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirmCheckin, "method 'ONconfirmCheckin'");
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ONconfirmCheckin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.absentConfirmAbsent, "method 'OnabsentConfirmAbsent'");
    view2131296324 = view;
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
    GoingMultipleAttendanceFragment target = this.target;
    // Throws on a second call instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attendanceMain = null;
    target.studentRc = null;
    target.attendanceChecConfirm = null;
    target.checkinHint = null;
    target.attendanceAbsentConfirm = null;
    target.absentConfirmTitle = null;
    target.absentConfirmMessage = null;
    target.absentCallParent = null;
    target.parentAll = null;
    target.attendanseResult = null;

    // Removing the listeners stops the views from keeping references to the fragment after
    // unbinding.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
  }
}
