/*
 * Binds four views of one layout (two TextViews, a ProgressBar and a WebView), and the back
 * control tvBack is a TextView rather than the ImageView used in the other layouts here; each
 * field is resolved once by position in the ID list.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

public class ActivityWebviewBinding extends MappedBinding {
  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  public ActivityWebviewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.tv_back, R.id.tv_title, R.id.progress_bar, R.id.web_view);
    tvBack = view(0);
    tvTitle = view(1);
    progressBar = view(2);
    webView = view(3);
  }
}
