// Stand-in for MaterialSearchView (not served), written from its callers: a search bar hidden until its menu
// item is tapped; each edit is reported as a query change and the keyboard's search action as a submit;
// its close button clears and hides it. It is opaque, so it covers the toolbar while it is open.
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class MaterialSearchView extends LinearLayout {
    private final EditText text;
    private OnQueryTextListener queryListener;
    private SearchViewListener viewListener;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        text = new EditText(context);
        text.setSingleLine();
        text.setHint(android.R.string.search_go);
        text.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) queryListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        text.setOnEditorActionListener((v, actionId, event) -> {
            // The listener's return value is ignored and the bar stays open, whereas the library
            // closes the search when the submit listener returns false.
            if (queryListener != null) queryListener.onQueryTextSubmit(text.getText().toString());
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
            return true;
        });
        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(v -> closeSearch());
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(close);
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        viewListener = listener;
    }

    public void setMenuItem(MenuItem item) {
        item.setOnMenuItemClickListener(menuItem -> {
            showSearch();
            return true;
        });
    }

    /**
     * Reports the bar as shown again even when it is already open, where the library returns
     * early.
     */
    public void showSearch() {
        setVisibility(VISIBLE);
        text.requestFocus();
        if (viewListener != null) viewListener.onSearchViewShown();
    }

    /**
     * Clears the text and reports closing even when the bar is already hidden, whereas the library
     * returns early when the search is not open.
     */
    public void closeSearch() {
        text.setText("");
        setVisibility(GONE);
        if (viewListener != null) viewListener.onSearchViewClosed();
    }

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
