/*
 * Shows the devices tied to the user's authorisation and lets them open a payment screen for a
 * device. On each resume the device list is requested from the API, and the response callback
 * pushes results into the view model's live data. The observer set in initViews hands each list to
 * the adapter and toggles an empty-state text. Clicking a device that is not permanently activated
 * opens the payment page with that device's identity.
 */
package com.selviro.ai.ui;


import monkey.AuthPayViewModel;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.adapter.AuthDeviceAdapter;
import api.ApiClient;

import monkey.AuthDeviceListCallback;
import com.selviro.ai.R;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.ui.base.BaseActivity;
import fox.IconRecyclerBinding;
import pig.StatusBarUtils;
import pig.ToastHelper;

import java.util.List;

public class AuthDeviceListActivity extends BaseActivity<IconRecyclerBinding> {
    public AuthPayViewModel viewModel;
    public AuthDeviceAdapter adapter;

    @Override
    public final void initViews() {
        // ViewModelProvider returns the same model across configuration changes, so the live data
        // is created only when the model has none yet, and existing data is kept.
        AuthPayViewModel model = new ViewModelProvider(this).get(AuthPayViewModel.class);
        viewModel = model;
        if (model.statusLiveData == null) {
            model.statusLiveData = new MutableLiveData<>();
        }
        // Each new list replaces the adapter contents, and titleText is shown only when the list
        // is empty.
        model.statusLiveData.observe(this, (Observer<List>) list -> {
            adapter.submitList(list);
            binding.titleText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public final IconRecyclerBinding createBinding() {
        // Same lookup chain as other screens: the first missing view stops it, and its ID is
        // reported in the exception below.
        View view = getLayoutInflater().inflate(R.layout.ai_activity_auth_device_list, null, false);
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivBack != null) {
                id = R.id.rv_content;
                RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (rvContent != null) {
                    id = R.id.tv_no_record;
                    TextView tvNoRecord = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvNoRecord != null) {
                        id = R.id.tv_title;
                        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                            return new IconRecyclerBinding((ConstraintLayout) view, ivBack, rvContent, tvNoRecord);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initListeners() {
        binding.iconView.setOnClickListener(this::onBackClick);
        // Item clicks on the adapter go to onDeviceItemClick.
        adapter.listener = this::onDeviceItemClick;
    }

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here and stored in the field that the observer and click wiring
        // use.
        binding.recyclerView.setAdapter(adapter = new AuthDeviceAdapter());
        binding.recyclerView.setHasFixedSize(true);
        // Item change animations are turned off, and the list is marked fixed-size.
        binding.recyclerView.setItemAnimator(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AuthPayViewModel model = viewModel;
        // Fetching again on every resume refreshes the list after returning from the payment
        // screen.
        ApiClient.getApi().getAuthDeviceList().enqueue(new AuthDeviceListCallback(model));
    }

    public final void onDeviceItemClick(AuthDeviceInfoListItem info) {
        // Permanently activated devices show a toast and never open the payment page.
        if (info.isPermanent()) {
            ToastHelper.show(this, getString(R.string.device_permanent_activation));
            return;
        }
        Intent intent = new Intent(this, AuthPayActivity.class);
        // The payment screen receives the device name, MAC, bid and pid as string extras under
        // these keys.
        intent.putExtra("device_name", info.getName());
        intent.putExtra("device_mac", info.getMac());
        intent.putExtra("device_bid", info.getBid());
        intent.putExtra("device_pid", info.getPid());
        startActivity(intent);
    }
}
