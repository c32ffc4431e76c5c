/*
 * A bottom sheet listing every language from LanguageRepository. The language named by the "lang"
 * argument is handed to the adapter as the current one. onCreate reads the argument and sets the
 * sheet style. onCreateView checks the layout and builds the binding, and onViewCreated creates
 * the adapter and fills the list. Tapping a language passes its lang value to
 * listener.onQueryChanged and then closes the sheet.
 */
package sheep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selviro.ai.R;
import com.selviro.ai.data.LanguageListItem;

import app.adapter.LanguageSheetAdapter;
import fox.RecyclerPanelBinding;
import elephant.LanguageRepository;

import java.util.ArrayList;

public class LanguageSheetFragment extends BottomSheetDialogFragment {
    public String currentLang;
    public SearchQueryCallback listener;
    public RecyclerPanelBinding binding;
    public LanguageSheetAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, which comes before the sheet's dialog is created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        if (getArguments() != null) {
            currentLang = getArguments().getString("lang");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_sheet_language, container, false);
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.rv_language_list;
        RecyclerView list = ViewBindings.findChildViewById(view, missingId);
        if (list != null) {
            missingId = R.id.tv_title;
            // The title view is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById(view, missingId) != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new RecyclerPanelBinding(root, list);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new LanguageSheetAdapter();
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);

        ArrayList<LanguageListItem> languageList = LanguageRepository.getAllLanguages();
        adapter.submitList(languageList);

        // currentLang is set after submitList, so notifyDataSetChanged is needed to rebind the
        // rows with it.
        adapter.currentLang = currentLang;
        adapter.notifyDataSetChanged();

        adapter.listener = listItem -> {

            SearchQueryCallback callback = listener;
            if (callback != null) {
                // The choice is reported before dismiss is called.
                callback.onQueryChanged(listItem.getLang());
            }
            dismiss();
        };
    }
}
