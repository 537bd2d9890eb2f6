/*
 * Shows one student in a full-screen transparent dialog from which the driver can dial the parent
 * or report that the student arrived. newInstance puts the student and trip id into the arguments,
 * onCreate reads them back, and onCreateView binds the layout and fills it, copying the student's
 * id and parent SSN into fields. Confirming arrival takes two taps: the first swaps the main panel
 * for a confirm panel, and the second passes SSN, id and trip id to ArrivalPresenter. The answer
 * arrives through the view callbacks, and onArrivalDone, on success, tells the status listener and
 * closes the dialog.
 */
package com.lanralix.driverapp.ui.home.tripSingleNotifications;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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
import com.lanralix.driverapp.model.data.generic.ObjectModel;
import com.lanralix.driverapp.ui.home.goingSingleAttendance.GoingSingleAttendanceFragment;
import com.lanralix.driverapp.ui.home.presenter.ArrivalPresenter;
import com.lanralix.driverapp.utils.Constants;
import com.lanralix.driverapp.utils.SchoolBusUtils;

public class TripSingleNotificationsFragment extends DialogFragment  implements  TripSingleNotificationView{

    @BindView(R.id.call_parent)
    ImageView call_parent;

    @BindView(R.id.studentname)
    TextView student_name;

    @BindView(R.id.arrivalMain)
    LinearLayout arrivalMain;

    @BindView(R.id.arrivalChecConfirm)
    LinearLayout arrivalChecConfirm;

    @BindView(R.id.arrivalHint)
    TextView arrivalHint;

    @BindView(R.id.parentAll)
    ConstraintLayout parentAll;

    /**
     * Read from the arguments in onCreate and null if none was stored, which initUI and the dial
     * handler check for.
     */
    private StudentDTO studentDTO;
    /**
     * id and ssn are copied from the student in initUI and sent on confirm; with no student they
     * stay 0 and null.
     */
    private long id;
    private String ssn;
    /**
     * Set by newInstance, or in onAttach from the host, and used only after a successful arrival.
     */
    private GoingSingleAttendanceFragment.onStatusChangedListener onStatusChangedListener;
    private long tripId;
    private ArrivalPresenter arrivalPresenter;

    /**
     * The presenter is made with this fragment as its view, so its answers land on the callbacks
     * below; onDetach ends it.
     */
    public TripSingleNotificationsFragment() {
        // Required empty public constructor
        arrivalPresenter = new ArrivalPresenter(this);
    }

