/*
 * Shows a full-screen dialog that lists students, each with check-in and absent buttons, and
 * records one student's attendance for a trip through GoingAttendancePresenter. A row button calls
 * OnCheckInClicked or OnAbsentClicked. That call stores the student's id and parent SSN in fields,
 * fills both confirm panels' texts and swaps the list for the matching panel. A confirm button
 * sets isAttending and isAbsenting, then sends the stored ssn and id with tripId to the presenter.
 * The presenter answers through the GoingSingleAttendanceView callbacks here. A true result tells
 * the listener, shows the result panel and closes the dialog later. Any other outcome only shows a
 * toast, and the current panel stays.
 */
package com.lanralix.driverapp.ui.home.goingMultipleAttendance;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanralix.driverapp.R;
import com.lanralix.driverapp.model.data.DTO.LocalTripCashDTO;
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.ui.home.goingSingleAttendance.GoingSingleAttendanceFragment;
import com.lanralix.driverapp.ui.home.goingSingleAttendance.GoingSingleAttendanceView;
import com.lanralix.driverapp.ui.home.presenter.GoingAttendancePresenter;
import com.lanralix.driverapp.utils.Constants;
import com.lanralix.driverapp.utils.SchoolBusUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing GoingSingleAttendanceView lets the presenter, built with this in the field
 * initializer, report loader, error and result events back to this dialog.
 */
public class GoingMultipleAttendanceFragment extends DialogFragment implements GoingSingleAttendanceView {


    @BindView(R.id.attendanceMain)
    LinearLayout attendanceMain;
    @BindView(R.id.studentRc)
    RecyclerView studentRc;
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
    @BindView(R.id.parentAll)
    ConstraintLayout parentAll;
    @BindView(R.id.attendanseResult)
    TextView attendanseResult;
    private boolean mAttendanceTaken;
    private LinearLayoutManager mLayoutManager;
    /**
     * Read from the arguments in onCreate and handed to the adapter as the same list instance.
     */
    private List<StudentDTO> studentDTOs;
    private StudentsGoMultipleAdapter adabter;
    /**
     * Set by newInstance or, failing that, by onAttach from the host; onAttendanceResult reports
     * each confirmed change to it.
     */
    GoingSingleAttendanceFragment.onStatusChangedListener onStatusChangedListener;
    /**
     * Created with the fragment itself; onDetach releases it through onDestroy.
     */
    GoingAttendancePresenter attendancePresenter = new GoingAttendancePresenter(this);
    private boolean isGoing;
    /**
     * Chooses the result text in onAttendanceResult; both confirm handlers set it, always as the
     * opposite of isAbsenting.
     */
    private boolean isAttending;
    private boolean isAbsenting;
    /**
     * Parent SSN and id of the student picked last; they keep earlier values across back presses
     * and null picks, and are 0 or null before any pick.
     */
    private String ssn;
    private long id;
    StudentDTO selectedStudentDTO;

    /**
     * Sent unchanged with every attendance request made from this dialog.
     */
    private long tripId;


    /**
     * The framework needs a public no-argument constructor to recreate the fragment; all state
     * comes back from the arguments.
     */
    public GoingMultipleAttendanceFragment() {

    }

