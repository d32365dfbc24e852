/*
 * Connects QuestionDateilActivity's title text view and WebView to their layout views, and clears
 * them again. The one-argument constructor searches the activity's decor view. unbind nulls both
 * fields and works only once per binding; a second call throws IllegalStateException.
 */
package com.galrivo.xc.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galrivo.xc.R;

public class QuestionDateilActivity_ViewBinding implements Unbinder {
  private QuestionDateilActivity target;

  @UiThread
  public QuestionDateilActivity_ViewBinding(QuestionDateilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDateilActivity_ViewBinding(QuestionDateilActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, if the id is missing or the
    // view has another type.
    target.questionTxt = Utils.findRequiredViewAsType(source, R.id.question_title_txt, "field 'questionTxt'", TextView.class);
    target.mQuestionWeb = Utils.findRequiredViewAsType(source, R.id.question_web, "field 'mQuestionWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDateilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.questionTxt = null;
    target.mQuestionWeb = null;
  }
}
