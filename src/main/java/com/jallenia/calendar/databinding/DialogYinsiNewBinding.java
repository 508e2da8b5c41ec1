/*
 * Binds four views of a dialog layout (a content TextView, a SmoothCheckBox and two TextViews) and
 * adds a static inflate factory that creates the layout and its binding in one call.
 */
package com.jallenia.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.jallenia.calendar.weight.SmoothCheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.jallenia.calendar.R;

public class DialogYinsiNewBinding extends MappedBinding {
  @NonNull
  public final TextView contentText;

  @NonNull
  public final SmoothCheckBox checkBox;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView exitButton;

  public DialogYinsiNewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    super(component, root, R.id.content_text, R.id.check_box, R.id.agree_button, R.id.exit_button);
    contentText = view(0);
    checkBox = view(1);
    agreeButton = view(2);
    exitButton = view(3);
  }

  /**
   * Passes a null parent with attachToRoot false, so the root comes back detached and without
   * layout params from any container; the caller must attach it itself.
   */
  @NonNull
  public static DialogYinsiNewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_yinsi_new, null, false);
  }
}
