/*
 * Web detail screen with an edit mode. It swaps in its own layout and wires an edit toggle plus a
 * bottom bar with select-all and delete buttons. The edit button is shown when the launch asks for
 * it, and on URL changes it is visible only while the page has no back history.
 */
package com.obnovan.zaojiao.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obnovan.zaojiao.R;

public class WebViewActivity extends WebDetailActivity {
    TextView editButton;
    private Button selectAllButton, deleteButton;
    View bottomBar;

    @Override
    protected int getLayoutId() {
        return R.layout.web_view_content;
    }

    @Override
    protected void setupViews() {
        editButton = findViewById(R.id.app_edit_btn);
        editButton.setOnClickListener(new EditToggleClickListener(this));
        bottomBar = findViewById(R.id.app_web_view_bottom_cont);
        selectAllButton = findViewById(R.id.app_select_all_btn);
        selectAllButton.setOnClickListener(new BottomLeftClickListener(this));
        deleteButton = findViewById(R.id.app_select_delete_btn);
        deleteButton.setOnClickListener(new BottomRightClickListener(this));
        // Its own views are wired first, and the parent setup then does the shared lookups,
        // settings and bridge registration.
        super.setupViews();
    }

    @Override
    protected void onUrlChanged(String url) {
        // The edit button is hidden whenever the web view can go back and shown on the first page.
        if (webView.canGoBack()) {
            editButton.setVisibility(View.INVISIBLE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
    }

    private String url;

    @Override
    protected void loadInitialUrl() {
        Intent intent = getIntent();
        boolean edit = intent.getBooleanExtra("edit", false);
        // Edit is only switched on here. A false flag leaves the layout's default visibility.
        if (edit) {
            editButton.setVisibility(View.VISIBLE);
        }
        url = intent.getStringExtra("url");
        // The parent reads the intent again and loads the page, so the url field kept above plays
        // no part in loading.
        super.loadInitialUrl();
    }
}
