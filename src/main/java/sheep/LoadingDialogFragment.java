/*
 * Modal loading dialog showing a progress view and an optional message. onCreate makes the
 * Handler. onCreateDialog inflates the layout, checks its three required views, wraps them in a
 * TextItemBinding and applies the current message. When timeoutMillis is non-zero, it also
 * schedules dismissTask after that many milliseconds. updateMessage can be called again later to
 * show or hide a changed message.
 */
package sheep;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import com.selviro.ai.R;

import fox.TextItemBinding;
import lion.StringUtils;

public class LoadingDialogFragment extends DialogFragment {

    /**
     * 显示时持续时长，为0表示一直显示到主动关闭
     */
    public long timeoutMillis;

    /**
     * 缓存Handler
     */
    public Handler handler;

    /**
     * 显示的提示信息
     */
    public String message;

    /**
     * 绑定
     */
    public TextItemBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handler() binds to the looper of the thread running onCreate; onCreateDialog, which
        // comes later in the lifecycle, uses it for the timeout.
        handler = new Handler();
    }

    /**
     * 更新提示消息
     */
    public void updateMessage() {
        // Does nothing before onCreateDialog has built the binding, or once the fragment is
        // detached, since requireActivity would throw.
        if (binding != null && isAdded()) {
            requireActivity().runOnUiThread(() -> {
                // A null or empty message hides the text view instead of showing a blank line.
                if (StringUtils.isNullOrEmpty(message)) {
                    // 不显示文本
                    binding.text.setVisibility(View.GONE);
                } else {
                    // 显示文本
                    binding.text.setVisibility(View.VISIBLE);
                    binding.text.setText(message);
                }
            });
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // 创建AlertDialog构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        // 使用LayoutInflater加载自定义的layout
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.ai_dialog_loading, null, false);

        // 查找布局中必需的控件
        int viewId = R.id.ll_loading;
        // viewId is advanced before each lookup, so the exception names the first required view
        // that is missing.
        if (ViewBindings.findChildViewById(dialogView, viewId) != null) {
            viewId = R.id.pb_loading;
            if (ViewBindings.findChildViewById(dialogView, viewId) != null) {
                viewId = R.id.tv_loading;
                TextView textView = ViewBindings.findChildViewById(dialogView, viewId);
                if (textView != null) {
                    binding = new TextItemBinding((ConstraintLayout) dialogView, textView);

                    // 更新提示消息
                    updateMessage();

                    // 设置AlertDialog的view为这个layout
                    builder.setView(binding.root);

                    // 创建AlertDialog
                    AlertDialog dialog = builder.create();

                    // 点击外部区域不关闭弹窗
                    dialog.setCanceledOnTouchOutside(false);

                    // 设置背景为半透明
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setDimAmount(0.4f);

                    // 如果设置了具体的有限时长，则到时自动关闭
                    if (timeoutMillis != 0) {
                        // Removing first keeps a single pending timeout if the dialog is rebuilt;
                        // for example, timeoutMillis 3000 schedules dismissTask three seconds
                        // after creation.
                        handler.removeCallbacks(dismissTask);
                        handler.postDelayed(dismissTask, timeoutMillis);
                    }

                    // 返回创建的AlertDialog
                    return dialog;
                }
            }
        }
        // 布局缺少必需的控件
        throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(viewId)));
    }

    /**
     * Built once at construction with this fragment, so removeCallbacks and postDelayed always
     * refer to the same instance.
     */
    public final DismissRunnable dismissTask = new DismissRunnable(this);
}