    /**
     * Student and trip id go in the arguments, so a dialog the system recreates keeps them; the
     * listener is kept in a field.
     */
    public static TripSingleNotificationsFragment newInstance
            (StudentDTO studentDTO , GoingSingleAttendanceFragment.onStatusChangedListener onStatusChangedListener , long tripId) {
        TripSingleNotificationsFragment fragment = new TripSingleNotificationsFragment();
        Bundle args = new Bundle();
        fragment.onStatusChangedListener =onStatusChangedListener;
        // The keys "student" and "tripId" must match the ones read back in onCreate.
        args.putSerializable("student", studentDTO);
        args.putLong("tripId", tripId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs here and
        // not in onCreateView.
        setCancelable(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
        // Assumes the fragment was built by newInstance: without arguments getArguments() returns
        // null and this line throws.
        studentDTO = (StudentDTO) getArguments().getSerializable("student");
        tripId = getArguments().getLong("tripId");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment puts the returned view into its dialog
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_trip_notifications, container, false);
        /*lets bind*/
        ButterKnife.bind(this, rootView);

        // make transperecy of dialog
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must follow ButterKnife.bind, since initUI uses the bound views.
        initUI();
        return rootView;
    }
    private void initUI() {
        try {
            // A tap on parentAll closes the dialog; taps taken by clickable children such as the
            // call button are not passed up to it.
            parentAll.setOnClickListener(v -> {
                this.dismiss();
            });

            call_parent.setOnClickListener(v -> {
                if (studentDTO == null)
                    return;
                // ACTION_DIAL only opens the dialer with the number filled in, and the driver
                // still places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + studentDTO.getParentPhone1()));
                startActivity(intent);
            });

            // Without a student the name and hint keep their layout text, and id and ssn keep
            // their defaults.
            if (studentDTO != null) {
                this.id = studentDTO.getId();
                this.ssn = studentDTO.getParentSSN();
                student_name.setText(studentDTO.getName());

                // String.replace swaps every "*" in the template for the name, e.g. a template
                // "Did * arrive?" and the name Student1 give "Did Student1 arrive?".
                arrivalHint.setText(getString(R.string.confirm_arivaltext).replace("*", studentDTO.getName()));
            }
        } catch (Exception ex) {
            // A failure in setup is only logged; the dialog still opens with whatever was set
            // before it.
            ex.printStackTrace();
        }
    }
    @OnClick(R.id.arrivedToHome)
    public void OnCheckInClicked(View view) {
        // arrivalMain and arrivalChecConfirm are shown one at a time, and this handler and
        // OnbackClicked swap them.
        arrivalMain.setVisibility(View.GONE);
        arrivalChecConfirm.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.backArrival)
    public void OnbackClicked(View view) {
        arrivalMain.setVisibility(View.VISIBLE);
        arrivalChecConfirm.setVisibility(View.GONE);
    }
    @OnClick(R.id.confirmArrival)
    public void ONconfirmCheckin(View view) {
        // Nothing is sent until this second tap; the answer comes back later through the view
        // callbacks below, not as a return value.
        arrivalPresenter.makeArrival(ssn, id , tripId);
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
        // The presenter lives from construction until the fragment detaches.
        arrivalPresenter.onDestroy();
    }
    @Override
    public void onStart() {
        //This fixes the dialog width/height dynamically
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // The default display's metrics give the screen size in pixels, so the dialog window is
        // sized to the whole screen, and with the transparent background only the layout shows.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int dialogHeight = displaymetrics.heightPixels;
        int dialogWidth = displaymetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = dialogWidth;
        layoutParams.height = dialogHeight;
        // Applied before super.onStart(), which shows the dialog, so it opens at full size.
        getDialog().getWindow().setAttributes(layoutParams);
        super.onStart();
    }

    @Override
    public void onArrivalDone(ObjectModel<Boolean> isArrived) {
        // A null wrapper, a null model and false all end in the same retry toast; only true counts
        // as arrival.
        if(isArrived == null){
            SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
        }else {
            if (isArrived.getModel() == null) {
                SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
            } else {
                // On true the listener receives the id and parent SSN copied in initUI.
                if (isArrived.getModel()) {
                    // sent success
                    onStatusChangedListener.onNotifyParentClicked(id , ssn);
                    // The listener is notified before dismissing.
                    this.dismiss();
                } else {
                    SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
                }
            }
        }
    }

    @Override
    public void onFinished() {
        // onFinished and onDismissLoader both only hide the loader.
        SchoolBusUtils.HideLoader();
    }

    @Override
    public void onDismissLoader() {
        SchoolBusUtils.HideLoader();
    }

    @Override
    public void onShowLoader() {
        // The loader stays until one of the hiding callbacks runs.
        SchoolBusUtils.ShowLoader(getContext() , getString(R.string.please_wait));
    }

    @Override
    public void onError(int errorCode) {
        // errorCode is not read: every error hides the loader and gives the same retry toast.
        SchoolBusUtils.HideLoader();
        SchoolBusUtils.makeToast(getString(R.string.try_again_later), Constants.FANCYERROR);
    }

    @Override
    public void onTimeOut() {
        // Differs from onError only in its message.
        SchoolBusUtils.HideLoader();
        SchoolBusUtils.makeToast(getString(R.string.slow_connecton), Constants.FANCYERROR);
    }
}
