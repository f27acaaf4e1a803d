package com.chad.library.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseQuickAdapterTest {

    static class WordAdapter extends BaseQuickAdapter<String, WordAdapter.Holder> {
        WordAdapter(List<String> words) {
            super(android.R.layout.simple_list_item_2, words);
        }

        @Override
        protected void convert(Holder helper, String item) {
            helper.setText(android.R.id.text1, item).addOnClickListener(android.R.id.text2);
        }

        class Holder extends BaseViewHolder {
            Holder(View view) {
                super(view);
            }
        }
    }

    @Test
    public void bindsRowsUnderHeaderAndReportsClicksWithDataPositions() {
        Context context = ApplicationProvider.getApplicationContext();
        WordAdapter adapter = new WordAdapter(new ArrayList<>(Arrays.asList("apple", "pear")));
        adapter.addHeaderView(new TextView(context));
        List<Object> clicks = new ArrayList<>();
        adapter.setOnItemClickListener((a, view, position) -> clicks.add("item " + a.getItem(position)));
        adapter.setOnItemChildClickListener((a, view, position) -> clicks.add("child " + view.getId() + " " + a.getItem(position)));

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        assertEquals(3, adapter.getItemCount());
        RecyclerView.ViewHolder pearRow = recyclerView.findViewHolderForAdapterPosition(2);
        assertSame(WordAdapter.Holder.class, pearRow.getClass());
        assertEquals("pear", ((TextView) pearRow.itemView.findViewById(android.R.id.text1)).getText().toString());

        pearRow.itemView.performClick();
        recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(android.R.id.text2).performClick();
        assertEquals(Arrays.asList("item pear", "child " + android.R.id.text2 + " apple"), clicks);
    }
}
