/*
 * Keeps a LinearTextsBinding for LogFileAdapter rows, with its root serving as the row view.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import fox.LinearTextsBinding;

public final class LogFileViewHolder extends RecyclerView.ViewHolder {
    public final LinearTextsBinding binding;

    public LogFileViewHolder(LinearTextsBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
