/*
 * Connects an EditProfileFragment to its inflated layout. The constructor looks up fourteen
 * required views by id and stores them in the fragment's fields. For eight of them, the text
 * fields, it also adds a TextWatcher that passes every text change to a matching check method on
 * the fragment. Each watched view and its watcher are kept as a pair of fields so that unbind can
 * later remove that exact listener. unbind clears all fourteen fragment fields and detaches all
 * eight watchers, and calling it a second time throws IllegalStateException.
 */
package com.renrario.ndreasy.fragment.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrario.ndreasy.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private EditProfileFragment target;

  /**
   * Each view field is paired with the watcher field that follows it, so unbind can remove the
   * same listener instance from the same view without looking anything up again.
   */
  private View view2131624166;

  private TextWatcher view2131624166TextWatcher;

  private View view2131624167;

  private TextWatcher view2131624167TextWatcher;

  private View view2131624168;

  private TextWatcher view2131624168TextWatcher;

  private View view2131624169;

  private TextWatcher view2131624169TextWatcher;

  private View view2131624171;

  private TextWatcher view2131624171TextWatcher;

  private View view2131624170;

  private TextWatcher view2131624170TextWatcher;

  private View view2131624172;

  private TextWatcher view2131624172TextWatcher;

  private View view2131624173;

  private TextWatcher view2131624173TextWatcher;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw when the id is not found in source,
   * and the quoted description names the field in that error, so the layout must contain every id
   * listed here.
   */
  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_user_title, "field 'etTitle'", EditText.class);
    // One untyped local is reused for each watched field, because the same instance is needed both
    // cast into the fragment field and stored as a plain View for the listener.
    View view;
    // The description names both the field and the method, so a missing id reports both the field
    // and the callback that depend on it.
    view = Utils.findRequiredView(source, R.id.et_user_name, "field 'etName' and method 'checkName'");
    target.etName = Utils.castView(view, R.id.et_user_name, "field 'etName'", EditText.class);
    view2131624166 = view;
    // Only onTextChanged forwards; p0 is the field's whole current text, so the fragment check
    // sees the full value rather than the change alone.
    view2131624166TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Runs on every edit, including programmatic setText calls on etName, so checkName must
        // tolerate being called before the user has typed.
        target.checkName(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624166TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_user_surname, "field 'etSurName' and method 'checkSurName'");
    target.etSurName = Utils.castView(view, R.id.et_user_surname, "field 'etSurName'", EditText.class);
    view2131624167 = view;
    view2131624167TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkSurName(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624167TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_user_birthday, "field 'etBirthDay' and method 'checkBirthDay'");
    target.etBirthDay = Utils.castView(view, R.id.et_user_birthday, "field 'etBirthDay'", EditText.class);
    view2131624168 = view;
    view2131624168TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkBirthDay(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624168TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_user_id, "field 'etId' and method 'checkID'");
    target.etId = Utils.castView(view, R.id.et_user_id, "field 'etId'", EditText.class);
    view2131624169 = view;
    view2131624169TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkID(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624169TextWatcher);
    // Address is stored in view2131624171 and province, next, in view2131624170, and unbind
    // detaches them under those same names, so any edit must keep each view paired with its own
    // watcher.
    view = Utils.findRequiredView(source, R.id.et_user_address, "field 'etAddress' and method 'checkAddress'");
    target.etAddress = Utils.castView(view, R.id.et_user_address, "field 'etAddress'", EditText.class);
    view2131624171 = view;
    view2131624171TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkAddress(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624171TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_user_province, "field 'etProvince' and method 'checkProvince'");
    target.etProvince = Utils.castView(view, R.id.et_user_province, "field 'etProvince'", EditText.class);
    view2131624170 = view;
    view2131624170TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkProvince(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624170TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_user_post, "field 'etPost' and method 'checkPost'");
    target.etPost = Utils.castView(view, R.id.et_user_post, "field 'etPost'", EditText.class);
    view2131624172 = view;
    view2131624172TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkPost(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624172TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_user_store, "field 'etStore' and method 'checkStore'");
    target.etStore = Utils.castView(view, R.id.et_user_store, "field 'etStore'", EditText.class);
    view2131624173 = view;
    view2131624173TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.checkStore(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131624173TextWatcher);
    // The remaining four views have no listeners, so a plain typed lookup is enough and nothing
    // needs to be kept for unbind.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_mail, "field 'checkBox'", CheckBox.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the field is cleared right away, and the null check makes a
    // second call fail instead of silently doing nothing.
    EditProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these fields gets null, so anything that uses them
    // after unbind must check for null first.
    target.toolbar = null;
    target.etTitle = null;
    target.etName = null;
    target.etSurName = null;
    target.etBirthDay = null;
    target.etId = null;
    target.etAddress = null;
    target.etProvince = null;
    target.etPost = null;
    target.etStore = null;
    target.checkBox = null;
    target.rootLayout = null;
    target.btnConfirm = null;
    target.btnBack = null;

    ((TextView) view2131624166).removeTextChangedListener(view2131624166TextWatcher);
    view2131624166TextWatcher = null;
    view2131624166 = null;
    ((TextView) view2131624167).removeTextChangedListener(view2131624167TextWatcher);
    view2131624167TextWatcher = null;
    view2131624167 = null;
    ((TextView) view2131624168).removeTextChangedListener(view2131624168TextWatcher);
    view2131624168TextWatcher = null;
    view2131624168 = null;
    ((TextView) view2131624169).removeTextChangedListener(view2131624169TextWatcher);
    view2131624169TextWatcher = null;
    view2131624169 = null;
    ((TextView) view2131624171).removeTextChangedListener(view2131624171TextWatcher);
    view2131624171TextWatcher = null;
    view2131624171 = null;
    ((TextView) view2131624170).removeTextChangedListener(view2131624170TextWatcher);
    view2131624170TextWatcher = null;
    view2131624170 = null;
    ((TextView) view2131624172).removeTextChangedListener(view2131624172TextWatcher);
    view2131624172TextWatcher = null;
    view2131624172 = null;
    ((TextView) view2131624173).removeTextChangedListener(view2131624173TextWatcher);
    view2131624173TextWatcher = null;
    view2131624173 = null;
  }
}
