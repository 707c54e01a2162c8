// Stand-in for the ListView extension that Screen1 uses: rows of an image and a text.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.appinventor.components.runtime.util.MediaUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ListView extends AndroidViewComponent {
    private final List<Object> items = new ArrayList<>();

    public ListView(ComponentContainer container) {
        super(container, new LinearLayout(container.$context()));
        ((LinearLayout) getView()).setOrientation(LinearLayout.VERTICAL);
    }

    // The texts of the rows, in order.
    public List<Object> GetItems() {
        return new ArrayList<>(items);
    }

    // Adds a row from a list of an image file and a text.
    public void AddItem(List<?> item) throws IOException {
        LinearLayout row = new LinearLayout(form);
        ImageView icon = new ImageView(form);
        icon.setImageDrawable(MediaUtil.getBitmapDrawable(form, String.valueOf(item.get(0))));
        TextView text = new TextView(form);
        text.setText(String.valueOf(item.get(1)));
        row.addView(icon);
        row.addView(text);
        ((LinearLayout) getView()).addView(row);
        items.add(item.get(1));
    }

    public void Visible(boolean visible) {
        getView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
