/*
 * Lists the log files from AiLogger's directory and shows that directory string above the list.
 * When the directory string is empty or the directory doesn't exist, the list starts empty.
 * Otherwise the files accepted by LogFileFilter are collected, filtered by name, sorted and passed
 * to LogFileAdapter. LogFileHolder is attached to the adapter, and LogFileDeleteTask handles taps
 * on one binding view. loadData creates the adapter, which initViews needs.
 */
package com.selviro.ai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.ui.base.BaseActivity;

import app.adapter.LogFileAdapter;
import binding.IconListBinding;
import pig.AiLogger;
import util.LogFileFilter;
import pig.StatusBarUtils;
import lion.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists log files from AiLogger's log directory, newest first, leaving out names that contain
 * "remote".
 */
public final class LogFileActivity extends BaseActivity<IconListBinding> {
    /**
     * Created in loadData, so it must exist before initViews calls submitList on it.
     */
    public LogFileAdapter logFileAdapter;

    @Override
    public final void loadData() {
        StatusBarUtils.setTransparentStatusBar(getWindow());

        logFileAdapter = new LogFileAdapter();
        logFileAdapter.host = new LogFileHolder(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(logFileAdapter);
    }

    @Override
    public final IconListBinding createBinding() {
        // The root is cast to LinearLayout when the binding is built, so the layout root must be
        // one.
        View rootView = getLayoutInflater().inflate(R.layout.activity_log_file, null, false);
        int id;
        // Each id is stored before its lookup, so a break leaves id naming the first missing view.
        // iv_back and tv_title are checked but not passed to the binding.
        missingId: {
            id = R.id.cl_title_bar;
            ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (clTitleBar == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_clear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_path;
            TextView tvPath = ViewBindings.findChildViewById(rootView, id);
            if (tvPath == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new IconListBinding((LinearLayout) rootView, ivClear, recyclerView, tvPath);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void initListeners() {
        binding.iconImage.setOnClickListener(new LogFileDeleteTask(this));
    }

    @Override
    public final void initViews() {
        // Null or empty logDir and a directory that doesn't exist both lead to an empty list.
        String logDir = AiLogger.getLogDir();
        List<File> fileArr;
        if (StringUtils.isNullOrEmpty(logDir)) {
            fileArr = new ArrayList<>();
        } else {
            File dir = new File(logDir);
            if (!dir.exists()) {
                fileArr = new ArrayList<>();
            } else {
                // Only files accepted by LogFileFilter are collected here, before the name filter
                // below runs.
                File[] arr = dir.listFiles(new LogFileFilter());
                fileArr = new ArrayList<>();
                Collections.addAll(fileArr, arr);
            }
        }
        // Shows the directory string as AiLogger returns it, even when no files are found.
        binding.titleText.setText("Dir：" + AiLogger.getLogDir());
        List<File> fileList = new ArrayList<>();
        for (File file : fileArr) {
            if (!file.getName().contains("remote")) {
                fileList.add(file);
            }
        }
        // Compares o2 with o1, so larger lastModified values come first. Example: times 100 and
        // 200 put the file at 200 first.
        fileList.sort((o1, o2) -> Long.compare(o2.lastModified(), o1.lastModified()));
        logFileAdapter.submitList(fileList);
    }
}
