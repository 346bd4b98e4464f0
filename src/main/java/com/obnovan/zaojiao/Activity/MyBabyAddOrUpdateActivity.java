/*
 * Builds the form for adding or editing a baby's profile: nickname, sex, birthday, region,
 * district, nursery and class. initViews gives each field a click listener that holds this
 * activity and reads the "initAdd" and "edit" intent flags. In edit mode it fills the form from
 * the serialized BabyData extra. It then calls loadBabyData, which shows a loading dialog and
 * requests the area list. The provinceNode, cityNode, districtNode and selectedNursery fields are
 * state shared with those listeners, and showNurseryPicker reads the area nodes to decide which
 * nursery list to request.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;

import com.obnovan.zaojiao.Datas.AppConfig;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.model.net.AreaVersionResponse;
import com.obnovan.zaojiao.Datas.model.proxy.AreaNode;
import com.obnovan.zaojiao.Datas.model.proxy.BabyData;
import com.obnovan.zaojiao.Datas.model.proxy.KeyValueItem;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.util.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MyBabyAddOrUpdateActivity extends BaseActivity {

    EditText nicknameEdit;
    TextView sexView;
    TextView birthdayView;
    TextView regionView;
    AreaVersionResponse areaResponse = null;
    /**
     * The area selections start null, and showNurseryPicker falls back through them from district
     * to city to province.
     */
    AreaNode provinceNode = null;
    AreaNode cityNode = null;
    AreaNode districtNode = null;
    KeyValueItem selectedNursery = null;
    TextView districtView;
    AutoCompleteTextView nurseryView;
    TextView classView;
    /**
     * Holds the record being edited; it stays null in add mode or when the "data" extra is absent.
     */
    BabyData baby = null;
    boolean addMode = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.my_baby_add_or_update_content);
        {
            final View backBtn = findViewById(R.id.app_back_btn);
            backBtn.setOnClickListener(new MyBabyAddBackClickListener(this));

            final View saveBtn = findViewById(R.id.app_save_btn);
            saveBtn.setOnClickListener(new BabySubmitClickListener(this));
        }

        nicknameEdit = findViewById(R.id.profile_my_baby_nickname);
        sexView = findViewById(R.id.profile_my_baby_sex);
        sexView.setOnClickListener(new SexPickerClickListener(this));
        birthdayView = findViewById(R.id.profile_my_baby_birthday);
        birthdayView.setOnClickListener(new BirthdayClickListener(this));

        regionView = findViewById(R.id.profile_my_baby_belong_area);
        regionView.setOnClickListener(new RegionClickListener(this));
        districtView = findViewById(R.id.profile_my_baby_belong_area1);
        districtView.setOnClickListener(new AreaClickListener(this));
        nurseryView = findViewById(R.id.profile_my_baby_nursery);
        final View nurserySelectView = findViewById(R.id.profile_my_baby_nursery_select);
        nurserySelectView.setOnClickListener(new NurserySelectClickListener(this));
        classView = findViewById(R.id.profile_my_baby_class);
        classView.setOnClickListener(new GradeClickListener(this));
        Intent intent = this.getIntent();
        // Both flags default to false when the extras are missing; addMode is kept as a field,
        // while editMode only decides whether the prefill below runs.
        this.addMode = intent.getBooleanExtra("initAdd", false);
        boolean editMode = intent.getBooleanExtra("edit", false);

        if (editMode) {
            TextView headTitleView = findViewById(R.id.profile_my_baby_head_title);
            headTitleView.setText(getResources().getText(R.string.profile_my_baby_update_title));
            // getSerializableExtra returns null when no "data" extra was sent, which the null
            // check below handles by leaving the form empty.
            baby = (BabyData) intent.getSerializableExtra("data");
            if (baby != null) {
                nicknameEdit.setText(baby.getDisplayName());
                if (baby.getSex() != null) {
                    // Only the literal "女" maps to the female label; any other non-null value
                    // shows the male label, and a null sex leaves the view as laid out.
                    if ("女".equals(baby.getSex())) {
                        sexView.setText(getResources().getString(R.string.app_global_baby_female));
                    } else {
                        sexView.setText(getResources().getString(R.string.app_global_baby_male));
                    }
                }

                nurseryView.setText(baby.getNurseryName());
                // selectedNursery is created only when the nursery has an id. A name without an id still
                // fills the text field but leaves selectedNursery null.
                if (baby.getNurseryId() != null) {
                    selectedNursery = new KeyValueItem();
                    selectedNursery.setText(baby.getNurseryName());
                    selectedNursery.setValue(baby.getNurseryId());
                }

                birthdayView.setText(baby.getBirthday());
                classView.setText(baby.getClassGrade());
            }
        }
        // Runs in add and edit mode alike, so the area list is always requested when the screen
        // opens.
        loadBabyData();
    }

    private void loadBabyData() {
        AppConfig config = AppConfig.getInstance();
        // The locally stored area version is sent with the request and also handed to
        // RegionListCallback along with this activity.
        final String areaVersion = config.getAreaVersion();

        LoadingDialog.show(this);
        NetApi.getAreaList(areaVersion, new RegionListCallback(this, areaVersion));
    }

    /**
     * Uses the most specific id set: districtNode, then cityNode, then provinceNode. With none set, no
     * request is made and the picker offers only the custom-nursery entry.
     */
    final void showNurseryPicker() {
        AreaNode province = provinceNode, city = cityNode, district = districtNode;
        String curAreaId = null;
        if (curAreaId == null && district != null) {
            curAreaId = district.getId();
        }
        if (curAreaId == null && city != null) {
            curAreaId = city.getId();
        }
        if (curAreaId == null && province != null) {
            curAreaId = province.getId();
        }

        // A non-null id means a server lookup through NurseryListCallback; with no area chosen,
        // the local one-entry picker below is shown without any network call.
        if (curAreaId != null) {
            LoadingDialog.show(this);
            NetApi.getNurseryList(curAreaId, new NurseryListCallback(this));
        } else {
            // The list holds just the custom-nursery label, so index 0 is the only choice and is
            // preselected.
            List list = new ArrayList();
            list.add(getResources().getString(R.string.app_global_baby_nursery_custom));
            OptionPicker picker = new OptionPicker(this, (String[]) list.toArray(new String[0]));
            picker.setCanceledOnTouchOutside(true);
            // A divider ratio of 0 and disabled cycling keep the single item from being drawn as a
            // repeating wheel.
            picker.setDividerRatio(0.0F);
            picker.setSelectedIndex(0);
            picker.setCycleDisable(true);
            picker.setOnOptionPickListener(new CustomNurseryPickListener(this));
            picker.show();
        }
    }

    /**
     * Walks the tree depth-first and calls forceLayout on every descendant of a ViewGroup; the
     * view passed in is not itself marked, and a plain View argument does nothing.
     */
    public static void forceLayoutAndroid19(final View view) {
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            final int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = group.getChildAt(i);
                child.forceLayout();
                forceLayoutAndroid19(child);
            }
        }
    }
}
