/*
 * Search screen for dream keywords. It queries the view model each time the search box changes,
 * and it shows whatever the view model publishes as a vertical list. loadData does nothing, so the
 * list stays empty until the first edit. Each result list builds a new adapter, stores it in
 * keywordAdapter and attaches it. Tapping a result records the same analytics event as the group
 * screen. It then opens JiemengDetailActivity with the keyword's id.
 */
package com.jallenia.calendar.ui.almanac.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallenia.base.data.model.JiemengKeyword;
import com.jallenia.calendar.AdBaseActivity;
import com.jallenia.calendar.ui.almanac.viewmodel.JiemengSearchViewModel;

import java.util.List;

import com.jallenia.calendar.databinding.ActivityJiemengSearchBinding;
import com.jallenia.calendar.R;
import com.jallenia.calendar.util.Analytics;
import kotlin.jvm.internal.Intrinsics;
import com.jallenia.calendar.ui.almanac.adapter.JiemengSearchKeywordAdapter;

public final class JiemengSearchActivity extends AdBaseActivity<JiemengSearchViewModel, ActivityJiemengSearchBinding> {
   /**
    * Holds the adapter for the most recent result list. It is assigned only in bindSearchResults
    * and is null before the first result arrives.
    */
   public JiemengSearchKeywordAdapter keywordAdapter;

   public final void bindListeners() {
      TextView searchInput = this.getMDataBinding().searchInput.searchInput;
      Intrinsics.checkNotNullExpressionValue(searchInput, "mDataBinding.searchInput.searchInput");
      searchInput.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable it) {
            // Runs after every edit, so each keystroke sends the whole current text to the view
            // model. This includes the empty text left after clearing the box.
            String keyword = String.valueOf(it);
            requireViewModel(JiemengSearchActivity.this).jiemengKeywordGetListByKeyword(keyword);//query and search
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      this.getMDataBinding().backButton.setOnClickListener((view) ->
              onBackClicked(this, view));
      this.getMDataBinding().closeButton.setOnClickListener((view) ->
              onCloseClicked(this, view));
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_jiemeng_search;
   }

   @Override
   public void initDataObserver() {
      // Each emission replaces the displayed results, so the list always shows the answer to the
      // latest query the view model published.
      this.getMViewModel().getKeywordResults().observe(
              this, (it) -> bindSearchResults(this, it));
   }

   @Override
   public void initView() {
      (this.getMDataBinding().titleBar.titleText).setText("分类标题");
      this.bindListeners();
   }

   @Override
   public void loadData() {
   }


   public static final void bindSearchResults(JiemengSearchActivity activity, List it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullExpressionValue(it, "it");
      List items = it;
      final JiemengSearchKeywordAdapter adapter = new JiemengSearchKeywordAdapter(items);
      // Stored first so that the attach step below can read it back from the field.
      activity.keywordAdapter = adapter;
      adapter.setOnItemClickListener(new JiemengSearchKeywordAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(JiemengKeyword item) {
            Intrinsics.checkNotNullParameter(item, "item");
            Analytics.INSTANCE.trackEvent("calendar_olive_dream");
            Intent intent = new Intent(activity, JiemengDetailActivity.class);
            intent.putExtra("jiemengId", item.getId());
            activity.startActivity(intent);
         }
      });
      (activity.getMDataBinding().resultList).setLayoutManager(new LinearLayoutManager(activity));
      RecyclerView resultList = activity.getMDataBinding().resultList;
      // The field was assigned above in this same call, so the adapter attached is the one just
      // built for these results.
      JiemengSearchKeywordAdapter currentAdapter = activity.keywordAdapter;
      if (currentAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("jiemengSearchKeywordAdapter");
      }

      resultList.setAdapter(currentAdapter);
   }


   public static final void onBackClicked(JiemengSearchActivity activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   public static final void onCloseClicked(JiemengSearchActivity activity, View it) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   public static final JiemengSearchViewModel requireViewModel(JiemengSearchActivity activity) {
      return (JiemengSearchViewModel)activity.getMViewModel();
   }
}
