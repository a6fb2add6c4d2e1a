/*
 * Shows a single-line keyword field and a search button built in code. Both the keyboard search
 * action and the button call search, which trims the text and, if anything is left, opens
 * CollectActivity with it.
 */
package com.valraria.android.tv.ui.activity;

import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valraria.android.tv.R;

/**
 * A keyword box: searching opens the collect screen with the keyword; an empty one does nothing.
 */
public class SearchActivity extends AppCompatActivity {
    public EditText keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setPadding(32, 32, 32, 32);
        keyword = new EditText(this);
        keyword.setHint("输入片名");
        keyword.setTextColor(getColor(R.color.white));
        keyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        keyword.setSingleLine(true);
        // Returning search's result means a non-empty keyword consumes the action and an empty one
        // leaves it to the default handling; the listener reacts to any editor action, not only
        // search.
        keyword.setOnEditorActionListener((v, action, event) -> search());
        Button button = new Button(this);
        button.setText("搜索");
        button.setOnClickListener(v -> search());
        root.addView(keyword, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(button);
        setContentView(root);
    }

    public boolean search() {
        String text = keyword.getText().toString().trim();
        // Whitespace-only input counts as empty and opens nothing.
        if (text.isEmpty()) return false;
        CollectActivity.start(this, text);
        return true;
    }
}
