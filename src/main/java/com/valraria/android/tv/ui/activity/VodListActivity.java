/*
 * Loads rows in the background through the subclass's load, copies them into the shared rows list
 * the adapter reads, and puts a count after the title. Clicking a row starts VideoActivity with
 * that row's key, id, name and pic. onCreate builds the views in code and then calls refresh,
 * which a subclass can call again to reload.
 */
package com.valraria.android.tv.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valraria.android.tv.App;
import com.valraria.android.tv.R;
import com.valraria.android.tv.ui.adapter.ChipAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that lists videos, loaded in the background; a click opens the video page.
 */
public abstract class VodListActivity extends AppCompatActivity {
    /** One listed video: its name, a detail line, and what the video page needs. */
    public static final class Row {
        public final String name;
        public final String detail;
        public final String key;
        public final String id;
        public final String pic;

        public Row(String name, String detail, String key, String id, String pic) {
            this.name = name;
            this.detail = detail;
            this.key = key;
            this.id = id;
            this.pic = pic;
        }
    }

    /**
     * The adapter is built on this same list, so refresh can fill it in place and only needs to
     * notify.
     */
    public final List<Row> rows = new ArrayList<>();
    public TextView title;
    public RecyclerView list;

    protected abstract String titleText();

    /** Runs in the background. */
    protected abstract List<Row> load() throws Exception;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        title = new TextView(this);
        title.setTextColor(getColor(R.color.white));
        title.setTextSize(22);
        title.setText(titleText());
        list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RowAdapter());
        root.addView(title);
        root.addView(list);
        setContentView(root);
        // This is called last because the posted update writes to title and list, which must exist
        // by then.
        refresh();
    }

    protected void refresh() {
        App.execute(() -> {
            List<Row> items;
            try {
                items = load();
            } catch (Exception e) {
                items = new ArrayList<>();
            }
            // The lambda needs a final copy because items is assigned in two places above.
            List<Row> result = items;
            App.post(() -> {
                rows.clear();
                rows.addAll(result);
                // With three rows the title becomes titleText() followed by （3）; with none it gets
                // the empty-list suffix instead.
                title.setText(titleText() + (rows.isEmpty() ? "（暂无内容）" : "（" + rows.size() + "）"));
                list.getAdapter().notifyDataSetChanged();
            });
        });
    }

    private final class RowAdapter extends ChipAdapter<Row> {
        RowAdapter() {
            super(rows);
        }

        @Override
        protected String text(Row row) {
            // A null or empty detail shows only the name; otherwise name and detail are joined
            // with a spaced dot.
            return row.detail == null || row.detail.isEmpty() ? row.name : row.name + "  ·  " + row.detail;
        }

        @Override
        protected void onClick(Row row, int position) {
            VideoActivity.start(VodListActivity.this, row.key, row.id, row.name, row.pic);
        }
    }
}
