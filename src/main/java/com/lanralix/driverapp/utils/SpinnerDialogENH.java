/*
 * Shows a searchable list picker in an AlertDialog. showSpinerDialog inflates a layout with a
 * title, close button, search box and list, binds items through an ArrayAdapter, and reports the
 * chosen text and its index to the bound OnSpinerItemClick. bindOnSpinerListener must be called
 * before the user taps an item, because the click handler calls the listener unchecked. The search
 * box filters the adapter on every text change, and both a tap and the close button dismiss the
 * dialog.
 */
package com.lanralix.driverapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanralix.driverapp.R;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;

import java.util.ArrayList;
import java.util.List;

public class SpinnerDialogENH {
    private Activity context;
    private String dTitle;
    private List<String> items;
    private OnSpinerItemClick onSpinerItemClick;
    private AlertDialog alertDialog;
    /**
     * Window animation style resource applied to the dialog; it stays 0 when a constructor without
     * style is used.
     */
    private int style;
    /**
     * Index of the last chosen item in the full list. It is kept between clicks and starts at 0.
     */
    private int pos;

    public SpinnerDialogENH(Activity context, ArrayList<String> items,  String dTitle) {
        this.items = items;
        this.context = context;
        this.dTitle = dTitle;
    }

    /**
     * The extra String argument is not stored, so this behaves like the three-argument
     * constructor.
     */
    public SpinnerDialogENH(Activity context, ArrayList<String> items,  String dTitle,String c) {
        this.items = items;
        this.context = context;
        this.dTitle = dTitle;
    }

    public SpinnerDialogENH(Activity context, ArrayList<String> items, String dTitle, int style) {
        this.items = items;
        this.context = context;
        this.dTitle = dTitle;
        this.style = style;
    }

    /**
     * As above, the trailing String is ignored.
     */
    public SpinnerDialogENH(Activity context, ArrayList<String> items, String dTitle, int style,String c) {
        this.items = items;
        this.context = context;
        this.dTitle = dTitle;
        this.style = style;
    }

    public void bindOnSpinerListener(OnSpinerItemClick onSpinerItemClick1) {
        onSpinerItemClick = onSpinerItemClick1;
    }

    public void showSpinerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater inflater = context.getLayoutInflater();
        View v = inflater.inflate(R.layout.dialog_layout, null);
        TextView close = v.findViewById(R.id.close);
        TextView titleView = v.findViewById(R.id.spinerTitle);
        close.setText(context.getString(R.string.close));
        titleView.setText(dTitle);
        ListView listView = v.findViewById(R.id.list);
        EditText editText = v.findViewById(R.id.searchBox);

        // init adapter
        final ArrayAdapter adapter = new ArrayAdapter<>
                (context, R.layout.items_view2,items);

        listView.setAdapter(adapter);
        builder.setView(v);


        alertDialog = builder.create();
        // The animation style is set on the created dialog's window before show.
        alertDialog.getWindow().getAttributes().windowAnimations = style;
        alertDialog.setCancelable(true);

        // The clicked row's text is looked up case-insensitively in the full items list, so the
        // reported index refers to items rather than the filtered position, and the last match
        // wins. For example, with items A, B, C filtered down to C, a tap at position 0 reports C
        // with index 2. If nothing matches, the previous pos is reused.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            TextView t = view.findViewById(R.id.text1);
            for (int i = 0; i < items.size(); i++) {
                if (t.getText().toString().equalsIgnoreCase(items.get(i))) {
                    pos = i;
                }
            }
            onSpinerItemClick.onClick(t.getText().toString(), pos);
            alertDialog.dismiss();
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // ArrayAdapter's built-in filter runs asynchronously and redisplays only the
                // matching items; an empty box restores the whole list.
                adapter.getFilter().filter(editText.getText().toString());
            }
        });
        close.setOnClickListener(view -> alertDialog.dismiss());
        alertDialog.show();

    }
}
