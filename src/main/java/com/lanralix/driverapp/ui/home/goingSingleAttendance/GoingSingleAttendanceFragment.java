package com.lanralix.driverapp.ui.home.goingSingleAttendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanralix.driverapp.R;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.model.data.DTO.TripDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.ui.home.presenter.GoingAttendancePresenter;
import com.lanralix.driverapp.utils.Constants;
import com.lanralix.driverapp.utils.SchoolBusUtils;

/**
 * Full-screen dialog where the driver confirms a check-in or an absence for one student on a going
 * trip. Each success is reported through the status listener.
 */
public class GoingSingleAttendanceFragment extends DialogFragment implements GoingSingleAttendanceView {

    @BindView(R.id.parentAll)
    ConstraintLayout parentAll;
    @BindView(R.id.attendanceMain)
    LinearLayout attendanceMain;
    @BindView(R.id.studentname)
    TextView student_name;
    @BindView(R.id.call_parent)
    ImageView call_parent;
    @BindView(R.id.attendanceChecConfirm)
    LinearLayout attendanceChecConfirm;
    @BindView(R.id.checkinHint)
    TextView checkinHint;
    @BindView(R.id.attendanceAbsentConfirm)
    LinearLayout attendanceAbsentConfirm;
    @BindView(R.id.absentConfirmTitle)
    TextView absentConfirmTitle;
    @BindView(R.id.absentConfirmMessage)
    TextView absentConfirmMessage;
    @BindView(R.id.absentCallParent)
    LinearLayout absentCallParent;
    @BindView(R.id.attendanseResult)
    TextView attendanseResult;

    private StudentDTO studentDTO;
    private onStatusChangedListener onStatusChangedListener;
    private long tripId;
    /**
     * Filled in initUI from the student; they stay 0 and null when no student was given.
     */
    private long id;
    private String ssn;
    private boolean isAttending;
    GoingAttendancePresenter attendancePresenter = new GoingAttendancePresenter(this);

    /**
     * Told about the outcome of the attendance, notification and end-trip dialogs.
     */
    public interface onStatusChangedListener {
        void onStatusChanged(long studentId, boolean isAttend, String ssn);

        void onNotifyParentClicked(long studentId, String ssn);

        void onReturnTripEnded(ObjectModel<TripDTO> ret);
    }

    /**
     * Student and trip id go in the arguments, so a dialog the system recreates keeps them; the
     * listener is kept in a field.
     */
    public static GoingSingleAttendanceFragment newInstance(StudentDTO studentDTO, onStatusChangedListener onStatusChangedListener, long tripId) {
        GoingSingleAttendanceFragment fragment = new GoingSingleAttendanceFragment();
        Bundle args = new Bundle();
        fragment.onStatusChangedListener = onStatusChangedListener;
        args.putSerializable("student", studentDTO);
        args.putLong("tripId", tripId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        studentDTO = (StudentDTO) getArguments().getSerializable("student");
        tripId = getArguments().getLong("tripId");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A dialog the system recreates gets no listener from newInstance: its host is the one.
        if (onStatusChangedListener == null && context instanceof onStatusChangedListener)
            onStatusChangedListener = (onStatusChangedListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attendancePresenter.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_going_single_attendance, container, false);
        ButterKnife.bind(this, view);
        // A transparent window lets only the layout's own drawing show around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initUI();
        return view;
    }

    /**
     * Both call views dial the parent. The name replaces each "*" in the prompts. Any exception is
     * only printed, so the dialog still opens.
     */
    private void initUI() {
        try {
            // Tapping the full-screen backdrop closes the dialog.
            parentAll.setOnClickListener(v -> this.dismiss());

            View.OnClickListener callParent = v -> {
                if (studentDTO == null)
                    return;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + studentDTO.getParentPhone1()));
                startActivity(intent);
            };
            call_parent.setOnClickListener(callParent);
            absentCallParent.setOnClickListener(callParent);

            if (studentDTO != null) {
                id = studentDTO.getId();
                ssn = studentDTO.getParentSSN();
                student_name.setText(studentDTO.getName());
                checkinHint.setText(getString(R.string.confirm_checkin).replace("*", studentDTO.getName()));
                absentConfirmTitle.setText(getString(R.string.confirm_absent_title).replace("*", studentDTO.getName()));
                absentConfirmMessage.setText(getString(R.string.confirm_absent_message).replace("*", studentDTO.getName()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The window is sized to the full display before super.onStart() shows the dialog.
     */
    @Override
    public void onStart() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;
        getDialog().getWindow().setAttributes(layoutParams);
        super.onStart();
    }

    @OnClick(R.id.checkin)
    public void OnCheckInClicked(View view) {
        attendanceMain.setVisibility(View.GONE);
        attendanceChecConfirm.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.absent)
    public void OnAbsentClicked(View view) {
        attendanceMain.setVisibility(View.GONE);
        attendanceAbsentConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Both back buttons return to the main panel without sending anything.
     */
    @OnClick({R.id.backCheckin, R.id.absentBack})
    public void OnbackClicked(View view) {
        attendanceMain.setVisibility(View.VISIBLE);
        attendanceChecConfirm.setVisibility(View.GONE);
        attendanceAbsentConfirm.setVisibility(View.GONE);
    }

    @OnClick(R.id.confirmCheckin)
    public void ONconfirmCheckin(View view) {
        isAttending = true;
        attendancePresenter.makeAttendanceGoing(ssn, id, Constants.ATTENDANCE_STATUS_ATTEND, tripId);
    }

    @OnClick(R.id.absentConfirmAbsent)
    public void OnabsentConfirmAbsent(View view) {
        isAttending = false;
        attendancePresenter.makeAttendanceGoing(ssn, id, Constants.ATTENDANCE_STATUS_ABSENT, tripId);
    }

    /**
     * Only a non-null model equal to true counts as success: the result panel shows, the listener
     * is told, and the dialog closes 3000 ms later. Anything else shows the retry toast.
     */
    @Override
    public void onAttendanceResult(ObjectModel<Boolean> booleanObjectModel) {
        if (booleanObjectModel == null || booleanObjectModel.getModel() == null || !booleanObjectModel.getModel()) {
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
            return;
        }
        onStatusChangedListener.onStatusChanged(id, isAttending, ssn);
        new Handler().postDelayed(() -> this.dismissAllowingStateLoss(), 3000);
        attendanceMain.setVisibility(View.GONE);
        attendanceChecConfirm.setVisibility(View.GONE);
        attendanceAbsentConfirm.setVisibility(View.GONE);
        attendanseResult.setVisibility(View.VISIBLE);
        if (isAttending)
            attendanseResult.setText(getString(R.string.attendance_confirmed));
        else
            attendanseResult.setText(getString(R.string.absenc_confirmed));
    }

    @Override
    public void onFinished() {
        SchoolBusUtils.HideLoader();
    }

    @Override
    public void onDismissLoader() {
        SchoolBusUtils.HideLoader();
    }

    @Override
    public void onShowLoader() {
        SchoolBusUtils.ShowLoader(getContext(), getString(R.string.please_wait));
    }

    @Override
    public void onError(int Code) {
        SchoolBusUtils.HideLoader();
        SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
    }

    @Override
    public void onTimeOut() {
        SchoolBusUtils.HideLoader();
        SchoolBusUtils.makeToast(getString(R.string.slow_connecton), Constants.FANCYERROR);
    }
}
