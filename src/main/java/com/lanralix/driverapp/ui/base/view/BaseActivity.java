/*
 * Base activity whose attachBaseContext passes the base context through LocalHelper.onAttach and
 * then wraps the result for Calligraphy, so every subclass screen inherits both.
 */
package com.lanralix.driverapp.ui.base.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanralix.driverapp.utils.LocalHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void attachBaseContext(Context base) {
        // Order matters: LocalHelper's context is built first and Calligraphy wraps it, so font
        // inflation sits on top of whatever configuration LocalHelper applies.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LocalHelper.onAttach(base)));
    }

}
