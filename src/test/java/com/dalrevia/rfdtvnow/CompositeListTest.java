package com.dalrevia.rfdtvnow;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrevia.rfdtvnow.models.common.ListableObject;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapter;
import com.dalrevia.rfdtvnow.ui.common.CompositeListAdapterSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections' nested lists share card pools, so a card that one section leaves may be bound in
 * another: it must take that section's layout, size and shown parts.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositeListTest {
    @Test
    public void recycledCardsTakeTheirNewSectionsForm() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        CompositeListAdapter adapter = new CompositeListAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);

        // menu cards, then small cards
        show(list, adapter, CompositeListAdapterSection.VIEWTYPE_MENU_GRID, false);
        View card = show(list, adapter, CompositeListAdapterSection.VIEWTYPE_LIST_SMALL, false);
        assertEquals(View.VISIBLE, card.findViewById(R.id.cardDetail).getVisibility());

        // cards of a section that hides its callout, then of one that shows it
        show(list, adapter, CompositeListAdapterSection.VIEWTYPE_LIST_SMALL, true);
        card = show(list, adapter, CompositeListAdapterSection.VIEWTYPE_LIST_SMALL, false);
        assertEquals(View.VISIBLE, card.findViewById(R.id.cardCallOut).getVisibility());

        // fixed-width horizontal cards, then full-width grid cards
        show(list, adapter, CompositeListAdapterSection.VIEWTYPE_HORIZONTAL_LARGE, false);
        card = show(list, adapter, CompositeListAdapterSection.VIEWTYPE_GRID_LARGE, false);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, card.getLayoutParams().width);
    }

    /** Shows two sections of this layout type and returns the first card. */
    private static View show(RecyclerView list, CompositeListAdapter adapter, int layoutType, boolean hideCallout) {
        List<CompositeListAdapterSection> sections = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ListableObject item = new ListableObject();
            item.title = "Card";
            item.callout = "Breaking";
            item.summary = "Detail";
            CompositeListAdapterSection<ListableObject> section = new CompositeListAdapterSection<>();
            section.layoutType = layoutType;
            section.hideCallout = hideCallout;
            section.items = new ArrayList<>();
            section.items.add(item);
            sections.add(section);
        }
        adapter.setData(sections);
        adapter.notifyDataSetChanged();
        return AppTestSupport.card(list, "Card");
    }
}
