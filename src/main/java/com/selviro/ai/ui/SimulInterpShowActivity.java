/*
 * Shows the entries of one saved translation record, chosen by the long id extra, and offers
 * deletion behind a confirmation dialog. initViews reads the id and creates the history LiveData
 * on the view model if it is absent. It then observes that LiveData into the adapter created in
 * loadData and asks the view model to load the record's entries. The delete button reuses a single
 * dialog whose listener is a StopInterpListener bound to this activity.
 */
package com.selviro.ai.ui;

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
import app.adapter.SimulInterpAdapter;
import fox.AvatarListBinding;
import monkey.SimulInterpDetailViewModel;
import pig.StatusBarUtils;
import sheep.CommonDialogFragment;

/**
 * 翻译详情页 Activity
 */
public class SimulInterpShowActivity extends BaseActivity<AvatarListBinding> {

    /**
     * Set only when a valid id arrives in initViews.
     */
    public long                       itemId;
    public SimulInterpAdapter         adapter;
    public SimulInterpDetailViewModel   historyViewModel;
    /**
     * A single dialog for the activity's lifetime; its title, message and listener are reassigned
     * on every show.
     */
    public final CommonDialogFragment deleteDialog = new CommonDialogFragment();

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());
        StatusBarUtils.setLightStatusBar(getWindow(), true);

        adapter = new SimulInterpAdapter();
        binding.rvContent.setLayoutManager(new LinearLayoutManager(this));
        binding.rvContent.setAdapter(adapter);
    }

    @Override
    public final void initListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivClear.setOnClickListener(this::onClearClick);
    }

    @Override
    public final void initViews() {
        // -1 means no id was passed, for example a launch without the extra. In that case nothing
        // is observed or loaded, the list stays empty and historyViewModel stays null.
        long intentId = getIntent().getLongExtra("id", -1L);
        if (intentId == -1L) return;
        itemId = intentId;

        historyViewModel = new ViewModelProvider(this).get(SimulInterpDetailViewModel.class);
        if (historyViewModel.historyList == null) {
            historyViewModel.historyList = new MutableLiveData<>();
        }
        // The lambda reads adapter at delivery time, after loadData has created it.
        historyViewModel.historyList.observe(this, list -> adapter.submitList(list));
        // Fills historyList with the entries for itemId.
        historyViewModel.loadHistory(itemId);
    }

    /**
     * 点击删除
     */
    public final void onClearClick(View v) {
        // Skips while the dialog is already attached, so repeated taps open it only once.
        if (deleteDialog.isAdded()) return;
        deleteDialog.title = getString(R.string.tip);
        deleteDialog.message = getString(R.string.delete_confirm_tip);
        // The listener receives this activity as its only argument.
        deleteDialog.listener = new StopInterpListener(this);
        deleteDialog.show(getSupportFragmentManager(), tag);
    }

    @Override
    public final AvatarListBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_simul_interp_show, null, false);
        int id;
        // Each lookup stores its id before the check, so the exception below names the first
        // missing view. cl_title_bar and tv_title must exist but are not kept.
        missingId:
        {
            id = R.id.cl_title_bar;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) break missingId;
            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(view, id);
            if (ivClear == null) break missingId;
            id = R.id.rv_content;
            RecyclerView rvContent = ViewBindings.findChildViewById(view, id);
            if (rvContent == null) break missingId;
            id = R.id.tv_title;
            if (ViewBindings.findChildViewById(view, id) == null) break missingId;
            return new AvatarListBinding((ConstraintLayout) view, ivBack, ivClear, rvContent);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