    /**
     * The list and the trip id go in the arguments, so a dialog the system recreates keeps them;
     * the listener is kept in a field.
     */
    public static GoingMultipleAttendanceFragment newInstance(List<StudentDTO> studentDTOs,GoingSingleAttendanceFragment.onStatusChangedListener onStatusChangedListener,long tripId) {
        GoingMultipleAttendanceFragment fragment = new GoingMultipleAttendanceFragment();
        Bundle args = new Bundle();
        fragment.onStatusChangedListener=onStatusChangedListener;
        // Copied into an ArrayList so the value is Serializable whatever list type was passed;
        // each StudentDTO must also serialize when the Bundle is saved.
        args.putSerializable("students", new ArrayList<>(studentDTOs));
        args.putLong("tripId", tripId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches can close the dialog; the style drops the title bar.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        // Unchecked cast of the stored ArrayList; getArguments is non-null only when the fragment
        // was built through newInstance.
        studentDTOs = (List<StudentDTO>) getArguments().getSerializable("students");
        tripId = getArguments().getLong("tripId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_going_multiple_attendance, container, false);
        ButterKnife.bind(this, view);
        // Clears the window's default background so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Runs after ButterKnife.bind because initUI uses the bound views.
        initUI();
        return view;
    }


    private void initUI() {
        // Any exception is printed and the remaining steps of the block are skipped, so a failure
        // reading the cached trip also leaves the list without an adapter.
        try {

            // A tap on the outer layout closes the dialog.
            parentAll.setOnClickListener((v)->this.dismiss());
            isGoing = SharedManager.newInstance().getObject("currenttrip", LocalTripCashDTO.class).isTripType();

            mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            studentRc.setLayoutManager(mLayoutManager);
            // The adapter holds this fragment so its row buttons can call OnCheckInClicked and
            // OnAbsentClicked.
            adabter=new StudentsGoMultipleAdapter(this,studentDTOs);
            studentRc.setAdapter(adabter);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A dialog the system recreates gets no listener from newInstance: its host is the one.
        if (onStatusChangedListener == null && context instanceof GoingSingleAttendanceFragment.onStatusChangedListener)
            onStatusChangedListener = (GoingSingleAttendanceFragment.onStatusChangedListener) context;

    }


    @Override
    public void onDetach() {
        super.onDetach();
        attendancePresenter.onDestroy();

    }


    @Override
    public void onStart() {
        // Sizes the window to the display's full pixel size before super.onStart, e.g. a 1080 by
        // 2340 display gives a 1080 by 2340 dialog.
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


    @Override
    public void onAttendanceResult(ObjectModel<Boolean> booleanObjectModel) {
        // A missing response, a null payload and a false payload all end in the same retry toast.
        if (booleanObjectModel == null) {
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
        } else {
            Boolean SuccessAttendence = booleanObjectModel.getModel();
            if (SuccessAttendence == null)
                SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
            else {
                if (SuccessAttendence) {

                    // Present is sent as the opposite of isAbsenting, for the id and ssn of the
                    // last pick. The dialog closes 3000 ms after the result panel is shown, even
                    // if the app has gone to the background by then.
                    onStatusChangedListener.onStatusChanged(id, !isAbsenting, ssn);
                    new Handler().postDelayed(() -> this.dismissAllowingStateLoss(), 3000);
                    // Hides all three working panels so only the result message shows until the
                    // delayed dismiss.
                    attendanceMain.setVisibility(View.GONE);
                    attendanceChecConfirm.setVisibility(View.GONE);
                    attendanceAbsentConfirm.setVisibility(View.GONE);
                    attendanseResult.setVisibility(View.VISIBLE);
                    // isAttending comes from the confirm button pressed last.
                    if (isAttending)
                        attendanseResult.setText(getString(R.string.attendance_confirmed));
                    else
                        attendanseResult.setText(getString(R.string.absenc_confirmed));

                } else
                    SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);

            }
        }

    }

    /**
     * Both end-of-request callbacks only hide the shared loader.
     */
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
        // A timeout shows its own slow-connection message instead of the retry text.
        SchoolBusUtils.HideLoader();
        SchoolBusUtils.makeToast(getString(R.string.slow_connecton), Constants.FANCYERROR);
    }

    public void OnCheckInClicked(StudentDTO studentDTO) {
        // Rebound on each pick so the call button in the absent panel dials the current student's
        // first parent phone; ACTION_DIAL opens the dialer with the number filled in.
        absentCallParent.setOnClickListener((View view) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + studentDTO.getParentPhone1()));
            startActivity(intent);
        });
        // With a null student, id, ssn and texts keep the previous pick's values but the panel
        // still switches below.
        if(studentDTO!=null){
            id=studentDTO.getId();
            ssn=studentDTO.getParentSSN();
            // String.replace swaps every "*" in the template for the student's name.
            checkinHint.setText(getString(R.string.confirm_checkin).replace("*", studentDTO.getName()));
            // Both panels are filled on either pick, so the texts in both always match the same
            // student.
            absentConfirmTitle.setText(getString(R.string.confirm_absent_title).replace("*", studentDTO.getName()));
            absentConfirmMessage.setText(getString(R.string.confirm_absent_message).replace("*", studentDTO.getName()));

        }

        attendanceMain.setVisibility(View.GONE);
        // The list is hidden and the check-in confirm panel shown; the back buttons reverse this.
        attendanceChecConfirm.setVisibility(View.VISIBLE);
        selectedStudentDTO=studentDTO;

    }
    /**
     * Same as OnCheckInClicked, except that the absent confirm panel is shown.
     */
    public void OnAbsentClicked(StudentDTO studentDTO) {
        absentCallParent.setOnClickListener((View view) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + studentDTO.getParentPhone1()));
            startActivity(intent);
        });
        if(studentDTO!=null){
            id=studentDTO.getId();
            ssn=studentDTO.getParentSSN();
            checkinHint.setText(getString(R.string.confirm_checkin).replace("*", studentDTO.getName()));
            absentConfirmTitle.setText(getString(R.string.confirm_absent_title).replace("*", studentDTO.getName()));
            absentConfirmMessage.setText(getString(R.string.confirm_absent_message).replace("*", studentDTO.getName()));

        }

        attendanceMain.setVisibility(View.GONE);
        attendanceAbsentConfirm.setVisibility(View.VISIBLE);
        selectedStudentDTO=studentDTO;

    }

    /**
     * Both back buttons return to the list without clearing id or ssn.
     */
    @OnClick({R.id.backCheckin, R.id.absentBack})
    public void OnbackClicked(View view) {
        attendanceMain.setVisibility(View.VISIBLE);
        attendanceChecConfirm.setVisibility(View.GONE);
        attendanceAbsentConfirm.setVisibility(View.GONE);
    }

    @OnClick(R.id.confirmCheckin)
    public void ONconfirmCheckin(View view) {
        // The flags are set before the request so onAttendanceResult reads the choice that was
        // sent.
        this.isAttending = true;
        this.isAbsenting=false;
        attendancePresenter.makeAttendanceGoing(ssn, id, Constants.ATTENDANCE_STATUS_ATTEND, tripId);
    }
    @OnClick(R.id.absentConfirmAbsent)
    public void OnabsentConfirmAbsent(View view) {
        this.isAttending = false;
        // Sends the absent status for the same stored student and trip.
        this.isAbsenting=true;
        attendancePresenter.makeAttendanceGoing(ssn, id, Constants.ATTENDANCE_STATUS_ABSENT, tripId);
    }
}
