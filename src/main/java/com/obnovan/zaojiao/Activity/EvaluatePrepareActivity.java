/*
 * Collects the details needed before an evaluation. These are the guardian inputs, the chosen
 * baby's nickname, sex and age, and an optional extra-info panel. The panel is shown and hidden by
 * the more and less buttons. Each button gets its own listener class, which gets this activity and
 * reads or sets its package-private fields. The baby list is requested last, after every listener
 * is wired, and the reply goes to MyBabyLoadCallback.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obnovan.zaojiao.Custom.adapter.EvaluatePrepareAdapter;
import com.obnovan.zaojiao.Datas.NetApi;
import com.obnovan.zaojiao.Datas.model.proxy.MyBabyData;
import com.obnovan.zaojiao.R;
import com.cyralor.common.base.BaseActivity;
import com.cyralor.common.core.AppContext;
import com.cyralor.common.util.LoadingDialog;

public class EvaluatePrepareActivity extends BaseActivity {
    RecyclerView list;
    EvaluatePrepareAdapter adapter;
    EditText ownerInput;
    EditText relationInput;
    EditText phoneInput;
    EditText addressInput;
    TextView nicknameView;
    TextView sexView;
    TextView ageView;
    View moreButton;
    View lessButton;
    View addBabyButton;
    View babyContainer;
    /**
     * Null until a baby is chosen. ClearBabyClickListener is wired to the delete control for this
     * selection.
     */
    MyBabyData baby = null;
    /**
     * Null when the intent or its "type" extra is missing.
     */
    String type = null;
    private LinearLayoutManager layoutManager;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.evaluate_prepare_content);
        this.findViewById(R.id.app_back_btn).setOnClickListener(new EvaluatePrepareCloseListener(this));
        this.list = this.findViewById(R.id.evaluate_prepare_content_list);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.list.setLayoutManager(this.layoutManager);
        this.list.setAdapter(this.adapter = new EvaluatePrepareAdapter(this));
        this.ownerInput = this.findViewById(R.id.evaluate_prepare_input_owner);
        this.relationInput = this.findViewById(R.id.evaluate_prepare_relationship_kid);
        this.phoneInput = this.findViewById(R.id.evaluate_prepare_telephone);
        this.addressInput = this.findViewById(R.id.evaluate_prepare_address);
        this.nicknameView = this.findViewById(R.id.evaluate_prepare_baby_nickname);
        this.sexView = this.findViewById(R.id.evaluate_prepare_baby_sex);
        this.ageView = this.findViewById(R.id.evaluate_prepare_baby_age);
        this.moreButton = this.findViewById(R.id.evaluate_prepare_more_btn);
        this.lessButton = this.findViewById(R.id.evaluate_prepare_less_btn);
        // This single view is shared by the show and hide listeners and the hide task, so all
        // three act on the same panel.
        View attachInfo = this.findViewById(R.id.evaluate_prepare_attach_info);
        Intent data = this.getIntent();
        if(data != null) {
            this.type = data.getStringExtra("type");
        }

        this.moreButton.setOnClickListener(new ShowPanelClickListener(this, attachInfo));
        this.lessButton.setOnClickListener(new HidePanelClickListener(this, attachInfo));
        // The panel is hidden through AppContext's post rather than inline.
        AppContext.getInstance().post(new HideViewRunnable(this, attachInfo));
        this.addBabyButton = this.findViewById(R.id.evaluate_prepare_baby_add_btn);
        this.babyContainer = this.findViewById(R.id.evaluate_prepare_baby_cont);
        this.addBabyButton.setOnClickListener(new LoadMyBabyClickListener(this));
        this.findViewById(R.id.evaluate_prepare_delete_baby_btn).setOnClickListener(new ClearBabyClickListener(this));
        this.findViewById(R.id.evaluate_prepare_introduction).setOnClickListener(new RatingExplainClickListener(this));
        this.findViewById(R.id.evaluate_prepare_next_btn).setOnClickListener(new SubmitEvaluateClickListener(this));
        // This is called after all listeners are set, so a fast reply finds the screen fully
        // wired.
        this.loadData();
    }

    /**
     * Shows the loading dialog, then asks for the user's babies. MyBabyLoadCallback gets the reply
     * along with this activity.
     */
    private void loadData() {
        LoadingDialog.show(this);
        NetApi.getMyBabyList(new MyBabyLoadCallback(this));
    }
}
