/*
 * Full-screen dialog that lists a trip's students and lets the driver report one of them as
 * arrived home. Tapping a row's arrive button swaps the list panel for a confirmation panel and
 * remembers that student's id and parent SSN. Confirming sends these with the trip id to
 * ArrivalPresenter, which answers through the TripSingleNotificationView callbacks below. On a
 * true result the status listener is told and the dialog closes. The back button returns to the
 * list, and a click that reaches the outer layout dismisses the dialog.
 */
package com.lanralix.driverapp.ui.home.tripMultibleNotification;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.lanralix.driverapp.model.data.DTO.StudentDTO;
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.ui.home.goingSingleAttendance.GoingSingleAttendanceFragment;
import com.lanralix.driverapp.ui.home.presenter.ArrivalPresenter;
import com.lanralix.driverapp.ui.home.tripSingleNotifications.TripSingleNotificationView;
import com.lanralix.driverapp.utils.Constants;
import com.lanralix.driverapp.utils.SchoolBusUtils;

import java.util.ArrayList;
import java.util.List;

public class TripMultipleNotificationFragment extends DialogFragment implements TripSingleNotificationView {
    @BindView(R.id.parentAll)
    ConstraintLayout parentAll;
    /**
     * Created in initUI over studentDTOs, so it exists only after onCreateView has run.
     */
    private StudentsMultipleArrivalAdapter adabter;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.arrivalMain)
    LinearLayout arrivalMain;

    @BindView(R.id.arriveRC)
    RecyclerView arriveRC;
    @BindView(R.id.arrivalChecConfirm)
    LinearLayout arrivalChecConfirm;

    @BindView(R.id.arrivalHint)
    TextView arrivalHint;
    /**
     * Set by newInstance or by onAttach. onArrivalDone calls it once the server confirms an
     * arrival.
     */
    private GoingSingleAttendanceFragment.onStatusChangedListener onStatusChangedListener;
    private List<StudentDTO> studentDTOs;
    /**
     * ssn and id hold the parent SSN and student id chosen in OnArriveClicked. ONconfirmCheckin
     * sends them, and onArrivalDone passes them on to the listener.
     */
    private String ssn;
    private long id;
    /**
     * Built with this fragment as its view, so its results come back through onArrivalDone and the
     * loader callbacks.
     */
    private ArrivalPresenter arrivalPresenter = new ArrivalPresenter(this);
    private StudentDTO selectedStudenDTO;
    private long tripId;

    /**
     * The students and the trip id go in the arguments, so a dialog the system recreates keeps
     * them; the listener is kept in a field.
     */
    public static TripMultipleNotificationFragment newInstance(List<StudentDTO> studentDTOS, GoingSingleAttendanceFragment.onStatusChangedListener onStatusChangedListener,
                                                               long tripId) {
        TripMultipleNotificationFragment fragment = new TripMultipleNotificationFragment();
        Bundle args = new Bundle();
        fragment.onStatusChangedListener = onStatusChangedListener;
        // Copied into an ArrayList because putSerializable needs a Serializable, and the List
        // interface is not one.
        args.putSerializable("students", new ArrayList<>(studentDTOS));
        args.putLong("tripId", tripId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);

        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
        // Casts back the ArrayList that newInstance stored under the same key.
        studentDTOs = (List<StudentDTO>) getArguments().getSerializable("students");
        tripId = getArguments().getLong("tripId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_multiple_notification, container, false);
        ButterKnife.bind(this, view);
        // Makes the window's own background transparent, so only what the layout draws is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initUI();
        return view;
    }

    private void initUI() {
        try {
            // Any click that reaches the outer layout closes the dialog.
            parentAll.setOnClickListener((v -> dismiss()));
            mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            arriveRC.setLayoutManager(mLayoutManager);
            adabter = new StudentsMultipleArrivalAdapter(this, studentDTOs);
            arriveRC.setAdapter(adabter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void OnArriveClicked(StudentDTO dto) {
        // A student who has already been notified only gets a toast, and the panels and stored
        // values stay as they are.
        if (dto.isNotified()) {
            SchoolBusUtils.makeToast(getString(R.string.already_notified), Constants.FANCYDEFAULT);
        } else {
            id = dto.getId();
            this.ssn = dto.getParentSSN();
            // The * in the hint is replaced by the name. For example, "Confirm * arrived" for a
            // student named Sam reads "Confirm Sam arrived".
            arrivalHint.setText(getString(R.string.confirm_arivaltext).replace("*", dto.getName()));
            selectedStudenDTO = dto;
            // Only one panel shows at a time: the list is hidden and the confirmation panel is
            // shown.
            arrivalMain.setVisibility(View.GONE);
            arrivalChecConfirm.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.backArrival)
    public void OnbackClicked(View view) {
        // Going back keeps the stored ssn and id, and the next arrive tap overwrites them.
        arrivalMain.setVisibility(View.VISIBLE);
        arrivalChecConfirm.setVisibility(View.GONE);
    }
    @OnClick(R.id.confirmArrival)
    public void ONconfirmCheckin(View view) {
        // The confirm panel is only shown by OnArriveClicked, so ssn and id have been set for the
        // chosen student before this can run.
        arrivalPresenter.makeArrival(ssn, id, tripId);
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
        arrivalPresenter.onDestroy();

    }

    @Override
    public void onStart() {
        //--- setting layout params of the fragment
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

        //--- assign the width and height of the screen to the fragment
        params.width = width;
        params.height = height;

        getDialog().getWindow().setAttributes(params);

        // The size is set before super.onStart, which shows the dialog, so the dialog opens
        // already at full screen size.
        super.onStart();
    }

    @Override
    public void onArrivalDone(ObjectModel<Boolean> model) {
        // Three cases give the same retry toast: no model, a model with no value, or false. Only a
        // true value counts as success.
        if (model == null) {
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
        } else if (model.getModel() == null) {
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
        } else if (model.getModel()) {
            // The listener must be set by this point. It receives the stored student id and parent
            // SSN before the dialog is dismissed.
            onStatusChangedListener.onNotifyParentClicked(id, ssn);
            dismiss();

        } else {
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
        }
    }

    @Override
    public void onFinished() {
        // The loader is hidden in the same way on finish, on dismiss, on error and on timeout.
        SchoolBusUtils.HideLoader();

    }

    @Override
    public void onDismissLoader() {
        SchoolBusUtils.HideLoader();

    }

    @Override
    public void onShowLoader() {
        // Uses getContext(), so the fragment must be attached when the loader is shown.
        SchoolBusUtils.ShowLoader(getContext(),getString(R.string.please_wait));

    }

    @Override
    public void onError(int issueCode) {
        SchoolBusUtils.HideLoader();
        // issueCode is not read, so every error gets the same retry message.
        SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);


    }

    @Override
    public void onTimeOut() {
        SchoolBusUtils.HideLoader();
        // A timeout gets its own slow-connection message instead of the retry one.
        SchoolBusUtils.makeToast(getString(R.string.slow_connecton), Constants.FANCYERROR);

    }
}
