/*
 * Turns a list of day lists into pager pages, each a RecyclerView laid out as a seven-column grid
 * over one list. setData replaces every list and notifies the pager. Because getItemPosition
 * always answers POSITION_NONE, the pager then destroys and rebuilds each live page instead of
 * keeping it. Each new page's adapter is posted on the default EventBus first and only then handed
 * to the callback, so both see every page adapter the pager creates.
 */
package com.jallenia.calendar.ui.weatherdetail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jallenia.base.data.model.LunarDate;
import com.jallenia.calendar.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.LunarDateAdapter;

/**
 * Pages of the 40-day calendar: each page is a 7-column grid of its days. The cell adapter of each
 * page is posted on the event bus, so the screen can refresh every page when the selection moves.
 */
public class CalendarPagerAdapter extends PagerAdapter {

    /** Hooks of the pages; every method has a default. */
    public interface Callback {
        default void onPageCreated(int position, LunarDateAdapter adapter) {
        }
    }

    /**
     * Only the outer list is copied here, so later adds or removes on the caller's outer list do
     * not change the page count.
     */
    private final ArrayList<List<LunarDate>> pages = new ArrayList<>();
    /**
     * An empty implementation, so instantiateItem can call it before setCallback has ever run.
     */
    private Callback callback = new Callback() {};

    public void setData(ArrayList<List<LunarDate>> data) {
        pages.clear();
        pages.addAll(data);
        notifyDataSetChanged();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_forty_calendar_page, container, false);
        RecyclerView days = page.findViewById(R.id.rv_days);
        days.setLayoutManager(new GridLayoutManager(container.getContext(), 7));
        // Each adapter gets its own copy of the day list, so later changes to the caller's inner
        // list do not reach a page already built.
        LunarDateAdapter adapter = new LunarDateAdapter(new ArrayList<>(pages.get(position)));
        days.setAdapter(adapter);
        container.addView(page);
        EventBus.getDefault().post(adapter);
        callback.onPageCreated(position, adapter);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page view itself is the key object returned by instantiateItem, which is why
        // isViewFromObject compares by identity.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
