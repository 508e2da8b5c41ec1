/*
 * Binds ten views of a registration layout to single-letter fields. The ids are listed in
 * alphabetical order, and the fields a to j follow that order. Each field is resolved by its index
 * in the super list.
 */
package com.jallenia.calendar.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jallenia.calendar.R;

/** RegisterActivity reads these views under the short names a..j. */
public class ActivityRegisterBinding extends MappedBinding {
  @NonNull
  public final TextView a;

  @NonNull
  public final EditText b;

  @NonNull
  public final EditText c;

  @NonNull
  public final EditText d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final View j;

  public ActivityRegisterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
    // Each index follows this list: a is R.id.btn_register at 0, d is R.id.et_phone at 3, and j is
    // R.id.v_status_bar at 9. An id inserted in the middle would shift the index of every later
    // letter.
    super(component, root, R.id.btn_register, R.id.et_code, R.id.et_password, R.id.et_phone,
        R.id.iv_back, R.id.tv_agreement, R.id.tv_login, R.id.tv_send_code, R.id.tv_show_password,
        R.id.v_status_bar);
    a = view(0);
    b = view(1);
    c = view(2);
    d = view(3);
    e = view(4);
    f = view(5);
    g = view(6);
    h = view(7);
    i = view(8);
    j = view(9);
  }
}
