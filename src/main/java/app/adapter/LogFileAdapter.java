/*
 * Lists log files by name and modification time and shares a file when its row is tapped. A tap
 * calls shareFile, which takes its activity context from host and turns the file into a content
 * URI through FileProvider. shareFile then grants each app that can receive the send intent read
 * and write access to that URI and opens a chooser. Files are compared by FileDiffCallback, which
 * never matches, so each submit replaces every row.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;
import com.selviro.ai.ui.LogFileHolder;

import fox.LinearTextsBinding;
import pig.DateUtils;

import java.io.File;
import java.util.List;

public final class LogFileAdapter extends ListAdapter<File, LogFileViewHolder> {

    /**
     * Supplies the activity context for sharing. With no host, a tap does nothing.
     */
    public LogFileHolder host;

    public LogFileAdapter() {
        super(new FileDiffCallback());
    }

    @Override
    public void onBindViewHolder(@NonNull LogFileViewHolder holder, int position) {
        File file = getItem(position);
        LinearTextsBinding binding = holder.binding;
        binding.fileText.setText(file.getName());
        // The modification time is formatted with the given pattern, down to milliseconds.
        binding.text3.setText(DateUtils.formatDate(file.lastModified(), "yyyy-MM-dd HH:mm:ss.SSS"));
        // Only positions 0 and 1 show the new label, so the first two files in submitted order
        // carry it. Position 2 and beyond hide it with GONE.
        binding.newLabel.setVisibility(position < 2
                ? View.VISIBLE
                : View.GONE);
        binding.root.setOnClickListener(v -> shareFile(file, v));
    }

    public void shareFile(File file, View v) {
        LogFileHolder host = this.host;
        if (host == null) {
            return;
        }
        Context context = host.activity;
        String filePath = file.getAbsolutePath();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File file1 = new File(filePath);
        // The authority is the package name plus ".provider". It has to match a FileProvider the
        // app declares, because getUriForFile throws IllegalArgumentException otherwise.
        Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file1);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Every activity that can handle the send intent is granted read and write access to the
        // URI, so whichever one is picked in the chooser can open the file.
        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            context.grantUriPermission(packageName, contentUri
                    , Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(Intent.createChooser(shareIntent, ""));
    }

    @NonNull
    @Override
    public LogFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log_file, parent, false);
        int id = R.id.tv_file;
        TextView fileText = ViewBindings.findChildViewById(view, id);
        if (fileText != null) {
            id = R.id.tv_new;
            TextView newLabel = ViewBindings.findChildViewById(view, id);
            if (newLabel != null) {
                id = R.id.tv_time;
                TextView timeText = ViewBindings.findChildViewById(view, id);
                if (timeText != null) {
                    return new LogFileViewHolder(new LinearTextsBinding(
                            (LinearLayout) view, fileText, newLabel, timeText));
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
