/*
 * Lets the user switch the app between Arabic and English. A tick shows next to the current
 * language; choosing the other one saves its name in preferences, sets the locale and relaunches
 * this screen from its own intent so it redraws in the new language. A static flag survives that
 * relaunch so that, on leaving, HomeActivity.shouldRefresh is set.
 */
package com.lanralix.driverapp.ui.language.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanralix.driverapp.R;
import com.lanralix.driverapp.model.source.preferences.SharedManager;
import com.lanralix.driverapp.ui.base.view.BaseActivity;
import com.lanralix.driverapp.ui.home.view.HomeActivity;
import com.lanralix.driverapp.utils.LocalHelper;

public class LanguageActivity extends BaseActivity {
    /**
     * Static because the relaunch creates a new instance; an instance field would be lost and the
     * home screen would not be told to refresh.
     */
    private static boolean isLanguageChanged = false;
    @BindView(R.id.arImageSelected)
    ImageView arImageSelected;
    @BindView(R.id.arParent)
    LinearLayout arabicBTN;
    @BindView(R.id.enImageSelected)
    ImageView enImageSelected;
    @BindView(R.id.enParent)
    LinearLayout englishBTN;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_language);
        ButterKnife.bind(this);

        // The toolbar must be set as the action bar first, or getSupportActionBar returns null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_activity_language);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initUI();

    }

    private void initUI()
    {
        // Exactly one tick is visible; the hidden one stays INVISIBLE so both rows keep the same
        // layout.
        if(LocalHelper.isArabic())
        {
            arImageSelected.setVisibility(View.VISIBLE);
            enImageSelected.setVisibility(View.INVISIBLE);
        }else
        {
            arImageSelected.setVisibility(View.INVISIBLE);
            enImageSelected.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.arParent)
    public void onArClicked(View view) {
        // Tapping the language already in use does nothing, so no relaunch happens.
        if(!LocalHelper.isArabic()) {
            isLanguageChanged = true;
            // The stored value is the display name, not the "ar" code passed to setLocale.
            SharedManager.newInstance().CashValue("language","العربية");
            LocalHelper.setLocale(this, "ar");
            // Reusing getIntent relaunches this same screen; finish comes first so the old
            // instance does not stay on the back stack.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @OnClick(R.id.enParent)
    public void onEnClicked(View view) {
        if(LocalHelper.isArabic()) {
            isLanguageChanged = true;
            SharedManager.newInstance().CashValue("language","english");
            LocalHelper.setLocale(this,"en");
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed so it handles the changed-language flag
        // too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if(isLanguageChanged) {
            // The flag is reset so a later visit without a change does not trigger another
            // refresh.
            isLanguageChanged = false;
            HomeActivity.shouldRefresh = true;
            finish();
        } else
            finish();
    }
}
