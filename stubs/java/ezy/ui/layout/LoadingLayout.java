// Stand-in for LoadingLayout (ezy.ui.layout, not served): a FrameLayout whose own children are the
// content, plus a loading, an empty and an error page inflated from the layouts set on it. The
// pages' views are found by the library's ids (empty_image, empty_text, error_text, retry_button)
// in the app's resources.
package ezy.ui.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {
    private int loadingLayout;
    private int emptyLayout;
    private int errorLayout;
    private View loadingPage;
    private View emptyPage;
    private View errorPage;
    private CharSequence emptyText;
    private int emptyImage;
    private CharSequence errorText;
    private CharSequence retryText;
    private int buttonTextSize;
    private Integer buttonTextColor;
    private Integer textColor;
    private Drawable buttonBackground;
    private View.OnClickListener retryListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    /**
     * attrs reach only FrameLayout here, while the library also reads its own XML attributes for
     * the pages, texts and colours.
     */
    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout setLoading(int id) {
        loadingPage = drop(loadingPage);
        loadingLayout = id;
        return this;
    }

    public LoadingLayout setEmpty(int id) {
        emptyPage = drop(emptyPage);
        emptyLayout = id;
        return this;
    }

    public LoadingLayout setError(int id) {
        errorPage = drop(errorPage);
        errorLayout = id;
        return this;
    }

    public LoadingLayout setEmptyText(String text) {
        emptyText = text;
        text(emptyPage, "empty_text", text);
        return this;
    }

    public LoadingLayout setEmptyImage(int resId) {
        emptyImage = resId;
        image(emptyPage, "empty_image", resId);
        return this;
    }

    public LoadingLayout setErrorText(String text) {
        errorText = text;
        text(errorPage, "error_text", text);
        return this;
    }

    public LoadingLayout setRetryText(String text) {
        retryText = text;
        text(errorPage, "retry_button", text);
        return this;
    }

    public LoadingLayout setButtonTextSize(int sp) {
        buttonTextSize = sp;
        return this;
    }

    public LoadingLayout setButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }

    /** Colour of the empty and error pages' texts. */
    public LoadingLayout setTextColor(int color) {
        textColor = color;
        tint(emptyPage, "empty_text");
        tint(errorPage, "error_text");
        return this;
    }

    public LoadingLayout setButtonBackground(Drawable drawable) {
        buttonBackground = drawable;
        return this;
    }

    public LoadingLayout setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
        View retry = find(errorPage, "retry_button");
        if (retry != null) retry.setOnClickListener(listener);
        return this;
    }

    public void showLoading() {
        // With no layout set, loadingPage stays null and show(null) shows the content; the library
        // falls back to its own default loading, empty and error layouts instead. showEmpty and
        // showError behave the same way.
        if (loadingPage == null && loadingLayout != 0) loadingPage = add(loadingLayout);
        show(loadingPage);
    }

    public void showEmpty() {
        if (emptyPage == null && emptyLayout != 0) {
            emptyPage = add(emptyLayout);
            text(emptyPage, "empty_text", emptyText);
            tint(emptyPage, "empty_text");
            image(emptyPage, "empty_image", emptyImage);
        }
        show(emptyPage);
    }

    public void showError() {
        if (errorPage == null && errorLayout != 0) {
            errorPage = add(errorLayout);
            text(errorPage, "error_text", errorText);
            tint(errorPage, "error_text");
            text(errorPage, "retry_button", retryText);
            View retry = find(errorPage, "retry_button");
            if (retry != null) {
                retry.setOnClickListener(retryListener);
                if (retry instanceof TextView) {
                    if (buttonTextSize > 0) ((TextView) retry).setTextSize(buttonTextSize);
                    if (buttonTextColor != null) ((TextView) retry).setTextColor(buttonTextColor);
                }
                if (buttonBackground != null) retry.setBackground(buttonBackground);
            }
        }
        show(errorPage);
    }

    public void showContent() {
        show(null);
    }

    private View add(int layout) {
        View page = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(page);
        return page;
    }

    private View drop(View page) {
        if (page != null) removeView(page);
        return null;
    }

    /** Shows one page over the content, or the content alone when page is null. */
    private void show(View page) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isPage = child == loadingPage || child == emptyPage || child == errorPage;
            child.setVisibility(page == null ? (isPage ? GONE : VISIBLE) : (child == page ? VISIBLE : GONE));
        }
    }

    private View find(View page, String idName) {
        if (page == null) return null;
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : page.findViewById(id);
    }

    private void text(View page, String idName, CharSequence text) {
        View view = find(page, idName);
        if (view instanceof TextView && text != null) ((TextView) view).setText(text);
    }

    private void tint(View page, String idName) {
        View view = find(page, idName);
        if (view instanceof TextView && textColor != null) ((TextView) view).setTextColor(textColor);
    }

    private void image(View page, String idName, int resId) {
        View view = find(page, idName);
        if (view instanceof ImageView && resId != 0) ((ImageView) view).setImageResource(resId);
    }
}
