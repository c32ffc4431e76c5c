/*
 * Lists saved translation records and, on a tap, opens SimulInterpShowActivity with the record's
 * id under the id extra. The view model's info LiveData feeds the adapter. loadInfo runs in every
 * onResume, so the list is refreshed whenever the screen comes back to the front. initListeners
 * assigns the adapter's listener, so loadData, which creates the adapter, must run before it.
 */
package com.selviro.ai.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.ui.base.BaseActivity;
import app.adapter.SimulInterpInfoAdapter;
import fox.IconListBinding;
import monkey.SimulInterpInfoViewModel;
import pig.StatusBarUtils;

/**
 * 翻译历史记录列表 Activity
 */
public class SimulInterpListActivity extends BaseActivity<IconListBinding> {

    public SimulInterpInfoAdapter adapter;
    public SimulInterpInfoViewModel viewModel;

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);

        adapter = new SimulInterpInfoAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        // setHasFixedSize tells RecyclerView that content changes do not change the list's own
        // size, so it can skip re-measuring.
        binding.list.setHasFixedSize(true);
    }

    @Override
    public final void initListeners() {
        binding.icon.setOnClickListener(this::onBackClick);

        // The detail screen reads this extra with getLongExtra and a default of -1.
        adapter.listener = item -> {
            Intent intent = new Intent(this, SimulInterpShowActivity.class);
            intent.putExtra("id", item.getId());
            startActivity(intent);
        };
    }

    @Override
    public final void initViews() {
        viewModel = new ViewModelProvider(this).get(SimulInterpInfoViewModel.class);
        // The LiveData is created only when the view model has none yet, so observe never runs on
        // null and a retained view model keeps its existing instance.
        if (viewModel.infoLiveData == null) {
            viewModel.infoLiveData = new MutableLiveData<>();
        }
        viewModel.infoLiveData.observe(this, list -> adapter.submitList(list));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on every resume, not once in initViews, keeps the list current after returning
        // from the detail screen.
        viewModel.loadInfo();
    }

    @Override
    public final IconListBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp_list, null, false);
        int id;
        // Each lookup sets id before its check, so a break leaves id naming the first missing view
        // for the exception. cl_title_bar and tv_title must exist but are not kept.
        missingId:
        {
            id = R.id.cl_title_bar;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) break missingId;
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(view, id);
            if (rvContent == null) break missingId;
            id = R.id.tv_title;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            return new IconListBinding((ConstraintLayout) view, ivBack, rvContent);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
