/*
 * A full-screen dialog for picking a country calling code. onCreateDialog inflates the layout,
 * checks each required view and wraps the views in a SearchListBinding. setupList then creates the
 * adapter and wires search and selection. Only after that is phoneCode.json read from the assets,
 * parsed with Gson into countries and shown. filterCountries narrows the shown list by name or
 * phone code. Picking an entry dismisses the dialog and passes the entry's phone code to the
 * InputListener.
 */
package sheep;


import app.adapter.CountryCodeListener;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.adapter.CountryCodeAdapter;
import fox.SearchListBinding;

import com.selviro.ai.R;
import com.selviro.ai.data.CountryCodeAndPhoneCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CountryCodeDialogFragment extends DialogFragment {

    public InputListener listener;

    public SearchListBinding binding;

    public CountryCodeAdapter adapter;

    /**
     * Holds the full parsed list; filterCountries always searches this list, never the list
     * currently shown.
     */
    public List countries;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        View view = requireActivity().getLayoutInflater().inflate(R.layout.ai_dialog_country_code, null, false);

        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.cl_title_bar;
        if (ViewBindings.findChildViewById(view, missingId) != null) {
            missingId = R.id.iv_back;
            ImageView iconView = ViewBindings.findChildViewById(view, missingId);
            if (iconView != null) {
                missingId = R.id.rv_code;
                RecyclerView codeList = ViewBindings.findChildViewById(view, missingId);
                if (codeList != null) {
                    missingId = R.id.sv_search;
                    SearchView searchView = ViewBindings.findChildViewById(view, missingId);
                    if (searchView != null) {
                        missingId = R.id.tv_title;
                        if (ViewBindings.findChildViewById(view, missingId) != null) {
                            binding = new SearchListBinding((FrameLayout) view, iconView, codeList, searchView);

                            // Must run before submitList below, because it is what creates the
                            // adapter.
                            setupList();

                            Context context = requireContext();

                            StringBuilder stringBuilder = new StringBuilder();

                            try {
                                AssetManager assetManager = context.getAssets();
                                try (BufferedReader br = new BufferedReader(new InputStreamReader(assetManager.open("phoneCode.json")))) {
                                    String line;
                                    while ((line = br.readLine()) != null) {
                                        // Lines are joined without newlines, which is harmless for
                                        // JSON because the newlines are only whitespace between
                                        // tokens.
                                        stringBuilder.append(line);
                                    }
                                }
                            } catch (IOException e) {
                                // A read error is only printed, and parsing goes ahead with
                                // whatever text was read before it.
                                e.printStackTrace();
                            }

                            String jsonString = stringBuilder.toString();

                            // getType() gives Gson the full generic list type; a plain List.class
                            // would lose the element type to erasure.
                            Type listType = new CountryListTypeToken().getType();
                            countries = pig.GsonHolder.gson.fromJson(jsonString, listType);

                            adapter.submitList(countries);

                            binding.iconView.setOnClickListener(v -> dismiss());

                            builder.setView(binding.rootLayout);

                            AlertDialog dialog = builder.create();
                            // This dialog, unlike the other dialogs here, closes on a tap outside
                            // it.
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.getWindow().setDimAmount(0.4f);
                            return dialog;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
    }

    public final void setupList() {

        // The search field starts expanded but without focus.
        binding.searchView.onActionViewExpanded();
        binding.searchView.clearFocus();

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.codeList.setLayoutManager(layoutManager);

        // The adapter is constructed with the boolean result of elephant.LocaleUtils.isChinese for
        // the current context.
        adapter = new CountryCodeAdapter(elephant.LocaleUtils.isChinese(requireContext()));
        binding.codeList.setAdapter(adapter);

        // The query listener is handed this fragment.
        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));

        // A picked entry dismisses the dialog first, then reports only its phone code.
        adapter.listener = countryCodeAndPhoneCode -> {

            dismiss();
            InputListener listener = this.listener;
            if (listener != null) {
                listener.onInput(countryCodeAndPhoneCode.getPhoneCode());
            }
        };
    }

    /**
     * Matches in three ways: the Chinese name by case-sensitive substring, the English name
     * case-insensitively, and the phone code by substring. For example, the query "chi" matches
     * the English name "China" once both are lowercased.
     */
    public final void filterCountries(String query) {
        List filtered = new ArrayList<>();
        if (lion.StringUtils.isNullOrEmpty(query)) {
            adapter.submitList(countries);
        }

        for (CountryCodeAndPhoneCode one : (List<CountryCodeAndPhoneCode>) countries) {
            // An empty query matches every entry, because contains("") is true for any string.
            if (one.getChineseName().contains(query) || one.getEnglishName().toLowerCase().contains(query.toLowerCase()) || one.getPhoneCode().contains(query)) {
                filtered.add(one);
            }
        }

        adapter.submitList(filtered);
    }
}
